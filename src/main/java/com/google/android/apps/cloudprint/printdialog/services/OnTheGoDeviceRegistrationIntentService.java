/*
 * Keeps this device registered with Cloud Print for On-the-Go push messages, once per Google
 * account, and removes those registrations when the feature resource is off. onHandleIntent picks
 * accounts based on the action of the triggering intent, obtains one GCM registration ID, replaces
 * each account's device entry on the server and saves the ID in preferences under a per-account
 * key. If a pass fails, AlarmManager re-sends the same action and data to the wakeful broadcast
 * receiver, with a higher retry count and a growing delay; the count ends the cycle after twenty
 * tries. The stored IDs record which accounts are done and supply the old ID to remove when an
 * account is registered again.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.OnTheGoDevice;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintObjectCreationException;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.OnTheGoDeviceRegistrationRequest;
import com.google.android.apps.cloudprint.printdialog.receivers.OnTheGoDeviceRegistrationBroadcastReceiver;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service that determines the user accounts that should have their device registered and performs
 * the registration requests for those accounts asynchronously. If the CloudPrint client is not
 * capable of supporting the On-the-Go service, this service will unregister user accounts from the
 * service.
 */
public class OnTheGoDeviceRegistrationIntentService extends IntentService {
  private static final String TAG = OnTheGoDeviceRegistrationIntentService.class.getCanonicalName();

  // Maximum number of times to schedule a retry if something goes wrong.
  private static final int MAX_RETRY_ATTEMPTS = 20;

  /**
   * OnTheGoNotifier opens a preferences file with this same name.
   */
  private static final String PREFS_NAME = "__cloud_print_preferences__";
  private static final String PREFS_GCM_APP_VERSION = "__gcm_app_version__";
  /**
   * Prefix for the per-account registration ID keys; removeDeletedAccountKeys depends on it to
   * recognise those keys and parse the account name out of them.
   */
  private static final String PREFS_KEY_REGISTRATION_ID = "onthego_reg_id:";
  /**
   * Extra holding how many retries have already been scheduled; it is absent on the original,
   * non-retry intent.
   */
  private static final String EXTRA_RETRY_ATTEMPTS = ".retryAttempts";
  private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
  /**
   * Delays in milliseconds: a one-minute base and a one-hour cap, both used by
   * getRetryDelayMillis.
   */
  private static final int RETRY_INITIAL_DELAY = 60000;
  private static final int MAX_RETRY_DELAY = 3600000;

  public OnTheGoDeviceRegistrationIntentService() {
    super(OnTheGoDeviceRegistrationIntentService.class.getName());
  }

  /**
   * Runs on the IntentService worker thread, so the blocking GCM and network calls below are done
   * here, one intent at a time.
   */
  @Override
  protected void onHandleIntent(Intent retryIntent) {
    try {
      // If we've retried too many times, give up.
      if (shouldGiveUp(retryIntent)) {
        // The finally block still runs, so the wakeful intent is completed on every path,
        // including this early return and any exception.
        return;
      }

      // Instantiate an object used to retrieve preferences.
      SharedPreferences prefs =
          getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

      // Determine which accounts should be registered.
      List<Account> accounts = getAccountsToRegister(retryIntent, prefs);

      // When enabled, an empty list skips GCM entirely and only a registration failure schedules a
      // retry. When disabled, the selected accounts are unregistered and no retry is ever
      // scheduled.
      if (getResources().getBoolean(R.bool.virtual_print_queue_enabled)) {
        // Register the new registration ID with accounts that need it, and schedule
        // a retry if the registration fails.
        if (!accounts.isEmpty() && !registerAccounts(accounts, prefs)) {
          // The retry keeps the original action and data, so the next pass selects accounts by the
          // same rule.
          scheduleRetry(retryIntent);
        }
      } else {
        // Unregister the accounts.
        unregisterAccounts(accounts, prefs);
      }
    } finally {
      // Allow the device to fall asleep.
      OnTheGoDeviceRegistrationBroadcastReceiver.completeWakefulIntent(retryIntent);
    }
  }

  /**
   * Determines if this service should continue performing registration retry attempts.
   */
  private boolean shouldGiveUp(Intent retryIntent) {
    // A missing extra reads as Integer.MIN_VALUE, so an original trigger never gives up; a retry
    // intent gives up once its count reaches 20.
    return retryIntent.getExtras()
        .getInt(EXTRA_RETRY_ATTEMPTS, Integer.MIN_VALUE)
        >= MAX_RETRY_ATTEMPTS;
  }

