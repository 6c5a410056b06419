/*
 * Pairs a Status with a qb payload for UdcApiImpl.SettingsOperation, which passes a null qb on
 * failure; both fields are final.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.UdcApi;

class SettingsResult implements UdcApi.a<qb> {
    private final qb settings;
    private final Status status;

    public SettingsResult(Status status, qb settings) {
        this.status = status;
        this.settings = settings;
    }

    public Status getStatus() {
        return this.status;
    }
}
