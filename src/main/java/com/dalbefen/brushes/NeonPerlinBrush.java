package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

/**
 * Neon gradient walk that also jitters points with noise while they are between stops, like the
 * ice perlin head. The stops run the adjusted state color, the chosen color, then white; init()
 * builds them from the saved state.
 */
public class NeonPerlinBrush extends InterpolatingBrush {
    private GradientStops gradient;
    NoiseGenerator noise = new NoiseGenerator();

    public NeonPerlinBrush() {
        priority = 14;
    }

    @Override
    public int getSetId() {
        return DrawableResources.neon_set_2;
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        BrushStroke element = renderer.getStroke(id);
        if (element != null) {
            hue += 3;

            float p = hue / 70;
            GradientStop[] lr = gradient.segmentAt(p);
            GradientStop left = lr[0];
            GradientStop right = lr[1];

            float u = (p - left.startPosition) / left.length;

            if (right != null) {
                element.lifetime = lerpInt(left.density, right.density, u);
                element.alpha = lerpFloat(left.speed, right.speed, u);
                int[] blended = blendRgb(left.rgb, right.rgb, u);
                element.setColor(Color.rgb(blended[0], blended[1], blended[2]));

                // Noise is added only between stops; centerX is the time updateAll was given.
                x += computeNoise(noise, x, centerX);
                y += computeNoise(noise, y, centerX);
            } else {
                element.lifetime = left.density;
                element.alpha = left.speed;
                element.setColor(left.color);
            }

            return element.addPoint(x, y, dX, dY);
        } else {
            return null;
        }
    }

    @Override
    public void init() {
        // A last color of 0 means none was set. Any other value replaces the saved color.
        if (state.lastColor != 0x0) {
            state.color = state.lastColor;
        }
        // Taken before the HSV adjustment, so strokes keep the chosen color.
        targetColor = state.color;
        float[] hsv = new float[3];
        Color.colorToHSV(state.color, hsv);
        if (isClose(hsv[1], alphaScale) && isClose(hsv[2], glowScale)) {
            hsv[1] = speedScale;
            hsv[2] = speedScale;
            state.color = Color.HSVToColor(hsv);
        }
        // The ice perlin head's stops with its two colors replaced by the neon ones.
        gradient = new GradientStops(
                new GradientStop(500, 0.2f, state.color, 3.0f),
                new GradientStop(300, 0.1f, targetColor, 1.0f),
                new GradientStop(150, 0.05f, 0xffffff, 0.0f));
    }

    @Override
    public void setup() {
        // Resetting hue restarts the gradient from its first stop.
        hue = 0.0f;
    }

    @Override
    public String getKey() {
        return "neon_perlin";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public boolean isAdditive() {
        return true;
    }
}
