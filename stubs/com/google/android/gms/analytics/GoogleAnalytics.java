// Stand-in for Google Analytics (Play services): hands out trackers that record nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // configResId names the tracker's XML configuration; there is nothing to configure here.
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
