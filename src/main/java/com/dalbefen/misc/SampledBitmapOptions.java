/*
 * Decode options that compute inSampleSize at construction from bounds (width at index 0, height
 * at index 1) and the requested size, and set inMutable only when mutable is true.
 */
package com.dalbefen.misc;

import android.graphics.BitmapFactory;

final class SampledBitmapOptions extends BitmapFactory.Options{

    final int[] bounds;
    final int reqWidth;
    final int reqHeight;
    final boolean mutable;

    SampledBitmapOptions(int[] bounds, int reqWidth, int reqHeight, boolean mutable) {
        super();
        this.bounds = bounds;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.mutable = mutable;
        this.inSampleSize = MiscUtils.calculateInSampleSize(bounds[0], bounds[1], reqWidth, reqHeight);
        if(mutable)
            this.inMutable = true;
    }
}
