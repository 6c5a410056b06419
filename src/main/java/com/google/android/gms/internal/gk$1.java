/*
 * Calls a on the given object with the stored string, the stored PendingIntent and a new b_2
 * callback, which turns connect or error into a Status.
 */
package com.google.android.gms.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

class gk$1 extends gk.b
{
  String val$Fw;
  PendingIntent val$Fx;

  protected void a(gl paramCastMirroringController)
    throws RemoteException
  {
    paramCastMirroringController.a(new gk.b.b_2(), this.val$Fw, this.val$Fx);
  }
}
