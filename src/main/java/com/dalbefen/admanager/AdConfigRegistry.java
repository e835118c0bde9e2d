/*
 * Holds the like-ad settings in one registry created when the class loads. loadConfig builds
 * ConfigItems with localized text, and addItem stores them in a map keyed by id, which AdManager
 * reads to pick a popup.
 */
package com.dalbefen.admanager;

import android.content.Context;

import com.dalbefen.DrawableResources;
import com.dalbefen.StringResources;

import java.util.HashMap;
import java.util.Map;

public class AdConfigRegistry {
    private static AdConfigRegistry instance = new AdConfigRegistry();
    /**
     * Public and mutable, so any caller can add entries; looking up an id that was never added
     * returns null.
     */
    public Map<Integer, ConfigItem> items = new HashMap<>();

    public static AdConfigRegistry getInstance() {
        return instance;
    }

    private AdConfigRegistry() {
    }

    /**
     * The Context is used only to resolve the two localized texts.
     */
    public void loadConfig(Context context) {
        // Id 2 asks for the FB like and id 4 for the VK like. Calling this again replaces entries
        // by id.
        addItem(2, ConfigItem.Type.LIKE_FB, DrawableResources.like_fb_ad2, context.getString(StringResources.get_effects_fb_like_text));
        addItem(4, ConfigItem.Type.LIKE_VK, DrawableResources.like_vk_ad2, context.getString(StringResources.get_effects_vk_like_text));
    }

    public void addItem(int id, ConfigItem.Type type, int imageRes, String text) {
        ConfigItem item = new ConfigItem(id, type, imageRes, text);
        items.put(item.getId(), item);
    }
}
