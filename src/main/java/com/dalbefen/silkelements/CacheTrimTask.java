/*
 * Posted by BitmapLruCache after a removal; asks the cache's owner to schedule a redraw.
 */
package com.dalbefen.silkelements;

class CacheTrimTask implements Runnable {
    final BitmapLruCache cache;

    CacheTrimTask(BitmapLruCache cache) {
        this.cache = cache;
    }

    public void run() {
        cache.owner.scheduleRedraw();
    }
}
