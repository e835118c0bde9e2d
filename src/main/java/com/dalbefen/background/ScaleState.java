/*
 * Holds a zoom snapshot for a TouchImageView: scale, focus point and scale type, all public and
 * mutable after construction.
 */
package com.dalbefen.background;

import android.widget.ImageView;

class ScaleState {
		final TouchImageView owner;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ScaleState(TouchImageView owner, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
				this.owner = owner;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
