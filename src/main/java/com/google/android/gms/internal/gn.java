/*
 * Declares a remote interface of six calls and both ends of its Binder transport. Stub a reads
 * each incoming transaction by its code, checks the interface token and runs the matching method.
 * Proxy a_2 writes the same arguments in the same order and sends them to a remote binder. Codes
 * map as follows: 1 goes to the five-argument a, 4 to the four-argument a, 5 to the one-argument
 * a, 6 to b, 2 to destroy and 3 to disconnect. Stub and proxy must keep the same parcel layout per
 * code, or arguments are read as the wrong fields.
 */
package com.google.android.gms.internal;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public abstract interface gn extends IInterface
{
  public abstract void a(gm paramCastMirroringCallbacks)
    throws RemoteException;

  public abstract void a(gm paramCastMirroringCallbacks, go paramCastMirroringIntentCallbacks, String paramString, PendingIntent paramPendingIntent)
    throws RemoteException;

  public abstract void a(gm paramCastMirroringCallbacks, boolean paramBoolean, String paramString, Surface paramSurface, int paramInt)
    throws RemoteException;

  public abstract void b(gm paramCastMirroringCallbacks)
    throws RemoteException;

  public abstract void destroy()
    throws RemoteException;

  public abstract void disconnect()
    throws RemoteException;

  public static abstract class a extends Binder
    implements gn
  {
    /**
     * Returns null for a null binder. When the binder lives in this process and its local
     * interface is already a gn, that object is used directly with no parceling; otherwise a new
     * proxy wraps the binder.
     */
    public static gn V(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
      if ((localIInterface != null) && ((localIInterface instanceof gn)))
        return (gn)localIInterface;
      return new a_2(paramIBinder);
    }

    /**
     * Every handled case calls enforceInterface first, which throws SecurityException when the
     * caller's token is a different descriptor. The reply parcel is written only for the
     * descriptor query, since no method returns a value.
     */
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      switch (paramInt1)
      {
      default:
        // Unknown codes go to Binder's own handling, which reports them as not handled.
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      // Interface descriptor query
      case 1598968902:
        paramParcel2.writeString("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        return true;
      case 5:
        paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        a(gm.a.U(paramParcel1.readStrongBinder()));
        return true;
      case 4:
        paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        // Reads in the proxy's order: callbacks binder, intent-callbacks binder, string, then an
        // int flag. A nonzero flag means PendingIntent fields follow; zero gives null.
        a(gm.a.U(paramParcel1.readStrongBinder()), go.a.W(paramParcel1.readStrongBinder()), paramParcel1.readString(), paramParcel1.readInt() != 0 ? PendingIntent.CREATOR.createFromParcel(paramParcel1) : null);
        return true;
      case 1:
        paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        gm localCastMirroringCallbacks = gm.a.U(paramParcel1.readStrongBinder());
        boolean bool;
        // The first int is the boolean. Both branches then read the same fields: string, surface
        // flag, optional Surface, int. For example, the ints 1, flag 0, 7 give true, a null
        // surface and paramInt 7.
        if (paramParcel1.readInt() != 0)
        {
          bool = true;
          String str = paramParcel1.readString();
          Surface localSurface = null;
          if (paramParcel1.readInt() != 0)
            localSurface = Surface.CREATOR.createFromParcel(paramParcel1);
          a(localCastMirroringCallbacks, bool, str, localSurface, paramParcel1.readInt());
          return true;
        }
        bool = false;
        String str = paramParcel1.readString();
        Surface localSurface = null;
        if (paramParcel1.readInt() != 0)
          localSurface = Surface.CREATOR.createFromParcel(paramParcel1);
        a(localCastMirroringCallbacks, bool, str, localSurface, paramParcel1.readInt());
        return true;
      case 6:
        paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        b(gm.a.U(paramParcel1.readStrongBinder()));
        return true;
      case 2:
        paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
        destroy();
        return true;
      // Case 3 has no body and leaves the switch. Every other code has already returned, so the
      // lines after the switch run only for disconnect.
      case 3:
      }
      paramParcel1.enforceInterface("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
      disconnect();
      return true;
    }

    // Client-side proxy; every call is sent as a one-way transaction
    private static class a_2
      implements gn
    {
      /**
       * The remote binder that every call is sent through; asBinder also returns it.
       */
      private IBinder kn;

      a_2(IBinder paramIBinder)
      {
        this.kn = paramIBinder;
      }

      public void a(gm paramCastMirroringCallbacks)
        throws RemoteException
      {
        // The parcel comes from the shared pool, and the finally block returns it even when
        // transact throws RemoteException.
        Parcel localParcel1 = Parcel.obtain();
        IBinder localIBinder = null;
        try
        {
          localParcel1.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          // A null callbacks object is sent as a null binder.
          if (paramCastMirroringCallbacks != null)
            localIBinder = paramCastMirroringCallbacks.asBinder();
          localParcel1.writeStrongBinder(localIBinder);
          // Flag 1 sends the call one-way, so no reply parcel is passed and transact does not wait
          // for the service to finish.
          this.kn.transact(5, localParcel1, null, 1);
          return;
        }
        finally
        {
          localParcel1.recycle();
        }
      }

      public void a(gm paramCastMirroringCallbacks, go paramCastMirroringIntentCallbacks, String paramString, PendingIntent paramPendingIntent)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        IBinder localIBinder = null;
        try
        {
          localParcel1.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          // Two binders are written in the same order in which the stub reads them.
          localParcel1.writeStrongBinder(paramCastMirroringCallbacks != null ? paramCastMirroringCallbacks.asBinder() : null);
          if (paramCastMirroringIntentCallbacks != null)
            localIBinder = paramCastMirroringIntentCallbacks.asBinder();
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString);
          // Flag 1 followed by the PendingIntent's fields, or just 0 for null, matching the stub's
          // readInt() != 0 check.
          if (paramPendingIntent != null)
          {
            localParcel1.writeInt(1);
            paramPendingIntent.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          this.kn.transact(4, localParcel1, null, 1);
          return;
        }
        finally
        {
          localParcel1.recycle();
        }
      }

      public void a(gm paramCastMirroringCallbacks, boolean paramBoolean, String paramString, Surface paramSurface, int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        IBinder localIBinder = null;
        try
        {
          localParcel1.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          if (paramCastMirroringCallbacks != null)
            localIBinder = paramCastMirroringCallbacks.asBinder();
          localParcel1.writeStrongBinder(localIBinder);
          // The boolean travels as int 1 or 0, and the stub turns any nonzero value back into
          // true.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          localParcel1.writeString(paramString);
          if (paramSurface != null)
          {
            localParcel1.writeInt(1);
            paramSurface.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          // The trailing int goes after the optional surface, because the stub reads it last.
          localParcel1.writeInt(paramInt);
          this.kn.transact(1, localParcel1, null, 1);
          return;
        }
        finally
        {
          localParcel1.recycle();
        }
      }

      /**
       * Returns the remote binder, so passing this proxy on to another call sends the original
       * binder and not the wrapper.
       */
      public IBinder asBinder()
      {
        return this.kn;
      }

      public void b(gm paramCastMirroringCallbacks)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        IBinder localIBinder = null;
        try
        {
          localParcel1.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          if (paramCastMirroringCallbacks != null)
            localIBinder = paramCastMirroringCallbacks.asBinder();
          localParcel1.writeStrongBinder(localIBinder);
          this.kn.transact(6, localParcel1, null, 1);
          return;
        }
        finally
        {
          localParcel1.recycle();
        }
      }

      public void destroy()
        throws RemoteException
      {
        // destroy and disconnect carry only the interface token and differ only in their codes, 2
        // and 3.
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          this.kn.transact(2, localParcel, null, 1);
          return;
        }
        finally
        {
          localParcel.recycle();
        }
      }

      public void disconnect()
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.google.android.gms.cast_mirroring.internal.ICastMirroringService");
          this.kn.transact(3, localParcel, null, 1);
          return;
        }
        finally
        {
          localParcel.recycle();
        }
      }
    }
  }
}
