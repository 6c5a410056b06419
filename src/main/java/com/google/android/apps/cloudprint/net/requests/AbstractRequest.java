/*
 * Base for all HTTP requests: an object is built with a base URL and a path, then execute is
 * called once to open an HttpURLConnection, send the request and turn the reply into a Response.
 * Subclasses extend the hooks getNameValuePairParameters, getHeaderParameters and
 * getStreamParameters, which createUrlConnection reads each time it builds a connection, and they
 * implement processResponse to parse a 200 body. A forbidden reply gets one retry after
 * refreshAuthenticationCredentials. Checked failures become ResponseResultCode values in a failed
 * Response; AuthenticationRequiredException is the only checked exception that reaches the caller.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.apps.cloudprint.deprecation.DeprecationUtils;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestExecutionException;
import com.google.android.apps.cloudprint.net.HttpBodyParameter;
import com.google.android.apps.cloudprint.net.MultipartEntry;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * An abstract class which implements logic common for all request classes.
 *
 * @param <T> The type of result produced by the server response.
 */
public abstract class AbstractRequest<T> {
  /**
   * Holds the base URL and path; each call to createUrlConnection appends the query parameters to
   * a fresh copy of it.
   */
  private final Uri.Builder requestUrlBuilder;
  private final RequestType requestType;
  private final Context context;
  /**
   * Makes execute one-shot: a second call returns INTERNAL_ERROR without touching the network.
   */
  private boolean isExecuted;

  /**
   * The HTTP request type.
   */
  protected enum RequestType {
    GET, POST
  }

  /**
   * Default constructor.
   *
   * @param context        {@code Context}
   * @param requestType    The type of this request.
   * @param baseUrlSpec    URL specification of this request. It is parsed by
   *     {@link Uri#parse(String)}.
   * @param requestUrlPath The relative URL path of this request. It follows
   *     base URL.
   * @throws CloudPrintRequestCreationException If failed to create the URL.
   */
  protected AbstractRequest(
      Context context,
      RequestType requestType,
      String baseUrlSpec,
      String requestUrlPath)
      throws CloudPrintRequestCreationException {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(requestType);
    Preconditions.checkNotNull(baseUrlSpec);
    Preconditions.checkNotNull(requestUrlPath);
    this.requestType = requestType;
    this.context = context;
    
    try {
      // appendEncodedPath adds requestUrlPath after the base, its slashes kept as segment
      // separators; any exception from parsing or appending is wrapped so callers see only the
      // checked creation exception.
      this.requestUrlBuilder = Uri.parse(baseUrlSpec)
          .buildUpon().appendEncodedPath(requestUrlPath);
    } catch (Exception e) { // e.g. if given invalid URL spec
      throw new CloudPrintRequestCreationException(e);
    }
  }

  /**
   * Executes an HTTP request with the provided URL and parameters.
   *
   * @return An instance of the {@link Response} for the request.
   */
  public Response<T> execute() throws AuthenticationRequiredException {
    if (isExecuted) {
      return createFailedResponse(ResponseResultCode.INTERNAL_ERROR, null);
    }
    isExecuted = true;
    HttpURLConnection urlConnection = null;
    Response<T> response = null;
    try {
      int responseCode;
      // Counts connection attempts; the loop allows at most two.
      int callCounter = 0;
      while (true) {
        // Credentials are refreshed only before the second attempt, never before the first.
        if (callCounter > 0) {
          closeUrlConnection(urlConnection);
          urlConnection = null;
          refreshAuthenticationCredentials();
        }

        urlConnection = openUrlConnection();
        try {
          responseCode = urlConnection.getResponseCode();
        } catch (IOException e) {
          // An IOException while reading the status is treated like 403, so it also triggers the
          // one retry with refreshed credentials.
          responseCode = HttpURLConnection.HTTP_FORBIDDEN;
        }

        DeprecationUtils.updateServersState(context, responseCode);
        callCounter++;
        // Trace: the first attempt gets 403, callCounter becomes 1 and the loop repeats with a
        // refresh; the second gets 403 again, callCounter becomes 2 and the loop exits, and that
        // 403 becomes COULD_NOT_CONNECT below. Any code other than 403 exits after the first
        // attempt.
        if (responseCode != HttpURLConnection.HTTP_FORBIDDEN || callCounter >= 2) {
          break;
        }
      }

      // Only exactly 200 is parsed; any other code, other 2xx codes included, gives
      // COULD_NOT_CONNECT without reading the body.
      if (responseCode == HttpURLConnection.HTTP_OK) {
        try {
          response = processResponse(urlConnection.getInputStream());
        } catch (IOException ex) {
          // Wrapped so the catch below maps it to COULD_NOT_EXECUTE_REQUEST.
          throw new CloudPrintRequestExecutionException(ex);
        }
      } else {
        response = createFailedResponse(ResponseResultCode.COULD_NOT_CONNECT, null);
      }
    } catch (CloudPrintFileNotFoundException e) {
      response = createFailedResponse(ResponseResultCode.FILE_NOT_FOUND, null);
    } catch (CloudPrintParsingException e) {
      response = createFailedResponse(ResponseResultCode.PARSING_FAILED, null);
    } catch (CloudPrintRequestCreationException e) {
      response = createFailedResponse(ResponseResultCode.COULD_NOT_CREATE_REQUEST, null);
    } catch (CloudPrintRequestExecutionException e) {
      response = createFailedResponse(ResponseResultCode.COULD_NOT_EXECUTE_REQUEST, null);
    } catch (OutOfMemoryError e) {
      // Asks for a garbage collection and reports OUT_OF_MEMORY instead of letting the error
      // propagate.
      System.gc();
      response = createFailedResponse(ResponseResultCode.OUT_OF_MEMORY, null);
    } finally {
      if (urlConnection != null) {
        // Runs on every path, AuthenticationRequiredException included, and disconnects only the
        // last connection opened.
        closeUrlConnection(urlConnection);
      }
    }
    return response;
  }

