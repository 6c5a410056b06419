/*
 * A Wallet.b subclass whose a(qx) passes the stored MaskedWalletRequest and val$abp to the
 * client's a, then hands Status.Hd to b.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;

class qv$2 extends Wallet.b {
    int val$abp;
    MaskedWalletRequest val$ayj;

    @Override
    protected void a(qx walletClient) {
        walletClient.a(val$ayj, val$abp);
        b(Status.Hd);
    }
}
