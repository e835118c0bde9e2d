/*
 * Clears the back stack steps−1 times in one pass: steps 3 gives two clears, and steps of 1 or
 * less gives none.
 */
package com.dalbefen.fragments.autoflip;

class RepeatFlipTask implements Runnable {
    final PeriodicFlipper flipper;
    final int steps;

    RepeatFlipTask(PeriodicFlipper flipper, int steps) {
        this.flipper = flipper;
        this.steps = steps;
    }

    @Override
    public void run() {
        for (int i = 1; i < steps; i++) {
            flipper.activity.clearBackStack();
        }
    }
}
