/*
 * Runnable that asks the host activity to show its gallery fragment through showFragmentDelayed.
 */
package com.dalbefen.fragments;

class ApplySettingsRunnable implements Runnable {
    final MainSilkFragment fragment;

    ApplySettingsRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.silkActivity.showFragmentDelayed(fragment.silkActivity.galleryFragment);
    }
}
