/*
 * Brush keyed gift_1 that draws each element with companion strokes in one color taken from the
 * saved state. spawn and onElementAdded insert companions at index 1 of an id list. While playing,
 * updateAll shifts the companions by noise. Otherwise it swings index 0 and the other strokes to
 * opposite sides of the point, along a path set by the direction of motion.
 */
package com.dalbefen.brushes;

import android.graphics.Color;
import android.util.Log;

import com.dalbefen.DrawableResources;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.BrushStroke;

public class GiftOneBrush extends Brush {
    NoiseGenerator noise = new NoiseGenerator();

    public GiftOneBrush() {
        super();
        priority = 17;
    }

    @Override
    public int getSetId() {
        return DrawableResources.none_brush;
    }

    @Override
    public synchronized void spawn() {
        super.spawn();
        if (renderer.session.playing) {
            // Inserting at index 1 needs one id already in the list, so this follows
            // super.spawn(); unlike onElementAdded, no elasticity is set here.
            activeElementIds.add(1, renderer.addStroke());
            BrushStroke element = renderer.getStroke(activeElementIds.get(1));
            element.setColor(targetColor);
        } else {
            elementIds.add(1, renderer.addStroke());
            BrushStroke element = renderer.getStroke(elementIds.get(1));
            element.setColor(targetColor);
        }

    }

    @Override
    public synchronized void onElementAdded(int id) {
        super.onElementAdded(id);
        // Every added element gets a companion id at index 1 of activeElementIds, whatever the
        // session's playing flag says.
        activeElementIds.add(1, renderer.addStroke());
        BrushStroke element = renderer.getStroke(activeElementIds.get(1));
        element.elasticity = 0.25;
        element.setColor(targetColor);
    }

    @Override
    public synchronized void updateAll(double coordinate, double x, double y, double dX, double dY) {
        // Index 0 gets the raw point, and every later index gets the same noise offset, with y
        // sampled at coordinate + 10.
        if (renderer.session.playing) {
            for (int i = 0; i < activeElementIds.size(); ++i) {
                createElement(activeElementIds.get(i),
                        i == 0 ? x : x + computeNoise(noise, x, coordinate),
                        i == 0 ? y : y + computeNoise(noise, y, coordinate + 10),
                        dX,
                        dY);
            }
        } else {
            for (int i = 0; i < elementIds.size(); ++i) {
                // Every index past 0 takes the minus branch, so all companions land on the same
                // point.
                int id = elementIds.get(i);

                Log.d("gift", "coordX ="+ Math.sin(Math.PI/2 * (dX * dX / ( dY * dY + dX * dX ))));

                // the first stroke and the others are offset to opposite sides of the point, swinging with time
                if (dY * dY + dX * dX != 0) {
                    // The zero check keeps the square root out of a 0/0, so with no motion no
                    // stroke gets a point this update. Moving right (dX = 1, dY = 0) gives an x
                    // offset of about 0 and a y offset of 250·sin(coordinate/1.5); moving straight
                    // down (dX = 0) gives an x offset of 250·cos(coordinate/1.5) and a y offset of
                    // 0.
                    createElement(id,
                            (i == 0
                                    ? x + 250 * Math.cos(coordinate / 1.5)
                                    * Math.cos(Math.PI / 2 * (dX / Math.sqrt(dY * dY + dX * dX)))

                                    : x - 250 * Math.cos(coordinate / 1.5)
                                    * Math.cos(Math.PI / 2 * (dX / Math.sqrt(dY * dY + dX * dX)))),

                            (i == 0
                                    ? y + 250 * Math.sin(coordinate / 1.5)
                                    * Math.sin(Math.PI / 2 * (dX / Math.sqrt(dY * dY + dX * dX)))
                                    : y - 250 * Math.sin(coordinate / 1.5)
                                    * Math.sin(Math.PI / 2 * (dX / Math.sqrt(dY * dY + dX * dX)))),

                            dX,
                            dY);
                }
            }
        }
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
        // A last color of 0 means none was set. Any other value replaces the current
        // color.
        if (state.lastColor != 0x0) {
            state.color = state.lastColor;
        }
        targetColor = state.color;
        float[] hsv = new float[3];
        Color.colorToHSV(state.color, hsv);
        // When saturation and value sit near alphaScale and glowScale, both become speedScale.
        // targetColor was read before this, so companions keep the unchanged color.
        if (isClose(hsv[1], alphaScale) && isClose(hsv[2], glowScale)) {
            hsv[1] = speedScale;
            hsv[2] = speedScale;
            state.color = Color.HSVToColor(hsv);
        }
    }

    @Override
    public String getKey() {
        return "gift_1";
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
