/*
 * Holds one stroke's brush type, pressure mode and depth for a SilkPlaybackController; all three
 * start as null until set.
 */
package com.dalbefen.history;

import com.dalbefen.brushes.BrushType;
import com.dalbefen.silkelements.Renderer.SPenPressureMode;
import com.dalbefen.silkelements.SilkState.BrushDepth;

class BrushSettings {
	final SilkPlaybackController outer;
	
	public BrushType brushType;
	SPenPressureMode pressureMode;
	BrushDepth depth;
	
	BrushSettings(SilkPlaybackController outer) {
		this.outer = outer;
		this.brushType = null;
		this.pressureMode = null;
		this.depth = null;
	}
}
