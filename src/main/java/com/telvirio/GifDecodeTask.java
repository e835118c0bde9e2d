package com.telvirio;

import android.app.Activity;
import android.graphics.Movie;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.ralvano.R;

/**
 * Decodes the GIF resource off the UI thread, then posts the Movie to the activity's UI thread.
 */
final class GifDecodeTask implements Runnable {
	final Activity activity;
	final View view;
	
	GifDecodeTask(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
    public void run() {
		final InputStream in = activity.getResources().openRawResource(R.drawable.multibrush_gif);
		final Movie movie;
		try {
			movie = Movie.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing more to do with the stream
			}
		}
		activity.runOnUiThread(new GifSetMovieTask(this, movie));
	}
}
