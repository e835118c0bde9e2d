/*
 * Neon brush whose companion strokes are scattered by noise. init fixes state.color and
 * targetColor from the saved state. spawn and onElementAdded insert companions at index 1 with
 * elasticity 0.25 and targetColor. updateAll feeds the raw point to index 0 and a noise-shifted
 * point to each later index. The playing flag chooses between activeElementIds and elementIds, and
 * the brush reports itself as additive.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class NeonDoublePerlinBrush extends Brush {
    NoiseGenerator noise = new NoiseGenerator();

    public NeonDoublePerlinBrush() {
        super();
        priority = 15;
    }

    @Override
    public int getSetId() {
        return DrawableResources.neon_set_4;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();
        if (renderer.session.playing) {
            // add(1, …) needs an id already in the list, so it runs after super.spawn(); the new
            // companion moves earlier ones back.
            activeElementIds.add(1, renderer.addStroke());
            BrushStroke element = renderer.getStroke(activeElementIds.get(1));
            element.elasticity = 0.25;
            element.setColor(targetColor);
        } else {
            elementIds.add(1, renderer.addStroke());
            BrushStroke element = renderer.getStroke(elementIds.get(1));
            element.elasticity = 0.25;
            element.setColor(targetColor);
        }

    }

    @Override
    public synchronized void onElementAdded(int id) {
        super.onElementAdded(id);
        // Companions always go into activeElementIds, whatever the session's playing flag says.
        activeElementIds.add(1, renderer.addStroke());
        BrushStroke element = renderer.getStroke(activeElementIds.get(1));
        element.elasticity = 0.25;
        element.setColor(targetColor);
    }

    @Override
    public synchronized void updateAll(double coordinate, double x, double y, double dX, double dY) {
        // every stroke after the first is displaced by noise
        if (renderer.session.playing) {
            // Every index past 0 gets the same computeNoise arguments, so companions share one
            // offset. y uses coordinate + 10, so its noise is sampled apart from x's.
            for (int i = 0; i < activeElementIds.size(); ++i) {
                createElement(activeElementIds.get(i),
                        i == 0 ? x : x + computeNoise(noise, x, coordinate),
                        i == 0 ? y : y + computeNoise(noise, y, coordinate + 10),
                        dX,
                        dY);
            }
        } else {
            for (int i = 0; i < elementIds.size(); ++i) {
                createElement(elementIds.get(i),
                        i == 0 ? x : x + computeNoise(noise, x, coordinate),
                        i == 0 ? y : y + computeNoise(noise, y, coordinate + 10),
                        dX,
                        dY);
            }
        }
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        BrushStroke element = renderer.getStroke(id);
        if (element != null) {
            // Null when the renderer holds no stroke for the id, in which case nothing is added.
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
        // Taken before the HSV change below, so companions use the chosen color, not the adjusted
        // one.
        targetColor = state.color;
        float[] hsv = new float[3];
        Color.colorToHSV(state.color, hsv);
        // Saturation and value near alphaScale and glowScale are both replaced by speedScale; hue
        // stays.
        if (isClose(hsv[1], alphaScale) && isClose(hsv[2], glowScale)) {
            hsv[1] = speedScale;
            hsv[2] = speedScale;
            state.color = Color.HSVToColor(hsv);
        }
    }

    @Override
    public String getKey() {
        return "neon_double_perlin";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectManipulator.EffectSet.NEON;
    }

    @Override
    public boolean isAdditive() {
        return true;
    }
}
