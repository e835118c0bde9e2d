/*
 * Calls onFinished on the owner's listener with no null check, so a listener must be set when this
 * runs.
 */
package com.dalbefen.silkelements;

class CacheCallbackTask implements Runnable {
    final BitmapHistory owner;

    CacheCallbackTask(BitmapHistory owner) {
        this.owner = owner;
    }

    public void run() {
        owner.listener.onFinished();
    }
}
