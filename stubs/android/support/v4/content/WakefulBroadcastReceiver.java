// Stand-in for the Android support library's WakefulBroadcastReceiver: starts the service for a
// broadcast and lets it report completion (completeWakefulIntent). No wake lock is
// held; the intent is only marked so completion can be told apart from other intents.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKEFUL = "wakeful_broadcast_started";

    /** Starts the service named by intent, marked as started wakefully. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        intent.putExtra(EXTRA_WAKEFUL, true);
        return context.startService(intent);
    }

    /**
     * Called by the service when it has finished with intent. Returns whether
     * intent was started through startWakefulService.
     */
    public static boolean completeWakefulIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_WAKEFUL)) {
            return false;
        }
        intent.removeExtra(EXTRA_WAKEFUL);
        return true;
    }
}
