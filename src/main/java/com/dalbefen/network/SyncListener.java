/*
 * Listener for a sync run. It reports the items and names, progress in percent, each named set
 * starting, finishing, being skipped or retried, a range, messages, completion and errors.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

public interface SyncListener<T> {
    public void onItems(ArrayList<T> items);
    public void onNames(String[] nameSet);
    public void onProgress(int percent);
    public void onStart(String nameSet);
    public void onFinish(String nameSet);
    public void onMessage(String message);
    public void onSkip(String nameSet);
    public void onRetry(String nameSet);
    public void onRange(int from, int to);
    public void onComplete(boolean connectionChanged);
    public void onError(CodeError error);
}
