/*
 * Rewires the owning controller: undoStep reinitialises drawing and makes drawTracks share
 * fillTracks; redoStep makes fillTracks share drawTracks and sets playbackHistory to
 * recordedHistory.
 */
package com.dalbefen.silkelements;

public class HistoryNavigator {
	final SilkCanvasController owner;

	public HistoryNavigator(SilkCanvasController outer) {
		this.owner = outer;
	}

	public void undoStep() {
		owner.renderer.initDrawing();
		owner.drawTracks = owner.fillTracks;
	}

	public void redoStep() {
		owner.controller.playbackHistory = owner.controller.recordedHistory;
		owner.fillTracks = owner.drawTracks;
	}
}
