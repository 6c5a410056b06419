/*
 * Pairs a Status with a qn payload for UdcApiImpl.ConsentWriteOperation, which passes a null qn on
 * every failure path; only the status is read back, through getStatus.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.UdcApi;

public class ConsentConfigResult implements UdcApi.a<qn> {
    private qn consentConfig;
    private Status status;

    public ConsentConfigResult(Status status, qn consentConfig) {
        this.status = status;
        this.consentConfig = consentConfig;
    }

    public Status getStatus() {
        return this.status;
    }
}
