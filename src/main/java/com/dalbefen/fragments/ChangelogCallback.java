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
     * The flag is set first, so the onAnimationEnd call below always shows the page at once.
     */
    @Override
    public void onResult(String html) {
        fragment.changelogHtml = html;
        fragment.htmlLoaded = true;
        fragment.onAnimationEnd();
    }
}
