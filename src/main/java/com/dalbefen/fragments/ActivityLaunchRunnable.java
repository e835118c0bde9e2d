/*
 * Launches one specific app activity picked from the background chooser list. It asks that
 * activity for an image, and the result comes back to the host activity under the stored request
 * code.
 */
package com.dalbefen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class ActivityLaunchRunnable implements Runnable {
    final IntentChooserFragment chooser;
    final ActivityInfo activityInfo;
    final Activity activity;
    final int requestCode;

    ActivityLaunchRunnable(IntentChooserFragment intentChooserFragment, ActivityInfo activityInfo, Activity hostActivity, int requestCode) {
        this.chooser = intentChooserFragment;
        this.activityInfo = activityInfo;
        this.activity = hostActivity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        Intent workIntent = new Intent();
        workIntent.setAction(Intent.ACTION_GET_CONTENT);
        workIntent.setType("image/*");
        // Setting the class name makes the intent explicit, so the system skips its own chooser
        // and opens exactly the package and activity found by the earlier package query.
        workIntent.setClassName(activityInfo.packageName,
                activityInfo.name);
        activity.
                startActivityForResult(workIntent, requestCode);
    }
}
