/*
 * Sets the device wallpaper from the saved crop image on a worker thread, then posts a success or
 * error toast back through the fragment's handler. The crop file is decoded, deleted, scaled to
 * the screen with the longer side as width, and handed to WallpaperManager.
 */
package com.telvirio;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.Meta;

import java.io.File;
import java.io.IOException;

class SetWallpaperRunnable implements Runnable {
    final BrushDrawerFragment fragment;

    SetWallpaperRunnable(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WallpaperManager wm = WallpaperManager.getInstance(fragment.getActivity().getApplicationContext());

        DisplayMetrics metrics = new DisplayMetrics();
        fragment.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // Becomes true only after setBitmap returns; the finally block reports it whether or not
        // an error was thrown.
        boolean isBitmap = false;

        try {
            wm.clear();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                wm.forgetLoadedWallpaper();
            }

            wm.setWallpaperOffsetSteps(0.5f, 0.5f);

            try {
                File cropImage = new File(Meta.tracksDir, MainSilkFragment.cropImageKey);
                BitmapFactory.Options bitopts = new BitmapFactory.Options();
                Bitmap cropBitmap = BitmapFactory.decodeFile(cropImage.toString(), bitopts);

                // The file is deleted right after decoding, before scaling or setting can fail.
                cropImage.delete();

                // The longer side is always the width: a 1080x1920 portrait screen gives a
                // 1920x1080 target.
                if (screenWidth < screenHeight) {
                    wm.setBitmap(fragment.scaleToScreen(cropBitmap, screenHeight, screenWidth));
                } else {
                    wm.setBitmap(fragment.scaleToScreen(cropBitmap, screenWidth, screenHeight));
                }

                isBitmap = true;

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            fragment.handler.post(new WallpaperResultRunnable(this, isBitmap));
        }
    }
}
