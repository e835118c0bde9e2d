/*
 * Runnable that starts the CrystalManipulator's flip animation with the argument false, then
 * stamps lastUpdateTime with the current wall-clock time in milliseconds.
 */
package com.dalbefen.crystals;

class CrystalRestartTask implements Runnable {
    final CrystalManipulator manipulator;

    CrystalRestartTask(CrystalManipulator crystalManipulator) {
        this.manipulator = crystalManipulator;
    }

    @Override
    public void run() {
        if (this.manipulator.activity.mainFragment.orientation == 0) {
            this.manipulator.createFlipAnimation(false).start();
        } else {
            this.manipulator.createFlipAnimation(false).start();
        }
        this.manipulator.lastUpdateTime = System.currentTimeMillis();
    }
}
