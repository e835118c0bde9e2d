/*
 * Callback receiving a list of chosen ids.
 */
package com.dalbefen.viewelements;

import java.util.ArrayList;

public interface IdListCallback {
    public void onIdsChosen(ArrayList<Long> ids);
}
