/*
 * Turns touch input into stroke segments for a renderer. While active, startStroke begins
 * painting, onTouchDown moves the position, drawSegment sends each position delta while painting,
 * and endStroke stops painting. onTouchDown also counts taps inside a one-second window, even when
 * inactive.
 */
package com.dalbefen;

import com.dalbefen.silkelements.Painter;
import com.dalbefen.silkelements.Renderer;

public class BrushStrokeTracker {
	/**
	 * Static, so all trackers share one painting flag.
	 */
	public static boolean painting = false;
	
	protected double currentX, currentY;
	protected double previousX, previousY;
	
	protected Renderer renderer;
	
	public BrushStrokeTracker(Renderer renderer) {
		this.renderer = renderer;
		Painter silk = renderer.overlaySurface;
		// Starts both the current and previous positions at the centre of the overlay surface.
		this.previousX = this.currentX = silk.width / 2;
		this.previousY = this.currentY = silk.height / 2;
	}
	
	private boolean active = true;
	
	public void setActive(boolean value) {
		this.active = value;
	}
	
	public void startStroke(float x, float y) {
		if (!active)
			return;
		
		setPosition(x, y);
		// Setting previous to current gives the first segment of a stroke a zero delta.
		previousX = currentX;
		previousY = currentY;
		
		beginDrawing();
	}
	
	public int previousClickCount = 0;
	public int clickCount = 0;
	public long lastClickTime = 0;
	
	public void onTouchDown(float x, float y) {
		if (lastClickTime == 0) {
			lastClickTime = System.currentTimeMillis();
			clickCount++;
		} else if (lastClickTime + 1000 <= System.currentTimeMillis()) {
			lastClickTime = 0;
			previousClickCount = clickCount;
			clickCount = 1;
		} else {
			clickCount++;
		}
		if (!active)
			return;
		
		setPosition(x, y);
	}
	
	public void endStroke() {
		lastClickTime = 0;
		if (!active)
			return;
		
		stopDrawing();
	}
	
	public void beginDrawing() {
		painting = true;
		renderer.endStroke();
	}
	
	public void setPosition(float x, float y) {
		currentX = x;
		currentY = y;
	}
	
	public void stopDrawing() {
		painting = false;
		renderer.finishStrokes();
	}
	
	public void drawSegment() {
		if (painting) {
			renderer.addPoint(currentX, currentY, currentX - previousX, currentY - previousY);
		}
		
		previousX = currentX;
		previousY = currentY;
	}
}
