package com.dalbefen.fragments;

class CaptureRunnable implements Runnable {
    final CameraFragment fragment;

    CaptureRunnable(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void run() {
        //start capture
        if (fragment.canCapture) {
            try {
                fragment.camera.takePicture(null, null, new PictureSavedCallback(this));
                fragment.canCapture = false;
            }
            catch (RuntimeException e){
                //this case means that we asked
                // to take a photo before the
                // camera is ready
                e.printStackTrace();
            }
        }
    }
}
