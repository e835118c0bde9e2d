// Stand-in for Google Play services' GooglePlayServicesUtil: this device has no Play services, and
// there is no store to install them from.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    // Status answered for every check: the services are missing.
    private static final int SERVICE_MISSING = 1;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    // Nothing the user can do about it here.
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /**
     * A plain dialog saying the services are unavailable; the caller shows it without a null check.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
