/*
 * Turns GCM push intents into notifications. onHandleIntent runs on the IntentService worker
 * thread. For a message of type gcm that carries a message extra, it parses that extra as JSON and
 * passes its header and message fields to showNotification. showNotification builds an
 * auto-cancelling notification that opens SilkFreeActivity with a tracking extra, and it picks the
 * small icon by build flavor. completeWakefulIntent is called after these checks whether or not
 * anything was shown.
 */
package com.telvirio;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.misc.Meta;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {

	public static void showNotification(String header, String message, Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, SilkFreeActivity.class);
		intent.putExtra("tracking_push", 314);
		// Request code 0 and an equal intent mean that all these notifications share one
		// PendingIntent. REORDER_TO_FRONT brings an existing SilkFreeActivity forward instead of
		// stacking a new one.
		PendingIntent p = PendingIntent.getActivity(context, 0, intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE);
		android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context)
				.setContentTitle(header).setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setContentIntent(p).setContentText(message);

		if(Meta.isLiveWallpaperBuild)
			builder.setSmallIcon(DrawableResources.logo_action_bar_magic_animals);
		else
			builder.setSmallIcon(DrawableResources.icon);

		// The post-increment gives each notification its own id, starting at 1, so a new one is
		// added rather than replacing the last. The counter is static and starts again at 1 in a
		// new process.
		nm.notify(notificationId++, builder.build());
	}

	// Notification ID.
	private static int notificationId = 1;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// Message type of the received intent.
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Only GCM messages that carry a "message" extra are shown.
			 */
			if ("gcm".equals(messageType) && extras.containsKey("message")) {
				try {
					// The message extra is itself JSON. A missing header or message field, or text
					// that is not JSON, throws JSONException. That is logged, and no notification
					// is posted.
					JSONObject obj = new JSONObject(extras.getString("message"));
					showNotification(obj.getString("header"), obj.getString("message"), this);
				} catch (JSONException e) {
					Log.i("Exception", e.toString(), e);
				}
			}
		}
		// Let the receiver know this intent has been handled.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