  /**
   * Returns the Android context for the request.
   */
  protected Context getContext() {
    return context;
  }

  /**
   * Returns map of parameters (name-value pairs) to be added to HTTP request
   * header.
   * By default it contains only the Android API level.
   *
   * @throws CloudPrintRequestCreationException If the parameters could not
   *     be created.
   * @throws AuthenticationRequiredException If authentication is required.
   */
  protected Map<String, String> getHeaderParameters()
      throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    Map<String, String> headerParameters =
        new HashMap<String, String>();
    // Subclasses call super and add to this mutable map, so this entry is in every request's
    // headers.
    headerParameters.put("Android-Api", String.valueOf(Build.VERSION.SDK_INT));
    return headerParameters;
  }

  /**
   * Returns map name-value pairs to be added to current HTTP request.
   * By default it contains only the client name.
   * @throws CloudPrintRequestCreationException If the parameters could not
   *     be created.
   */
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = ArrayListMultimap.create();
    // A fresh mutable multimap is built on every call so subclasses can add pairs to it; entries
    // with empty values are skipped when the URL is built.
    parameters.put("client", "android-app");
    return parameters;
  }

  /**
   * Returns map name-stream pairs to be sent as multipart entries.
   * It is empty by default.
   * @throws CloudPrintFileNotFoundException If some file was not
   *     found.
   */
  protected Map<String, MultipartEntry> getStreamParameters()
      throws CloudPrintFileNotFoundException {
    // A fresh empty map means a POST request sends an empty body with Content-Length 0 unless a
    // subclass overrides this.
    return new HashMap<String, MultipartEntry>();
  }

  /**
   * Returns the raw body of a POST request, sent instead of multipart entries. It is null by
   * default.
   * @throws CloudPrintFileNotFoundException If its content was not found.
   */
  protected HttpBodyParameter getBodyParameter() throws CloudPrintFileNotFoundException {
    return null;
  }

  /**
   * Called when authentication credentials need to be refreshed. It can be
   * overriden by subclasses in order to update current authentication
   * credentials.
   *
   * @throws AuthenticationRequiredException
   */
  protected void refreshAuthenticationCredentials()
      throws AuthenticationRequiredException {
  }

  /**
   * Processes the server response and builds the resulting object.
   *
   * @param stream The server response.
   * @return The instance of the result object.
   * @throws CloudPrintParsingException
   */
  protected abstract Response<T> processResponse(InputStream stream) throws
      CloudPrintParsingException;

  /**
   * Method to open connection HttpUrlConnection.
   *
   * @return The HttpUrlConnection that was opened.
   * @throws CloudPrintFileNotFoundException If some file was not found.
   * @throws CloudPrintRequestCreationException If the connection could not
   *     be created.
   * @throws CloudPrintRequestExecutionException If error occurred while
   *     executing request.
   * @throws AuthenticationRequiredException If authentication is required.
   */
  private HttpURLConnection openUrlConnection()
      throws CloudPrintFileNotFoundException,
      CloudPrintRequestCreationException, CloudPrintRequestExecutionException,
      AuthenticationRequiredException {
    HttpURLConnection urlConnection = createUrlConnection();
    // Both timeouts are 100 seconds: 1000 milliseconds times 100.
    urlConnection.setConnectTimeout(1000 * 100);
    urlConnection.setReadTimeout(1000 * 100);
    try {
      // A failed connect is wrapped as an execution error, which execute reports as
      // COULD_NOT_EXECUTE_REQUEST.
      urlConnection.connect();
    } catch (IOException ex) {
      throw new CloudPrintRequestExecutionException(
          "Exception during attempt to execute HTTP request", ex);
    }
    return urlConnection;
  }

  private void closeUrlConnection(HttpURLConnection urlConnection) {
    if (urlConnection != null) {
      urlConnection.disconnect();
    }
  }

  /**
   * Reads the server response into a string.
   *
   * @param streamToConvert The server response.
   * @return The string representing the server response.
   * @throws IOException
   */
  protected String responseToString(InputStream streamToConvert)
      throws IOException {
    StringBuilder retVal = new StringBuilder();
    BufferedReader reader = null;
    try {
      // readLine strips line terminators and none are added back, so a multi-line body is joined
      // into one line; bytes are decoded with the platform default charset.
      reader = new BufferedReader(new InputStreamReader(streamToConvert));
      String bufferString;
      while ((bufferString = reader.readLine()) != null) {
        retVal.append(bufferString);
      }
    } finally {
      if (reader != null) {
        // Closing the reader also closes the stream that was passed in.
        reader.close();
      }
    }
    return retVal.toString();
  }

  protected Response<T> createFailedResponse(
      ResponseResultCode resultCode, String description) {
    // A null description becomes an empty string, and a failed Response always holds a null
    // result.
    return new Response<T>(resultCode, Strings.nullToEmpty(description),
        new Date(), null);
  }

  /**
   * Method creates new HttpUrlConnection without connecting.
   *
   * @return created HttpUrlConnection.
   */
  private HttpURLConnection createUrlConnection()
      throws CloudPrintRequestCreationException,
      CloudPrintFileNotFoundException, AuthenticationRequiredException {
    Multimap<String, String> parameterMap = getNameValuePairParameters();
    Uri.Builder urlBuilder = requestUrlBuilder.build().buildUpon();
    for (Map.Entry<String, String> parameter
        : parameterMap.entries()) {
      // Empty values are left out of the query string; a null value would throw
      // NullPointerException here.
      if (!parameter.getValue().isEmpty()) {
        urlBuilder.appendQueryParameter(parameter.getKey(), parameter.getValue());
      }
    }

    try {
      URL url = new URL(urlBuilder.build().toString());
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setDoInput(true);
      // Headers are fetched anew on every attempt, so on the retry a subclass can supply refreshed
      // credentials.
      Map<String, String> headerParameters = getHeaderParameters();
      for (Map.Entry<String, String> parameter : headerParameters.entrySet()) {
        urlConnection.setRequestProperty(parameter.getKey(), parameter.getValue());
      }
      if (requestType == RequestType.GET) {
        urlConnection.setRequestMethod("GET");
      } else {
        // For POST, output is enabled and the body is written here, so the connection is opened
        // while the body is written, before openUrlConnection calls connect.
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoOutput(true);
        HttpBodyParameter body = getBodyParameter();
        if (body != null) {
          urlConnection.setRequestProperty("Content-Type", body.getContentType());
          ByteStreams.copy(body.getContent(), urlConnection.getOutputStream());
          urlConnection.getOutputStream().close();
        } else {
          addMultipartEntries(urlConnection, getStreamParameters());
        }
      }
      return urlConnection;
    } catch (IOException e) {
      throw new CloudPrintRequestCreationException(
          "Exception during URL connection creation", e);
    }
  }

  /**
   * Adds specified entries to
   * {@link HttpURLConnection#getOutputStream()} of URL connection provided.
   *
   * @param urlConnection URL connection to add entries to.
   * @param entriesMap Map of entries to write to the output stream of
   *     {@code urlConnection}.
   * @throws IOException If there a problem copying a content stream to a
   *     connection or writing data to a connection stream.
   */
  private void addMultipartEntries(
      HttpURLConnection urlConnection,
      Map<String, MultipartEntry> entriesMap) throws IOException {
    if (entriesMap.isEmpty()) {
      // With no entries, no output stream is opened and only a zero length is declared.
      urlConnection.setRequestProperty("Content-Length", "0");
      return;
    }
    String CRLF = "\r\n";
    // The boundary is built from the current time in milliseconds; for example, a clock reading of
    // 1234 gives __1234__.
    String boundary = "__" + System.currentTimeMillis() + "__";
    urlConnection.setRequestProperty("Content-Type",
        "multipart/form-data; boundary=" + boundary);
    // Auto-flush does not cover append, so each part's header text is flushed by hand before its
    // raw bytes go straight to the connection's stream, which keeps text and binary in order.
    PrintWriter writer = new PrintWriter(new OutputStreamWriter(
        urlConnection.getOutputStream()), true);

    for (Map.Entry<String, MultipartEntry> entry : entriesMap.entrySet()) {
      String paramName = entry.getKey();
      String paramTitle = entry.getValue().getTitle();
      // Each part has a boundary line, a disposition with the map key as field name and the entry
      // title as file name, its content type, binary transfer encoding, and a blank line before
      // the raw content.
      writer.append("--" + boundary)
          .append(CRLF)
          .append(String.format(
              "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"",
              paramName, paramTitle))
          .append(CRLF)
          .append("Content-Type: " + entry.getValue().getContentType())
          .append(CRLF)
          .append("Content-Transfer-Encoding: binary")
          .append(CRLF)
          .append(CRLF)
          .flush();
      // Content bypasses the writer and is copied straight to the connection's output stream; the
      // content stream is not closed here.
      ByteStreams.copy(entry.getValue().getContent(),
          urlConnection.getOutputStream());
      writer.append(CRLF).flush();
    }
    // Closing the writer ends the body with the final boundary and closes the connection's output
    // stream.
    writer.append("--" + boundary + "--").append(CRLF).close();
  }
}
