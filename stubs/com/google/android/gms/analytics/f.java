// Stand-in for Google Analytics' screen-view hit builder (obfuscated f): builds the hit's map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class f {

    private final Map<String, String> hit = new HashMap<String, String>();

    public f() {
        hit.put("&t", "screenview");
    }

    // build
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
