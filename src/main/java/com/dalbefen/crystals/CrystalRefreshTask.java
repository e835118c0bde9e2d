/*
 * Runnable wrapping a single call to the CrystalManipulator's postHide(true).
 */
package com.dalbefen.crystals;

class CrystalRefreshTask implements Runnable {
    final CrystalManipulator manipulator;

    CrystalRefreshTask(CrystalManipulator crystalManipulator) {
        this.manipulator = crystalManipulator;
    }

    @Override
    public void run() {
        this.manipulator.postHide(true);
    }
}
