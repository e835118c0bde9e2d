package com.dalbefen.crystals;

import android.content.Context;

import com.dalbefen.DrawableResources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.dalbefen.misc.MiscUtils;

/**
 * The earn actions of the crystals account (which action, how many crystals it gives, its label
 * and icon) and whether earning is switched on. Whether earning is on and the crystal count of
 * each action are kept in a file in the app's files folder: loadFromFile reads it when the
 * crystals manager starts, saveToFile writes it back (SilkFreeActivity does so in onStop). Labels
 * and icons always come from the defaults below, so resource ids are never stored.
 */
public class ConfigCrystalActions {

    /**
     * The earn actions. The key is what the server knows the action by (the msg and event of
     * api2/transaction/add) and what CrystalItem.type holds.
     */
    public enum ActionType {
        EDITOR_CHOICE("editor_choice"),
        YOUR_LIKED("your_liked"),
        MODERATE("moderate"),
        SHARE("share"),
        EVERYDAY_PROGRESSIVE("everyday_progressive"),
        EVERYDAY_FIXED("everyday_fixed");

        private final String key;

        private ActionType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private static final String FILE_NAME = "crystal_actions.json";

    private static ConfigCrystalActions instance;

    public boolean enabled = true;
    public ArrayList<CrystalItem> actions = new ArrayList<CrystalItem>();
    private File file;

    private ConfigCrystalActions() {
        setDefaults();
    }

    public static synchronized ConfigCrystalActions getInstance() {
        if (instance == null) {
            instance = new ConfigCrystalActions();
        }
        return instance;
    }

    private void setDefaults() {
        actions.clear();
        actions.add(new CrystalItem(50, 0, "Editor's choice", DrawableResources.editor_choise, ActionType.EDITOR_CHOICE.getKey()));
        actions.add(new CrystalItem(1, 1, "Your track is liked", DrawableResources.heart_for_like, ActionType.YOUR_LIKED.getKey()));
        actions.add(new CrystalItem(10, 2, "Your track passed moderation", DrawableResources.like_good, ActionType.MODERATE.getKey()));
        actions.add(new CrystalItem(5, 3, "Share a track", DrawableResources.social_share, ActionType.SHARE.getKey()));
        actions.add(new CrystalItem(1, 4, "Every day", DrawableResources.everyday_progressive_icon, ActionType.EVERYDAY_PROGRESSIVE.getKey()));
    }

    /**
     * The action of the given type, or null when the configuration has none.
     */
    public CrystalItem getAction(ActionType type) {
        for (CrystalItem item : actions) {
            if (type.getKey().equals(item.type)) {
                return item;
            }
        }
        return null;
    }

    public synchronized void loadFromFile(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                JSONObject root = new JSONObject(MiscUtils.readAsString(in));
                JSONObject counts = root.getJSONObject("counts");
                for (CrystalItem item : actions) {
                    if (counts.has(item.type)) {
                        item.count = counts.getInt(item.type);
                    }
                }
                enabled = root.getBoolean("enabled");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // A damaged file leaves the defaults in place.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until loadFromFile has named the file.
     */
    public synchronized void saveToFile() {
        if (file == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject();
            root.put("enabled", enabled);
            JSONObject counts = new JSONObject();
            for (CrystalItem item : actions) {
                counts.put(item.type, item.count);
            }
            root.put("counts", counts);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(root.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
