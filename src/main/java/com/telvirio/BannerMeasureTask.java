/*
 * Reads the activity's banner container size into its bannerHeight field: the measured width in
 * landscape and the measured height otherwise, plus 7. It is posted by
 * SettingsWallpaperActivity.updateBanner, so it runs later on the UI thread and not inside that
 * call.
 */
package com.telvirio;

import android.content.res.Configuration;

class BannerMeasureTask implements Runnable {
    final SettingsWallpaperActivity activity;
    BannerMeasureTask(SettingsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.bannerHeight = activity.bannerContainer.getMeasuredWidth();
        } else {
            activity.bannerHeight = activity.bannerContainer.getMeasuredHeight();
        }
        activity.bannerHeight += 7;
    }
}
