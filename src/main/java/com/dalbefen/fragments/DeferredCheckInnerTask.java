/*
 * Second step of DeferredCheckTask, which posts it to the handler; it calls finishSplash on the
 * parent's fragment.
 */
package com.dalbefen.fragments;

class DeferredCheckInnerTask implements Runnable {

    final DeferredCheckTask mParent;

    DeferredCheckInnerTask(final DeferredCheckTask deferredCheckTask) {
        mParent = deferredCheckTask;
    }

    @Override
    public void run() {
        mParent.mMainSilkFragment.finishSplash();
    }
}
