/*
 * tracksByName is static and null until reset runs; reset swaps in an empty map kept sorted by
 * track name.
 */
package com.dalbefen.misc;

import java.util.TreeMap;

public class TrackRegistry {
    public static TreeMap<String, ActionItem> tracksByName;
    private static TrackRegistry ourInstance = new TrackRegistry();
    public static TrackRegistry getInstance() {
        return ourInstance;
    }
    public void reset() {
        tracksByName = new TreeMap<String, ActionItem>();
    }
}
