/*
 * Starts the fragment's flipAnimator(false) animation, records the start time in lastAnimTime and
 * resets the action bar items' touch listener.
 */
package com.dalbefen.fragments;

class StartAnimationRunnable implements Runnable {

    final MainSilkFragment fragment;

    StartAnimationRunnable(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.orientation == 0)
            fragment.flipAnimator(false).start();
        else
            fragment.flipAnimator(false).start();
        fragment.lastAnimTime = System.currentTimeMillis();
        fragment.silkActivity.actionBarElements.resetTouchListener();
    }
}
