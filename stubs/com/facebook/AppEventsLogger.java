// Stand-in for the Facebook SDK's AppEventsLogger: no Facebook analytics service here, nothing is
// reported.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