  /**
   * Get a list of user accounts to attempt to register for On-the-Go printing. If all accounts
   * should be registered, all available accounts will be returned. Otherwise, the accounts that
   * have not yet been registered will be returned.
   */
  private List<Account> getAccountsToRegister(Intent intent,
      SharedPreferences prefs) {
    // Get all available accounts.
    AccountProvider accountProvider = new AccountProvider(this);
    // If shouldRegisterAll is true the method returns every available account; otherwise only an
    // accounts-changed action narrows the list, and any other action gives an empty list.
    List<Account> accounts = accountProvider.getAvailableAccounts();

    // If we shouldn't register all available accounts, determine the subset
    // that needs to be registered.
    if (!shouldRegisterAll(intent, prefs)) {
      if (shouldRegisterNew(intent)) {
        // Output collections that the helper below fills: every current account name, and the
        // accounts that have no stored ID.
        Set<String> allAccountNames = Sets.newHashSet();
        List<Account> newAccounts = Lists.newArrayList();

        // Populate allAccountNames and newAccounts.
        populateAllAccountNamesAndNewAccounts(prefs, accounts, allAccountNames, newAccounts);

        // Remove registration IDs for deleted accounts.
        removeDeletedAccountKeys(prefs, allAccountNames);

        // Stale keys were pruned just above, so an account removed and later re-added under the
        // same name counts as new again.
        accounts = newAccounts;
      } else {
        // Invalid intent; log a warning and return an empty list of accounts.
        Log.w(TAG, "Service called with an invalid intent action: " + intent.getAction());
        accounts = Lists.newArrayList();
      }
    }

    return accounts;
  }

  /**
   * Populates the names of all accounts and the list of accounts that have yet to be registered.
   */
  private void populateAllAccountNamesAndNewAccounts(SharedPreferences prefs, List<Account> accounts,
                                                     Set<String> allAccountNames, List<Account> newAccounts) {
    // Populate the account name and new account lists based on the list of available accounts.
    for (Account account : accounts) {
      allAccountNames.add(account.name);
      // An account counts as new only when no ID is stored under its key; the server side is not
      // consulted.
      if (getRegistrationId(account, prefs) == null) {
        newAccounts.add(account);
      }
    }
  }

