/*
 * Colors each stroke point from the same kind of gradient as the fire head brush, with the stops
 * reversed. Each createElement call adds 3 to hue, p = hue / 70 picks the surrounding stops, and
 * their density, speed and color set the stroke's lifetime, alpha and color before the point is
 * appended.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

import java.util.ArrayList;

public class FireTailBrush extends InterpolatingBrush {
    private ArrayList<GradientStops> gradients;

    public FireTailBrush() {
        gradients = new ArrayList<GradientStops>();
        // Lengths 3, 1 and 0 give start positions 0, 3 and 4: red to 0xffaa77 while p is below 3,
        // then on to white until 4, then white is held.
        gradients.add(0, new GradientStops(
                new GradientStop(150, 0.05f, 0xff0000, 3.0f),
                new GradientStop(250, 0.1f, 0xffaa77, 1.0f),
                new GradientStop(500, 0.2f, 0xffffff, 0.0f)));
        priority = 6;
    }

    @Override
    public int getSetId() {
        return DrawableResources.fire_set_2;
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

            // At hue 210 (70 calls) p = 3.0 equals stop 1's start, so segmentAt moves on to the
            // pair of stops 1 and 2, u = 0, and the color is exactly 0xffaa77.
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
        return "fire_tail";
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
