package com.dalbefen.fragments;

/**
 * Runnable that restarts the fragment's drawView drawing when run.
 */
class HideOverlayTask implements Runnable {

    final MainSilkFragment mFragment;

    HideOverlayTask(MainSilkFragment paramMainSilkFragment) {
        mFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mFragment;
        mainSilkFragment.drawView.startDrawing();
    }
}
