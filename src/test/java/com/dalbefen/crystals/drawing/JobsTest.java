/*
 * Drives the drawing app end to end through App: each test starts it with App.start, reaches a
 * feature from its menu, a dialog or a popup, waits with Harness.until or untilTimed, and then
 * checks the screen, the menu's balance text, the default preferences, the Harness.SERVER log or
 * the intent the activity started. Preferences and server users are set before App.start, so the
 * app starts with them. Flows that open another activity for a result go through App.runStarted,
 * which runs that activity to its finish and hands the result back.
 */
package com.dalbefen.crystals.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalbefen.Ids;
import com.dalbefen.background.PreviewBackgroundFragment;
import com.dalbefen.crystals.CrystalsFragment;
import com.dalbefen.fragments.MainSilkFragment;
import com.ralvano.Harness;
import com.telvirio.billing.BillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of crystals, backgrounds, promocodes, what's new, the survey and the offers, each started as a user starts it in the drawing app. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void crystalsAccount() {
        App app = App.start();
        // App.menu already settles for 1500 ms after the tap, so the new screen is up without a
        // further wait.
        app.menu("Crystals account");
        assertTrue(app.screen() instanceof CrystalsFragment);
        // first visit: the instruction, a tap continues to the account
        app.activity.findViewById(Ids.crystal_relative).performClick();
        // The grid is built later than the screen, so the test waits until animateLayout exists
        // and holds a child before taking that child as the grid.
        assertTrue(Harness.until(() -> app.activity.findViewById(Ids.animateLayout) != null
                && ((LinearLayout) app.activity.findViewById(Ids.animateLayout)).getChildCount() > 0, 10000));
        GridView grid = (GridView) ((LinearLayout) app.activity.findViewById(Ids.animateLayout)).getChildAt(0);
        assertEquals(4 + 5, grid.getAdapter().getCount());
        // A new user's balance, 25, is shown inside the menu entry's own text.
        assertEquals("Crystals account: 25", app.menuRow("Crystals account").getText().toString());

        // The first grid entry's count button opens billing; runStarted checks that
        // BillingActivity was started, runs it until it finishes and delivers its result.
        grid.getChildAt(0).findViewById(Ids.button_count).performClick();
        // The started intent names the product in its item_name extra.
        Intent billing = app.runStarted(BillingActivity.class);
        assertEquals("crystals_set_1", billing.getStringExtra("item_name"));
        Harness.settle(2000);
        // After the result and a further 2000 ms the balance is still 25, so the billing round
        // trip in this test adds no crystals.
        assertEquals("Crystals account: 25", app.menuRow("Crystals account").getText().toString());
    }

    /** A returning user with 500 crystals: the server knows the Google account that the device holds. */
    static App startAsReturningUser() {
        // The server gets a user with 500 crystals before the app starts, and the device account
        // of type com.google with the same name is what links the app to that user.
        Harness.SERVER.addUser("returning@example.com", 500);
        shadowOf(android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication()))
                .addAccount(new android.accounts.Account("returning@example.com", "com.google"));
        return App.start();
    }

    @Test
    public void textureBoughtWithCrystals() {
        // 500 crystals cover the 50 that bg1 costs, unlike a new user's 25 against bg2's 100 in
        // BackgroundsTest.
        App app = startAsReturningUser();
        app.menu("Picture");
        app.item(Ids.backing, 1); // Textures
        app.item(Ids.track_preview, 0); // bg1, 50 crystals
        assertTrue(app.screen() instanceof PreviewBackgroundFragment);
        app.activity.findViewById(Ids.preview_background_button_set).performClick();
        assertTrue(Harness.until(() -> app.screen() instanceof MainSilkFragment, 10000));
        // A bought texture is saved, selected by name and handed to the renderer as its
        // background.
        assertTrue(app.activity.getBackgroundManager().isSaved("bg1"));
        assertEquals("bg1", app.activity.getBackgroundManager().getSelectedName());
        assertNotNull(app.activity.mainFragment.silks.renderer.background);
    }

    @Test
    public void promocode() {
        App app = App.start();
        app.menu("Promo code");
        // The promo entry opens an AlertDialog, which Robolectric keeps as the latest one.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(Ids.promo_code_edittext)).setText("SILK100");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // 25 crystals plus the code's 100 make the 125 that the wait looks for in the menu text.
        assertTrue(Harness.until(() -> app.menuRow("Crystals account").getText().toString().equals("Crystals account: 125"), 10000));
        // the greeting says how many crystals the code gave, and the risen balance flips the action bar back in
        android.widget.TextView said = (android.widget.TextView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(Ids.ad_text);
        // The text itself is the failure message, so a wrong greeting shows what it said.
        assertTrue(said.getText().toString(), said.getText().toString().contains("100"));
        // Fully shown means visible with alpha 1, together with the dots button that App.menu
        // needs.
        assertTrue(Harness.untilTimed(() -> app.activity.actionBarView.isShown() && app.activity.actionBarView.getAlpha() == 1f
                && app.activity.mainFragment.menuViews.get("dots").isShown(), 5000));

        app.menu("Promo code");
        dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(Ids.promo_code_edittext)).setText("SILK100"); // used up now
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Harness.until(() -> "Wrong promocode".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void whatsNew() {
        App app = App.start();
        app.menu("Whats new");
        // The page is filled through loadDataWithBaseURL, which the shadow records, so the test
        // waits until a call was made and then reads its data.
        android.webkit.WebView page = (android.webkit.WebView) app.activity.findViewById(Ids.changelog);
        assertTrue(Harness.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("First release"));
    }

    @Test
    public void aLikeInTheGalleryOffersTheRatingWhichOpensTheStore() {
        App app = App.start();
        app.menu("Gallery");
        // The supplier yields null until the gallery fragment has a view, so the wait's check
        // never dereferences a missing view.
        java.util.function.Supplier<ListView> categories = () -> app.activity.galleryFragment.getView() == null ? null
                : (ListView) app.activity.galleryFragment.getView().findViewWithTag("categoryList");
        assertTrue(Harness.untilTimed(() -> categories.get() != null && categories.get().getChildCount() > 3, 20000));
        shadowOf(categories.get()).performItemClick(3); // Popular
        // Tapping a category swaps in the search screen, whose grid fills later; the wait covers
        // both.
        assertTrue(Harness.untilTimed(() -> app.screen() == app.activity.searchFragment
                && ((GridView) app.activity.findViewById(Ids.track_preview)).getChildCount() > 0, 20000));
        shadowOf((GridView) app.activity.findViewById(Ids.track_preview)).performItemClick(0);
        assertTrue(Harness.untilTimed(() -> app.screen() == app.activity.googlePlusFragment
                && app.activity.findViewById(Ids.track_layout).getVisibility() == android.view.View.VISIBLE, 20000));
        app.activity.findViewById(Ids.like_image).performClick();
        // The rating prompt opens as a new window, so lastWindow is searched for its text, and
        // tappable climbs from that text to the view that takes the click.
        assertTrue(Harness.untilTimed(() -> App.withText(app.lastWindow(), "Do you like the app?") != null, 10000));
        App.tappable(App.withText(app.lastWindow(), "Do you like the app?")).performClick();
        // The store is opened with a plain startActivity, not for a result, so
        // getNextStartedActivity finds it.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ralvano", store.getDataString());
        assertTrue(com.dalbefen.misc.RatingPrefs.getInstance().isHiddenAfterLiking()); // not offered again
    }

    @Test
    public void surveyOnLeaving() {
        App app = App.start();
        // Back on the drawing screen leads to the question screen instead of closing the app.
        app.activity.onBackPressed();
        Harness.settle(1500);
        assertTrue(app.screen() instanceof com.dalbefen.fragments.QuestionFragment);
        app.activity.findViewById(Ids.question_layout_2).performClick();
        ((android.widget.EditText) app.activity.findViewById(Ids.question_edit_text)).setText("more brushes");
        app.activity.findViewById(Ids.question_exit).performClick();
        // The name the app uses with the server is read from the network singleton, and the server
        // log is kept per user name.
        String user = com.dalbefen.network.NetworkManipulator.getInstance().username;
        assertTrue(Harness.until(() -> Harness.SERVER.log(user).toString().contains("answer=more brushes"), 10000));
        // The option tapped on question_layout_2 is logged as answer_id [{0=2}], next to the typed
        // answer.
        assertTrue(Harness.SERVER.log(user).toString().contains("answer_id=[{0=2}]"));
    }

    @Test
    public void effectOfferOnFifthOpening() {
        // Four earlier openings are stored, so App.start makes the fifth, when the effects offer
        // pops up.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("app_open", 4).commit();
        App app = App.start();
        App.tappable(app.lastWindow().findViewById(Ids.ad_imageAdvertising)).performClick();
        // The offer starts billing for a result, for a product whose name begins with
        // brush_effects.
        Intent billing = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertTrue(billing.getStringExtra("item_name").startsWith("brush_effects"));
    }

    /**
     * The app's default preferences, used for seeding flags before the start and reading them
     * afterwards.
     */
    static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void socialUnlockOfTheBaseSet() {
        // the one-day promo of the base set ended a few openings ago: the like offer comes up
        prefs().edit().putBoolean("promo_already", true).putInt("promo_time_deactivated", 1).putInt("app_open", 3).commit();
        App app = App.start();
        App.tappable(app.lastWindow().findViewById(Ids.ad_image)).performClick();
        // runStarted runs the like checker to its finish and returns the intent it was started
        // with.
        Intent started = app.runStarted(com.telvirio.fb_vk_like_checker.FbActivity.class);
        // getBooleanExtra defaults to true here, so this passes only when the intent carries like
        // set to false.
        assertTrue(!started.getBooleanExtra("like", true)); // the Facebook stand-in declines
        assertTrue(!prefs().getBoolean("brush_effects", false));

        // Facebook confirming the like
        shadowOf(app.activity).receiveResult(started, android.app.Activity.RESULT_OK, new Intent(started).putExtra("like", true));
        Harness.settle(1500);
        assertTrue(prefs().getBoolean("brush_effects", false));
    }
}
