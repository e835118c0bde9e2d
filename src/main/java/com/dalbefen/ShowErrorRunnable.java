/*
 * Forwards the error display to the UI thread, so it may be run from any thread.
 */
package com.dalbefen;

class ShowErrorRunnable implements Runnable {
    final SilkPreviewActivity activity;

    ShowErrorRunnable(final SilkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowErrorToastRunnable(this));
    }
}
