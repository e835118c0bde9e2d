/*
 * Callbacks fired when playback starts and when it finishes.
 */
package com.dalbefen.history;

public interface PlaybackListener {
	public abstract void onStart();
	
	public abstract void onFinish();
}
