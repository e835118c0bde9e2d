package com.dalbefen.fragments;

class ReloadTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    ReloadTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        // Runnable that reloads the fragment's silks when run.
        mMainSilkFragment.silks.reload();
    }
}
