package com.dalbefen.fragments;

class ReloadTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    ReloadTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        // Runnable that schedules a redraw of the fragment's layers when run.
        mMainSilkFragment.silks.renderer.getLayerManager().scheduleRedraw();
    }
}
