/*
 * Hides the progress dialog of the activity reached through the parent runnable.
 */
package com.dalbefen;

class HideDialogRunnable implements Runnable {
    final HideProgressRunnable parent;

    HideDialogRunnable(HideProgressRunnable hideProgressRunnable) {
        parent = hideProgressRunnable;
    }

    @Override
    public void run() {
        // Null after onPause, which dismisses and clears it.
        if (parent.activity.progressDialog != null) {
            parent.activity.progressDialog.hide();
        }
    }
}
