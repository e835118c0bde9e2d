package com.dalbefen.admanager;

/**
 * One entry of the like popups: id, which network's like it asks for, its image and its text.
 */
public class ConfigItem {

    public enum Type {
        LIKE_VK,
        LIKE_FB
    }

    private final int id;
    private final Type type;
    private final int imageResource;
    private final String text;

    public ConfigItem(int id, Type type, int imageResource, String text) {
        this.id = id;
        this.type = type;
        this.imageResource = imageResource;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getText() {
        return text;
    }
}
