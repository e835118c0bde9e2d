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
        // silks are initialized before the bar reads loader.total as its maximum.
        mainSilkFragment.silks.initialize();
        mainSilkFragment.progressBar.setProgress(0);
        mainSilkFragment.progressBar.setMax(mainSilkFragment.silks.loader.total);
        mainSilkFragment.progressBar.setVisibility(View.VISIBLE);
        // Static field, so this enables prompts for every fragment instance.
        MainSilkFragment.promptsEnabled = true;
    }
}
