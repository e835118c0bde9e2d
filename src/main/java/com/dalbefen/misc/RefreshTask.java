/*
 * Runs manipulator.saveThen with both arguments null, so the save happens with no follow-up task.
 */
package com.dalbefen.misc;

class RefreshTask implements Runnable {
        final IntentChooserCustomManipulator manipulator;

        RefreshTask(IntentChooserCustomManipulator intentChooserCustomManipulator) {
            manipulator = intentChooserCustomManipulator;
        }

        @Override
        public void run() {
            manipulator.saveThen(null, null);
        }
}
