/*
 * Universal Image Loader displayer that wraps each loaded bitmap in a RoundedDrawable with the
 * configured corner radius and size, so the image shows as a rounded, center-cropped square. It
 * only accepts targets that wrap an ImageView and throws IllegalArgumentException for anything
 * else; loadedFrom is ignored.
 */
package com.dalbefen.viewelements;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedSquareDisplayer implements BitmapDisplayer {

    protected final int cornerRadius;
    protected final int width;
    protected final int height;

    public RoundedSquareDisplayer(int cornerRadius, int width, int height) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, width, height));
    }
}
