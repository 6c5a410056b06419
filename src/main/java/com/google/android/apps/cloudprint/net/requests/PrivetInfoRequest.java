/*
 * Queries a local Privet device's "info" API and stores the result on the PrivetDevice it was
 * given. The body is read into a string and logged. It is then checked by the base class's
 * parseFailedResponse for an error reply. Otherwise it is parsed into PrivetDeviceInfo, attached
 * to the device, and the same device object is returned in the Response.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDeviceInfo;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request for device information from the Privet device.
 */
public class PrivetInfoRequest extends AbstractPrivetRequest<PrivetDevice> {

  private static final String TAG = PrivetInfoRequest.class.getCanonicalName();

  /**
   * The caller's own object; processResponse mutates it by setting its info, so the caller sees
   * the change even without reading the Response.
   */
  private final PrivetDevice privetDevice;

  public PrivetInfoRequest(Context context, PrivetDevice privetDevice)
      throws CloudPrintRequestCreationException {
    super(context, RequestType.GET, "info", privetDevice);
    this.privetDevice = privetDevice;
  }

  @Override
  protected Response<PrivetDevice> processResponse(InputStream response) throws
      CloudPrintParsingException {
    String responseString;
    try {
      responseString = responseToString(response);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }

    // The full body is logged at verbose level.
    Log.v(TAG, "Privet info response: " + responseString);

    // A non-null result means the base class recognised an error body; it is returned unchanged
    // and the device is not touched.
    Response<PrivetDevice> parsedFailedResponse = parseFailedResponse(responseString);
    if (parsedFailedResponse != null) {
      return parsedFailedResponse;
    }

    JsonConversion jsonConversion = new JsonConversion();
    try {
      PrivetDeviceInfo privetDeviceInfo = jsonConversion.parse(responseString,
          PrivetDeviceInfo.class);

      // Called before the null check, so a null parse result is also passed to setPrivetInfo.
      privetDevice.setPrivetInfo(privetDeviceInfo);

      ResponseResultCode resultCode = ResponseResultCode.SUCCESS;
      String responseMessage = "";
      if (privetDeviceInfo == null) {
        resultCode = ResponseResultCode.FAILED;
        responseMessage = "Privet device info is null";
      }

      return new Response<PrivetDevice>(resultCode, responseMessage, new Date(), privetDevice);
    } catch (Exception e) {
      throw new CloudPrintParsingException(e);
    }
  }
}
