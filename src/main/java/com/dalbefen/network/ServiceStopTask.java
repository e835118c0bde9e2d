/*
 * Runs a last recovery pass for SynchronizedService, then stops it for this start request. Offline
 * it stops at once; online, NetworkManipulator.recover delivers ids through IdListCallback, which
 * stores them and calls recoverTracks to request downloads for ids with no matching pending file
 * before stopping.
 */
package com.dalbefen.network;

import com.dalbefen.misc.MiscUtils;

import java.util.ArrayList;

class ServiceStopTask implements Runnable {
    final SynchronizedService service;
    /**
     * Passed to stopSelf(int), which stops the service only if no later start request has arrived.
     */
    int startId;
    ArrayList<Integer> pendingIds;

    public ServiceStopTask(SynchronizedService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public void run() {
        if (MiscUtils.isOnline(service)) {
            fetchIds();
        } else {
            stopService();
        }
    }

    void stopService() {
        service.stopSelf(startId);
    }

    synchronized public void fetchIds() {
        service.networkManipulator.recover(2, new IdListCallback(this));
    }

    /**
     * Downloads the files of the user's server tracks that tracksDir lacks (named "<nid>.silk"),
     * then stops.
     */
    void recoverTracks() {
        for (Integer nid : pendingIds) {
            // Example: id 17 is skipped when pendingFiles already holds "17.silk".
            if (!service.pendingFiles.contains(nid + ".silk")) {
                service.networkManipulator.downloadTrack(nid, null, false, new RecoveredTrackListener(this));
            }
        }
        stopService();
    }
}
