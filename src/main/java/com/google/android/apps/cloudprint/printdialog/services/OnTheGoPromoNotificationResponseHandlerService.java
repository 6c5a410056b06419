/*
 * Records the user's answer to the on-the-go proximity promo notification, and provides the static
 * preference helpers that decide whether that promo should appear. All three helpers use the same
 * private preferences file, "__cloud_print_preferences__", with one key per account name. When an
 * answer arrives, the service clears the promo flag and stores the chosen proximity setting. It
 * then starts or stops the proximity service to match, and finally starts the notification service
 * for the account. Once any proximity value is stored for an account, getPromoNeeded returns false
 * whatever the promo flag holds.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

/**
 * Service used to handle response from the user regarding the "On the go proximity" promotional notification.
 */
public class OnTheGoPromoNotificationResponseHandlerService extends IntentService {
	
	/**
	 * A static helper used to query when the promo notification for the on-the-go proximity feature 
	 * is needed. Returns true if and only if the promotion is needed for the given user.
	 * 
	 * @param account
	 * 		The account related to the queried user.
	 * @param context
	 * 		The context used to access preferences.
	 */
	public static boolean getPromoNeeded(Account account, Context context) {
		final SharedPreferences sharedPrefs = 
				context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE);
		final String onTheGoPromoNeededPreferenceKey = 
				getOnTheGoPromoNeededPreferenceKey(account);
		// The promo is needed only while no proximity choice exists for the account and the promo
		// flag is absent or true. A fresh account with neither key yields true; after
		// setProximityEnabled(account, context, false) it yields false.
		return !sharedPrefs.contains(Constants.getProximityPreferenceKey(account))
				&& sharedPrefs.getBoolean(onTheGoPromoNeededPreferenceKey, true);
	}
	
	/**
	 * Stores an association between the given user and the boolean value indicating if the 
	 * promotional notification should be displayed or not. Note that if a user has already been 
	 * promoted to access the on-the-go proximity feature then whatever value has been stored using 
	 * this method will have no effect.
	 * 
	 * @param account
	 * 		The account related to the queried user.
	 * @param context
	 * 		The context used to store the preference.
	 * @param promoNeeded
	 * 		Whether or not the promotion needs to be shown to the user.
	 */	
	public static void setPromoNeeded(Account account, Context context, boolean promoNeeded) {
		final SharedPreferences.Editor sharedPrefsEditor = 
				context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE).edit();
		
		final String onTheGoPromoNeededKey = getOnTheGoPromoNeededPreferenceKey(account);
		sharedPrefsEditor.putBoolean(onTheGoPromoNeededKey, promoNeeded);
		// commit writes synchronously, so a getPromoNeeded call made right after this sees the new
		// value; its boolean result is ignored.
		sharedPrefsEditor.commit();
	}

	/**
	 * Store an association between the given user and the boolean value indicating if the 
	 * proximity driven notifications for that user are enabled or not.
	 * 
	 * @param account
	 * 		The account related to the queried user.
	 * @param context
	 * 		The context used to store in the preference.
	 * @param proximityEnabled
	 * 		Whether or not proximity has been enabled for the given account.
	 */	
	public static void setProximityEnabled(Account account, Context context, boolean proximityEnabled) {
		final SharedPreferences.Editor sharedPrefsEditor = 
				context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE).edit();
		
		final String proximityEnabledKey = Constants.getProximityPreferenceKey(account);
		sharedPrefsEditor.putBoolean(proximityEnabledKey, proximityEnabled);
		// Storing this key, even with the value false, is what makes getPromoNeeded return false
		// for the account, because that check tests only whether the key is present.
		sharedPrefsEditor.commit();
	}
	
	/** Concatenates the given account name to a constant prefix in order to generate 
	 * unique keys in to be used in Android shared preferences.
	 */
	private static String getOnTheGoPromoNeededPreferenceKey(Account account) {
		// The account must be non-null. An account named "user1" maps to
		// "pref_on_the_go_promo_needed_key:user1", so each account keeps its own flag.
		return "pref_on_the_go_promo_needed_key:" + account.name;
	}

	/**
	 * Default constructor needed for Android's internal mechanisms.
	 */
	public OnTheGoPromoNotificationResponseHandlerService() {
		// The name passed to IntentService labels its worker thread.
		super(OnTheGoPromoNotificationResponseHandlerService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final Bundle extras = intent.getExtras();
		final Account account = IntentParameterExtractor.extractGoogleAccount(extras);
		
		// Makes sure that this promo will not be shown again.
		setPromoNeeded(account, this, false);
		
		// Both preference writes have committed by the time the proximity and notification
		// services are started.
		final boolean enableProximity = IntentParameterExtractor.extractOnTheGoEnable(extras);
		setProximityEnabled(account, this, enableProximity);
		BleProximityService.startOrStopService(this, enableProximity, account);
		
		NotificationIntentService.startService(this, account);
	}
}
