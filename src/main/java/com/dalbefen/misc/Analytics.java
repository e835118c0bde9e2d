/*
 * Singleton wrapper around one Google Analytics Tracker. startSession must run first: it builds
 * the tracker from XmlResources.analytics and sends an opening screen view. Until then tracker is
 * null, so the other methods would throw. trackScreen sets the tracker's screen name before
 * sending, and the two action methods send events in the fixed category android-actions.
 */
package com.dalbefen.misc;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dalbefen.XmlResources;

public class Analytics {

    private Tracker tracker;

    private static Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void startSession(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(XmlResources.analytics);
        tracker.setScreenName("start application screen");
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public void trackScreen(String screen) {
        tracker.setScreenName(screen);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public void trackAction(String action) {
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("android-actions").setAction(action).build());
    }

    public void trackActionWithLabel(String action, String label) {
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("android-actions").setAction(action).setLabel(label).build());
    }
}
