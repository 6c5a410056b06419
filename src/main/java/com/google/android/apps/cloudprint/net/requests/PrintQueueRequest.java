/*
 * Builds a GET request named "jobs" that asks for up to 25 print jobs, optionally filtered by
 * owner account, and decodes the reply into a list of PrintJob objects. processResponse gathers
 * the success flag, message and jobs array in one token scan. An explicit false gives a failure
 * response, and a missing flag or array throws. Otherwise it fills in missing printer types and
 * returns SUCCESS.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The PrintQueueRequest class is responsible for creating a Google Cloud Print
 * jobs request.
 */
public class PrintQueueRequest extends AbstractCloudPrintRequest<List<PrintJob>> {
  /**
   * Null or empty means no owner filter; the constructor accepts either without checks.
   */
  private final String ownerAccount;

  /**
   * @param context Application Context
   * @param sessionProvider SessionProvider used to authenticate this request
   * @param ownerAccount An account that we want to retrieve the print queue from, or null or
   * empty to not filter by owner
   * @throws CloudPrintRequestCreationException thrown by AbstractCloudPrintRequest
   */
  public PrintQueueRequest(Context context,
      SessionProvider sessionProvider, String ownerAccount)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.GET, "jobs");
    this.ownerAccount = ownerAccount;
  }

  @Override
  protected Response<List<PrintJob>> processResponse(InputStream response)
      throws CloudPrintParsingException {
    // A null stream throws IllegalArgumentException rather than a parsing exception.
    Preconditions.checkArgument(response != null);

    String msg = null;
    Boolean success = null;
    List<PrintJob> printQueue = null;
    try {
      JacksonFactory parser = new JacksonFactory();
      JsonParser jp = parser.createJsonParser(response);

      JsonToken next;
      // Read until the end of the top-level object or of the input
      do {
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
            msg = jp.getText();
          } else if (jp.getCurrentName().equals("jobs")) {
            // parseArray builds an ArrayList with PrintJob elements, so the unchecked cast matches
            // what it returns.
            @SuppressWarnings("unchecked")
            List<PrintJob> jobs =
                (ArrayList<PrintJob>) jp.parseArray(ArrayList.class, PrintJob.class, null);
            printQueue = jobs;
          }
        }
      } while (next != null && (jp.getCurrentName() != null || next != JsonToken.END_OBJECT));

    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    Response<List<PrintJob>> response2 = null;
    // An explicit false goes through createFailedResponse with the reply's message, even when the
    // jobs array is missing.
    if (success == Boolean.FALSE) {
      response2 = createFailedResponse(ResponseResultCode.SERVER_RESPONSE_FAILURE, msg);
    } else {
      // Reached with success TRUE or null; a null flag or a missing jobs array means the reply
      // cannot be used.
      if (success == null || printQueue == null) {
        throw new CloudPrintParsingException("Could not parse response fields");
      }

      // Default a missing printer type to UNKNOWN.
      for (PrintJob job : printQueue) {
        // Jobs are changed in place, so callers never see a null printer type; a job parsed
        // without one comes back as UNKNOWN.
        if (job.getPrinterType() == null) {
          job.setPrinterType(Printer.PrinterType.UNKNOWN);
        }
      }

      // success can only be TRUE at this point, so result always ends as SUCCESS.
      ResponseResultCode result = ResponseResultCode.SERVER_RESPONSE_FAILURE;
      if (success == Boolean.TRUE) {
        result = ResponseResultCode.SUCCESS;
      }
      response2 = new Response<List<PrintJob>>(result, msg, new Date(), printQueue);
    }

    return response2;
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters() throws
      CloudPrintRequestCreationException {
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();
    // Every request asks for at most 25 jobs, written as a string because all parameters are
    // strings.
    nameValuePairs.put("limit", "25");
    // A non-empty account adds an "owner" parameter with that value; null or "" adds nothing.
    if (!Strings.isNullOrEmpty(this.ownerAccount)) {
      nameValuePairs.put("owner", ownerAccount);
    }
    return nameValuePairs;
  }
}
