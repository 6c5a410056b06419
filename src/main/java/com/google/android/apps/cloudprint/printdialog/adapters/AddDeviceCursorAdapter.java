/*
 * Lists pending devices as two-line rows with an icon. Each item holds either a local privet
 * device or a printer invitation. Rows come from the cursor through AbstractGcpCursorAdapter, and
 * onBindViewHolder binds each one according to the kind of item it holds. Clicks go to the given
 * listener. No multi-choice listener is passed, so rows have no selection mode and only the plain
 * click handler is set.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PendingDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;
import com.google.common.base.Strings;

public class AddDeviceCursorAdapter extends AbstractGcpCursorAdapter<PendingDevice> {

  private static final String TAG = AddDeviceCursorAdapter.class.getCanonicalName();
  /**
   * Layout and view ids that GcpDeviceHolder uses to find the title, subtitle and icon views.
   */
  private static final int LAYOUT_ID = R.layout.two_row_with_icon_layout;
  private static final int ICON_ID = R.id.icon;
  private static final int TITLE_ID = R.id.title;
  private static final int SUBTITLE_ID = R.id.subtitle;

  /**
   * May be null, in which case rows get no click handler.
   */
  private AdapterItemClickListener<PendingDevice> clickListener;

  public AddDeviceCursorAdapter(
      Account account,
      Context context,
      Cursor cursor,
      Converter converter,
      AdapterItemClickListener clickListener) {
    // Passes a null multi-choice listener, so long clicks are not handled and selection mode is
    // never entered.
    super(account, context, cursor, converter, null);
    this.clickListener = clickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT_ID, viewGroup, false);
    GcpDeviceHolder viewHolder = new GcpDeviceHolder(v);
    // Listeners are set once per holder. They read the holder's position when clicked, so they
    // stay correct after the holder is rebound.
    maybeSetOnClickListener(viewHolder, clickListener);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PendingDevice pendingDevice = getItem(position);

    // The privet device is checked first, so an item holding both kinds is shown as a local
    // device.
    if (pendingDevice.hasPrivetDevice()) {
      PrivetDevice privetDevice = pendingDevice.getPrivetDevice();
      ColorableDrawable icon = ColorableDrawable.PRINTER_LOCAL;
      String title = getPrivetTitle(privetDevice);
      String subtitle = getPrivetSubtitle(getContext(), privetDevice);
      bindView(viewHolder, icon, title, subtitle);
    } else if (pendingDevice.hasInvitation()) {
      Invitation invitation = pendingDevice.getInvitation();
      ColorableDrawable icon = ColorableDrawable.PRINTER_SHARED;
      String title = getInvitationTitle(invitation);
      String subtitle = getInvitationSubtitle(getContext(), invitation);
      bindView(viewHolder, icon, title, subtitle);
    } else {
      // Nothing is bound on this path, so a recycled view keeps whatever text and icon it showed
      // before.
      Log.e(AddDeviceCursorAdapter.TAG, "Could not create pending device from cursor");
    }
  }

  private void bindView(
      RecyclerView.ViewHolder viewHolder,
      ColorableDrawable icon,
      String title,
      String subtitle) {

    // This cast holds because onCreateViewHolder always creates a GcpDeviceHolder.
    GcpDeviceHolder holder = (GcpDeviceHolder) viewHolder;

    TextView titleView = holder.getTitleView();
    titleView.setText(title);

    TextView subtitleView = holder.getSubtitleView();
    subtitleView.setText(subtitle);

    ImageView iconView = holder.getInfoIcon();
    ImageViewUtils.setImage(getContext().getResources(), iconView, icon);
  }

  private String getPrivetTitle(PrivetDevice privetDevice) {
    // Prefers the name from the device's privet info. A missing info object, or a null or empty
    // name, falls back to the service name.
    boolean isPrivetNamePresent =
        null != privetDevice.getPrivetInfo()
            && !Strings.isNullOrEmpty(privetDevice.getPrivetInfo().getName());
    return isPrivetNamePresent
        ? privetDevice.getPrivetInfo().getName()
        : privetDevice.getServiceName();
  }

  private String getPrivetSubtitle(Context context, PrivetDevice privetDevice) {
    // The resource label directly followed by the host address, a colon and the port. No space is
    // added after the label, so any separator must come from the resource text.
    String invitationInfo =
        new StringBuilder()
            .append(context.getResources().getString(R.string.privet_device_address))
            .append(privetDevice.getHostAddress())
            .append(":")
            .append(privetDevice.getPort())
            .toString();

    return invitationInfo;
  }

  private String getInvitationTitle(Invitation invitation) {
    // Uses the invited printer's name as the row title.
    return invitation.getPrinter().getName();
  }

  private String getInvitationSubtitle(Context context, Invitation invitation) {
    // The resource label directly followed by the sender's email, with no separator added.
    return new StringBuilder()
        .append(context.getResources().getString(R.string.invitation_invited_by))
        .append(invitation.getSender().getEmail())
        .toString();
  }

  /**
   * Looks up the three child views once, when the holder is created, so binding only sets their
   * content.
   */
  private static class GcpDeviceHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView infoIcon;

    public GcpDeviceHolder(View v) {
      super(v);
      titleView = (TextView) v.findViewById(AddDeviceCursorAdapter.TITLE_ID);
      subtitleView = (TextView) v.findViewById(AddDeviceCursorAdapter.SUBTITLE_ID);
      infoIcon = (ImageView) v.findViewById(AddDeviceCursorAdapter.ICON_ID);
    }

    public TextView getTitleView() {
      return titleView;
    }

    public TextView getSubtitleView() {
      return subtitleView;
    }

    public ImageView getInfoIcon() {
      return infoIcon;
    }
  }
}
