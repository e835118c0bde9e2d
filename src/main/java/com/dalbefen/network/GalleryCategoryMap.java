/*
 * Fixed lookup from category id to a gallery drawable resource, filled once in the constructor.
 * get on an id that is not listed, for example 5, returns null, so callers must handle a missing
 * image.
 */
package com.dalbefen.network;

import com.dalbefen.DrawableResources;

import java.util.HashMap;

class GalleryCategoryMap extends HashMap<Integer, Integer> {
    final CategoryListFragment outer;

    GalleryCategoryMap(CategoryListFragment fragment) {
        outer = fragment;
        // Example: key 4 maps to gallery1 and key 20 maps to gallery15.
        put(4, DrawableResources.gallery1);
        put(75, DrawableResources.gallery2);
        put(15, DrawableResources.gallery3);
        put(44, DrawableResources.gallery4);
        put(6, DrawableResources.gallery5);
        put(14, DrawableResources.gallery6);
        put(10, DrawableResources.gallery7);
        put(19, DrawableResources.gallery8);
        put(11, DrawableResources.gallery9);
        put(16, DrawableResources.gallery10);
        put(12, DrawableResources.gallery11);
        put(17, DrawableResources.gallery12);
        put(13, DrawableResources.gallery13);
        put(20, DrawableResources.gallery15);
    }
}
