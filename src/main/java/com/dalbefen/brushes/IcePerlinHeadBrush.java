/*
 * Like the other gradient head brushes, it adds 3 to hue on each createElement call and sets
 * lifetime, alpha and color from the stops around p = hue / 70. While p is still inside the
 * gradient, it also displaces the point by noise sampled at centerX, which updateAll sets to the
 * stroke coordinate. Once p is past the last stop, points land unshifted.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

import java.util.ArrayList;

public class IcePerlinHeadBrush extends InterpolatingBrush {
    private ArrayList<GradientStops> gradients;
    NoiseGenerator noise = new NoiseGenerator();

    public IcePerlinHeadBrush() {
        gradients = new ArrayList<GradientStops>();
        // Starts 0, 3 and 4: 0xff to 0x77aaff while p is below 3, then on to white until 4.
        gradients.add(0, new GradientStops(
                new GradientStop(500, 0.2f, 0xff, 3.0f),
                new GradientStop(300, 0.1f, 0x77aaff, 1.0f),
                new GradientStop(150, 0.05f, 0xffffff, 0.0f)));
        priority = 10;
    }

    @Override
    public int getSetId() {
        return DrawableResources.ice_set_2;
    }

    @Override
    public synchronized void updateAll(double coordinate, double x, double y, double dX, double dY) {
        if (renderer.session.playing) {
            // hue belongs to the brush, not to a stroke, so with two ids it advances 6 per
            // updateAll and the gradient runs twice as fast.
            for (int id : activeElementIds) {
                // createElement reads this.centerX, so it has to be set before the call.
                this.centerX = coordinate;
                createElement(id, x, y, dX, dY);
            }
        } else {
            for (int id : elementIds) {
                this.centerX = coordinate;
                createElement(id, x, y, dX, dY);
            }
        }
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

            float u = (p - left.startPosition) / left.length;

            if (right != null) {
                element.lifetime = lerpInt(left.density, right.density, u);
                element.alpha = lerpFloat(left.speed, right.speed, u);
                int[] blended = blendRgb(left.rgb, right.rgb, u);
                element.setColor(Color.rgb(blended[0], blended[1], blended[2]));

                // Both axes sample noise at the same centerX.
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
    public void setup() {
        hue = 0.0f;
    }

    @Override
    public String getKey() {
        return "ice_perlin_head";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectManipulator.EffectSet.ICE;
    }

    @Override
    public boolean isAdditive() {
        return true;
    }
}
