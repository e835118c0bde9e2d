/*
 * Brush keyed gift_4, with priority 20 and the none_brush set id, that draws nothing:
 * createElement always returns null and getEffectSet returns null.
 */
package com.dalbefen.brushes;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;

public class GiftFourBrush extends Brush {

    public GiftFourBrush() {
        super();
        priority = 20;
    }

    @Override
    public int getSetId() {
        return DrawableResources.none_brush;
    }

    @Override
    public BrushNode createElement(int id, double x, double y, double dX, double dY) {
        return null;
    }

    @Override
    public String getKey() {
        return "gift_4";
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
