/*
 * Holds one splash background choice: a track name and a drawable resource id, where 0 means the
 * background is cleared.
 */
package com.telvirio;

class BackgroundItem
{
    final SplashFragment fragment;
    int imageRes;
    String trackName;
    
    public BackgroundItem(final SplashFragment fragment, final String trackName, final int imageRes) {
        this.fragment = fragment;
        this.trackName = trackName;
        this.imageRes = imageRes;
    }
}
