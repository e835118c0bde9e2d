package com.dalbefen.fragments;

import com.dalbefen.viewelements.IntCallback;

class ProgressListener implements IntCallback {

    final MainSilkFragment mMainSilkFragment;

    ProgressListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onIntResult(int i) {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        // Each value restarts drawView drawing first and is then selected as a recent color.
        mainSilkFragment.drawView.startDrawing();
        mainSilkFragment.selectColor(i);
    }
}
