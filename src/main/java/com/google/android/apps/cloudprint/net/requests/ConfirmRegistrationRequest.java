/*
 * Builds a POST request named "confirm" that carries a token parameter, and turns the JSON reply
 * into a Response with no payload whose code follows the reply's success flag. The superclass
 * drives the request; this class only adds the token to the parameter map it inherits and reads
 * the reply stream into a result code and message.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * The ConfirmRegistrationRequest class is responsible for creating a Google
 * Cloud Print confirm request. It returns a Response object of success or failure.
 */
public class ConfirmRegistrationRequest extends AbstractCloudPrintRequest<Void> {

  /**
   * Sent as the "token" parameter; the constructor does not check it for null or empty.
   */
  private final String token;

  public ConfirmRegistrationRequest(Context context,
      SessionProvider sessionProvider, String token) throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.POST, "confirm");
    this.token = token;
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters() throws
      CloudPrintRequestCreationException {
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();
    nameValuePairs.put("token", token);
    return nameValuePairs;
  }

  @Override
  protected Response<Void> processResponse(InputStream response) throws
      CloudPrintParsingException {
    // Both stay null when the reply lacks the field, and a missing success flag ends as a failure,
    // not an error.
    String message = null;
    Boolean success = null;

    try {
      JacksonFactory parser = new JacksonFactory();
      JsonParser jp = parser.createJsonParser(response);
      JsonToken next = jp.nextToken();

      // This loop runs until the parser returns null at end of input, so it also looks at field
      // names inside nested objects.
      while (next != null) {
        next = jp.nextToken();
        if (next == JsonToken.FIELD_NAME) {
          next = jp.nextToken();
          if (jp.getCurrentName().equals("success")) {
            // Only the JSON literal true counts as success; any other value, such as the string
            // "true" or the number 1, sets false.
            if (next == JsonToken.VALUE_TRUE) {
              success = true;
            } else {
              success = false;
            }
          } else if (jp.getCurrentName().equals("message")) {
            message = jp.getText();
          }
        }
      }

    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    ResponseResultCode result = ResponseResultCode.SERVER_RESPONSE_FAILURE;
    // Autoboxing true yields the cached Boolean.TRUE, so this identity test works; a null (absent)
    // or false flag keeps the failure code.
    if (success == Boolean.TRUE) {
      result = ResponseResultCode.SUCCESS;
    }

    // No payload is returned, and the message is whatever the reply held, or null.
    return new Response<Void>(result, message, new Date(), null);
  }
}
