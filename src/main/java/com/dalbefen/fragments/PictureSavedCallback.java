/*
 * Takes the JPEG bytes of a capture and writes them to the fragment's photo file. It then loads
 * that file as a background texture and starts a PeriodicFlipper with one step per back-stack
 * entry. On any failure it prints the error, restarts the preview and turns capture back on.
 */
package com.dalbefen.fragments;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import com.dalbefen.fragments.autoflip.PeriodicFlipper;

import java.io.FileOutputStream;

class PictureSavedCallback implements Camera.PictureCallback {
    final CaptureRunnable runnable;

    PictureSavedCallback(CaptureRunnable captureRunnable) {
        this.runnable = captureRunnable;
    }

    @SuppressLint("NewApi")
    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        try {
            FileOutputStream out = new FileOutputStream(runnable.fragment.photoFile);
            try {
                out.write(bytes);
            } finally {
                // Closing in finally releases the file handle even when write throws; the outer
                // catch then handles the error.
                out.close();
            }

            runnable.fragment.photoPath = runnable.fragment.photoFile.getAbsolutePath();
            runnable.fragment.silkActivity.getBackgroundManager().loadTexture(
                    runnable.fragment.photoPath, 90,runnable.fragment.context.getResources().getConfiguration().orientation);
            PeriodicFlipper loader = new PeriodicFlipper(
                    runnable.fragment.silkActivity, runnable.fragment.handler, runnable.fragment.silkActivity.cameraFragment);
            // The step count equals the back-stack size; for example, two entries give two steps.
            loader.startWithSteps(runnable.fragment.silkActivity.fragmentManager.getBackStackEntryCount());
            // Capture is turned back on only after the texture load and the flipper start have
            // succeeded.
            runnable.fragment.canCapture = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            // The preview stops with each shot, so it restarts before capture is enabled again.
            runnable.fragment.camera.startPreview();
            runnable.fragment.canCapture = true;
        }
    }
}
