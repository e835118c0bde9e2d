package com.dalbefen.crystals;

import com.dalbefen.DrawableResources;

import java.util.ArrayList;

/**
 * The earn actions of the crystals account (which action, how many crystals it gives, its label
 * and icon) and whether earning is switched on. They are the built-in ones below and do not
 * change while the app runs.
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

    private static ConfigCrystalActions instance;

    public boolean enabled = true;
    public ArrayList<CrystalItem> actions = new ArrayList<CrystalItem>();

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

    /**
     * SilkFreeActivity calls this in onStop. The actions are the built-in ones and do not change,
     * so there is nothing to write.
     */
    public void saveToFile() {
    }
}
