package com.telvirio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The system's side of a live wallpaper, which Robolectric leaves out: an engine draws on the
 * surface holder the system created it with (a {@link Screen} here), and is told whether it shows
 * the chooser's preview or the home screen.
 */
@Implements(WallpaperService.Engine.class)
public class WallpaperHost {
    /** Whether the next engines show the chooser's preview. */
    public static boolean preview;
    private SurfaceHolder holder;

    @Implementation
    protected void onCreate(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Implementation
    protected boolean isPreview() {
        return preview;
    }

    /** Pixels of a frame (every other one) unlike its top-left corner, the background; 0 for none. */
    public static int silk(Bitmap frame) {
        int n = 0;
        if (frame == null) return n;
        int background = frame.getPixel(0, 0);
        for (int y = 0; y < frame.getHeight(); y += 2) {
            for (int x = 0; x < frame.getWidth(); x += 2) {
                if (frame.getPixel(x, y) != background) n++;
            }
        }
        return n;
    }

    /** A wallpaper window's surface, backed by bitmaps; it keeps the last posted frame. */
    public static class Screen implements SurfaceHolder {
        final int width;
        final int height;
        private Bitmap drawing;
        /** The last posted frame, or null before the first. */
        public volatile Bitmap frame;
        /** How many frames were posted. */
        public volatile int frames;
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        public Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Canvas lockCanvas() {
            drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frame = drawing;
            frames++;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, width, height);
        }

        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    }
}
