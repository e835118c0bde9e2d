/*
 * Shows the background textures as a grid whose cells come from BackgroundAdapter and whose taps
 * go to ItemClickListener. createView binds the grid to the names list owned by the activity's
 * BackgroundManager, so the fragment, the adapter and the manager share one list object. attach
 * must run before loadContent, since attach creates the loader that loadContent starts.
 * disableLoadAnimation installs a TouchListener whose press calls loadContent.
 */
package com.dalbefen.background;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.NetworkManipulator;

import java.util.ArrayList;

public class BackgroundListFragment extends BaseFragment {

    public BackgroundAdapter adapter;
    protected GridView gv;
    protected String title = "Texture List";
    /**
     * Reassigned in createView to the manager's names list, which the adapter and click listener
     * index by grid position.
     */
    ArrayList<String> backgroundNames = new ArrayList<>();
    private View rootLayout;
    NetworkManipulator c2d;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);
        // Created on every attach, so loadContent always starts the loader of the latest activity
        // and handler.
        loader = new ToggleFlipper(activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = inflater.inflate(Layouts.list_background, container, false);
        c2d = NetworkManipulator.getInstance();
        backgroundNames = silkActivity.getBackgroundManager().names;
        adapter = new BackgroundAdapter(this, getActivity(), backgroundNames);
        gv = (GridView) rootLayout.findViewById(Ids.track_preview);
        gv = (GridView) rootLayout.findViewById(Ids.track_preview);
        // Four columns in landscape and two in portrait, read only when the view is created.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gv.setNumColumns(4);
        } else {
            gv.setNumColumns(2);
        }
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setAdapter(adapter);
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setScrollingCacheEnabled(false);
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setAnimationCacheEnabled(false);
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setSmoothScrollbarEnabled(true);
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setFastScrollEnabled(true);
        ((GridView) rootLayout.findViewById(Ids.track_preview)).setOnItemClickListener(new ItemClickListener(this));
        return rootLayout;
    }

    @Override
    public void loadContent() {
        loader.start();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        // Adds the textures title with the left arrow drawable under the key title_text, after the
        // base class registers its own menu elements.
        TrackRegistry.tracksByName.put("title_text", new ActionItem(
                context.getString(StringResources.textures),
                DrawableResources.left_arrow, null, true));
    }

    @Override
    public void disableLoadAnimation() {
        // Marks the menu as showing and installs a TouchListener whose next press starts loading.
        showingMenu = true;
        touchListener = new TouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the textures screen to analytics on every resume.
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_textures_fragment_screen));
    }
}
