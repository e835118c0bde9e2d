/*
 * Unlocks the brush drawer; showUnlockMessage passes it to the unlock popup as its callback.
 */
package com.telvirio;

class UnlockDrawerRunnable implements Runnable {
    final BrushDrawerFragment fragment;

    UnlockDrawerRunnable(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.categoryDrawer.unlock();
    }
}
