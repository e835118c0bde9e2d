/*
 * Clears the TrackSyncTask cache after a page load succeeds, or when it fails with PAGE_NOT_FOUND;
 * any other error leaves the cache untouched.
 */
package com.dalbefen.network;

class PageLoadCallback implements ResultListener<String> {
    final TrackSyncTask manager;

    PageLoadCallback(TrackSyncTask manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String result) {
        manager.clearCache();
    }

    @Override
    public void onError(NetworkManipulator.CodeError e) {
        if (e == NetworkManipulator.CodeError.PAGE_NOT_FOUND) {
            manager.clearCache();
        }
    }
}
