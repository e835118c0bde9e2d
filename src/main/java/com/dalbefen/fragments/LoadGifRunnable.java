package com.dalbefen.fragments;

import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

import com.dalbefen.DrawableResources;

class LoadGifRunnable implements Runnable {

    final MultiBrushSettingsFragment fragment;

    LoadGifRunnable(MultiBrushSettingsFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // Only decoding runs on this worker thread. The view update is posted back to the UI
        // thread.
        final InputStream in = fragment.context.getResources().openRawResource(DrawableResources.multibrush_gif);
        final Movie gif;
        try {
            gif = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        fragment.hostActivity.runOnUiThread(new SetGifRunnable(this, gif));
    }
}
