/*
 * Decides when to show in-app promotional popups, using a saved app-open counter. init must run
 * first: it keeps the SharedPreferences, their editor and the host activity, and works out how
 * many opens have passed since the promo deactivation point. onAppOpened raises the counter and
 * records that point once. showBasicAd and showEffectAd then test the counter: opens divisible by
 * five go to the effect offer, and other opens may get the one-time like popup. The chosen content
 * is handed to AdPopups, which builds and posts the windows.
 */
package com.dalbefen.admanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ralvano.R;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.ArrayResources;
import com.dalbefen.fragments.slide.SlideTransition;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.Meta;
import com.dalbefen.network.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class AdManager {
    /**
     * Created eagerly; prefs, editor and activity stay null until init runs.
     */
    private static AdManager instance = new AdManager();
    private static Random random = new Random();
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private SilkFreeActivity activity;
    /**
     * Total app opens, stored under "app_open".
     */
    private int openCount;
    /**
     * Measured in opens, not time: the counter now minus the counter saved at deactivation, or -1
     * if none is saved. It is set in init and changes afterwards only when onAppOpened moves it
     * from -1 to 0.
     */
    private int daysSincePromoDeactivated;

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public void init(SharedPreferences prefs, SilkFreeActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
        // One editor is kept and reused for every write in this class.
        prefsEditor = prefs.edit();
        openCount = prefs.getInt("app_open", 0);
        int deactivatedTime = prefs.getInt("promo_time_deactivated", -1);
        // Example: deactivation saved at 7 and counter at 10 gives 3; with no saved value the
        // result is -1.
        daysSincePromoDeactivated = deactivatedTime != -1 ? openCount - deactivatedTime : -1;
    }

    public void onAppOpened() {
        ++openCount;
        prefsEditor.putInt("app_open", openCount);
        // Records the deactivation point on the first open after "promo_already" becomes true.
        // After that the value is no longer -1, so this branch is skipped.
        if (daysSincePromoDeactivated == -1 && prefs.getBoolean("promo_already", false)) {
            prefsEditor.putInt("promo_time_deactivated", openCount);
            daysSincePromoDeactivated = 0;
        }
        // commit writes synchronously, so the new count is saved before any ad check reads prefs.
        prefsEditor.commit();
    }

    public void showBasicAd(Activity activity, View parentView, Context context) {
        ConfigItem configItem;
        String countryISOCode = activity.getResources().getConfiguration().locale.getCountry();
        // Needs at least two opens since deactivation, the one-time flag unset, and a count not
        // divisible by five, so it never fires on an open that showEffectAd handles. Example:
        // count 10 is skipped and count 11 qualifies.
        if (daysSincePromoDeactivated >= 2 && !prefs.getBoolean("basic_set_ad_shown", false) && openCount % 5!= 0) {
            // loadConfig must have run before this, because the looked-up entry goes straight to
            // AdPopups.
            if (countryISOCode.equals("RU")) {
                configItem = AdConfigRegistry.getInstance().items.get(4);
                AdPopups.showLikePopup(activity, parentView, configItem);
            } else {
                configItem = AdConfigRegistry.getInstance().items.get(2);
                AdPopups.showLikePopup(activity, parentView, configItem);
            }
            // Setting the flag limits this popup to one showing for as long as these prefs
            // persist.
            prefsEditor.putBoolean("basic_set_ad_shown", true).commit();
        }
    }

    // Shown on every fifth app open: either the S Pen banner or an offer for a random non-gift effect set.
    public void showEffectAd(Activity activity, View parentView, Context context, EffectManipulator effectManipulator, BillingManager billingManager) {
        if (openCount % 5 == 0) {
            // These three lists stay parallel: one index picks the title, image and set together.
            // Only sets not owned yet are offered (as in the gallery's ad row); gift sets are left
            // out.
            ArrayList<Integer> wallpaperEffectsIds = new ArrayList();
            ArrayList<Integer> wallpaperEffectPriceIds = new ArrayList();
            ArrayList<EffectManipulator.EffectSet> currentEnabledEffectSets = new ArrayList();
            for (EffectManipulator.EffectSet effectSet : effectManipulator.availableSets) {
                if (effectSet.getName().contains("Gift")) continue;
                wallpaperEffectsIds.add(effectManipulator.titleIds.get(effectSet));
                wallpaperEffectPriceIds.add(effectManipulator.imageIds.get(effectSet));
                currentEnabledEffectSets.add(effectSet);
            }
            String deviceModel = Build.MODEL;
            ArrayList<String> spenDevices = new ArrayList<>(Arrays.asList(this.activity.getResources().getStringArray(ArrayResources.spen_devices)));
            // The current model must exactly match an entry in the resource array.
            boolean isSPenDevice = spenDevices.contains(deviceModel);
            // S Pen banner path: a Google build, this exact package, a listed device, more than
            // ten opens, and fewer than two earlier showings. Example: open 15 qualifies, open 10
            // does not because 10 is not greater than 10.
            if (Meta.buildType == Meta.BuildType.GOOGLE && this.activity.getPackageName().equals("com.ralvano") && isSPenDevice && openCount > 10
                    && prefs.getInt("spen_banner_show", 0) < 2) {
                // The show count is raised before the transition starts, so the banner appears at
                // most twice.
                prefsEditor.putInt("spen_banner_show", prefs.getInt("spen_banner_show", 0) + 1).commit();
                // Uses the activity stored by init, not the activity parameter, because the
                // handler and fragment live on it.
                SlideTransition slideTransition = new SlideTransition(this.activity, this.activity.handler, this.activity.advertisingFragment);
                slideTransition.start();
            } else {
                // With no eligible set nothing is shown; this also keeps nextInt from getting 0,
                // which would throw IllegalArgumentException.
                if (currentEnabledEffectSets.size() == 0) {
                    return;
                }
                // This single index selects the title, the image and the set from the three
                // parallel lists.
                int elementPosition = random.nextInt(wallpaperEffectsIds.size());
                int preparedEffectId = wallpaperEffectsIds.get(elementPosition);
                String effectName = activity.getString(preparedEffectId);
                ArrayList<Integer> imagesIds = new ArrayList<>();
                Integer effectImageId = wallpaperEffectPriceIds.get(elementPosition);
                imagesIds.add(effectImageId);
                // The list becomes [set image, price label]: AdPopups reads index 0 as the main
                // image and index 1 as the label.
                imagesIds.add(1, R.drawable.price_label);
                EffectManipulator.EffectSet currentEffectSet = currentEnabledEffectSets.get(elementPosition);
                String currentEffectSetLiteral = currentEffectSet.getItemName();
                // The price may be null; AdPopups then skips the label and price views.
                String currentEffectSetPrice = billingManager.getEffectPrice(currentEnabledEffectSets.get(elementPosition));
                // Any failure while building the popup is logged and not rethrown.
                try {
                    AdPopups.showAdvertisingPopup(activity, parentView, context, effectName, imagesIds, currentEffectSetLiteral, currentEffectSetPrice);
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
        }
    }

    /**
     * Saves a true flag under "done" plus the id, so id 3 gives "done3", and commits it at once.
     */
    public void markDone(int id_app_purpose) {
        prefsEditor.putBoolean("done" + id_app_purpose, true);
        prefsEditor.commit();
    }
}
