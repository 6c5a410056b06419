/*
 * Passes a new c callback, which turns errors and disconnects into statuses, to a.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

class gk$3 extends gk.b
{
  protected void a(gl paramCastMirroringController)
    throws RemoteException
  {
    paramCastMirroringController.a(new gk.b.c());
  }
}
