/*
 * Finishes an image save started by SaveFileTask: on success the saved URI is shared with the
 * task's chosen activity, otherwise a long failure toast appears.
 */
package com.dalbefen.misc;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.silkelements.SaveCallback;

class SaveFileCallback implements SaveCallback {
    final SaveFileTask task;
    final ProgressDialog dialog;
    SaveFileCallback(SaveFileTask task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    @Override
    public void onSaveComplete(boolean success, Uri targetUri) {
        // The dialog is dismissed on both outcomes before sharing or reporting.
        dialog.dismiss();
        if (success) {
            // targetUri comes from the save step, so the shared content is the file just written.
            task.manipulator.shareImage(targetUri, task.activityInfo);
        } else {
            Toast.makeText(task.manipulator.activity, task.manipulator.activity.getString(StringResources.file_not_saved), Toast.LENGTH_LONG).show();
        }
    }
}
