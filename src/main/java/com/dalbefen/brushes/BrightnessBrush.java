/*
 * A fading brush whose stroke, as the finger speeds up, blends toward a lighter version of the
 * current color. It restores the last stored color first, when one is set, and has sort priority
 * 1.
 */
package com.dalbefen.brushes;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.MiscUtils;

public class BrightnessBrush extends FadingBrush {

    public BrightnessBrush() {
        super();
        priority = 1;
    }

    @Override
    public void init() {
        // A lastColor of 0 counts as none stored, and the current color is kept.
        if (state.lastColor != 0)
            state.color = state.lastColor;
        // A factor of 0.45 lightens. DarknessBrush uses -0.35 to darken.
        targetColor = MiscUtils.lightenColor(state.color, 0.45);
    }

    @Override
    public String getKey() {
        return "brighten";
    }

    @Override
    public int getSetId() {
        return R.drawable.base_set_1;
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
