/*
 * Runs on its own thread to set the system wallpaper from the picker. It captures the image view
 * at the stored screen size and centres that capture on a square black canvas whose side is the
 * larger display dimension. The result goes to WallpaperManager, and the outcome is reported by
 * posting a ResultToastRunnable to the fragment's handler.
 */
package com.dalbefen.background;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.IOException;

class SetWallpaperRunnable implements Runnable {

    final ApplyImageRunnable owner;

    SetWallpaperRunnable(ApplyImageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        WallpaperManager wsManager = WallpaperManager.getInstance(owner.owner.getActivity().getApplicationContext());
        DisplayMetrics metrics = new DisplayMetrics();
        owner.owner.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The capture uses the screen size stored by createView, while the wallpaper size comes
        // from the metrics read just above.
        bitmap = PictureTakerFragment.captureView(owner.owner.imageView, owner.owner.screenWidth, owner.owner.screenHeight);
        owner.owner.wallpaperHeight = metrics.heightPixels;
        owner.owner.wallpaperWidth = metrics.widthPixels;

        try {
            wsManager.clear();

            wsManager.forgetLoadedWallpaper();
            wsManager.setWallpaperOffsetSteps(1, 1);
            // Example without rotation: a 1080x1920 display gives a 1920x1920 canvas, with the
            // 1080-wide capture placed 420 pixels from each side.
            if (owner.owner.wallpaperWidth < owner.owner.wallpaperHeight)
                wsManager.setBitmap(owner.owner.composeCenteredBitmap(bitmap, owner.owner.wallpaperHeight, owner.owner.wallpaperHeight));
            else
                wsManager.setBitmap(owner.owner.composeCenteredBitmap(bitmap, owner.owner.wallpaperWidth, owner.owner.wallpaperWidth));
            owner.owner.handler.post(new ResultToastRunnable(this, true));
        } catch (IOException e) {
            e.printStackTrace();
            owner.owner.handler.post(new ResultToastRunnable(this, false));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            owner.owner.handler.post(new ResultToastRunnable(this, false));
        } catch (Throwable e) {
            owner.owner.handler.post(new ResultToastRunnable(this, false));
            throw e;
        }
    }
}
