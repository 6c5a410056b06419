/*
 * Sends a GET request named "invites" and decodes the reply's "invites" array into a list of
 * Invitation objects. It reads no success flag or message. Any reply that parses yields a SUCCESS
 * response with an empty message. I/O failures, and null-reference errors raised while parsing,
 * become CloudPrintParsingException.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The InvitationsRequest class is responsible for creating a Google Cloud Print
 * invites request.
 */
class InvitationsRequest extends AbstractCloudPrintRequest<List<Invitation>> {


  public InvitationsRequest(Context context,
      SessionProvider sessionProvider) throws CloudPrintRequestCreationException {
    super(context, sessionProvider, AbstractRequest.RequestType.GET, "invites");
  }

  @Override
  protected Response<List<Invitation>> processResponse(InputStream response)
      throws CloudPrintParsingException {
    // A null stream throws IllegalArgumentException here, not a parsing exception.
    Preconditions.checkArgument(response != null);

    JacksonFactory parser = new JacksonFactory();
    JsonParser jp;
    try {
      jp = parser.createJsonParser(response);
      // Moves the parser to the value of the first "invites" key; fields before it, including any
      // success flag, are skipped.
      jp.skipToKey("invites");

      @SuppressWarnings("unchecked")
      List<Invitation> decodedPrinters =
          (ArrayList<Invitation>) jp.parseArray(ArrayList.class, Invitation.class, null);
      return new Response<List<Invitation>>(ResponseResultCode.SUCCESS, "", new Date(),
          decodedPrinters);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    } catch (NullPointerException e) {
      // Rethrow as a parsing exception instead
      throw new CloudPrintParsingException(e);
    }
  }
}
