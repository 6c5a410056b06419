/*
 * POSTs to "processinvite" to accept or reject an invitation to a printer. The constructor rejects
 * an empty printer id. The parameters carry the id, an optional "email" taken from scopeId, the
 * accept flag and use_cdd. processResponse scans the top-level JSON for success, message and a
 * printer object. A false success gives a failed response, a missing success or printer throws,
 * and otherwise the printer is returned.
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
import com.google.common.base.Strings;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request for accepting or rejecting an invitation.
 */
class ProcessInvitationRequest extends AbstractCloudPrintRequest<Printer> {

  /**
   * Never null or empty after construction, because the constructor rejects both.
   */
  private final String printerId;

  private final boolean isAccept;

  /**
   * Optional; sent as "email" only when non-empty.
   */
  private final String scopeId;

  public ProcessInvitationRequest(Context context, SessionProvider sessionProvider,
      String printerId,
      String scopeId, boolean isAccept)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, RequestType.POST, "processinvite");

    // Checked after super has run, so base setup is done before an invalid id aborts construction.
    if (Strings.isNullOrEmpty(printerId)) {
      throw new CloudPrintRequestCreationException("Cannot create invitation processing request. "
          + "Printer id must be non-empty string");
    }

    this.printerId = printerId;
    this.scopeId = scopeId;
    this.isAccept = isAccept;
  }

  @Override
  protected Response<Printer> processResponse(InputStream input) throws
      CloudPrintParsingException {
    Boolean success;
    String message;
    Printer printer;
    try {
      success = null;
      message = null;
      printer = null;

      JacksonFactory jf = new JacksonFactory();
      JsonParser parser = jf.createJsonParser(input);
      // Scanning stops at the root object's END_OBJECT, which is the only one seen with no current
      // field name.
      do {
        JsonToken token = parser.nextToken();
        if (token == null) {
          break;
        }
        if (token == JsonToken.FIELD_NAME) {
          token = parser.nextToken();
          if (parser.getCurrentName().equals("success")) {
            success = (token == JsonToken.VALUE_TRUE);
          } else if (parser.getCurrentName().equals("message")) {
            message = parser.getText();
          } else if (parser.getCurrentName().equals("printer")) {
            // parse reads the whole nested printer object, so its inner fields never reach this
            // loop's name checks.
            printer = parser.parse(Printer.class);
          }
        }
      } while (parser.getCurrentName() != null
          || parser.getCurrentToken() != JsonToken.END_OBJECT);
    } catch (IOException e) {
      // Only IOException is wrapped here; other runtime exceptions from the parser go to the
      // caller as they are.
      throw new CloudPrintParsingException(e);
    }

    if (success == Boolean.FALSE) {
      return createFailedResponse(ResponseResultCode.SERVER_RESPONSE_FAILURE,
          message);
    }
    // A reply with success true must still include a printer object, or it is treated as a parsing
    // failure.
    if (success == null || printer == null) {
      throw new CloudPrintParsingException("Could not parse response fields");
    }

    // success can only be TRUE at this point, so the ternary always picks SUCCESS.
    ResponseResultCode resultCode =
        success == Boolean.TRUE ? ResponseResultCode.SUCCESS
            : ResponseResultCode.SERVER_RESPONSE_FAILURE;
    return new Response<Printer>(resultCode, message, new Date(), printer);
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("printerid", printerId);
    if (!Strings.isNullOrEmpty(scopeId)) {
      parameters.put("email", scopeId);
    }
    // The flag is sent as text, so isAccept false sends accept=false.
    parameters.put("accept", String.valueOf(isAccept));
    parameters.put("use_cdd", String.valueOf(true));
    return parameters;
  }
}
