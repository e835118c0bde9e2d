/*
 * Singleton holding three rating-prompt flags, read from and committed to SharedPreferences. load
 * must run before any setter, because it creates the editor the setters use. Once the rating is
 * marked awarded, both hidden flags are true: load forces them regardless of their stored keys,
 * and setRatingAwarded sets them in memory.
 */
package com.dalbefen.misc;

import android.content.SharedPreferences;

public class RatingPrefs {
    private SharedPreferences.Editor editor;
    private boolean ratingAwarded;
    private boolean hiddenAfterSharing;
    private boolean hiddenAfterLiking;

    private static RatingPrefs instance = new RatingPrefs();

    public static RatingPrefs getInstance() {
        return instance;
    }

    public void load(SharedPreferences prefs) {
        editor = prefs.edit();
        ratingAwarded = prefs.getBoolean("is_rating_awarded_to_our_app", false);
        if(ratingAwarded) {
            hiddenAfterSharing = hiddenAfterLiking = true;
        } else {
            hiddenAfterSharing = prefs.getBoolean("will_not_the_window_be_shown_after_sharing", false);
            hiddenAfterLiking = prefs.getBoolean("will_not_the_window_be_shown_after_liking", false);
        }
    }

    public void setRatingAwarded(boolean ratingAwarded) {
        this.ratingAwarded = ratingAwarded;
        this.hiddenAfterSharing = hiddenAfterLiking = true;
        // commit writes the preference synchronously before returning.
        editor.putBoolean("is_rating_awarded_to_our_app", true).commit();
    }

    public void setHiddenAfterSharing(boolean hidden) {
        this.hiddenAfterSharing = hidden;
        editor.putBoolean("will_not_the_window_be_shown_after_sharing", true).commit();
    }

    public void setHiddenAfterLiking(boolean hidden) {
        this.hiddenAfterLiking = hidden;
        editor.putBoolean("will_not_the_window_be_shown_after_liking", true).commit();
    }

    public boolean isHiddenAfterSharing() {
        return hiddenAfterSharing;
    }

    public boolean isHiddenAfterLiking() {
        return hiddenAfterLiking;
    }
}
