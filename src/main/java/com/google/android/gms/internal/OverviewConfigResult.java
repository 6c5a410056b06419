/*
 * Pairs a Status with a px payload for UdcApiImpl.ConsentConfigOperation, which passes a null px
 * on every failure path; getStatus is the only accessor.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.UdcApi;

public class OverviewConfigResult implements UdcApi.a<px> {
    private px overviewConfig;
    private Status status;

    public OverviewConfigResult(Status status, px overviewConfig) {
        this.status = status;
        this.overviewConfig = overviewConfig;
    }

    public Status getStatus() {
        return this.status;
    }
}
