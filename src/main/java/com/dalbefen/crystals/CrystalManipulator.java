package com.dalbefen.crystals;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.crystals.ConfigCrystalActions.ActionType;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.CrystalListResponse;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.SoundPlayer;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.silkelements.SilkCanvasController;

import java.util.ArrayList;

/**
 * The crystals account. The balance lives on the server: it is read through
 * NetworkManipulator.sendAccount, bought crystal sets are credited with addCrystalTransaction and
 * earn actions with addActionTransaction; every answer carries the new balance, which is kept here
 * and in the preferences. When the balance grows the crystal sound plays and the action bar flips
 * out and back in with a rebuilt menu. requestCrystals posts the list for the crystals screen
 * (CrystalListResponse) on the ServiceLocator bus. With disabled set (wallpaper mode) nothing is
 * asked of the server.
 */
public class CrystalManipulator {

    /**
     * The crystal sets sold through billing: the Google SKU (key), the Samsung item id (code), the
     * number of crystals the set gives (price) and its icon.
     */
    public enum CrystalType {
        CRYSTAL_SET_1("crystals_set_1", "000001018020", 100, DrawableResources.cr1),
        CRYSTAL_SET_2("crystals_set_2", "000001018021", 300, DrawableResources.cr2),
        CRYSTAL_SET_3("crystals_set_3", "000001018022", 500, DrawableResources.cr3),
        CRYSTAL_SET_4("crystals_set_4", "000001018023", 1000, DrawableResources.cr4);

        private final String key;
        private final String code;
        private final int price;
        private final int iconRes;

        private CrystalType(String key, String code, int price, int iconRes) {
            this.key = key;
            this.code = code;
            this.price = price;
            this.iconRes = iconRes;
        }

        public String getKey() {
            return key;
        }

        public String getCode() {
            return code;
        }

