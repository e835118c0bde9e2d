package com.dalbefen.misc;

class ReloadTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    ReloadTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }
    @Override
    public void run() {
        // Calls upload with both arguments null.
        manipulator.showFbPopup(null, null);
    }
}
