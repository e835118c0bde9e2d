package com.dalbefen.background;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.dalbefen.viewelements.SilkDrawView;

/**
 * An ImageView whose picture can be panned, pinch-zoomed, flung and double-tap zoomed. At zoom 1
 * the picture fits the view and is centred; the zoom stays between minZoom and maxZoom (a pinch
 * may pass them and is eased back when it ends). A picture smaller than the view stays centred,
 * a larger one cannot be moved past its edges. TouchListener2 feeds the gesture detectors and
 * pans, GestureListener flings (FlingRunnable) and double-tap zooms (ZoomAnimator),
 * TouchScaleListener pinch-zooms.
 */
public class TouchImageView extends ImageView {

    public enum State {
        NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
    }

    /**
     * Told each time a pinch changes the zoom.
     */
    public interface OnChangeListener {
        void onChange();
    }

    // How far a pinch may pass the zoom limits before it is eased back.
    private static final float SUPER_MIN_MULTIPLIER = .75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    Context context;
    Matrix matrix;
    float[] matrixValues;
    State state;

    float currentZoom;
    float minZoom;
    float maxZoom;

    int viewWidth;
    int viewHeight;
    // Size of the picture at zoom 1, when it fits the view.
    private float matchViewWidth;
    private float matchViewHeight;

    FlingRunnable fling;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener userTouchListener;
    OnMatrixChangedListener matrixChangedListener;
    OnChangeListener changeListener;

    public TouchImageView(Context context) {
        super(context);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        currentZoom = 1;
        minZoom = 1;
        maxZoom = 3;
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setState(State.NONE);
        super.setOnTouchListener(new TouchListener2(this));
    }

    /**
     * The listener is called after the view's own handling of each touch.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        userTouchListener = l;
    }

    void setState(State state) {
        this.state = state;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    float getImageWidth() {
        return matchViewWidth * currentZoom;
    }

    float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Back to zoom 1: the picture scaled to fit the view and centred.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        matchViewWidth = drawableWidth * scale;
        matchViewHeight = drawableHeight * scale;
        currentZoom = 1;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Moves the picture back inside its limits: a picture smaller than the view stays within it,
     * a larger one keeps the view covered.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float fixTransX = SilkDrawView.getFixTranslation(transX, viewWidth, getImageWidth());
        float fixTransY = SilkDrawView.getFixTranslation(transY, viewHeight, getImageHeight());
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * After a zoom a picture narrower or shorter than the view is centred on that axis.
     */
    private void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
    }

    /**
     * A drag does not move a picture along an axis where it fits in the view.
     */
    float clampTranslation(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point (view coordinates). The zoom is
     * held within minZoom..maxZoom, or with stretchImage within the wider range a pinch may use.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImage) {
        float lowerScale;
        float upperScale;
        if (stretchImage) {
            lowerScale = SUPER_MIN_MULTIPLIER * minZoom;
            upperScale = SUPER_MAX_MULTIPLIER * maxZoom;
        } else {
            lowerScale = minZoom;
            upperScale = maxZoom;
        }
        float origScale = currentZoom;
        currentZoom *= deltaScale;
        if (currentZoom > upperScale) {
            currentZoom = upperScale;
            deltaScale = upperScale / origScale;
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /**
     * The point of the bitmap under the view point (x, y); with clipToBitmap it is held inside
     * the bitmap.
     */
    PointF viewToBitmapCoordinates(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float finalX = getImageWidth() == 0 ? 0 : ((x - transX) * origW) / getImageWidth();
        float finalY = getImageHeight() == 0 ? 0 : ((y - transY) * origH) / getImageHeight();
        if (clipToBitmap) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /**
     * The view point over the bitmap point (bx, by).
     */
    PointF bitmapToViewCoordinates(float bx, float by) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float px = origW == 0 ? 0 : bx / origW;
        float py = origH == 0 ? 0 : by / origH;
        float finalX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * px;
        float finalY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * py;
        return new PointF(finalX, finalY);
    }

    /**
     * Runs r on the next animation frame of view (about 60 frames a second before Jelly Bean).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static void postAnimation(View view, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(r);
        } else {
            view.postDelayed(r, 1000 / 60);
        }
    }
}
