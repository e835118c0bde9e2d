/*
 * Applies a background to the renderer after a delay, run on the thread that
 * BackgroundManager.applyAsync starts, which passes its delay as delayMs and its newOrientation as
 * rotation. When the manager has a last selected texture, it decodes that resource, may rotate it
 * by 270 degrees and installs it as a repeating drawable with bounds taken from SilkState.
 * Otherwise it fits the static cached bitmap to the display, or resets the manager when there is
 * no cached bitmap or useCached is false. All these manager and renderer fields are written from
 * this worker thread.
 */
package com.dalbefen.background;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

class BackgroundLoader implements Runnable {

    final BackgroundManager manager;
    final int delayMs;
    final int rotation;
    final boolean useCached;

    BackgroundLoader(BackgroundManager manager, int delayMs,
                     int rotation, boolean useCached) {
        this.manager = manager;
        this.delayMs = delayMs;
        this.rotation = rotation;
        this.useCached = useCached;
    }

    @Override
    public void run() {
        try {
            // If interrupted, the stack trace is printed and loading goes ahead at once instead of
            // waiting out the delay.
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (manager.lastSelected != null) {
            manager.selected = manager.lastSelected;
            Matrix m = new Matrix();
            Bitmap bm = BitmapFactory.decodeResource(manager.context.getResources(),
                    manager.resourceIds.get(manager.lastSelected));
            // pendingRotation ends true only for portrait with rotation 2, and false in every
            // other case.
            if (manager.pendingRotation) {
                manager.pendingRotation = false;
            }
            if (manager.orientation == Configuration.ORIENTATION_PORTRAIT && rotation == 2) {
                manager.pendingRotation = true;
            }
            // Rotation by 270 happens in landscape unless rotation is 1, and in portrait only when
            // rotation is 2; both branches set the same angle.
            if (manager.orientation == Configuration.ORIENTATION_LANDSCAPE && rotation != 1) {
                m.setRotate(270f);
            }
            if (manager.orientation == Configuration.ORIENTATION_PORTRAIT && rotation == 2) {
                m.setRotate(270f);
            }
            manager.elements.renderer.background = new BitmapDrawable(manager.context.getResources(),
                    Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, false));
            manager.elements.renderer.background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // SilkState keeps the screen width as its height and the screen height as its width.
            if (manager.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The top moves up by the state width minus the unrotated bitmap height: with
                // width 1920 and bitmap height 1200 the bounds run from -720 to 1920.
                if (rotation == 2) {
                    manager.elements.renderer.background.setBounds(0, -(manager.elements.getState().getWidth() - bm.getHeight()),
                            manager.elements.getState().getHeight(), manager.elements.getState().getWidth());
                } else {
                    // The bottom grows by the state height minus the bitmap width: width 1920,
                    // height 1080 and bitmap width 1000 give a bottom of 2000.
                    manager.elements.renderer.background.setBounds(0, 0, manager.elements.getState().getHeight(),
                            manager.elements.getState().getWidth() + manager.elements.getState().getHeight() - bm.getWidth());
                }
            } else {
                // Same bounds as the portrait rotation 2 case.
                if (rotation == 2) {
                    manager.elements.renderer.background.setBounds(0, -(manager.elements.getState().getWidth() - bm.getHeight()),
                            manager.elements.getState().getHeight(), manager.elements.getState().getWidth());
                } else {
                    manager.elements.renderer.background.setBounds(0, 0, manager.elements.getState().getHeight(),
                            manager.elements.getState().getWidth());
                }
            }
        } else {
            // The display size is read in pixels from the activity window, so manager.context must
            // be an Activity here.
            if (BackgroundManager.cachedBitmap != null && useCached) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) manager.context).getWindowManager().getDefaultDisplay()
                        .getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                manager.elements.renderer.background = null;
                manager.elements.renderer.eraseLayer.bitmap = manager.fitBitmap(BackgroundManager.cachedBitmap, width, height);
                // Both layers get the same fitted bitmap object.
                manager.elements.renderer.drawLayer.bitmap = manager.elements.renderer.eraseLayer.bitmap;

            } else {
                // With nothing to restore, the manager clears its selection, the cached bitmap and
                // the saved restore_texture preference.
                manager.reset();
            }
        }
    }
}
