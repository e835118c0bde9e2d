/*
 * Plays an animated Movie, loaded from a raw resource named in XML or set in code. onMeasure fits
 * it to the size limits, swapping axes when rotate is set, and stores the scale; onLayout centers
 * it; onDraw draws the frame for the current time. While the movie plays and the view is visible,
 * each draw schedules the next one, so the uptime clock drives a loop. Pausing or hiding stops
 * that loop, and the visibility callbacks restart it.
 */
package com.dalbefen.viewelements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.dalbefen.StyleIds;
import com.dalbefen.StyleableAttrs;

public class GifMovieView extends View {
    private Movie movie;
    private int movieTime = 0;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;

    private int resourceId;
    private volatile boolean paused = false;
    /**
     * Uptime in ms that maps to movie time 0; 0 means playback has not started yet.
     */
    private long startTime;
    /**
     * Top-left corner of the scaled movie in view pixels, which centers it in the laid-out size.
     */
    private float offsetX;
    private float offsetY;

    /**
     * Gates rescheduling in invalidateView; refreshed on layout and on every visibility or
     * screen-state change.
     */
    private boolean visible = true;

    private boolean scaled = false;
    public boolean rotate = false;
    Paint paint = new GreenPaint(this);

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, StyleableAttrs.CustomTheme_gifMoviewViewStyle);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyle) {

        // Movie is drawn on a software layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Reads the gif resource and the paused flag, falling back to the Widget_GifMoviewView
        // style; -1 marks a missing resource, so no movie is decoded.
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.GifMoviewView, defStyle, StyleIds.Widget_GifMoviewView);

        resourceId =
                a.getResourceId(StyleableAttrs.GifMoviewView_gif, -1);
        paused =
                a.getBoolean(StyleableAttrs.GifMoviewView_paused, false);
        a.recycle();

        if (resourceId != -1) {
            movie =
                    decodeMovie(getResources(), resourceId);
        }
    }

    /**
     * Decodes at once and requests layout, since the measured size depends on the movie.
     */
    public void setMovieResource(int movieResourceId) {
        this.resourceId = movieResourceId;
        movie =
                decodeMovie(getResources(), resourceId);
        requestLayout();
    }

    /** Decodes the raw resource id as a movie and closes its stream. */
    public static Movie decodeMovie(Resources resources, int id) {
        // openRawResource throws for an unknown id; a stream that Movie can't parse gives null,
        // which the view treats as having no movie.
        InputStream is = resources.openRawResource(id);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public Movie getMovie() {
        return movie;
    }

    /**
     * While paused this picks the frame shown; while playing, the next draw overwrites it from the
     * clock.
     */
    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    /**
     * Resuming moves startTime back by movieTime so playback continues where it stopped: paused at
     * 400 ms and resumed at uptime 10000 gives startTime 9600 and a next frame at 400.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            startTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth, movieHeight;

            if (rotate) {
                movieWidth = movie.height();
                movieHeight = movie.width();
            } else {
                movieWidth = movie.width();
                movieHeight = movie.height();
            }
            float scaleH = 1f;
            float scaleW = 1f;

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Ratio of movie size to limit: above 1 shrinks the movie, below 1 (only when
                // scaled) enlarges it.
                if (scaled || movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (scaled || movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }

            // The larger ratio wins so both axes fit: a 400x200 movie in 200x400 limits gives
            // ratios 2 and 1, scale 0.5 and a 200x100 size. For a non-empty movie, a zero limit
            // gives an infinite ratio, scale 0 and a 0x0 size.
            scale = 1f / Math.max(scaleH, scaleW);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    public void setRotate(boolean val) {
        rotate = val;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (rotate) {
                canvas.save();
                canvas.rotate(-90, (getHeight() / 2) + offsetX, getHeight() / 2);
            }
            // Only the playing branch schedules another draw, so a paused view redraws only when
            // something invalidates it.
            if (!paused) {
                updateFrameTime();
                drawFrame(canvas);
                invalidateView();
            } else {
                drawFrame(canvas);
            }
            if (rotate) {
                canvas.restore();
            }
        }
    }

    /**
     * A hidden view schedules nothing, which ends the loop; on Jelly Bean and later the redraw is
     * tied to the next animation frame.
     */
    @SuppressLint("NewApi")
    private void invalidateView() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateFrameTime() {
        long newTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = newTime;
        }

        int duration = movie.duration();
        // A zero duration is treated as 1000 ms so the modulo never divides by zero; with duration
        // 1200 and 2500 ms elapsed, movieTime is 100.
        if (duration == 0) {
            duration = 1000;
        }

        movieTime = (int) ((newTime - startTime) % duration);
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        // The canvas is scaled, so offsets are divided by scale to land at their pixel position:
        // offsetX 50 at scale 0.5 draws at 100 in scaled units.
        movie.draw(canvas, offsetX / scale, offsetY / scale, new AntiAliasPaint(this));
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        invalidateView();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        // visibility belongs to changedView, which may be an ancestor of this view.
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateView();
    }

}
