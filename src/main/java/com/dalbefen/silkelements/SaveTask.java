/*
 * Runs on the thread that BitmapManager.save starts. It creates the file, writes the composite
 * with the given bitmap as background, and posts the outcome to the manager's handler.
 */
package com.dalbefen.silkelements;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SaveTask implements Runnable {
	final BitmapManager manager;
	final File file;
	final Bitmap bitmap;
	final SaveCallback callback;
	SaveTask(BitmapManager m, File f, Bitmap b, SaveCallback sc) {
		manager = m;
		file = f;
		bitmap = b;
		callback = sc;
	}

	public void run() {
		boolean success = false;
		File dest = file;
		try {
			// createNewFile returns false for a file that already exists, and FileOutputStream
			// then overwrites it.
			dest.createNewFile();
			OutputStream output = new FileOutputStream(dest);
			manager.writeBitmap(bitmap, output);
			success = true;
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		}
		// Posted whether or not the write succeeded, with success false after an IOException.
		manager.handler.post(new CallbackNotifier(this, success));
	}
}
