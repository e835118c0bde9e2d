/*
 * Runnable that refreshes the CrystalManipulator's menu, then builds and starts its flip animation
 * with the argument true, in that order.
 */
package com.dalbefen.crystals;

class CrystalReloadTask implements Runnable {
    final CrystalManipulator manipulator;

    CrystalReloadTask(CrystalManipulator crystalManipulator) {
        this.manipulator = crystalManipulator;
    }

    @Override
    public void run() {
        this.manipulator.refreshMenu();
        if (this.manipulator.activity.mainFragment.orientation == 0) {
            this.manipulator.createFlipAnimation(true).start();
        } else {
            this.manipulator.createFlipAnimation(true).start();
        }
    }
}
