/*
 * LRU cache of bitmaps keyed by integer, sized in bytes, for a BitmapHistory owner. Each removal
 * drops the key from the owner's key set and recycles the bitmap. If the owner has a listener, it
 * also posts a redraw request 300 ms later.
 */
package com.dalbefen.silkelements;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;

class BitmapLruCache extends LruCache<Integer, Bitmap> {
    final BitmapHistory owner;
    final Handler handler;

    BitmapLruCache(BitmapHistory owner,
                   int maxMemory, Handler handler) {
        super(maxMemory);
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    protected void entryRemoved(boolean evicted,
                                Integer key, Bitmap oldValue, Bitmap newValue) {
        onEntryEvicted(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(Integer key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(Integer key, Bitmap value) {
        // Row bytes times rows, so maxMemory is a byte budget: 400 row bytes by 50 rows counts as
        // 20000.
        return value.getRowBytes() * value.getHeight();
    }

    protected void onEntryEvicted(boolean evicted,
                                  Integer key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        owner.keys.remove(key);
        // This also runs on an explicit remove and on a put that replaces a key, so the old bitmap
        // can't be drawn afterwards.
        oldValue.recycle();
        if (owner.listener != null) {
            // notify the owner after a short delay
            handler.postDelayed(new CacheTrimTask(this), 300);
        }
    }
}
