/*
 * Registers a GoogleApiClient Api entry that takes no options. A private builder makes a new se
 * from the context, looper, client settings and callbacks, and API pairs it with the public
 * CLIENT_KEY. API reads both fields during static initialization, so it must stay below them.
 */
package com.google.android.gms.reminders;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.se;
import com.google.android.gms.internal.sh;

public class Reminders
{
  public static final Api.c<se> CLIENT_KEY = new Api.c();
  private static final Api.b<se, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new Api.b<se, Api.ApiOptions.NoOptions>()
  {
    public se a(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
    {
      // ClientSettings are forwarded here; the options argument is not.
      return new se(context, looper, settings, callbacks, listener);
    }

    public int getPriority()
    {
      // Reports Integer.MAX_VALUE as the priority.
      return 2147483647;
    }
  };
  public static final Api<Api.ApiOptions.NoOptions> API = new Api(CLIENT_BUILDER, CLIENT_KEY);
  public static final RemindersApi RemindersApi = new sh();
}
