package com.dalbefen.silkelements;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.dalbefen.ColorResources;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.brushes.BrushType;

import java.util.ArrayList;

/**
 * Holds canvas size, bitmap scale, colors and the current brush. It also pushes brush and color
 * changes to the renderer.
 */
public class SilkState {
    private Context context;
    private SharedPreferences preferences;
    private BrushType brushType;
    private Renderer renderer;

    public int height;
    public int width;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * At 2 the bitmaps are twice the view size. halveScale and updateScale lower it.
     */
    public float scale = 2.0f;

    /**
     * The keys match color_1 through color_6 by position.
     */
    public static final String[] COLOR_KEYS = new String[]{
            "zuko", "Toff", "Katara", "Aang", "Azai", "Sokka"};
    public ArrayList<Integer> colors = new ArrayList<>(6); // Color preferences register

    public int color;
    public int depthLevel; // Brush depth

    /**
     * Indicates when the screen is currently in portrait mode
     */
    public boolean portrait;
    /**
     * Last chosen color
     */
    public int lastColor;

    /**
     * Keep track of the current brush depth, limited to three depth states
     */
    public SilkState.BrushDepth depth;

    public SilkState(SharedPreferences pref, Context context, Renderer renderer, float scale) {
        this(pref, context, renderer);
        this.scale = scale;
    }

    public SilkState(SharedPreferences pref, Context context, Renderer renderer) {
        this.preferences = pref;
        this.context = context;
        this.renderer = renderer;

        portrait =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public String getBrushName() {
        return brushType.getName();
    }

    public BrushType getBrushType() {return brushType;}

    /**
     * Load the colors array using resources
     */
    public void loadColors() {
        Resources resources = context.getResources();

        // Entries are appended, so calling this twice gives 12 colors.
        colors.add(preferences.getInt(COLOR_KEYS[0], resources.getColor(ColorResources.color_1)));
        colors.add(preferences.getInt(COLOR_KEYS[1], resources.getColor(ColorResources.color_2)));
        colors.add(preferences.getInt(COLOR_KEYS[2], resources.getColor(ColorResources.color_3)));
        colors.add(preferences.getInt(COLOR_KEYS[3], resources.getColor(ColorResources.color_4)));
        colors.add(preferences.getInt(COLOR_KEYS[4], resources.getColor(ColorResources.color_5)));
        colors.add(preferences.getInt(COLOR_KEYS[5], resources.getColor(ColorResources.color_6)));
    }

    /**
     * Forgets the brush depth that the last played stroke left here; the drawing's track and
     * colors stay.
     */
    public void clear() {
        depth = null;
        depthLevel = 0;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void updateBitmapSize() {
        // drawBitmap must exist before this is called.
        bitmapWidth = renderer.drawBitmap.getWidth();
        bitmapHeight = renderer.drawBitmap.getHeight();
    }

    public void setPortrait(boolean isPortrait) {
        portrait = isPortrait;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getBitmapWidth() {return bitmapWidth;}

    public int getBitmapHeight() {return bitmapHeight;}

    public int getColor2() {return color;}

    /**
     * @return the last set color, or the current color if none was set
     */
    public int getActiveColor() {
        // A lastColor of 0 counts as unset.
        return lastColor == 0 ? color : lastColor;
    }

    /**
     * Obtains the brightness level between 0 and 1 of the current color
     *
     * @return The brightness of the current color.
     */
    public float getBrightness() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    /**
     * Halves the resolution scale.
     *
     * @return the new scale
     */
    public float halveScale() {
        // Each call halves the scale: 2 becomes 1, then 0.5.
        return scale /= 2.0f;
    }

    /**
     * Gets the aspect ratio (longer side to shorter side) of the canvas
     *
     * @return the aspect ratio of the state of the canvas
     */
    public double getAspectRatio() {
        // For example, 1080 by 1920 gives about 1.78 in either orientation.
        return width > height ? (double)width / height : (double)height / width;
    }

    public void setBrushByName(String brushName) {
        setBrushType(BrushType.fromName(brushName));
    }

    public BrushType setBrushType(BrushType brushType) {
        // A null type, such as an unknown name, changes nothing. Like setColor, this returns the
        // previous value.
        BrushType lastType = this.brushType;
        if (brushType != null) {
            this.brushType = brushType;
            renderer.setBrush(BrushFactory.create(brushType));
        }
        return lastType;
    }

    public int setColor(int colorToSet) {
        int lastColorTemp = this.lastColor;
        lastColor = colorToSet;
        color = colorToSet;
        renderer.updateBrush();

        // The brush is updated first. The dark flag then applies only to strokes created
        // afterwards. Returns the previous lastColor.
        renderer.setDark(getBrightness() < 0.05f);
        return lastColorTemp;
    }

    public void updateScale(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The scale only ever drops to 1 here, never rises. setSize must run first so width is
            // known.
            if (metrics.densityDpi > 320 || width >= 1080)
                scale = 1.0f; // Full resolution on dense or large screens
        }
    }

    /**
     * Depth keys are stored as strings. fromKey returns null for an unknown key.
     */
    public enum BrushDepth {
        THIN ("thin"),
        DEFAULT("default"),
        THICK("thick");

        String name;

        private BrushDepth(String fileNameKey) {
            this.name = fileNameKey;
        }

        public String getKey() {
            return name;
        }

        public static BrushDepth fromKey(String key) {
            for (BrushDepth type: BrushDepth.values()) {
                if (type.getKey().equals(key)) {
                    return type;
                }
            }
            return null;
        }
    }
}
