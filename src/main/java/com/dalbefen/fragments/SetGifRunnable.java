/*
 * Posted to the UI thread by LoadGifRunnable; sets the decoded Movie on the gif_image view, found
 * again through the fragment's view field.
 */
package com.dalbefen.fragments;

import android.graphics.Movie;

import com.dalbefen.Ids;
import com.dalbefen.viewelements.GifMovieView;

class SetGifRunnable implements Runnable {

    final LoadGifRunnable parent;
    final Movie movie;

    SetGifRunnable(LoadGifRunnable p, Movie m) {
        parent = p;
        movie = m;
    }

    @Override
    public void run() {
        ((GifMovieView) parent.fragment.view.findViewById(Ids.gif_image)).setMovie(movie);
    }
}
