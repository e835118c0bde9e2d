/*
 * Runs after a save: dismisses the progress dialog, shows a short toast on success or a long one
 * on failure, and then finishes the activity in both cases.
 */
package com.telvirio;

import android.widget.Toast;

class SaveResultRunnable implements Runnable {

	final boolean result;
	final SavePictureTask task;

	SaveResultRunnable(SavePictureTask task, boolean result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		if (result) {
			Toast.makeText(task.activity, task.activity.getString(com.dalbefen.StringResources.file_saved), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.activity, task.activity.getString(com.dalbefen.StringResources.file_not_saved), Toast.LENGTH_LONG).show();
		}
		task.activity.finish();
	}
}
