/*
 * Renders discovered Privet devices as list rows showing the service name and host:port. A
 * register button appears only for devices whose fetched info reports support for the registration
 * API. A click on that button looks the device up again by its row position and hands it to the
 * listener given at construction. Rows are recycled when the list passes one back, and each bind
 * resets the button's visibility and click handler.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.net.requests.PrivetRegistrationRequest;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Adapter listing discovered Privet devices.
 * Each record shows the service name, the host address and, if supported, a register button.
 */
public class PrivetDeviceListAdapter extends ArrayAdapter<PrivetDevice> {

  private static final int LAYOUT_ID = R.layout.privet_device;
  private static final int SERVICE_NAME_VIEW_ID = R.id.service_name;
  private static final int HOST_VIEW_ID = R.id.host_address;
  /**
   * Receives register clicks; the constructor requires it to be non-null.
   */
  private final PrivetRegistrationListener registrationListener;

  public PrivetDeviceListAdapter(Context context, List<PrivetDevice> objects,
      PrivetRegistrationListener registrationListener) {
    super(context, LAYOUT_ID, objects);
    Preconditions.checkNotNull(objects);
    Preconditions.checkNotNull(registrationListener);
    this.registrationListener = registrationListener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = null;
    // An out-of-range position yields a null view rather than an exception.
    if (position >= 0 && position < getCount()) {
      view = createOrReuseView(convertView);

      PrivetDevice privetDevice = getItem(position);

      TextView serviceNameView = (TextView) view.findViewById(SERVICE_NAME_VIEW_ID);
      serviceNameView.setText(privetDevice.getServiceName());

      TextView hostAddressView = (TextView) view.findViewById(HOST_VIEW_ID);
      // Host and port are joined with a colon, with the port appended as its number.
      hostAddressView.setText(privetDevice.getHostAddress() + ":" + privetDevice.getPort());

      // Show/hide registration button
      boolean isRegisterApiAvailable = privetDevice.getPrivetInfo() != null &&
          privetDevice.getPrivetInfo().isSupportedApi(PrivetRegistrationRequest.getApiName());

      // Devices whose info has not arrived yet (null info) count as unsupported, so the button
      // stays hidden until an info update triggers a rebind.
      Button registerBtn = (Button) view.findViewById(R.id.register);
      registerBtn.setVisibility(isRegisterApiAvailable ? View.VISIBLE : View.GONE);
      // The handler is cleared for unsupported devices so that a recycled row cannot keep the
      // click handler of a device it showed before.
      registerBtn.setOnClickListener(isRegisterApiAvailable ? new OnRegisterClickListener(position) : null);
    }
    return view;
  }

  private View createOrReuseView(View convertView){
    View view = convertView;
    if(view==null){
      LayoutInflater viewInflater =
          (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated with no parent, so the layout_ attributes on the row layout's root are not
      // applied.
      view = viewInflater.inflate(LAYOUT_ID, null);
    }
    return view;
  }

  /**
   * Captures the position rather than the device, so a click resolves whichever item sits at that
   * position when it is clicked.
   */
  private class OnRegisterClickListener implements View.OnClickListener {
    private final int position;

    public OnRegisterClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      registrationListener.onRegister(getItem(position));
    }
  }

  public interface PrivetRegistrationListener {
    void onRegister(PrivetDevice privetDevice);
  }
}
