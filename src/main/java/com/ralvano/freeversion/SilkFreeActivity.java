/*
 * Hosts the app's screens in one full-screen activity. onCreate sets up the shared managers and
 * the drawer layout, then takes one of two paths. The normal launch path picks the main fragment,
 * attaches the fragments and starts from the splash, a deep link or a clear-top intent. The live
 * wallpaper path shows a splash fragment and an embedded wallpaper chooser. Content fragments are
 * swapped into a single content frame through showFragment, and each swap is pushed on the back
 * stack. Other code reaches this state through the static instance, the shared Handler and the
 * public fragment fields; later intents go through onNewIntent and on to the main fragment.
 */
package com.ralvano.freeversion;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.telvirio.BrushDrawerFragment;
import com.telvirio.DalbeFen;
import com.telvirio.SplashFragment;
import com.telvirio.base.ShellBase;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.TransitionResources;
import com.dalbefen.admanager.AdManager;
import com.dalbefen.background.BackgroundListFragment;
import com.dalbefen.background.BackgroundManager;
import com.dalbefen.background.PictureTakerFragment;
import com.dalbefen.background.PreviewBackgroundFragment;
import com.dalbefen.crystals.ConfigCrystalActions;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.crystals.CrystalsFragment;
import com.dalbefen.fragments.AdvertisingFragment;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.CameraFragment;
import com.dalbefen.fragments.ChangelogFragment;
import com.dalbefen.fragments.IntentChooserFragment;
import com.dalbefen.fragments.LiveWallpaperChooserFragment;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.fragments.MultiBrushSettingsFragment;
import com.dalbefen.fragments.NewAppsFragment;
import com.dalbefen.fragments.QuestionFragment;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.fragments.slide.SlideTransition;
import com.dalbefen.fragments.wallpapers.LiveWallpaperForAppFragment;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.RatingPrefs;
import com.dalbefen.misc.SoundPlayer;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.BillingManager;
import com.dalbefen.network.CategoryListFragment;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.OneTrackFragment;
import com.dalbefen.network.TrackListFragment;
import com.dalbefen.viewelements.ActionBarView;

public class SilkFreeActivity extends android.support.v4.app.FragmentActivity {

	/**
	 * Set to the newest instance in onCreate, giving static access to the activity.
	 */
	public static SilkFreeActivity instance = null;

	public MainSilkFragment mainFragment;

	/**
	 * Each fragment below is created once per activity and reused every time it is shown;
	 * showFragment puts these same objects back into the content frame.
	 */
	public CrystalsFragment settingsFragment = new CrystalsFragment();
	public LiveWallpaperChooserFragment wallpapersFragment = new LiveWallpaperChooserFragment();
	public CategoryListFragment galleryFragment = new CategoryListFragment();
	public TrackListFragment searchFragment = new TrackListFragment();
	public OneTrackFragment googlePlusFragment = new OneTrackFragment();
	public BackgroundListFragment backgroundListFragment = new BackgroundListFragment();
	public PreviewBackgroundFragment previewBackgroundFragment = new PreviewBackgroundFragment();
	public MultiBrushSettingsFragment multiBrushSettingsFragment = new MultiBrushSettingsFragment();
	public IntentChooserFragment intentChooserFragment = new IntentChooserFragment();
	public PictureTakerFragment pictureTakerFragment = new PictureTakerFragment();
	public CameraFragment cameraFragment = new CameraFragment();
	public ChangelogFragment changelogFragment = new ChangelogFragment();
	public NewAppsFragment newAppsFragment = new NewAppsFragment();
	public AdvertisingFragment advertisingFragment = new AdvertisingFragment();
	public SplashFragment splashFragment = new SplashFragment();

	public Handler handler = new Handler();
	/**
	 * Only the first refreshActionBar call builds the bar with its third argument true; that call
	 * clears this flag, so every later call passes false.
	 */
	public boolean firstLaunch = true;
	public QuestionFragment questionFragment = new QuestionFragment();
	public BackgroundManager backgroundManager = new BackgroundManager();

