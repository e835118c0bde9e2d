/*
 * Reports whether a save succeeded, along with the target file's Uri.
 */
package com.dalbefen.silkelements;

import android.net.Uri;

public interface SaveCallback {
	public void onSaveComplete(boolean success, Uri uri);
}
