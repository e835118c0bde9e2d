/*
 * Makes the image square by setting its height to its current width. It reads getWidth, so it must
 * run after the image is laid out; otherwise the height becomes 0.
 */
package com.dalbefen.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class SquareLayoutRunnable implements Runnable{
    final AdvertisingFragment parent;
    final ImageView image;

    SquareLayoutRunnable(AdvertisingFragment advertisingFragment, ImageView imageView) {
        this.parent = advertisingFragment;
        this.image = imageView;
    }

    @Override
    public void run() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)image.getLayoutParams();
        params.height = image.getWidth();
        image.setLayoutParams(params);
    }
}
