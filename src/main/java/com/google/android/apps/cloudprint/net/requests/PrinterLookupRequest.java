/*
 * Fetches a single printer by id from the "printer" endpoint. getNameValuePairParameters adds the
 * id and asks for connection status. processResponse walks the top-level JSON tokens by hand and
 * records success, message and the printers array. It then decides the result: a false success
 * gives a failed response carrying the server message, a missing field throws, and any count other
 * than one printer gives UNEXPECTED_NUMBER_OF_PRINTERS.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.Printer;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PrinterLookupRequest extends AbstractCloudPrintRequest<Printer> {
  /**
   * Sent as the "printerid" parameter as given; this class does not validate it.
   */
  private final String printerId;

  public PrinterLookupRequest(Context context, SessionProvider sessionProvider, String printerId)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, RequestType.GET, "printer");
    this.printerId = printerId;
  }

  @Override
  protected Response<Printer> processResponse(InputStream response)
      throws CloudPrintParsingException {
    JacksonFactory jf = new JacksonFactory();
    JsonParser parser;
    Boolean success;
    String message;
    List<Printer> printers;

    try {
      // Each field stays null until it is seen, so a field that is absent can be told apart from
      // one that is false or empty.
      success = null;
      message = null;
      printers = null;

      parser = jf.createJsonParser(response);
      JsonToken token;
      // The loop ends only at an END_OBJECT whose current name is null, which is the close of the
      // root object. A nested object closes with its enclosing field name still current, so
      // scanning continues past it.
      do {
        token = parser.nextToken();
        if (token == JsonToken.FIELD_NAME) {
          // Moves to the value token; getCurrentName still reports the field name that owns this
          // value.
          token = parser.nextToken();
          if (parser.getCurrentName().equals("success")) {
            success = token == JsonToken.VALUE_TRUE;
          } else if (parser.getCurrentName().equals("message")) {
            message = parser.getText();
          } else if (parser.getCurrentName().equals("printers")) {
            // parseArray consumes the whole array, so the next nextToken resumes after its closing
            // bracket.
            printers = (List<Printer>) parser.parseArray(ArrayList.class, Printer.class, null);
          }
        }
      } while (token != null && (parser.getCurrentName() != null
              || token != JsonToken.END_OBJECT));
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    } catch (NullPointerException npe) {
      throw new CloudPrintParsingException(npe);
    }

    // An identity check against Boolean.FALSE works because success is only ever assigned by
    // autoboxing a boolean, which yields the cached Boolean constants.
    if (success == Boolean.FALSE) {
      return createFailedResponse(ResponseResultCode.SERVER_RESPONSE_FAILURE, message);
    }
    if (success == null || printers == null) {
      throw new CloudPrintParsingException("Could not parse response fields");
    }
    // For example, "printers": [] or a list of two entries returns UNEXPECTED_NUMBER_OF_PRINTERS
    // instead of throwing.
    if (printers.size() != 1) {
      return createFailedResponse(ResponseResultCode.UNEXPECTED_NUMBER_OF_PRINTERS, null);
    }

    // By this point success can only be TRUE, so resultCode always ends as SUCCESS.
    ResponseResultCode resultCode = ResponseResultCode.SERVER_RESPONSE_FAILURE;
    if (success == Boolean.TRUE) {
      resultCode = ResponseResultCode.SUCCESS;
    }

    return new Response<Printer>(resultCode, message, new Date(),
        printers.get(0));
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("use_cdd", "true");
    parameters.put("printerid", printerId);
    parameters.put("extra_fields", "connectionStatus");
    return parameters;
  }
}
