/*
 * Lists the selectable brushes, each with a lowercase key. For the brushes shown here, the key
 * matches the brush's getKey, such as "brighten" or "fire_double". fromName turns a key back into
 * a constant.
 */
package com.dalbefen.brushes;

public enum BrushType {
    NONE("default"),
    BRIGHTNESS("brighten"),
    DARKNESS("darken"),
    COMPANION("companion"),
    RAINBOW("rainbow"),

    FIREHEAD("fire_head"),
    FIRETAIL("fire_tail"),
    HEADDOUBLE("fire_double"),
    HEADDOUBLEPERLIN("fire_double_perlin"),

    ICEDRAGON("ice_perlin_head"),
    ICEHEAD("ice_head"),
    ICEDOUBLE("ice_double"),
    ICEDOUBLEPERLIN("ice_double_perlin"),

    NEONHUE("neon_hue"),
    NEONHEAD("neon_perlin"),
    NEONDOUBLE("neon_double"),
    NEONDOUBLEPERLIN("neon_double_perlin"),

    GIFT1("gift_1"),
    GIFT2("gift_2"),
    GIFT3("gift_3"),
    GIFT4("gift_4");

    private String name;

    private BrushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static BrushType fromName(String name){
        for (BrushType type : BrushType.values()) {
            // Matching ignores case and takes the first match in declaration order. "Fire_Double"
            // gives HEADDOUBLE, while an unknown or null name falls through to NONE.
            if (type.getName().equalsIgnoreCase(name)) return type;
        }
        return BrushType.NONE;
    }
}
