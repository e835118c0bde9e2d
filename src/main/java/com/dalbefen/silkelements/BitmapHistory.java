/*
 * Keeps snapshots of the renderer's drawBitmap in an LruCache keyed by ascending integers, and
 * keys holds those integers in save order. saveSnapshot stores a bitmap under the next key,
 * restoreSnapshot draws one back onto the painter's canvas, and clearHistory empties both; each
 * then posts a task to the handler. The cache exists only on API 12 or later, and every method
 * that uses it checks supported first.
 */
package com.dalbefen.silkelements;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.LruCache;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class BitmapHistory {
    StateListener listener;
    Renderer renderer;
    LinkedList<Integer> keys = new LinkedList<Integer>();
    public boolean supported;

    private LruCache<Integer, Bitmap> cache;
    private static final Paint SRC_XFER_PAINT = new SrcXferPaint();
    private boolean enabled;
    private Handler handler;

    @TargetApi(12)
    public BitmapHistory(Renderer renderer, Handler handler) {
        this.renderer = renderer;
        this.handler = handler;
        enabled = true;
        supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
        // The cast applies before the division: a 268435456 heap limit gives 67108864.
        int cacheSize = (int)Runtime.getRuntime().maxMemory()/4;
        if(supported) {
            cache = new BitmapLruCache(this, cacheSize, handler);
        }
    }
    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    @TargetApi(12)
    public void saveSnapshot() {
        // Skipped while the session plays back.
        if(enabled && supported && !renderer.session.playing) {
            // One past the newest key, or 0 when the list is empty: keys [0, 1, 2] give 3.
            int key = keys.size() > 0 ? keys.getLast() + 1 : 0;
            try {
                Bitmap bitmap = Bitmap.createBitmap(renderer.drawBitmap, 0, 0, renderer.drawBitmap.getWidth(), renderer.drawBitmap.getHeight(), null, true);
                cache.put(key, bitmap);
                keys.addLast(key);
            } catch (OutOfMemoryError e) {
                // The oldest snapshot is dropped to free room and the copy is tried once more; a
                // second failure is only logged.
                if(cache.size() != 0) {
                    cache.remove(keys.getFirst());
                    keys.addLast(key);
                }
                try {
                    cache.put(key, Bitmap.createBitmap(renderer.drawBitmap, 0, 0, renderer.drawBitmap.getWidth(), renderer.drawBitmap.getHeight(), null, true));
                }catch (OutOfMemoryError oom){
                    oom.printStackTrace();
                }
                System.gc();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (NoSuchElementException nse) {
                nse.printStackTrace();
            }

            scheduleRedraw();
        }
    }
    /**
     * 3 keys give 2; an empty list gives -1.
     */
    public int size2() { return keys.size()-1;  }

    @TargetApi(12)
    public void restoreSnapshot() {
        Bitmap bitmap = null;
        if(supported) {
            // Strokes still on the map are cleared, and the newest snapshot is drawn back over
            // them.
            if(renderer.getStrokeMap().size() > 0) {
                if(renderer.session.finished) {
                    // One fading stroke is enough to trim the records once.
                    for(BrushStroke stroke : renderer.getStrokeMap().values()) {
                        if (stroke.fadeOut) {
                            renderer.session.trimRecords();
                            break;
                        }
                    }
                    renderer.requestRedraw();
                }
                renderer.clearStrokes();
                if(keys.size() != 0) {
                    int key = keys.getLast();
                    bitmap = cache.get(key);
                }
            } else {
                // With no strokes, the second-newest snapshot is drawn and the newest leaves the
                // cache; with fewer than two keys nothing is drawn or posted.
                if(keys.size() > 1) {
                    int key = keys.get(keys.size() -2);
                    bitmap = cache.get(key);
                    cache.remove(keys.getLast());
                    if(renderer.session.finished) {
                        renderer.session.trimRecords();
                        renderer.requestRedraw();
                    }
                } else {
                    return;
                }
            }
            // get returns null for a key the cache has evicted or removed.
            if(bitmap != null && !bitmap.isRecycled()) {
                renderer.getPainter().getCanvas().drawBitmap(bitmap, 0f, 0f, SRC_XFER_PAINT);
            }
            scheduleRedraw();
        }
    }

    public void scheduleRedraw() {
        handler.post(new CacheStateTask(this));
    }

    @TargetApi(12)
    public void clearHistory() {
        if(supported) {
            cache.evictAll();
            keys.clear();
            if(listener != null) {
                handler.post(new CacheCallbackTask(this));
            }
        }
    }
    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
