/*
 * Second step of SettingsWallpaperActivity.slideOutFragment, posted for 200 ms. It replaces the
 * content frame with the given fragment, using left-slide animations for enter, exit and back
 * navigation. It adds the change to the back stack, so popBackStack, as in FragmentShowTask,
 * undoes it.
 */
package com.telvirio;

import com.dalbefen.Ids;
import com.dalbefen.TransitionResources;
import com.dalbefen.fragments.BaseFragment;

class SlideInFragmentTask implements Runnable {
    final BaseFragment fragment;
    final SettingsWallpaperActivity activity;
    SlideInFragmentTask(SettingsWallpaperActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        activity.fragmentManager.beginTransaction()
                .setCustomAnimations(TransitionResources.left_slide, TransitionResources.left_slide_out, TransitionResources.left_slide, TransitionResources.left_slide_out)
                .replace(Ids.content_frame, fragment)
                .addToBackStack(null).commit();
    }
}
