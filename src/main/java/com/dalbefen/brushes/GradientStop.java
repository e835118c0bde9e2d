/*
 * One gradient stop: density, speed and a packed RGB color, which the constructor also splits into
 * channel values for blending.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

public class GradientStop {
    public int density;
    public float speed;
    public int color;
    public int[] rgb;
    /**
     * Not set here; GradientStops fills it with the sum of the lengths of the stops before this
     * one.
     */
    public float startPosition;
    public float length;

    public GradientStop(int density, float speed, int color, float length) {
        this.density = density;
        this.speed = speed;
        this.color = color;
        rgb = new int[3];
        rgb[0] = Color.red(color);
        rgb[1] = Color.green(color);
        rgb[2] = Color.blue(color);
        this.length = length;
    }
}
