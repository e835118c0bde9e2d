/*
 * Base fragment that builds an action bar menu from the shared TrackRegistry map and drives the
 * card-flip and view animations for it. Android's onCreateView and onDestroyView are final here
 * and delegate to createView and releaseViews only while hasView is true; the loader is reset
 * before each new view. reloadMenu clears the registry, lets registerMenuElements refill it, and
 * has buildMenuViews make one layout per key. It then enables or disables the action bar items
 * according to showingMenu. attach must run before any menu or animation call, since those read
 * context, hostActivity, silkActivity and handler.
 */
package com.dalbefen.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.TransitionResources;
import com.dalbefen.fragments.autoflip.FlipperBase;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.TrackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Base fragment with an action bar menu and flip animations.
 */
abstract public class BaseFragment extends Fragment {
	public SilkFreeActivity silkActivity;
	public Handler handler;
	public HashMap<String, RelativeLayout> menuViews;
	public Context context;
	public Activity hostActivity;
	/**
	 * When false, no view is created or released and onCreateView returns null.
	 */
	public boolean hasView = true;
	public boolean visible = true;
	/**
	 * Length of the menu animation in milliseconds; scheduleMenuReload waits this plus 200 after
	 * lastStartTime.
	 */
	protected int animDuration = 500;
	protected long lastStartTime = 0;
	/**
	 * Decides in reloadMenu whether the action bar items are enabled with touchListener or
	 * disabled with the default listener.
	 */
	protected boolean showingMenu;
	protected View.OnTouchListener touchListener;
	protected FlipperBase loader;
	/**
	 * Selects the top-edge flip resources instead of the left-edge ones in flipAnimator.
	 */
	public boolean flipTop;
	
	@Override
	final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (hasView) {
			if (loader != null) {
				loader.reset();
			}
			return createView(inflater, container, savedInstanceState);
		}
		return null;
	}
	
	@Override
	final public void onDestroyView() {
		super.onDestroyView();
		
		if (hasView) {
			releaseViews();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("exception", "onActivityCreated");
		// Takes the host activity only when attach has not already set it and the activity is a
		// SilkFreeActivity.
		if (silkActivity == null && getActivity() instanceof SilkFreeActivity) {
			silkActivity = (SilkFreeActivity) getActivity();
		}
	}
	
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}
	
	protected void releaseViews() {};
	
	public void setHandler(Handler handler_) {
		handler = handler_;
	}
	
	protected void registerMenuElements() {
		// Subclasses override this to register their own items; the base version adds only the
		// arrow item, whose action is a DelegatingRunnable on this fragment.
		TrackRegistry.tracksByName.put("menu_element_icon_arrow", new ActionItem(null, 0, new DelegatingRunnable(this), true));
	}
	
	public void attach(SilkFreeActivity activity, Handler handler_) {
		context = activity;
		hostActivity = activity;
		silkActivity = activity;
		handler = handler_;
	}
	
	protected ArrayList<String> collectMenuKeys() {
		ArrayList<String> elements = new ArrayList<String>();
		Set<String> mappings = TrackRegistry.tracksByName.keySet();
		
		for (String k : mappings) {
			elements.add(k);
		}
		
		return elements;
	}
	
	public void reloadMenu() {
		// The registry is a static map shared by all fragments, so clearing it drops every entry
		// before this fragment registers its own again.
		TrackRegistry.tracksByName.clear();
		registerMenuElements();
		silkActivity.refreshActionBar(true);
		
		if (menuViews != null) {
			menuViews.clear();
		}
		
		// Keys arrive in the order of the registry's key set, and that order sets the order in
		// which the items are added.
		ArrayList<String> elements = collectMenuKeys();
		buildMenuViews(elements.toArray(new String[elements.size()]));
		
		if (showingMenu) {
			silkActivity.actionBarElements.enableItems();
			silkActivity.actionBarElements.setTouchListener(touchListener);
		} else {
			silkActivity.actionBarElements.disableItems();
			silkActivity.actionBarElements.setDefaultTouchListener();
		}
	}

	public void disableLoadAnimation() {
		showingMenu = false;
	}
	
	/**
	 * Each key picks a builder: "title_text" makes a text item from the item's text, the arrow key
	 * makes an arrow item, and every other key makes an icon item from secondValue.
	 */
	protected void buildMenuViews(String[] elements) {
		ActionItem i;
		
		menuViews = new HashMap<String, RelativeLayout>(elements.length);
		for (String key : elements) {
			i = TrackRegistry.tracksByName.get(key);
			RelativeLayout v;
			if (key.equals("title_text")) {
				v = silkActivity.actionBarElements.addTextItem(i.text, i.action, i.enabled);
			} else if (key.equals("menu_element_icon_arrow")) {
				v = silkActivity.actionBarElements.addArrowItem(i.secondValue, i.action, i.enabled);
			} else {
				v = silkActivity.actionBarElements.addIconItem(i.secondValue, i.action, i.enabled);
			}
			menuViews.put(key, v);
		}
	}
	
	public abstract void loadContent();
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation retval;
		
		try {
			retval = AnimationUtils.loadAnimation(context, nextAnim);
			// Wraps the view animation so that the fragment's onAnimationStart and onAnimationEnd
			// hooks fire through FragmentAnimationListener.
			retval.setAnimationListener(new FragmentAnimationListener(this));
		} catch (Resources.NotFoundException | InflateException e) {
			// An animator resource (objectAnimator) is no view animation: the hooks run at once
			// and the manager plays it as an Animator.
			onAnimationStart();
			onAnimationEnd();
			e.printStackTrace();
			retval = null;
		}
		
		return retval;
	}
	
	protected void onAnimationStart() {
	}
	
	protected void onAnimationEnd() {
	}
	
	/**
	 * Showing runs StartAnimationTask on the UI thread; hiding sets the action bar view to GONE at
	 * once, with no animation.
	 */
	public void setContentShown(boolean shown) {
		if (shown) {
			hostActivity.runOnUiThread(new StartAnimationTask(this));
		} else {
			silkActivity.actionBarView.setVisibility(View.GONE);
		}
	}
	
	public void scheduleMenuReload(boolean show) {
		if (show) {
			StopAnimationTask r = new StopAnimationTask(this);
			
			// Wait until the running animation has finished.
			long elapsed = System.currentTimeMillis() - lastStartTime;
			// Example: with animDuration 500 and 300 ms elapsed since lastStartTime, the reload is
			// posted after 400 ms; at 700 ms or more it is posted at once.
			if (elapsed < animDuration + 200) {
				handler.postDelayed(r, animDuration + 200 - elapsed);
			} else {
				handler.post(r);
			}
		} else {
			// Without show, the menu is rebuilt right away on the calling thread.
			reloadMenu();
		}
	}
	
	/**
	 * Loads the card-flip animator for entering or leaving and aims it at the activity's action
	 * bar view, so context and silkActivity must already be set.
	 */
	public AnimatorSet flipAnimator(boolean in) {
		int resId;
		
		if (in) {
			resId = flipTop ? TransitionResources.card_flip_top_in : TransitionResources.card_flip_left_in;
		} else {
			resId = flipTop ? TransitionResources.card_flip_top_out : TransitionResources.card_flip_left_out;
		}
		
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, resId);
		set.setTarget(silkActivity.actionBarView);
		return set;
	}
}
