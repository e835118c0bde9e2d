package com.dalbefen.fragments;

/**
 * Runnable that clears the fragment's drawView when run.
 */
class HideOverlayTask implements Runnable {

    final MainSilkFragment mFragment;

    HideOverlayTask(MainSilkFragment paramMainSilkFragment) {
        mFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mFragment;
        mainSilkFragment.drawView.clear();
    }
}
