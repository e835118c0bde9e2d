/*
 * Loads a project from a named app asset off the UI thread through loadAssetProject. Back on the
 * UI thread it applies the project to the controller and runs onSuccess, or runs onFailure when
 * the load returned null. If outer.taskEnabled is false by then, the result is dropped and neither
 * callback runs.
 */
package com.dalbefen.silkelements;

import android.os.AsyncTask;

import com.dalbefen.history.RecordHistory;

class NamedLoadTask extends AsyncTask<Void,Void,RecordHistory> {

    final SilkCanvasController outer;
    final String name;
    final Runnable onSuccess;
    final Runnable onFailure;

    NamedLoadTask(SilkCanvasController outer, String name, Runnable onSuccess, Runnable onFailure) {
        this.outer = outer;
        this.name = name;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    protected RecordHistory doInBackground(Void... args) {
        return loadInBackground(args);
    }

    @Override
    protected void onPostExecute(RecordHistory project) {
        deliverResult(project);
    }

    protected RecordHistory loadInBackground(Void... args) {
        return outer.loadAssetProject(name);
    }

    /**
     * Either callback may be null.
     */
    protected void deliverResult(RecordHistory project) {
        super.onPostExecute(project);
        if(outer.taskEnabled) {
            if(project != null) {
                outer.applyProject(project);
                if (onSuccess != null) {
                    onSuccess.run();
                }
            } else if (onFailure != null) {
                onFailure.run();
            }
        }
    }
}
