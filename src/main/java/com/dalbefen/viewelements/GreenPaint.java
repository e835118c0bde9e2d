/*
 * Paint whose color is set to green, keeping a reference to a GifMovieView.
 */
package com.dalbefen.viewelements;

import android.graphics.Color;
import android.graphics.Paint;

class GreenPaint extends Paint {
    final GifMovieView movieView;

    GreenPaint(GifMovieView movieView) {
        super();
        this.movieView = movieView;
        setColor(Color.GREEN);
    }
}
