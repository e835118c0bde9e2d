/*
 * Colors each stroke point from a three-stop gradient running white, 0x77aaff, 0xff. Each
 * createElement call adds 3 to hue, p = hue / 70 chooses the two stops around p, and their
 * density, speed and color set lifetime, alpha and color before the point is appended. setup
 * zeroes hue, which restarts the gradient.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

import java.util.ArrayList;

public class IceHeadBrush extends InterpolatingBrush {
    private ArrayList<GradientStops> gradients;

    public IceHeadBrush() {
        gradients = new ArrayList<GradientStops>();
        // Lengths 3, 1 and 0 give start positions 0, 3 and 4, so the first blend covers hue 0 to
        // 210 and the second covers 210 to 280.
        gradients.add(0, new GradientStops(
                new GradientStop(300, 0.2f, 0xffffff, 3.0f),
                new GradientStop(200, 0.1f, 0x77aaff, 1.0f),
                new GradientStop(100, 0.05f, 0xff, 0.0f)));
        priority = 9;
    }

    @Override
    public int getSetId() {
        return DrawableResources.ice_set_1;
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

            // At hue 105 (35 calls) p = 1.5 and u = 1.5 / 3 = 0.5, so lifetime = (int)(200 × 0.5 +
            // 300 × 0.5) = 250 and alpha = 0.15.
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
        return "ice_head";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectManipulator.EffectSet.ICE;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
