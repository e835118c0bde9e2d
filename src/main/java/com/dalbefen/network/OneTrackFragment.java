/*
 * Shows the page for one track: its cover image, rating and like state, the brushes it uses, and a
 * download or play button. The page is filled either from a local AboutOneTrack through setTrack
 * and bindTrackView, or from a NetworkRecord through setTrackInfo and startLoadingTrack, which
 * shows a loading dialog and asks NetworkManipulator for the track info. Like clicks go through
 * listener and callback classes that write userVote and localRating back, and saveTrackVote copies
 * these into InfoAboutTracks and the track. Playing checks for the track file, downloads it when
 * it is missing, then hands off to PlayTrackRunnable.
 */
package com.dalbefen.network;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.IntentChooserCustomManipulator;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.RatingPrefs;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;
import com.dalbefen.viewelements.LoadingDialog;

import java.io.File;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class OneTrackFragment extends BaseFragment {
	/**
	 * Track page inflated without a parent and added into trackContainer by bindTrackImage; most
	 * views of the page are looked up in it.
	 */
	View trackView;

	String customTitle;
	/**
	 * True after setTrackInfo and false after setTrack; createView uses it to choose between
	 * loading from the server and binding the local track.
	 */
	public boolean fromTrackInfo;
	NetworkManipulator networkManipulator;
	ProgressBar progressBar;
	LoadingDialog loadingDialog;
	NetworkRecord trackInfo;
	public AboutOneTrack track;
	String title = "";
	ImageView trackImage;
	private EffectManipulator effectManipulator;
	private LinearLayout trackContainer;
	IntentChooserCustomManipulator chooserManipulator;
	private View rootView;
	/**
	 * Vote state of the page, where 0 means not voted and 1 means liked, as the like listeners
	 * read it; resetDownloadState sets both to 0 before each server load.
	 */
	protected int localRating;
	protected int userVote;
	private LinearListView brushesList;
	/**
	 * Server id of the track; playTrack takes the file from Meta.offlineTracksDir when it is 0.
	 */
	int trackId;
	/**
	 * Brush keys used by the track; loadBrushes does nothing while this is null.
	 */
	String[] brushNames;
	/**
	 * Background name taken from the server; TrackDownloadCallback treats null or "0" as no
	 * background.
	 */
	String background;
	NetworkManipulator.CodeError lastError = NetworkManipulator.CodeError.NETWORK_NOT_AVAILABLE;
	public boolean backPressedOnce = false;
	public boolean exitPending = false;
	boolean configChanged = false;
	public boolean registeredForUpdates = false;
	protected boolean needsRefresh;
	protected boolean downloaded;
	/**
	 * Set in onPause and cleared in onResume; onConfigurationChanged does not set the track again
	 * while this is true.
	 */
	private boolean paused = false;

	@Override
	public void attach(SilkFreeActivity activity, Handler handler) {
		super.attach(activity, handler);
		// The network manipulator, the main fragment's effects and the flipper that loadContent
		// starts are all wired up here, before any view exists.
		networkManipulator = NetworkManipulator.getInstance();
		effectManipulator = activity.mainFragment.effects;
		loader = new ToggleFlipper(activity, handler, this);
		// The image loader is a process-wide singleton, so it is configured only on the first
		// attach, with four threads and an LRU memory cache.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			// maxMemory() is in bytes, as the cache counts them, and the cache gets one eighth of
			// it. For example, a 64 MB heap gives an 8 MB cache.
			int memClass = (int) (Runtime.getRuntime().maxMemory());
			final int cacheSize = memClass/8;
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPoolSize(4).threadPriority(4).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(cacheSize)).build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(loaderConfig);
		}
	}

	private int orientation;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// trackView gets a null parent, so it appears on screen only once bindTrackImage adds it
		// to trackContainer.
		rootView = inflater.inflate(Layouts.open_one_track_fragment, container, false);
		trackContainer = (LinearLayout) rootView.findViewById(Ids.main_one_track_layout);
		trackView = inflater.inflate(Layouts.one_track, null);

		chooserManipulator = new IntentChooserCustomManipulator(hostActivity,
				rootView, PreferenceManager.getDefaultSharedPreferences(context));

		orientation = getResources().getConfiguration().orientation;

		// A record set by setTrackInfo is fetched from the server; otherwise the local track set
		// by setTrack is bound, which needs track to be non-null.
		if (fromTrackInfo) {
			startLoadingTrack();
		} else {
			bindTrackView();
		}
		return rootView;
	}

	/**
	 * Splits the path at its last '/': "a/b/42" gives the parent "a/b" and the id "42". A path
	 * without '/' makes substring(0, -1) throw, and TrackInfoFromArgs throws NumberFormatException
	 * for a last segment that is not a number.
	 */
	public void loadTrackFromPath(String path) {
		String parentDir = path.substring(0, path.lastIndexOf('/'));
		String id = path.substring(path.lastIndexOf('/') + 1, path.length());
		setTrackInfo(new TrackInfoFromArgs(this, id, parentDir));
	}

	/**
	 * Replaces whatever trackContainer holds with trackView and hides the brush section until
	 * loadBrushes fills it.
	 */
	private void bindTrackImage() {
		trackImage = (ImageView) trackView.findViewById(Ids.image_track);
		trackContainer.removeAllViews();
		trackContainer.addView(trackView);
		trackView.findViewById(Ids.used_brushes).setVisibility(View.INVISIBLE);
		trackView.findViewById(Ids.brushes_of_track).setVisibility(View.INVISIBLE);
	}

	/**
	 * Each call adds one more ButtonRowLayoutListener, and bindTrackView calls it on every bind.
	 */
	final void layoutButtons() {
		attachButtonRowListener();
	}

	private void attachButtonRowListener() {
		View button = trackView.findViewById(Ids.buy_play_button_layout);
		ViewGroup lineAbove = (ViewGroup) trackView.findViewById(Ids.this_line_button_layout);
		ViewGroup lineBelow = (ViewGroup) trackView.findViewById(Ids.next_line_button_layout);
		
		// after layout, the button moves to the next row if it overlaps the buttons layout
		button.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonRowLayoutListener(this, lineAbove, button, lineBelow));
	}

	/**
	 * Binds the local track: ImagePreviewLoader loads the cover 500 ms later, the heart reflects
	 * the track's stored userVote, and the download button becomes a play button.
	 */
	public void bindTrackView() {
		bindTrackImage();
		
		ImageView trackImage = (ImageView) trackView.findViewById(Ids.image_track);
		trackImage.postDelayed(new ImagePreviewLoader(this, trackImage), 500);
		
		// A rating of 12 shows "12", and a rating of 0 shows an empty label.
		if (track.rating != 0) {
			((TextView) trackView.findViewById(Ids.text)).setText("" + track.rating);
		} else {
			((TextView) trackView.findViewById(Ids.text)).setText("");
		}
		trackView.findViewById(Ids.used_brushes).setVisibility(View.GONE);
		trackView.findViewById(Ids.brushes_of_track).setVisibility(View.INVISIBLE);
		if (1 == track.userVote) {
			((ImageView) rootView.findViewById(Ids.like_image))
					.setImageResource(DrawableResources.heart_set_like);
		} else {
			((ImageView) rootView.findViewById(Ids.like_image))
					.setImageResource(DrawableResources.heart_for_like);
		}
		// The heart gets ErrorToastListener until a server load ends; handleLoadError and
		// applyVote later install the like listeners.
		rootView.findViewById(Ids.like_image).setOnClickListener(new ErrorToastListener(this));
		trackView.findViewById(Ids.share_image).setOnClickListener(new ActionClickListener(this));
		showPlayButton();

		ViewTreeObserver trackObserver = trackImage.getViewTreeObserver();
		// A listener added to a ViewTreeObserver that is no longer alive makes Android throw
		// IllegalStateException, so the listener is added only while the observer is alive.
		if (trackObserver.isAlive()) {
			trackObserver.addOnGlobalLayoutListener(new TrackMaskLayoutListener(this, trackImage));
		}

		layoutButtons();
	}

	public void setTrack(AboutOneTrack track) {
		// A null track sends the user back to the search fragment with an error toast and leaves
		// the current fields unchanged.
		if (track == null) {
			silkActivity.showFragment(silkActivity.searchFragment);
			Toast.makeText(context, StringResources.error_message, Toast.LENGTH_SHORT).show();
		} else {
			this.track = track;
			trackId = track.nid;
			title = track.realNameTrack;
			// Clearing the flag makes the next createView bind this local track instead of loading
			// from the server.
			fromTrackInfo = false;
		}
	}

	/**
	 * Hides the track layout behind a cancelable loading dialog while the server load runs, and a
	 * cancel goes to DownloadCancelListener. setupDownloadButton runs as soon as the request is
	 * sent, not when the answer arrives.
	 */
	public void startLoadingTrack() {
		bindTrackImage();

		trackView.findViewById(Ids.track_layout).setVisibility(View.INVISIBLE);
		loadingDialog = new LoadingDialog(context, (RelativeLayout)rootView.findViewById(Ids.top_layout));
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new DownloadCancelListener(this));
		loadingDialog.setOnDismissListener(new DialogDismissListener(networkManipulator, loadingDialog));
		loadingDialog.show();
		// trackInfo must have been set by setTrackInfo first, or this line throws
		// NullPointerException.
		loadTrackFromServer(trackInfo.id);
		setupDownloadButton();
	}

	/**
	 * Loads the track set through setTrackInfo into the page when it already shows. A page
	 * without a view loads it in createView once it is shown.
	 */
	public void showTrackPage() {
		if (getView() != null) {
			startLoadingTrack();
		}
	}

	public void setTrackInfo(NetworkRecord trackInfo) {
		title = trackInfo.title;
		this.trackInfo = trackInfo;
		trackId = trackInfo.id;
		// The local copy is looked up by id and is null for a track not stored yet; several later
		// steps check for that null.
		track = InfoAboutTracks.getInstance().getTrackByNid(trackId);
		fromTrackInfo = true;
	}

	/**
	 * Clears what a previous server load filled in, so brushes, background and votes from the last
	 * track do not carry over.
	 */
	public void resetDownloadState() {
		background = null;
		brushNames = null;
		userVote = 0;
		localRating = 0;
		trackView.findViewById(Ids.spen_used).setVisibility(View.GONE);
	}

	/**
	 * A track already stored locally gets the play button; any other track gets the red download
	 * button with the diamond icon, and its click goes to DownloadClickListener.
	 */
	private void setupDownloadButton() {
		if (InfoAboutTracks.getInstance().containsNid(trackId))
			showPlayButton();
		else {
			trackView.findViewById(Ids.download_track).setBackgroundResource(DrawableResources.red_button);
			((ImageView)trackView.findViewById(Ids.compound_image_top)).setImageResource(DrawableResources.diamond);
			trackView.findViewById(Ids.download_track).setOnClickListener(new DownloadClickListener(this));
		}
	}

	private void loadTrackFromServer(int id) {
		// NetworkManipulator draws its dialog into this fragment's top layout, so that layout is
		// handed over before the request is sent.
		networkManipulator.dialogLayout = (RelativeLayout)rootView.findViewById(Ids.top_layout);

		configChanged = false;
		resetDownloadState();

		// TrackInfoHandler receives the answer for this id.
		networkManipulator.loadTrackInfo(id, new TrackInfoHandler(this, id));
	}

	/**
	 * Runs when the track info request fails: the page falls back to the local track and keeps the
	 * error in lastError. bindTrackView reads track.rating, so track must be non-null here.
	 */
	void handleLoadError(NetworkManipulator.CodeError codeError)
	{
		lastError = codeError;
		loadingDialog.dismissLoader();
		trackView.findViewById(Ids.track_layout).setVisibility(View.VISIBLE);

		bindTrackView();

		// The stored vote is taken first: saving first would store the zeros the load reset.
		updateLikeViews();
		saveTrackVote();
		// Replaces the ErrorToastListener that bindTrackView set, so the heart can still send a
		// like.
		trackView.findViewById(Ids.like_image).setOnClickListener(new LikeClickListener(this));
	}

	/**
	 * Takes the vote and rating from the server, stores them locally and redraws. For example,
	 * vote 1 with rating 7 gives a filled heart and the label "7".
	 */
	public void applyVote(int vote, int rating) {
		userVote = vote;
		localRating = rating;
		// Saving first sets track.rating equal to localRating, so updateLikeViews keeps the server
		// values instead of the older stored ones.
		saveTrackVote();
		updateLikeViews();
		trackView.findViewById(Ids.like_image).setOnClickListener(new LikeOnceClickListener(this));
	}

	/**
	 * Downloads the track again when the server record's timestamp is newer than the stored
	 * dataUpdate, and TrackDownloadCallback then sets dataUpdate to the current time. Nothing
	 * happens for a track that is not stored locally, and trackInfo must be set.
	 */
	final void refreshTrackIfOutdated() {
		if (null != track && trackInfo.timestamp > track.dataUpdate) {
			networkManipulator.downloadTrack(trackInfo.id, trackInfo.url, false, new TrackDownloadCallback(this));
		}
	}

	final void promptLogin() {
		// The popup shows only while online and only until HidePopupRunnable sets the
		// hidden-after-liking flag; ShowPopupRunnable and HidePopupRunnable are passed as its two
		// actions.
		if (MiscUtils.isOnline(context) && !RatingPrefs.getInstance().isHiddenAfterLiking()) {
			ChoosingPopupWindowFactory.showRatingPopup(context, rootView,
					new ShowPopupRunnable(this),
					new HidePopupRunnable(this));
		}
	}

	public void updateLikeViews() {
		// The stored track wins when its rating is higher: after a reset, with localRating 0 and
		// track.rating 5, the page takes the stored vote and shows 5.
		if (null != track && track.rating > localRating) {
			userVote = track.userVote;
			localRating = track.rating;
		}
		// The heart is empty only for vote 0, and the label is blank only for rating 0.
		if (userVote == 0) {
			((ImageView) trackView.findViewById(Ids.like_image))
					.setImageResource(DrawableResources.heart_for_like);
		} else {
			((ImageView) trackView.findViewById(Ids.like_image))
					.setImageResource(DrawableResources.heart_set_like);
		}
		if (localRating != 0) {
			((TextView) trackView.findViewById(Ids.text)).setText(""
					+ localRating);
		} else {
			((TextView) trackView.findViewById(Ids.text)).setText("");
		}
	}

	public void saveTrackVote() {
		// Writes userVote and localRating to InfoAboutTracks, saves them and copies them into
		// track so that later reads agree; nothing happens when track is null.
		if (track != null) {
			InfoAboutTracks.getInstance().setTrackRating(track.nid, userVote,
					localRating);
			InfoAboutTracks.getInstance().saveTracks();
			track.userVote = userVote;
			track.rating = localRating;
		}
	}

	/**
	 * Builds the brush list from brushNames. Each name is matched by key, ignoring case, against
	 * free and paid brushes, and the matching effect sets go into a TreeSet ordered by
	 * EffectSetComparator, which keeps only one of any sets that compare equal. Nothing happens
	 * while brushNames is null.
	 */
	final void loadBrushes() {
		if (brushNames != null) {
			if (effectManipulator == null) {
				// effectManipulator normally comes from the main fragment in attach; when that was
				// null, one is built here from the default preferences.
				effectManipulator = new EffectManipulator(PreferenceManager.getDefaultSharedPreferences(silkActivity));
			}
			brushesList = (LinearListView) trackView
					.findViewById(Ids.brushes_of_track);
			Brush[] bushesFree = effectManipulator.getFreeBrushes();
			Brush[] bushesNotFree = effectManipulator.getNotFreeBrushes();
			
			// All free brushes are cleared first, so only the brushes this track uses end up
			// stopped.
			for (Brush brush : bushesFree)
				brush.setStopped(false);
			
			TreeSet<EffectSet> brushesSet = new TreeSet<EffectSet>(new EffectSetComparator(this));
			
			for (String brush : brushNames) {
				// The NONE brush name adds NONE_BRUSH and skips the lookups.
				if (!brush.equalsIgnoreCase(BrushType.NONE.getName())) {
					for (Brush b : bushesFree) {
						if (b.getKey().equalsIgnoreCase(brush)) {
							b.setStopped(true);
							brushesSet.add(b.getEffectSet());
							break;
						}
					}
					// Both loops run for each name, so a key found in both arrays adds both sets,
					// and a name that matches neither adds nothing.
					for (Brush b: bushesNotFree) {
						if(b.getKey().equalsIgnoreCase(brush)) {
							brushesSet.add(b.getEffectSet());
							break;
						}
					}
				}
				else
					brushesSet.add(EffectSet.NONE_BRUSH);
			}
			
			brushesList.setAdapter(new BrushSetAdapter(brushesSet, context, hostActivity, effectManipulator));
			trackView.findViewById(Ids.used_brushes).setVisibility(View.VISIBLE);
			trackView.findViewById(Ids.brushes_of_track).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void disableLoadAnimation() {
		// Marks the menu as shown and installs TouchResetListener, whose next finger-down calls
		// loadContent.
		showingMenu = true;
		touchListener = new TouchResetListener(this);
	}

	@Override
	public void loadContent() {
		exitPending = false;
		// With a deep link pending, a call without backPressedOnce finishes the activity, and a
		// call after a back press clears the flag and restarts the loader. With no deep link, the
		// loader starts and the search fragment refreshes its selected track.
		if (silkActivity.deepLinkPending) {
			if (this.backPressedOnce) {
				backPressedOnce = false;
				loader.start();
			} else {
				silkActivity.finish();
			}
		} else {
			loader.start();
			silkActivity.searchFragment.refreshSelectedTrack();
		}
	}

	@Override
	protected void registerMenuElements() {
		super.registerMenuElements();
		// Registers the title bar item under "title_text" with the current title and a left-arrow
		// icon. The title comes from setTrack or setTrackInfo, so one of them must run first for
		// the item to show the track name.
		TrackRegistry.tracksByName.put("title_text",
				new ActionItem(title, DrawableResources.left_arrow, null, true));
	}
	
	/**
	 * Turns the download button into a play button with a glass background, a play icon, a
	 * left-aligned label and a PlayClickListener.
	 */
	public void showPlayButton() {
		this.trackView.findViewById(Ids.download_track).setBackgroundResource(DrawableResources.glass_button);
		((ImageView)this.trackView.findViewById(Ids.compound_image)).setImageResource(DrawableResources.play_track);
		TextView label = (TextView)this.trackView.findViewById(Ids.cost_label_diamond);
		label.setText(this.context.getString(StringResources.play_track_into_gallery));
		label.setGravity(Gravity.LEFT);
		this.trackView.findViewById(Ids.download_track).setOnClickListener(new PlayClickListener(this));
	}

	/**
	 * Records a view, then plays the file named nameTrackOnSdCard plus ".silk", so "song" gives
	 * "song.silk". The file is taken from Meta.tracksDir, or from Meta.offlineTracksDir when
	 * trackId is 0.
	 */
	public void playTrack() {
		recordView();
		Analytics.getInstance().trackAction(getString(StringResources.ga_action_played_track));
		String fileString = track.nameTrackOnSdCard
				+ ".silk";
		// PlayTrackRunnable runs at once when the file exists, or later when PlayDownloadCallback
		// reports the downloaded file ready.
		Runnable playHandler = new PlayTrackRunnable(this, fileString);
		File file = new File(trackId != 0 ? Meta.tracksDir
				: Meta.offlineTracksDir, fileString);
		if (!file.exists()) {
			// A missing file is downloaded only for a server track while online; otherwise a toast
			// is shown.
			if (track.nid != 0 && MiscUtils.isOnline(getActivity()))
				this.networkManipulator.downloadTrack(track.nid, null, false, new PlayDownloadCallback(this, playHandler));
			else
				Toast.makeText(getActivity(), StringResources.error_message, Toast.LENGTH_SHORT).show();
		} else
			playHandler.run();
	}

	private void recordView() {
		// Online, the view goes to the server as a one-entry object, so trackId 42 sends {"42":1}.
		// Offline, the local views count goes up by one and is saved.
		if (MiscUtils.isOnline(getActivity())) {
			try {
				networkManipulator.addViews(new JSONObject().put(Integer.toString(trackId), 1), new ViewCountCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			track.views++;
			InfoAboutTracks.getInstance().saveTracks();
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// While the flag is set, onConfigurationChanged leaves the track fields alone.
		paused = true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// After a configuration change the page is set up again: online, the server record is set
		// again and the listed brushes are cleared; offline, the local track is set again. Neither
		// happens while paused.
		if (progressBar != null) {
			progressBar.setAnimation(null);
			progressBar.setVisibility(View.GONE);
		}
		// configChanged stays true until the next loadTrackFromServer clears it.
		configChanged = true;
		super.onConfigurationChanged(newConfig);
		if (trackInfo != null || track != null) {
			if (MiscUtils.isOnline(getActivity())) {
				if (trackInfo != null) {
					if (brushesList != null)
						brushesList.removeAllViews();
					if (!paused)
						setTrackInfo(trackInfo);
				}
			}
			else if (track != null && !paused)
				setTrack(track);
		}
		// Offline with no local track, the fragment unregisters from ServiceLocator updates and
		// clears the flag.
		if (!MiscUtils.isOnline(getActivity()) && track == null && registeredForUpdates) {
			ServiceLocator.getInstance().unregister(this);
			registeredForUpdates = false;
		}
		if (progressBar != null) {
			progressBar.setAnimation(null);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume clears the paused flag, hides the progress bar, registers with
		// ServiceLocator and reports the screen to analytics.
		paused = false;
		if (progressBar != null) {
			progressBar.setAnimation(null);
			progressBar.setVisibility(View.GONE);
		}
		ServiceLocator.getInstance().register(this);
		Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_gallery_one_track_fragment_screen));
	}
}
