package com.dalbefen.misc;

class DelegateTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    DelegateTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }

    @Override
    public void run() {
        // Shows the VK popup with both arguments null.
        manipulator.showVkPopup(null, null);
    }
}
