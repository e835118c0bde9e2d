package com.dalbefen.fragments;

import com.dalbefen.viewelements.IntCallback;

class ProgressListener implements IntCallback {

    final MainSilkFragment mMainSilkFragment;

    ProgressListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onValue(int i) {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        // Each value clears drawView first and is then stored as a recent color.
        mainSilkFragment.drawView.clear();
        mainSilkFragment.addRecentColor(i);
    }
}
