/*
 * Reads a project File through loadFileProject off the UI thread. On the UI thread a non-null
 * result goes to applyProject and then onSuccess, while null runs onFailure. Nothing is applied or
 * run if outer.taskEnabled is false when the result arrives.
 */
package com.dalbefen.silkelements;

import android.os.AsyncTask;

import com.dalbefen.history.RecordHistory;

import java.io.File;

class PreviewLoadTask extends AsyncTask<Void,Void,RecordHistory> {

    final SilkCanvasController outer;
    final File file;
    final Runnable onSuccess;
    final Runnable onFailure;

    PreviewLoadTask(SilkCanvasController outer, File file, Runnable onSuccess, Runnable onFailure) {
        this.outer = outer;
        this.file = file;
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
        return outer.loadFileProject(file);
    }

    /**
     * Null callbacks are skipped.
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
