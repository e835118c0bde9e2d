/*
 * Process-wide holder for the multibrush settings: two preference-backed flags and the currently
 * selected silk count. init must be called before any method that touches preferences, since
 * preferences stays null until then. Setters update the field and commit the preference
 * synchronously; selection is a plain index into the SilkCountElement values.
 */
package com.dalbefen.misc;

import android.content.SharedPreferences;

import com.dalbefen.DrawableResources;

import java.util.Arrays;
import java.util.List;

public class MultiBrushControllerSingleton {

    private  static  MultiBrushControllerSingleton instance;
    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized MultiBrushControllerSingleton getInstance(){
        if(instance==null){
            instance=new MultiBrushControllerSingleton();
        }
        return instance;
    }

    private MultiBrushControllerSingleton(){}

    private SharedPreferences preferences;
    /**
     * With loadPrefs false the flags keep their current values, which start as false.
     */
    public void init(SharedPreferences preferences, boolean loadPrefs) {
        this.preferences = preferences;
        if (loadPrefs) loadPreferences();
    }

    protected boolean multibrushUsed;
    protected boolean useFeatureEnabled;

    // reload multibrush flags from preferences
    public void loadPreferences() {
        useFeatureEnabled = preferences.getBoolean("feature_multibrush", false);
        multibrushUsed = preferences.getBoolean("multibrush_used", false);
    }

    /**
     * Always returns true, whatever the preferences hold.
     */
    public boolean isAvailable() {
        return true;
    }

    public boolean isMultibrushUsed() {
        return multibrushUsed;
    }
    public void setMultibrushUsed(boolean used) {
        multibrushUsed = used;
        preferences.edit().putBoolean("multibrush_used", used).commit();
    }


    public void setFeatureEnabled(boolean enabled) {
        useFeatureEnabled = enabled;
        preferences.edit().putBoolean("feature_multibrush", enabled).commit();
    }

    /**
     * Index into SilkCountElement.values(); starts at 0, which is ONE.
     */
    public int selectedIndex = 0;

    public SilkCountElement getSelectedElement() {
        return (SilkCountElement.values())[selectedIndex];
    }
    public void selectNext() {
        // Wraps around: from TEN at index 4, (4 + 1) % 5 gives 0, back to ONE.
        selectedIndex = (selectedIndex + 1) % SilkCountElement.values().length;
    }

    public void setSelectedElement(SilkCountElement element) {
        List<SilkCountElement> values = Arrays.asList(SilkCountElement.values());
        // For null, indexOf returns -1 and getSelectedElement then throws
        // ArrayIndexOutOfBoundsException.
        selectedIndex = values.indexOf(element);
    }

    /**
     * Selectable brush counts in cycling order; each carries its silk count plus a toolbar icon
     * and unlocked and locked live-wallpaper icons.
     */
    public enum SilkCountElement {
        ONE(1, DrawableResources.multibrush_icon_1, DrawableResources.multibrush_one_active, DrawableResources.multibrush_one_deactive),
        THREE(3, DrawableResources.multibrush_icon_3, DrawableResources.multibrush_three_active, DrawableResources.multibrush_three_deactive),
        FIVE(5, DrawableResources.multibrush_icon_5, DrawableResources.multibrush_five_active, DrawableResources.multibrush_five_deactive),
        SEVEN(7, DrawableResources.multibrush_icon_7, DrawableResources.multibrush_seven_active,DrawableResources.multibrush_seven_deactive),
        TEN(10, DrawableResources.multibrush_icon_10, DrawableResources.multibrush_ten_active,DrawableResources.multibrush_ten_deactive);

        public int silkCount;
        public int drawableIcon;
        public int drawableLiveWallpaperIconUnlock;
        public int drawableLiveWallpaperIconLock;

        SilkCountElement(int i, int drawableIcon,int drawableLiveWallpaperIconUnlock, int drawableLiveWallpaperIconLock) {
            this.silkCount = i;
            this.drawableIcon = drawableIcon;
            this.drawableLiveWallpaperIconUnlock = drawableLiveWallpaperIconUnlock;
            this.drawableLiveWallpaperIconLock = drawableLiveWallpaperIconLock;
        }
    }
}