	public BackgroundManager getBackgroundManager() {
		return backgroundManager;
	}

	public Handler getHandler() {
		return handler;
	}

	// flag to be sure that preview page was starting from preview image click

	public boolean openedFromPreview;

	public SharedPreferences prefs;

	public ActionBarView actionBarElements;
	public RelativeLayout actionBarView;

	/**
	 * Rebuilds the action bar from a new ActionBarView. With addToTop the old view is removed from
	 * topLayout first and the new one added, so only one copy stays there; without it the caller
	 * attaches the view, for example through attachActionBarView. Needs mainFragment set, and
	 * topLayout too when addToTop is true.
	 */
	public void refreshActionBar(boolean addToTop) {
		if (addToTop)
			topLayout.removeView(actionBarView);

		if (firstLaunch) {
			actionBarElements = new ActionBarView(this, false, true);
			firstLaunch = false;
		} else {
			actionBarElements = new ActionBarView(this, false, false);
		}
		actionBarView = actionBarElements.getRoot();
		if (addToTop)
			topLayout.addView(actionBarView);

		Log.d("Exception",
				"mainSilkFragment.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE="
						+ (mainFragment.orientation == 0));

		// The measured size exists only after layout, so it is read in a posted runnable; until
		// that runs, actionBarSize keeps its previous value. Example: a measured height of 56
		// gives an actionBarSize of 63.
		actionBarView.post(new Runnable() {
			@Override
			public void run() {
				// An orientation of 0 is landscape (as the log line above says), where the
				// bar's width is used; in any other orientation its height is used.
				if (mainFragment.orientation == 0)
					actionBarSize = actionBarView.getMeasuredWidth();
				else
					actionBarSize = actionBarView.getMeasuredHeight();
				actionBarSize += 7;
			}
		});

		// The pivot sits at the top-left corner, so scaling or rotating the bar keeps that corner
		// in place.
		actionBarView.setPivotX(0);
		actionBarView.setPivotY(0);
	}

	/**
	 * Bar thickness plus 7, written asynchronously by refreshActionBar; it reads as 0 before the
	 * first measurement.
	 */
	public int actionBarSize;

	public RelativeLayout topLayout;

	/**
	 * Tags the view and adds it only when no view with that tag is already in topLayout, so
	 * repeated calls add no duplicates.
	 */
	public void attachActionBarView() {
		actionBarView.setTag("action_bar_view");
		if (topLayout.findViewWithTag("action_bar_view") == null) {
			topLayout.addView(actionBarView);
		}
	}

	protected ListView drawerList;

	public DrawerLayout drawerLayout;

	public void updateDrawer() {
		mainFragment.setupPopupItems(drawerLayout, drawerList);
	}

	boolean drawerInitialized = false;

