/*
 * Brush keyed gift_3, with priority 19 and the none_brush set id, that draws nothing:
 * createElement always returns null and getEffectSet returns null.
 */
package com.dalbefen.brushes;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;

public class GiftThreeBrush extends Brush {

    public GiftThreeBrush() {
        super();
        priority = 19;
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
        return "gift_3";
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
