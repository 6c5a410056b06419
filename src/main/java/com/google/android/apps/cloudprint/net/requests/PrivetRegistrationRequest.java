/*
 * POSTs to a Privet device's "register" API to carry out one registration step. The caller picks
 * an Action, which is sent as "action" together with the account name as "user". processResponse
 * reads the body and returns the base class's failure response if it recognises an error.
 * Otherwise it parses the body into PrivetRegistrationResponse and reports SUCCESS. The error
 * mapping is overridden so that "pending_user_action" gets its own result code.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.accounts.Account;
import android.content.Context;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetErrorResponse;
import com.google.android.apps.cloudprint.data.privet.PrivetRegistrationResponse;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request for registration related activities from a Privet device.
 */

public class PrivetRegistrationRequest extends AbstractPrivetRequest<PrivetRegistrationResponse> {

  /**
   * Each constant carries the string sent as the "action" parameter; for example GET_CLAIM_TOKEN
   * sends "getClaimToken".
   */
  public enum Action {
    START("start"),
    GET_CLAIM_TOKEN("getClaimToken"),
    CANCEL("cancel"),
    COMPLETE("complete");

    private final String action;

    Action(String action) {
      this.action = action;
    }

    public String getAction() {
      return action;
    }
  }

  private final Action action;
  /**
   * Only its name is used, as the "user" parameter. It is not null-checked, so a null account
   * fails only when the parameters are built.
   */
  private final Account account;

  public PrivetRegistrationRequest(Context context, Account account, PrivetDevice privetDevice,
      Action action) throws CloudPrintRequestCreationException {
    super(context, RequestType.POST, "register", privetDevice);
    Preconditions.checkNotNull(action);
    this.action = action;
    this.account = account;
  }

  /**
   * Static, so the API name can be read without building a request; it delegates to the base
   * helper with "register".
   */
  public static String getApiName() {
    return AbstractPrivetRequest.getApiName("register");
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    parameters.put("action", action.getAction());
    parameters.put("user", account.name);
    return parameters;
  }

  @Override
  protected Response<PrivetRegistrationResponse> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String responseString;
    try {
      responseString = responseToString(response);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    Response<PrivetRegistrationResponse> parseFailedResponse = parseFailedResponse(responseString);
    if (parseFailedResponse != null) {
      return parseFailedResponse;
    }

    JsonConversion jsonConversion = new JsonConversion();
    // The parsed object is returned under SUCCESS without a null check, and exceptions from parse
    // are not wrapped here.
    PrivetRegistrationResponse registrationResponse = jsonConversion.parse(responseString,
        PrivetRegistrationResponse.class);

    return new Response<PrivetRegistrationResponse>(ResponseResultCode.SUCCESS, "", new Date(),
        registrationResponse);

  }

  @Override
  protected ResponseResultCode getPrivetErrorResponseResultCode(
      PrivetErrorResponse privetErrorResponse) {
    // Only "pending_user_action" is mapped here. Any other error string, or a null error, falls
    // through to the base mapping, since equals on a literal is false for null.
    String error = privetErrorResponse.getError();
    if ("pending_user_action".equals(error)) {
      return ResponseResultCode.PRIVET_REGISTER_PENDING_USER_ACTION;
    }
    return super.getPrivetErrorResponseResultCode(privetErrorResponse);
  }
}