	/**
	 * The first call wires the drawer: it initialises the crystals, finds the list, sets the
	 * listener and popup items, and enables the draw view. Later calls skip all of that through
	 * drawerInitialized and only show the main fragment. startTask counts only on the first call,
	 * where it starts draw mode on the handler 100 ms later.
	 */
	public void setupDrawer(boolean startTask) {
		if (!drawerInitialized) {
			mainFragment.initCrystals();
			drawerList = (ListView) findViewById(Ids.left_drawer);
			// Locked closed, so it can't be swiped open; onDrawerOpened unlocks it and
			// onDrawerClosed locks it again.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
					// The slide direction sets drawerOpen. An offset growing from 0.3 to 0.4 marks
					// the drawer as opening (true); a shrinking or equal offset marks it as
					// closing (false).
					if (lastDrawerOffset < slideOffset) {
						mainFragment.drawerOpen = true;
					} else {
						mainFragment.drawerOpen = false;
					}
					lastDrawerOffset = slideOffset;
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					mainFragment.drawerOpen = true;
					drawerLayout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					invalidateOptionsMenu();
				}

				@Override
				public void onDrawerClosed(View drawerView) {
					mainFragment.drawerOpen = false;
					// The draw view stops drawing once the drawer closes; the first setupDrawer
					// run is the code here that enables it.
					mainFragment.drawView.setWillNotDraw(true);
					drawerLayout
							.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
					invalidateOptionsMenu();
				}

				@Override
				public void onDrawerStateChanged(int newState) {
				}
			});

			mainFragment.setupPopupItems(drawerLayout, drawerList);

			if (mainFragment.drawView != null) {
				mainFragment.drawView.setWillNotDraw(false);
				mainFragment.drawViewDirty = true;
			}
			mainFragment.onFragmentDetached();

			if (startTask) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainFragment.onDrawModeStart();
					}
				}, 100);
			}
			drawerInitialized = true;
		}
		showFragment(mainFragment, false);
	}

	/**
	 * Replaces whatever is in the content frame and pushes the transaction on the back stack, so
	 * each call adds one entry; onNewIntent uses that count as the number of flip steps. The same
	 * slide pair serves both entering and popping.
	 */
	public void showFragment(BaseFragment fragment, boolean animate) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (animate)
			ft.setCustomAnimations(TransitionResources.left_slide,
					TransitionResources.left_slide_out,
					TransitionResources.left_slide,
					TransitionResources.left_slide_out);
		ft.replace(Ids.content_frame, fragment).addToBackStack(null);
		ft.commit();
	}

	public void showFragment(BaseFragment fragment) {
		showFragment(fragment, true);
	}

	/**
	 * Pops only the top back stack entry, and the pop is carried out asynchronously.
	 */
	public void clearBackStack() {
		fragmentManager.popBackStack();
	}

	public FragmentManager fragmentManager;

	public void showSecondaryFragment() {
		showFragment(questionFragment);
	}

	public void showPreviewFragment() {
		openedFromPreview = true;
		showFragmentDelayed(settingsFragment);
	}

	public void showDeepLinkFragment() {
		showFragment(googlePlusFragment);
	}

	/**
	 * Shows the fragment with animation, then after 700 ms on the handler turns off its load
	 * animation and schedules a menu reload.
	 */
	public void showFragmentDelayed(final BaseFragment f) {
		showFragment(f);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				f.disableLoadAnimation();
				f.scheduleMenuReload(true);
			}
		}, 700);
	}

	/**
	 * Chooses the main fragment from the build type: ShellBase only for the two SPEN build types,
	 * BrushDrawerFragment for every other one.
	 */
	protected MainSilkFragment createMainFragment() {
		if (Meta.buildType != Meta.BuildType.SAMSUNG_SPEN
				&& Meta.buildType != Meta.BuildType.GOOGLE_SPEN)
			return new BrushDrawerFragment();
		else
			return new ShellBase();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes straight after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		SilkFreeActivity.instance = this;

		setContentView(Layouts.main);
		topLayout = (RelativeLayout) findViewById(Ids.main_top_layout);

		// initManagers runs before either init path because it creates prefs, effectManipulator
		// and networkHelper, which the rest of the activity uses.
		initManagers();

		drawerLayout = (DrawerLayout) findViewById(Ids.drawer_layout);

		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// An intent carrying the tracking_push extra sends tracking info once, when the activity
		// is created.
		if (getIntent().hasExtra("tracking_push")) {
			NetworkManipulator.getInstance().sendTrackingInfo();
		}

		if (Meta.isLiveWallpaperBuild)
			initFromWallpaperMode();
		else
			initFromLaunch();
	}

	/**
	 * Normal launch. It clears a content fragment restored from saved state, creates and attaches
	 * the fragments, then picks a start path from the intent extras, checked in this order: deep
	 * link, clear_top, clear_top_and_go_to_gallery, otherwise a start from the splash. Every path
	 * calls initAll before prepareLaunch.
	 */
	private void initFromLaunch() {
		fragmentManager = getSupportFragmentManager();

		topLayout = (RelativeLayout) findViewById(Ids.main_top_layout);

		// Remove a content fragment left over from a restored state
		FragmentTransaction ft = fragmentManager.beginTransaction();
		BaseFragment fragment = (BaseFragment) fragmentManager
				.findFragmentById(Ids.content_frame);
		// hasView is cleared before removal; the hide and show run in the same transaction as the
		// remove.
		if (fragment != null) {
			fragment.hasView = false;
			ft.hide(fragment);
			ft.show(fragment);
			ft.remove(fragment);
			ft.commit();
		}

		mainFragment = createMainFragment();

		// setupListeners attaches mainFragment, so it must come after createMainFragment.
		setupListeners();
		mainFragment.restoreOrientation();
		// Offline, a deep link falls back to the normal drawer start plus a toast instead of
		// opening the track page.
		if (getIntent().hasExtra("google_plus_deep_link")) {
			if (MiscUtils.isOnline(this)) {
				mainFragment.initAll();
				mainFragment.prepareLaunch();
				deepLinkPending = true;
				googlePlusFragment.loadTrackFromPath(getIntent()
						.getStringExtra("google_plus_deep_link"));
				showDeepLinkFragment();
			} else {
				mainFragment.initAll();
				mainFragment.prepareLaunch();
				setupDrawer(true);
				Toast.makeText(this,
						getString(StringResources.deep_link_no_internet_text),
						Toast.LENGTH_LONG).show();
			}
		} else if (getIntent().hasExtra("clear_top")) {
			mainFragment.initAll();
			mainFragment.prepareLaunch();
			setupDrawer(true);
		} else if (getIntent().hasExtra("clear_top_and_go_to_gallery")) {
			mainFragment.initAll();
			mainFragment.prepareLaunch();
			setupDrawer(true);
			// The gallery slide is stored on the main fragment as pendingCallback instead of being
			// started here.
			mainFragment.pendingCallback = new Runnable() {
				@Override
				public void run() {
					new SlideTransition(SilkFreeActivity.this, handler,
							galleryFragment).start();
				}
			};
		} else {
			mainFragment.startedFromSplash = true;
			mainFragment.initAll();
			mainFragment.silks.resetTracks();

			setupDrawer(false);

			// Only this path runs prepareLaunch and finishSplash on a new background thread; the
			// others call prepareLaunch on the main thread. setupDrawer(false) runs first, so the
			// drawer does not start draw mode.
			new Thread(new Runnable() {

				@Override
				public void run() {
					mainFragment.prepareLaunch();
					mainFragment.finishSplash();

				}
			}).start();
		}
	}

	/**
	 * The last offset seen by onDrawerSlide, compared with the next one to tell the slide
	 * direction.
	 */
	public float lastDrawerOffset = 0;

	public boolean deepLinkPending;

	/** True between onResume and onPause. */
	public boolean activityResumed;

	/**
	 * Live wallpaper build. It shows the splash without a back stack entry and swaps
	 * wallpapersFragment for an embedded LiveWallpaperForAppFragment whose close action finishes
	 * the activity. Only the main, new apps and wallpaper fragments are attached on this path, and
	 * sound and crystals are switched off.
	 */
	private void initFromWallpaperMode() {
		fragmentManager = getSupportFragmentManager();

		fragmentManager.beginTransaction().replace(Ids.content_frame, splashFragment).commit();

		mainFragment = createMainFragment();
		mainFragment.attach(this, handler);
		mainFragment.restoreOrientation();

		newAppsFragment.attach(this, handler);

		wallpapersFragment = new LiveWallpaperForAppFragment();
		wallpapersFragment.isEmbedded = true;

		wallpapersFragment.attach(this, handler);

		wallpapersFragment.configure(SilkFreeActivity.this,
				SilkFreeActivity.this,
				new Runnable() {
					@Override
					public void run() {
						setLiveWallpaper();
					}
				},
				new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, false);

		splashFragment.useAltTracks = true;
		splashFragment.initWithActivity(this);
		// The splash finishes on a fixed 1000 ms delay, whatever the loading time.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				splashFragment.onLoadingFinished();
			}
		}, 1000);

		SoundPlayer.enabled = false;
		CrystalManipulator.getInstance().disabled = true;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Turns the screen on and keeps it on while this window is attached.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// After a restore the managers are set up again and the fragments re-attached to this
		// instance; onCreate has already given the new main fragment its drawing.
		initManagers();
		setupListeners();

	}

	/**
	 * Attaches each listed fragment to this activity and the shared handler. The wallpaper
	 * chooser's two callbacks set the live wallpaper or pop one back stack entry.
	 */
	private void setupListeners() {
		mainFragment.attach(this, handler);
		galleryFragment.attach(this, handler);
		searchFragment.attach(this, handler);
		googlePlusFragment.attach(this, handler);
		settingsFragment.attach(this, handler);
		backgroundListFragment.attach(this, handler);
		previewBackgroundFragment.attach(this, handler);
		multiBrushSettingsFragment.attach(this, handler);
		wallpapersFragment.attach(this, handler);
		intentChooserFragment.attach(this, handler);
		pictureTakerFragment.attach(this, handler);
		cameraFragment.attach(this, handler);
		questionFragment.attach(this, handler);
		changelogFragment.attach(this, handler);
		advertisingFragment.attach(this, handler);
		wallpapersFragment.configure(SilkFreeActivity.this,
				SilkFreeActivity.this,
				new Runnable() {
					@Override
					public void run() {
						setLiveWallpaper();
					}
				},
				new Runnable() {
					@Override
					public void run() {
						clearBackStack();
					}
				}, false);
	}

	/**
	 * Sets up the shared singletons with this activity as context. It runs from both onCreate and
	 * onRestoreInstanceState, so each call resets TrackRegistry and reassigns prefs,
	 * effectManipulator and networkHelper.
	 */
	public void initManagers() {
		Meta.updateLocale();
		getBackgroundManager().setContext(this);
		getBackgroundManager().populateResourceIds();
		getBackgroundManager().populateTitles();
		getBackgroundManager().populateNames();
		TrackRegistry.getInstance().reset();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		effectManipulator = new EffectManipulator(prefs);
		// change_default_track defaults to true, so the default tracks are copied and synced only
		// until the flag is stored as false; commit writes that flag synchronously.
		boolean update = prefs.getBoolean("change_default_track", true);
		if (update) {
			Meta.copyDefaultTracks();
			InfoAboutTracks.getInstance().syncDefaultTracks(true);
			prefs.edit().putBoolean("change_default_track", false).commit();
		}

		RatingPrefs.getInstance().load(prefs);
		AdManager.getInstance().init(prefs, this);
		// A failure in onAppOpened is logged and swallowed, so billing, sound and the other
		// managers still get set up.
		try {
			AdManager.getInstance().onAppOpened();
		} catch (Exception e) {
			Log.e("Exception", e.toString(), e);
		}
		networkHelper = BillingManager.getInstance();
		networkHelper.init(this);

		SoundPlayer.init(this);

		NetworkManipulator.getInstance();
		NetworkManipulator.getInstance().setDialogContext(this);
		// Restored backgrounds are saved through this activity's background manager.
		NetworkManipulator.getInstance().activity = this;
		CrystalManipulator.getInstance().init(this, prefs);
		CrystalManipulator.getInstance().setActivity(this);
	}

	public EffectManipulator effectManipulator;

	public BillingManager networkHelper;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the main fragment, whichever fragment is showing.
		mainFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The default back handling is never called. The fragment in the content frame gets
		// loadContent instead, and nothing happens when the frame is empty.
		BaseFragment fragment = (BaseFragment) fragmentManager
				.findFragmentById(Ids.content_frame);
		if (fragment != null)
			fragment.loadContent();
	}

	/**
	 * Marks the background manager active, records the action, then opens the system wallpaper
	 * picker.
	 */
	public void setLiveWallpaper() {
		Intent intent = new Intent();
		final String pickerAction;
		// From API 16 the system preview opens straight on this app's DalbeFen component;
		// older versions only get the general live wallpaper chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			pickerAction = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER;
			intent.setAction(pickerAction);
			// The preview component is this app's package with DalbeFen's canonical class name.
			String pkg = DalbeFen.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(getPackageName(), pkg));
		} else {
			pickerAction = WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER;
			intent.setAction(pickerAction);
		}
		Analytics.getInstance().trackAction(
				getString(StringResources.ga_action_set_livewallpaper));
		getBackgroundManager().setActive(true);
		startActivity(intent);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// A menu callback left by the main fragment runs once when focus returns, then is
			// cleared so it cannot run again.
			if (mainFragment != null && mainFragment.menuCallback != null) {
				mainFragment.menuCallback.run();
				mainFragment.menuCallback = null;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// clear_top flips back only when the back stack holds other than one entry, using the
		// entry count as steps; for example, 3 entries give 3 steps.
		if (intent.hasExtra("clear_top")) {
			if (fragmentManager.getBackStackEntryCount() != 1)
				new ToggleFlipper(this, handler, mainFragment)
						.startWithSteps(fragmentManager.getBackStackEntryCount());
		} else if (intent.hasExtra("clear_top_and_go_to_gallery")) {
			// Unlike clear_top, this case flips back whatever the count, then starts the gallery
			// slide at once.
			new ToggleFlipper(this, handler, mainFragment)
					.startWithSteps(fragmentManager.getBackStackEntryCount());
			new SlideTransition(this, handler, galleryFragment).start();
		} else if (intent.hasExtra("google_plus_deep_link")) {
			if (MiscUtils.isOnline(this)) {
				// exitPending and backPressedOnce are set only on this path, not in the onCreate
				// deep link path.
				googlePlusFragment.exitPending = true;
				googlePlusFragment.backPressedOnce = true;
				deepLinkPending = true;
				googlePlusFragment.loadTrackFromPath(intent
						.getStringExtra("google_plus_deep_link"));
				googlePlusFragment.showTrackPage();
				showDeepLinkFragment();
			} else {
				Toast.makeText(this,
						getString(StringResources.deep_link_no_internet_text),
						Toast.LENGTH_LONG).show();
			}
		} else if (intent.hasExtra("crop")) {
			// A crop request shows the picture taker with useLocalImage false and starts cropping
			// right after queuing the transaction.
			pictureTakerFragment.useLocalImage = false;
			showFragment(pictureTakerFragment);
			pictureTakerFragment.startCrop();
		}
		// Every new intent also reaches the main fragment, after the cases above.
		if (mainFragment != null) {
			mainFragment.handleIntent(intent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The crystal configuration is written to file each time the activity stops.
		ConfigCrystalActions.getInstance().saveToFile();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		String BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
		String BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
		// A fixed string pair goes into the bundle before the superclass saves, so the saved state
		// always holds at least this entry.
		outState.putString(BUG_19917_KEY, BUG_19917_VALUE);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityResumed = true;
		// Reports the app as active to the events logger on each resume.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		activityResumed = false;
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		BaseFragment fragment = (BaseFragment) fragmentManager
				.findFragmentById(Ids.content_frame);
		// When the content fragment is not visible, the main fragment's back toggle runs;
		// returning false keeps the options menu from being displayed.
		if (fragment != null && !fragment.visible) {
			mainFragment.onBackToggle();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		networkHelper.disconnect();

		// Drops every pending runnable on the shared handler, such as the splash finish, menu
		// reload and draw mode start, so none runs after destruction.
		handler.removeCallbacksAndMessages(null);
		this.finish();
	}
}
