/*
 * POSTs a document's bytes, with its content type, to a Privet printer's "printer/submitdoc" API,
 * naming the client and the job, and the job id of an earlier createjob when there is one. The
 * result is the printer's job id.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.HttpBodyParameter;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request sending a document to a Privet printer.
 */
public class PrivetSubmitDocRequest extends AbstractPrivetRequest<String> {

  private final Document document;
  private final String jobId;

  public PrivetSubmitDocRequest(Context context, PrivetDevice privetDevice, Document document,
      String jobId) throws CloudPrintRequestCreationException {
    super(context, RequestType.POST, "printer/submitdoc", privetDevice);
    // checkNotNull returns its argument, so the check and the assignment are one step. jobId is
    // not checked because it is optional.
    this.document = Preconditions.checkNotNull(document);
    this.jobId = jobId;
  }

  public static String getApiName() {
    return AbstractPrivetRequest.getApiName("printer/submitdoc");
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    // Starts from the base class's parameters and adds to them, so any parameters the base sets
    // are kept.
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("client_name", "android-app");
    // A document without a title is sent with an empty job_name rather than leaving the name out.
    parameters.put("job_name", Strings.nullToEmpty(document.getTitle()));
    // job_id is sent only for a non-empty id. A submission with jobId null or "" omits it.
    if (!Strings.isNullOrEmpty(jobId)) {
      parameters.put("job_id", jobId);
    }
    return parameters;
  }

  @Override
  protected HttpBodyParameter getBodyParameter() throws CloudPrintFileNotFoundException {
    // Unlike job_name, the body's name uses the title without turning null into empty. The content
    // stream is opened from the context's ContentResolver on each call.
    return new HttpBodyParameter(document.getTitle(), document.getContentType(),
        document.getContent(getContext().getContentResolver()));
  }

  @Override
  protected Response<String> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String responseString;
    try {
      responseString = responseToString(response);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }
    Response<String> failedResponse = parseFailedResponse(responseString);
    if (failedResponse != null) {
      return failedResponse;
    }
    // The answer is parsed the same way as a createjob answer, so a body without a job id throws
    // CloudPrintParsingException rather than returning success. Only the id is kept.
    return new Response<String>(ResponseResultCode.SUCCESS, "", new Date(),
        PrivetCreateJobRequest.parseJob(responseString).getJobId());
  }
}
