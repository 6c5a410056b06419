/*
 * POSTs changes for one printer to the "update" endpoint. The PrinterDiff holds the fields to
 * change. getNameValuePairParameters sends each field that is set and leaves out the rest.
 * processResponse scans the top-level JSON for success and message and returns a Void Response.
 * That Response is SUCCESS only when success was literally true.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * POST request for updating a printer.
 */
public class PrinterUpdateRequest extends AbstractCloudPrintRequest<Void> {
  private final String printerId;
  /**
   * Required and null-checked in the constructor; each non-null field in it becomes one request
   * parameter.
   */
  private final PrinterDiff printerDiff;

  public PrinterUpdateRequest(Context context, SessionProvider sessionProvider,
      String printerId, PrinterDiff printerDiff)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, RequestType.POST, "update");
    // Rejecting null here matters because getNameValuePairParameters dereferences the diff with no
    // further check.
    Preconditions.checkNotNull(printerDiff);
    this.printerId = printerId;
    this.printerDiff = printerDiff;
  }

  @Override
  protected Response<Void> processResponse(InputStream response)
      throws CloudPrintParsingException {
    JacksonFactory jf = new JacksonFactory();
    JsonParser parser;

    try {
      Boolean success = null;
      String message = null;

      parser = jf.createJsonParser(response);
      // Uses the same root-end test as the lookup request: the loop stops at an END_OBJECT with no
      // current name. Fields other than success and message are ignored.
      do {
        JsonToken token = parser.nextToken();
        if (token == null) {
          break;
        }
        if (token == JsonToken.FIELD_NAME) {
          token = parser.nextToken();
          if (parser.getCurrentName().equals("success")) {
            success = token == JsonToken.VALUE_TRUE;
          } else if (parser.getCurrentName().equals("message")) {
            message = parser.getText();
          }
        }
      } while (parser.getCurrentName() != null
              || parser.getCurrentToken() != JsonToken.END_OBJECT);

      // A missing success field leaves SERVER_RESPONSE_FAILURE in place just as false does; unlike
      // the lookup request, nothing is thrown.
      ResponseResultCode resultCode = ResponseResultCode.SERVER_RESPONSE_FAILURE;
      if (success == Boolean.TRUE) {
        resultCode = ResponseResultCode.SUCCESS;
      }

      // message stays null if the body had no message field.
      return new Response<Void>(resultCode, message, new Date(), null);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    } catch (NullPointerException npe) {
      throw new CloudPrintParsingException(npe);
    }
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("printerid", printerId);
    // Three-way flag: null omits the parameter, otherwise the value is sent as "true" or "false".
    if (printerDiff.isTosAccepted() != null) {
      parameters.put("is_tos_accepted", printerDiff.isTosAccepted() == Boolean.TRUE
          ? "true" : "false");
    }
    // An empty display name is treated like null and is not sent.
    if (!Strings.isNullOrEmpty(printerDiff.getDisplayName())) {
      parameters.put("display_name", printerDiff.getDisplayName());
    }
    if (printerDiff.isQuotaEnabled() != null) {
      // Unboxing here cannot fail because the value was null-checked on the line above.
      parameters.put("quota_enabled", printerDiff.isQuotaEnabled() ? "true" : "false");
    }
    if (printerDiff.getDailyQuota() != null) {
      // Sent as the value's toString, so a quota of 100 becomes "100".
      parameters.put("daily_quota", printerDiff.getDailyQuota().toString());
    }
    return parameters;
  }
}
