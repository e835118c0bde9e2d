/*
 * A two-stroke fire brush. init fixes the base and target colors, and spawn adds a second trail
 * stroke at index 1 with elasticity 0.25 in targetColor. The inherited updateAll feeds both
 * strokes the same points. Priority is 8.
 */
package com.dalbefen.brushes;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class FireDoubleBrush extends Brush {

    public FireDoubleBrush() {
        super();
        priority = 8;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();

        // This picks the list the same way getIds does. super.spawn already put the main stroke at
        // index 0.
        if (renderer.session.playing) {
            activeElementIds.add(1, renderer.addStroke());
            BrushStroke trailStroke = renderer.getStroke(activeElementIds.get(1));
            trailStroke.elasticity = 0.25;
            // targetColor comes from init, so init must run before spawn.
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
        // super appended a stroke, and the trail is inserted at index 1. For example, [a] becomes
        // [a, b] and then [a, c, b].
        activeElementIds.add(1, renderer.addStroke());
        BrushStroke trailStroke = renderer.getStroke(activeElementIds.get(1));
        trailStroke.elasticity = 0.25;
        trailStroke.setColor(targetColor);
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
        // Unlike the fading brushes, a stored last color is ignored here.
        state.color = 0x550000;
        targetColor = 0xFFAA77;
    }

    @Override
    public String getKey() {
        return "fire_double";
    }

    @Override
    public int getSetId() {
        return R.drawable.fire_set_4;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.FIRE;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
