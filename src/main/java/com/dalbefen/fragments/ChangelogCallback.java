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
     * The page shows once both the result and the load animation's end have arrived, whichever
     * comes last.
     */
    @Override
    public void onResult(String html) {
        fragment.changelogHtml = html;
        fragment.onAnimationEnd();
    }
}