  /**
   * Determines whether all accounts should be registered.
   */
  private boolean shouldRegisterAll(Intent intent, SharedPreferences prefs) {
    // Returns true only when this app was replaced and the stored version differs from the
    // current version code; a missing stored version reads as Integer.MIN_VALUE, which differs
    // from any real version code.
    boolean shouldRegisterAll = false;
    if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())
        && intent.getData().getSchemeSpecificPart().equals(getPackageName())) {
      int storedVersion = prefs.getInt(PREFS_GCM_APP_VERSION, Integer.MIN_VALUE);
      int currentVersion = getAppVersion();

      if (storedVersion != currentVersion) {
        shouldRegisterAll = true;
      }
    }
    return shouldRegisterAll;
  }

  /**
   * Determines whether a list of accounts that need to be registered should be created. This should
   * occur on account changed events to ensure accounts that are added after the client device is
   * already registered are registered.
   */
  private boolean shouldRegisterNew(Intent intent) {
    // Matches the system broadcast sent when accounts are added or removed.
    return AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION.equals(intent.getAction());
  }

  /**
   * Registers a collection of user accounts to use Cloud Print's On-the-Go service on the current
   * device with a new GCM registration ID.
   */
  private boolean registerAccounts(List<Account> accounts, SharedPreferences prefs) {
    // One new ID is fetched per pass and shared by all accounts; if GCM gives none, no request is
    // sent and the caller schedules a retry.
    String newRegistrationId = getNewRegistrationId();
    if (Strings.isNullOrEmpty(newRegistrationId)) {
      return false;
    }

    boolean success = true;
    SharedPreferences.Editor editor = prefs.edit();

    // Stops at the first account that fails, so later accounts in the list are not tried in this
    // pass.
    for (Account account : accounts) {
      String oldRegistrationId = getRegistrationId(account, prefs);
      if (reAddOnTheGoDevice(account, oldRegistrationId, newRegistrationId)) {
        setRegistrationId(account, editor, newRegistrationId);
      } else {
        success = false;
        break;
      }
    }

    // IDs are saved only when every account succeeded, with the version they were made under.
    // After a failure the staged edits are dropped, so the retry finds those accounts still
    // without IDs and tries them again.
    if (success) {
      editor.putInt(PREFS_GCM_APP_VERSION, getAppVersion());
      editor.apply();
    }

    return success;
  }

  /**
   * Unregister a list of user accounts from GCM and Cloud Print On-the-Go printing.
   */
  private boolean unregisterAccounts(List<Account> accounts, SharedPreferences prefs) {
    // Clears each stored ID whether or not the server request succeeded, and always reports true.
    SharedPreferences.Editor editor = prefs.edit();
    for (Account account : accounts) {
      String oldRegistrationId = getRegistrationId(account, prefs);

      // Do not attempt to unregister the account if no registration
      // ID is stored for that account.
      if (!Strings.isNullOrEmpty(oldRegistrationId)) {
        SessionProvider session = new SessionProvider(account);

        // Execute the registration request.
        executeRegistrationRequest(session, oldRegistrationId, false /* shouldRegister */);
        // Writing null through the editor removes the key, so the account reads as new if the
        // feature is turned on again.
        setRegistrationId(account, editor, null);
      }
    }

    editor.apply();
    return true;
  }

  /**
   * Get a new GCM registration ID.
   */
  private String getNewRegistrationId() {
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    String newRegistrationId = null;
    try {
      // register blocks on the network, which is why it runs on the worker thread; an I/O failure
      // is turned into a null result.
      newRegistrationId = gcm.register(GCM_SENDER_ID);
    } catch (IOException e) {
      Log.w(TAG, "Unable to register device with GCM.", e);
      return null;
    }

    // An empty ID is turned into null, so callers only need to check for null.
    if (Strings.isNullOrEmpty(newRegistrationId)) {
      Log.w(TAG, "GCM returned a null or empty registration ID.");
      newRegistrationId = null;
    }

    return newRegistrationId;
  }

  /**
   * Replaces old GCM registration information with new registration ID in Cloud Print.
   *
   * @param account Auth information for the account to use.
   * @param oldRegistrationId Previous GCM registration ID.
   * @param newRegistrationId New GCM registration ID.
   * @return Whether the new registration ID was registered successfully.
   */
  private boolean reAddOnTheGoDevice(Account account, String oldRegistrationId,
                                     String newRegistrationId) {
    // If the stored ID already matches, nothing changes on the server and the account counts as
    // done. A null old ID never matches, because registerAccounts only calls this with a non-empty
    // new ID.
    if (newRegistrationId.equals(oldRegistrationId)) {
      return true;
    }

    // Create a session for the current account.
    SessionProvider sessionProvider = new SessionProvider(account);

    // Execute the removal request, if one was supplied.
    if (!Strings.isNullOrEmpty(oldRegistrationId)) {
      // The result of removing the old entry is ignored; only adding the new ID decides success.
      executeRegistrationRequest(sessionProvider, oldRegistrationId, false /* shouldRegister */);
    }

    // Register for GCM push messages.
    if (!executeRegistrationRequest(sessionProvider, newRegistrationId, true /* shouldRegister */)) {
      Log.w(TAG, "Unable to add a new On-the-Go device for account " + account.name);
      return false;
    }

    return true;
  }

  /**
   * Execute an On-the-Go device registration request for a given account, and return a boolean,
   * representing whether the request succeeded or not.
   *
   * @param session Auth information for the account to use.
   * @param registrationId Registration ID to register.
   * @param shouldRegister Whether the device should be registered or unregistered.
   * @return Whether registration was successful.
   */
  private boolean executeRegistrationRequest(SessionProvider session, String registrationId,
                                             boolean shouldRegister) {
    // Create the object that will represent the On-the-Go device to the Cloud Print server.
    OnTheGoDevice device = new OnTheGoDevice(
        OnTheGoDevice.OnTheGoDeviceType.GCM, registrationId);

    // Only these two checked exceptions are logged and turned into false; any other exception
    // propagates out of onHandleIntent.
    try {
      // Execute the registration request.
      return new OnTheGoDeviceRegistrationRequest(this, session, device, shouldRegister)
          .execute().isSuccess();
    } catch (CloudPrintObjectCreationException e) {
      Log.w(TAG, "Unable to create an On-the-Go device registration request for account "
          + session.getAccount().name, e);
    } catch (AuthenticationRequiredException e) {
      Log.w(TAG, "Unable to authenticate to execute an On-the-Go device registration Request for " +
          "account " + session.getAccount().name, e);
    }

    return false;
  }

  /**
   * Schedule a retry attempt to register devices after a delay.
   */
  private void scheduleRetry(Intent intent) {
    // Attempt count of the intent just handled, 0 for the original trigger; the retry intent
    // carries this value plus one.
    int lastRetryAttempts = intent.getIntExtra(EXTRA_RETRY_ATTEMPTS, 0);

    // The alarm targets the broadcast receiver rather than this service, so the retry comes back
    // through the same wakeful path as the first delivery.
    Intent retryIntent = new Intent(this,
        OnTheGoDeviceRegistrationBroadcastReceiver.class);
    retryIntent.setAction(intent.getAction());
    retryIntent.setData(intent.getData());
    retryIntent.putExtra(EXTRA_RETRY_ATTEMPTS, lastRetryAttempts + 1);

    // Schedule an alarm.
    AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // ELAPSED_REALTIME_WAKEUP wakes the device when the delay expires, even if it is asleep.
    alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
        SystemClock.elapsedRealtime() + getRetryDelayMillis(lastRetryAttempts),
        PendingIntent.getBroadcast(this, 0 /* requestCode */, retryIntent,
            PendingIntent.FLAG_UPDATE_CURRENT));
  }

  /**
   * Example: 0 prior attempts gives 60,000 ms, 1 gives 120,000, 5 gives 1,920,000, and 6 gives
   * 3,840,000, which the cap cuts to 3,600,000. The long cast keeps the product from overflowing
   * int before the cap applies; 60,000 times 2^20 would overflow.
   */
  private int getRetryDelayMillis(int retryAttempts) {
    // Double the retry interval with each attempt, up to a maximum of 1 hour.
    return (int) Math.min((long) RETRY_INITIAL_DELAY
        * (1 << (Math.min(retryAttempts, MAX_RETRY_ATTEMPTS))),
        MAX_RETRY_DELAY);
  }

  /**
   * Remove cached registration IDs for accounts that no longer exist.
   */
  private void removeDeletedAccountKeys(SharedPreferences prefs, Set<String> accountNames) {
    // Keys are collected first and removed through one editor afterwards, rather than editing
    // preferences while iterating the getAll map.
    List<String> keysToRemove = Lists.newArrayList();
    Map<String, ?> allRegistrationPrefs = prefs.getAll();

    for (Map.Entry<String, ?> entry : allRegistrationPrefs.entrySet()) {
      if (entry.getKey().startsWith(PREFS_KEY_REGISTRATION_ID)) {
        // Example: the key "onthego_reg_id:user1" gives the account name "user1", and the key is
        // removed unless user1 is still a current account.
        String accountName =
            entry.getKey().substring(PREFS_KEY_REGISTRATION_ID.length());
        if (!accountNames.contains(accountName)) {
          keysToRemove.add(entry.getKey());
        }
      }
    }

    if (!keysToRemove.isEmpty()) {
      SharedPreferences.Editor editor = prefs.edit();
      for (String key : keysToRemove) {
        editor.remove(key);
      }
      editor.apply();
    }
  }

  /**
   * Returns the registration ID for an account, or null if none exists.
   *
   * @param account The account to get the registration ID for.
   * @param prefs Shared Preferences to get the registration ID from.
   * @return Registration ID associated with the given account.
   */
  private String getRegistrationId(Account account, SharedPreferences prefs) {
    // The null default is what makes an account count as new in
    // populateAllAccountNamesAndNewAccounts.
    return prefs.getString(getRegistrationIdPreferenceKey(account), null);
  }

  /**
   * Sets the registration ID for a given account.
   *
   * @param account The account to set the registration ID for.
   * @param editor Shared Preferences to write the registration ID to.
   * @param registrationId Registration ID to be associated with the given account.
   */
  private void setRegistrationId(Account account, SharedPreferences.Editor editor,
                                 String registrationId) {
    // Only stages the value; nothing is saved until the caller applies the editor.
    editor.putString(getRegistrationIdPreferenceKey(account), registrationId);
  }

  /**
   * Returns the SharedPreferences key used to retrieve the registration token for a given account.
   *
   * @param account The account to get the preference key for.
   * @return Preference key for accessing the account's registration ID from SharedPreferences.
   */
  private static String getRegistrationIdPreferenceKey(Account account) {
    return PREFS_KEY_REGISTRATION_ID + account.name;
  }

  /**
   * @return Application's version code from the {@code PackageManager}.
   */
  private int getAppVersion() {
    try {
      // The version code returned here is what shouldRegisterAll compares with the stored version.
      PackageInfo packageInfo = getPackageManager().getPackageInfo(
          getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // Should never happen
      Log.e(TAG, "A NameNotFoundException occurred while retrieving the application version.", e);
      // Looks up this app's own package name; if the lookup fails, the service is stopped with a
      // RuntimeException.
      throw new RuntimeException(e);
    }
  }
}
