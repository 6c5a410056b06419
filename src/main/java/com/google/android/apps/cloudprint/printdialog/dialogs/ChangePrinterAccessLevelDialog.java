/*
 * Shows a single-choice dialog for picking private or public access to a printer, with a note
 * about public sharing that is visible only while public is selected. The starting value travels
 * in the fragment arguments. onCreate reads it from there, or from saved state on re-creation, and
 * onSaveInstanceState writes the current choice back under the same key. The choice lives in the
 * isPublic field, which list clicks update and the public getter exposes once the shared button
 * listener fires. onStart then clears minimum heights up the view tree so the dialog can shrink to
 * fit the screen.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.printdialog.views.CheckableRelativeLayout;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Shows modal dialog asking for new printer access level.
 */
public class ChangePrinterAccessLevelDialog extends AbstractCloudPrintDialog  {

  /**
   * Supported levels of printer access.
   * Note: the list index is the position of the entry in the dialog list.
   */
  private static final List<Boolean> PRINTER_IS_PUBLIC_LEVELS = Lists.newArrayList(false, true);

  /**
   * Key used both for the factory arguments and for saved instance state; the class-name prefix
   * keeps it apart from other classes' keys in a bundle.
   */
  private static final String IS_PUBLIC_KEY = ChangePrinterAccessLevelDialog.class.getCanonicalName()
      + ".isPublic";

  /**
   * Holds the pending, not-yet-applied choice: it starts from the arguments or saved state and
   * changes on every list click.
   */
  private boolean isPublic;
  private AccessLevelListAdapter listAdapter;
  private TextView textView;
  /**
   * Creates an instance of the ChangePrinterAccessLevelDialog.
   *
   * @param isPublic Printer public status
   * @return the created ChangePrinterAccessLevelDialog instance
   */
  public static ChangePrinterAccessLevelDialog createInstance(boolean isPublic) {
    Bundle extras = new Bundle();
    extras.putBoolean(IS_PUBLIC_KEY, isPublic);

    ChangePrinterAccessLevelDialog changePermissionDialog = new ChangePrinterAccessLevelDialog();
    changePermissionDialog.setArguments(extras);

    return changePermissionDialog;
  }

  public boolean isPublic() {
    return isPublic;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Checked before super.onCreate, so a dialog built without createInstance fails at once, even
    // on restore when the arguments would not otherwise be read.
    Preconditions.checkNotNull(getArguments(), "Missing isPublic bundle parameter");
    super.onCreate(savedInstanceState);

    // Saved state wins over the arguments, so after a re-creation the user's last click is
    // restored rather than the initial value.
    isPublic = savedInstanceState == null ? getArguments().getBoolean(IS_PUBLIC_KEY) :
        savedInstanceState.getBoolean(IS_PUBLIC_KEY);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    textView = createCustomView();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // The list index is also the row position: false maps to 0 (private) and true maps to 1
    // (public), so the current value selects its own row.
    int selectedIndex = PRINTER_IS_PUBLIC_LEVELS.indexOf(isPublic);
    listAdapter = new AccessLevelListAdapter(getActivity(), PRINTER_IS_PUBLIC_LEVELS);
    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // which is the clicked row index, mapped back through the same list; tapping row 1 sets
        // isPublic to true and shows the note.
        isPublic = PRINTER_IS_PUBLIC_LEVELS.get(which);
        updateDisclaimerTextViewVisibility(textView, isPublic);
      }
    };
    AlertDialog dialog =
        builder
            .setTitle(R.string.manage_acl_permission)
            .setView(textView)
            .setSingleChoiceItems(listAdapter, selectedIndex, clickListener)
            .setPositiveButton(R.string.apply, getClickListener())
            .setNegativeButton(R.string.cancel, getClickListener())
            .create();

    // The text view starts visible, so without this step a private printer would show the
    // public-sharing note until the first click.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        updateDisclaimerTextViewVisibility(textView, isPublic);
      }
    });
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Done after super.onStart(), once the dialog is shown and the text view has parents to walk
    // up.
    clearMinimumHeightFromViewHierarchy(textView);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBoolean(IS_PUBLIC_KEY, isPublic);
  }

  private void updateDisclaimerTextViewVisibility(TextView textView, boolean isPublic) {
    // GONE rather than INVISIBLE, so the hidden note takes no space in the dialog.
    textView.setVisibility(isPublic ? View.VISIBLE : View.GONE);
  }

  /** Creates a disclaimer text view as an alert dialog custom view.
   */
  private TextView createCustomView() {
    TextView textView = new TextView(getActivity());
    textView.setText(R.string.acl_public_share_note);
    textView.setClickable(false);
    textView.setTextAppearance(getActivity(), R.style.TextAppearanceSmall);
    // getDimension returns pixels as a float and the cast truncates it; sides get twice this
    // padding, the top none and the bottom one unit.
    int padding = (int) getResources().getDimension(R.dimen.Padding);
    textView.setPadding(2 * padding, 0, 2 * padding, padding);
    return textView;
  }

  /** Clears minimum height from all parents view of the dialog in order to allow controls to
   * fit current screen size.
   */
  private void clearMinimumHeightFromViewHierarchy(View v) {
    // Climbs from v, zeroing each ancestor's minimum height but not v's own, and stops at a null
    // parent or a ViewParent that is not a View.
    View current = v;
    do {
      ViewParent parent = current.getParent();
      if (parent != null) {
        try {
          current = (View) parent;
        } catch (ClassCastException cce) {
          break;
        }
        current.setMinimumHeight(0);
      } else {
        break;
      }
    } while(true);

    // current is the topmost View reached, so one layout request there re-measures the whole
    // chain.
    current.requestLayout();
  }

  /**
   * A custom adapter for the access level list.
   */
  private static final class AccessLevelListAdapter extends ArrayAdapter<Boolean> {
    private static final int LAYOUT_ID = R.layout.acl_printer_access_level_select_entry;
    private static final int TITLE_ID = R.id.title;
    private static final int SUBTITLE_ID = R.id.subtitle;

    public AccessLevelListAdapter(Context context, List<Boolean> objects) {
      super(context, LAYOUT_ID, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        // Inflates only when there is no recycled row, and passes false so the list, not the
        // inflater, attaches the row.
        convertView = LayoutInflater.from(getContext()).inflate(LAYOUT_ID, parent, false);
      }
      final CheckableRelativeLayout layout = (CheckableRelativeLayout) convertView;
      // The listener is replaced on every bind, so a recycled row drives only its own radio
      // button.
      layout.setOnCheckedChangeListener(new CheckableRelativeLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CheckableRelativeLayout layout, boolean isChecked) {
          ((RadioButton) layout.findViewById(R.id.radio_button_view)).setChecked(isChecked);
        }
      });

      ((RadioButton) layout.findViewById(R.id.radio_button_view)).setChecked(layout.isChecked());

      // Row texts come from the item value, so the order of the list alone decides which row reads
      // as public.
      final Boolean isPublic = getItem(position);
      int titleResourceId =
          isPublic ? R.string.acl_printer_access_level_public_title
              : R.string.acl_printer_access_level_private_title;
      ((TextView) convertView.findViewById(TITLE_ID)).setText((titleResourceId));
      int subtitleResourceId = isPublic
          ? R.string.acl_printer_access_level_public_subtitle
          : R.string.acl_printer_access_level_private_subtitle;
      ((TextView) convertView.findViewById(SUBTITLE_ID)).setText((subtitleResourceId));
      return convertView;
    }
  }
}
