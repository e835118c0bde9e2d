/*
 * Handles the gallery button in the live-wallpaper chooser and picks a route by whether the
 * fragment sits in the settings activity.
 */
package com.dalbefen.fragments;

import android.content.Intent;
import android.view.View;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.slide.SlideTransition;

class GalleryButtonClickListener implements View.OnClickListener {
    final LiveWallpaperChooserFragment fragment;

    GalleryButtonClickListener(LiveWallpaperChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Inside the main app, pop the chooser off the back stack, then slide to the gallery
        // fragment.
        if (!fragment.inSettingsActivity) {

            SilkFreeActivity activity = (SilkFreeActivity) fragment.hostActivity;
            activity.fragmentManager.popBackStack();
            new SlideTransition(fragment.silkActivity, fragment.handler, fragment.silkActivity.galleryFragment).start();

        } else {
            Intent intent = new Intent(fragment.context, SilkFreeActivity.class);
            // From settings, relaunch the main activity with new-task and clear-top flags and an
            // extra asking it to open the gallery.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("clear_top_and_go_to_gallery", true);
            // Save the running main fragment's state to preferences before leaving; this is
            // skipped when no instance is live.
            if (SilkFreeActivity.instance != null) {
                SilkFreeActivity.instance.mainFragment.saveStateToPrefs();
            }
            fragment.startActivity(intent);
        }
    }
}
