/*
 * A Wallet.b subclass whose a(qx) passes the two stored strings and val$abp to the client's d,
 * then hands Status.Hd to b.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.Wallet;

class qv$4 extends Wallet.b {
    int val$abp;
    String val$ayl;
    String val$aym;

    @Override
    protected void a(qx walletClient) {
        walletClient.d(val$ayl, val$aym, val$abp);
        b(Status.Hd);
    }
}
