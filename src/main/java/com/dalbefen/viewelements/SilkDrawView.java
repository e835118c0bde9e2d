/*
 * SurfaceView with its own render thread for a Renderer and an optional BrushStrokeTracker. Each
 * pass of the loop locks the surface canvas, lets the tracker draw its segment and draws the
 * renderer while holding the renderer's lock. attach must come first, since resetScale,
 * fixTranslation and setAnimation use the renderer or matrix it sets. On a size change the view
 * refits when unzoomed and keeps the translation within the range from getFixTranslation.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dalbefen.BrushStrokeTracker;
import com.dalbefen.silkelements.Renderer;

import java.util.HashMap;

public class SilkDrawView extends SurfaceView implements Runnable {

    enum Mode {
        NONE,
        DRAW,
        ZOOM
    }

    private int lastWidth, lastHeight;

    private int threadPriority = Thread.MAX_PRIORITY;
    private Thread drawThread = null;
    private SurfaceHolder holder;
    /**
     * Read by the render thread on every pass, and written by startDrawing, stopDrawing and the
     * loop itself.
     */
    private volatile boolean running = false;
    private static float[] matrixValues = new float[9];

    Context context;


    ScaleGestureDetector scaleDetector;
    Canvas canvas;

    protected HashMap<String, RelativeLayout> actionBarMap;

    //image dimensions
    protected float contentWidth, contentHeight;
    protected PairedActionListener defaultScaleListener;
    BrushStrokeTracker brushStrokeTracker;
    Renderer renderer;
    Matrix matrix;

    int viewWidth;
    int viewHeight;
    Mode mode = Mode.NONE;
    PointF firstPoint = new PointF();
    PointF secondPoint = new PointF();
    float minScale = 1f;
    float maxScale = 5f;
    float scaleFactor = 1f;
    PointF dragStart = null;

    PointF dragPoint = new PointF();
    int touchMode = 0;

    private View.OnTouchListener touchListener;
    float[] zoomLevels = {1, 2, 4};
    int zoomIndex = 0;
    boolean touchEnabled = true;

    public SilkDrawView(Context context) {
        super(context);
        initView(context);
    }

    public SilkDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SilkDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setClickable(false);
        setLongClickable(false);
        holder = getHolder();
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        matrixValues = new float[9];
    }

    public void setActionBar(HashMap<String, RelativeLayout> actionBarMap) {
        this.actionBarMap = actionBarMap;
    }

    /**
     * Without a tracker the view is disabled and touches go to NoOpTouchListener. touchListener is
     * not updated in that case, so getOnTouchListener keeps returning its earlier value.
     */
    public void initTouchListener() {
        if (brushStrokeTracker != null) {
            touchListener = new SilkTouchListener(this);
            setOnTouchListener(touchListener);
        } else {
            setEnabled(false);
            setOnTouchListener(new NoOpTouchListener(this));
        }
    }

    /**
     * Needs an attached renderer. It resets the scale and the renderer transform, then reports
     * through onFirstAction of the default-scale listener.
     */
    public void resetScale() {
        scaleFactor = 1;
        renderer.resetTransform();
        if (defaultScaleListener != null) {
            defaultScaleListener.onFirstAction();
        }

    }



    public void setOnDefaultScaleSet(PairedActionListener lis) {
        this.defaultScaleListener = lis;
    }

    long startTime, endTime;

    @Override
    public void run() {
        while (running) {
            // An invalid surface skips the frame, and the loop retries until the surface is valid
            // or running is cleared.
            if (!holder.getSurface().isValid()) continue;
            canvas = holder.lockCanvas();
            // A null canvas ends the thread and clears running, so a later startDrawing restarts it.
            if (canvas == null) {
                running = false;
                break;
            }
            // Called directly on the render thread, not through the view hierarchy's drawing.
            onDraw(canvas);
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (Exception e) {
                Log.e("Exception", e.toString(), e);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (brushStrokeTracker != null) {
            brushStrokeTracker.drawSegment();
        }
        if (renderer != null) {
            // Code holding the same renderer lock can't run while this frame is drawn.
            synchronized (renderer) {
                renderer.draw(canvas);
            }
        }
    }

    /**
     * Clears the flag and joins the render thread, so once this returns no frame is being drawn.
     */
    public void stopDrawing() {
        if (running) {
            running = false;
            try {
                drawThread.join();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            drawThread = null;
        }
    }

    /**
     * Creates a new Thread each time, because a finished Java thread can't be started again; its
     * priority comes from threadPriority.
     */
    public void startDrawing() {
        if (!running) {
            running = true;
            drawThread = new Thread(this);
            drawThread.setPriority(threadPriority);
            drawThread.start();
        }
    }

    public void setThreadPriority(int priority) {
        threadPriority = priority;
        if (drawThread != null) {
            drawThread.setPriority(priority);
        }
    }


    /**
     * r must be non-null because its transform is read at once; brushTracker may be null, which
     * disables touch.
     */
    public void attach(BrushStrokeTracker brushTracker, Renderer r) {
        brushStrokeTracker = brushTracker;
        renderer = r;
        matrix = renderer.getTransform();
        initTouchListener();
    }

    /**
     * Needs attach first. It measures the content at the current scaleFactor and shifts the matrix
     * by the correction from getFixTranslation.
     */
    void fixTranslation() {
        float currentTransX;
        float currentTransY;

        matrix.getValues(matrixValues);
        currentTransX = matrixValues[Matrix.MTRANS_X];
        currentTransY = matrixValues[Matrix.MTRANS_Y];
        float targetTransX = getFixTranslation(currentTransX, viewWidth, contentWidth * scaleFactor);
        float targetTransY = getFixTranslation(currentTransY, viewHeight, contentHeight * scaleFactor);

        if (targetTransX != 0 || targetTransY != 0) {
            matrix.postTranslate(targetTransX, targetTransY);
        }
    }

    // offset that brings the translation back into the allowed range
    public static float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        // Content no larger than the view must stay inside it, in the range 0 to viewSize minus
        // contentSize. Larger content must cover the view, in the range viewSize minus contentSize
        // to 0.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        // Returns the shift to the nearest bound: with view 1000 and content 1500, trans -700
        // gives 200; with content 600, trans 450 gives -50.
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //
        // Rescales image on rotation
        //
        if ((lastWidth != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            // Storing the size first means repeated measures at the same size do nothing here;
            // zero sizes are ignored.
            lastHeight = viewHeight;
            lastWidth = viewWidth;
            // Only an unzoomed view is refitted, by a ViewFitRunnable that runs after this measure
            // pass; a zoomed view keeps its scale and is only clamped.
            if (scaleFactor == 1) {
                // Fit to screen.
                post(new ViewFitRunnable(this));
            }
            fixTranslation();
        }
    }

    /**
     * Ignores the given Animation and does not call super; it starts the renderer's fade with a
     * null argument instead.
     */
    @Override
    public void setAnimation(Animation animation) {
        renderer.startFade(null);
    }

    public View.OnTouchListener getOnTouchListener() {
        return touchListener;
    }


}
