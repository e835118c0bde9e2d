/*
 * One-shot layout listener: after the first layout pass it sizes the camera preview in fill mode,
 * then removes itself so the resize does not trigger it again.
 */
package com.dalbefen.fragments;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraFragment fragment;

    CameraLayoutListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        fragment.updatePreviewSize(true);
        fragment.surfaceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }
}
