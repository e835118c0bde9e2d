/*
 * Surface callbacks that attach the fragment's camera to the preview surface. surfaceChanged is
 * the step that enables capture: it stops the preview, sets the display orientation, reattaches
 * the surface and restarts the preview.
 */
package com.dalbefen.fragments;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class CameraPreviewCallback implements SurfaceHolder.Callback {
    final CameraFragment fragment;

    CameraPreviewCallback(CameraFragment cameraFragment){
        this.fragment = cameraFragment;
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            fragment.camera.setPreviewDisplay(surfaceHolder);
            fragment.camera.startPreview();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        fragment.camera.stopPreview();
        fragment.setCameraOrientation(Camera.CameraInfo.CAMERA_FACING_BACK);

        try {
            fragment.camera.setPreviewDisplay(surfaceHolder);
            fragment.camera.startPreview();
            // canCapture is set only after startPreview returns without throwing; on failure the
            // flag keeps its earlier value.
            fragment.canCapture = true;

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
