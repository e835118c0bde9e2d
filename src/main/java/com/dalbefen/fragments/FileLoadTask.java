package com.dalbefen.fragments;

import java.io.File;

/**
 * Starts loading one file asynchronously on the silks object and keeps the returned handle in fragment.trackTask.
 */
class FileLoadTask implements Runnable {

    final MainSilkFragment fragment;
    final File file;
    final Runnable callback;

    FileLoadTask(MainSilkFragment fragment, File file, Runnable callback) {
        this.fragment = fragment;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        // UiPostCallback goes in as the third argument and carries this task, so the error path
        // can reach the fragment.
        fragment.trackTask = fragment.silks.loadFileAsync(file, callback, new UiPostCallback(this));
    }
}
