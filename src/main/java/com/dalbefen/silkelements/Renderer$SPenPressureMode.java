package com.dalbefen.silkelements;

/**
 * Each mode has a string key. fromKey returns null for an unknown key, and applyPressureMode then
 * does nothing.
 */
public enum Renderer$SPenPressureMode {
    DEFAULT("spen_default"),
    THIN("spen_thin"),
    CHANGE_HUE("spen_hue"),
    CHANGE_SATURATION("spen_sat"),
    CHANGE_BRIGHTNESS("spen_brig");

    String name;

    private Renderer$SPenPressureMode(String fileNameKey) {
        this.name = fileNameKey;
    }

    public String getKey() {
        return name;
    }

    public static Renderer$SPenPressureMode fromKey(String key) {
        for (Renderer$SPenPressureMode type: Renderer$SPenPressureMode.values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }
}
