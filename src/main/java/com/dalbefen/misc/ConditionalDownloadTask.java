/*
 * Starts the max-tracks check. Outside standalone mode it hands a MaxTracksCheckTask to
 * manipulator.saveThen; in standalone mode it runs the check directly on the current thread.
 */
package com.dalbefen.misc;

class ConditionalDownloadTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    ConditionalDownloadTask(IntentChooserCustomManipulator manipulator)
    {
        this.manipulator = manipulator;
    }

    @Override
    public void run() {
        Runnable checkTask = new MaxTracksCheckTask(this);
        if (!manipulator.standalone)
        {
            manipulator.saveThen(checkTask, null);
        }
        else
        {
            checkTask.run();
        }
    }
}
