/*
 * Deferred action that, when run, shares the stored image URI with the stored target activity
 * through the manipulator's shareImage.
 */
package com.dalbefen.misc;

import android.content.pm.ActivityInfo;
import android.net.Uri;

class ShareTargetLaunchTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    final Uri uri;
    final ActivityInfo activityInfo;
    ShareTargetLaunchTask(IntentChooserCustomManipulator manipulator, Uri uri, ActivityInfo activityInfo) {
        this.manipulator = manipulator;
        this.uri = uri;
        this.activityInfo = activityInfo;
    }
    @Override
    public void run() {
        manipulator.shareImage(uri, activityInfo);
    }
}
