/*
 * A Wallet.b subclass whose a(qx) passes only the stored NotifyTransactionStatusRequest to the
 * client's a, with no int, then hands Status.Hd to b.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.NotifyTransactionStatusRequest;
import com.google.android.gms.wallet.Wallet;

class qv$5 extends Wallet.b {
    NotifyTransactionStatusRequest val$ayn;

    @Override
    protected void a(qx walletClient) {
        walletClient.a(val$ayn);
        b(Status.Hd);
    }
}
