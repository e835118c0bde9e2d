// Stand-in for the Facebook SDK's RequestAsyncTask: runs its requests off the main thread, where
// each one fails for want of a Graph API, then hands the failed responses to the callbacks on the
// main thread.
package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class RequestAsyncTask extends AsyncTask<Void, Void, List<Response>> {
    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    @Override
    protected List<Response> doInBackground(Void... params) {
        List<Response> responses = new ArrayList<Response>();
        for (Request request : requests) {
            responses.add(request.failedResponse());
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<Response> responses) {
        for (int i = 0; i < requests.length; ++i) {
            requests[i].deliver(responses.get(i));
        }
    }
}
