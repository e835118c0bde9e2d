/*
 * Carries the result of a category fetch: either the list with successful set to true, or a
 * wrapped error code with successful set to false. The field not used stays null.
 */
package com.dalbefen.locator.responses;

import com.dalbefen.network.CategoryItem;
import com.dalbefen.network.NetworkManipulator;

import java.util.ArrayList;

public class CategoryResponse extends Response2 {
    public ArrayList<CategoryItem> categories;
    public ResponseError error;

    public CategoryResponse(ArrayList<CategoryItem> categories) {
        this.categories = categories;
        this.successful = true;
    }

    public CategoryResponse(NetworkManipulator.CodeError error) {
        this.error = new ResponseError(this, error);
        this.successful = false;
    }
}
