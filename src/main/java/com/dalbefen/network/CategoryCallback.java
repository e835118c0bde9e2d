/*
 * Parses the category list response into CategoryItem objects and posts a CategoryResponse through
 * the ServiceLocator. The response carries either the full list or an error code. On a request
 * error, the known codes first show a toast, and then the error response is posted. Subscribers
 * therefore get a response from both handlers, whether the request failed or the parse failed.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.CategoryResponse;
import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements callback for category loading.
 */
class CategoryCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;

    CategoryCallback(NetworkManipulator ipt) {
        manipulator = ipt;
    }

    @Override
    public void onSuccess(JSONObject result) {
        final ArrayList<CategoryItem> list = new ArrayList<>();
        try {
            // The response must hold a "category" array. Each element needs "title", "id" and
            // "count", and one missing or mistyped field aborts the whole list.
            JSONArray jsonArray = result.getJSONArray("category");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);

                final CategoryItem item = new CategoryItem(
                        j.getString("title"),
                        j.getInt("id"), j.getInt("count"), CategoryItem.TypeOfItem.DEFAULT);
                list.add(item);
            }

            ServiceLocator.getInstance().post(new CategoryResponse(list));

        } catch (JSONException e) {
            // A parse failure discards the items already read and posts ERROR instead of a partial
            // list.
            ServiceLocator.getInstance().post(new CategoryResponse(CodeError.ERROR));
        }
    }

    @Override
    public void onError(CodeError error) {
        // Only NETWORK_NOT_AVAILABLE and ERROR get a toast. Other codes show nothing but still
        // reach the post below.
        switch (error) {
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.internet_not_available),
                        Toast.LENGTH_SHORT).show();
                break;

            case ERROR:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.update_please),
                        Toast.LENGTH_SHORT).show();
                break;
        }

        ServiceLocator.getInstance().post(new CategoryResponse(error));
    }

}
