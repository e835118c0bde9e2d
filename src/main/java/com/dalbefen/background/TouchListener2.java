/*
 * Handles every raw touch on the image view. The event goes to the gesture and scale detectors
 * first. Then, while the view is idle, dragging or flinging, one-finger panning moves the shared
 * matrix by the finger's travel since the previous event. After that the matrix is always applied,
 * the event is passed to an optional user listener, and the matrix listener is told. The event is
 * always reported as handled.
 */
package com.dalbefen.background;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener2 implements View.OnTouchListener{

    final TouchImageView imageView;
    /**
     * The finger position from the last DOWN or applied MOVE. It is allocated once and updated in
     * place.
     */
    private PointF lastPoint;

    TouchListener2(TouchImageView imageView){
        this.imageView = imageView;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run before the state check below, so a fling they start has already
        // changed the state that the switch reads.
        imageView.gestureDetector.onTouchEvent(event);
        imageView.scaleDetector.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());

        // In any other state, panning is skipped, but the matrix is still applied and both
        // listeners still run.
        if (imageView.state == TouchImageView.State.NONE
                || imageView.state == TouchImageView.State.DRAG
                || imageView.state == TouchImageView.State.FLING) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(currentPoint);
                    // A new touch stops a running fling so the finger takes over at once.
                    if (imageView.fling != null) {
                        imageView.fling.cancel();
                    }
                    imageView.setState(TouchImageView.State.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchImageView.State.DRAG) {
                        float deltaX = currentPoint.x - lastPoint.x;
                        float deltaY = currentPoint.y - lastPoint.y;
                        // Each axis's raw movement is limited using that axis's view and image
                        // sizes before it is applied.
                        float fixTransX = imageView.clampTranslation(deltaX, imageView.viewWidth, imageView.getImageWidth());
                        float fixTransY = imageView.clampTranslation(deltaY, imageView.viewHeight, imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTranslation();
                        // lastPoint advances only after a move is applied, so each delta covers a
                        // single event.
                        lastPoint.set(currentPoint.x,
                                currentPoint.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting any finger, including a secondary one, ends the drag.
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchImageView.State.NONE);
                    break;
            }
        }

        imageView.setImageMatrix(imageView.matrix);

        // User-defined OnTouchListener
        if (imageView.userTouchListener != null) {
            imageView.userTouchListener
                    .onTouch(v, event);
        }

        // Notify the matrix listener that the image may have moved.
        if (imageView.matrixChangedListener != null) {

            imageView.matrixChangedListener.onMatrixChanged();
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true; // indicate event was handled
    }
}
