/*
 * Draws two strokes per element. spawn and onElementAdded each create an extra stroke at index 1
 * of an id list, with elasticity 0.25 and targetColor. The playing flag chooses the list in spawn.
 * This class does not override updateAll.
 */
package com.dalbefen.brushes;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class IceDoubleBrush extends Brush {
    NoiseGenerator noise = new NoiseGenerator();

    public IceDoubleBrush() {
        super();
        priority = 12;
    }

    @Override
    public int getSetId() {
        return DrawableResources.ice_set_4;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();
        if (renderer.session.playing) {
            // add(1, …) needs at least one id already in the chosen list, so it has to follow
            // super.spawn(); earlier companions shift toward the end.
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
        // Index 1 now holds the newest companion, so get(1) reads the stroke just added.
        BrushStroke element = renderer.getStroke(activeElementIds.get(1));
        element.elasticity = 0.25;
        element.setColor(targetColor);
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        BrushStroke element = renderer.getStroke(id);
        if (element != null) {
            return element.addPoint(x, y, dX, dY);
        } else {
            return null;
        }
    }

    @Override
    public void init() {
        // state.color gets 0xff and targetColor gets 0x77aaff; companion strokes created after
        // this take 0x77aaff.
        state.color = 0xff;
        targetColor = 0x77aaff;
    }

    @Override
    public String getKey() {
        return "ice_double";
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
