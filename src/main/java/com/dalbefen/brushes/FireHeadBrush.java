/*
 * Colors each stroke point from a three-stop gradient: every createElement call adds 3 to hue,
 * maps it to a position p = hue / 70, and sets the stroke's lifetime, alpha and color from the
 * pair of stops around p before appending the point. setup zeroes hue, which restarts the gradient
 * from its first stop.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

import java.util.ArrayList;

public class FireHeadBrush extends InterpolatingBrush {
    private ArrayList<GradientStops> gradients;

    public FireHeadBrush() {
        gradients = new ArrayList<GradientStops>();
        // Lengths 1, 3 and 0 give start positions 0, 1 and 4: white to 0xffaa77 while p is below
        // 1, then on to red until 4, then red is held.
        gradients.add(0, new GradientStops(
                new GradientStop(500, 0.2f, 0xffffff, 1.0f),
                new GradientStop(250, 0.1f, 0xffaa77, 3.0f),
                new GradientStop(150, 0.05f, 0xff0000, 0.0f)));
        priority = 5;
    }

    @Override
    public int getSetId() {
        return DrawableResources.fire_set_1;
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        BrushStroke element = renderer.getStroke(id);
        if (element != null) {
            hue += 3;

            float p = hue / 70;
            GradientStop[] lr = gradients.get(0).segmentAt(p);
            GradientStop left = lr[0];
            GradientStop right = lr[1];

            // First call: p = 3/70 ≈ 0.043 falls between stops 0 and 1, so u ≈ 0.043 and lifetime
            // = (int)(250 × 0.043 + 500 × 0.957) = 489.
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
    public void setup() {
        hue = 0.0f;
    }

    @Override
    public String getKey() {
        return "fire_head";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectManipulator.EffectSet.FIRE;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
