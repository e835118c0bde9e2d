/*
 * Hosts the live wallpaper settings screen. onCreate puts a chooser fragment in the content frame,
 * choosing its class by build flavor. It also sets up an ad helper and posts a delayed menu
 * reload. Helper Runnables in this package read and write its public fields, such as
 * fragmentManager, contentFragment, bannerContainer and bannerHeight, so these fields are state
 * shared with them. Timed steps are posted on this activity's handler, while the content fragment
 * gets its own Handler.
 */
package com.telvirio;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ralvano.R;
import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.LiveWallpaperChooserFragment;
import com.dalbefen.fragments.NewAppsFragment;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.viewelements.ActionBarView;

public class SettingsWallpaperActivity extends android.support.v4.app.FragmentActivity {
    private RelativeLayout topLayout;
    public RelativeLayout bannerContainer;
    public ActionBarView bannerView;
    public int bannerHeight;
    public LiveWallpaperChooserFragment contentFragment;

    public android.support.v4.app.FragmentManager fragmentManager;
    public NewAppsFragment adHelper = new NewAppsFragment();

    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.d("exception", "SettingsWallpaperActivity");
        TrackRegistry.getInstance().reset();

        setContentView(R.layout.live_wallpaper_main);

        FinishActivityRunnable nextRunnable = new FinishActivityRunnable(this);
        if (Meta.isLiveWallpaperBuild)
            contentFragment = new LiveWallpaperForAppFragment();
        else
            contentFragment = new LiveWallpaperChooserFragment();
        contentFragment.setHandler(new Handler());
        contentFragment.configure(this, this, nextRunnable, nextRunnable, true);

        fragmentManager = this.getSupportFragmentManager();
        // commit is asynchronous, so the fragment may not be attached yet. For this reason its
        // menu reload is put off 100 ms through FragmentInitTask.
        fragmentManager.beginTransaction().replace(R.id.content_frame, contentFragment).commit();

        adHelper.setup(this, this, new ShowFragmentRunnable(this), true);
        adHelper.setHandler(handler);

        handler.postDelayed(new FragmentInitTask(this), 100);

        topLayout = (RelativeLayout) findViewById(Ids.main_top_layout);
    }

    /**
     * With reload false, the new container is built but not added here, and any previous one stays
     * in topLayout. With reload true, the old container is swapped for the new one, which needs
     * topLayout from onCreate. Either way, BannerMeasureTask is queued to refresh bannerHeight.
     */
    public void updateBanner(boolean reload) {
        if (reload) {
            topLayout.removeView(bannerContainer);
        }
        bannerView = new ActionBarView(this,true, false);
        bannerContainer = bannerView.getRoot();

        if (reload) {
            topLayout.addView(bannerContainer);
        }

        bannerContainer.post(new BannerMeasureTask(this));
    }


    @Override
    public void onBackPressed() {
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentById(Ids.content_frame);
        if (fragment != null)
            fragment.loadContent();
    }

    /**
     * The current fragment is marked shown at once. The new fragment slides in at 200 ms with a
     * back stack entry. At 900 ms its load animation is turned off and a menu reload is scheduled.
     */
    public void slideOutFragment(BaseFragment fragment) {
        ((BaseFragment) fragmentManager.findFragmentById(Ids.content_frame)).setContentShown(true);
        handler.postDelayed(new SlideInFragmentTask(this, fragment), 200);
        handler.postDelayed(new FragmentDisplayTask(this, fragment), 900);
    }
}
