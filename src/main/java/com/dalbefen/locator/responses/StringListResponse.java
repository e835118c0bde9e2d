/*
 * Wraps a list of strings; its constructor leaves successful at the default false.
 */
package com.dalbefen.locator.responses;

import java.util.ArrayList;

public class StringListResponse extends Response2 {
    public ArrayList<String> values = new ArrayList<>();

    public StringListResponse(ArrayList<String> values) {
        this.values = values;
    }
}
