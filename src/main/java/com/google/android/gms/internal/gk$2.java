/*
 * Passes the stored session callbacks to the given object's one-argument a, without building any
 * status callback here.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.cast_mirroring.CastMirroring;

class gk$2 extends gk.b
{
  CastMirroring.CastMirroringSessionCallbacks val$Fz;

  protected void a(gl paramCastMirroringController)
    throws RemoteException
  {
    paramCastMirroringController.a(this.val$Fz);
  }
}
