/*
 * A two-stroke fire brush like FireDoubleBrush, with the same colors and trail stroke at index 1.
 * Its updateAll moves every stroke after index 0 by fractal noise, so trails wander around the
 * input point while the main stroke follows it exactly. It reports itself as additive and has
 * priority 7.
 */
package com.dalbefen.brushes;

import com.dalbefen.NoiseGenerator;
import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

import java.util.ArrayList;

public class FireDoublePerlinBrush extends Brush {
    /**
     * Each brush instance owns its own generator.
     */
    NoiseGenerator noise;

    public FireDoublePerlinBrush() {
        super();
        noise = new NoiseGenerator();
        priority = 7;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();

        if (renderer.session.playing) {
            activeElementIds.add(1, renderer.addStroke());
            BrushStroke trailStroke = renderer.getStroke(activeElementIds.get(1));
            trailStroke.elasticity = 0.25;
            trailStroke.setColor(targetColor);
        } else {
            elementIds.add(1, renderer.addStroke());
            BrushStroke trailStroke = renderer.getStroke(elementIds.get(1));
            trailStroke.elasticity = 0.25;
            trailStroke.setColor(targetColor);
        }
    }

    @Override
    public synchronized void onElementAdded(int elementIndex) {
        super.onElementAdded(elementIndex);
        activeElementIds.add(1, renderer.addStroke());
        BrushStroke trailStroke = renderer.getStroke(activeElementIds.get(1));
        trailStroke.elasticity = 0.25;
        trailStroke.setColor(targetColor);
    }

    @Override
    public synchronized void updateAll(double centerX, double x, double y, double vx, double vy) {
        // Unlike the base updateAll, centerX is not stored in the field here.
        ArrayList<Integer> ids = renderer.session.playing ? activeElementIds : elementIds;
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            // X and Y sample noise at different second coordinates, centerX and centerX + 10, so
            // the two axes move independently. The values are recomputed for each id from the same
            // inputs.
            double offsetX = computeNoise(noise, x, centerX);
            double offsetY = computeNoise(noise, y, centerX + 10);
            double newX = x + offsetX;
            double newY = y + offsetY;

            // Index 0 gets the raw point, and every later id gets the displaced point.
            double elementX = i == 0 ? x : newX;
            double elementY = i == 0 ? y : newY;
            createElement(id, elementX, elementY, vx, vy);
        }
    }

    @Override
    public BrushNode createElement(int elementIndex, double inputX, double inputY, double vinputX, double vinputY) {
        BrushStroke stroke = renderer.getStroke(elementIndex);
        BrushNode result = null;
        if (stroke != null) {
            result = stroke.addPoint(inputX, inputY, vinputX, vinputY);
        }
        return result;
    }

    @Override
    public void init() {
        state.color = 0x550000;
        targetColor = 0xFFAA77;
    }

    @Override
    public String getKey() {
        return "fire_double_perlin";
    }

    @Override
    public int getSetId() {
        return R.drawable.fire_set_3;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.FIRE;
    }

    @Override
    public boolean isAdditive() {
        // Unlike the other brushes here, this one reports true.
        return true;
    }

}
