/*
 * Decodes the multibrush GIF resource on whatever thread runs it (showBuyPopup uses a new thread).
 * It then hands the Movie to GifSetMovieTask through runOnUiThread, so the view is touched only on
 * the UI thread.
 */
package com.telvirio;

import android.app.Activity;
import android.graphics.Movie;
import android.view.View;

import com.dalbefen.viewelements.GifMovieView;
import com.ralvano.R;

final class GifDecodeTask implements Runnable {
	final Activity activity;
	final View view;
	
	GifDecodeTask(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
    public void run() {
		final Movie movie = GifMovieView.decodeMovie(activity.getResources(), R.drawable.multibrush_gif);
		activity.runOnUiThread(new GifSetMovieTask(this, movie));
	}
}
