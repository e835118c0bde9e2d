/*
 * When run, records in the RatingPrefs singleton that the rating has been awarded.
 */
package com.dalbefen.misc;

class CrystalSyncRunnable implements Runnable {
    final IntentChooserCustomManipulator manipulator;

    CrystalSyncRunnable(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }

    @Override
    public void run() {
        RatingPrefs.getInstance().setRatingAwarded(true);
    }
}
