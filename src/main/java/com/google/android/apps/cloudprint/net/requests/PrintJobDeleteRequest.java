/*
 * Builds a POST request named "deletejob" that identifies one print job through the "jobid"
 * parameter, then reads the JSON reply for its success flag and message. Parsing walks tokens
 * until the top-level object closes. A reply with no success flag throws
 * CloudPrintParsingException; otherwise the flag picks SUCCESS or SERVER_RESPONSE_FAILURE. No
 * payload is returned.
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
import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * The PrintJobDeleteRequest class is responsible for creating a Google Cloud
 * Print deletejob request.
 */
public class PrintJobDeleteRequest extends AbstractCloudPrintRequest<Void> {

  /**
   * Checked for null in the constructor; an empty string is accepted and sent as is.
   */
  private final String printJobId;

  /**
   * @param context Application Context
   * @param sessionProvider SessionProvider used to authenticate this request
   * @param printJobId ID of the print job to delete
   * @throws CloudPrintRequestCreationException thrown by AbstractCloudPrintRequest
   */
  public PrintJobDeleteRequest(Context context,
      SessionProvider sessionProvider, String printJobId)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.POST, "deletejob");
    Preconditions.checkNotNull(printJobId);
    this.printJobId = printJobId;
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
        // Example: for {"success":true,"message":"ok"} the passes see START_OBJECT, then success
        // and its value, then message and its value, then the closing END_OBJECT with no current
        // name, which ends the loop.
        next = jp.nextToken();
        if (next == JsonToken.FIELD_NAME) {
          next = jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
          if (jp.getCurrentName().equals("success")) {
            if (next == JsonToken.VALUE_TRUE) {
              success = true;
            } else {
              success = false;
            }
          } else if (jp.getCurrentName().equals("message")) {
            // For a string value getText returns its text; for another scalar, such as a number,
            // it returns that token's text.
            msg = jp.getText();
          }
        }
      } while (next != null && (jp.getCurrentName() != null || next != JsonToken.END_OBJECT));
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    // A missing flag is an error here, while an explicit false becomes a failure response below.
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
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();

    // The ID goes in under "jobid" alongside whatever entries the superclass map already holds.
    nameValuePairs.put("jobid", this.printJobId);

    return nameValuePairs;
  }
}
