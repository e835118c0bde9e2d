/*
 * Registers the app for push messages through Google Play services and Google Cloud Messaging,
 * caching the id in preferences with the version code that obtained it. register checks Play
 * services and reuses a stored id while the version still matches. Otherwise it starts
 * RegistrationTask on a new thread, which stores the new id and notifies callback from that
 * thread.
 */
package com.telvirio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class PushRegistration {
	
	Context context;
	
	private SharedPreferences preferences;
	
	public PushRegistration(Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;

	}
	
	/**
	 * Invoked only after a fresh registration and on the worker thread; a reused stored id never
	 * triggers it.
	 */
	public RegistrationCallback callback;

	GoogleCloudMessaging gcmInstance;
	String registrationId;

	public String getRegistrationId() {
		return registrationId;
	}

	public void register() {
		if (checkPlayServices()) {
			gcmInstance = GoogleCloudMessaging.getInstance(context);
			registrationId = getStoredRegistrationId(context);
			// An empty result means there is no id, or the id came from another version, so a new
			// registration starts; registrationId stays empty until the task sets it.
			if (registrationId.isEmpty()) {
				registerInBackground();
			}
		} else {
			Log.i("Exception", "No valid Google Play Services APK found.");
		}
	}


	private void registerInBackground() {
		
		
		new Thread(new RegistrationTask(this)).start();
		
	}
	
	
	final void onRegistrationComplete() {
		if (callback != null) {
        	callback.onRegistered(this.registrationId);
        }
	}

	final void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = preferences;
		// The version code is stored with the id so that getStoredRegistrationId can discard the
		// id once the version code changes.
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	// a stored id is valid only for the app version that registered it
	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = preferences;
		String registrationId = prefs.getString("registration_id", "");
		if (registrationId.isEmpty()) {
			return "";
		}

		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);

		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			// The lookup failure is rethrown unchecked, so it propagates out of register or
			// storeRegistrationId.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		if (resultCode != ConnectionResult.SUCCESS) {
			// The error dialog appears only for user-recoverable errors and only when context is
			// an Activity; in every failing case registration is skipped.
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)
					&& context instanceof Activity) {
				GooglePlayServicesUtil.getErrorDialog(resultCode,
						(Activity) context, 359).show();
			}

			return false;
		}

		return true;
	}
}
