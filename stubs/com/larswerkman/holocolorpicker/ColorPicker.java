// Stand-in for the HoloColorPicker library's ColorPicker: a View with a hue ring around a centre disc.
// Touching or dragging along the ring picks that hue; the disc shows the old colour on its left half
// and the new colour on its right half, and a tap on the disc goes back to the old colour.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    private static final int DEFAULT_SIZE_DP = 240;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF centerOval = new RectF();
    private final float density;

    private int color = Color.RED;
    private int oldCenterColor = Color.RED;
    private int newCenterColor = Color.RED;
    // Angle of the pointer on the ring, in degrees clockwise from 3 o'clock; equal to the hue.
    private float angle;

    // Geometry, worked out from the view's size.
    private float centerX;
    private float centerY;
    private float ringRadius;
    private float ringThickness;
    private float pointerRadius;
    private float centerRadius;

    private boolean draggingRing;
    private boolean touchingCenter;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        pointerRimPaint.setStyle(Paint.Style.STROKE);
        pointerRimPaint.setColor(Color.WHITE);
    }

    /** The colour picked so far. */
    public int getColor() {
        return color;
    }

    /** Picks color: the pointer moves to its hue and the disc's new half shows it. */
    public void setColor(int color) {
        this.color = color;
        this.newCenterColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        angle = hsv[0];
        invalidate();
    }

    /** The colour shown on the left half of the centre disc, and restored by a tap on the disc. */
    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    /** The colour shown on the right half of the centre disc. */
    public void setNewCenterColor(int color) {
        newCenterColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (DEFAULT_SIZE_DP * density + 0.5f);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int size = Math.min(width, height);
        // Stays square unless a dimension is fixed exactly.
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : size,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float width = w - left - getPaddingRight();
        float height = h - top - getPaddingBottom();
        float half = Math.max(0f, Math.min(width, height) / 2f);

        centerX = left + width / 2f;
        centerY = top + height / 2f;
        ringThickness = Math.max(2f * density, half * 0.12f);
        pointerRadius = ringThickness * 0.9f;
        ringRadius = Math.max(0f, half - pointerRadius - 2f * density);
        centerRadius = Math.max(0f, ringRadius - ringThickness / 2f - pointerRadius) * 0.75f;
        centerOval.set(centerX - centerRadius, centerY - centerRadius,
                centerX + centerRadius, centerY + centerRadius);

        int[] hues = new int[7];
        float[] hsv = { 0f, 1f, 1f };
        for (int i = 0; i < hues.length; i++) {
            hsv[0] = (i * 60) % 360;
            hues[i] = Color.HSVToColor(hsv);
        }
        ringPaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        ringPaint.setStrokeWidth(ringThickness);
        pointerRimPaint.setStrokeWidth(Math.max(1f, density * 2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);

        centerPaint.setColor(oldCenterColor);
        canvas.drawArc(centerOval, 90f, 180f, true, centerPaint);
        centerPaint.setColor(newCenterColor);
        canvas.drawArc(centerOval, 270f, 180f, true, centerPaint);

        double radians = Math.toRadians(angle);
        float px = centerX + (float) (ringRadius * Math.cos(radians));
        float py = centerY + (float) (ringRadius * Math.sin(radians));
        pointerPaint.setColor(color | 0xff000000);
        canvas.drawCircle(px, py, pointerRadius, pointerPaint);
        canvas.drawCircle(px, py, pointerRadius, pointerRimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.abs(distance - ringRadius) <= ringThickness / 2f + pointerRadius) {
                    draggingRing = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    pickAt(dx, dy);
                    return true;
                }
                if (distance <= centerRadius) {
                    touchingCenter = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (draggingRing) {
                    pickAt(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (draggingRing) {
                    pickAt(dx, dy);
                } else if (touchingCenter && distance <= centerRadius) {
                    setColor(oldCenterColor);
                }
                draggingRing = false;
                touchingCenter = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                draggingRing = false;
                touchingCenter = false;
                return true;
            default:
                return draggingRing || touchingCenter;
        }
    }

    /** Picks the full-strength colour of the hue at the ring angle pointed to by (dx, dy). */
    private void pickAt(float dx, float dy) {
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (degrees < 0f) {
            degrees += 360f;
        }
        setColor(Color.HSVToColor(new float[] { degrees % 360f, 1f, 1f }));
    }
}
