/*
 * Action for the textures chooser entry: it starts a slide transition to the activity's shared
 * background list fragment.
 */
package com.dalbefen.fragments;

import com.dalbefen.fragments.slide.SlideOnceTransition;

class TexturesRunnable implements Runnable {
    final IntentChooserFragment fragment;

    TexturesRunnable(IntentChooserFragment intentChooserFragment) {
        this.fragment = intentChooserFragment;
    }

    @Override
    public void run() {
        new SlideOnceTransition(
                fragment.silkActivity, fragment.handler,
                fragment.silkActivity.backgroundListFragment
        ).start();
    }
}
