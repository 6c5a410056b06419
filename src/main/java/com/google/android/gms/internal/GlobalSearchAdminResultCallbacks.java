/*
 * Receives global search admin results in this process and passes each response to one result
 * holder, cast to the result type chosen at construction. Any of the four callbacks can complete
 * the holder. A response of a different class makes the cast throw ClassCastException before
 * setResult is reached.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.ApiResults;
import com.google.android.gms.search.global.GetCurrentExperimentIdsCall;
import com.google.android.gms.search.global.GetGlobalSearchSourcesCall;
import com.google.android.gms.search.global.GetPendingExperimentIdsCall;
import com.google.android.gms.search.global.SetExperimentIdsCall;

public class GlobalSearchAdminResultCallbacks<R>
  extends GlobalSearchAdminCallbacks.GlobalSearchAdminCallbacksStub
{
  private ApiResults.ResultHolder<R> callback;
  private Class<R> resultType;
  
  public GlobalSearchAdminResultCallbacks(ApiResults.ResultHolder<R> callback, Class<R> resultType)
  {
    this.callback = callback;
    this.resultType = resultType;
  }
  
  @Override
  public void onGetCurrentExperimentIdsResult(GetCurrentExperimentIdsCall.Response response)
  {
    // A null response, which arrives when the sender wrote a zero flag, passes through the cast
    // and reaches setResult as null.
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onGetGlobalSearchSourcesResult(GetGlobalSearchSourcesCall.Response response)
  {
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onGetPendingExperimentIdsResult(GetPendingExperimentIdsCall.Response response)
  {
    this.callback.setResult(this.resultType.cast(response));
  }
  
  @Override
  public void onSetExperimentIdsResult(SetExperimentIdsCall.Response response)
  {
    this.callback.setResult(this.resultType.cast(response));
  }
}
