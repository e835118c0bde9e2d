/*
 * Lists tracks in a paged grid in one of two modes. Local mode starts with loadOwnTracks and pages
 * an in-memory list twenty at a time through showPage; network mode starts with showCachedPage,
 * and loadPage asks NetworkManipulator for a page whose callback fills the grid through
 * showTracks. Click listeners set selectedPosition and gridState before sliding to the detail
 * fragment. refreshSelectedTrack then writes the rating and vote back into the adapter of the mode
 * shown last and restores the scroll position.
 */
package com.dalbefen.network;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.fragments.slide.SlideBase;
import com.dalbefen.fragments.slide.SlideOnceTransition;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.TrackRegistry;

import java.util.ArrayList;

public class TrackListFragment extends BaseFragment {

    private View rootView;

    TrackListAdapter trackAdapter;
    /**
     * Saved by the click listeners just before the detail view opens.
     */
    Parcelable gridState;
    TrackListAdapter2 networkAdapter;

    private String title = "";

    /**
     * Zero-based index of the last local page, not a count: 45 tracks give (45 - 1) / 20 = 2, so
     * pages 0, 1 and 2.
     */
    public int pageCount;
    /**
     * Zero-based page shown, shared by both modes and changed directly by the network page
     * listeners.
     */
    public int currentPage = 0;

    ArrayList<AboutOneTrack> tracks = new ArrayList<AboutOneTrack>();
    GridView gridView;
    /**
     * Set by loadOwnTracks, cleared by showCachedPage; createView reads it to choose showPage or
     * loadPage.
     */
    private boolean hasLocalTracks;
    /**
     * Position within the current page's adapter, not within the whole track list.
     */
    int selectedPosition;
    private int categoryId0;
    NetworkManipulator networkManipulator;
    SlideBase slideTransition;
    /**
     * True after showTracks, false after showPage; picks the adapter refreshSelectedTrack updates.
     */
    private boolean loaderInPreviewMode = false;

    @Override
    public void attach(SilkFreeActivity hostActivity1, Handler handler1) {
        super.attach(hostActivity1, handler1);
        networkManipulator = NetworkManipulator.getInstance();
        loader = new ToggleFlipper(hostActivity1, handler1, this);
        slideTransition = new SlideOnceTransition(hostActivity1, handler1, hostActivity1.googlePlusFragment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Layouts.list_fragment, container, false);

        // If attach has not run on this instance it runs here, so networkManipulator is set before
        // loadPage uses it.
        if (networkManipulator == null || loader == null || slideTransition == null) {
            attach((SilkFreeActivity) getActivity(), ((SilkFreeActivity) getActivity()).getHandler());
        }
        // Publishes the current title, so loadOwnTracks or showCachedPage must have set it first.
        registerMenuElements();

        if (hasLocalTracks) {
            showPage(currentPage);
        } else {
            loadPage(currentPage);
        }

        return rootView;
    }

    public void loadOwnTracks(String title1, InfoAboutTracks.OwnTrack type) {
        currentPage = 0;
        tracks.clear();
        title = title1;
        // A type other than MY or DOWNLOADED leaves the list empty.
        if (type == InfoAboutTracks.OwnTrack.MY) {
            tracks = InfoAboutTracks.getInstance().getMyTracks();
        } else if (type == InfoAboutTracks.OwnTrack.DOWNLOADED) {
            tracks = InfoAboutTracks.getInstance().getDownloadedTracks();
        }

        // An empty list gives (0 - 1) / 20 = 0 with Java's truncating division, so a single empty
        // page.
        pageCount = (tracks.size() - 1) / 20;
        if (pageCount < 0) {
            pageCount = 0;
        }
        // Takes effect when createView next runs; the grid is not redrawn here.
        hasLocalTracks = true;
    }

    /**
     * Shows indices pos * 20 up to (pos + 1) * 20, clipped to the list size: for 45 tracks and pos
     * 2 that is 40 to 44.
     */
    public void showPage(final int pos) {
        currentPage = pos;

        updatePageButtons(pos);

        rootView.findViewById(Ids.grid_layout).setVisibility(View.VISIBLE);

        // These listeners carry pos and replace the network listeners set by bindPageButtons.
        rootView.findViewById(Ids.next_page).setOnClickListener(new PageNextClickListener(this, pos));
        rootView.findViewById(Ids.previous_page).setOnClickListener(new PagePrevClickListener(this, pos));

        // twenty tracks per page
        ArrayList<AboutOneTrack> page = new ArrayList<AboutOneTrack>();
        for (int i = pos * 20; i < tracks.size()
                && i < (pos + 1) * 20; i++) {
            page.add(tracks.get(i));
        }

        gridView = ((GridView) rootView.findViewById(Ids.track_preview));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(2);
        }

        loaderInPreviewMode = false;
        gridView.setAdapter(trackAdapter = new TrackListAdapter(context, page));

