package com.dalbefen.misc;

class DelegateTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    DelegateTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }

    @Override
    public void run() {
        // Passes the manipulator and two null arguments to access$3000.
        manipulator.showVkPopup(null, null);
    }
}
