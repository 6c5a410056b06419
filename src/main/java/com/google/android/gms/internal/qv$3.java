/*
 * A Wallet.b subclass whose a(qx) passes the stored FullWalletRequest and val$abp to the client's
 * a, then hands Status.Hd to b.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.Wallet;

class qv$3 extends Wallet.b {
    int val$abp;
    FullWalletRequest val$ayk;

    @Override
    protected void a(qx walletClient) {
        walletClient.a(val$ayk, val$abp);
        b(Status.Hd);
    }
}
