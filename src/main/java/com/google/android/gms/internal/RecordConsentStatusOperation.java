/*
 * Builds a fresh pw on each run from settingKeys, a qk from ClientInfoFactory and two fixed
 * values, then sends it to fetchConsentStatus.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

class RecordConsentStatusOperation extends UdcApiImpl.ConsentStatusOperation {
    int[] settingKeys;
    int sessionId;
    String token;

    @Override
    protected void runOnService(Context context, UdcService service) throws RemoteException {
        pw record = new pw();
        record.auX = this.settingKeys;
        // sessionId is an int, so its boxed value is never null and avU is always set in the
        // client info.
        record.auZ = ClientInfoFactory.createClientInfo(context, this.sessionId, this.token);
        record.auV = 2;
        record.auY = 1;
        service.fetchConsentStatus(this.consentStatusCallback, rl.toByteArray(record));
    }

    protected RecordConsentStatusOperation() {}
}
