package com.dalbefen.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.PushRegistration;
import com.telvirio.promocodes.PromocodeManager;
import com.dalbefen.BrushStrokeTracker;
import com.ralvano.R;
import com.dalbefen.RecordManipulator.Record.RecordType;
import com.dalbefen.SilkMode;
import com.dalbefen.TrackEntity;
import com.dalbefen.adapters.ActionListAdapter;
import com.dalbefen.admanager.AdManager;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.drawer.DrawerMenuItem;
import com.dalbefen.fragments.slide.SlideOnceTransition;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.IntentChooserCustomManipulator;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.MultiBrushControllerSingleton;
import com.dalbefen.misc.SoundPlayer;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.BillingManager;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.SilkService;
import com.dalbefen.network.SynchronizedService;
import com.dalbefen.silkelements.SilkCanvasController;
import com.dalbefen.silkelements.SilkState;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;
import com.dalbefen.viewelements.LoadingDialog;
import com.dalbefen.viewelements.SilkDrawView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends BaseFragment, from which it inherits hostActivity, context, handler, silkActivity,
 * menuViews, visible and flipTop, none of which are declared here; attach must run before any
 * method that reads them.
 */
public class MainSilkFragment extends BaseFragment {
	
	/**
	 * Static, so shared across fragment instances: createView hides the drawer and colour controls
	 * while it is true, and onPause and handleIntent reset it to false.
	 */
	public static boolean hasIntent = false;
	/**
	 * Cleared by startPlayback and read by loadContent, which ignores the back action while it is
	 * false.
	 */
	public static boolean backEnabled = true;
	/**
	 * Set by updateBrushFromName for fire, ice and rainbow brushes; while set, setColor and
	 * selectColor leave the swatch alone, and selectColor also skips the colour change. exitApp
	 * clears it, because a static value outlives the activity.
	 */
	public static boolean colorLocked = false;
	public static PlaceBillingInApp billingPlacement = PlaceBillingInApp.INVOLVING_WINDOW;
	public static StateOfFragment fragmentState = StateOfFragment.ATTACHED;
	public static String cropImageKey = "crop_image";
	
	protected DrawerLayout drawerLayout;
	protected ListView drawerList;
	
	public SlidingDrawer categoryDrawer;
	public ImageButton slideButton;
	LinearLayout menuLayout = null;
	TextView menuTitle = null;
	MultiBrushControllerSingleton multiBrushController = MultiBrushControllerSingleton.getInstance();
	ArrayList<DrawerMenuItem> menuItems = new ArrayList<DrawerMenuItem>();
	
	public SilkDrawView drawView;
	/**
	 * Reset to false whenever onFragmentDetached or onAnimationEnd restarts drawing on the draw
	 * view.
	 */
	public boolean drawViewDirty;
	
	public SilkCanvasController silks;
	protected BrushStrokeTracker silkPainter;
	/**
	 * Marks a track opened through handleIntent; when leaving that playback, dismissLoading and
	 * stopPlayback start a SlideOnceTransition, and setupIntentChooserPlay offers the track
	 * chooser instead of the share chooser.
	 */
	boolean resumeTrack;
	
	protected Display display;
	/**
	 * Display rotation at initAll and after each handled orientation change;
	 * onConfigurationChanged turns the difference into the resize angle.
	 */
	protected int lastRotation;
	protected NetworkManipulator networkManipulator;
	protected BillingManager silkClient;
	PushRegistration pushRegistration;
    public ImageView colorButton;
    protected ImageView colorSwatch;
    public SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;
    /**
     * Set when the multibrush settings open during playback; createView then restores the
     * post-play overlay once, and stopPlayback clears it.
     */
    public boolean pendingRestore = false;
    public boolean paused = false;
    protected View contentView;
    protected RelativeLayout mainLayout;
    protected View postPlayView;
    protected File storageDir;
    protected File cropFile = null;
    /**
     * True between the first and second call of advanceTipRunner; a second call within the armed
     * window restores the default drawing.
     */
    boolean exitArmed = false;
    protected boolean firstLaunch = true;
    public EffectManipulator effects;
    /**
     * Tells buildMenu to take colorPanel out of mainLayout and add it back; createView sets it
     * when an earlier layout already exists, and buildMenu clears it afterwards.
     */
    private boolean colorPanelAdded = false;
    protected boolean menuReady;
    
    ProgressBar progressBar;
    Dialog loadingDialog;
    boolean trackLoaded = false;
    public RelativeLayout colorPanel;
    protected int colorPanelHeight;
    public int slideOffset;
    public boolean splashVisible = true;
    public boolean startedFromSplash = false;
    Animation fadeAnimation;
    
    /**
     * splashFinished makes maybeFinishLoading start draw mode once; splashTapped records the tap,
     * and createView shows the tap prompt instead of loading dots when it is already set.
     */
    boolean splashFinished = false;
    boolean splashTapped = false;  
    // Set when a promo code unlocks the multibrush, so the greeting does not also leave the
    // current screen; the greeting clears it again.
    protected boolean splashDone = false;
    int tipIndex = 0;
    boolean viewCreated = false;
    
    /**
     * Each entry supplies a track asset name (title) and a texture index, which showLoadingDialog
     * loads together for one splash tip.
     */
    EntryInfo[] splashTips = new EntryInfo[] {
    		new EntryInfo(this, "36159", 4), 
    		new EntryInfo(this, "28762", 8),
    		new EntryInfo(this, "28766", 9),
    		new EntryInfo(this, "49029", 8)
    };
    
    /**
     * Stays -1 until the splash path in createView picks a random index, so showLoadingDialog must
     * not run before that.
     */
    private int tipPosition = -1;
	Runnable tipRunnable;
	
    /**
     * Set by setupIntentChooser; onConfigurationChanged resizes the canvas only after it is set.
     */
    boolean drawerReady;
    boolean canRotate = true;
    
    public boolean drawerOpen;
    public int orientation;
    private boolean drawerBusy = false;
    /**
     * Armed by applyOrientation when a different orientation is requested and consumed by the next
     * onConfigurationChanged, so only self-requested rotations resize the canvas.
     */
    boolean orientationChanging = false;
    /**
     * While true, onResume does not re-apply the saved restore_texture; switching to PLAY and
     * handleIntent set it and stopPlayback clears it.
     */
    private boolean playRequested = false;
    /**
     * The second runnable of setSplashCallback, run by stopPlayback when playback ends.
     */
    Runnable onPlayDone;
    AboutOneTrack playedTrack; // when playing...
    AsyncTask trackTask = null;
    public Runnable menuCallback = null;
    /**
     * Both runnables are kept so removeCallbacks can cancel them: resetRunnable in
     * advanceTipRunner, playModeRunnable in stopPlayback.
     */
    Runnable resetRunnable;
    Runnable playModeRunnable;
    /**
     * False while a track opened from an intent is shown; onPlaybackTap and stopPlayback set it
     * back to true.
     */
    boolean drawMode = true;
    /**
     * Run once by onAnimationEnd and then cleared, so a mode switch can wait for the running
     * fragment animation.
     */
    public Runnable pendingCallback;
    protected View rootView;
    /**
     * Set by a fresh startPlayback and consumed by the first onPlaybackTap; playTrack clears it.
     */
    boolean pendingPlay;
    boolean firstDraw = true;
    protected SilkMode silkMode = SilkMode.DRAW;
    /**
     * show2 keeps its ModeRestoreRunnable posts at least this plus 200 ms apart, which is 700 ms.
     */
    int animDuration2 = 500;
    public boolean resumeEnabled = true;
	
	/**
	 * Time at or after which the last ModeRestoreRunnable runs; zero lets the next show2 post at
	 * once.
	 */
	long lastAnimTime = 0L;
    
	@Override
    public void attach(SilkFreeActivity silk, Handler handler) {
        super.attach(silk, handler);
        prefs = silk.prefs;
        effects = silk.effectManipulator;
        prefsEditor = prefs.edit();
        visible = false;
		networkManipulator = NetworkManipulator.getInstance();
		networkManipulator.activity = silk;
		silkClient = silk.networkHelper;
    }

