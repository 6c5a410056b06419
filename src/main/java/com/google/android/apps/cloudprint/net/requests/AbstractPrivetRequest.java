/*
 * Base for requests sent straight to a local Privet device over plain HTTP. The base URL is built
 * from the device's host address and port, and every request carries an X-Privet-Token header
 * taken from the device's Privet info. Subclasses build endpoint paths with getApiName and parse
 * successful bodies in processResponse. They can call parseFailedResponse to turn a Privet error
 * body into a failed Response, and choose its result code by overriding
 * getPrivetErrorResponseResultCode.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetErrorResponse;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Strings;

import java.util.Date;
import java.util.Map;

/**
 * An abstract class which implements logic common for all Cloud Print local
 * HTTP request classes.
 * 
 * @param <T> The type of result produced by the server response.
 */
public abstract class AbstractPrivetRequest<T> extends AbstractRequest<T> {

  private static final String TAG =
      AbstractPrivetRequest.class.getCanonicalName();

  private final String xPrivetToken;

  /**
   * Takes a partial Privet URL and prepends the appropriate api prefix.
   */
  protected static String getApiName(String api) {
    // Example: getApiName("info") gives "/privet/info".
    return "/privet/" + api;
  }

  /**
   * Default constructor.
   * 
   * @param context        {@code Context}
   * @param requestType    The type of this request.
   * @param relativeQueryPath The API endpoint for the request.
   * @param privetDevice The device which should receive the request.
   * @throws CloudPrintRequestCreationException If failed to create the URL
   *     or if the Privet device is null.
   */
  public AbstractPrivetRequest(
      Context context,
      RequestType requestType,
      String relativeQueryPath,
      PrivetDevice privetDevice)
      throws CloudPrintRequestCreationException {
    super(context,
        requestType,
        buildBasePrivetRequestUrl(privetDevice),
        relativeQueryPath);
    if (privetDevice == null) {
      throw new CloudPrintRequestCreationException(
          "Privet device must not be null");
    }
    // A device without Privet info gets a null token, which getHeaderParameters replaces with an
    // empty quoted value.
    this.xPrivetToken = privetDevice.getPrivetInfo() != null
        ? privetDevice.getPrivetInfo().getxPrivetToken()
        : null;
  }

  @Override
  protected Map<String, String> getHeaderParameters() 
      throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    Map<String, String> parameters = super.getHeaderParameters();
    
    // An absent or empty token is sent as two double-quote characters instead of being left out,
    // so this header is always present.
    parameters.put("X-Privet-Token",
        Strings.isNullOrEmpty(xPrivetToken) ? "\"\"" : xPrivetToken);
    return parameters;
  }

  protected ResponseResultCode getPrivetErrorResponseResultCode(
      PrivetErrorResponse errorResponse) {
    // Default mapping that gives FAILED for every Privet error; subclasses override it to tell
    // particular errors apart.
    return ResponseResultCode.FAILED;
  }

  protected Response<T> parseFailedResponse(String httpResponseString)
      throws CloudPrintParsingException {
    JsonConversion jsonParser = new JsonConversion();
    // Three outcomes follow: a body that cannot be parsed throws, a body with an error field
    // becomes a failed Response carrying the description and the current time with no result, and
    // a parsed body without an error returns null for the caller to handle.
    PrivetErrorResponse errorResponse = jsonParser.parse(
        httpResponseString, PrivetErrorResponse.class);
    if (errorResponse == null) {
      Log.w(TAG,
          "Could not parse response: " + httpResponseString);
      throw new CloudPrintParsingException("Could not parse response");
    } else if (errorResponse.getError() != null) {
      return new Response<T>(
          getPrivetErrorResponseResultCode(errorResponse),
          errorResponse.getDescription(),
          new Date(),
          null);
    }
    return null;
  }

  // Builds a request URL for Privet requests.
  private static String buildBasePrivetRequestUrl(PrivetDevice privetDevice) {
    return "http://" + privetDevice.getHostAddress()
        + ":" + privetDevice.getPort()
        + "/" + "privet";
  }
}
