/*
 * Decodes the preview bitmap for one grid position from the BackgroundManager's resource id and
 * stores it in the adapter's cache under that position's name, replacing any earlier entry.
 */
package com.dalbefen.background;

import android.graphics.BitmapFactory;

class ImageLoadTask implements Runnable {

    final BackgroundAdapter adapter;
    final int position;

    ImageLoadTask(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.bitmapCache.put(adapter.getName(position),
                BitmapFactory.decodeResource(adapter.fragment.getActivity().getResources(),
                        adapter.fragment.silkActivity.getBackgroundManager()
                                .resourceIds.get(adapter.getName(position))));
    }
}
