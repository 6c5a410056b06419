/*
 * Carries the Status and the SettingState list given to UdcApiImpl.ConsentStatusOperation's
 * callback, stored as received and not checked. Both are final and fixed at construction, and
 * getStatus returns the status.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.SettingState;
import com.google.android.gms.udc.UdcApi;

import java.util.List;

class ConsentStatusResult implements UdcApi.UdcConsentStatusResult {
    private final Status status;
    private final List<SettingState> statusList;

    public ConsentStatusResult(Status status, List<SettingState> statusList) {
        this.status = status;
        this.statusList = statusList;
    }

    public Status getStatus() {
        return this.status;
    }
}
