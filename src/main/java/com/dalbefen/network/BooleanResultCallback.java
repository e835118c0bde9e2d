/*
 * Collects failures into a list shared by every friend in one shareWithFriends call; only a false
 * result adds an entry, so the list's size is the number of failures reported.
 */
package com.dalbefen.network;

import java.util.ArrayList;

class BooleanResultCallback implements ResultCallback2<Boolean> {
    final ArrayList results;
    final SocialNetworkManager manager;

    BooleanResultCallback(SocialNetworkManager manager, ArrayList result) {
        this.manager = manager;
        this.results = result;
    }

    @Override
    public void onResult(Boolean b) {
        if (b == false) {
            results.add(false);
        }
    }
}
