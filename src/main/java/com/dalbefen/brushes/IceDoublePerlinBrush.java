/*
 * Pairs each element with companion strokes and moves them apart with noise. spawn and
 * onElementAdded insert companions at index 1. updateAll sends the undisplaced point to the stroke
 * at index 0 and a noise-shifted point to every other index. The session's playing flag decides
 * which id list is walked, and the brush reports itself as additive.
 */
package com.dalbefen.brushes;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class IceDoublePerlinBrush extends Brush {
    NoiseGenerator noise = new NoiseGenerator();

    public IceDoublePerlinBrush() {
        super();
        priority = 11;
    }

    @Override
    public int getSetId() {
        return DrawableResources.ice_set_3;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();
        if (renderer.session.playing) {
            // add(1, …) needs at least one id already in the list, so this must follow
            // super.spawn(); the new companion pushes earlier ones toward the end.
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
        // Each added element gets its own noise-displaced companion in activeElementIds, whatever
        // the session's playing flag says. These methods share the brush lock, so the id lists
        // don't change mid-update.
        activeElementIds.add(1, renderer.addStroke());
        BrushStroke element = renderer.getStroke(activeElementIds.get(1));
        element.elasticity = 0.25;
        element.setColor(targetColor);
    }

    @Override
    public synchronized void updateAll(double coordinate, double x, double y, double dX, double dY) {
        // every stroke after the first is displaced by noise
        if (renderer.session.playing) {
            // All indices past 0 get identical computeNoise arguments, so the companions share one
            // offset per update. y samples at coordinate + 10, so its offset is taken at a
            // different point than x's.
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
            // Null when the renderer has no stroke for this id; the point is then dropped.
            return element.addPoint(x, y, dX, dY);
        } else {
            return null;
        }
    }

    @Override
    public void init() {
        // state.color gets 0xff and targetColor gets 0x77aaff; companions created after init take
        // 0x77aaff.
        state.color = 0xff;
        targetColor = 0x77aaff;
    }

    @Override
    public String getKey() {
        return "ice_double_perlin";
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
