/*
 * Plain data holder for one category row: title, id, a count and a type tag choosing among three
 * kinds of entry.
 */
package com.dalbefen.network;

public class CategoryItem {
    public String title;
    public int id;
    public int count;
    public TypeOfItem type;

    public CategoryItem(String title, int id, int count, TypeOfItem type) {
        this.title = title;
        this.id = id;
        this.count = count;
        this.type = type;
    }

    public enum TypeOfItem {
        DEFAULT,
        ADVERTISING,
        INTERNETNOTAVAILABLE
    }
}
