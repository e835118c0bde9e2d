/*
 * Downloads the changelog HTML for the installed app version and shows it in a web view. Two
 * events must both happen first: the network result and the end of the load animation. Each one
 * calls onAnimationEnd, and htmlLoaded records that the first of them has arrived, so the second
 * one runs ChangelogWebRunnable. createView resets the flag and starts the fetch every time the
 * view is built.
 */
package com.dalbefen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.NetworkManipulator;

public class ChangelogFragment extends BaseFragment {

    /**
     * Filled by ChangelogCallback and read by ChangelogWebRunnable.
     */
    String changelogHtml;
    View view;
    /**
     * Set by whichever of the two awaited events comes first, not only by the HTML arriving.
     */
    boolean htmlLoaded;
    Runnable showDialogRunnable = new ChangelogWebRunnable(this);
    private NetworkManipulator networkManager;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);
        loader = new PeriodicFlipper(activity, handler, activity.changelogFragment);
        networkManager = NetworkManipulator.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        view = inflater.inflate(Layouts.changelog, container, false);
        htmlLoaded = false;
        loadChangelog();
        return view;
    }

    public void loadChangelog() {
        final String version = MiscUtils.getAppVersion(context);
        // The shared network manager is given the layout that hosts its dialog; because it is one
        // instance, the last fragment to set this field wins.
        networkManager.dialogLayout = (RelativeLayout) view.findViewById(Ids.top_layout);
        networkManager.fetchMobileInfo(version, new ChangelogCallback(this));
    }

    @Override
    protected void onAnimationEnd() {
        // For example, if the result comes first the flag turns true, and the later animation end
        // finds it true and shows the page; if the animation ends first, the roles swap.
        if (htmlLoaded) {
            showDialogRunnable.run();
        }
        else {
            htmlLoaded = true;
        }
    }

    /**
     * Builds a send intent for email handlers. The address and cc each go in as one-element arrays
     * because the EMAIL and CC extras expect string arrays.
     */
    public Intent createEmailIntent(String address, String subject,
                                     String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, new String[] { cc });
        intent.setType("message/rfc822");
        return intent;
    }

    @Override
    public void loadContent() {
        loader.start();
    }

    @Override
    public void disableLoadAnimation() {
        // Instead of playing the load animation, the fragment marks the menu as showing and
        // installs a listener that starts loading on the next finger-down.
        showingMenu = true;
        touchListener = new ActionDownTouchListener(this);
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        TrackRegistry.tracksByName.put("title_text", new ActionItem(
                context.getString(StringResources.whats_new), DrawableResources.left_arrow, null, true
        ));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_change_log_fragment_screen));
    }
}
