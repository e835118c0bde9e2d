/*
 * Holds a title and an index together with the fragment they belong to; both values stay mutable
 * after construction.
 */
package com.dalbefen.fragments;

class EntryInfo {
    final MainSilkFragment fragment;
    String title;
    int index;

    public EntryInfo(MainSilkFragment f, String title, int index) {
        fragment = f;
        this.title = title;
        this.index = index;
    }

}
