/*
 * Builds a POST to the Cloud Print API that either grants or revokes access to one printer, then
 * reads back whether the server accepted it. The constructor picks the "share" or "unshare"
 * endpoint from the entry's role. getNameValuePairParameters adds the printer id and either a
 * public flag or a scope and role to the base parameters. processResponse scans the returned JSON
 * for its top-level success and message fields and wraps them in a Response.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.AclEntry;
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
 * Represents a request to the <a href="https://developers.google.com/cloud-print/docs
 * /appInterfaces">Cloud Print API</a> to share or unshare a printer. Upon success or failure,
 * a {@link Response} object will be returned
 * containing a success message or information about the failure.
 */
public class SharePrinterRequest extends AbstractCloudPrintRequest<Void> {
  private final AclEntry aclEntry;
  private final String printerId;

  public SharePrinterRequest(Context context, SessionProvider sessionProvider,
                             String printerId, AclEntry aclEntry)
      throws CloudPrintRequestCreationException {
    // The endpoint is chosen before the null checks below run, because the superclass constructor
    // must come first. For a PUBLIC entry with no role, isShare(null) is true, so the request goes
    // to "share".
    super(context, sessionProvider, AbstractRequest.RequestType.POST,
        getRelativeUrl(aclEntry.getRole()));
    Preconditions.checkNotNull(printerId);
    Preconditions.checkNotNull(aclEntry);
    // A PUBLIC entry needs no scope or role, because only the public flag is sent for it. Every
    // other entry must name both.
    if (aclEntry.getType() != AclEntry.AclType.PUBLIC) {
      Preconditions.checkNotNull(aclEntry.getScopeId());
      Preconditions.checkNotNull(aclEntry.getRole());
    }
    this.printerId = printerId;
    this.aclEntry = aclEntry;
  }

  private static String getRelativeUrl(AclEntry.AclRole role)
      throws CloudPrintRequestCreationException {
    // Any role other than NONE counts as a share. For example, NONE maps to "unshare" and every
    // other role, including null, maps to "share".
    return isShare(role) ? "share" : "unshare";
  }

  private static boolean isShare(AclEntry.AclRole role)
      throws CloudPrintRequestCreationException {
    return (role != AclEntry.AclRole.NONE);
  }

  @Override
  protected Response<Void> processResponse(InputStream response)
      throws CloudPrintParsingException {
    JacksonFactory factory = new JacksonFactory();
    Boolean success = null;
    String message = null;
    try {
      JsonParser parser = factory.createJsonParser(response);
      JsonToken token;
      // Walks through the tokens. On each field name it steps to the value and records "success"
      // and "message" wherever they appear.
      do {
        token = parser.nextToken();
        if (token == JsonToken.FIELD_NAME) {
          token = parser.nextToken();
          if (parser.getCurrentName().equals("success")) {
            // A success flag of false, or a value of any other type, is stored as false.
            success = (token == JsonToken.VALUE_TRUE);
          } else if (parser.getCurrentName().equals("message")) {
            message = parser.getText();
          }
        }
      } while (token != null
          && (parser.getCurrentName() != null || token != JsonToken.END_OBJECT));
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    } catch (NullPointerException e) {
      throw new CloudPrintParsingException(e);
    }
    // Boxing true always yields the shared Boolean.TRUE, so this reference test works. A missing
    // success field leaves the value null and gives SERVER_RESPONSE_FAILURE.
    return new Response<Void>(success == Boolean.TRUE
        ? ResponseResultCode.SUCCESS : ResponseResultCode.SERVER_RESPONSE_FAILURE,
        message, new Date(), null);
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("printerid", printerId);
    // A public share sends only the printer id and public=true. An unshare sends the printer id
    // and scope with no role, and a share also sends the role string.
    if (aclEntry.getType() == AclEntry.AclType.PUBLIC) {
      parameters.put("public", "true");
    } else {
      parameters.put("scope", aclEntry.getScopeId());
      if (isShare(aclEntry.getRole())) {
        parameters.put("role", aclEntry.getRole().getRole());
      }
    }
    return parameters;
  }
}
