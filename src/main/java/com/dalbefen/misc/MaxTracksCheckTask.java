/*
 * Decides whether the current track may be added and, if so, opens the live wallpaper chooser.
 * Outside standalone mode, manipulator.track is first refreshed from the canvas controller. The
 * track name plus .silk is then passed to PopupHelper.addTrack along with the preferences. A null
 * track or a false result shows the max_tracks_chosen_reached toast.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.telvirio.PopupHelper;
import com.dalbefen.StringResources;

class MaxTracksCheckTask implements Runnable {
    final ConditionalDownloadTask parent;
    MaxTracksCheckTask(ConditionalDownloadTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (!parent.manipulator.standalone)
        {
            parent.manipulator.track = parent.manipulator.canvasController.getCurrentTracks().aboutOneTrack;
        }

        boolean res = parent.manipulator.track != null;
        if(res)
            res = PopupHelper.addTrack(parent.manipulator.preferences, parent.manipulator.track.nameTrackOnSdCard + ".silk");
        if (res)
            parent.manipulator.openLiveWallpaperChooser();
        else
            // show message
            Toast.makeText(parent.manipulator.activity,
                    StringResources.max_tracks_chosen_reached,
                    Toast.LENGTH_SHORT).show();
    }
}
