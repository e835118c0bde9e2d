/*
 * Creates the manipulator's Handler when run. new Handler() binds to the running thread's Looper,
 * so this must run on a thread that has one.
 */
package com.dalbefen.misc;

import android.os.Handler;

class HandlerInitTask implements Runnable {
        final IntentChooserCustomManipulator manipulator;
        HandlerInitTask(IntentChooserCustomManipulator manipulator) {
            this.manipulator = manipulator;
        }

        @Override
        public void run() {
            manipulator.handler = new Handler();
        }
}
