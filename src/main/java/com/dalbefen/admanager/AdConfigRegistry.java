package com.dalbefen.admanager;

import android.content.Context;

import com.dalbefen.Drawables;
import com.dalbefen.StringResources;

import java.util.HashMap;
import java.util.Map;

public class AdConfigRegistry {
    private static AdConfigRegistry instance = new AdConfigRegistry();
    public Map<Integer, ConfigItem> items = new HashMap<>();

    public static AdConfigRegistry getInstance() {
        return instance;
    }

    private AdConfigRegistry() {
    }

    public void loadConfig(Context context) {
        // Every entry is created as LIKE_VK whatever its id, so a click always opens VkActivity.
        // Calling this again replaces entries by id.
        addItem(2, Drawables.like_fb_ad2, context.getString(StringResources.get_effects_fb_like_text));
        addItem(4, Drawables.like_vk_ad2, context.getString(StringResources.get_effects_vk_like_text));
    }

    public void addItem(int id, int imageRes, String text) {
        ConfigItem item = new ConfigItem(id, ConfigItem.Type.LIKE_VK, imageRes, text);
        items.put(item.getId(), item);
    }
}
