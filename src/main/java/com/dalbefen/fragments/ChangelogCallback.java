package com.dalbefen.fragments;

import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.ResultListener;

class ChangelogCallback implements ResultListener<String> {
    final ChangelogFragment fragment;

    ChangelogCallback(ChangelogFragment changeLogFragment) {
        this.fragment = changeLogFragment;
    }

    /**
     * Errors are ignored, so nothing is shown when the fetch fails.
     */
    @Override
    public void onError(NetworkManipulator.CodeError error) {
    }

    /**
     * Counts as one of the two signals that onAnimationEnd waits for: the page shows once both the
     * HTML and the end of the animation have arrived.
     */
    @Override
    public void onResult(String html) {
        fragment.changelogHtml = html;
        fragment.onAnimationEnd();
    }
}
