/*
 * Copies the file at a URI's path into a target file, posts the outcome to a handler for user
 * feedback, and on success asks the media scanner to index the new file.
 */
package com.dalbefen.misc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

class CopyToFileTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    final File file;
    final Uri uri;
    final Handler handler;
    final ProgressDialog dialog;
    CopyToFileTask(IntentChooserCustomManipulator manipulator, File file, Uri uri, Handler handler, ProgressDialog dialog) {
        this.manipulator = manipulator;
        this.file = file;
        this.uri = uri;
        this.handler = handler;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        // Stays false if creating or copying throws, so the notifier shows the failure toast.
        boolean success = false;
        try {
            file.createNewFile();
            manipulator.copyFile(uri.getPath(), file);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        handler.post(new CopyResultNotifier(this, success));
        if (success) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            manipulator.activity.sendBroadcast(intent);
        }
    }
}
