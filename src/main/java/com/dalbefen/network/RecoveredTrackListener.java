package com.dalbefen.network;

import java.io.File;

/**
 * Notes a recovered track file as present, so a later pass does not fetch it again.
 */
class RecoveredTrackListener implements FileDownloadListener {
    final ServiceStopTask owner;

    RecoveredTrackListener(ServiceStopTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(File trackFile, String imagePath) {
        owner.service.pendingFiles.add(trackFile.getName());
    }

    @Override
    public void onError(NetworkManipulator.CodeError error) {
    }
}
