/*
 * Runnable that, when run, marks the rating as awarded in the shared rating preferences singleton.
 */
package com.dalbefen.misc;

class ChooserRefreshTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    ChooserRefreshTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }
    @Override
    public void run() {
        RatingPrefs.getInstance().setRatingAwarded(true);
    }
}
