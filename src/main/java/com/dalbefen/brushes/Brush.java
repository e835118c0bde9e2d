/*
 * Base for brushes that draw through a Renderer. attach must run first: it stores the renderer and
 * its shared SilkState and sets maxDistance from the state's scale. spawn and onElementAdded
 * create renderer strokes and record their ids in one of two lists, chosen by whether the session
 * is playing. updateAll then passes each input point to createElement for every id in that list.
 * Brushes sort by priority, and shared color-blend and noise helpers serve subclasses.
 */
package com.dalbefen.brushes;

import android.graphics.Color;
import android.os.Build;

import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.silkelements.BrushNode;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.SilkState;

import java.util.ArrayList;

public abstract class Brush implements Comparable {

    protected final float minSize = 3;
    protected final float maxSize = 360;

    public double maxDistance;
    protected SilkState state;
    protected Renderer renderer;
    protected boolean stopped;
    protected int priority;

    boolean hwAccelerated = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /**
     * From HONEYCOMB on, alpha and glow scales drop to 0.6 and 0.9. Otherwise both stay at 1.
     */
    float alphaScale = hwAccelerated ? 0.6f : 1f;
    float glowScale = hwAccelerated ? 0.9f : 1f;
    float speedScale = 1f;

    double centerX;
    int targetColor;
    public float hue;

    /**
     * elementIds is used when the session is not playing, and activeElementIds while it plays.
     * getIds picks between them.
     */
    public ArrayList<Integer> elementIds = new ArrayList<>();
    public ArrayList<Integer> activeElementIds = new ArrayList<>();

    // ============================================================
    // LIFECYCLE
    // ============================================================
    public synchronized void spawn() {
        // Starts exactly one stroke, which saves an undo snapshot when it finishes. Subclasses may
        // add more strokes at index 1 after calling this.
        ArrayList<Integer> ids = getIds();
        // Clearing first leaves only this spawn's stroke, so the main stroke sits at index 0.
        ids.clear();
        ids.add(renderer.addStroke());
        renderer.getStroke(ids.get(0)).setRecycleOnFinish(true);
    }

    public synchronized void onElementAdded(int elementIndex) {
        // The new id always goes to activeElementIds, whatever the session state. elementIndex is
        // not used here.
        int index = renderer.addStroke();
        activeElementIds.add(index);
    }

    protected ArrayList<Integer> getIds() {
        return renderer.session.playing ? activeElementIds : elementIds;
    }

    public synchronized void updateAll(double centerX, double x, double y, double vx, double vy) {
        // centerX is kept for subclasses. Every id receives the same point and velocity.
        this.centerX = centerX;
        ArrayList<Integer> ids = getIds();
        for (Integer id : ids)
            createElement(id, x, y, vx, vy);
    }

    // ============================================================
    // SETUP
    // ============================================================
    public void init() {
    }

    public void setup() {
    }

    public float getHue() {
        return hue;
    }

    @Override
    public int compareTo(Object another) {
        // Non-brushes throw ClassCastException. Ordering is ascending by priority; for example,
        // priority 1 against 4 gives -3, so the lower priority sorts first.
        if (!(another instanceof Brush))
            throw new ClassCastException("Invalid object");

        int diff = ((Brush) another).getPriority();
        return this.getPriority() - diff;
    }

    public int getPriority() {
        return priority;
    }

    // ============================================================
    // ATTACH
    // ============================================================

    public void attach(Renderer renderer) {
        this.renderer = renderer;
        this.state = renderer.getState();
        // For example, scale 2 gives 240. FadingBrush compares the squared velocity against this
        // value.
        maxDistance = 120 * state.scale;
    }


    // ============================================================
    // IMPLEMENTATION
    // ============================================================

    public abstract int getSetId();

    public abstract EffectSet getEffectSet();

    public abstract String getKey();

    public abstract BrushNode createElement(int elementIndex, double inputX, double inputY, double vinputX, double vinputY);

    public abstract boolean isAdditive();

    // ============================================================
    // MISC
    // ============================================================

    public void releaseElements() {
        // Only active strokes are released. Missing strokes and strokes already fading are
        // skipped.
        for (int index : activeElementIds) {
            if (renderer.getStroke(index) != null && !renderer.getStroke(index).fadeOut)
                renderer.getStroke(index).startFade();
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }

    protected boolean isClose(float x, float y) {
        // The difference must be strictly under 0.08. For example, 0.50 and 0.57 count as close,
        // but 0.50 and 0.60 do not.
        return Math.abs(x - y) < 0.08f;
    }

    protected double computeNoise(NoiseGenerator noise, double x, double y) {
        // Noise is scaled to a quarter of the smaller bitmap side. x is multiplied by 0.2 / scale
        // and then doubled, so x 100 at scale 2 is sampled at 20.
        double offset = Math.min(state.bitmapHeight, state.bitmapWidth) / 4;
        double nx = 0.2 * x / state.scale;
        double ny = y;
        return noise.fractalNoise(nx * 2, ny, 0.3, 2) * offset;
    }

    protected int[] blendRgb(int[] rgb1, int[] rgb2, float r) {
        int[] result = new int[3];
        for (int i = 0; i < 3; i++) {
            // This is linear interpolation: r 0 gives the first color and r 1 the second. Channels
            // 200 and 100 at r 0.25 give 175, truncated toward zero.
            result[i] = (int) (rgb1[i] * (1 - r) + rgb2[i] * r);
        }

        return result;
    }

    protected int blendColor(int color1, int color2, float r) {
        // Alpha is dropped, so the blended result is built from RGB only.
        int[] converted1 = new int[]{Color.red(color1), Color.green(color1), Color.blue(color1)};
        int[] converted2 = new int[]{Color.red(color2), Color.green(color2), Color.blue(color2)};
        int[] result = blendRgb(converted1, converted2, r);
        return Color.rgb(result[0], result[1], result[2]);
    }
}
