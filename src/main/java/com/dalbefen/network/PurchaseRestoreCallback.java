/*
 * Reads a purchase and balance response. When restore is set, it walks the "purchase" array and
 * reapplies each row by type. Brushes go into the manipulator's shared stringList, backgrounds are
 * saved through the activity's background manager, and features become true boolean preferences. A
 * toast follows if any row matched, and then the whole stringList is posted. Separately, a
 * non-null listener receives the balance.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.StringListResponse;
import com.dalbefen.misc.Meta;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements callback for restoring purchases and reading the balance.
 */
class PurchaseRestoreCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final boolean restore;
    final ResultListener listener;

    PurchaseRestoreCallback(NetworkManipulator ipt, boolean rst, ResultListener lst) {
        manipulator = ipt;
        restore = rst;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            if (restore) {
                boolean showToast = false;
                JSONArray array = result.getJSONArray("purchase");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject row = array.getJSONObject(index);

                    // In a live-wallpaper build, brush and background rows are skipped, while
                    // feature rows apply in every build. Rows of any other type are ignored and do
                    // not count toward the toast.
                    if (!Meta.isLiveWallpaperBuild
                            && row.getString("type").equals("brush")) {
                        // Entries are appended to the manipulator's list, which is not cleared
                        // here, so the posted list also holds anything added earlier.
                        manipulator.stringList.add(row.getString("product"));
                        showToast = true;
                    } else if (!Meta.isLiveWallpaperBuild
                            && row.getString("type").equals("background")) {
                        // Background names get a "bg" prefix, so product "7" is saved as "bg7".
                        manipulator.activity.getBackgroundManager().
                                saveName("bg" + row.getString("product"));
                        showToast = true;
                    } else if (row.getString("type").equals("feature")) {
                        manipulator.prefsEditor.
                                putBoolean(row.getString("product"), true).commit();
                        showToast = true;
                    }
                }

                if (showToast) {
                    Toast.makeText(manipulator.context,
                            manipulator.context.getResources()
                                    .getString(R.string.restored_purchase), Toast.LENGTH_LONG).show();
                }
                // The list is posted even when no row matched.
                ServiceLocator.getInstance().
                        post(new StringListResponse(manipulator.stringList));
            }

            // A JSON error earlier skips this, for example a missing "purchase" array or row
            // field. In that case the listener gets no balance.
            if (listener != null) {
                listener.onResult(Integer.valueOf(result.getInt("balance")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
        // A failed restore records a true "restore_purchased_item" preference. A failure with
        // restore unset leaves no trace.
        if (restore) {
            manipulator.prefsEditor.putBoolean("restore_purchased_item", true);
            manipulator.prefsEditor.commit();
        }
    }
}
