/*
 * Mutable per-stroke playback state for a SilkPlaybackController, pairing a position and flags
 * with the stroke's settings and the brush resolved for drawing.
 */
package com.dalbefen.history;

import com.dalbefen.brushes.Brush;

class StrokeState {
	final SilkPlaybackController outer;
	
	int x;
	int y;
	BrushSettings settings;
	int flags;
	
	Brush brush;
	int radius;
	Float penScale;
	
	int pendingCount;
	
	StrokeState(SilkPlaybackController outer, int x, int y, BrushSettings strokeSettings, int flags) {
		this.outer = outer;
		this.x = x;
		this.y = y;
		this.settings = strokeSettings;
		this.flags = flags;
	}
}
