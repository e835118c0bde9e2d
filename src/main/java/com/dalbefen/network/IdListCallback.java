/*
 * Receives the ids from the recover call and hands them to ServiceStopTask; they must be stored
 * before recoverTracks runs, since it loops over pendingIds.
 */
package com.dalbefen.network;

import java.util.ArrayList;

class IdListCallback implements ListCallback<Integer> {
    final ServiceStopTask owner;

    IdListCallback(ServiceStopTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ArrayList<Integer> list) {
        owner.pendingIds = list;
        owner.recoverTracks();
    }

    @Override
    public void onError(NetworkManipulator.CodeError e) { }
}
