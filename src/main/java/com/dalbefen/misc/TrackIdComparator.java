/*
 * Orders AboutOneTrack objects by ascending uniqueID. The raw Comparator casts both arguments, so
 * any other type throws ClassCastException.
 */
package com.dalbefen.misc;

import java.util.Comparator;

class TrackIdComparator implements Comparator {
        final InfoAboutTracks tracks;

        TrackIdComparator(InfoAboutTracks infoabouttracks) {
            tracks = infoabouttracks;
        }

        @Override
        public int compare(Object obj, Object obj1) {
            return compareUniqueId((AboutOneTrack) obj, (AboutOneTrack) obj1);
        }

        public int compareUniqueId(AboutOneTrack abouttrack1, AboutOneTrack abouttrack2) {
            // Example: ids 7 and 3 give 4, so 7 sorts after 3.
            return abouttrack1.uniqueID - abouttrack2.uniqueID;
        }
}
