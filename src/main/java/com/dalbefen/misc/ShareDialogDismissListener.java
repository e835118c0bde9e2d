/*
 * Clears the manipulator's started flag whenever the share dialog closes, including when an item
 * click dismisses it.
 */
package com.dalbefen.misc;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowShareDialogTask task;
    ShareDialogDismissListener(ShowShareDialogTask task) {
        this.task = task;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        task.manipulator.started = false;
    }
}
