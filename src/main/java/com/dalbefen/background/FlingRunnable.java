/*
 * Animates an inertial pan of the image after a fling. The constructor marks the view as FLING,
 * reads the current translation from the shared matrix, and starts the scroller from there with
 * per-axis bounds. Each run moves the matrix by the difference between the scroller's new position
 * and the last applied one, re-applies it, and reposts itself. The loop stops once the scroller
 * reports finished. cancel sets the state back to NONE and forces the scroller to finish.
 */
package com.dalbefen.background;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {

    final TouchImageView imageView;
    ScrollerWrapper scroller;
    int currX, currY;

    FlingRunnable(TouchImageView imageView, int velocityX, int velocityY) {
        this.imageView = imageView;
        imageView.setState(TouchImageView.State.FLING);
        scroller = new ScrollerWrapper(imageView, imageView.context);
        imageView.matrix.getValues(imageView.matrixValues);
        int startX = (int) imageView.matrixValues[Matrix.MTRANS_X];
        int startY = (int) imageView.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // An image wider than the view may slide from viewWidth - imageWidth up to 0. For example,
        // a 1080 view and a 1620 image give minX -540 and maxX 0. Otherwise min and max both equal
        // the start, so this axis cannot move.
        if (imageView.getImageWidth() > imageView.viewWidth) {
            minX = imageView.viewWidth - (int) imageView.getImageWidth();
            maxX = 0;

        } else {
            maxX = minX = startX;
        }

        if (imageView.getImageHeight() > imageView.viewHeight) {
            minY = imageView.viewHeight - (int) imageView.getImageHeight();
            maxY = 0;

        } else {
            maxY = minY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        // currX/currY hold the last position already applied. run translates by the change from
        // them, so they must start at the fling origin or the first frame would jump.
        currX = startX;
        currY = startY;
    }

    public void cancel() {
        // scroller is null after run has seen it finish, so a late cancel changes neither the
        // state nor the scroller.
        if (scroller != null) {
            imageView.setState(TouchImageView.State.NONE);
            scroller.forceFinish(true);
        }
    }

    @Override
    public void run() {

        if(imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }

        // Dropping the scroller and not reposting ends the animation loop.
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrentX();
            int newY = scroller.getCurrentY();
            int transX = newX - currX;
            int transY = newY - currY;
            currX = newX;
            currY = newY;
            // This is a relative move by the per-frame change, not an absolute position.
            imageView.matrix.postTranslate(transX, transY);
            imageView.fixTranslation();
            imageView.setImageMatrix(imageView.matrix);
            TouchImageView.postAnimation(imageView, this);
        }
    }
}
