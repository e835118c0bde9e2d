// Stand-in for Google Analytics' Tracker: keeps the current screen name, sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    // setScreenName
    public void a(String screenName) {
        this.screenName = screenName;
    }

    // send: there is no analytics service, so the hit is dropped.
    public void a(Map<String, String> hit) {
    }
}
