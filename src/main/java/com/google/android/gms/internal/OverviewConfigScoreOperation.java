/*
 * Sends the caller-set py to fetchOverviewConfig, first setting its avp flag from whether auX is
 * empty.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

class OverviewConfigScoreOperation extends UdcApiImpl.OverviewConfigOperation {
    py score;

    @Override
    protected void runOnService(Context context, UdcService service) throws RemoteException {
        // A null or zero-length auX gives avp = true, so {} gives true and {4, 7} gives false. The
        // flag is set before serializing so that the request carries it.
        boolean z = this.score.auX == null || this.score.auX.length == 0;
        this.score.avp = z;
        service.fetchOverviewConfig(this.overviewConfigCallback, rl.toByteArray(this.score));
    }

    protected OverviewConfigScoreOperation() {}
}
