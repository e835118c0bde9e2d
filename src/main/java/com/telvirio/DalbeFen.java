package com.telvirio;

import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper service. Each wallpaper shown (the home screen or the system preview) gets its
 * own SilkEngine, which plays the tracks named by the "track_path" preference.
 */
public class DalbeFen extends WallpaperService {

	/**
	 * Orientation of the last surface the engine saw; asset tracks of the magic animals build pick
	 * their _port or _land variant from it. Until a surface has been measured, portrait is assumed.
	 */
	public static boolean isPortrait = true;

	@Override
	public Engine onCreateEngine() {
		return new SilkEngine(this, this);
	}
}
