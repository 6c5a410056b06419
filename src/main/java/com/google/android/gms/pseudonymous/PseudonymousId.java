/*
 * Registers a GoogleApiClient Api entry that takes no options. CLIENT_BUILDER makes a new ry from
 * the context, looper and connection callbacks, and API pairs that builder with CLIENT_KEY. Static
 * fields initialize top to bottom, so both must stay above API.
 */
package com.google.android.gms.pseudonymous;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.rx;
import com.google.android.gms.internal.ry;

public final class PseudonymousId
{
  public static final Api.c<ry> CLIENT_KEY = new Api.c();
  public static final Api.b<ry, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new Api.b<ry, Api.ApiOptions.NoOptions>()
  {
    // Settings and options are dropped; only the context, looper and two callbacks reach ry.
    public ry a(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
    {
      return new ry(context, looper, callbacks, listener);
    }

    public int getPriority()
    {
      // Integer.MAX_VALUE, the largest int.
      return 2147483647;
    }
  };
  public static final Api<Api.ApiOptions.NoOptions> API = new Api(CLIENT_BUILDER, CLIENT_KEY);
  public static final PseudonymousIdApi PseudonymousIdApi = new rx();
}
