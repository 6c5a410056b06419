/*
 * Builds a POST request named "delete" that names one printer through the "printerid" parameter,
 * then reads the JSON reply for its success flag and message. processResponse scans tokens until
 * the top-level object closes. Any read failure or null-reference error during the scan surfaces
 * as CloudPrintParsingException. The result carries no payload, only SUCCESS or
 * SERVER_RESPONSE_FAILURE.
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
 * The DeletePrinterRequest class is responsible for creating a Google Cloud
 * Print delete request. It returns a Response object of success or failure.
 */
public class DeletePrinterRequest extends AbstractCloudPrintRequest<Void> {

  private final String printerId;

  public DeletePrinterRequest(Context context,
      SessionProvider sessionProvider, String printerId) throws
      CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.POST, "delete");
    // Fails fast on null, so getNameValuePairParameters never adds a null printer ID.
    Preconditions.checkNotNull(printerId);
    this.printerId = printerId;
  }

  @Override
  protected Response<Void> processResponse(InputStream response) throws
      CloudPrintParsingException {
    JacksonFactory parser = new JacksonFactory();
    JsonParser jp;
    Boolean success = null;
    String msg = null;
    try {
      JsonToken next;
      jp = parser.createJsonParser(response);
      // Read until the end of the top-level object or of the input
      do {
        // The loop stops at end of input, or at an END_OBJECT with no current name. A nested
        // object closes with its enclosing field's name still current, so only the outermost
        // closing brace ends the scan.
        next = jp.nextToken();
        if (next == JsonToken.FIELD_NAME) {
          // After a field name the next token is its value, and getCurrentName still reports the
          // field's name, which the checks below rely on.
          next = jp.nextToken();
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
    } catch (NullPointerException e) {
      // Rethrow as a parsing exception instead
      throw new CloudPrintParsingException(e);
    }

    ResponseResultCode result = ResponseResultCode.SERVER_RESPONSE_FAILURE;
    // success is null when the field is absent, so such a reply is reported as a failure rather
    // than thrown as a parsing error.
    if (success == Boolean.TRUE) {
      result = ResponseResultCode.SUCCESS;
    }

    return new Response<Void>(result, msg, new Date(), null);
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters() throws
      CloudPrintRequestCreationException {
    // Adds to the map built by the superclass instead of replacing it, so the superclass's entries
    // are kept.
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();
    nameValuePairs.put("printerid", this.printerId);
    return nameValuePairs;
  }
}
