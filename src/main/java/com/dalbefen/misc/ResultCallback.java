/*
 * Carries the manipulator, loading dialogs, two flags, a SocialNetworkManager and three strings to
 * the point where authorization finishes. onAuthResult returns right after starting a new thread.
 * That thread runs SharePostRunnable with this callback, the success flag and the result bundle,
 * so the follow-up work never runs on the thread that delivered the auth result.
 */
package com.dalbefen.misc;

import android.os.Bundle;

import com.dalbefen.network.AuthCallback;
import com.dalbefen.network.SocialNetworkManager;
import com.dalbefen.viewelements.LoadingDialog;

class ResultCallback implements AuthCallback {
        final IntentChooserCustomManipulator manipulator;
        final LoadingDialog[] viewElements;
        final boolean flagOne, flagTwo;
        final SocialNetworkManager request;
        final String arg1, arg2, arg3;

        ResultCallback(IntentChooserCustomManipulator intentChooserCustomManipulator,
                       LoadingDialog [] viewElements, boolean flagOne, boolean flagTwo, final SocialNetworkManager request,
                       String arg1, String arg2, String arg3) {
            this.manipulator = intentChooserCustomManipulator;
            this.viewElements = viewElements;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
            this.request = request;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void onAuthResult(boolean isSuccessful, Bundle bundle)
        {
            Thread postTask = new Thread(
                    new SharePostRunnable(this, isSuccessful, bundle)
            );
            postTask.start();
        }

}
