/*
 * Click listener that runs the given action on each click; onClick never reads the ActionBarView
 * it keeps.
 */
package com.dalbefen.viewelements;

import android.view.View;

class ClickRunListener implements View.OnClickListener {
    final ActionBarView owner;
    final Runnable action;

    ClickRunListener(ActionBarView owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
