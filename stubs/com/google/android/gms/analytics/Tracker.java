// Stand-in for Google Analytics' Tracker: keeps the current screen name, sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    // There is no analytics service, so the hit is dropped.
    public void send(Map<String, String> hit) {
    }
}
