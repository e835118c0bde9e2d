/*
 * Linear blends for gradient stops: u = 0 gives s, u = 1 gives e, and lerpInt truncates toward
 * zero.
 */
package com.dalbefen.brushes;

public abstract class InterpolatingBrush extends Brush {
    protected float lerpFloat(float s, float e, float u) {
        return e * u + s * (1 - u);
    }

    protected int lerpInt(int s, int e, float u) {
        return (int) (e * u + s * (1 - u));
    }
}
