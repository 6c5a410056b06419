/*
 * Builds a POST request named "submit" that uploads a document to a printer. The printer ID,
 * title, content type and serialized cloud job ticket go in as name-value parameters, and the
 * document data goes in as a multipart "content" entry read through a ContentResolver. The reply
 * is scanned once for a success flag, a message and a job, then resolved three ways: success with
 * a job, an explicit failure, or a parsing exception. Ticket serialization and content lookup both
 * run when parameters are built, not in the constructor, so their failures surface there.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.ContentResolver;
import android.content.Context;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.MultipartEntry;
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
import java.util.Map;

/**
 * The PrintJobSubmitRequest class is responsible for creating a Google Cloud
 * Print submit request. It returns a Response object of success or failure.
 */
class PrintJobSubmitRequest extends AbstractCloudPrintRequest<PrintJob> {

  /**
   * Must be non-null and non-empty, as checked in the constructor.
   */
  private final String printerId;
  /**
   * Supplies the title and content type, used both as plain parameters and for the multipart
   * entry, plus the content itself.
   */
  private final Document document;
  private final CloudJobTicket ticket;
  /**
   * Kept so the document's content is opened only when stream parameters are built.
   */
  private final ContentResolver contentResolver;

  /**
   * @param context Application Context
   * @param sessionProvider SessionProvider used to authenticate this request
   * @param printerId ID of the printer that printing is occurring on
   * @param document The Document to be printed and its MIME type (to determine how to print it)
   * @param ticket The CJT to print with
   * @param contentResolver A ContentResolver to access the file's data
   * @throws CloudPrintRequestCreationException thrown by AbstractCloudPrintRequest
   */
  public PrintJobSubmitRequest(Context context,
      SessionProvider sessionProvider,
      String printerId, Document document, CloudJobTicket ticket,
      ContentResolver contentResolver) throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.POST, "submit");

    // Null arguments throw NullPointerException and an empty printer ID throws
    // IllegalArgumentException, all after the superclass constructor has run.
    Preconditions.checkNotNull(contentResolver);
    Preconditions.checkNotNull(document);
    Preconditions.checkNotNull(ticket);
    Preconditions.checkArgument(!Strings.isNullOrEmpty(printerId));

    this.contentResolver = contentResolver;
    this.printerId = printerId;
    this.document = document;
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
        // Each pass reads one token; a field name is followed by reading its value in the same
        // pass, and the loop ends at the top-level closing brace or end of input.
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
            // parse maps the nested object onto PrintJob and leaves the parser at that object's
            // end, so its inner fields never reach the checks above.
            job = jp.parse(PrintJob.class, null);
          }
        }
      } while (next != null && (jp.getCurrentName() != null || next != JsonToken.END_OBJECT));

    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    // Example: {"success":true} with no job falls through to the exception even though the server
    // reported success.
    Response<PrintJob> response2 = null;
    // Both tests compare Boolean objects by identity, which holds because autoboxed true and false
    // are the cached Boolean.TRUE and Boolean.FALSE.
    if (success == Boolean.TRUE && job != null) {
      // this is the good case, if we are successful, then we should have a job
      response2 = new Response<PrintJob>(ResponseResultCode.SUCCESS, message, new Date(),
          job);
    } else if (success == Boolean.FALSE) {
      // the other good case, if we have a failure, we expect a reason
      response2 = new Response<PrintJob>(ResponseResultCode.SERVER_RESPONSE_FAILURE, message,
          new Date(), job);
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

    nameValuePairs.put("printerid", printerId);
    // The title is sent here and also as the first MultipartEntry argument below.
    nameValuePairs.put("title", document.getTitle());
    nameValuePairs.put("contentType", document.getContentType());

    // Serialization failures become CloudPrintRequestCreationException, so building parameters
    // reports one exception type.
    JsonConversion jsonConversion = new JsonConversion();
    try {
      nameValuePairs.put("ticket",
          jsonConversion.serialize(this.ticket));
    } catch (CloudPrintParsingException e) {
      // Convert it to a CloudPrintRequestCreationException because we can't serialize
      // the CJT
      throw new CloudPrintRequestCreationException(e);
    }

    return nameValuePairs;
  }

  @Override
  protected Map<String, MultipartEntry> getStreamParameters()
      throws CloudPrintFileNotFoundException {
    // Starts from the superclass's map so any stream entries it supplies are kept.
    Map<String, MultipartEntry> streamParams = super.getStreamParameters();
    // getContent may throw CloudPrintFileNotFoundException, which leaves this method unchanged.
    MultipartEntry multipartEntry = new MultipartEntry(
        document.getTitle(), document.getContentType(),
        document.getContent(contentResolver));
    // The document data is always sent under the key "content", next to the name-value parameters.
    streamParams.put("content", multipartEntry);
    return streamParams;
  }
}
