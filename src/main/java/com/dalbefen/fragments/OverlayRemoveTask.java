package com.dalbefen.fragments;

class OverlayRemoveTask implements Runnable {
    OverlayRemoveTask(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.mainLayout.removeView(mMainSilkFragment.postPlayView);
        // Nulled after removal, so later code finds no post-play overlay.
        mMainSilkFragment.postPlayView = null;
    }

    final MainSilkFragment mMainSilkFragment;
}
