/*
 * Reports cache state to the owner's listener, if there is one. At most one key and no strokes
 * gives onFinished for exactly one key and nothing for zero keys; any other state gives
 * onPrepared.
 */
package com.dalbefen.silkelements;

class CacheStateTask implements Runnable {
    final BitmapHistory owner;

    CacheStateTask(BitmapHistory owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.listener != null) {
            if (owner.keys.size() <= 1 && owner.renderer.getStrokeMap().size() <= 0) {
                if (owner.keys.size() == 1)
                    owner.listener.onFinished();
            } else
                owner.listener.onPrepared();
        }
    }
}
