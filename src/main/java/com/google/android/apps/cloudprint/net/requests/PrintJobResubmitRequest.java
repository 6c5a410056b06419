/*
 * Builds a POST request named "resubmit" that sends a printer ID, a job ID and a cloud job ticket
 * serialized to JSON. It then reads the reply for a success flag, a message and the resubmitted
 * job. processResponse collects those three fields in one token scan and only then decides: a true
 * flag needs a job, a false flag is reported as a server failure, and anything else throws. The
 * ticket is serialized when parameters are built, so a ticket that cannot be serialized fails
 * there as CloudPrintRequestCreationException, not in the constructor.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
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
 * The PrintJobResubmitRequest class is responsible for creating a Google Cloud
 * Print resubmit request. It returns a Response object of success or failure.
 */
class PrintJobResubmitRequest extends AbstractCloudPrintRequest<PrintJob> {

  /**
   * Must be non-null and non-empty, while jobId only has to be non-null.
   */
  private final String printerId;
  private final String jobId;
  private final CloudJobTicket ticket;

  /**
   * @param context Application Context
   * @param sessionProvider SessionProvider used to authenticate this request
   * @param printerId ID of the printer that printing is occurring on
   * @param jobId ID of the job to be resubmitted
   * @param ticket The CJT to print with
   * @throws CloudPrintRequestCreationException thrown by AbstractCloudPrintRequest
   */
  public PrintJobResubmitRequest(Context context,
      SessionProvider sessionProvider,
      String printerId, String jobId, CloudJobTicket ticket)
      throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.POST, "resubmit");

    // Violations throw IllegalArgumentException or NullPointerException, not
    // CloudPrintRequestCreationException.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(printerId));
    Preconditions.checkNotNull(jobId);
    Preconditions.checkNotNull(ticket);

    this.printerId = printerId;
    this.jobId = jobId;
    this.ticket = ticket;
  }

  @Override
  protected Response<PrintJob> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String message = null;
    Boolean success = null;
    PrintJob job = null;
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
            message = jp.getText();
          } else if (jp.getCurrentName().equals("job")) {
            // parse consumes the whole nested job object, so its inner fields never reach the name
            // checks above.
            job = jp.parse(PrintJob.class, null);
          }
        }
      } while (next != null && (jp.getCurrentName() != null || next != JsonToken.END_OBJECT));

    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    Response<PrintJob> response2 = null;
    // Worked cases: {"success":true,"job":{...}} gives SUCCESS with the job.
    // {"success":false,"message":"x"} gives SERVER_RESPONSE_FAILURE with message x and a null job.
    // {"success":true} with no job, or a reply with no flag, throws. The identity tests hold
    // because autoboxed true and false are Boolean.TRUE and Boolean.FALSE.
    if (success == Boolean.TRUE && job != null) {
      // this is the good case, if we are successful, then we should have a job
      response2 = new Response<PrintJob>(
          ResponseResultCode.SUCCESS, message, new Date(), job);
    } else if (success == Boolean.FALSE) {
      // the other good case, if we have a failure, we expect a reason
      response2 = new Response<PrintJob>(
          ResponseResultCode.SERVER_RESPONSE_FAILURE, message, new Date(), job);
    } else {
      // we were expecting to be in one of only two cases
      throw new CloudPrintParsingException("Could not parse response fields");
    }

    return response2;
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> nameValuePairs = super.getNameValuePairParameters();

    nameValuePairs.put("printerid", this.printerId);
    nameValuePairs.put("jobid", this.jobId);

    // Each call serializes the ticket afresh, so the JSON reflects the ticket as it is when
    // parameters are built.
    JsonConversion jsonConversion = new JsonConversion();
    try {
      // The ticket travels as a JSON string parameter, next to the printer and job IDs.
      nameValuePairs.put("ticket",
          jsonConversion.serialize(this.ticket));
    } catch (CloudPrintParsingException e) {
      // Convert it to a CloudPrintRequestCreationException because we can't serialize
      // the CJT
      throw new CloudPrintRequestCreationException(e);
    }

    return nameValuePairs;
  }
}
