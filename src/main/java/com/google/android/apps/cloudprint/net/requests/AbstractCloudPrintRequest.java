/*
 * Base for Cloud Print API requests: it fixes the base URL, adds an OAuth Authorization header
 * taken from the SessionProvider, and adds an hl language parameter to every request.
 * AbstractRequest.execute drives these hooks, reading headers and query parameters each time it
 * builds a connection. After a forbidden reply it calls refreshAuthenticationCredentials, which
 * here asks the session provider to update its token before the single retry.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Multimap;

import java.util.Map;

/**
 * Abstract class for common methods of requests to Google Cloud Print API.
 * 
 * @param <T> The type of result produced by the server response.
 */
public abstract class AbstractCloudPrintRequest<T> extends AbstractRequest<T> {

  private final SessionProvider sessionProvider;
  private final String language;

  /**
   * Default constructor.
   * 
   * @param context Android context.
   * @param sessionProvider Request session provider.
   * @param requestType Type of current request.
   * @param relativeQueryPath Relative URL query path of current request. 
   *     It follows the base URL specified.
   * @throws CloudPrintRequestCreationException Could not create URL from the
   *     base URL specified.
   */
  public AbstractCloudPrintRequest(
      Context context, 
      SessionProvider sessionProvider, 
      RequestType requestType, 
      String relativeQueryPath) throws CloudPrintRequestCreationException {
    super(context, requestType, Constants.getServerUrl(), relativeQueryPath);
    Preconditions.checkNotNull(sessionProvider);
    this.sessionProvider = sessionProvider;
    Configuration configuration = context.getResources().getConfiguration();
    // The language is read once at construction, so a later locale change does not affect a
    // request that already exists.
    this.language = configuration.locale.getLanguage();
  }

  @Override
  protected void refreshAuthenticationCredentials()
      throws AuthenticationRequiredException {
    super.refreshAuthenticationCredentials();
    // The updated token takes effect because getHeaderParameters asks the provider for the token
    // again when the retry connection is built.
    sessionProvider.updateToken(getContext());
  }

  @Override
  protected Map<String, String> getHeaderParameters() 
      throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    Map<String, String> parameters = super.getHeaderParameters();
    // A missing token becomes an empty string, so the header is then just the word OAuth and a
    // space.
    String authorization =
        Strings.nullToEmpty(sessionProvider.getToken(getContext()));
    parameters.put("Authorization", "OAuth " + authorization);
    return parameters;
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    // Added to the inherited multimap, which already holds the client entry; an empty language is
    // skipped when the URL is built.
    parameters.put("hl", language);
    return parameters;
  }
}
