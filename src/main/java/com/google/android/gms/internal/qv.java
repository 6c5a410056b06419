/*
 * Declares qv as a public class implementing Payments, adding no members of its own.
 */
package com.google.android.gms.internal;

import com.google.android.gms.wallet.Payments;

public class qv implements Payments {
}