        gridView.setOnItemClickListener(new TrackPreviewClickListener(this));
    }

    /**
     * Wraps the local track as a network record so the detail fragment gets the same kind of input
     * as in network mode.
     */
    public void openTrack(final TrackListAdapter adapter, final int i) {
        TrackFromAdapter item = new TrackFromAdapter(this, adapter, i);
        silkActivity.googlePlusFragment.setTrackInfo(item);
        slideTransition.start();
    }


    /**
     * Only records the category and switches to network mode; loading waits for createView. The
     * root view may not exist yet on the first call.
     */
    public void showCachedPage(String categoryTiteL, int categoryId0) {

        if (rootView != null) {
            rootView.findViewById(Ids.grid_layout).setVisibility(View.VISIBLE);
        }

        currentPage = 0;
        this.title = categoryTiteL;
        this.categoryId0 = categoryId0;
        hasLocalTracks = false;
    }

    /**
     * maxPage is the zero-based last page. The equality check runs after the two that show next,
     * so on the last page it wins: maxPage 3 and currentPage 3 hide next, show previous and label
     * 4/4.
     */
    final void updatePageControls() {
        if (currentPage == 0) {
            rootView.findViewById(Ids.previous_page).setVisibility(View.GONE);
        }
        if (networkManipulator.maxPage > 0) {
            rootView.findViewById(Ids.next_page).setVisibility(View.VISIBLE);
        }
        if (currentPage < networkManipulator.maxPage) {
            rootView.findViewById(Ids.next_page).setVisibility(View.VISIBLE);
        }

        if (currentPage == networkManipulator.maxPage) {
            rootView.findViewById(Ids.next_page).setVisibility(View.GONE);
        }

        if (currentPage > 0) {
            rootView.findViewById(Ids.previous_page).setVisibility(View.VISIBLE);
        }

        if (networkManipulator.maxPage == 0) {
            rootView.findViewById(Ids.pages).setVisibility(View.GONE);
        } else {
            rootView.findViewById(Ids.pages).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(Ids.pages)).setText((currentPage + 1) + "/" + (networkManipulator.maxPage + 1));
        }
    }

    /**
     * Next shows while pos is below pageCount, previous while pos is above 0; the label reads (pos
     * + 1)/(pageCount + 1) and is hidden for one page.
     */
    private void updatePageButtons(int pos) {

        if (rootView != null) {
            if (pos < pageCount) {
                rootView.findViewById(Ids.next_page).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(Ids.next_page).setVisibility(View.GONE);
            }

            if (pos > 0) {
                rootView.findViewById(Ids.previous_page).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(Ids.previous_page).setVisibility(View.GONE);
            }

            if (pageCount == 0) {
                rootView.findViewById(Ids.pages).setVisibility(View.GONE);
            } else {
                rootView.findViewById(Ids.pages).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(Ids.pages)).setText((pos + 1) + "/" + (pageCount + 1));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The top layout goes to the manipulator before the request; TrackListLoadCallback receives
     * the result. Needs the root view, so only from createView onward.
     */
    public void loadPage(int page) {
        networkManipulator.dialogLayout = (RelativeLayout) rootView.findViewById(Ids.top_layout);
        networkManipulator.loadTracks(categoryId0, page, new TrackListLoadCallback(this));
    }

    /**
     * Replaces the local listeners set by showPage with ones that change currentPage and call
     * loadPage.
     */
    final void bindPageButtons() {
        rootView.findViewById(Ids.next_page).setOnClickListener(new NextPageClickListener(this));
        rootView.findViewById(Ids.previous_page).setOnClickListener(new PrevPageClickListener(this));
    }

    public void showTracks(ArrayList<NetworkRecord> list) {
        gridView = ((GridView) rootView.findViewById(Ids.track_preview));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(2);
        }

        // Switches refreshSelectedTrack to the network adapter.
        this.loaderInPreviewMode = true;
        gridView.setAdapter(networkAdapter = new TrackListAdapter2(context, list));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * Re-applies the column count and reattaches an adapter: only the two localized own-track
     * titles bring back trackAdapter, any other title brings back networkAdapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (gridView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridView.setNumColumns(4);
            } else {
                gridView.setNumColumns(2);
            }

            if (title.equals(getResources().getString(StringResources.my_masterpiece))
                    || title.equals(getResources().getString(StringResources.downloaded_masterpiece))) {
                gridView.setAdapter(trackAdapter);
            } else {
                gridView.setAdapter(networkAdapter);
            }
        }
    }


    public void refreshSelectedTrack() {

        Adapter adapter1 = loaderInPreviewMode ? networkAdapter : trackAdapter;
        // Skips a position that no longer exists in the current adapter.
        if (selectedPosition < adapter1.getCount()) {

            if (loaderInPreviewMode) {
                // Takes the rating and vote held by the detail fragment, then resets the adapter
                // so the grid redraws with them.
                networkAdapter.getTrack(selectedPosition).count = silkActivity.googlePlusFragment.localRating;
                networkAdapter.getTrack(selectedPosition).type = silkActivity.googlePlusFragment.userVote;
                gridView.setAdapter(networkAdapter);
                gridView.onRestoreInstanceState(gridState);
            } else {
                // Rereads the track by nid from InfoAboutTracks, then redraws on the UI thread.
                trackAdapter.getTrack(selectedPosition).rating = InfoAboutTracks.getInstance().getTrackByNid(trackAdapter.getTrack(selectedPosition).nid).rating;
                trackAdapter.getTrack(selectedPosition).userVote = InfoAboutTracks.getInstance().getTrackByNid(trackAdapter.getTrack(selectedPosition).nid).userVote;

                hostActivity.runOnUiThread(new ReloadRunnable(this));
                gridView.onRestoreInstanceState(gridState);
            }
        }
    }

    @Override
    public void disableLoadAnimation() {
        // Installs GridTouchListener as the base fragment's touch listener.
        showingMenu = true;

        touchListener = new GridTouchListener(this);
    }

    @Override
    public void loadContent() {
        loader.start();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        // The ActionItem holds the title as it is now; a later title change shows only after this
        // runs again.
        TrackRegistry.tracksByName.put("title_text", new ActionItem(title, DrawableResources.left_arrow, null, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume.
        Analytics.getInstance()
                .trackScreen(context.getString(StringResources.ga_screen_gallery_list_tracks_fragment_screen));
    }
}
