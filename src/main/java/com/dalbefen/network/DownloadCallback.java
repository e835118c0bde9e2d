/*
 * Handles a downloaded track file. Files under 100 bytes are rejected as an error. Other files are
 * copied into the tracks directory under the wallpaper id, and a separate image download starts
 * when an image URL was given. The listener then receives the track file and the image path.
 * Depending on where a failure happens, it either reaches the listener or only shows a toast.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.ralvano.R;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.NetworkManipulator.CodeError;

import java.io.File;
import java.io.IOException;

/**
 * Implements callback for gallery track file loading.
 */
class DownloadCallback implements ResultCallback<File> {
    final NetworkManipulator manipulator;
    final FileDownloadListener listener;
    final int wallpaperId;
    final String imageUrl;

    DownloadCallback(NetworkManipulator ipt, FileDownloadListener lst, int nid, String url) {
        manipulator = ipt;
        listener = lst;
        wallpaperId = nid;
        imageUrl = url;
    }

    @Override
    public void onSuccess(File result) {
        // A null file only shows the generic error toast; the listener is not told.
        if (result != null) {
            // A file of 99 bytes or fewer counts as a failed download. It reaches the listener as
            // ERROR, with no toast.
            if (result.length() < 100) {
                listener.onError(CodeError.ERROR);
            } else {

                // The target name comes from the id, so id 42 becomes "42.silk" in Meta.tracksDir.
                File to = new File(Meta.tracksDir, wallpaperId + ".silk");
                try {
                    MiscUtils.copyFile(result, to);
                } catch (IOException e) {
                    // A copy failure is logged and shows the error toast; the listener is not
                    // called.
                    e.printStackTrace();
                    Toast.makeText(manipulator.context,
                            manipulator.context.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                File image = null;
                if (imageUrl != null) {
                    image = new File(Meta.imagesDir, wallpaperId + ".jpg");
                    // The image download uses an empty AjaxCallback, so its outcome is not
                    // checked. The listener gets the image path right away, before the file may
                    // exist.
                    manipulator.query.download(imageUrl, image, new AjaxCallback<File>());
                }

                // Without an image URL, the second argument is null.
                listener.onFileReady(to, image != null ? image.getPath() : null);
            }
        } else {
            Toast.makeText(manipulator.context,
                    manipulator.context.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(CodeError error) {
        // Maps each error code to a toast, and the listener is not called on any of these paths.
        // BAD_CONNECT and TIMEOUT share one message, and any other code shows nothing.
        switch (error) {
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.internet_not_available),
                        Toast.LENGTH_SHORT).show();
                break;

            case ERROR:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.server_error_when_liked),
                        Toast.LENGTH_SHORT).show();
                break;

            case BAD_CONNECT:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.bad_connection),
                        Toast.LENGTH_SHORT).show();
                break;

            case TIMEOUT:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.bad_connection),
                        Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
