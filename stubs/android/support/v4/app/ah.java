// Stand-in for the Android support library's NotificationCompat.Builder (obfuscated name ah): hands on
// to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class ah {

    // From Android 8 a notification is only shown on a channel; builders made here all use this one.
    private static final String CHANNEL_ID = "default";

    private final Notification.Builder builder;

    public ah(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    /** setContentTitle. */
    public ah a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText. */
    public ah b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setStyle. */
    public ah a(ag style) {
        builder.setStyle(style.style);
        return this;
    }

    /** setAutoCancel: whether a tap on the notification dismisses it. */
    public ah a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** setContentIntent: what a tap on the notification starts. */
    public ah a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setSmallIcon. */
    public ah a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** build. */
    public Notification a() {
        return builder.build();
    }
}
