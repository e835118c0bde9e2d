/*
 * Runnable that posts DeferredCheckInnerTask to the fragment handler to finish the splash, but
 * only while splashFinished is still false.
 */
package com.dalbefen.fragments;

class DeferredCheckTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    DeferredCheckTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        if (!mMainSilkFragment.splashFinished) {
            mMainSilkFragment.handler.post(new DeferredCheckInnerTask(this));
        }
    }
}
