package com.dalbefen.silkelements;

/**
 * Depth keys are stored as strings. fromKey returns null for an unknown key.
 */
public enum SilkState$BrushDepth {
    THIN ("thin"),
    DEFAULT("default"),
    THICK("thick");

    String name;

    private SilkState$BrushDepth(String fileNameKey) {
        this.name = fileNameKey;
    }

    public String getKey() {
        return name;
    }

    public static SilkState$BrushDepth fromKey(String key) {
        for (SilkState$BrushDepth type: SilkState$BrushDepth.values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }
}
