/*
 * A fading brush that blends toward a darker version of the current color as speed rises. It
 * restores a stored last color first and has sort priority 2.
 */
package com.dalbefen.brushes;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.MiscUtils;

public class DarknessBrush extends FadingBrush {

    public DarknessBrush() {
        super();
        priority = 2;
    }

    @Override
    public void init() {
        if (state.lastColor != 0)
            state.color = state.lastColor;
        // A negative factor darkens: -0.35, against the 0.45 used for brightening.
        targetColor = MiscUtils.lightenColor(state.color, -0.35);
    }

    @Override
    public String getKey() {
        return "darken";
    }

    @Override
    public int getSetId() {
        return R.drawable.base_set_2;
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
