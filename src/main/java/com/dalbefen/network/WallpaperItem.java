/*
 * Builds a NetworkRecord from one wallpaper JSON object, copying each known key into an inherited
 * field only when it is present. Absent keys leave that field at its default. "nid" maps to id,
 * "image" to url, "votes" to count, "user_vote" to type, "share" to hash and "changed" to
 * timestamp.
 */
package com.dalbefen.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents wallpaper record in list.
 */
class WallpaperItem extends NetworkRecord {

    final NetworkManipulator manipulator;
    final JSONObject source;

    /**
     * A key that is present but of the wrong type throws JSONException to the caller, leaving the
     * record half-filled. The JSONObject itself is kept as source.
     */
    WallpaperItem(NetworkManipulator ipt, JSONObject obj) throws JSONException {
        manipulator = ipt;
        source = obj;

        if (source.has("nid")) {
            id = source.getInt("nid");
        }

        if (source.has("title")) {
            title = source.getString("title");
        }

        if (source.has("image")) {
            url = source.getString("image");
        }

        if (source.has("votes")) {
            count = source.getInt("votes");
        }

        if (source.has("user_vote")) {
            type = source.getInt("user_vote");
        }

        if (source.has("share")) {
            hash = source.getString("share");
        }

        if (source.has("changed")) {
            timestamp = source.getLong("changed");
        }
    }
}
