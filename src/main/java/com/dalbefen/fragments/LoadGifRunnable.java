/*
 * Decodes the multibrush GIF resource on the thread started in the settings fragment's createView,
 * then passes the Movie to SetGifRunnable through runOnUiThread, so the view itself is only
 * touched on the UI thread.
 */
package com.dalbefen.fragments;

import android.graphics.Movie;

import com.dalbefen.DrawableResources;
import com.dalbefen.viewelements.GifMovieView;

class LoadGifRunnable implements Runnable {

    final MultiBrushSettingsFragment fragment;

    LoadGifRunnable(MultiBrushSettingsFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        final Movie gif = GifMovieView.decodeMovie(fragment.context.getResources(), DrawableResources.multibrush_gif);
        fragment.hostActivity.runOnUiThread(new SetGifRunnable(this, gif));
    }
}
