/*
 * Saves an image that another app shares by ACTION_SEND into a folder under Pictures on external
 * storage. onCreate accepts only an image MIME type with a stream URI, and it rejects file URIs
 * that resolve inside the app's own data directory. saveImage then shows a progress dialog,
 * creates the folder, names the target from the current time, and hands the work to
 * SavePictureTask on a new thread. copyFile does the byte copy.
 */
package com.telvirio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.ralvano.R;
import com.dalbefen.StringResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SavePictureActivity extends Activity {
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		String type = getIntent().getType();
		Uri fileUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
		if (Intent.ACTION_SEND.equals(getIntent().getAction()) && fileUri != null && type != null && type.startsWith("image/") && !isPrivateFile(fileUri)) {
			saveImage(fileUri);
		}
	}

	private boolean isPrivateFile(Uri uri) {
		// Only file: URIs are checked here. content: and other schemes, and file URIs with no
		// path, count as not private.
		if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
			return false;
		}
		try {
			String path = new File(uri.getPath()).getCanonicalPath();
			String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
			// Both paths are canonical, so .. segments and symlinks are resolved before comparing.
			// The appended separator stops a sibling directory whose name only starts with the
			// data directory's name from matching.
			return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			// If a path cannot be resolved, the file is treated as private and nothing is saved.
			return true;
		}
	}

	protected void saveImage(Uri file) {
		ProgressDialog pd = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.wait_saving));
		final Handler h = new Handler();
		File destFolder = new File(new File(Environment.getExternalStorageDirectory(), "Pictures/"), getString(StringResources.pictures_storage_directory));
		destFolder.mkdirs();

		final File destFile = new File(destFolder, System.currentTimeMillis() + ".png");

		// The Handler was created on the UI thread in this call, so work posted to it from the
		// copy thread runs on the main thread.
		Thread t = new Thread(new SavePictureTask(this, destFile, file, h, pd));
		t.start();
	}

	public void copyFile(Uri input, File out) throws IOException {
		// a file: or content: uri, as other apps send them
		InputStream in = getContentResolver().openInputStream(input);
		OutputStream outStream = null;
		try {
			outStream = new FileOutputStream(out);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, and the loop also stops on a zero-length read. The
			// finally blocks close the output first, and they still close the input if closing the
			// output throws.
			while ((len = in.read(buf)) > 0) {
				outStream.write(buf, 0, len);
			}
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} finally {
				in.close();
			}
		}
	}
}
