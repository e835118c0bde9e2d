/*
 * Runnable whose only work is to clear the fragment's current document when a handler or callback
 * runs it.
 */
package com.dalbefen.fragments;

class FragmentCleanupTask implements Runnable {

    final MainSilkFragment mFragment;

    FragmentCleanupTask(MainSilkFragment paramMainSilkFragment) {
        mFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        MainSilkFragment mainSilkFragment = mFragment;
        mainSilkFragment.clearDocument();
    }
}
