/*
 * Action for the camera chooser entry: it starts a slide transition to the activity's shared
 * camera fragment.
 */
package com.dalbefen.fragments;

import com.dalbefen.fragments.slide.SlideOnceTransition;

class CameraOptionRunnable implements Runnable {
    final IntentChooserFragment fragment;

    CameraOptionRunnable(IntentChooserFragment intentChooserFragment) {
        this.fragment = intentChooserFragment;
    }

    @Override
    public void run() {
        new SlideOnceTransition(
                fragment.silkActivity, fragment.handler,
                fragment.silkActivity.cameraFragment
        ).start();
    }
}
