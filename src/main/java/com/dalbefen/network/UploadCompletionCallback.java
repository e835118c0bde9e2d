/*
 * Counts finished feed dialogs for one shareWithFriends call in a list shared by all of them, and
 * calls CrystalManipulator.showShare when the count reaches the number of friend ids.
 */
package com.dalbefen.network;

import com.dalbefen.crystals.CrystalManipulator;

import java.util.ArrayList;

class UploadCompletionCallback implements ResultCallback2<String> {
    final ArrayList expected;
    final ArrayList results;
    final SocialNetworkManager manager;

    UploadCompletionCallback(SocialNetworkManager manager, ArrayList results, ArrayList expected) {
        this.manager = manager;
        this.results = results;
        this.expected = expected;
    }

    @Override
    public void onResult(String s) {
        results.add(s);
        // Equality fires showShare once, on the completion that makes the counts match; with 3
        // ids, that is the third.
        if (results.size() == expected.size()) {
            CrystalManipulator.getInstance().showShare();
        }
    }
}
