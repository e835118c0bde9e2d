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
 * gets a valid surface backed by a bitmap of its size, which keeps the last posted frame.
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

    /** The last frame the view posted, or null before the first. */
    public static Bitmap frameOf(SurfaceView view) {
        return ((SurfaceHost) org.robolectric.shadow.api.Shadow.extract(view)).frame;
    }

    final SurfaceHolder holder = new SurfaceHolder() {
        Bitmap drawing;

        @Override
        public Canvas lockCanvas() {
            if (!surface.isValid()) return null;
            drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frame = drawing;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }

        @Override public void addCallback(Callback callback) { }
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
