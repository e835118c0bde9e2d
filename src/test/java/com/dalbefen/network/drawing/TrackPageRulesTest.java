package com.dalbefen.network.drawing;

import static org.junit.Assert.assertEquals;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the track page the gallery jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrackPageRulesTest {

    /**
     * Skater Boy (nid 28762) comes with the app as downloaded and is not on the stand-in server: its
     * page falls back to the stored track, whose likes must survive the failed load.
     */
    @Test
    public void aTrackTheServerCannotGiveKeepsItsStoredLikes() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        AboutOneTrack skater = InfoAboutTracks.getInstance().getTrackByNid(28762);
        skater.rating = 3;
        skater.userVote = 1;
        InfoAboutTracks.getInstance().saveTracks();

        user.openGallery().openCategory(user.activity.getString(StringResources.downloaded_masterpiece))
                .openTrack("Skater Boy");
        assertEquals("3", user.text(user.page(), Ids.text));
        for (AboutOneTrack stored : InfoAboutTracks.getInstance().loadTracks()) {
            if (stored.nid == 28762) {
                assertEquals(3, stored.rating);
                assertEquals(1, stored.userVote);
            }
        }
    }

    /** Tracks saved but not uploaded yet all have nid 0; each must still open as itself. */
    @Test
    public void anOwnTrackNotUploadedYetOpensAsItself() {
        GalleryUser user = GalleryUser.start().draw();
        GalleryUser.ownTrack("first");
        GalleryUser.ownTrack("second");
        InfoAboutTracks.getInstance().getTrackByName("first").rating = 2;
        InfoAboutTracks.getInstance().getTrackByName("second").rating = 5;

        user.openGallery().openCategory(user.activity.getString(StringResources.my_masterpiece)).openTrack("first");
        assertEquals("2", user.text(user.page(), Ids.text));
    }
}
