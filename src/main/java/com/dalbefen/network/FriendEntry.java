package com.dalbefen.network;

/**
 * One friend offered in the friend picker: display name, picture URL and social network id.
 */
public class FriendEntry {
    public String name;
    public String imageUrl;
    public long id;

    public FriendEntry(String name, String imageUrl, long id) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.id = id;
    }
}
