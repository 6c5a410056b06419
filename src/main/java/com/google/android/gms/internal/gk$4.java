/*
 * Passes a new a callback, which turns errors and disconnects into status 2005, to b.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

class gk$4 extends gk.b
{
  protected void a(gl paramCastMirroringController)
    throws RemoteException
  {
    paramCastMirroringController.b(new gk.b.a());
  }
}
