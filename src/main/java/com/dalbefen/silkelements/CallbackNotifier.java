/*
 * Runnable posted to the manager's handler that passes the save result and the file's Uri to the
 * task's callback.
 */
package com.dalbefen.silkelements;

import android.net.Uri;

class CallbackNotifier implements Runnable {
	final SaveTask task;
	final boolean success;

	CallbackNotifier(SaveTask mt, boolean ok) {
		task = mt;
		success = ok;
	}

	public void run() {
		task.callback.onSaveComplete(success, Uri.fromFile(task.file));
	}
}
