/*
 * Runs one ServiceStopTask per start command on a single background thread; at creation it fetches
 * the shared NetworkManipulator and InfoAboutTracks and records the names of the files in the
 * tracks directory in pendingFiles.
 */
package com.dalbefen.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SynchronizedService extends Service {

	ExecutorService executor;
	NetworkManipulator networkManipulator;
	InfoAboutTracks infoAboutTracks;
	
	/**
	 * Filled once in initDependencies with the plain file names, not full paths.
	 */
	ArrayList<String> pendingFiles  = new ArrayList<String>();
	
	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newFixedThreadPool(1);
		initDependencies();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A single thread runs these tasks one at a time, in arrival order.
		executor.execute(new ServiceStopTask(this, startId));
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
	
	public void initDependencies() {
		networkManipulator = NetworkManipulator.getInstance();
		infoAboutTracks = InfoAboutTracks.getInstance();
		
		// Meta.tracksDir must be an existing directory: File.list returns null otherwise, and
		// Collections.addAll throws on a null array. The order of the names is not specified.
		String[] tracksResultNamesDir = Meta.tracksDir.list();
		Collections.addAll(pendingFiles, tracksResultNamesDir);
	}

}
