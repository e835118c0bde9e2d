/*
 * Animates TouchImageView from its current zoom to a target zoom over 500 ms, while sliding the
 * focus point toward the view centre. The constructor sets the ANIMATE_ZOOM state and records the
 * focus in bitmap and view coordinates. Each run scales, translates, corrects the matrix with
 * fixTranslation, applies it and notifies the listener. It reposts itself through postAnimation
 * until the eased time reaches 1, then sets the state to NONE.
 */
package com.dalbefen.background;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

    final TouchImageView view;
    private float startZoom;
    private float targetZoom;
    private float startX;
    private float startY;
    private AccelerateDecelerateInterpolator interpolator;
    private long startTime;
    private PointF startPoint;
    private PointF endPoint;
    private boolean stretchImage;

    ZoomAnimator(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchImage) {
            this.view = view;
            interpolator = new AccelerateDecelerateInterpolator();
            view.setState(TouchImageView.State.ANIMATE_ZOOM);
            startTime = System.currentTimeMillis();
            this.startZoom = view.currentZoom;
            this.targetZoom = targetZoom;
            this.stretchImage = stretchImage;
            PointF point = view.viewToBitmapCoordinates(focusX, focusY, false);
            startX = point.x;
            startY = point.y;
            startPoint = view.bitmapToViewCoordinates(startX, startY);
            endPoint = new PointF((view.viewWidth / 2), (view.viewHeight / 2));
        }

        @Override
        public void run() {
            float t = getInterpolatedTime();
            double deltaScale = interpolateZoom(t);
            view.scaleImage(deltaScale, startX, startY, stretchImage);
            applyTranslation(t);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            if (view.matrixChangedListener != null) {
                view.matrixChangedListener.onMatrixChanged();
            }
            if (t < 1f) {
                TouchImageView.postAnimation(view, this);
            } else {
                view.setState(TouchImageView.State.NONE);
            }
        }

        /**
         * Finds where the focus bitmap point now lies in view coordinates and translates by the
         * difference to the point t of the way from its start to the view centre.
         */
        private void applyTranslation(float t) {
            float deltaX = startPoint.x + (endPoint.x - startPoint.x) * t;
            float deltaY = startPoint.y + (endPoint.y - startPoint.y) * t;
            PointF fixedTrans = view.bitmapToViewCoordinates(startX, startY);
            view.matrix.postTranslate(deltaX - fixedTrans.x, deltaY - fixedTrans.y);
        }

        /**
         * Elapsed milliseconds over 500 are capped at 1 before easing, so run stops reposting once
         * the duration has passed, even if frames arrive late.
         */
        private float getInterpolatedTime() {
            float elapsed = System.currentTimeMillis() - startTime;
            float totalTime = 500;
            float t = Math.min(1f, elapsed / (float) totalTime);
            t = interpolator.getInterpolation(t);
            return t;
        }

        /**
         * The factor is relative to currentZoom, not startZoom: going from 1 to 3, at t 0.5 the
         * wanted zoom is 2, so with currentZoom 1.5 the factor is 2 / 1.5 = 1.33.
         */
        private double interpolateZoom(float t) {
            float zoom = startZoom + (targetZoom - startZoom) * t;
            double deltaScale = (double) zoom / view.currentZoom;
            return deltaScale;
        }
}
