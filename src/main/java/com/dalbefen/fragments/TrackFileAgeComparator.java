/*
 * Orders track entities by the modification time of their image files; the raw compare casts both
 * arguments to TrackEntity.
 */
package com.dalbefen.fragments;

import com.dalbefen.TrackEntity;

import java.io.File;
import java.util.Comparator;

class TrackFileAgeComparator implements Comparator {
    final LiveWallpaperChooserFragment fragment;

    TrackFileAgeComparator(LiveWallpaperChooserFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(Object obj, Object obj2) {
        return compareFileDates((TrackEntity) obj, (TrackEntity) obj2);
    }

    // Newest image file first
    public int compareFileDates(TrackEntity brushPluginTrackEntity, TrackEntity brushPluginTrackEntity2) {
        // The arguments are swapped so larger timestamps sort first, and a missing file reports 0,
        // so it sorts last.
        return Long.valueOf(new File(brushPluginTrackEntity2.image).lastModified()).compareTo(Long.valueOf(new File(brushPluginTrackEntity.image).lastModified()));
    }
}
