/*
 * Builds a GET request that either adds or removes an on-the-go device, chosen by the request
 * name, and sends the device's type and key as parameters. The reply is scanned token by token for
 * its success flag and message until the top-level object closes. A reply with no success flag is
 * treated as unparsable and throws. An explicit false yields SERVER_RESPONSE_FAILURE, and there is
 * no payload either way.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.OnTheGoDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * The OnTheGoDeviceRegistrationRequest class is responsible for creating a Google Cloud Print request to
 * add or delete an OnTheGoDevice.
 */
public class OnTheGoDeviceRegistrationRequest extends AbstractCloudPrintRequest<Void> {
  /**
   * Read only when parameters are built; its type must be non-null there because name() is called
   * on it.
   */
  private final OnTheGoDevice device;

  /**
   * @param context the Application Context
   * @param sessionProvider the session provider used for the request.
   * @param device the device to register
   * @param isAdd whether to add (true) or delete (false) the device
   * @throws CloudPrintRequestCreationException if the request cannot be constructed
   */
  public OnTheGoDeviceRegistrationRequest(Context context,
      SessionProvider sessionProvider, OnTheGoDevice device, boolean isAdd)
      throws CloudPrintRequestCreationException {
    // Example: isAdd true passes "otgadd" and false passes "otgremove"; both are sent as GET.
    super(context, sessionProvider, AbstractRequest.RequestType.GET, isAdd ? "otgadd" : "otgremove");
    // checkNotNull returns its argument, so the null check and the assignment happen in one step.
    this.device = Preconditions.checkNotNull(device);
  }

  @Override
  protected Response<Void> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String msg = null;
    Boolean success = null;

    try {
      JacksonFactory parser = new JacksonFactory();
      JsonParser jp = parser.createJsonParser(response);

      JsonToken next;
      // Read until the end of the top-level object or of the input
      do {
        next = jp.nextToken();
        if (next == JsonToken.FIELD_NAME) {
          next = jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
          // Only the JSON literal true counts as success; any other value, including a nested
          // object or array, sets false.
          if (jp.getCurrentName().equals("success")) {
            if (next == JsonToken.VALUE_TRUE) {
              success = true;
            } else {
              success = false;
            }
          } else if (jp.getCurrentName().equals("message")) {
            msg = jp.getText();
          }
        }
      } while (next != null && (jp.getCurrentName() != null || next != JsonToken.END_OBJECT));
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    // Separates a reply lacking the flag, which throws, from one that says false, which returns a
    // failure response.
    if (success == null) {
      throw new CloudPrintParsingException("Could not parse response fields");
    }

    ResponseResultCode result = ResponseResultCode.SERVER_RESPONSE_FAILURE;
    if (success == Boolean.TRUE) {
      result = ResponseResultCode.SUCCESS;
    }

    return new Response<Void>(result, msg, new Date(), null);
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters() throws
      CloudPrintRequestCreationException {
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();

    // name() gives the enum constant's declared identifier, so that text is what the "type"
    // parameter carries.
    nameValuePairs.put("type", device.getType().name());
    nameValuePairs.put("key", device.getKey());

    return nameValuePairs;
  }
}
