// Stand-in for the VK Kate API's Api (obfuscated name b): no VK service here, every call throws
// KException.
package com.perm.kate.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public class b {

    public b(String accessToken, String appId) {
    }

    private static KException unavailable(String method) {
        return new KException("VK API is not available: " + method);
    }

    /** photos.getWallUploadServer: the upload URL for a user's (or group's) wall photo. */
    public String a(Long userId, Long groupId) throws IOException, JSONException, KException {
        throw unavailable("photos.getWallUploadServer");
    }

    /** photos.getUploadServer: the upload URL for an album. */
    public String a(long albumId, Long groupId) throws IOException, JSONException, KException {
        throw unavailable("photos.getUploadServer");
    }

    /** photos.saveWallPhoto: saves a photo uploaded for a wall. */
    public ArrayList<Photo> a(String server, String photo, String hash, Long userId, Long groupId)
            throws IOException, JSONException, KException {
        throw unavailable("photos.saveWallPhoto");
    }

    /** photos.save: saves photos uploaded to an album. */
    public ArrayList<Photo> a(String server, String photosList, Long albumId, Long groupId, String hash, String caption)
            throws IOException, JSONException, KException {
        throw unavailable("photos.save");
    }

    /** wall.post: returns the new post's id. */
    public long a(long ownerId, String text, Collection<String> attachments, String export, boolean onlyFriends,
                  boolean fromGroup, boolean signed, String lat, String lon, String captchaKey, String captchaSid)
            throws IOException, JSONException, KException {
        throw unavailable("wall.post");
    }

    /** photos.edit: sets a photo's caption. */
    public boolean a(Long ownerId, long photoId, String caption) throws IOException, JSONException, KException {
        throw unavailable("photos.edit");
    }

    /** photos.getAlbums */
    public ArrayList<a> a(Long ownerId) throws IOException, JSONException, KException {
        throw unavailable("photos.getAlbums");
    }

    /** photos.createAlbum */
    public a a(String title, int privacy, int commentPrivacy, String description)
            throws IOException, JSONException, KException {
        throw unavailable("photos.createAlbum");
    }

    /** friends.get, with the given user fields. */
    public ArrayList<User> a(Long userId, String fields, Integer listId) throws IOException, JSONException, KException {
        throw unavailable("friends.get");
    }

    /** groups.isMember: 1 when the user is in the group, 0 when not. */
    public int a(long groupId, long userId, int extended) throws IOException, JSONException, KException {
        throw unavailable("groups.isMember");
    }

    /** groups.join */
    public boolean a(long groupId, String captchaKey, String captchaSid) throws IOException, JSONException, KException {
        throw unavailable("groups.join");
    }

    /** likes.add on a group's item (the code passes "sitepage"). */
    public boolean a(Long ownerId, Long groupId, String type, Long itemId, String captchaKey, String captchaSid)
            throws IOException, JSONException, KException {
        throw unavailable("likes.add");
    }
}
