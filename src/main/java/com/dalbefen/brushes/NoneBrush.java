/*
 * A plain brush that adds each point to its stroke without changing color. init restores a stored
 * last color. Priority 0 sorts it before the other brushes, and it has no effect set.
 */
package com.dalbefen.brushes;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class NoneBrush extends Brush {

    public NoneBrush() {
        super();
        priority = 0;
    }

    @Override
    public BrushNode createElement(int elementIndex, double inputX, double inputY, double vinputX, double vinputY) {
        BrushStroke stroke = renderer.getStroke(elementIndex);
        BrushNode result = null;
        // A missing stroke yields a null node.
        if (stroke != null) {
            result = stroke.addPoint(inputX, inputY, vinputX, vinputY);
        }
        return result;
    }

    @Override
    public void init() {
        if (state.lastColor != 0) {
            state.color = state.lastColor;
        }
    }

    @Override
    public String getKey() {
        return "default";
    }

    @Override
    public int getSetId() {
        return R.drawable.none_brush;
    }

    @Override
    public EffectSet getEffectSet() {
        // Returns null rather than an EffectSet, unlike the other brushes here.
        return null;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
