/*
 * Static player for short sounds keyed by integer id, with one registered sound at id 2. init must
 * be called while enabled before any other method, because it creates the maps. Each play creates
 * a fresh MediaPlayer and replaces the previous one for that id. A replaced player that is still
 * playing is released when it completes; otherwise it is released at once.
 */
package com.dalbefen.misc;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalbefen.Raws;

import java.util.Collection;
import java.util.HashMap;

public class SoundPlayer {

	private static Context context;
	private static HashMap<Integer, MediaPlayer> players;
	private static HashMap<Integer, Integer> soundIds;
	public static boolean enabled = true;

	public static void init(Context context) {
		if (SoundPlayer.enabled) {
			SoundPlayer.context = context;
			players = new HashMap<Integer, MediaPlayer>();
			soundIds = new HashMap<Integer, Integer>();
			soundIds.put(2, Raws.crystal_sound);
		}
	}

	public static void play(int id) {
		if (SoundPlayer.enabled) {
			Integer soundId = soundIds.get(id);
			if (soundId != null) {
				MediaPlayer player = MediaPlayer.create(context, soundId.intValue());
				// put returns the player previously stored under this id, or null on the first
				// play.
				MediaPlayer old = players.put(id, player);
				if (old != null) {
					if (old.isPlaying()) {
						old.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
					} else {
						old.release();
					}
				}
				player.start();
			}
		}
	}
	
	public static void stop2(int id) {
		if (SoundPlayer.enabled) {
			MediaPlayer player = players.get(id);
			if (player != null) {
				player = players.remove(id);
				player.stop();
				player.release();
			}
		}
	}
	
	public static void stopAll() {
		if (SoundPlayer.enabled) {
			// Players are stopped, released and removed from the map.
			Collection<MediaPlayer> all = players.values();
			for (MediaPlayer player : all) {
				player.stop();
				player.release();
			}
			players.clear();
		}
	}
}
