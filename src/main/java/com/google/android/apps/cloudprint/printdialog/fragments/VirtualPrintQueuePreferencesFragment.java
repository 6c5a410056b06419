/*
 * Preferences screen for the virtual print queue feature of one account. On creation it turns off
 * the promo notification, optionally restarts the notification service, and inflates the XML
 * preferences. It then adds a learn-more row plus two per-account checkboxes (notifications and
 * proximity) in code. Turning proximity on is refused with a toast when Bluetooth is off or
 * unsupported; any accepted change starts or stops the BLE proximity service and restarts the
 * notification service.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.services.BleProximityService;
import com.google.android.apps.cloudprint.printdialog.services.NotificationIntentService;
import com.google.android.apps.cloudprint.printdialog.services.OnTheGoPromoNotificationResponseHandlerService;
import com.google.android.apps.cloudprint.utils.BluetoothUtils;

/**
 * Fragment showing the preferences for the Virtual Print Queue.
 */
public class VirtualPrintQueuePreferencesFragment extends AbstractAccountPreferencesFragment {

  /**
   * Creates the fragment with the account attached through the base class's putAccount.
   */
  public static VirtualPrintQueuePreferencesFragment newInstance(Account account) {
    return putAccount(new VirtualPrintQueuePreferencesFragment(), account);
  }

  @Override
  protected CharSequence getTitle() {
    return getResources().getText(R.string.title_virtual_print_queue_feature);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Make sure the promo notification is not active anymore.
    OnTheGoPromoNotificationResponseHandlerService.setPromoNeeded(account, getActivity(), false);
    /*
     * If this fragment was opened from the learn more button of a notification then
     * make sure a notification with a learn more link is shown.
     */
    if (IntentParameterExtractor.extractOnTheGoLearnMore(getArguments())) {
      NotificationIntentService.startService(getActivity(), account);
    }

    // The XML must be inflated before setupPreferences, which looks up the options category in it.
    // With readAgain false, setDefaultValues writes the XML defaults only the first time, and it
    // does not cover the checkboxes added in code.
    addPreferencesFromResource(R.xml.virtual_print_queue_preferences);
    PreferenceManager.setDefaultValues(getActivity(), R.xml.virtual_print_queue_preferences, false);
    setupPreferences();
  }

  /**
   * Setup the Preference Screen.
   */
  private void setupPreferences() {
    LearnMorePreference learnMorePreference = new LearnMorePreference(getActivity());
    getPreferenceScreen().addPreference(learnMorePreference);

    PreferenceCategory optionsCategory = getOptionsCategory();

    // If the XML has no options category, the screen gets only the learn-more row and no
    // checkboxes.
    if (optionsCategory != null) {
      CheckBoxPreference notificationsPreference = new CheckBoxPreference(getActivity());
      // Keys include the account, so each account stores its own settings; notifications default
      // to on.
      notificationsPreference
          .setKey(Constants.getVirtualPrintQueueNotificationEnabledPreferenceKey(account));
      notificationsPreference.setDefaultValue(true);
      notificationsPreference.setTitle(getText(R.string.title_virtual_print_queue_notifications));
      notificationsPreference.setSummary(getText(R.string.desc_virtual_print_queue_notifications));

      optionsCategory.addPreference(notificationsPreference);

      CheckBoxPreference proximityPreference = new CheckBoxPreference(getActivity());
      proximityPreference.setKey(Constants.getProximityPreferenceKey(account));
      proximityPreference.setTitle(getText(R.string.title_proximity_feature));
      proximityPreference.setSummary(getText(R.string.desc_proximity_feature));
      // The listener can veto a change, so the stored value is only written when the listener
      // accepts it.
      proximityPreference.setOnPreferenceChangeListener(new OnProximityPreferenceChangeListener());

      optionsCategory.addPreference(proximityPreference);
    }
  }

  private class OnProximityPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      Context context = preference.getContext();

      // Only a switch to on while Bluetooth is off is refused; returning false leaves the box
      // unchecked and nothing stored. The toast tells apart a device without Bluetooth from one
      // with Bluetooth merely turned off.
      if ((Boolean) newValue == Boolean.TRUE && !BluetoothUtils.isBluetoothEnabled()) {
        if (!BluetoothUtils.isBluetoothSupported()) {
          toastError(context, R.string.proximity_enable_bluetooth_unsupported_message);
        } else {
          toastError(context, R.string.proximity_enable_bluetooth_disabled_message);
        }
        return false;
      } else {
        // Switching off, or switching on with Bluetooth enabled, is accepted. The BLE service is
        // started or stopped to follow the new value, and the notification service is started
        // again for this account.
        BleProximityService.startOrStopService(getActivity(), (Boolean) newValue, account);
        NotificationIntentService.startService(getActivity(), account);
        return true;
      }
    }

    private void toastError(Context context, int stringResource) {
      Toast.makeText(context, context.getText(stringResource), Toast.LENGTH_SHORT).show();
    }
  }

  private PreferenceCategory getOptionsCategory() {
    // Returns null when no preference has the options key, or when the one found is not a
    // category.
    Preference options = findPreference(getResources().getString(R.string.pref_options_key));

    return options != null && options instanceof PreferenceCategory ? (PreferenceCategory) options
        : null;
  }

  /**
   * A static row that shows the learn-more text. It is not stored, and it is not selectable, so
   * tapping the row itself does nothing.
   */
  private static class LearnMorePreference extends Preference {
    public LearnMorePreference(Context context) {
      super(context);
      setLayoutResource(R.layout.learn_more_preference);
      setPersistent(false);
      setSelectable(false);
    }

    @Override
    protected void onBindView(View view) {
      super.onBindView(view);

      // The string is HTML; setting LinkMovementMethod makes any links in it open when tapped.
      String html = getContext().getString(R.string.text_learn_more);
      TextView learnMoreLinkView = (TextView) view.findViewById(R.id.learn_more_link);
      learnMoreLinkView.setText(Html.fromHtml(html));
      learnMoreLinkView.setClickable(true);
      learnMoreLinkView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
