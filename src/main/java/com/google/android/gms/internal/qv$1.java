/*
 * A Wallet.b subclass whose a(qx) passes the stored val$abp to the client's gT and then hands
 * Status.Hd to b.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.Wallet;

class qv$1 extends Wallet.b {
    int val$abp;

    @Override
    protected void a(qx walletClient) {
        walletClient.gT(this.val$abp);
        b(Status.Hd);
    }
}
