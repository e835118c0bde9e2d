package com.dalbefen.misc;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dalbefen.XmlResources;

public class Analytics {

    private Tracker tracker;

    /**
     * Single shared instance. startSession must run before the track methods, because they use the
     * tracker it creates.
     */
    private static Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void startSession(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(XmlResources.analytics);
        // The start screen is sent once for every session.
        tracker.a("start application screen");
        tracker.a(new com.google.android.gms.analytics.f().a());
    }

    public void trackScreen(String screen) {
        tracker.a(screen);
        tracker.a(new com.google.android.gms.analytics.f().a());
    }

    public void trackAction(String action) {
        // Every action is sent together with the fixed string "android-actions".
        tracker.a(new com.google.android.gms.analytics.g().a("android-actions").b(action).a());
    }

    public void trackActionWithLabel(String action, String label) {
        tracker.a(new com.google.android.gms.analytics.g().a("android-actions").b(action).c(label).a());
    }
}
