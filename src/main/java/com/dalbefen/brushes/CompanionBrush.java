/*
 * A fading brush that blends toward the inverse of the current color as speed rises. It restores a
 * stored last color first and has sort priority 3.
 */
package com.dalbefen.brushes;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.MiscUtils;

public class CompanionBrush extends FadingBrush {

    public CompanionBrush() {
        super();
        priority = 3;
    }

    @Override
    public void init() {
        if (state.lastColor != 0) {
            state.color = state.lastColor;
        }
        // The target is set only here, so init must run after attach and before drawing.
        targetColor = MiscUtils.invertColor(state.color);
    }

    @Override
    public String getKey() {
        return "companion";
    }

    @Override
    public int getSetId() {
        return R.drawable.base_set_3;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.DEFAULT;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
