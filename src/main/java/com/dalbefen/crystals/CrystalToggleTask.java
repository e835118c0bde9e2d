/*
 * Runnable wrapping a single call to the CrystalManipulator's showOverlay(true).
 */
package com.dalbefen.crystals;

class CrystalToggleTask implements Runnable {
    final CrystalManipulator manipulator;

    CrystalToggleTask(CrystalManipulator crystalManipulator) {
        this.manipulator = crystalManipulator;
    }

    @Override
    public void run() {
        this.manipulator.showOverlay(true);
    }
}
