/*
 * Defines the Binder contract for the corpora service's four requests. Each request takes a
 * request object and a SearchCorporaCallbacks object. A proxy method writes the interface token, a
 * presence flag, the request and the callbacks' binder, then transacts synchronously and rethrows
 * any exception the service reported. The stub reads the same layout, rebuilds the callbacks with
 * SearchCorporaCallbacksStub.asInterface, runs the abstract method and writes a no-exception
 * reply. Results are not carried in that reply; the service returns them through the callbacks
 * object.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.search.corpora.ClearCorpusCall;
import com.google.android.gms.search.corpora.GetCorpusInfoCall;
import com.google.android.gms.search.corpora.GetCorpusStatusCall;
import com.google.android.gms.search.corpora.RequestIndexingCall;

public abstract interface SearchCorporaService
  extends IInterface
{
  public abstract void clearCorpus(ClearCorpusCall.Request request, SearchCorporaCallbacks callbacks)
    throws RemoteException;
  
  public abstract void getCorpusInfo(GetCorpusInfoCall.Request request, SearchCorporaCallbacks callbacks)
    throws RemoteException;
  
  public abstract void getCorpusStatus(GetCorpusStatusCall.Request request, SearchCorporaCallbacks callbacks)
    throws RemoteException;
  
  public abstract void requestIndexing(RequestIndexingCall.Request request, SearchCorporaCallbacks callbacks)
    throws RemoteException;
  
  /**
   * Server-side base class: subclasses implement the four request methods, which onTransact calls
   * after unpacking the parcel.
   */
  public static abstract class SearchCorporaServiceStub
    extends Binder
    implements SearchCorporaService
  {
    /**
     * Returns null for a null binder, and the local object when the binder's local interface
     * implements this type. Otherwise it returns a proxy that marshals each request into a
     * transaction.
     */
    public static SearchCorporaService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
      if ((localInterface != null) && ((localInterface instanceof SearchCorporaService))) {
        return (SearchCorporaService)localInterface;
      }
      return new SearchCorporaServiceProxy(binder);
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Code 2 is requestIndexing, 3 is clearCorpus, 4 is getCorpusStatus and 5 is getCorpusInfo.
      // The proxy methods send the same codes.
      switch (code)
      {
      case 2:
      {
        // The token check comes first, because the proxy writes the token before the flag.
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
        RequestIndexingCall.Request request = null;
        // A zero flag means no request was written, and the method receives null.
        if (data.readInt() != 0) {
          request = RequestIndexingCall.Request.CREATOR.createRequest(data);
        }
        // The callbacks binder is read after the request because the proxy writes it last. A null
        // binder gives null callbacks.
        requestIndexing(request, SearchCorporaCallbacks.SearchCorporaCallbacksStub.asInterface(data.readStrongBinder()));
        // Written once the method returns; the proxy's readException consumes this header and
        // returns normally.
        reply.writeNoException();
        return true;
      }
      case 3:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
        ClearCorpusCall.Request request = null;
        if (data.readInt() != 0) {
          request = ClearCorpusCall.Request.CREATOR.createRequest(data);
        }
        clearCorpus(request, SearchCorporaCallbacks.SearchCorporaCallbacksStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
      case 4:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
        GetCorpusStatusCall.Request request = null;
        if (data.readInt() != 0) {
          request = GetCorpusStatusCall.Request.CREATOR.createRequest(data);
        }
        getCorpusStatus(request, SearchCorporaCallbacks.SearchCorporaCallbacksStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
      case 5:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
        GetCorpusInfoCall.Request request = null;
        if (data.readInt() != 0) {
          request = GetCorpusInfoCall.Request.CREATOR.createRequest(data);
        }
        getCorpusInfo(request, SearchCorporaCallbacks.SearchCorporaCallbacksStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
      // interface descriptor query
      case 1598968902:
        reply.writeString("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    /**
     * Sends requests to a service behind a remote binder and waits for each transaction's reply.
     */
    private static class SearchCorporaServiceProxy
      implements SearchCorporaService
    {
      private IBinder remote;
      
      SearchCorporaServiceProxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void clearCorpus(ClearCorpusCall.Request request, SearchCorporaCallbacks callbacks)
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Null callbacks are sent as a null binder, which the stub turns back into null.
          data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
          // Code 3 selects the stub's clear corpus case. Flag 0 makes the call synchronous, so the
          // reply parcel is filled before transact returns.
          this.remote.transact(3, data, reply, 0);
          // Rethrows an exception the service wrote into the reply, or returns when the reply
          // holds the no-exception header.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void getCorpusInfo(GetCorpusInfoCall.Request request, SearchCorporaCallbacks callbacks)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
          // Code 5 selects the stub's getCorpusInfo case.
          this.remote.transact(5, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void getCorpusStatus(GetCorpusStatusCall.Request request, SearchCorporaCallbacks callbacks)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
          // Code 4 selects the stub's getCorpusStatus case.
          this.remote.transact(4, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void requestIndexing(RequestIndexingCall.Request request, SearchCorporaCallbacks callbacks)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaService");
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
          // Code 2 selects the stub's requestIndexing case.
          this.remote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
