/*
 * Drives pinch zoom for a TouchImageView: the view stays in ZOOM state during the gesture, each
 * scale step is applied at the gesture focus and reported to any change listener, and on release
 * the state returns to NONE.
 */
package com.dalbefen.background;

import android.view.ScaleGestureDetector;

class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView view;

    TouchScaleListener(TouchImageView imageview) {
        view = imageview;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchImageView.State.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(), detector.getFocusX(),
                detector.getFocusY(), true);
        if (view.changeListener != null) {
            view.changeListener.onChange();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchImageView.State.NONE);
        // Zoom outside the minimum to maximum range animates back to the nearest limit around the
        // view center; with a maximum of 3 and a pinch ending at 3.5, it animates to 3.
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentZoom;
        if (view.currentZoom > view.maxZoom) {
            targetZoom = view.maxZoom;
            animateToZoomBoundary = true;
        } else if (view.currentZoom < view.minZoom) {
            targetZoom = view.minZoom;
            animateToZoomBoundary = true;
        }
        if (animateToZoomBoundary) {
            ZoomAnimator animator = new ZoomAnimator(view, targetZoom, view.viewWidth / 2,
                    view.viewHeight / 2, true);
            TouchImageView.postAnimation(view, animator);
        }
    }

}
