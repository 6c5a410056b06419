/*
 * GETs a Privet device's "capabilities" API. An error body becomes the base class's failed
 * Response; otherwise the body is parsed as the device's Cloud Device Description, set on the
 * device, and the same device is returned.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Request for the capabilities of a Privet device.
 */
public class PrivetCapabilitiesRequest extends AbstractPrivetRequest<PrivetDevice> {

  private final PrivetDevice privetDevice;

  public PrivetCapabilitiesRequest(Context context, PrivetDevice privetDevice)
      throws CloudPrintRequestCreationException {
    super(context, RequestType.GET, "capabilities", privetDevice);
    this.privetDevice = privetDevice;
  }

  public static String getApiName() {
    return AbstractPrivetRequest.getApiName("capabilities");
  }

  @Override
  protected Response<PrivetDevice> processResponse(InputStream response)
      throws CloudPrintParsingException {
    String responseString;
    try {
      responseString = responseToString(response);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    }
    Response<PrivetDevice> failedResponse = parseFailedResponse(responseString);
    if (failedResponse != null) {
      return failedResponse;
    }
    CloudDeviceDescription cdd =
        new JsonConversion().parse(responseString, CloudDeviceDescription.class);
    if (cdd == null || cdd.getPrinter() == null) {
      return createFailedResponse(ResponseResultCode.PARSING_FAILED, "No printer capabilities");
    }
    privetDevice.setCdd(cdd);
    return new Response<PrivetDevice>(ResponseResultCode.SUCCESS, "", new Date(), privetDevice);
  }
}
