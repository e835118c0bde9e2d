/*
 * Splash screen that replays a recorded track behind a loading label until loading finishes and
 * the user taps to continue. initWithActivity has to run before createView: it builds the
 * SplashScene, picks a random starting background and starts loading it. Each loadBackground sets
 * the image, shows the loading dialog and loads the track asynchronously, and LoadedRunnable hides
 * the dialog again. Unless skipAnimation is set, each scene controller callback moves to the next
 * background until closing is set. onLoadingFinished swaps the dot ticker for the pulsing prompt,
 * and after that a tap or a dialog cancel runs onTapDefault or onTapAlt.
 */
package com.telvirio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvano.R;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.silkelements.SilkCanvasController;
import com.dalbefen.viewelements.LoadingDialog;
import com.dalbefen.viewelements.SilkDrawView;

public class SplashFragment extends BaseFragment
{
    /**
     * ShowDialogRunnable creates this lazily and every background load reuses it; it is null until
     * the first posted show runs.
     */
    protected LoadingDialog dialog;
    protected SharedPreferences.Editor prefsEditor;
    /**
     * Selects the alternate background list, hides the logo and makes ExitRunnable the continue
     * action; initWithActivity reads it, so set it before calling that.
     */
    public boolean useAltTracks;
    /**
     * Either continue action sets this; it stops auto-advance and keeps onPause from stopping the
     * draw view.
     */
    boolean closing;
    /**
     * The DotsRunnable, kept so that onLoadingFinished can remove its pending tick.
     */
    Runnable textTicker;
    /**
     * True only when the first_launch preference had never been written before initWithActivity.
     */
    boolean firstLaunch;
    /**
     * Depends on the build type and is fixed in the constructor.
     */
    private final BackgroundItem[] altBackgrounds;
    /**
     * -1 until initWithActivity picks a random start; after that it always indexes the active
     * list.
     */
    private int backgroundIndex;
    protected Display display;
    BackgroundItem[] defaultBackgrounds;
    /**
     * Display rotation last applied to the scene; onConfigurationChanged measures the change from
     * it.
     */
    protected int rotation;
    /**
     * Current position in the dots array, advanced by DotsRunnable.
     */
    int dotIndex;
    int orientation;
    protected SharedPreferences prefs;
    public Handler handler2;
    /**
     * onLoadingFinished sets this. Before that, taps are ignored and cancelling the dialog
     * finishes the host activity.
     */
    public boolean finished;
    /**
     * When true, createView does not install auto-advance, so the first background stays on
     * screen.
     */
    public boolean skipAnimation;
    public Runnable onTapDefault;
    public Runnable onTapAlt;
    public SilkCanvasController scene;
    public SilkDrawView drawView;
    /**
     * LoadingTextAnimator sets this once the prompt and its pulse are up; DotsRunnable then shows
     * the prompt instead of dots.
     */
    boolean ready;
    /**
     * The endless pulse animator, kept so that releaseViews can cancel it.
     */
    ValueAnimator tapAnimator;
    /**
     * Set after the first configuration change is handled; nothing shown clears it, so later
     * changes do not resize the scene.
     */
    boolean rotationHandled;
    int lastOrientation;
    
    public SplashFragment() {
        // Four default track and image pairs; auto-advance cycles through them in this order.
        this.defaultBackgrounds = new BackgroundItem[] { new BackgroundItem(this, "36159", R.drawable.bg4), new BackgroundItem(this, "28762", R.drawable.bg8), new BackgroundItem(this, "28766", R.drawable.bg9), new BackgroundItem(this, "49029", R.drawable.bg8) };
        // Magic-animals build types get animal tracks with images. Magic-decor build types get
        // tracks with imageRes 0, which clear the background. Any other build gets an empty list.
        if (Meta.buildType != Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS && Meta.buildType != Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS) {
            if (Meta.buildType == Meta.BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR || Meta.buildType == Meta.BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR) {
                this.altBackgrounds = new BackgroundItem[] { new BackgroundItem(this, "575", 0), new BackgroundItem(this, "588", 0), new BackgroundItem(this, "640", 0), new BackgroundItem(this, "2007", 0), new BackgroundItem(this, "2082", 0), new BackgroundItem(this, "116804", 0), new BackgroundItem(this, "116990", 0) };
            }
            else {
                this.altBackgrounds = new BackgroundItem[0];
            }
        }
        else {
            this.altBackgrounds = new BackgroundItem[] { new BackgroundItem(this, "animal_78070", R.drawable.bg12), new BackgroundItem(this, "animal_1446", R.drawable.bg7), new BackgroundItem(this, "animal_1740", R.drawable.bg5), new BackgroundItem(this, "animal_2263", R.drawable.bg10), new BackgroundItem(this, "animal_28766", R.drawable.bg9), new BackgroundItem(this, "animal_33078", R.drawable.bg2), new BackgroundItem(this, "animal_72198", R.drawable.bg4) };
        }
        this.backgroundIndex = -1;
        this.handler2 = new Handler();
        this.finished = false;
        this.dotIndex = 0;
        this.skipAnimation = false;
        this.closing = false;
        // The default action hands over to the drawer; the alternate one shows the wallpapers
        // fragment.
        this.onTapDefault = new ContinueRunnable(this);
        this.onTapAlt = new ExitRunnable(this);
        this.rotationHandled = false;
    }
    
