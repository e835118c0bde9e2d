/*
 * Copies the picture behind a Uri into a target file, reports the outcome through the handler, and
 * on success asks the media scanner to index the new file. The dialog and activity it carries are
 * read by SaveResultRunnable once the result is posted.
 */
package com.telvirio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

class SavePictureTask implements Runnable {

	final File file;
	final Uri uri;
	final Handler handler;
	final ProgressDialog dialog;
	final SavePictureActivity activity;

	SavePictureTask(SavePictureActivity activity, File file, Uri uri, Handler handler, ProgressDialog dialog) {
		this.activity = activity;
		this.file = file;
		this.uri = uri;
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		boolean result = true;
		try {
			// The return value is ignored, so a file that already exists goes on to the copy.
			file.createNewFile();
			activity.copyFile(uri, file);
		} catch (IOException e1) {
			e1.printStackTrace();
			result = false;
		}
		// The result is posted before the scan broadcast, so the dialog can close and the activity
		// finish while this thread still sends the broadcast.
		handler.post(new SaveResultRunnable(this, result));
		if (result) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			activity.sendBroadcast(intent);
		}
	}
}
