// Stand-in for the Android support library's NotificationCompat.BigTextStyle (obfuscated name ag):
// hands on to android.app.Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class ag {

    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** bigText: the long text shown when the notification is expanded. */
    public ag a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
