/*
 * Defines the Binder callback contract through which results for the four corpus calls come back.
 * The stub side decodes incoming transactions and the proxy side encodes outgoing ones.
 * asInterface picks the local object or a proxy for a given binder. A proxy method packs the
 * interface token, a presence flag and the response, then sends them one-way under a per-call
 * code. onTransact unpacks that layout and calls the matching abstract method.
 * SearchCorporaService passes the binder of such an object along with each request.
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

public abstract interface SearchCorporaCallbacks
  extends IInterface
{
  public abstract void onClearCorpusResult(ClearCorpusCall.Response response)
    throws RemoteException;
  
  public abstract void onGetCorpusInfoResult(GetCorpusInfoCall.Response response)
    throws RemoteException;
  
  public abstract void onGetCorpusStatusResult(GetCorpusStatusCall.Response response)
    throws RemoteException;
  
  public abstract void onRequestIndexingResult(RequestIndexingCall.Response response)
    throws RemoteException;
  
  /**
   * Receiving-side base class: subclasses implement the four result methods. The constructor
   * registers the object under its descriptor so that local lookups return it directly.
   */
  public static abstract class SearchCorporaCallbacksStub
    extends Binder
    implements SearchCorporaCallbacks
  {
    public SearchCorporaCallbacksStub()
    {
      attachInterface(this, "com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
    }
    
    /**
     * A null binder yields null, so a request sent without callbacks reaches the service with null
     * callbacks. A binder whose local interface implements this type is returned unwrapped; any
     * other binder gets a proxy.
     */
    public static SearchCorporaCallbacks asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
      if ((localInterface != null) && ((localInterface instanceof SearchCorporaCallbacks))) {
        return (SearchCorporaCallbacks)localInterface;
      }
      return new SearchCorporaCallbacksProxy(binder);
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
      // Code 2 is request indexing, 3 is clear corpus, 4 is corpus status and 5 is corpus info.
      // These are the same numbers the service interface uses for the matching requests.
      switch (code)
      {
      case 2:
      {
        // Verifies the leading interface token before reading the flag that follows it.
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
        RequestIndexingCall.Response response = null;
        // When the flag is zero nothing else was written, and the result method is called with
        // null.
        if (data.readInt() != 0) {
          response = RequestIndexingCall.Response.CREATOR.createResponse(data);
        }
        onRequestIndexingResult(response);
        // Returns true without writing a reply, matching the one-way sends of the proxy.
        return true;
      }
      case 3:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
        ClearCorpusCall.Response response = null;
        if (data.readInt() != 0) {
          response = ClearCorpusCall.Response.CREATOR.createResponse(data);
        }
        onClearCorpusResult(response);
        return true;
      }
      case 4:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
        GetCorpusStatusCall.Response response = null;
        if (data.readInt() != 0) {
          response = GetCorpusStatusCall.Response.CREATOR.createResponse(data);
        }
        onGetCorpusStatusResult(response);
        return true;
      }
      case 5:
      {
        data.enforceInterface("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
        GetCorpusInfoCall.Response response = null;
        if (data.readInt() != 0) {
          response = GetCorpusInfoCall.Response.CREATOR.createResponse(data);
        }
        onGetCorpusInfoResult(response);
        return true;
      }
      // interface descriptor query
      case 1598968902:
        reply.writeString("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
        return true;
      default:
        // Other codes get Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    /**
     * Forwards results to a callback object behind a remote binder by turning each call into a
     * transaction.
     */
    private static class SearchCorporaCallbacksProxy
      implements SearchCorporaCallbacks
    {
      private IBinder remote;
      
      SearchCorporaCallbacksProxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void onClearCorpusResult(ClearCorpusCall.Response response)
        throws RemoteException
      {
        // The pooled parcel is recycled in finally, whether or not transact succeeds.
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
          if (response != null)
          {
            // The flag 1 tells the stub a response follows; 0 on the other branch makes the stub
            // pass null.
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 3 must equal the stub's clear corpus case. Flag 1 is IBinder.FLAG_ONEWAY, so the
          // call returns without waiting for the receiver and needs no reply parcel.
          this.remote.transact(3, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onGetCorpusInfoResult(GetCorpusInfoCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 5 selects the corpus info case.
          this.remote.transact(5, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onGetCorpusStatusResult(GetCorpusStatusCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 4 selects the corpus status case.
          this.remote.transact(4, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
      
      @Override
      public void onRequestIndexingResult(RequestIndexingCall.Response response)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.google.android.gms.search.corpora.internal.ISearchCorporaCallbacks");
          if (response != null)
          {
            parcel.writeInt(1);
            response.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Code 2 selects the request indexing case.
          this.remote.transact(2, parcel, null, 1);
        }
        finally
        {
          parcel.recycle();
        }
      }
    }
  }
}
