/*
 * Hides the activity's progress dialog and shows a short error toast.
 */
package com.dalbefen;

import android.widget.Toast;

class ShowErrorToastRunnable implements Runnable {
    final ShowErrorRunnable parent;

    ShowErrorToastRunnable(ShowErrorRunnable showErrorRunnable) {
        parent = showErrorRunnable;
    }

    @Override
    public void run() {
        // No toast appears once onPause has cleared the dialog to null.
        if (parent.activity.progressDialog != null) {
            parent.activity.progressDialog.hide();
            Toast.makeText(parent.activity, StringResources.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
