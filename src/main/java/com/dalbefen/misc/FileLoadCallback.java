/*
 * Bridges an AQuery ajax download to a FileConsumer: when the request finishes, the progress
 * dialog is dismissed and the downloaded file is passed on.
 */
package com.dalbefen.misc;

import android.app.ProgressDialog;

import java.io.File;

class FileLoadCallback extends com.androidquery.callback.AjaxCallback {
    final IntentChooserCustomManipulator manipulator;
    final ProgressDialog dialog;
    final FileConsumer callback;
    FileLoadCallback(IntentChooserCustomManipulator manipulator, ProgressDialog dialog, FileConsumer callback) {
        this.manipulator = manipulator;
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void callback(String s, Object o, com.androidquery.callback.AjaxStatus status) {
        // The result object is cast to File, so the request must ask for a File result; the url
        // and status are not consulted.
        onFileLoaded(s, (File)o, status);
    }
    public void onFileLoaded(String url, File file, com.androidquery.callback.AjaxStatus status) {
        // Dismisses the dialog before handing the file on.
        dialog.dismiss();
        callback.onFile(file);
    }
}
