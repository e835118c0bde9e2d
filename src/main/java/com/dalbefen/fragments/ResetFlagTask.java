/*
 * Runnable whose only work is to set the fragment's exitArmed flag back to false.
 */
package com.dalbefen.fragments;

class ResetFlagTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    ResetFlagTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment= paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.exitArmed = false;
    }
}
