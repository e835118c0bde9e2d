/*
 * Draws two strokes per element, in a color taken from the saved brush state. init settles
 * state.color and targetColor. spawn and onElementAdded insert a companion stroke at index 1 with
 * elasticity 0.25 and targetColor. No updateAll is overridden here.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class NeonDoubleBrush extends Brush {

    public NeonDoubleBrush() {
        super();
        priority = 16;
    }

    @Override
    public int getSetId() {
        return DrawableResources.neon_set_3;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();
        if (renderer.session.playing) {
            // add(1, …) needs one id already in the list, so it follows super.spawn(); earlier
            // companions shift back.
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
        // get(1) reads the companion just inserted.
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
        // A last color of 0 means none was set. Any other value replaces the saved color.
        if (state.lastColor != 0x0) {
            state.color = state.lastColor;
        }
        // Captured before the HSV change below, so companions keep the chosen color even when
        // state.color is altered.
        targetColor = state.color;
        float[] hsv = new float[3];
        Color.colorToHSV(state.color, hsv);
        // When saturation and value are both close to alphaScale and glowScale, both are set to
        // speedScale; hue is kept.
        if (isClose(hsv[1], alphaScale) && isClose(hsv[2], glowScale)) {
            hsv[1] = speedScale;
            hsv[2] = speedScale;
            state.color = Color.HSVToColor(hsv);
        }
    }

    @Override
    public String getKey() {
        return "neon_double";
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectManipulator.EffectSet.NEON;
    }

    @Override
    public boolean isAdditive() {
        return false;
    }
}
