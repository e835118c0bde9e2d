/*
 * Holds a track picker's settings: a silk count, track info, its name, an availability flag and a
 * history callback. showTrackPopup either returns the stored name at once or opens a text popup
 * for one.
 */
package com.dalbefen;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dalbefen.history.RecordHistory;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;
import com.dalbefen.viewelements.StringCallback;

public class TrackPickerState {
    public boolean available = false;
    public boolean useTrackName = false;
    public MultiBrushControllerSingleton.SilkCountElement silkCount;
    public AboutOneTrack aboutOneTrack;
    public String trackName;
    public RecordHistory callback;

    public TrackPickerState() {
        // values()[1] takes the second declared constant, so the enum must declare at least two.
        silkCount = MultiBrushControllerSingleton.SilkCountElement.values()[1];
    }

    public void setSilkCount(MultiBrushControllerSingleton.SilkCountElement silkCount) {
        this.silkCount = silkCount;
    }

    public void setAboutOneTrack(AboutOneTrack aboutTrack) {
        aboutOneTrack = aboutTrack;
        // A null aboutTrack throws here; otherwise available is cleared until it is set again.
        trackName = aboutTrack.realNameTrack;
        available = false;
    }

    public void setCallback(RecordHistory callback) {
        this.callback = callback;
    }

    public boolean isAvailable() {
        Log.d("exception","can be = " + available);
        return available;
    }

    public void showTrackPopup(Context parent, View anchor,
                               StringCallback stringCallback, Runnable onClose) {
        // The stored name is used only when useTrackName is true and the name is non-null; this
        // branch never runs onClose.
        if (useTrackName && trackName != null) {
            stringCallback.onStringResult(trackName);
        } else {
            ChoosingPopupWindowFactory.showTextPopup(parent, anchor, stringCallback, onClose);
        }
    }
}
