/*
 * Creates a Handler on whichever thread runs this task and stores it on the manipulator for later
 * posts.
 */
package com.dalbefen.misc;

import android.os.Handler;

class HandlerCreateTask implements Runnable{
    final IntentChooserCustomManipulator manipulator;
    HandlerCreateTask(IntentChooserCustomManipulator manipulator) {
        this.manipulator = manipulator;
    }
    @Override
    public void run() {
        manipulator.handler = new Handler();
    }
}
