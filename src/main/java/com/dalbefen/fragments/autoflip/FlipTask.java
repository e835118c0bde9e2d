/*
 * Runnable that PeriodicFlipper.start posts to clear the activity's back stack once, 200 ms after
 * the flip begins.
 */
package com.dalbefen.fragments.autoflip;

class FlipTask implements Runnable {
    final PeriodicFlipper flipper;

    FlipTask(PeriodicFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        flipper.activity.clearBackStack(); }
}
