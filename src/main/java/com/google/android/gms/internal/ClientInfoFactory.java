/*
 * Builds a qk from the device configuration: a locale tag, a qk.a holding 1 and the screen
 * density, the optional session id, the token and a fixed version string.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class ClientInfoFactory {
    public static qk createClientInfo(Context context, Integer sessionId, String token) {
        qk wrapper = new qk();
        Locale locale = context.getResources().getConfiguration().locale;
        StringBuilder accountId = new StringBuilder();
        accountId.append(locale.getLanguage());
        // Country and variant are added only when the language is non-empty. So en/US gives
        // "en-US", en/US/POSIX gives "en-US-POSIX", and an empty language leaves avS unassigned
        // even when a country exists.
        if (!TextUtils.isEmpty(accountId.toString())) {
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                accountId.append("-" + country);
            }

            String variant = locale.getVariant();
            if (!TextUtils.isEmpty(variant)) {
                accountId.append("-" + variant);
            }

            wrapper.avS = accountId.toString();
        }

        qk.a option = new qk.a();
        option.avX = 1;
        option.avY = context.getResources().getDisplayMetrics().densityDpi;
        wrapper.avT = option;

        // A null sessionId leaves avU as qk's default.
        if (sessionId != null) {
            wrapper.avU = sessionId;
        }

        wrapper.avV = token;
        wrapper.avW = String.valueOf(5089000);
        return wrapper;
    }
}
