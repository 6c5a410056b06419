/*
 * Stand-in for Google Play services' Feedback API name, which a GoogleApiClient is built with.
 */
package com.google.android.gms.feedback;

import com.google.android.gms.common.api.Api;

public final class Feedback {
    public static final Api<Void> API = new Api<Void>("Feedback.API");

    private Feedback() {}
}
