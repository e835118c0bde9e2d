package com.dalbefen.misc;

class ReloadTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    ReloadTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }
    @Override
    public void run() {
        // Shows the Facebook popup with both arguments null.
        manipulator.showFbPopup(null, null);
    }
}
