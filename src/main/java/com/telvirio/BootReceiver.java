/*
 * Registers for push again each time it receives a broadcast, using the default shared
 * preferences. NOKIA builds skip registration. The intent's action is not checked.
 */
package com.telvirio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Meta.buildType != Meta.BuildType.NOKIA) {
			PushRegistration pr = new PushRegistration(context, PreferenceManager.getDefaultSharedPreferences(context));
			pr.register();
		}

	}

}
