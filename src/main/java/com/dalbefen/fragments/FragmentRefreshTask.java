/*
 * Runnable that only calls exitPlayMode, the same call DismissRefreshListener makes when its
 * dialog is dismissed.
 */
package com.dalbefen.fragments;

class FragmentRefreshTask implements Runnable {
    final MainSilkFragment mMainSilkFragment;

    FragmentRefreshTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.exitPlayMode();
    }
}
