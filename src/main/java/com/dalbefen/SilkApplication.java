/*
 * Runs once per process before any activity. It sets up directories first, then starts an
 * analytics session, loads brush settings from the default shared preferences and initialises
 * networking.
 */
package com.dalbefen;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.network.NetworkManipulator;

public class SilkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Meta.initDirectories(this);
		Analytics.getInstance().startSession(this);
		MultiBrushControllerSingleton.getInstance().init(PreferenceManager.getDefaultSharedPreferences(this), true);
		NetworkManipulator.getInstance().init(this);
	}
}