        public int getPrice() {
            return price;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * The set whose key (Google) or code (Samsung) is name; billing hands back whichever it
         * was given. Null when none matches.
         */
        public static CrystalType fromString(String name) {
            for (CrystalType type : values()) {
                if (type.key.equals(name) || type.code.equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private static final String PREF_COUNT = "crystals_count";
    private static final String PREF_INSTRUCTION = "crystals_instruction_shown";

    private static CrystalManipulator instance;

    public boolean disabled;
    public SilkFreeActivity activity;
    public long lastUpdateTime;

    Context context;
    SharedPreferences prefs;
    int crystalCount;
    BaseAdapter actionAdapter;
    SilkCanvasController silks;
    final Handler handler = new Handler(Looper.getMainLooper());
    protected int animDuration = 500;

    public static synchronized CrystalManipulator getInstance() {
        if (instance == null) {
            instance = new CrystalManipulator();
        }
        return instance;
    }

    public void init(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        crystalCount = prefs.getInt(PREF_COUNT, 0);
    }

    public void setActivity(SilkFreeActivity activity) {
        this.activity = activity;
    }

    public void onElementSelected(SilkCanvasController silks) {
        this.silks = silks;
    }

    /**
     * True until the instruction has been shown once; with markShown the call counts as showing
     * it.
     */
    public boolean shouldShowInstruction(boolean markShown) {
        boolean show = !prefs.getBoolean(PREF_INSTRUCTION, false);
        if (show && markShown) {
            prefs.edit().putBoolean(PREF_INSTRUCTION, true).commit();
        }
        return show;
    }

    /**
     * Reads the balance and then posts the crystals list. Offline or disabled, a list marked not
     * enabled is posted at once, and the crystals screen shows that the internet is needed. The
     * answer is always posted later through the handler, so a screen that registers on the bus
     * in onResume right after asking still receives it.
     */
    public void requestCrystals(boolean sendMeta) {
        if (disabled || context == null || !MiscUtils.isOnline(context)) {
            postList(false);
            return;
        }
        NetworkManipulator.getInstance().sendAccount(null, sendMeta, new BalanceListener(this, true), false);
    }

    /**
     * The account call: deviceId is the push registration id (or null), sendMeta adds the app and
     * device data, restore also restores purchases. The answer's balance is stored.
     */
    public void requestBalance(String deviceId, boolean sendMeta, boolean restore) {
        if (disabled) {
            return;
        }
        NetworkManipulator.getInstance().sendAccount(deviceId, sendMeta, new BalanceListener(this, false), restore);
    }

    /**
     * Credits a crystal set bought through billing (request 1005).
     */
    public void requestCrystalType(CrystalType type) {
        if (disabled || type == null) {
            return;
        }
        NetworkManipulator.getInstance().addCrystalTransaction(type, new TransactionCallback<CrystalType>(this));
    }

    /**
     * The adapter is refreshed whenever the balance changes; the balance is read now.
     */
    public void requestAction(BaseAdapter adapter) {
        actionAdapter = adapter;
        requestBalance(null, false, false);
    }

    /**
     * The share reward: a finished share earns the SHARE action.
     */
    public void showShare() {
        if (disabled) {
            return;
        }
        CrystalItem share = ConfigCrystalActions.getInstance().getAction(ActionType.SHARE);
        if (share == null || !ConfigCrystalActions.getInstance().enabled) {
            return;
        }
        NetworkManipulator.getInstance().addActionTransaction(ActionType.SHARE, share.count, new TransactionCallback<ActionType>(this));
    }

    /**
     * After a like: the server may have credited crystals, so the balance is read again.
     */
    public void updateCrystals() {
        requestBalance(null, false, false);
    }

    /**
     * After a track was saved or uploaded: the balance is read again.
     */
    public void refresh() {
        requestBalance(null, false, false);
    }

    /**
     * The balance last reported by the server (kept in the preferences in between).
     */
    public int getCrystalCount() {
        return crystalCount;
    }

    public void setCrystalCount(int count) {
        int previous = crystalCount;
        crystalCount = count;
        if (prefs != null) {
            prefs.edit().putInt(PREF_COUNT, count).commit();
        }
        refreshLayouts();
        if (count > previous) {
            SoundPlayer.play(2);
            // The bar flips only while it is on screen (the splash shows none).
            if (activity != null && activity.actionBarView != null && activity.actionBarView.isShown()) {
                handler.post(new CrystalToggleTask(this));
                handler.post(new CrystalRefreshTask(this));
            }
        }
    }

    public void refreshLayouts() {
        if (actionAdapter != null) {
            handler.post(new AdapterNotifyTask(actionAdapter));
        }
    }

    /**
     * Flips the action bar out; false hides it instead.
     */
    public void showOverlay(boolean shown) {
        if (shown) {
            activity.runOnUiThread(new CrystalRestartTask(this));
        } else {
            activity.actionBarView.setVisibility(View.GONE);
        }
    }

    /**
     * With show, once the flip out has run (animDuration plus 200 ms after lastUpdateTime) the
     * menu is rebuilt and the bar flips in; without, the menu is rebuilt at once.
     */
    public void postHide(boolean show) {
        if (show) {
            CrystalReloadTask r = new CrystalReloadTask(this);
            long elapsed = System.currentTimeMillis() - lastUpdateTime;
            if (elapsed < animDuration + 200) {
                handler.postDelayed(r, animDuration + 200 - elapsed);
            } else {
                handler.post(r);
            }
        } else {
            refreshMenu();
        }
    }

    /**
     * Rebuilds the menu of the screen in the content frame at once, on its bar.
     */
    public void refreshMenu() {
        BaseFragment current = (BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame);
        if (current != null) {
            current.scheduleMenuReload(false);
        }
    }

    /**
     * The flip of the action bar, as the screen in the content frame flips it.
     */
    public Animator createFlipAnimation(boolean in) {
        return ((BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame)).flipAnimator(in);
    }

    void postList(final boolean enabled) {
        handler.post(new ListPostTask(enabled));
    }

    /**
     * Posts the configured earn actions, marked enabled when the balance arrived and earning is
     * on.
     */
    static class ListPostTask implements Runnable {
        final boolean enabled;

        ListPostTask(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void run() {
            ConfigCrystalActions config = ConfigCrystalActions.getInstance();
            CrystalListResponse response = new CrystalListResponse(new ArrayList<CrystalItem>(config.actions));
            response.enabled = enabled && config.enabled;
            ServiceLocator.getInstance().post(response);
        }
    }

    static class AdapterNotifyTask implements Runnable {
        final BaseAdapter adapter;

        AdapterNotifyTask(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    }
}
