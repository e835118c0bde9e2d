/*
 * Turns the picker's image one more quarter turn per run. It rescales the unrotated bitmap to
 * imageWidth by imageHeight, then rotates that by rotationCount * 90 degrees; starting from 0,
 * three runs show a 270 degree turn.
 */
package com.dalbefen.background;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotateBitmapRunnable implements Runnable {

    final PictureTakerFragment owner;

    RotateBitmapRunnable(PictureTakerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rotationCount++;
        Matrix m = new Matrix();
        m.postRotate(owner.rotationCount * 90);
        owner.scaledBitmap = Bitmap.createScaledBitmap(owner.bitmap, owner.imageWidth, owner.imageHeight, true);
        Bitmap rotatedBitmap = Bitmap.createBitmap(owner.scaledBitmap, 0, 0, owner.scaledBitmap.getWidth(), owner.scaledBitmap.getHeight(), m, true);
        owner.imageView.setImageBitmap(rotatedBitmap);
    }
}
