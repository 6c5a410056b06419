/*
 * Pairs a Status with a pz payload for UdcApiImpl.OverviewConfigOperation, which passes a null pz
 * on every failure path; getStatus is the only accessor.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.UdcApi;

public class ConsentWriteResult implements UdcApi.a<pz> {
    private pz consentWrite;
    private Status status;

    public ConsentWriteResult(Status status, pz consentWrite) {
        this.status = status;
        this.consentWrite = consentWrite;
    }

    public Status getStatus() {
        return this.status;
    }
}
