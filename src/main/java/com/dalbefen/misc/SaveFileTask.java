/*
 * Shows a progress dialog and starts saving the destination manager's bitmap to the target file
 * through the source manager; SaveFileCallback then dismisses the dialog and either shares the
 * result or reports failure.
 */
package com.dalbefen.misc;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;

import com.dalbefen.StringResources;
import com.dalbefen.silkelements.BitmapManager;

import java.io.File;

class SaveFileTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    final BitmapManager source;
    final File targetFile;
    final BitmapManager destination;
    final ActivityInfo activityInfo;
    SaveFileTask(IntentChooserCustomManipulator manipulator, BitmapManager source, File targetFile, BitmapManager destination, ActivityInfo activityInfo) {
        this.manipulator = manipulator;
        this.source = source;
        this.targetFile = targetFile;
        this.destination = destination;
        this.activityInfo = activityInfo;
    }
    @Override
    public void run() {
        // ProgressDialog.show needs the UI thread, so this task must run there.
        ProgressDialog dialog = ProgressDialog.show(manipulator.activity, manipulator.activity.getString(StringResources.app_name), manipulator.activity.getString(StringResources.wait_saving));
        source.save(targetFile, destination.bitmap, new SaveFileCallback(this, dialog));
    }
}
