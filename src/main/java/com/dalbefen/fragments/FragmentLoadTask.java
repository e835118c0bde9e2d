/*
 * Runnable that forwards to the fragment's onMoreBrushesClick, so that action can be posted or
 * deferred.
 */
package com.dalbefen.fragments;

class FragmentLoadTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    FragmentLoadTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.onMoreBrushesClick();
    }
}
