/*
 * Main touch handler for SilkDrawView. Every event goes to the scale detector first. One-finger
 * gestures then draw strokes through brushStrokeTracker, and two-finger moves pan the view matrix.
 * It shares mode, timing, stroke and pan state with ScaleListener through SilkDrawView fields. It
 * keeps action bar buttons unclickable while a finger is down, and it ends every event with
 * invalidate, returning true.
 */
package com.dalbefen.viewelements;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.SoundPlayer;
import com.dalbefen.viewelements.SilkDrawView.Mode;

class SilkTouchListener implements View.OnTouchListener {
    final SilkDrawView drawView;

    SilkTouchListener(SilkDrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs first so that ScaleListener.onScaleBegin can switch the mode to ZOOM before the
        // mode checks below see this event.
        drawView.scaleDetector.onTouchEvent(event);

        PointF curPoint = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Counts downs since ScaleListener last reset touchMode to 0.
                drawView.touchMode++;
                drawView.firstPoint.set(curPoint);
                drawView.secondPoint.set(drawView.firstPoint);
                if (event.getPointerCount() == 1)
                    drawView.mode = Mode.DRAW;
                else
                    drawView.mode = Mode.ZOOM;
                // Converts the touch point with MiscUtils.inverseMapPoints and the view matrix
                // before starting the stroke, the same way ACTION_MOVE does.
                float[] mapPoints = MiscUtils.inverseMapPoints(drawView.matrix, new float[] { event.getX(), event.getY() });
                drawView.brushStrokeTracker.startStroke(mapPoints[0], mapPoints[1]);
                // ScaleListener's 500 ms check reads startTime to spot a stroke interrupted by a
                // second finger.
                drawView.startTime = System.currentTimeMillis();
                if (drawView.actionBarMap != null) {
                    // The buttons stay unclickable until ACTION_UP or ACTION_CANCEL makes them
                    // clickable again.
                    for (RelativeLayout button : drawView.actionBarMap.values()) {
                        button.setClickable(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ScaleListener compares endTime with the next startTime in its 800 ms test.
                drawView.endTime = System.currentTimeMillis();
                if (drawView.actionBarMap != null) {
                    for (RelativeLayout button : drawView.actionBarMap.values()) {
                        button.setClickable(true);
                    }
                }
                drawView.mode = Mode.NONE;
                drawView.dragStart = null;
                drawView.brushStrokeTracker.endStroke();
                SoundPlayer.stop2(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops drawing and panning until a new gesture starts.
                // Clearing dragStart makes the next pan record a fresh midpoint instead of jumping
                // from a stale one.
                drawView.mode = Mode.NONE;
                drawView.dragStart = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawView.mode == Mode.DRAW) {
                    float[] mapPoints2 = MiscUtils.inverseMapPoints(drawView.matrix, new float[] { event.getX(), event.getY() });
                    drawView.brushStrokeTracker.setPosition(mapPoints2[0], mapPoints2[1]);
                    drawView.firstPoint.set(curPoint.x, curPoint.y);
                }
                else if (drawView.mode == Mode.ZOOM) {
                    if (event.getPointerCount() == 2) {
                        // Panning follows the midpoint of the two fingers, e.g. fingers at
                        // (100,200) and (300,400) give (200,300).
                        drawView.dragPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        // The first move after a reset only records the midpoint; later moves
                        // translate by the change since the previous move, e.g. a midpoint moving
                        // from (200,300) to (210,295) shifts the matrix by (10,-5).
                        if (drawView.dragStart != null) {
                            float dx = drawView.dragPoint.x - drawView.dragStart.x;
                            float dy = drawView.dragPoint.y - drawView.dragStart.y;
                            drawView.matrix.postTranslate(dx, dy);
                            drawView.fixTranslation();
                        }
                        else {
                            drawView.dragStart = new PointF();
                        }
                        drawView.dragStart.set(drawView.dragPoint);
                    }
                }
                break;
        }
        // Redraws on every event, including ones that change nothing.
        drawView.invalidate();
        return true;
    }
}
