/*
 * Handles pinch gestures for SilkDrawView. onScaleBegin ends the current stroke and switches the
 * view to ZOOM. onScale multiplies the view's matrix by each step's scale factor, kept within
 * minScale and maxScale, then calls fixTranslation. It reads and writes SilkDrawView fields
 * directly and shares touch state such as mode, startTime and touchMode with SilkTouchListener.
 */
package com.dalbefen.viewelements;

import android.view.ScaleGestureDetector;

import com.dalbefen.misc.SoundPlayer;
import com.dalbefen.viewelements.SilkDrawView.Mode;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final SilkDrawView drawView;

    ScaleListener(SilkDrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        SoundPlayer.stop2(0);
        if (drawView.mode == Mode.DRAW) {
            // A stroke started just before the second finger came down: take it back
            if (drawView.touchEnabled && drawView.startTime != 0 && drawView.startTime + 500 > System.currentTimeMillis()) {
                drawView.touchEnabled = false;
                drawView.brushStrokeTracker.endStroke();
                // If this stroke began within 800 ms of the last release and touchMode is not 1,
                // ZoomSettleRunnable runs on a new thread and re-enables touch itself. Otherwise
                // touch is re-enabled at once and a renderer reset is requested.
                if (drawView.startTime - drawView.endTime < 800 && drawView.touchMode != 1)
                    new Thread(new ZoomSettleRunnable(this)).start();
                else {
                    drawView.touchEnabled = true;
                    drawView.renderer.requestReset();
                }
                // SilkTouchListener increments touchMode on each down; it is reset to 0 here.
                drawView.touchMode = 0;
            }
            else {
                drawView.brushStrokeTracker.endStroke();
            }
        }
        // Set after the stroke is ended, so later ACTION_MOVE events pan instead of drawing.
        drawView.mode = Mode.ZOOM;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float origScaleFactor = drawView.scaleFactor;
        
        // Fires the second action on any step that leaves scale 1.
        if (drawView.defaultScaleListener != null && origScaleFactor == 1 && scaleFactor != 1)
            drawView.defaultScaleListener.onSecondAction();

        drawView.scaleFactor *= scaleFactor;
        if (drawView.scaleFactor > drawView.maxScale) {
            drawView.scaleFactor = drawView.maxScale;
            // Shrinks the step so the product lands exactly on the limit, e.g. max 4, current 3.5
            // and step 1.2 give 4.2, clamped to 4 with a step of 4/3.5, about 1.143.
            scaleFactor = drawView.maxScale / origScaleFactor;
        }
        else if (drawView.scaleFactor < drawView.minScale) {
            drawView.scaleFactor = drawView.minScale;
            scaleFactor = drawView.minScale / origScaleFactor;
            
            // Fires the first action on every step that reaches the minimum, not just the first
            // such step.
            if (drawView.defaultScaleListener != null)
                drawView.defaultScaleListener.onFirstAction();
        }

        // While the scaled content fits the view on either axis, zooms about the view center; only
        // once it overflows both axes does it zoom about the fingers' focus point.
        if (drawView.contentWidth * drawView.scaleFactor <= drawView.viewWidth || drawView.contentHeight * drawView.scaleFactor <= drawView.viewHeight) {
            drawView.matrix.postScale(scaleFactor, scaleFactor, 
                    drawView.viewWidth / 2, drawView.viewHeight / 2);
        }
        else {
            drawView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        drawView.fixTranslation();
        return true;
    }
}
