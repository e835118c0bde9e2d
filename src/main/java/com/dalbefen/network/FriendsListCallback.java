/*
 * Turns the Graph API friends response into FriendEntry objects and hands them to the listener
 * exactly once. It reads the raw JSON "data" array rather than the parsed GraphUser list, taking
 * each row's id and name and building a large 200x200 picture URL from the id.
 */
package com.dalbefen.network;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsListCallback implements Request.GraphUserListCallback {
    final FriendsCallback listener;
    final SocialNetworkManager manager;
    FriendsListCallback(SocialNetworkManager manager, FriendsCallback listener ) {
        this.manager = manager;
        this.listener = listener;
    }


    @Override
    public void onCompleted(List<GraphUser> list, Response response) {
        ArrayList<FriendEntry> result = new ArrayList<FriendEntry>();
        // No graph object, for example after a failed request, still reports, with an empty list.
        if (response.getGraphObject() == null) {
            listener.onFriendsLoaded(result);
            return;
        }
        JSONObject jo = response.getGraphObject().getInnerJSONObject();
        JSONArray array;
        try {
            array = jo.getJSONArray("data");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject friendRow = array.getJSONObject(i);
                // Example: a row with id "42" and name "Ann" becomes FriendEntry("Ann", the
                // picture URL with 42 in place of %s, 42L).
                String picture = String.format("https://graph.facebook.com/%s/picture?type=large&height=200&width=200",
                        friendRow.getString("id"));
                result.add(new FriendEntry(friendRow.getString("name"), picture, Long.parseLong(friendRow.getString("id"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listener.onFriendsLoaded(result);
    }
}
