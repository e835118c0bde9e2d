/*
 * Hands a push intent to GcmBroadcastReceiver, runs the GcmIntentService it starts, and checks the
 * notification built from the message's header and message fields. Robolectric records the started
 * service instead of running it, so the test builds the service itself and calls onHandleIntent
 * directly. The notification's tap intent then starts SilkFreeActivity, which must log a tracking
 * event for its user on the harness server.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalbefen.network.NetworkManipulator;
import com.ralvano.Harness;
import com.ralvano.freeversion.SilkFreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message from the server: its notification, whose tap opens the app with the tracking ping. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aPushShowsANotificationWhoseTapSendsTheTracking() {
        Harness.network();
        Application app = RuntimeEnvironment.getApplication();
        // GCM delivers the message to the app's receiver, which hands it to the service
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "{\"header\":\"New tracks\",\"message\":\"Ten new animals\"}");
        new GcmBroadcastReceiver().onReceive(app, push);
        // The receiver's startService call is only recorded, so the intent is taken from the
        // application shadow.
        Intent delivered = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), delivered.getComponent().getClassName());
        // onHandleIntent is called directly on the same thread, so the notification is posted
        // before the next assertion.
        Robolectric.buildIntentService(GcmIntentService.class, delivered).create().get().onHandleIntent(delivered);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New tracks", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ten new animals", shadowOf(shown).getContentText().toString());

        // The content PendingIntent's wrapped intent is read from its shadow and used to start the
        // activity, standing for the user's tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SilkFreeActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SilkFreeActivity.class, tap).setup();
        NetworkManipulator network = NetworkManipulator.getInstance();
        // The server log is keyed by username, so the poll first waits until the network manager
        // has one, for up to 10000.
        assertTrue(Harness.until(() -> network.username != null
                && Harness.SERVER.log(network.username).toString().contains("event=tracking"), 10000));
    }
}
