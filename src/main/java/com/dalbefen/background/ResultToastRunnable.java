/*
 * Posted to the fragment's handler by SetWallpaperRunnable, so that the success or error toast is
 * shown on the handler's thread rather than on the worker thread that sets the wallpaper.
 */
package com.dalbefen.background;

import android.widget.Toast;

import com.dalbefen.StringResources;

class ResultToastRunnable implements Runnable {

    final SetWallpaperRunnable owner;
    final boolean success;

    ResultToastRunnable(SetWallpaperRunnable owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success)
            Toast.makeText(owner.owner.owner.context, StringResources.set_wallpaper_success, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(owner.owner.owner.context, StringResources.error_message, Toast.LENGTH_SHORT).show();
    }
}
