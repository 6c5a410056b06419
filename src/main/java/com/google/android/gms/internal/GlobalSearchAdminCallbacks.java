/*
 * Defines the Binder callback contract through which the global search admin service returns
 * results for four calls. It has a stub for the receiving object and a proxy for a remote one. A
 * sender turns an IBinder into this interface with asInterface. Each proxy method writes the
 * interface token, a presence flag and the response, then sends them one-way under a fixed code.
 * The stub's onTransact reads the same layout back and calls the matching abstract method, so
 * codes and layout must agree on both sides.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.search.global.GetCurrentExperimentIdsCall;
import com.google.android.gms.search.global.GetGlobalSearchSourcesCall;
import com.google.android.gms.search.global.GetPendingExperimentIdsCall;
import com.google.android.gms.search.global.SetExperimentIdsCall;

public abstract interface GlobalSearchAdminCallbacks
  extends IInterface
{
  public abstract void onGetCurrentExperimentIdsResult(GetCurrentExperimentIdsCall.Response response)
    throws RemoteException;
  
  public abstract void onGetGlobalSearchSourcesResult(GetGlobalSearchSourcesCall.Response response)
    throws RemoteException;
  
  public abstract void onGetPendingExperimentIdsResult(GetPendingExperimentIdsCall.Response response)
    throws RemoteException;
  
  public abstract void onSetExperimentIdsResult(SetExperimentIdsCall.Response response)
    throws RemoteException;
  
  /**
   * Subclasses supply the four result methods. The constructor registers this object under the
   * descriptor, so queryLocalInterface on its own binder finds it.
   */
  public static abstract class GlobalSearchAdminCallbacksStub
    extends Binder
    implements GlobalSearchAdminCallbacks
  {
    public GlobalSearchAdminCallbacksStub()
    {
      attachInterface(this, "com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
    }
    
    /**
     * Returns null for a null binder. Returns the object itself when the binder holds a registered
     * local object that implements this interface. Otherwise it wraps the binder in a proxy that
     * sends calls as transactions.
     */
    public static GlobalSearchAdminCallbacks asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
      if ((localInterface != null) && ((localInterface instanceof GlobalSearchAdminCallbacks))) {
        return (GlobalSearchAdminCallbacks)localInterface;
      }
      return new GlobalSearchAdminCallbacksProxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // The codes map as follows: 2 is global search sources, 3 is set experiment ids, 4 is
      // current experiment ids and 5 is pending experiment ids. The proxy methods use the same
      // numbers.
      switch (code)
      {
      case 2:
      {
        // The token the proxy wrote first is checked before anything else is read, so the
        // following readInt lands on the presence flag.
        data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
        GetGlobalSearchSourcesCall.Response response = null;
        // A zero flag means the sender passed null, and the callback then receives null instead of
        // a parsed response.
        if (data.readInt() != 0) {
          response = GetGlobalSearchSourcesCall.Response.CREATOR.createResponse(data);
        }
        onGetGlobalSearchSourcesResult(response);
        // No reply is written, because the proxy sends these calls one-way with no reply parcel.
        return true;
      }
      case 3:
      {
        data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
        SetExperimentIdsCall.Response response = null;
        if (data.readInt() != 0) {
          response = SetExperimentIdsCall.Response.CREATOR.createResponse(data);
        }
        onSetExperimentIdsResult(response);
        return true;
      }
      case 4:
      {
        data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
        GetCurrentExperimentIdsCall.Response response = null;
        if (data.readInt() != 0) {
          response = GetCurrentExperimentIdsCall.Response.CREATOR.createResponse(data);
        }
        onGetCurrentExperimentIdsResult(response);
        return true;
      }
      case 5:
      {
        data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
        GetPendingExperimentIdsCall.Response response = null;
        if (data.readInt() != 0) {
          response = GetPendingExperimentIdsCall.Response.CREATOR.createResponse(data);
        }
        onGetPendingExperimentIdsResult(response);
        return true;
      }
      // interface descriptor query
      case 1598968902:
        reply.writeString("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
        return true;
      default:
        // Any other code goes to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    /**
     * Stands in for a callback object that lives behind a remote binder, turning each method call
     * into a transaction on that binder.
     */
    private static class GlobalSearchAdminCallbacksProxy
      implements GlobalSearchAdminCallbacks
    {
      private IBinder remote;
      
      GlobalSearchAdminCallbacksProxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void onGetCurrentExperimentIdsResult(GetCurrentExperimentIdsCall.Response response)
        throws RemoteException
      {
        // The parcel is taken from the pool and returned in finally, even when transact throws.
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
          if (response != null)
          {
            // 1 precedes a present response and 0 marks null; the stub reads this flag to decide
            // whether to parse.
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 4 must match the stub's current experiment ids case. Flag 1 is
          // IBinder.FLAG_ONEWAY, so the call does not wait and passes no reply parcel.
          this.remote.transact(4, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onGetGlobalSearchSourcesResult(GetGlobalSearchSourcesCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 2 selects the stub's global search sources case.
          this.remote.transact(2, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onGetPendingExperimentIdsResult(GetPendingExperimentIdsCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 5 selects the pending experiment ids case.
          this.remote.transact(5, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onSetExperimentIdsResult(SetExperimentIdsCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 3 selects the set experiment ids case.
          this.remote.transact(3, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
    }
  }
}
