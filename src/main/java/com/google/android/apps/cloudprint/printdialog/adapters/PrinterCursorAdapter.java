/*
 * Shows a cursor of printers as rows of a single kind, each with an icon, a name, an optional
 * description line and an optional info icon. onBindViewHolder takes the decoded printer from the
 * superclass and hands it to bindView, which can also be called directly with any printer or with
 * null. The description text comes from quota, description or ownership data through
 * PrinterDisplayHelper, and inactive printers are drawn faded. Clicks go to the listener given at
 * construction.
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
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;
import com.google.common.base.Strings;

/**
 * Cursor adapter for displaying {@link com.google.android.apps.cloudprint.data.Printer} instances.
 */
public class PrinterCursorAdapter extends AbstractGcpCursorAdapter<Printer> {

  private static final String TAG = PrinterCursorAdapter.class.getCanonicalName();

  private AdapterItemClickListener clickListener;
  /**
   * Set once; it decides whether the info icon shows on every row.
   */
  private final boolean displayInfoIcon;

  /**
   * Constructs a new printer cursor adapter.
   *
   * @param account the account, cannot be null
   * @param context the context, cannot be null
   * @param cursor the cursor, may be null
   * @param converter the printer converter, cannot be null
   * @param displayInfoIcon display the Info icon, if true
   */
  public PrinterCursorAdapter(
      Account account,
      Context context,
      Cursor cursor,
      Converter converter,
      boolean displayInfoIcon,
      AdapterItemClickListener listener) {
    super (account, context, cursor, converter, null);
    this.displayInfoIcon = displayInfoIcon;
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.printer, viewGroup, false);
    GcpPrinterHolder viewHolder = new GcpPrinterHolder(view);
    // Every row can be clicked, since the adapter has only one view type.
    maybeSetOnClickListener(viewHolder, clickListener);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Printer printer = getItem(position);
    bindView(viewHolder, printer);
  }

  /**
   * Casts to GcpPrinterHolder, so it accepts only holders created by this adapter. For a null
   * printer it clears only the name and description texts.
   */
  public void bindView(RecyclerView.ViewHolder viewHolder, Printer printer) {
    GcpPrinterHolder vHolder = (GcpPrinterHolder) viewHolder;

    TextView printerNameView = vHolder.getPrinterNameView();
    TextView printerDescriptionView = vHolder.getPrinterDescriptionView();
    ImageView printerIcon = vHolder.getPrinterIcon();
    ImageView infoIcon = vHolder.getInfoIcon();

    ImageViewUtils.setImage(
        getContext().getResources(), infoIcon, ColorableDrawable.IC_ABOUT);

    // Visibility is set on every bind; GONE takes the icon out of the layout rather than leaving
    // an empty gap.
    infoIcon.setVisibility(displayInfoIcon ? View.VISIBLE : View.GONE);

    Log.d(TAG + " Bind View:", printerNameView.getText().toString());
    if (printer == null) {
      printerNameView.setText("");
      printerDescriptionView.setText("");
    } else {
      ImageViewUtils.setImage(
          getContext().getResources(), printerIcon,
          PrinterDisplayHelper.getPrinterIcon(printer, getAccount()));
      printerNameView.setText(printer.getName());

      String printerDescriptionText = null;
      int printerDescriptionTextAppearanceId = R.style.TextAppearanceSmall;
      // Quota text in the warning style appears only when quota is enabled and the account name
      // differs from the printer's owner id. Otherwise special-purpose printers show their own
      // description and all other printers show an owner string.
      if (printer.isQuotaEnabled() && !getAccount().name.equals(printer.getOwnerId())) {
        printerDescriptionText = PrinterDisplayHelper.getPrinterQuota(
            printer, getContext().getResources());
        printerDescriptionTextAppearanceId = R.style.TextAppearanceSmallWarning;
      } else if (PrinterDisplayHelper.isSpecialPurposePrinter(printer)) {
        printerDescriptionText = printer.getDescription();
      } else {
        printerDescriptionText = PrinterDisplayHelper.getPrinterOwnerString(
            printer, getAccount(), getContext().getResources());
      }
      printerDescriptionView.setText(printerDescriptionText);
      // Style and visibility are reset on every bind because a recycled row may still carry a
      // previous printer's warning style or hidden state.
      printerDescriptionView.setTextAppearance(getContext(),
          printerDescriptionTextAppearanceId);
      // A null or empty description hides the line completely instead of leaving a blank gap.
      printerDescriptionView.setVisibility(
          Strings.isNullOrEmpty(printerDescriptionText) ? View.GONE : View.VISIBLE);

      float opacity = getPrinterOpacity(printer);
      printerNameView.setAlpha(opacity);
      printerDescriptionView.setAlpha(opacity);
      // The icon is given the opacity directly, like the other views.
      printerIcon.setAlpha(opacity);
      infoIcon.setAlpha(opacity);
    }
  }

  /**
   * Active printers are fully opaque; every other printer is drawn at 0.3 alpha.
   */
  public float getPrinterOpacity(Printer printer) {
    return PrinterDisplayHelper.isPrinterActive(printer) ? 1.0f : 0.3f;
  }

  /**
   * Looks up the four row views once at creation, so binding does no view searches.
   */
  private static class GcpPrinterHolder extends RecyclerView.ViewHolder {
    private final TextView printerNameView;
    private final TextView printerDescriptionView;
    private final ImageView printerIcon;
    private final ImageView infoIcon;

    public GcpPrinterHolder(View view) {
      super(view);
      printerNameView = (TextView) view.findViewById(R.id.printer_name);
      printerDescriptionView = (TextView) view.findViewById(R.id.printer_description);
      printerIcon = (ImageView) view.findViewById(R.id.printer_icon);
      infoIcon = (ImageView) view.findViewById(R.id.info_icon);
    }

    public TextView getPrinterNameView() {
      return printerNameView;
    }

    public TextView getPrinterDescriptionView() {
      return printerDescriptionView;
    }

    public ImageView getPrinterIcon() {
      return printerIcon;
    }

    public ImageView getInfoIcon() {
      return infoIcon;
    }
  }
}
