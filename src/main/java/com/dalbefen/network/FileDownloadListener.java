/*
 * Callback for a file download that delivers either the ready file with its set title, or an error
 * code.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.io.File;

public interface FileDownloadListener {
    public void onFileReady(File cacheDir, String titleSet) ;
    public void onError(CodeError error);
}
