/*
 * Passed by FileLoadTask to loadFileAsync. Whatever thread runs it, it hands ErrorToastRunnable to
 * the UI thread.
 */
package com.dalbefen.fragments;

class UiPostCallback implements Runnable {

    final FileLoadTask task;

    UiPostCallback(FileLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.hostActivity.runOnUiThread(new ErrorToastRunnable(this));
    }
}
