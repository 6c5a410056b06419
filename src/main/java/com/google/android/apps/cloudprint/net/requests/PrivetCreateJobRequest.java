/*
 * POSTs a print ticket to a Privet printer's "printer/createjob" API. The job id of the answer is
 * then given to the document submission.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.privet.PrivetCreateJobResponse;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.HttpBodyParameter;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request creating a job, with its ticket, on a Privet printer.
 */
public class PrivetCreateJobRequest extends AbstractPrivetRequest<PrivetCreateJobResponse> {

  /**
   * The ticket as JSON, fixed at construction so that each call of getBodyParameter can build the
   * body from it again.
   */
  private final String ticketJson;

  public PrivetCreateJobRequest(Context context, PrivetDevice privetDevice, CloudJobTicket ticket)
      throws CloudPrintRequestCreationException {
    super(context, RequestType.POST, "printer/createjob", privetDevice);
    Preconditions.checkNotNull(ticket);
    // Serializing here means a ticket that cannot be written as JSON fails while the request is
    // built, wrapped as a creation error.
    try {
      this.ticketJson = new JsonConversion().serialize(ticket);
    } catch (CloudPrintParsingException e) {
      throw new CloudPrintRequestCreationException(e);
    }
  }

  public static String getApiName() {
    return AbstractPrivetRequest.getApiName("printer/createjob");
  }

  @Override
  protected HttpBodyParameter getBodyParameter() {
    // A fresh stream is made on every call, so the body can be produced more than once. getBytes
    // uses the platform default charset, which is UTF-8 on Android.
    return new HttpBodyParameter("ticket", "application/json",
        new ByteArrayInputStream(ticketJson.getBytes()));
  }

  @Override
  protected Response<PrivetCreateJobResponse> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String responseString;
    try {
      // The whole body is read into a string first, because it is checked for an error answer and
      // then parsed a second time as a job.
      responseString = responseToString(response);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }
    Response<PrivetCreateJobResponse> failedResponse = parseFailedResponse(responseString);
    // An error answer from the printer is returned as the failed Response and never reaches
    // parseJob.
    if (failedResponse != null) {
      return failedResponse;
    }
    return new Response<PrivetCreateJobResponse>(ResponseResultCode.SUCCESS, "", new Date(),
        parseJob(responseString));
  }

  /**
   * Reads the job that a printer's createjob or submitdoc answer names; it must carry a job id.
   */
  static PrivetCreateJobResponse parseJob(String responseString)
      throws CloudPrintParsingException {
    PrivetCreateJobResponse job =
        new JsonConversion().parse(responseString, PrivetCreateJobResponse.class);
    // A body that parses but has no job id throws, instead of giving a success with a null id. The
    // submitdoc request reuses this check.
    if (job == null || job.getJobId() == null) {
      throw new CloudPrintParsingException("No job id in the response");
    }
    return job;
  }
}