    @Override
    public View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.splash_live_layout, viewGroup, false);
        (this.drawView = (SilkDrawView)inflate.findViewById(R.id.draw_panel)).attach(null, this.scene.renderer);
        if (!this.useAltTracks) {
            final String[] stringArray = this.getResources().getStringArray(R.array.tips_of_the_day);
            if (!this.firstLaunch) {
                final int tipIndex = (int)(Math.random() * stringArray.length);
            }
            ((TextView)inflate.findViewById(R.id.version_name)).setText((CharSequence)("v" + MiscUtils.getAppVersion(this.hostActivity)));
        }
        else {
            inflate.findViewById(R.id.logo_splash).setVisibility(View.GONE);
        }
        // The dots run from one to three; the label starts with one and the first tick comes 500
        // ms later.
        final String[] array = { ".", "..", "..." };
        final String string = this.getString(R.string.loading_splash_text);
        final TextView textView = (TextView)inflate.findViewById(R.id.loading_text);
        textView.setText((CharSequence)(string + array[0]));
        this.textTicker = new DotsRunnable(this, array, textView, string);
        this.handler2.postDelayed(this.textTicker, 500L);
        ((View)inflate.findViewById(R.id.main_layout)).setOnClickListener((View.OnClickListener)new ContinueClickListener(this));
        if (!this.skipAnimation) {
            // Each time the scene controller calls back, AutoAdvanceRunnable loads the next
            // background.
            this.scene.controller.setCallback(new AutoAdvanceRunnable(this));
        }
        return inflate;
    }
    
    @Override
    protected void registerMenuElements() {
    }
    
    @Override
    public void loadContent() {
        this.hostActivity.finish();
    }
    
    /**
     * Wires the fragment to its activity, reads preferences, builds and sizes the scene, and
     * starts loading the first background; it has to come before createView.
     */
    public void initWithActivity(final SilkFreeActivity silkFreeActivity) {
        this.silkActivity = silkFreeActivity;
        this.hostActivity = this.silkActivity;
        this.context = silkFreeActivity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.silkActivity.getApplicationContext());
        this.prefsEditor = this.prefs.edit();
        this.orientation = this.prefs.getInt("orientation", 0);
        this.scene = new SplashScene(this);
        this.display = ((WindowManager)silkFreeActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.rotation = this.display.getRotation();
        // The scene starts at the full display size; the splash passes the activity in both
        // context arguments.
        this.scene.initialize(this.display.getWidth(), this.display.getHeight(), silkFreeActivity, silkFreeActivity);
        this.scene.renderer.getLayerManager().setSupported(false);
        // The splash plays at speed 20; the wallpaper engine's default is 3.
        this.scene.controller.setSpeed(20);
        // The flag is read before it is written false, so it is true only while the key has never
        // been stored.
        this.firstLaunch = this.prefs.getBoolean("first_launch", true);
        this.prefs.edit().putBoolean("first_launch", false).commit();
        this.silkActivity.getBackgroundManager().setElements(this.scene);
        // Picks a random start in [0, length): with the four default items, Math.random() of 0.6
        // gives 2.4, which truncates to index 2.
        this.backgroundIndex = (int)(Math.random() * (this.useAltTracks ? this.altBackgrounds : this.defaultBackgrounds).length);
        this.loadBackground();
    }
    
    final void nextBackground() {
        // Wraps around: with four default items, index 3 goes to 0.
        this.backgroundIndex = (this.backgroundIndex + 1) % (this.useAltTracks ? this.altBackgrounds : this.defaultBackgrounds).length;
        this.loadBackground();
    }
    
    /**
     * Sets the background, restarts the renderer, shows the loading dialog and starts an async
     * load of the track. LoadedRunnable and HideOnUiRunnable are passed to loadAssetAsync as its
     * two callbacks.
     */
    protected void loadBackground() {
        if (this.useAltTracks) {
            // Alternate items with imageRes 0 clear the activity's background instead of setting
            // an image.
            if (this.altBackgrounds[this.backgroundIndex].imageRes != 0) {
                this.scene.setBackground(this.altBackgrounds[this.backgroundIndex].imageRes);
            }
            else {
                this.silkActivity.getBackgroundManager().clearDrawable();
            }
        }
        else {
            this.scene.setBackground(this.defaultBackgrounds[this.backgroundIndex].imageRes);
        }
        this.scene.renderer.setRunning(true);
        // The show is posted through handler2 rather than run inline, so it runs later on that
        // handler's thread.
        this.handler2.post((Runnable)new ShowDialogRunnable(this));
        final LoadedRunnable loadedRunnable = new LoadedRunnable(this);
        final HideOnUiRunnable hideOnUiRunnable = new HideOnUiRunnable(this);
        if (this.useAltTracks) {
            // Magic-animals builds load the portrait variant of alternate tracks: "animal_1446"
            // becomes the asset directory, then "/animal_1446_port".
            this.scene.loadAssetAsync(new StringBuilder().append(Meta.TRACKS_ASSET_DIR).append('/').append(this.altBackgrounds[this.backgroundIndex].trackName).append(Meta.isMagicAnimalsBuild ? "_port" : "").toString(), loadedRunnable, hideOnUiRunnable);
        }
        else {
            this.scene.loadAssetAsync(Meta.TRACKS_ASSET_DIR + "/" + this.defaultBackgrounds[this.backgroundIndex].trackName, loadedRunnable, hideOnUiRunnable);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Once closing, the draw view is not stopped here; ExitRunnable stops it itself and
        // ContinueRunnable leaves it running.
        if (!this.closing) {
            this.drawView.stopDrawing();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.drawView.startDrawing();
    }
    
    @Override
    protected void releaseViews() {
        // The continue prompt's pulse repeats forever, so it ends with the splash's view.
        if (this.tapAnimator != null) {
            this.tapAnimator.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // Only the first configuration change resizes the scene, with the display's new size and
        // the rotation change in degrees.
        if (!this.rotationHandled) {
            final int rotation = this.display.getRotation();
            // Java's remainder keeps the sign of the difference. Rotation 1 to 0 gives (1-0)%4*90
            // = 90, and 0 to 3 gives -270.
            this.scene.resize(this.display.getWidth(), this.display.getHeight(), (this.rotation - rotation) % 4 * 90, configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
            this.lastOrientation = configuration.orientation;
            // The new rotation is stored as the base that the next difference would be measured
            // from.
            this.rotation = rotation;
            super.onConfigurationChanged(configuration);
            this.rotationHandled = true;
        }
    }
    
    /**
     * Called when loading completes. It enables continuing, stops the dots, lets the dialog be
     * dismissed by a touch outside but not by back, and queues the pulsing prompt.
     */
    public void onLoadingFinished() {
        this.finished = true;
        // Removing the pending tick stops the dots before LoadingTextAnimator writes the prompt.
        this.handler2.removeCallbacks(this.textTicker);
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setCancelable(false);
            // CancelLoadingRunnable cancels the dialog; with finished now true,
            // DialogCancelListener then runs the continue action.
            this.dialog.setCancelAction(new CancelLoadingRunnable(this));
        }
        // The prompt is posted, so it is set up on handler2's thread after this method returns.
        this.handler2.post((Runnable)new LoadingTextAnimator(this));
    }
    
    @Override
    public Animation onCreateAnimation(final int n, final boolean b, final int n2) {
        return super.onCreateAnimation(n, b, n2);
    }
}
