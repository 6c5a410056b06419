/*
 * Provides account-switcher listeners that open system account screens, builds a Google API client
 * set up with the People API and a Cloud Print OAuth scope, and copies an owner buffer into a
 * list. Each listener keeps the context it was given and starts an activity from it only when the
 * user picks the matching account-switcher entry.
 */
package com.google.android.apps.cloudprint.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.people.People;
import com.google.android.gms.people.accountswitcherview.AccountSwitcherView;
import com.google.android.gms.people.model.Owner;
import com.google.android.gms.people.model.OwnerBuffer;

import java.util.ArrayList;
import java.util.List;

public class PeopleUtils {

  private static final String TAG = PeopleUtils.class.getName();

  /**
   * Creates a listener that (when triggered) will launch a UI to add an account.
   * @param context the context for launching the activity.
   */
  public static AccountSwitcherView.AddAccountListener createAddAccountListener(final Context context) {
    // Checking here rather than in the callback makes a null context fail when the listener is
    // built, not later when the user taps the entry.
    Preconditions.checkNotNull(context);

    return new AccountSwitcherView.AddAccountListener() {
      @Override
      public void onAddAccountSelected() {
        Log.d(TAG, "Add account selected");
        Intent addAccountIntent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        addAccountIntent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
        // FLAG_ACTIVITY_NEW_TASK is needed because the captured context may not be an activity,
        // and starting an activity from a non-activity context without it throws.
        addAccountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(addAccountIntent);
      }
    };
  }

  /**
   * Creates a listener that (when triggered) will launch a UI showing all user's accounts.
   * Allows manipulating of added accounts.
   * @param context the context for launching the activity.
   */
  public static AccountSwitcherView.ManageAccountsListener createManageAccountListener(final Context context) {
    Preconditions.checkNotNull(context);

    return new AccountSwitcherView.ManageAccountsListener() {
      @Override
      public void onManageAccountsSelected() {
        Log.d(TAG, "Manage accounts selected");
        Intent settingsIntent = new Intent(Settings.ACTION_SYNC_SETTINGS);
        settingsIntent.putExtra("settings", new String[] { "google" });
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingsIntent);
      }
    };
  }

  public static GoogleApiClient newCloudPrintApiClient(Context context,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    People.PeopleOptions1p peopleOptions =
        new People.PeopleOptions1p.Builder().setClientApplicationId(149).build();

    // build() returns the client unconnected, so the caller must connect it and learns the outcome
    // through the two callbacks passed in; useDefaultAccount connects without prompting the user
    // to choose an account.
    return new GoogleApiClient.Builder(context)
        .addScope(new Scope("oauth2:https://www.googleapis.com/auth/cloudprint"))
        .addApi(People.API_1P, peopleOptions)
        .addConnectionCallbacks(connectionCallbacks)
        .addOnConnectionFailedListener(connectionFailedListener)
        .useDefaultAccount()
        .build();
  }

  public static List<Owner> ownerBufferToList(OwnerBuffer buffer) {
    List<Owner> list = new ArrayList<Owner>();
    // An empty buffer yields an empty list, and a null buffer throws NullPointerException here.
    for (Owner owner : buffer) {
      list.add(owner);
    }
    return list;
  }
}