	/**
	 * Builds the canvas controller, renderer, stroke tracker and image loader; createView calls it
	 * when any of them is missing, so it must run before the view binds them.
	 */
	public void initAll() {
        // Attaches to the current activity with a new Handler only when no preferences exist and
        // the host or context is missing as well.
        if ((prefs == null) && ((hostActivity == null) || (context == null) )) {
            attach((SilkFreeActivity) getActivity(), new Handler());
        }
        // prefs is rebound to the host's default shared preferences, while prefsEditor keeps the
        // editor made in attach.
        prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Baseline for the rotation difference that onConfigurationChanged turns into a resize
		// angle.
		lastRotation = display.getRotation();

        storageDir = new File(new File(Environment.getExternalStorageDirectory(), "Pictures/"), context.getString(R.string.pictures_storage_directory));
        // Creates the picture folder under external storage if it is absent; an existing folder is
        // kept.
        storageDir.mkdirs();

        silks = new SilkCanvasController();
        silks.setPreferences(prefs);
        Log.d("exception", " initAll silks.getCurrentSilkDocument().updated = "+silks.drawTracks.isAvailable() );
        // Without the keys that saveStateToPrefs writes there is no saved document, so auto
        // restore is turned off and prepareLaunch starts from a blank canvas.
        if (!prefs.contains("name_document") && !prefs.contains("updated_document")) {
        	silks.autoRestore = false;
        }
        // The canvas takes the display size at this moment, so its width and height follow the
        // orientation in effect when initAll runs.
        silks.initialize(display.getWidth(), display.getHeight(), context, hostActivity, handler);
        // Progress of the renderer's drawing is reported back to this fragment through
        // ProgressUpdateRunnable.
        silks.renderer.drawCallback = new ProgressUpdateRunnable(this);
        
		// One eighth of the heap limit, in bytes as the cache counts them; a 256 MiB limit gives
		// 32 MiB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        // Global image loader setup: four worker threads at priority 4 and an LRU memory cache of
        // the size computed above.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config2 = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
        .threadPoolSize(4)
        .threadPriority(4)
        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(cacheSize))
		        .build();
     com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config2);
     
		// The tracker drives the same renderer that createView later hands to the draw view, so
		// strokes and display share one renderer.
		silkPainter = new BrushStrokeTracker(silks.renderer);
		
		silkActivity.getBackgroundManager().setElements(silks);
		silkActivity.getBackgroundManager().setPreferences(prefs, prefsEditor);
		
		// the promo effects expire three days after promo_time
		if ((prefs.getLong("promo_time", 0)) != 0 
				&& (prefs.getLong("promo_time", 0) + 259200000L) < System.currentTimeMillis())  {
			// 259200000 ms is 72 hours; once it has passed, only the brush_effects key is cleared,
			// the current brush is dropped, promo_already is set and promo_time goes to zero so
			// this branch does not run again.
			disableBrushEffect("brush_effects");
			prefsEditor.putString("current_brush",null).commit();
			prefsEditor.putBoolean("promo_already",true).commit();
			prefsEditor.putLong("promo_time",0).commit();
		}
	}
    
    /**
     * Restores the drawing that saveState left in default.png and default.json, or starts from a
     * blank canvas when autoRestore (set in initAll) is off or nothing was saved. It touches views
     * only through the UI thread, so the launch may run it off the main thread.
     */
    public void prepareLaunch() {
    	silks.restoreDefault();
    	// The menu (with the colour panel) is built off screen on the UI thread, ready for the
    	// drawing screen to attach it.
    	hostActivity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			reloadMenu();
    		}
    	});
    }

    /**
     * Registers the canvas with the crystal manager, starts the two network services only when the
     * device is online, and initialises the crystal manager with the preferences.
     */
    public void initCrystals() {
    	
    	CrystalManipulator.getInstance().onElementSelected(silks);
    	   
        if (MiscUtils.isOnline(context)) {
        	Intent intent = new Intent(context, SilkService.class);
        	hostActivity.startService(intent);
        	hostActivity.startService(new Intent(context, SynchronizedService.class));
        }
   	
    	CrystalManipulator.getInstance().init(context, prefs);
    	
    	// Push registration is skipped for the NOKIA build type and runs for every other one.
    	if (Meta.buildType != Meta.BuildType.NOKIA) {
    		pushRegistration = new PushRegistration(hostActivity,prefs);
    		pushRegistration.register();
    	}
    }
    

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Falls back to the attached activity when silkActivity was never set, and finds the top
		// layout the same way.
		if (silkActivity == null) {
			silkActivity = (SilkFreeActivity) getActivity();
			Log.d("exception","silkFreeActivity = null");
		}
		
		if (silkActivity.topLayout == null) {
			silkActivity.topLayout = (RelativeLayout) getActivity().findViewById(R.id.main_top_layout);
			Log.d("exception","silkFreeActivity.mainLayout = null");
		}
		
		// The progress bar lives in the activity's top layout; stopPlayback hides it and checks it
		// for null first.
		progressBar = (ProgressBar) silkActivity.topLayout.findViewById(R.id.progress_bar);
	}

	public void restoreOrientation() {
        // Uses the saved orientation, or the device's natural orientation from currentOrientation
        // when none is stored.
        orientation = prefs.getInt("orientation", currentOrientation());
        applyOrientation(orientation);
	}

	/**
	 * Tags the drawer with categoryList the first time, so later lookups on the same view tree
	 * find it by tag.
	 */
	public void findSlidingDrawer(View view) {
		View slidingDrawer = view.findViewWithTag("categoryList");
        if (slidingDrawer == null) {        	
        	categoryDrawer = (SlidingDrawer) view.findViewById(R.id.slidingDrawer);
        	categoryDrawer.setTag("categoryList");
        } else {
        	categoryDrawer = (SlidingDrawer) slidingDrawer;
        }
	}
	
	@Override
	public View createView (LayoutInflater inflater, ViewGroup container, Bundle instate) {
		// A non-null mainLayout means an earlier view was built, so buildMenu is told to move
		// colorPanel into the new layout.
		if (mainLayout != null) {
			colorPanelAdded = true;
		}
		contentView = inflater.inflate(R.layout.main_fragment_draw, container, false);
		findSlidingDrawer(contentView);
		
		// The old layout's children are removed so shared views such as the colour panel leave
		// their old parent before they are added again; an Android view can have only one parent.
		if (mainLayout != null) {
			mainLayout.removeAllViews();
		}
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main_layout);
        
       drawView = (SilkDrawView) contentView.findViewById(R.id.draw_panel);

        // initAll runs lazily here when the painter, controller or renderer is missing, so
        // drawView.attach below always gets both objects.
        if (silkPainter == null || silks == null || silks.renderer == null ) {
        	initAll();
        }
        
        drawView.attach(silkPainter, silks.renderer);
        // menuViews is non-null when buildMenu has already run, and the new draw view is given the
        // same map.
        if (menuViews != null) {
        	drawView.setActionBar(menuViews);
        }
        
		silkActivity.getBackgroundManager().setElements(silks);
		silkActivity.getBackgroundManager().setActive(false);
		// The background is re-applied asynchronously only when one was selected before.
		if (silkActivity.getBackgroundManager().getLastSelected() != null) {
			silkActivity.getBackgroundManager().applyAsync(true, getActivity().getResources().getConfiguration().orientation, 0);
		}
		
		// Posts FastExitRunnable one minute (60000 ms) later unless fast_exit is 2, the value
		// handleExit stores when the device is offline.
		if ((prefs.getInt("fast_exit", 0) != 2) && prefsEditor != null)
            new Handler().postDelayed(new FastExitRunnable(this), 1000 * 60);
      	
		// Splash path: hides the drawer and colour panel, shows the splash layout, switches to
		// PLAY without refreshing the menu and starts loading the first tip track.
		if (startedFromSplash) {
	        
        	categoryDrawer.setVisibility(View.GONE);
	        
	        contentView.findViewById(R.id.splash_elements_layout).setVisibility(View.VISIBLE);
	        
	        silks.controller.setSpeed(20);
	        
			// Math.random() is below 1, so with four tips the cast gives 0 to 3.
			tipPosition = (int) (Math.random() * splashTips.length);
			
			if (colorPanel != null) {
				colorPanel.setVisibility(View.GONE);
			}
			
			switchToDraw(SilkMode.PLAY, false, false);
			showLoadingDialog();
			
			String[] tips = getResources().getStringArray(R.array.tips_of_the_day);        
			// Records that the splash has run once.
			boolean block = prefs.getBoolean("first_launch", true);
			if (block) {
				prefs.edit().putBoolean("first_launch", false).commit();
			}
			int tipIndex = !block? (int) (Math.random() * tips.length):0;
			
	        String version = "v"+MiscUtils.getAppVersion(hostActivity);
	        ((TextView) contentView.findViewById( R.id.version_name )).setText(version);
			
			// The painter is switched off so splash touches do not draw on the canvas.
			silkPainter.setActive(false);
	    	
	    	final TextView loadingText = (TextView) contentView.findViewById( R.id.loading_text );		        
	    	// A view rebuilt after the tap skips the dot animation and shows the tap prompt
	    	// instead.
	    	if (!splashTapped) {
	    	final String[] dots = {".","..","..."};
	    	final String loadingString = getString(R.string.loading_splash_text);
	    	
	    	tipRunnable = new RotatingTextRunnable(this, dots,loadingText,loadingString);
	    	handler.post(tipRunnable);
	    	} else {
	    		showTapToContinue();
	    	}
	    	
	    	// Touches go to the splash overlay; startDrawMode later restores the draw listener.
	    	drawView.setOnTouchListener(new OverlayTouchListener(this));
		
		// DeferredCheckTask becomes the controller's callback for the splash playback.
		silks.controller.setCallback(new DeferredCheckTask(this));
	        
		} else if (firstLaunch) {
			startDrawMode();
    	} else if (hasIntent) {
    		categoryDrawer.setVisibility(View.INVISIBLE);
    		colorButton.setVisibility(View.INVISIBLE);
    		colorSwatch.setVisibility(View.INVISIBLE);
		} else {
	        categoryDrawer.setVisibility(View.VISIBLE);
			colorButton.setVisibility(View.VISIBLE);
			colorSwatch.setVisibility(View.VISIBLE);
		}
	        
		Log.d("exception", "hasIntent = "+hasIntent);
		viewCreated = true;
		// The post-play overlay is restored once, and only when the player has stopped and the
		// mode is still PLAY.
		if (pendingRestore && !silks.controller.playing && silkMode == SilkMode.PLAY) {
			postPlayView = createPostPlayView();
			postPlayView.startAnimation(createFadeAnimation(null, R.anim.alpha_fade_in));
			mainLayout.addView(postPlayView);
			pendingRestore = false;
		}
		
	    return contentView;
	}
	
    
	/**
	 * Kept so startDrawMode can cancel the endless colour animation.
	 */
	private ValueAnimator tapAnimator;

	/**
	 * Fades the backing of the loading text between the normal and bright colour, 800 ms each way,
	 * reversing without end.
	 */
	private void showTapToContinue() {
		TextView loadingText = (TextView) contentView.findViewById( R.id.loading_text );
		loadingText.setText(R.string.click_screen_to_continue);
		
		int  color = context.getResources().getColor(R.color.splash_text_backing_color);
		int  color2 = context.getResources().getColor(R.color.splash_text_backing_color_bright);
		
		ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), color, color2);
		anim.setDuration(800);
		anim.setRepeatMode(ValueAnimator.REVERSE);
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.addUpdateListener(new BackgroundColorListener(this, loadingText));
		tapAnimator = anim;
		anim.start();
	}
	
	/**
	 * Stops the dot rotation; the cleanup task is posted only when a view exists, and the colour
	 * panel is hidden.
	 */
	public void finishSplash() {
		splashTapped = true;
		handler.removeCallbacks(tipRunnable);
		if (contentView != null) {
			handler.post(new FragmentCleanupTask(this));
		}
		
		if (colorPanel != null) {
			colorPanel.setVisibility(View.GONE);			
		}
	}
	

	private void advanceTip() {
		// Wraps around: with four tips, position 3 goes to 0.
		tipPosition = ((tipPosition) + 1) % splashTips.length;
		showLoadingDialog();
	}
	
	/**
	 * Called from both the tap and the view creation, so draw mode starts only after both have
	 * happened, and splashFinished keeps it to one start.
	 */
	public void maybeFinishLoading() {
		if (splashTapped && viewCreated && !splashFinished) {
			splashFinished = true;
			startDrawMode();
		}
	}

	/**
	 * The renderer must be running before the splash views are removed; the later calls stop
	 * playback, switch to DRAW and post the menu rebuild and the state restore.
	 */
	public void startDrawMode() {
		silks.renderer.setRunning(true);
		if (tapAnimator != null) {
			tapAnimator.cancel();
			tapAnimator = null;
		}
		((ViewGroup) contentView).removeView(contentView.findViewById( R.id.splash_elements_layout ));
		// The splash's tap listener gives the panel back to the drawing touches.
		drawView.initTouchListener();
		
		// hide keeps the dialog object, unlike dismissLoading, which drops the reference.
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
		
		onDrawModeStart();
		// false keeps the renderer mode as it is, since switchToDraw sets it next.
		stopPlayback(false);
		switchToDraw(SilkMode.DRAW, false, false);
		// updateBrushNow true posts ModeRestoreRunnable through the throttle in show2, without
		// syncing the multibrush selection.
		show2(true, false);
		handler.post(new RestoreStateRunnable(this));
	}
	
	public void onDrawModeStart() {
		
	}
	
	/**
	 * Sets the tip's texture for the current orientation, clears the layer and loads the tip
	 * track, with the dialog covering the load.
	 */
	protected void showLoadingDialog() {
    	silkActivity.getBackgroundManager().applyTextureRotated(String.valueOf(splashTips[tipPosition].index), this.orientation);
		silks.renderer.clearCurrentLayer();
		// The dialog is built once and reused by advanceTip; cancelling it goes to CancelListener
		// and its cancel action to ViewRefreshRunnable.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(hostActivity);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setOnCancelListener(new CancelListener(this));
			((LoadingDialog) loadingDialog).setCancelAction(new ViewRefreshRunnable(this));		
		}
		loadingDialog.show();
		
		// HideDialogRunnable and PostHideDialogRunnable are the callbacks the asynchronous asset
		// load calls for this track.
		silks.loadAssetAsync(Meta.TRACKS_ASSET_DIR+"/"+splashTips[tipPosition].title,  new HideDialogRunnable(this), new PostHideDialogRunnable(this));
	}

	/**
	 * Returns the natural orientation of the device, not the current one: a phone upright
	 * (rotation 0, portrait) or turned (rotation 90, landscape) gives PORTRAIT, while rotation 90
	 * with a portrait configuration gives LANDSCAPE.
	 */
	public int currentOrientation() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Configuration config = hostActivity.getResources().getConfiguration();

		int rotation = windowManager.getDefaultDisplay().getRotation();

		boolean displayIsRotated = false;

		// Search for the natural position of the device
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			displayIsRotated = true;
		else if ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT)
			displayIsRotated = true;

		return displayIsRotated ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
	
	private void goBack() {
		silkActivity.showFragment(silkActivity.mainFragment);
	}
	
	/**
	 * Reports heap figures in millions of bytes with two decimals, for example 52428800 bytes as
	 * 52.43; the decimal separator follows the default locale.
	 */
	public static String memoryInfo() {
	
	float totalSize = 0;
	float usedSize = -1;
	float freeSize = 0;
	try {
		
		Runtime info = Runtime.getRuntime();
		freeSize = info.freeMemory();
		totalSize = info.totalMemory();
		usedSize = totalSize - freeSize;
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	return String.format("totalSize=%.2f\nusedSize=%.2f\nfreeSize=%.2f \n",
			totalSize / 1000000f, usedSize / 1000000f, freeSize / 1000000f);
	}
	
	/**
	 * Before API 12 getByteCount is not available, so the size is row bytes times height: a 100 by
	 * 100 ARGB_8888 bitmap gives 400 times 100, or 40000 bytes.
	 */
	protected int getBitmapSize(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
			return (bitmap.getRowBytes() * bitmap.getHeight());
	    return bitmap.getByteCount();
	}

	/**
	 * The dialog uses the fragment's context, while the two callbacks get the context passed in.
	 */
	void redeemPromo(Context context) {
		
        PromocodeManager promoManager = new PromocodeManager(mainLayout);
        promoManager.showDialog(this.context, new ShowProgressDialogRunnable(this, context), new PromocodeResultCallback(this, context));
   }
	
    protected void resetMultibrush() {
        MultiBrushControllerSingleton.getInstance().setFeatureEnabled(true);
    }

    /**
     * brush_effects_full turns off all five effect keys at once; any other name turns off only
     * that key.
     */
    public void disableBrushEffect(String effectType) {
    	
    	if (effectType.equals("brush_effects_full")) {
    		
    		prefsEditor.putBoolean("brush_effects_full",false);
    		prefsEditor.putBoolean("brush_effects",false);
    		prefsEditor.putBoolean("brush_effects_fire",false);
    		prefsEditor.putBoolean("brush_effects_ice",false);
    		prefsEditor.putBoolean("brush_effects_neon",false);
    		
    		prefsEditor.commit();
    	} else {
    		prefsEditor.putBoolean(effectType,false);
    		prefsEditor.commit();
    	}
		
	}
    
    /**
     * Marks AdManager task 1 done for every call, then turns on the full set or the single named
     * key.
     */
    public void enableBrushEffect(String effectType) {
    	
    	AdManager.getInstance().markDone(1);
    	
    	if (effectType.equals("brush_effects_full")) {
    		
    		prefsEditor.putBoolean("brush_effects_full",true);
    		prefsEditor.putBoolean("brush_effects",true);
    		prefsEditor.putBoolean("brush_effects_fire",true);
    		prefsEditor.putBoolean("brush_effects_ice",true);
    		prefsEditor.putBoolean("brush_effects_neon",true);
    		
    		prefsEditor.commit();
    	} else {
    		prefsEditor.putBoolean(effectType,true);
    		prefsEditor.commit();
    	}
    	
    	// Clears promo_time only when the full set is enabled, so the promo expiry in initAll
    	// no longer applies to it.
    	if (prefs.getLong("promo_time", 0) != 0 && effectType.equals("brush_effects_full")) {
			prefs.edit().putLong("promo_time",0L).commit();
    	}
	}
    

    
    /**
     * Setting drawerReady here is what lets onConfigurationChanged resize the canvas; the listener
     * ties controller events to this fragment.
     */
    protected void setupIntentChooser() {
    	intentChooser = new IntentChooserCustomManipulator(hostActivity, silks, mainLayout, prefs);
    	drawerReady = true;
    	silks.controller.setListener(new MainFragmentListener(this));
    }
    
    IntentChooserCustomManipulator intentChooser;
    
    protected void clearDocument() {
        silks.getState().clear();
    }

    /**
     * Fills the static TrackRegistry.tracksByName map that buildMenu and setupPopupItems look up
     * by these keys; the boolean is the enabled flag passed on to the action bar.
     */
    @Override
    protected void registerMenuElements() {
    	super.registerMenuElements();
    	
   	 	TrackRegistry.tracksByName.put("clear", new ActionItem(R.string.clear, R.drawable.content_discard, new ClearRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("back", new ActionItem(R.string.back, R.drawable.navigation_back, new FinishActivityRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("choose_color", new ActionItem(R.string.choose_color, R.drawable.choose_color_bg, new OnLoadRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("undo", new ActionItem(R.string.undo, R.drawable.content_undo, new EngineStepRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("share", new ActionItem(R.string.share, R.drawable.social_share_v, new FadeOutRunnable(this), false));
   	 	// dots has no action, so selecting it runs nothing from here.
   	 	TrackRegistry.tracksByName.put("dots", new ActionItem(R.string.more, R.drawable.dots, null, true));
   	 	TrackRegistry.tracksByName.put("change_orientation", new ActionItem(R.string.change_orientation_landscape, R.drawable.rotation, new SetupRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("default_scale", new ActionItem(R.string.set_default_scale, R.drawable.default_scale, new RefreshControllerRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("set_wallpaper", new ActionItem(R.string.set_wallpaper, R.drawable.content_picture, new ApplyRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("picture", new ActionItem(R.string.picture, R.drawable.choose_backing_icon, new DispatchRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("tracks", new ActionItem(R.string.content_tracks, R.drawable.track_gallery, new ApplySettingsRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("set_live_wallpaper", new ActionItem(R.string.set_live_wallpaper, R.drawable.live_wallpaper_icon, new ReleaseResourcesRunnable(this), false));
   	    TrackRegistry.tracksByName.put("draw_track_replay", new ActionItem(R.string.play_track_into_gallery, R.drawable.play_track, new ShowControlsRunnable(this), false));
   	    TrackRegistry.tracksByName.put("whats_new", new ActionItem(R.string.whats_new, R.drawable.whats_new, new SyncRunnable(this), false));
   	 	TrackRegistry.tracksByName.put("promo_code", new ActionItem(R.string.promo_code, R.drawable.gift, new ConfigureRunnable(this), false));
   	    TrackRegistry.tracksByName.put("crystals", new ActionItem(R.string.crystals_account, R.drawable.diamond, new UpdateRunnable(this), false));
   	    
   	    TrackRegistry.tracksByName.put("play_or_pause", new ActionItem(R.string.play_or_pause_track, R.drawable.pause_track, new ResumeRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("play_track_replay", new ActionItem(R.string.replay_track, R.drawable.replay_icon, new ReplayTrackRunnable(this), true));
   	 	TrackRegistry.tracksByName.put("cancel_playing", new ActionItem(R.string.back, R.drawable.close, new FragmentRefreshTask(this), false));
   	 	TrackRegistry.tracksByName.put("edit_played_track", new ActionItem(R.string.edit, R.drawable.content_edit, new FragmentUpdateTask(this), true));
   	    TrackRegistry.tracksByName.put("share_played_track", new ActionItem(R.string.share, R.drawable.social_share, new FragmentStartTask(this), true));
   	    TrackRegistry.tracksByName.put("like_played_track", new ActionItem(R.string.like, R.drawable.heart_for_like, new FragmentSetupTask(this), true));
   	    // The icon is 0 here; updateMoreBrushesIcon sets the one for the selected silk count.
   	    TrackRegistry.tracksByName.put("more_brushes", new ActionItem(R.string.set_silk_count, 0, new FragmentLoadTask(this), true));

   	    // The icon is chosen at registration from silkMode, next in DRAW and ok otherwise, and
   	    // does not change until the registry is filled again.
   	    TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(null, (silkMode == SilkMode.DRAW)?R.drawable.next:R.drawable.ok_icon, new FragmentPlayOrEditTask(this), false)); 
    	
    }
    
    void signInCrystals() {
		Analytics.getInstance().trackAction(getString(R.string.ga_action_crystals_account));
		silkActivity.showFragmentDelayed(silkActivity.settingsFragment);
	}
    
    /**
     * The first use marks the multibrush used, defers the overlay restore if playback runs, and
     * opens its settings; every later click selects the next silk count.
     */
    final void onMoreBrushesClick() {
    	if (postPlayView != null) {
			postPlayView.startAnimation(createFadeAnimation(new OverlayRemoveTask(this), R.anim.alpha_fade_out));
    	}
		setMenuVisible(false, new String[] {"play_track_replay"});
    	
    	if (!multiBrushController.isMultibrushUsed()) {    		
    		multiBrushController.setMultibrushUsed(true);   
    		if (silks.controller.playing)
    			pendingRestore = true;
    		silkActivity.showFragmentDelayed(silkActivity.multiBrushSettingsFragment);
    		Analytics.getInstance().trackAction(getString(R.string.ga_action_multibrush_click_actionbar_ad));
    	} else {
    		advanceMultiBrush();
    	}
    }

    /**
     * Selects the next silk count, applies it as speed and icon, and restarts playback without a
     * fresh start when the player is stopped.
     */
    private void advanceMultiBrush() {
    	multiBrushController.selectNext();
    	updateSilkCount();	
    	updateMoreBrushesIcon();
    	if (!silks.controller.playing) {
    		startPlayback(false);
    	}
	}
    
    /**
     * The selected element's silk count becomes the controller speed, which show2 and reloadMenu
     * check to enable the draw menu.
     */
    private void updateSilkCount() {
    	MultiBrushControllerSingleton.SilkCountElement selectedElement = multiBrushController.getSelectedElement();
    	silks.controller.setSpeed(selectedElement.silkCount);
	}

    /**
     * The selection is also written into the current tracks before the icon changes.
     */
    final void updateMoreBrushesIcon() {
		MultiBrushControllerSingleton.SilkCountElement selectedElement = multiBrushController.getSelectedElement();
		
    	silks.getCurrentTracks().setSilkCount(selectedElement);
    	RelativeLayout moreBrushesView = menuViews.get("more_brushes");
    	if (moreBrushesView != null) {
    		ImageView icon = (ImageView) moreBrushesView.findViewById(R.id.image);
    		icon.setImageResource(selectedElement.drawableIcon);
    	}
	}

	/**
	 * An empty history rotates at once; otherwise the user confirms, because the rotation erases
	 * the drawing.
	 */
	final void confirmOrientationChange() {
		if (silks.controller.recordedHistory.isEmpty()) {
			toggleOrientation();
		} else {
			new AlertDialog.Builder(context)
			.setTitle(R.string.change_orientation_image_erased_title)
			.setMessage(getString(R.string.lost_changes_notification_message))
			.setPositiveButton(android.R.string.yes, new ResetDialogOkListener(this)).setNegativeButton(android.R.string.no, null).create().show();
		}
		
	}

    /**
     * A userVote of 1 shows the filled heart; without a played track the like button is hidden.
     */
    final void updateLikeButton() {
    	if (playedTrack != null) {
    	RelativeLayout likeButton = menuViews.get("like_played_track");
    	if (likeButton != null) {
    		ImageView icon = (ImageView) likeButton.findViewById(R.id.image);
			if (playedTrack.userVote == 1) {
    			icon.setImageResource(R.drawable.heart_set_like);
    		} else {
    			icon.setImageResource(R.drawable.heart_for_like);
    		}
    	}
    	} else {
    		setMenuVisible(false, new String[] {"like_played_track"});
    	}
	}
    
    public void onPlaybackTap() {
        // pendingPlay is set by startPlayback(true) and consumed by the first tap. While a track
        // opened from an intent is shown (drawMode false), the switch is deferred to
        // pendingCallback, which onAnimationEnd runs.
        if (pendingPlay) {
            pendingPlay = false;
        	if (!drawMode) {
        		drawMode = true;
        		pendingCallback = new DrawModeResetTask(this);
        		dismissLoading();
        		
        	} else {
        		exitPlayMode();
        	    setMode(SilkMode.DRAW);
        	    setSplashCallback(null, null);
        		selectColor(silks.getState().color);
        		silkActivity.getBackgroundManager().reset();
        		resumeTrack = false;
        	}
        } else {
        	// With recorded strokes and tracks that are missing or available, the user confirms
        	// before the drawing is discarded; drained is set before the dialog opens.
        	if (!silks.controller.recordedHistory.isEmpty()) {
        		if  (silks.drawTracks == null || silks.drawTracks.available) {
        			silks.controller.drained = true;
        			new AlertDialog.Builder(context)
        			.setTitle(R.string.edit_track_lost_affirmation_title)
        			.setMessage(R.string.edit_track_lost_affirmation)
        			.setPositiveButton(android.R.string.yes, new DrawModeDialogListener(this)).setNegativeButton(android.R.string.no, new EmptyDialogListener(this)).show();
        		} else {
        			
        			if (!drawMode) {
        	    		drawMode = true;
        	    		pendingCallback = new DrawModeTask(this);
        	    		dismissLoading();
        	    		
        	    	} else {
        	    		setMode(SilkMode.DRAW);
        	    		clearTextures();
        	    		setSplashCallback(null, null);
        	    		prepareDrawing();
        	    		resumeTrack = false;
        	    	}
        				
        		} 
        	} else {
        		
        		if (!drawMode) {
		    		drawMode = true;
		    		pendingCallback = new DrawModeTask(this);
		    		dismissLoading();
    		
        		} else { 
        			setMode(SilkMode.DRAW);
        			clearTextures();
        			setSplashCallback(null, null);
        			prepareDrawing();
        			resumeTrack = false;
        		}
        	} 
        }
    }
    
    /**
     * When leaving a track opened from an intent, starts the slide transition and clears both
     * image loader caches; the dialog reference is dropped without dismissing it.
     */
    final void dismissLoading() {
    	if (resumeTrack) { 
			new SlideOnceTransition(silkActivity, handler, this).start();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        }
		loadingDialog = null;
    }
    
    final void prepareDrawing() {
    	silks.controller.drained = true;
    	silks.controller.stop();
    }

    final void clearTextures() {
    	silkActivity.getBackgroundManager().clearDrawable();
    }
    
    public void exitPlayMode() {
        stopPlayback(true);
    }
    
    /**
     * Ends playback and returns the controller, renderer, menu callbacks and colour to their
     * drawing state.
     */
    public void stopPlayback(boolean restoreDrawing) {
    	long execTime = System.currentTimeMillis();
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    
        if (pendingRestore) {
            pendingRestore = false;
        }
        // A stopped playback must not be put back into PLAY by the start's delayed mode check.
        handler.removeCallbacks(playModeRunnable);

        // The controller is flushed before the redraw is scheduled.
        silks.flushController();

        silks.renderer.getLayerManager().scheduleRedraw();

        // exitPlayMode passes true to push the fragment's current mode to the renderer;
        // startDrawMode passes false because it switches the mode itself.
        if (restoreDrawing) {
            silks.renderer.setMode(silkMode);
        }

        if (onPlayDone != null) {
            onPlayDone.run();
        }
        
        drawerBusy = false;
        if (!drawMode) {
        	drawMode = true;
        	// drawMode was just forced true, so the applyPlayState branch below is not reached
        	// through this path.
        	silkActivity.getBackgroundManager().setActive(false);
        }
        // With no track task the controller is marked finished and resumed in draw state.
        if (trackTask == null) {
        	silks.controller.finished = true;
        	if (!drawMode) {
        		silks.controller.applyPlayState();
        	} else {
        		silks.controller.resumePlayback();
        	}
        }
        silks.controller.setCallback((Runnable) null);
        if (trackTask != null) {
        	scheduleMenuReload(false);
        	silks.taskEnabled = false;
        	trackTask.cancel(false);
        }
        
        // Clearing playRequested lets onResume re-apply a saved texture again.
        setPlayRequested(false);
		setSplashCallback(null, null);
		
		// Reads colors.get(0), so the list must not be empty.
		selectColor(silks.getState().colors.get(0));
		
		// A track opened from an intent also stops drawing and slides back when playback ends.
		if (resumeTrack) {
			drawView.stopDrawing();
			new SlideOnceTransition(silkActivity, this.handler, this).start();
           	resumeTrack = false;
        }
		Log.d("Exception", "exec time="+(System.currentTimeMillis() - execTime));
    }
    
    /**
     * start true replays the user's own drawing: track info is cleared, the background re-applied
     * and the stroke queue built from the recorded history; false only restarts the current queue.
     */
    public void startPlayback(boolean start) {
    	// Back stays off until ProgressStartTask runs.
    	backEnabled = false;
    	if (start) {
    		loadTrackInfo(null);
    		silkActivity.getBackgroundManager().applyAsync(true, getActivity().getResources().getConfiguration().orientation, 0);
    		silks.controller.buildStrokeQueue(silks.controller.recordedHistory);
    	}
    	setMode(SilkMode.PLAY);
		silks.renderer.clearCurrentLayer();
		silks.renderer.getLayerManager().scheduleRedraw();
		silks.renderer.clearStrokes();
		
		// Rewinds the stroke queue, so a replay starts again from the first stroke.
		silks.controller.restartPlayback();
		 
		// setMode is called again after restartPlayback() and once more after a delay, so the mode is PLAY
		// even if something switched it in between.
		this.handler.postDelayed(playModeRunnable = new PlayModeSetTask(this), 1000);
		setMode(SilkMode.PLAY);
		     
	        // The pause icon is set because playback is running once this returns.
	        setMenuVisible(true, new String[] {"play_or_pause"});
	            
	        RelativeLayout playIcon = menuViews.get("play_or_pause");
	        if (playIcon != null) {
	        	ImageView icon = (ImageView) playIcon.findViewById(R.id.image);
	    		icon.setImageResource(R.drawable.pause_track);
	        } 
	            
	    
	    refreshPlayedTrackMenu();
    	
	    // Only a fresh start arms pendingPlay and the way back to drawing when it is cancelled;
	    // resuming the multibrush preview does not.
	    if (start) {
	    	setSplashCallback(null, new DrawModeSetTask(this));
			pendingPlay = true;
	    }
	    // Once the playback runs, its progress bar starts from zero and back works again.
	    handler.post(new ProgressStartTask(this));
    }

    
    
    private void loadTrackInfo(TrackEntity trackEntity) {
		// The track name is the file name without its extension, for example track7.dat gives
		// track7, so the file name must contain a dot.
		playedTrack = (trackEntity == null) ? null: InfoAboutTracks.getInstance().getTrackByName(trackEntity.file.substring(0, trackEntity.file.lastIndexOf(".")));
	}
    
	/**
	 * r1 runs through DelayedRunTask as the controller callback and r2 is kept for stopPlayback;
	 * two nulls clear the stored finish action.
	 */
	void setSplashCallback(Runnable r1, Runnable r2) {
		onPlayDone = r2;
		silks.controller.setCallback(new DelayedRunTask(this, r1));
	}
    
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again the crystal balance is requested.
		if (!hidden) {
			CrystalManipulator.getInstance().requestBalance(null, false, false);
		}
	}

	/**
	 * Builds the overlay shown after playback, sized to fill the screen next to the action bar,
	 * with replay, share and a third button chosen by track ownership.
	 */
	public View createPostPlayView() {
		setMenuVisible(false, new String[] {"play_track_replay"});
		LayoutInflater layoutInflater
        = (LayoutInflater)context
         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View postPlayLayoutView = layoutInflater.inflate(R.layout.post_play_icons, null);
        LinearLayout layout = (LinearLayout) postPlayLayoutView.findViewById(R.id.popup_layout_post_play);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        silkActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
        // 1 is SCREEN_ORIENTATION_PORTRAIT: a 1920 pixel tall screen with a 160 pixel bar gives a
        // height of 1760 and a top margin of 160.
        if (orientation == 1) {
		int actionBarHeight = silkActivity.actionBarView.getHeight();
		lp.height = displaymetrics.heightPixels - actionBarHeight;
		lp.topMargin = actionBarHeight;
		layout.setLayoutParams(lp);
        } else {
        	// In landscape the left margin is twice the action bar width and the overlay keeps the
        	// full screen width.
        	int actionBarWidth = silkActivity.actionBarView.getWidth()*2;
        	lp.width = displaymetrics.widthPixels;
        	lp.leftMargin = actionBarWidth;
        	layout.setLayoutParams(lp);
        }
		postPlayLayoutView.setOnClickListener(new PlayClickListener(this));
		postPlayLayoutView.findViewById(R.id.image_replay).setOnClickListener(new FadeOutClickListener(this));
		
		LinearLayout layoutAnother = (LinearLayout) postPlayLayoutView.findViewById(R.id.layout_another);
		ImageView imageViewAnother = (ImageView) postPlayLayoutView.findViewById(R.id.image_another);
		
		// A downloaded track not yet voted on shows like, a downloaded track already voted on
		// hides the button, and any other track shows edit.
		if (silks.getCurrentTracks().aboutOneTrack != null && silks.getCurrentTracks().aboutOneTrack.own == InfoAboutTracks.OwnTrack.DOWNLOADED) {
			
			if (silks.getCurrentTracks().aboutOneTrack.userVote == 0) {
				layoutAnother.setVisibility(View.VISIBLE);
				imageViewAnother.setBackgroundResource(R.drawable.sp_like_no_dark);
				imageViewAnother.setOnClickListener(new LikeClickListener(this, imageViewAnother));
			} else {
				layoutAnother.setVisibility(View.GONE);
			}
		} else {
			layoutAnother.setVisibility(View.VISIBLE);
			imageViewAnother.setBackgroundResource(R.drawable.sp_edit);
		
			imageViewAnother.setOnClickListener(new FadeOutAndResetClickListener(this));
		}
		postPlayLayoutView.findViewById(R.id.image_share).setOnClickListener(new PlayClickListener(this));	
		
		LinearLayout llLayout = new LinearLayout(silkActivity);
		LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llLayout.setLayoutParams(llLayoutParams);
		llLayout.addView(postPlayLayoutView, 0);		
		
		return llLayout;
	}
	
	
	/**
	 * Outside DRAW nothing changes; in DRAW ok, clear and undo become visible or gone together.
	 */
	public void setMenuEnabled(boolean enable) {
		if (silkMode == SilkMode.DRAW) {
			setMenuVisible(enable, new String[] {"menu_element_icon_ok", "clear", "undo"});
		}
	}

	final void refreshClearUndo() {
		
		setMenuEnabled(!silks.controller.recordedHistory.isEmpty());
	}

	/**
	 * Edit is hidden and share shown; like appears only for a known track not yet liked while the
	 * device is online.
	 */
	final void refreshPlayedTrackMenu() {
		setMenuVisible(false, new String[] {"edit_played_track", "share_played_track", "like_played_track"});
		boolean updateAllowed = (playedTrack != null) ? (playedTrack.userVote != 1) : false;
		if (!MiscUtils.isOnline(context)) {
			updateAllowed = false;
		}
		setMenuVisible(true, new String[] {"share_played_track"});
		setMenuVisible(updateAllowed, new String[] {"like_played_track"}); 
	}
	
	/**
	 * Downloaded tracks cannot be edited, and any other or missing track can; the play/pause
	 * button is hidden either way.
	 */
	public void updatePlayPauseState() {
		boolean editAllowed = true;
		if (playedTrack != null) {
			switch (playedTrack.own) {
			case DOWNLOADED:
				editAllowed = false;
				break;
			default:
				break;
			}
		}
		
		setMenuVisible(false, new String[] {"play_or_pause"});
		     
		setMenuVisible(editAllowed, new String[] {"edit_played_track"});
	}
	
	final void openCharacterPanel() {
		silkActivity.showFragmentDelayed(silkActivity.wallpapersFragment);
	}
	
	/**
	 * Pauses or resumes the controller and updates the icon to match.
	 */
	final void toggleExtraMode() {
		silks.controller.setPlaying(!silks.controller.playing);
		updatePlayPauseIcon();
	}

	private void updatePlayPauseIcon() {
		RelativeLayout playIcon = menuViews.get("play_or_pause");	
    	
		if (playIcon != null) {
        	ImageView icon = (ImageView) playIcon.findViewById(R.id.image);
			if (silks.controller.playing) {
        		icon.setImageResource(R.drawable.pause_track);
        	} else {
        		icon.setImageResource(R.drawable.play_track);
        	}
        }
		
	}

	/**
	 * The adapter holds menuItems itself, so setupPopupItems can change the list and notify the
	 * adapter; the adapter is set on the UI thread.
	 */
	public void setupPopupItems(DrawerLayout drawerLayout2, ListView drawerList2) {
		this.drawerLayout = drawerLayout2;
		this.drawerList = drawerList2;
  		 ActionListAdapter itemAdapter = new ActionListAdapter(context, silkActivity, this.menuItems, new ApplyRunnable2(this));
    	  
    	  hostActivity.runOnUiThread(new AdapterSetTask(this, itemAdapter));
	}

	public void voteTrack(AboutOneTrack item, Runnable callback) {
		
		// Only an unvoted track sends a vote, (0 + 1) % 2 = 1; for any other vote nothing is sent
		// and the callback is not called.
		if (item.userVote == 0) {
			networkManipulator.vote(item.nid, (item.userVote + 1 ) % 2, new TrackDownloadCallback(this, item, callback));
		}
	}
	
	/**
	 * Builds the action bar from registry keys; every key must be registered, since its item is
	 * read without a null check.
	 */
	protected void buildMenu(String[] menuElementKeys, boolean updateBrushEffects) {
		
		// The new map goes to the draw view before it is filled, so the view sees every entry
		// added below.
		menuViews = new HashMap<String , RelativeLayout>(menuElementKeys.length);

		if (drawView != null) {
			drawView.setActionBar(menuViews);
		}
		for (String key: menuElementKeys) {
        	ActionItem item = TrackRegistry.tracksByName.get(key);
        	
        	// The colour panel, button and swatch are each created only once and reused by later
        	// builds; the button keeps the listener made with the first build's item.
        	if (key.equals("choose_color")) {
        		if (mainLayout != null && colorPanelAdded){
        			mainLayout.removeView(colorPanel);
        		}
	    		
	    		if (colorPanel == null) {
		    		colorPanel = silkActivity.actionBarElements.addImageItem((Runnable) null);
	    		}
		    	
		    	if (colorButton == null) { 
			    	colorButton = new ImageView(hostActivity);
	        	    colorButton.setImageResource(R.drawable.choose_color);
	        	    colorButton.setAdjustViewBounds(true);
		        	RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		        	lpv.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		        	colorButton.setLayoutParams(lpv);
		        	colorButton.setClickable(true);
		        	colorButton.setOnClickListener(new TrackClickListener(this, item));
		    	}	
		    	
		    	if (colorSwatch == null) { 
	        	colorSwatch = (ImageView) colorPanel.findViewById(R.id.image);
	        	colorSwatch.setColorFilter(new LightingColorFilter(0, silks.getState().getColor2()));
		    	colorPanel.addView(colorButton);
		    	}

		    	menuViews.put(key, colorPanel);
		    	String brushType = prefs.getString("current_brush", null);
		    	
		    	// A saved brush name sets the brush and decides through updateBrushFromName
		    	// whether colour choice is locked.
		    	if (brushType != null) {
		    		silks.getState().setBrushByName(brushType);
		    		updateBrushFromName(brushType);
		    	}		
		    	
		    	if (mainLayout != null && colorPanelAdded){
        			mainLayout.addView(colorPanel);
        		}
		    	
		    	colorPanelAdded = false;
	        }
        	else {
        		   	
        		if (key.equals("menu_element_icon_arrow")) {
        			silkActivity.actionBarElements.addArrowItem(item.secondValue, item.action, item.enabled);
	        	} else {
    	        	RelativeLayout actionItemView = silkActivity.actionBarElements.addIconItem(item.secondValue, item.action, item.enabled);
    	        	// The undo view is handed to the layer manager's listener, so its visibility
    	        	// can follow the layer history.
    	        	if (key.equals("undo")) {
    	        		silks.renderer.getLayerManager().setListener(new LayoutVisibilityListener(this, actionItemView));
    	        	}
    	        	// Replay starts hidden each time the menu is built.
    	        	if (key.equals("play_track_replay")) {
    	        		actionItemView.setVisibility(View.GONE);
    	        	}
    	        	menuViews.put(key, actionItemView);
        		}
        		}
        }
		
		silks.renderer.getLayerManager().scheduleRedraw();
		
		// Only when asked does the default scale button get hidden until the draw view reports a
		// scale change.
		if (updateBrushEffects) {
			setupDefaultScaleMenu();
		}
	}


	protected void setupDefaultScaleMenu() {
		RelativeLayout defaultScaleView = menuViews.get("default_scale");
		if (defaultScaleView != null) {
			defaultScaleView.setVisibility(View.GONE);
			drawView.setOnDefaultScaleSet(new LayoutVisibilityDispatcher(this, defaultScaleView));
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	/**
	 * A 10 ms vertical move kept at its end by fill-after, so it acts as an almost instant shift:
	 * enter moves from value down to 0, exit from 0 down by value.
	 */
	private Animation createSlideAnimation(int value, boolean enter) {
		TranslateAnimation animation;
		if (enter) {
			animation = new TranslateAnimation(0, 0, value, 0);
			animation.setFillBefore(true);
			animation.setFillAfter(true);
			animation.setDuration(10);
		} else {
			animation = new TranslateAnimation(0, 0, 0, value);
			animation.setFillBefore(true);
			animation.setFillAfter(true);
			animation.setDuration(10);
		}
		return animation;
	}

	/**
	 * Rebuilds the drawer items from registry keys, skipping keys that are not registered, and
	 * sets the click listener of the given view.
	 */
	public void setupPopupItems(String[] strings, View view) {
		
		menuItems.clear();
		for (String key: strings) {
	    	ActionItem actionItem = TrackRegistry.tracksByName.get(key);
			
	    	if (actionItem != null) {
			DrawerMenuItem item  = 
					new DrawerMenuItem(context.getString(actionItem.intValue), context.getResources().getDrawable(actionItem.secondValue), actionItem.action);
			// Wallpaper, orientation, promo code and crystals rows are not selectable; crystals is
			// highlighted, and wallpaper and promo code leave the drawer open.
			if (key.equals("set_wallpaper")) {
				item.setSelectable(false);
			}
			
			if (key.equals("change_orientation")) {
				item.setSelectable(false);
			}
			
			if (key.equals("promo_code")) {
				item.setSelectable(false);
			}
			
			if (key.equals("crystals")) {
				item.highlighted = true;
				item.setSelectable(false);
			}
			if (key.equals("set_wallpaper") || key.equals("promo_code")) {
				item.closesDrawer = false;
			}
			menuItems.add(item);
	    	}
		}
		// The drawer's adapter holds menuItems: its rows follow the new items.
		if (drawerList != null) {
			((ActionListAdapter) drawerList.getAdapter()).notifyDataSetChanged();
		}
		view.setOnClickListener(new WillNotDrawClickListener(this));
		this.rootView = view;
	}

	/**
	 * The first call arms a 1500 ms reset and a 3000 ms animation; a second call while armed
	 * restores the default drawing in DRAW mode and cancels the pending reset.
	 */
	final void advanceTipRunner() {
		
		if (exitArmed) {
            handler.post(new ResetFlagTask(this));
            silks.renderer.getLayerManager().scheduleRedraw();
            setMode(SilkMode.DRAW);
            silks.restoreDefault();
            exitArmed = false;
            handler.removeCallbacks(resetRunnable);
        } else {
        	
        	exitArmed = true;
        	
        	handler.postDelayed(resetRunnable = new ResetToDrawRunnable(this), 1500);
        	handler.postDelayed(new StartAnimationRunnable(this), 3000);
        }
    }

	/**
	 * Marks the shared state ATTACHED, sets willNotDraw on the draw view and restarts its drawing;
	 * releaseViews does the reverse.
	 */
	public void onFragmentDetached() {
    	setState(StateOfFragment.ATTACHED);
    	if (drawView != null) {
    		drawView.setWillNotDraw(true);
        	drawViewDirty = false;
        	drawView.startDrawing();
    	}
    }

	@Override
	protected void onAnimationStart() {
		
	}

	protected void openSettings() {
		silkActivity.showFragmentDelayed(silkActivity.intentChooserFragment);
	}
	
	
	/**
	 * Yes goes to CropImageListener and no to EmptyDismissListener.
	 */
	final void confirmSetWallpaper() {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
		.setTitle(hostActivity.getResources().getString(R.string.set_wallpaper)+"?")
		.setMessage(R.string.set_wallpaper_dialog_message)
		.setPositiveButton(android.R.string.yes, new CropImageListener(this))
		.setNegativeButton(android.R.string.no, new EmptyDismissListener(this))
		        .create();
		    
		    dialog.show();
	}

	/**
	 * The two-argument form refreshes the activity's action bar; the one-argument form below
	 * styles the colour button itself.
	 */
	protected void setColorButtonEnabled(boolean pressed, boolean allowed) {
		silkActivity.refreshActionBar(allowed);
	}

	/**
	 * The static billingPlacement starts as INVOLVING_WINDOW.
	 */
	public enum PlaceBillingInApp {
		SLIDE_GOOGLE,
		SLIDE_SAMSUNG,
		INVOLVING_WINDOW, 
		ADVERTISING_IN_GALLERY_GOOGLE,
		ADVERTISING_IN_GALLERY_SAMSUNG,
		USED_BRUSHES_GOOGLE,
		USED_BRUSHES_SAMSUNG
	}
	
	/**
	 * Held in the static fragmentState through setState.
	 */
	public static enum StateOfFragment {
    	ATTACHED,
    	DETACHED
    }
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		 // Only rotations armed by applyOrientation resize the canvas, and only after
		 // setupIntentChooser has run and while rotation is allowed.
		 if (orientationChanging) {
			 orientationChanging = false;
			 int currentRotation = display.getRotation();
			 if (drawerReady && canRotate) {
			 // Java keeps the sign of %: from rotation 1 to 0 the angle is 90, from 0 to 1 it is
			 // -90.
			 silks.resize(display.getWidth(), display.getHeight(), (lastRotation - currentRotation) % 4 * 90, newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
			 drawView.resetScale();
			 lastRotation = currentRotation;
			 if (!startedFromSplash) {
				 setColorButtonEnabled((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE), true);
				 setMenuEnabled(false);
			 }
			 }
		    }
         
		super.onConfigurationChanged(newConfig);
		
		// Outside the splash, an inactive background is re-applied for the new orientation.
		if (!silkActivity.getBackgroundManager().active && !startedFromSplash) {
			silkActivity.getBackgroundManager().applyAsync(true, getActivity().getResources().getConfiguration().orientation, 0);
		}
	}

	/**
	 * Runs on the UI thread, so callers on any thread can use it; hidden keys become GONE.
	 */
	public void setMenuVisible(boolean show, String... keys) {
		int visibility = show ? View.VISIBLE : View.GONE;
		hostActivity.runOnUiThread(new VisibilityForKeysTask(this, keys, visibility));
	}

	protected void setupIntentChooserPlay() {
		
		if (resumeTrack) {
			intentChooser.showTrackChooser(playedTrack);
		} else {
			intentChooser.showShareChooser();
		}
	}
	
	/**
	 * Outside PLAY stops drawing and opens the colour picker with the six most recent colours.
	 */
	final void changeOrientationFromPopup() {
		if (silkMode != SilkMode.PLAY) {
			  // Reads colors entries 0 to 5, so the list must hold at least six colors.
			  int[] colorArray = { silks.getState().colors.get(0), silks.getState().colors.get(1), silks.getState().colors.get(2), silks.getState().colors.get(3), silks.getState().colors.get(4), silks.getState().colors.get(5)};
				drawView.stopDrawing();
				ChoosingPopupWindowFactory.showColorPicker(context, mainLayout, colorArray, new ProgressListener(this), new HideOverlayTask(this));
		}
	}

	/**
	 * The swatch follows the colour unless it is locked; the state colour is set, and a SET_BRUSH
	 * record with the brush priority is added to the history.
	 */
	protected void setColor(int color) {
		if (this.colorSwatch != null && !colorLocked) {
			
			colorSwatch.setColorFilter(new LightingColorFilter(0, color));
		}
		silks.getState().setColor(color);
		silks.getState().color = color;
		silks.controller.recordAction(RecordType.SET_BRUSH, Integer.valueOf(silks.renderer.getBrush().getPriority()));
	}
	
	/**
	 * Moves the colour to the front of the recent list: [A,B,C,D,E,F] with C picked gives
	 * [C,A,B,D,E,F], and a new colour G is inserted at the front, so the list grows by one; a
	 * locked colour changes nothing.
	 */
	protected void selectColor(int color) {
		String brushType = prefs.getString("current_brush", null);
    	
    	if (brushType != null) {
    		updateBrushFromName(brushType);
    	}
		
		if (!colorLocked) {
		if (colorSwatch != null)
			colorSwatch.setColorFilter(new LightingColorFilter(0, color));
		
			silks.getState().setColor(color);
			silks.getState().color = color;
			
			if (silks.getState().colors.contains(color)) {
				int index = silks.getState().colors.indexOf(color);
				// index is an int, so the positional remove is called, not remove by value.
				silks.getState().colors.remove(index);			
			}
			
			silks.getState().colors.add(0, Integer.valueOf(color));
			saveRecentColors();
		}
		
	}

	protected void saveRecentColors() {
		// Writes exactly COLOR_KEYS.length entries, so colors must hold at least that many.
		for(int i=0;i<SilkState.COLOR_KEYS.length;i++) {
			String colorName = SilkState.COLOR_KEYS[i];
			prefsEditor.putInt(colorName, silks.getState().colors.get(i));
		}
		
		prefsEditor.commit();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		drawView.stopDrawing();
	    SoundPlayer.stopAll();
	    ServiceLocator.getInstance().unregister(this);
	    hasIntent = false;
	    
	}

	 @Override
	    public void onResume() {
		 super.onResume();
		 
		 Analytics.getInstance().trackScreen(context.getString(R.string.ga_screen_main_silk_fragment_screen));
		 drawView.startDrawing();
		 ServiceLocator.getInstance().register(this);
		 // resumeEnabled false skips restarting the renderer once and is armed again for the next
		 // resume.
		 if (resumeEnabled) {
             silks.renderer.setRunning(true);
         } else {
         	resumeEnabled = true;
         }
         
		 // A saved texture is applied once and its key removed, except when playback was
		 // requested.
		 if (!playRequested && prefs.getString("restore_texture", null) != null) {
  	    		silkActivity.getBackgroundManager().applyTexture(prefs.getString("restore_texture", null), 
						Boolean.valueOf(true),
						hostActivity.getResources().getConfiguration().orientation);
  	    		prefsEditor.remove("restore_texture").commit();
		 }
	 }
	 
		public static void setState(StateOfFragment state) {
			fragmentState = state;
		}

		@Override
		public void releaseViews() {
			drawView.setWillNotDraw(false);
			setState(StateOfFragment.DETACHED);
		}

		/**
		 * The first end starts the renderer; every end restarts drawing and runs a pending
		 * callback once.
		 */
		@Override
		protected void onAnimationEnd() {
			if (firstLaunch) {
				silks.renderer.setRunning(true);
				firstLaunch = false;
			}
			if (drawView != null) {
				setState(StateOfFragment.ATTACHED);
				drawView.setWillNotDraw(true);
				drawViewDirty = false;
				drawView.startDrawing();
			}
			if (pendingCallback != null) {
				pendingCallback.run();
				pendingCallback = null;
			}
		}

		/**
		 * Syncs the multibrush with the track, switches to PLAY behind a new loading dialog and
		 * loads the file one second later.
		 */
		private void playTrack(TrackEntity trackEntity, boolean updateBrush) {
			multiBrushController.setSelectedElement(silks.getCurrentTracks().silkCount);
			updateSilkCount();
			loadTrackInfo(trackEntity);
			loadingDialog = new LoadingDialog(context);
			loadingDialog.show();
			loadingDialog.setOnDismissListener(new DismissRefreshListener(this));
			pendingPlay = false;
			// A mode change reloads the whole menu; without one the draw and play menus are only
			// refreshed.
			if (switchToDraw(SilkMode.PLAY, false, updateBrush)) {
				scheduleMenuReload(true);
			} else {
				refreshClearUndo();
				refreshPlayedTrackMenu();
				refreshLikeAndPlayIcons();
			}
			FragmentResumeTask callback = new FragmentResumeTask(this);
			String name = trackEntity.file.substring(0, trackEntity.file.lastIndexOf('.'));
			long id = -1L;
			try {
				id = Long.parseLong(name);
			} catch (NumberFormatException e) {
				// names that are not numeric ids keep -1
			}
			// A numeric name such as 1234 loads from tracksDir; a non-numeric name with a local
			// copy loads from offlineTracksDir, and any other from tracksDir. A name of -1 counts
			// as non-numeric.
			File file = id == -1L && InfoAboutTracks.getInstance().hasLocalTrack(name)
					? new File(Meta.offlineTracksDir, trackEntity.file)
					: new File(Meta.tracksDir, trackEntity.file);
			this.handler.postDelayed(new FileLoadTask(this, file, callback), 1000L);
		}

		/**
		 * Only the play_track extra is handled; a nonzero update_params selects that track in PLAY
		 * mode first.
		 */
		public void handleIntent(Intent intent) {
			if (intent.hasExtra("play_track")) {
				setPlayRequested(true);
				TrackEntity trackEntity = (TrackEntity) intent.getSerializableExtra("play_track");
				if (intent.getIntExtra("update_params", 0) != 0) {
					silks.setTrackById(intent.getIntExtra("update_params", 0), SilkMode.PLAY);
				}
				setMenuVisible(true, new String[] {"play_or_pause"});
				if (trackEntity != null) {
					drawMode = false;
					playTrack(trackEntity, false);
					// resumeTrack is set after playTrack returns, so nothing run synchronously
					// inside playTrack sees it.
					resumeTrack = true;
					setSplashCallback(null, new DrawModeSetTask(this));
				}
				// hasIntent is cleared even when no track entity came with the intent.
				hasIntent = false;
			}
		}

		private void refreshLikeAndPlayIcons() {
			updateLikeButton();
			updatePlayPauseIcon();
		}

		private void setPlayRequested(boolean playRequested) {
			this.playRequested = playRequested;
		}

		/**
		 * Refreshes the menu and updates the brush when the mode changes.
		 */
		public boolean setMode(SilkMode mode) {
			return switchToDraw(mode, true, true);
		}

		/**
		 * Returns true only when the mode actually changes; PLAY sets playRequested even when it
		 * was already active.
		 */
		public boolean switchToDraw(SilkMode mode, boolean refresh, boolean updateBrush) {
			boolean changed = true;
			if (mode == SilkMode.PLAY) {
				setPlayRequested(true);
			}
			if (silkMode != mode) {
				silkMode = mode;
				if (mode == SilkMode.PLAY) {
					drawView.resetScale();
				}
				silkPainter.setActive(mode == SilkMode.DRAW);
				// updateBrush is passed as contentShown, so it decides whether the action bar
				// animates in or is hidden.
				setContentShown(updateBrush);
				silks.setMode(mode);
				if (refresh) {
					scheduleMenuReload(updateBrush);
				}
			} else {
				changed = false;
			}
			return changed;
		}
		
		@Override
		public void setContentShown(boolean contentShown) {
	        // Hiding also resets lastAnimTime, so the next show2 posts its rebuild at once.
	        if (contentShown) {
	        	hostActivity.runOnUiThread(new StartAnimationRunnable(this));
	        } else {
	            if (silkActivity.actionBarView != null) {
	            	silkActivity.actionBarView.setVisibility(View.GONE);
	            }
	            
	            lastAnimTime = 0;
	        }
	        
	        int slideMargin = (int) context.getResources().getDimension(R.dimen.color_view_margins);
	        
	        // colorPanel must exist whenever slideButton does; PLAY slides the panel down by the
	        // margin plus its height, for example 8 + 120 = 128 pixels, and locks the drawer, and
	        // DRAW reverses both.
	        if (slideButton != null) {
	        		colorPanelHeight = colorPanel.getMeasuredHeight();
	        	
	        	if (silkMode == SilkMode.PLAY) {
	        		Animation slide = createSlideAnimation(slideOffset, false);
		        	slideButton.startAnimation(slide);		        	
	        		categoryDrawer.lock(); 
	        		
	        		Animation panelSlide = createSlideAnimation(slideMargin + colorPanelHeight, false);
		        	colorPanel.startAnimation(panelSlide);
	        	} else {
	        		Animation slide = createSlideAnimation(slideOffset, true);
		        	slideButton.startAnimation(slide);
		        	categoryDrawer.unlock();
		        	
		        	Animation panelSlide = createSlideAnimation(slideMargin + colorPanelHeight, true);
		            colorPanel.startAnimation(panelSlide);
	        	}	        	
	        }
	        
	    }
	    
	    @Override
	    public void scheduleMenuReload(boolean updateBrushNow) {
			show2(updateBrushNow, true);    
	    }
	    
		/**
		 * updateBrush syncs the multibrush selection and speed with the current tracks;
		 * updateBrushNow posts ModeRestoreRunnable, otherwise the menu is reloaded directly.
		 */
		public void show2(boolean updateBrushNow, boolean updateBrush) {
			if  (updateBrush) {
				multiBrushController.setSelectedElement(silks.getCurrentTracks().silkCount);
				updateSilkCount();
			}
		    if (updateBrushNow) {
				ModeRestoreRunnable run = new ModeRestoreRunnable(this, updateBrush);
				long timeSinceAnim = System.currentTimeMillis() - lastAnimTime;
				// Throttle: 300 ms after the last post it waits 400 ms more, and lastAnimTime
				// becomes the scheduled run time so the next call measures from there.
				if (timeSinceAnim < animDuration2 + 200) {
				    long timeToWait = animDuration2 + 200 - timeSinceAnim;
					handler.postDelayed(run, timeToWait);
					lastAnimTime = timeToWait + System.currentTimeMillis();
				} else {
					handler.post(run);
					lastAnimTime = System.currentTimeMillis();
				}
			} else {
				SilkMode prevMode = silkMode;
				setColorButtonEnabled(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
				updateMoreBrushesIcon();
				silkActivity.actionBarView.post(new ReloadTask(this));
				
				if (prevMode == SilkMode.PLAY) {
					refreshPlayedTrackMenu();
				} else {
					categoryDrawer.unlock();
				}
			}
		      
		    // The draw menu is enabled only for a nonzero speed, and outside PLAY the first recent
		    // colour is applied again, so the list must not be empty.
		    if (silks.controller.speed != 0) {
		     setMenuEnabled(true);
		    } else {
		     setMenuEnabled(false);
		    }
		     
		    if (silkMode != SilkMode.PLAY) {
		     setColor(silks.getState().colors.get(0));
		    }
		    
		}

		/**
		 * Closes the category drawer and, outside PLAY, toggles the navigation drawer; when the
		 * drawer offset is 0 the opening is left to AdapterRefreshTask 50 ms later. It always
		 * returns false.
		 */
		public boolean onBackToggle() {
			if (categoryDrawer != null && categoryDrawer.isOpened())
			categoryDrawer.animateClose();
			
			if ((silkMode != SilkMode.PLAY) && (drawerLayout != null)) {
				
				if (!drawerOpen) {
					if (silkActivity.lastDrawerOffset == 0 ) {
						drawView.setWillNotDraw(false);
						handler.postDelayed(new AdapterRefreshTask(this),50);
					} else {
						drawerLayout.openDrawer(drawerList);
					}
					
					drawerOpen = true;
				}
				else {
					drawerOpen = false;
					drawerLayout.closeDrawer(drawerList);
				}
			}
			return false;
		}

		/**
		 * Landscape goes to portrait and any other value to landscape; orientation is updated
		 * after the request.
		 */
		final void toggleOrientation() { 
			int newOrientation = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			                   ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			                   : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			applyOrientation(newOrientation);
			orientation = newOrientation;
		}
		

		/**
		 * Saves the orientation and arms orientationChanging only when it differs from the current
		 * configuration; the request itself is always made, and flipTop is true for anything but
		 * landscape.
		 */
		protected void applyOrientation(int orientation) {
			boolean orientationChangeNeeded = (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) != (context.getResources().getConfiguration().orientation ==
			                                  Configuration.ORIENTATION_PORTRAIT);
			if (orientationChangeNeeded) {
				this.orientationChanging = true;
				prefsEditor.putInt("orientation", orientation);
				prefsEditor.commit();
			}
			hostActivity.setRequestedOrientation(orientation);
			flipTop = (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		/**
		 * Back handling: it does nothing while backEnabled is false; otherwise it drops the
		 * overlay and dialog, then finishes from the splash, leaves playback, or closes the drawer
		 * or exits.
		 */
		@Override
		public void loadContent() {
			if (backEnabled) {
	        	if (postPlayView != null) {
	        		postPlayView.startAnimation(createFadeAnimation(new RemoveViewRunnable(this), R.anim.alpha_fade_out));
	        	}
	        	if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
	        	loadingDialog = null;
	            if (startedFromSplash) {
	            	hostActivity.finish();
	            } else {	            	
		            if (silkMode == SilkMode.PLAY) {
		            	exitPlayMode();
		            } else {
		            	if (!(categoryDrawer != null && categoryDrawer.isOpened())) {
		            		handleExit();
		            	} else
			            	categoryDrawer.animateClose();

	            	}
	            }
			} 
		}

		@Override
		public void reloadMenu() {
			// The menu state follows the speed as in show2, without touching colours or the
			// multibrush.
			setColorButtonEnabled((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE), false);	
			if (silks.controller.speed != 0) {
				setMenuEnabled(true);
			} else {
				setMenuEnabled(false);
			}
		}

		public void exitApp() {
			colorLocked = false;
			System.gc();
			hostActivity.finish();
		}
		
		private boolean canFastExit() {		
			// Exit is fast when the tracks are unavailable or nothing was drawn; drawTracks must
			// not be null here.
			return (!silks.drawTracks.isAvailable()) || silks.controller.recordedHistory.isEmpty();
		}
		
		private void handleExit() {
			// Offline with fast_exit 0 stores 2, which both switches this exit to the fast path
			// and stops createView from posting FastExitRunnable.
			if (!MiscUtils.isOnline(context) && (prefs.getInt("fast_exit", 0) == 0)) {
            	prefsEditor.putInt("fast_exit",2);
            	prefsEditor.commit();
            	
            }
			
			if (prefs.getInt("fast_exit", 0) == 0  )
	    		exitToMenu();
	    	else 
	    		if (canFastExit()) {
	    			
	    			silks.renderer.getLayerManager().clearHistory();
	    			
	    			exitApp();
	    		} else {
	    		     
	    		     // With unsaved strokes, the canvas, menu and drawer are disabled while the
	    		     // cancel popup asks what to do.
	    		     drawView.setEnabled(false);
	    		     
	    		     for (RelativeLayout view: menuViews.values()) {
	    		    		  view.setClickable(false);
	    			}
	    		         categoryDrawer.lock();
	    			showCancelPopup();	
	    		}
		}

		private void exitToMenu() {
			silkActivity.showSecondaryFragment();
		}
		
		/**
		 * A full-screen focusable popup with yes, no and maybe buttons, shown through a post on
		 * mainLayout.
		 */
		private void showCancelPopup() {
						
	        LayoutInflater layoutInflater
	         = (LayoutInflater)context
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         View popupView = layoutInflater.inflate(R.layout.cancel_dialog, null);  
	               
	        final PopupWindow popupWindow = new PopupWindow(
	          popupView, 
	          ViewGroup.LayoutParams.MATCH_PARENT, 
	          ViewGroup.LayoutParams.MATCH_PARENT);
	 
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());
	        
	        popupWindow.setFocusable(true); 
	        popupWindow.setOnDismissListener(new PopupDismissListener(this));
	        
	        View yesButton = popupView.findViewById(R.id.btnYes);
	        yesButton.setOnClickListener(new ResetClickListener(this));
	        popupView.findViewById(R.id.btnNo).setOnClickListener(new DismissClickListener(this, popupWindow));
	        View btnMaybe = popupView.findViewById(R.id.btnMaybe);
	        btnMaybe.setOnClickListener(new ConfirmClickListener(this));
	        
	        mainLayout.post(new ShowPopupRunnable(this, popupWindow));
		}

		public Bitmap getBitmap() {
			// Renders at the state's bitmap size, not the screen size.
			return silks.renderBitmap(silks.getState().getBitmapWidth(), silks.getState().getBitmapHeight());
		}
		
		public void saveState() {
			// Saves only when strokes were recorded, so an empty canvas leaves the earlier save in
			// place.
			if (silks.controller.recordedHistory.records.size() != 0) {  
				silks.saveDefaultProject();				
				saveStateToPrefs();
	        }
		}
		
		public void saveStateToPrefs() {
			// A fresh editor replaces the shared one before writing.
			prefsEditor = prefs.edit();
        	
       	 if (silks.getCurrentTracks().trackName != null) {
       		 prefsEditor.putBoolean("enable_save_button",true).commit();
       		 Log.d("exception", "-----------ENABLED-------------");
       	 }
          	
            // aboutOneTrack is read only when trackName is set, so both must be non-null
            // together. initAll reads these keys at the next start.
            prefsEditor.putInt("name_document", (silks.getCurrentTracks().trackName != null)?silks.getCurrentTracks().aboutOneTrack.uniqueID:0)
            .putBoolean("updated_document", (silks.getCurrentTracks().trackName != null)?true: false)
            .putString("restore_texture", silkActivity.getBackgroundManager().getSelectedName())
            .commit();
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			// State is saved before the superclass stores the instance state.
			saveState();
			super.onSaveInstanceState(outState);
		}
	
	public void updateBrushFromName(String name) {
		// Names containing fire or ice, or equal to the rainbow brush name, lock the colour:
		// fire_brush locks it, while any name without these keeps it free.
		boolean colorButtonEnabled = (!name.contains("fire") && !name.contains("ice") && !name.equals(BrushType.RAINBOW.getName()));
    	   	
		if (colorButtonEnabled) {
			setColorButtonEnabled(true);
			colorLocked = false;
    	    	} else {
    	    		setColorButtonEnabled(false);
    	    		colorLocked = true;
    	    	}
	}
	
	public void setColorButtonEnabled(boolean enabled) {   
		
		// Needs both the button and the swatch; disabling greys the swatch and makes it show a
		// toast, and enabling makes the swatch non-clickable again.
		if (this.colorButton != null && this.colorSwatch != null) {
		if (enabled) {			
			this.colorButton.setImageResource(R.drawable.choose_color);
			this.colorSwatch.setColorFilter(new LightingColorFilter(0, silks.getState().getColor2()));
			this.colorSwatch.setClickable(false);
			this.colorButton.setClickable(true);
		} else {
			this.colorButton.setImageResource(R.drawable.cant_choose_color);
			this.colorSwatch.setColorFilter(new LightingColorFilter(0, Color.DKGRAY));
			this.colorButton.setClickable(false);
			this.colorSwatch.setOnClickListener(new ColorToastClickListener(this));
		} 
		}
    }
	
	/**
	 * Each call loads a new animation into the shared fadeAnimation field;
	 * RunAfterAnimationListener runs the callback, which may be null, when it ends.
	 */
	public Animation createFadeAnimation(Runnable callback, int index) {

        fadeAnimation = AnimationUtils.loadAnimation(this.silkActivity, index);
    	fadeAnimation.setAnimationListener(new RunAfterAnimationListener(this, callback));
    	return fadeAnimation;
    }


}
