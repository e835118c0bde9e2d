/*
 * Receives the loaded friends; the list is empty when the response had no data.
 */
package com.dalbefen.network;

import java.util.ArrayList;

public interface FriendsCallback {
    public void onFriendsLoaded(ArrayList<FriendEntry> list);
}
