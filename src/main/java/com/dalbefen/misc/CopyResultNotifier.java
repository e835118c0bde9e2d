package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;

class CopyResultNotifier implements Runnable {
    final CopyToFileTask task;
    final boolean success;
    CopyResultNotifier(CopyToFileTask task, boolean success) {
        this.task = task;
        this.success = success;
    }
    @Override
    public void run() {
        // Runs via the handler; dismisses the dialog, then shows a short toast on success or a long
        // one on failure.
        task.dialog.dismiss();
        if (success) {
            Toast.makeText(task.manipulator.activity, task.manipulator.activity.getString(StringResources.file_saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(task.manipulator.activity, task.manipulator.activity.getString(StringResources.file_not_saved), Toast.LENGTH_LONG).show();
        }
    }
}
