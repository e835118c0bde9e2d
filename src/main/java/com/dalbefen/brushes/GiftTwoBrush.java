/*
 * Brush keyed gift_2, with priority 18 and the none_brush set id; each createElement call appends
 * the given point to the renderer's stroke for that id.
 */
package com.dalbefen.brushes;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class GiftTwoBrush extends Brush {
    NoiseGenerator noise = new NoiseGenerator();

    public GiftTwoBrush() {
        super();
        priority = 18;
    }

    @Override
    public int getSetId() {
        return DrawableResources.none_brush;
    }

    @Override
    public String getKey() {
        return "gift_2";
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        BrushStroke element = renderer.getStroke(id);
        if (element != null) {
            // Returns null when the renderer has no stroke under this id, so no point is recorded.
            return element.addPoint(x, y, dX, dY);
        } else {
            return null;
        }
    }

    @Override
    public EffectSet getEffectSet() {
        return null;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
