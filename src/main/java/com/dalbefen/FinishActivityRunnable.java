/*
 * Runnable that finishes the held preview activity each time it runs.
 */
package com.dalbefen;

class FinishActivityRunnable implements Runnable {
    final SilkPreviewActivity activity;

    FinishActivityRunnable(SilkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
