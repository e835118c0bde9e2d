package com.dalbefen.fragments;

import android.view.View;

class ProgressStartTask implements Runnable {

    ProgressStartTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment= paramMainSilkFragment;
    }

    final MainSilkFragment mMainSilkFragment;

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        // The drawn-point count is reset before the bar takes the point count as its maximum.
        mainSilkFragment.silks.controller.resetPointCount();
        mainSilkFragment.progressBar.setProgress(0);
        mainSilkFragment.progressBar.setMax(mainSilkFragment.silks.controller.pointCount);
        mainSilkFragment.progressBar.setVisibility(View.VISIBLE);
        // Static field, so this enables back for every fragment instance.
        MainSilkFragment.backEnabled = true;
    }
}
