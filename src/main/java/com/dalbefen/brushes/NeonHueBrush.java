package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

/**
 * Neon head stroke: each point steps along a three-stop gradient that sets lifetime, alpha and
 * color, like the ice head. The stops run white, the chosen color, then the adjusted state color;
 * init() builds them from the saved state.
 */
public class NeonHueBrush extends InterpolatingBrush {
    private GradientStops gradient;

    public NeonHueBrush() {
        priority = 13;
    }

    @Override
    public int getSetId() {
        return DrawableResources.neon_set_1;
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

            // u is used only when right is non-null. The last stop's zero length would make it
            // non-finite.
            float u = (p - left.startPosition) / left.length;

            if (right != null) {
                element.lifetime = lerpInt(left.density, right.density, u);
                element.alpha = lerpFloat(left.speed, right.speed, u);
                int[] blended = blendRgb(left.rgb, right.rgb, u);
                element.setColor(Color.rgb(blended[0], blended[1], blended[2]));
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
        // The ice head's stops with its two colors replaced by the neon ones.
        gradient = new GradientStops(
                new GradientStop(300, 0.2f, 0xffffff, 3.0f),
                new GradientStop(200, 0.1f, targetColor, 1.0f),
                new GradientStop(100, 0.05f, state.color, 0.0f));
    }

    @Override
    public void setup() {
        // Resetting hue restarts the gradient from its first stop.
        hue = 0.0f;
    }

    @Override
    public String getKey() {
        return "neon_hue";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
