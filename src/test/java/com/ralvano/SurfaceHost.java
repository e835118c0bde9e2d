package com.ralvano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * The host's compositor for SurfaceViews, which Robolectric leaves without a surface: each view
 * gets a valid surface backed by a bitmap of its size, which keeps the last posted frame. As on a
 * device, a post returns when the display takes its next frame (16 ms, 60 fps).
 */
@Implements(SurfaceView.class)
public class SurfaceHost extends ShadowView {
    @RealObject
    SurfaceView view;
    Bitmap frame;
    final Surface surface = new Surface() {
        /** Synchronized like the real Surface's, so a drawing loop that polls it sees other threads' writes. */
        @Override
        public synchronized boolean isValid() {
            return view.getWidth() > 0 && view.getHeight() > 0;
        }
    };

    /** A copy of the last frame the view posted, or null before the first. */
    public static Bitmap frameOf(SurfaceView view) {
        SurfaceHost host = (SurfaceHost) org.robolectric.shadow.api.Shadow.extract(view);
        synchronized (host) {
            return host.frame == null ? null : host.frame.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** The buffer the view draws into; each posted frame is copied out of it, so both are reused. */
    Bitmap back;

    final SurfaceHolder holder = new SurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            if (!surface.isValid()) return null;
            if (back == null || back.getWidth() != view.getWidth() || back.getHeight() != view.getHeight()) {
                back = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(back);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (SurfaceHost.this) {
                if (frame == null || frame.getWidth() != back.getWidth() || frame.getHeight() != back.getHeight()) {
                    frame = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
                }
                frame.eraseColor(0);
                new Canvas(frame).drawBitmap(back, 0, 0, null);
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }

        /** As the system does, the callback hears of the surface once the view is laid out with a size. */
        @Override public void addCallback(Callback callback) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!surface.isValid()) return;
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                }
            });
        }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
