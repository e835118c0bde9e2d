/*
 * Action for the black-background chooser entry: it resets the activity's background manager, then
 * runs the chooser fragment's load sequence.
 */
package com.dalbefen.fragments;

class BlackBackgroundRunnable implements Runnable {
    final IntentChooserFragment fragment;

    BlackBackgroundRunnable(IntentChooserFragment intentChooserFragment) {
        this.fragment = intentChooserFragment;
    }

    @Override
    public void run() {
        fragment.silkActivity.getBackgroundManager().reset();
        fragment.loadContent();
    }
}
