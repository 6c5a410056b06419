/*
 * Receives corpus call results as a local Binder callback and forwards each one to a single result
 * holder. Each of the four callbacks casts the response to the result type given at construction
 * and hands it to setResult. One instance can therefore complete whichever call it was built for.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiResults;
import com.google.android.gms.search.corpora.ClearCorpusCall;
import com.google.android.gms.search.corpora.GetCorpusInfoCall;
import com.google.android.gms.search.corpora.GetCorpusStatusCall;
import com.google.android.gms.search.corpora.RequestIndexingCall;

public class CorporaResultCallbacks<R>
  extends SearchCorporaCallbacks.SearchCorporaCallbacksStub
{
  private ApiResults.ResultHolder<R> callback;
  private Class<R> resultType;
  
  public CorporaResultCallbacks(ApiResults.ResultHolder<R> callback, Class<R> resultType)
  {
    this.callback = callback;
    this.resultType = resultType;
  }
  
  @Override
  public void onClearCorpusResult(ClearCorpusCall.Response response)
    throws RemoteException
  {
    // Class.cast passes a null response through as null. It throws ClassCastException when the
    // response has another class, for example a status response reaching a holder built for info
    // results.
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onGetCorpusInfoResult(GetCorpusInfoCall.Response response)
    throws RemoteException
  {
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onGetCorpusStatusResult(GetCorpusStatusCall.Response response)
    throws RemoteException
  {
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onRequestIndexingResult(RequestIndexingCall.Response response)
    throws RemoteException
  {
    this.callback.setResult(this.resultType.cast(response));
  }
}
