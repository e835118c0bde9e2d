/*
 * Shows the outcome of SetWallpaperRunnable as a short toast on the thread of the fragment's
 * handler: the success message if the bitmap was set, the error message otherwise.
 */
package com.telvirio;

import android.widget.Toast;

class WallpaperResultRunnable implements Runnable {
    final SetWallpaperRunnable runner;
    final boolean success;

    WallpaperResultRunnable(SetWallpaperRunnable runner, boolean success) {
        this.runner = runner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            Toast.makeText(runner.fragment.context, com.dalbefen.StringResources.set_wallpaper_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(runner.fragment.context, com.dalbefen.StringResources.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
