/*
 * Runs on the UI thread after GifDecodeTask and sets the decoded Movie on the gif_image view
 * inside that task's popup view.
 */
package com.telvirio;

import android.graphics.Movie;

import com.ralvano.R;
import com.dalbefen.viewelements.GifMovieView;

class GifSetMovieTask implements Runnable {
	final GifDecodeTask owner;
	final Movie movie;
	
	GifSetMovieTask(GifDecodeTask owner, Movie movie) {
		this.owner = owner;
		this.movie = movie;
	}
	
	@Override
    public void run() {
			((GifMovieView) owner.view.findViewById(R.id.gif_image)).setMovie(movie);
}
}
