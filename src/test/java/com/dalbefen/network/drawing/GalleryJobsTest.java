/*
 * Exercises the gallery through the GalleryUser helper, starting each test from the drawing
 * screen. The tests cover the category list online and offline, finger taps, paging, the track
 * page, likes, downloading with crystals, the return to the drawing, and the background services'
 * sync. Checks read visible rows and texts, toasts, files under the Meta folders, InfoAboutTracks
 * records, and the server's counts and share pages.
 */
package com.dalbefen.network.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.viewelements.RoundedDrawable;
import com.ralvano.Harness;

import com.dalbefen.network.SilkService;
import com.dalbefen.network.SynchronizedService;
import com.telvirio.billing.BillingActivity;
import com.telvirio.fb_vk_like_checker.FbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The gallery's jobs, each started as a user starts it: from the drawing screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    @Test
    public void categoriesListTheServersBesideTheLocalOnesAndRetryOffline() {
        // One own track plus the device's downloaded ones give the two local rows. Each row reads
        // as its label, a space and a count.
        GalleryUser user = GalleryUser.start().draw();
        GalleryUser.ownTrack("mine");
        user.openGallery();
        String mine = user.activity.getString(StringResources.my_masterpiece);
        String downloaded = user.activity.getString(StringResources.downloaded_masterpiece);
        List<String> rows = user.categoryRows();
        // The two local rows come first, then the server's New and Popular rows whose counts are
        // not fixed, then the server categories with exact counts.
        assertEquals(Arrays.asList(mine + " 1", downloaded + " 7"), rows.subList(0, 2));
        assertTrue(rows.get(2).startsWith("New ") && rows.get(3).startsWith("Popular "));
        assertEquals(Arrays.asList("Nature 2", "Abstract 3"), rows.subList(4, 6));

        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.mainFragment, 10000));
        // Offline, every server row is replaced by a single row carrying the no-internet text at
        // index 2.
        user.online(false);
        user.openGallery();
        String offline = user.activity.getString(StringResources.internet_not_available);
        assertEquals(Arrays.asList(mine + " 1", downloaded + " 7", offline), user.categoryRows());
        // The offline row's view is kept, so the later click after going online goes to this same
        // row view.
        View offlineRow = user.categories().getChildAt(2);
        offlineRow.findViewById(Ids.update_button).performClick();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());

        user.online(true);
        offlineRow.findViewById(Ids.update_button).performClick();
        assertTrue(GalleryUser.until(() -> user.categoryRows().contains("Nature 2"), 10000));
    }

    /** Below the action bar, a finger tap near the top left of the first category row opens its list, one on its first cell the track page. */
    @Test
    public void theFirstCategoryRowAndGridCellTakeAFingerTap() {
        GalleryUser user = GalleryUser.start().draw();
        user.openGallery();
        // The action bar must be shown with a real height before any tap. Later waits repeat this
        // check so the taps land on laid-out views.
        BooleanSupplier bar = () -> user.activity.actionBarView.isShown() && user.activity.actionBarView.getHeight() > 0;
        assertTrue(GalleryUser.until(bar, 10000));
        // Taps at 20% of the row's width and height, near its top left.
        Harness.tapAt(user.categories().getChildAt(0), 0.2f, 0.2f);
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.searchFragment && user.grid() != null
                && user.grid().getChildCount() > 0 && bar.getAsBoolean(), 20000));
        Harness.tapAt(user.grid().getChildAt(0), 0.2f, 0.2f);
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.googlePlusFragment, 20000));
    }

    @Test
    public void trackListsPageThroughTheServersPagesAndTheDevice20APage() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        for (int i = 1; i <= 8; i++) user.upload("Extra " + i);
        for (int i = 1; i <= 21; i++) GalleryUser.ownTrack("mine" + i);
        user.openGallery();
        String mine = user.activity.getString(StringResources.my_masterpiece);
        assertEquals(mine + " 21", user.categoryRows().get(0));

        int total = 0;
        // Takes the count from the "New <n>" row, with substring(4) dropping "New ". pages is
        // total divided by 12 rounded up; for example 14 gives (14 + 11) / 12 = 2.
        for (String row : user.categoryRows()) if (row.startsWith("New ")) total = Integer.parseInt(row.substring(4));
        int pages = (total + 11) / 12;
        user.openCategory("New");
        View list = user.activity.searchFragment.getView();
        assertEquals(12, user.gridTitles().size());
        // The first page shows 12 titles and the label "1/pages", and has no previous button.
        assertEquals("1/" + pages, user.text(list, Ids.pages));
        assertEquals(View.GONE, list.findViewById(Ids.previous_page).getVisibility());
        View cell = user.grid().getChildAt(0);
        // The cell's picture counts as loaded once the image view holds a RoundedDrawable.
        assertTrue(GalleryUser.until(() -> ((ImageView) cell.findViewById(Ids.track_image)).getDrawable() instanceof RoundedDrawable, 20000));

        list.findViewById(Ids.next_page).performClick();
        assertTrue(GalleryUser.until(() -> user.text(list, Ids.pages).equals("2/" + pages), 20000));
        // The second page holds the rest up to 12; with a total of 14 that is 2.
        assertEquals(Math.min(12, total - 12), user.gridTitles().size());
        list.findViewById(Ids.previous_page).performClick();
        assertTrue(GalleryUser.until(() -> user.text(list, Ids.pages).equals("1/" + pages), 20000));
        assertEquals(12, user.gridTitles().size());

        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.galleryFragment, 10000));
        user.openCategory(mine);
        View own = user.activity.searchFragment.getView();
        // The device list pages by 20, so 21 own tracks give "1/2". The second page holds only
        // "mine1", and there the next button is gone.
        assertEquals(20, user.gridTitles().size());
        assertEquals("1/2", user.text(own, Ids.pages));
        own.findViewById(Ids.next_page).performClick();
        assertEquals(Arrays.asList("mine1"), user.gridTitles());
        assertEquals(View.GONE, own.findViewById(Ids.next_page).getVisibility());
    }

    @Test
    public void trackPageShowsPictureTitleVotesPriceAndBrushesWithTheirOffers() {
        GalleryUser user = GalleryUser.start().draw();
        // the fire set, bought in the brush drawer
        user.activity.findViewById(Ids.handle).performClick();
        GridView sets = (GridView) user.activity.findViewById(Ids.sliderListView);
        assertTrue(GalleryUser.until(() -> sets.getChildCount() > 1, 5000));
        // Index 1 of the set grid is tapped to pay, and Harness.paid completes that purchase
        // before the gallery opens.
        sets.getChildAt(1).findViewById(Ids.button_pay_set).performClick();
        Harness.paid(user.activity);
        user.openGallery().openCategory("Popular");
        // The vote count is read from the list row first and must match the text on the track
        // page.
        String votes = user.likes("Fire flower");
        user.openTrack("Fire flower");
        View page = user.page();
        assertEquals("Fire flower", user.title());
        assertEquals(votes, user.text(page, Ids.text));
        // The price text keeps its leading space.
        assertEquals(" 30", user.text(page, Ids.cost_label_diamond_top));
        assertTrue(GalleryUser.until(() -> ((ImageView) page.findViewById(Ids.image_track)).getDrawable() instanceof RoundedDrawable, 20000));
        // the loading spinner leaves with the picture's arrival: the page's layout holds only its scrolling page
        ViewGroup top = (ViewGroup) page.findViewById(Ids.top_layout);
        // Waits until top_layout holds a single child after the picture arrives.
        assertTrue(GalleryUser.until(() -> top.getChildCount() == 1, 10000));
        ViewGroup brushes = (ViewGroup) page.findViewById(Ids.brushes_of_track);
        assertEquals(1, brushes.getChildCount());
        View fire = brushes.getChildAt(0);
        assertEquals(user.activity.getString(StringResources.sd_fire), user.text(fire, Ids.title_pack));
        // Counts the brush slots that are GONE; exactly one of the four must be.
        int used = 0;
        for (int id : new int[] {Ids.not_used_brush_1, Ids.not_used_brush_2, Ids.not_used_brush_3, Ids.not_used_brush_4}) {
            if (fire.findViewById(id).getVisibility() == View.GONE) used++;
        }
        assertEquals(1, used);

        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.searchFragment, 10000));
        user.openTrack("Silk spiral");
        View spiral = user.page();
        // This track's page hides compound_image_top. Its base set offers a paid route, which
        // starts BillingActivity for result with item_name "brush_effects", and an FbActivity
        // route.
        assertEquals(View.GONE, spiral.findViewById(Ids.compound_image_top).getVisibility());
        View base = ((ViewGroup) spiral.findViewById(Ids.brushes_of_track)).getChildAt(0);
        assertEquals(user.activity.getString(StringResources.sd_base), user.text(base, Ids.title_pack));
        base.findViewById(Ids.button_pay_set).performClick();
        Intent buy = shadowOf(user.activity).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("brush_effects", buy.getStringExtra("item_name"));
        base.findViewById(Ids.fb_not_pay).performClick();
        assertEquals(FbActivity.class.getName(), shadowOf(user.activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Ice waves is the stand-in's third seed track (nid 1003); here the device holds it as downloaded. */
    @Test
    public void theHeartLikesOnceOnThePageInStorageAndOnTheServer() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        // Registers nid 1003 as a downloaded track on the device, passing zeros and nulls for the
        // remaining fields.
        InfoAboutTracks.getInstance().addTrack("1003", "Ice waves", InfoAboutTracks.OwnTrack.DOWNLOADED, 1003,
                new File(Meta.imagesDir, "1003.jpg").getPath(), 0, 0, 0, null, null, null);
        user.openGallery().openCategory("Popular");
        // Prefixing "0" makes an empty likes text parse as 0; "12" becomes "012", which is 12.
        int before = Integer.parseInt("0" + user.likes("Ice waves"));
        user.openTrack("Ice waves");
        View heart = user.page().findViewById(Ids.like_image);
        heart.performClick();
        // One tap must raise the page's count and the stored record's rating by one, and set
        // userVote to 1.
        assertTrue(GalleryUser.until(() -> user.text(user.page(), Ids.text).equals("" + (before + 1)), 10000));
        AboutOneTrack stored = null;
        // Takes the last record with nid 1003; stored stays null if none exists.
        for (AboutOneTrack t : InfoAboutTracks.getInstance().loadTracks()) if (t.nid == 1003) stored = t;
        assertEquals(before + 1, stored.rating);
        assertEquals(1, stored.userVote);

        // A second tap is refused with a toast. The list row, reopened after two back steps, still
        // shows before + 1.
        heart.performClick();
        assertEquals(user.activity.getString(StringResources.track_already_is_liked), ShadowToast.getTextOfLatestToast());
        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.searchFragment, 10000));
        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.galleryFragment, 10000));
        user.openCategory("Popular");
        assertEquals("" + (before + 1), user.likes("Ice waves"));
    }

    /** A stored track whose file is gone: its page, opened offline, plays once the network is back, downloading the file by the track's id. */
    @Test
    public void aStoredTrackWithoutItsFileIsDownloadedAgainWhenPlayed() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        // The record is written without its .silk file, and the page is opened while offline. The
        // network returns before the download tap, so the file must be fetched by nid 1005.
        InfoAboutTracks.getInstance().addTrack("1005", "Quiet lines", InfoAboutTracks.OwnTrack.DOWNLOADED, 1005,
                new File(Meta.imagesDir, "1005.jpg").getPath(), 0, 0, 0, null, null, null);
        user.online(false);
        user.openGallery().openCategory(user.activity.getString(StringResources.downloaded_masterpiece)).openTrack("Quiet lines");
        user.online(true);
        user.page().findViewById(Ids.download_track).performClick();
        assertTrue(user.played());
        // A file longer than 100 bytes is taken as real downloaded content.
        assertTrue(new File(Meta.tracksDir, "1005.silk").length() > 100);
        // the post-play heart likes the played track and then shows it liked
        ImageView heart = (ImageView) user.activity.findViewById(Ids.image_another);
        heart.performClick();
        assertTrue(GalleryUser.until(() -> user.activity.getString(StringResources.like_successful).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a successful like, the heart's background shares its constant state with the
        // sp_like_yes drawable.
        assertEquals(user.activity.getResources().getDrawable(DrawableResources.sp_like_yes).getConstantState(), heart.getBackground().getConstantState());
    }

    @Test
    public void aTrackIsBoughtWithCrystalsDownloadedAndPlayedAlsoOffline() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        // Reads the server's view count for 1005 before the purchase.
        int views = GalleryUser.views(1005);
        user.openGallery().openCategory("Popular").openTrack("Neon star");
        user.page().findViewById(Ids.download_track).performClick();
        // The track is too expensive: the tap leads to the settings screen with a
        // not-enough-crystals toast, and no 1004.silk is written.
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.settingsFragment, 10000));
        assertEquals(user.activity.getString(StringResources.not_enough_crystals), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Meta.tracksDir, "1004.silk").exists());

        // Two back steps return to the track page, then to the list.
        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.googlePlusFragment, 10000));
        user.back();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.searchFragment, 10000));
        int balance = user.balance();
        user.openTrack("Quiet lines");
        user.page().findViewById(Ids.download_track).performClick();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.mainFragment, 20000));
        assertEquals(user.activity.getString(StringResources.track_downloaded), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Meta.tracksDir, "1005.silk").length() > 100);
        assertEquals("Quiet lines", InfoAboutTracks.getInstance().getTrackByNid(1005).realNameTrack);
        // Buying takes 10 from the balance; playing adds one view on the server.
        assertEquals(balance - 10, user.balance());
        assertTrue(user.played());
        assertEquals(views + 1, GalleryUser.views(1005));

        user.back();
        // The drawing screen is back once the replay button is gone and the menu holds "dots".
        assertTrue(GalleryUser.until(() -> user.activity.findViewById(Ids.image_replay) == null
                && user.activity.mainFragment.menuViews.containsKey("dots"), 20000));
        user.online(false);
        // Offline, the downloaded track plays from its local file. Its one view is counted in the
        // device's record.
        user.openGallery().openCategory(user.activity.getString(StringResources.downloaded_masterpiece)).openTrack("Quiet lines");
        user.page().findViewById(Ids.download_track).performClick();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.mainFragment, 20000));
        assertTrue(user.played());
        assertEquals(1, InfoAboutTracks.getInstance().getTrackByNid(1005).views);
    }

    /** Back from a track played from the gallery: the drawing screen again, with the drawing as it was, and a finger draws on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backFromAPlayedTrackReturnsToTheDrawingAsItWas() throws Exception {
        GalleryUser user = GalleryUser.start().draw();
        MainSilkFragment screen = user.activity.mainFragment;
        // lit counts drawn pixels in the box from (0,200) to (320,470). asDrawn accepts between
        // half and double that count, so small rendering differences pass.
        Harness.stroke(screen, 230, 330, 300, 440, 10);
        // the lower part of the screen holds the drawing (a black screen has none of it, the played
        // track covers much of it)
        int drawing = user.lit(0, 200, 320, 470);
        assertTrue(drawing > 10);
        BooleanSupplier asDrawn = () -> {
            int lit = user.lit(0, 200, 320, 470);
            return lit > drawing / 2 && lit < drawing * 2;
        };
        // The track's file is written and its record added, so playing uses the local copy.
        GalleryUser.silk(new File(Meta.tracksDir, "1001.silk"));
        InfoAboutTracks.getInstance().addTrack("1001", "Silk spiral", InfoAboutTracks.OwnTrack.DOWNLOADED, 1001,
                new File(Meta.imagesDir, "1001.jpg").getPath(), 0, 0, 0, null, null, null);
        user.openGallery().openCategory("Popular").openTrack("Silk spiral");
        user.page().findViewById(Ids.download_track).performClick();
        assertTrue(GalleryUser.until(() -> user.shown() == user.activity.mainFragment, 20000));
        assertTrue(user.played());

        user.back();
        // After back, the drawing must be as before and the menu ready; play(1000) then lets the
        // screen settle back to DRAW mode.
        assertTrue(GalleryUser.until(() -> asDrawn.getAsBoolean() && screen.menuViews.containsKey("dots"), 30000));
        Harness.play(1000);
        assertEquals(SilkMode.DRAW, screen.silks.getMode());
        // A fresh stroke in the upper box must light pixels there while the lower drawing stays as
        // drawn.
        Harness.stroke(screen, 230, 40, 300, 120, 10);
        assertTrue(user.lit(200, 0, 320, 150) > 10);
        assertTrue(asDrawn.getAsBoolean());
    }

    /**
     * The device holds a track saved offline, a published one changed since, and views counted
     * offline; the app starts SilkService and SynchronizedService as it launches online. Then a
     * track file goes missing before SynchronizedService runs.
     */
    @Test
    public void silkServiceUploadsUpdatesAndSendsViewsAndSynchronizedServiceRecovers() throws Exception {
        GalleryUser user = GalleryUser.start();
        // Sets up three pending jobs. An offline-saved "sketch" sits in the offline folders. A
        // published track (nid changed) now titled "New title" is flagged update. Track 1001 has 2
        // views counted on the device.
        int changed = user.upload("Old title");
        InfoAboutTracks tracks = InfoAboutTracks.getInstance();
        GalleryUser.silk(new File(Meta.offlineTracksDir, "sketch.silk"));
        new File(Meta.offlineImagesDir, "sketch.jpg").createNewFile();
        GalleryUser.ownTrack("sketch");
        GalleryUser.silk(new File(Meta.tracksDir, changed + ".silk"));
        new File(Meta.imagesDir, changed + ".jpg").createNewFile();
        tracks.addTrack("" + changed, "New title", InfoAboutTracks.OwnTrack.MY, changed,
                new File(Meta.imagesDir, changed + ".jpg").getPath(), 0, 0, 0, null, null, null);
        tracks.getTrackByNid(changed).update = true;
        tracks.addTrack("1001", "Silk spiral", InfoAboutTracks.OwnTrack.DOWNLOADED, 1001,
                new File(Meta.imagesDir, "1001.jpg").getPath(), 0, 0, 0, null, null, null);
        tracks.getTrackByNid(1001).views = 2;
        int views = GalleryUser.views(1001);

        // Builds SilkService with the intent that startedService gives and creates it, without
        // starting a command yet.
        ServiceController<SilkService> service = Robolectric.buildService(SilkService.class, user.startedService(SilkService.class)).create();
        AboutOneTrack sketch = tracks.getTrackByName("sketch");
        // Synced means the "sketch" record no longer goes by that name, the update flag is
        // cleared, and the server's views for 1001 rose by 2.
        BooleanSupplier synced = () -> tracks.getTrackByName("sketch") == null && !tracks.getTrackByNid(changed).update
                && GalleryUser.views(1001) == views + 2;
        // Each launch starts a pass; a pass skips an upload while another is still under way.
        for (int pass = 1; pass <= 3 && !synced.getAsBoolean(); pass++) {
            service.startCommand(0, pass);
            GalleryUser.until(synced, 8000);
        }
        assertTrue(synced.getAsBoolean());
        // The sketch is published under its new nid with its file moved to tracksDir. The changed
        // track's page shows the new title, and the device's view count is reset to 0.
        assertTrue(GalleryUser.sharePage(sketch.nid).contains("<h1>sketch</h1>"));
        assertTrue(new File(Meta.tracksDir, sketch.nid + ".silk").exists());
        assertTrue(GalleryUser.sharePage(changed).contains("<h1>New title</h1>"));
        assertEquals(0, tracks.getTrackByNid(1001).views);

        // Deletes the uploaded sketch's file. A SynchronizedService start must restore it to more
        // than 100 bytes.
        File lost = new File(Meta.tracksDir, sketch.nid + ".silk");
        lost.delete();
        Robolectric.buildService(SynchronizedService.class, user.startedService(SynchronizedService.class))
                .create().startCommand(0, 1);
        assertTrue(GalleryUser.until(() -> lost.length() > 100, 20000));
    }
}
