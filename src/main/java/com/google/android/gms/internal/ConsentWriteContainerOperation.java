/*
 * Sends the caller-set qm container, turned into bytes by rl.toByteArray, to the service's
 * writeConsent along with the callback that the ConsentWriteOperation constructor made.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

class ConsentWriteContainerOperation extends UdcApiImpl.ConsentWriteOperation {
    qm container;

    @Override
    protected void runOnService(Context context, UdcService service) throws RemoteException {
        service.writeConsent(this.consentWriteCallback, rl.toByteArray(this.container));
    }

    protected ConsentWriteContainerOperation() {}
}
