/*
 * Bound to one manipulator, lets the Google Plus share be started anywhere a Runnable is accepted.
 */
package com.dalbefen.misc;

class StartTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    StartTask( IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }
    @Override
    public void run() {
        // Runnable wrapper around showGooglePlusShare.
        manipulator.showGooglePlusShare();
    }
}
