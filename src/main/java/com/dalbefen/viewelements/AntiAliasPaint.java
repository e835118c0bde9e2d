/*
 * Paint with anti-aliasing switched on that keeps a reference to a GifMovieView.
 */
package com.dalbefen.viewelements;

import android.graphics.Paint;

class AntiAliasPaint extends Paint {
    final GifMovieView movieView;

    AntiAliasPaint(GifMovieView movieView) {
        super();
        this.movieView = movieView;
        setAntiAlias(true);
    }
}
