/*
 * Sends the caller-set qa to fetchSettings after deriving its avp flag and filling in client info
 * when none is present.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

class SettingsSummaryOperation extends UdcApiImpl.SettingsOperation {
    qa summary;

    @Override
    protected void runOnService(Context context, UdcService service) throws RemoteException {
        // As in OverviewConfigScoreOperation, avp is true only when auX is null or has no
        // elements.
        boolean z = this.summary.auX == null || this.summary.auX.length == 0;
        this.summary.avp = z;
        // A caller-supplied auZ is kept. Otherwise client info is built with session id 5 and a
        // null token.
        if (this.summary.auZ == null) {
            this.summary.auZ = ClientInfoFactory.createClientInfo(context, Integer.valueOf(5), null);
        }
        service.fetchSettings(this.settingsCallback, rl.toByteArray(this.summary));
    }

    protected SettingsSummaryOperation() {}
}
