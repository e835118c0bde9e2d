/*
 * Brushes whose stroke color moves between state.color and a subclass-set targetColor depending on
 * input speed. fade runs from 0 (base color) toward 1 (target) in steps of fadeStep per added
 * point.
 */
package com.dalbefen.brushes;

import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public abstract class FadingBrush extends Brush {

    float fade = 0;
    float fadeStep = 0.1f;
    int fadeColor;

    @Override
    public synchronized void spawn() {
        super.spawn();
        fade = 0;
        // A new stroke starts fully at the base color.
        fadeColor = state.color;
    }

    @Override
    public synchronized void onElementAdded(int elementIndex) {
        super.onElementAdded(elementIndex);
        fade = 0;
        fadeColor = state.color;
    }

    @Override
    public BrushNode createElement(int elementIndex, double inputX, double inputY, double vinputX, double vinputY) {
        BrushStroke stroke = renderer.getStroke(elementIndex);
        BrushNode result = null;
        if (stroke != null) {
            // The squared velocity is compared with maxDistance. With maxDistance 120, velocity
            // (8, 8) gives 128, so fade rises by 0.1.
            if (vinputX * vinputX + vinputY * vinputY > maxDistance) {
                if (fade < 1) {
                    fade += fadeStep;
                    fadeColor = blendColor(state.color, targetColor, fade);
                }
            } else {
                if (fade > 0) {
                    // Going down, fade is clamped at 0.
                    fade = Math.max(0f, fade - fadeStep);
                    fadeColor = blendColor(state.color, targetColor, fade);
                }
            }
            // The color is set on every point, even when fade did not change.
            stroke.setColor(fadeColor);
            result = stroke.addPoint(inputX, inputY, vinputX, vinputY);
        }
        return result;
    }
}
