/*
 * Turns detected gestures into image-view actions. Single-tap and double-tap events go to an
 * optional double-tap listener. A long press performs the view's long click. A fling cancels any
 * running FlingRunnable and posts a new one in the view's shared fling field, which TouchListener2
 * also cancels on touch down. A double tap while the view is idle posts a ZoomAnimator.
 */
package com.dalbefen.background;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView imageView;

    GestureListener(TouchImageView imageView){
        super();
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            // When a listener is set, its answer is returned and performClick is not called.
            return imageView.doubleTapListener.onSingleTapConfirmed(e);
        }
        return imageView.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (imageView.fling != null) {
            // If a previous fling is still active, it should be cancelled so that two flings
            // are not run simultaneously.
            imageView.fling.cancel();
        }
        // Velocities are truncated to whole pixels per second.
        imageView.fling = new FlingRunnable(imageView, (int) velocityX, (int) velocityY);
        TouchImageView.postAnimation(imageView, imageView.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (imageView.doubleTapListener != null) {
            consumed = imageView.doubleTapListener.onDoubleTap(e);
        }
        // Zoom toggles only when the state is NONE. During a drag or fling, a double tap reaches
        // only the listener.
        if (imageView.state == TouchImageView.State.NONE) {
            // The check is exact float equality. Exactly maxZoom goes to minZoom, and any other
            // zoom, including values between, goes to maxZoom.
            float targetZoom = (imageView.currentZoom == imageView.maxZoom) ? imageView.minZoom : imageView.maxZoom;
            ZoomAnimator zoomAnimator = new ZoomAnimator(imageView, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.postAnimation(imageView, zoomAnimator);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }
}
