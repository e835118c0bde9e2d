// Stand-in for Google Analytics' event hit builder (obfuscated g): a = category, b = action,
// c = label, a() = build the hit's map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class g {

    private final Map<String, String> hit = new HashMap<String, String>();

    public g() {
        hit.put("&t", "event");
    }

    // setCategory
    public g a(String category) {
        hit.put("&ec", category);
        return this;
    }

    // setAction
    public g b(String action) {
        hit.put("&ea", action);
        return this;
    }

    // setLabel
    public g c(String label) {
        hit.put("&el", label);
        return this;
    }

    // build
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
