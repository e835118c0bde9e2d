/*
 * A brush that steps the hue by 3 degrees for each added point, at full saturation and value,
 * looping around the color wheel every 120 points. setup picks a random starting hue in [0, 360).
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.ralvano.R;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class RainbowBrush extends Brush {

    public RainbowBrush() {
        super();
        priority = 4;
    }

    @Override
    public BrushNode createElement(int elementIndex, double inputX, double inputY, double vinputX, double vinputY) {
        BrushStroke stroke = renderer.getStroke(elementIndex);
        BrushNode result = null;
        if (stroke != null) {
            // The hue field is shared, so with several strokes it advances once per stroke per
            // update.
            hue += 3;
            // Reaching 360 resets to exactly 0. A start of 358.5 goes to 361.5 and then 0, so
            // after the first wrap the hue stays on multiples of 3.
            if (hue >= 360)
                hue = 0;
            stroke.setColor(Color.HSVToColor(new float[]{hue, 1, 1}));
            result = stroke.addPoint(inputX, inputY, vinputX, vinputY);
        }

        return result;
    }

    @Override
    public void setup() {
        hue = (float) (Math.random() * 360);
    }

    @Override
    public String getKey() {
        return "rainbow";
    }

    @Override
    public int getSetId() {
        return R.drawable.base_set_4;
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
