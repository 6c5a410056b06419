/*
 * Sends the caller-set pw record, turned into bytes by rl.toByteArray, to fetchConsentConfig with
 * the callback that the ConsentConfigOperation constructor made; nothing in the record is filled
 * in here.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

class RecordConsentConfigOperation extends UdcApiImpl.ConsentConfigOperation {
    pw record;

    @Override
    protected void runOnService(Context context, UdcService service) throws RemoteException {
        service.fetchConsentConfig(this.consentConfigCallback, rl.toByteArray(this.record));
    }

    protected RecordConsentConfigOperation() {}
}
