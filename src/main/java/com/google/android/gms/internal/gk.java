/*
 * Defines the request base class b and the callbacks that turn remote connection events into a
 * Status for that request. Request subclasses build one of the nested callbacks c, b_2 or a and
 * hand it to the call they make. Each callback is an inner class of its request, so it can push
 * the status back through b(Status). Any event a callback does not override falls through to gk.a,
 * which throws.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.cast_mirroring.CastMirroringApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class gk
  implements CastMirroringApi
{
  static abstract class b extends com.google.android.gms.common.api.a.b
  {
    gk Fy;

    /**
     * The result built from a Status is that same Status, returned unchanged through e.
     */
    protected Result c(Status paramStatus)
    {
      return e(paramStatus);
    }

    protected Status e(Status paramStatus)
    {
      return paramStatus;
    }

    protected b()
    {
      super(null);
    }

    protected final class c extends gk.a
    {
      protected c()
      {
        // gk.a is an inner class of gk, so it needs an enclosing gk instance, and Fy supplies it;
        // Fy must be set before any callback is built, or this throws NullPointerException.
        gk.b.this.Fy.super();
      }

      public void onError(int paramInt)
        throws RemoteException
      {
        // The service's error code becomes the status code unchanged: onError(7) reports new
        // Status(7). onConnected is not overridden, so a connect event throws.
        gk.b.this.b(new Status(paramInt));
      }

      public void onDisconnected()
        throws RemoteException
      {
        gk.b.this.b(Status.Hd);
      }
    }

    protected final class b_2 extends gk.a
    {
      protected b_2()
      {
        gk.b.this.Fy.super();
      }

      public void onConnected()
      {
        // b_2 has no onDisconnected, so a disconnect event reaching it throws
        // UnsupportedOperationException from gk.a.
        gk.b.this.b(Status.Hd);
      }

      public void onError(int paramInt)
        throws RemoteException
      {
        gk.b.this.b(new Status(paramInt));
      }
    }

    // Reports any error or disconnect with status code 2005
    protected final class a extends gk.a
    {
      protected a()
      {
        gk.b.this.Fy.super();
      }

      public void onConnected()
        throws RemoteException
      {
        gk.b.this.b(Status.Hd);
      }

      public void onError(int paramInt)
        throws RemoteException
      {
        // The incoming paramInt is not used; every error becomes code 2005.
        gk.b.this.b(new Status(2005));
      }

      public void onDisconnected()
        throws RemoteException
      {
        gk.b.this.b(new Status(2005));
      }
    }
  }

  // Callbacks that reject every event unless a subclass overrides it
  private abstract class a extends gm.a
  {
    public void onConnected()
      throws RemoteException
    {
      throw new UnsupportedOperationException();
    }

    public void onDisconnected()
      throws RemoteException
    {
      throw new UnsupportedOperationException();
    }

    public void onError(int paramInt)
      throws RemoteException
    {
      throw new UnsupportedOperationException();
    }
  }
}
