/*
 * Builds and shows full-screen popups and keeps a short list of tracks in preferences. The buy
 * popup lives in the static popup field, where ShowPopupTask shows it and
 * DismissPopupClickListener and closePopup dismiss it; popupState records "open" or "closed" for
 * it. Greeting popups keep their PopupWindow local, so only their own listeners close them. Each
 * popup is shown by posting to its anchor view rather than within the call.
 */
package com.telvirio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvano.R;
import com.dalbefen.viewelements.GifMovieView;

import java.util.ArrayList;
import java.util.Arrays;

public class PopupHelper {
	
	/**
	 * Set to "open" by showBuyPopup and to "closed" by closePopup; dismissing through a popup's
	 * own listeners leaves it unchanged.
	 */
	public static String popupState = "closed"; 
	
	// keeps at most five tracks in the comma separated "track_path" preference
	public static boolean addTrack(SharedPreferences prefs, String track) {
		String tracksString = prefs.getString("track_path", null);
		ArrayList<String> tracks = null;
		if (tracksString == null) {
			tracks = new ArrayList<String>();
		} else {
			// String.split drops trailing empty strings, so the stored form "a,b," reads back as
			// the two entries a and b.
			tracks = new ArrayList(
					Arrays.asList(tracksString.split(",")));
		}
		// The limit is checked before adding: with four stored, a fifth is still written; with
		// five, false is returned and nothing is stored.
		if (tracks.size() < 5) {
			// A track already in the list writes nothing yet still returns true. A new one, such
			// as c after "a,b,", rewrites the preference as "a,b,c,".
			if (!tracks.contains(track)) {
				tracks.add(track);
				StringBuilder builder = new StringBuilder();
				for (String str : tracks) {
					builder.append(str).append(",");
				}
				prefs.edit().putString("track_path", builder.toString()).commit();
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Full-screen greeting popup; tapping anywhere or the dismiss view runs action first (when one
	 * is given), then dismisses.
	 */
	public static void showGreetingPopup(final Context context, String text, String text2, int srcImageId, final View uiAnchor, final Runnable action) {
		LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	View popupView = layoutInflater.inflate(R.layout.greeting_popup, null);
	final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
	popup.setBackgroundDrawable(new BitmapDrawable());
	popup.setFocusable(true);	
	((TextView) popupView.findViewById(R.id.ad_text)).setText(text);
	((TextView) popupView.findViewById(R.id.ad_text2)).setText(text2);
	((ImageView) popupView.findViewById(R.id.image)).setImageResource(srcImageId);
	popupView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (action != null) action.run();
            popup.dismiss();
        }
    });
	popupView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (action != null) action.run();
            popup.dismiss();
        }
    });
	// Showing is deferred to the anchor's message queue instead of happening inside this call.
	uiAnchor.post(new Runnable() {
        @Override
        public void run() {
            popup.showAtLocation(uiAnchor, Gravity.BOTTOM, 0, 0);
        }
    });
	}
	
	/**
	 * Holds only the latest buy popup; each showBuyPopup call replaces it, and listeners that read
	 * it at click time act on the replacement.
	 */
	static PopupWindow popup = null;
	
	public static PopupWindow getPopup() {
		return popup;
	}
	
	public static void closePopup() {
		popupState = "closed";
		if (popup != null) {
			popup.dismiss();
		}
	}
	
	public static void showBuyPopup(Activity activity, View uiAnchor) {
		popupState = "open";
		LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView;
		// Portrait and landscape use separate layouts; in landscape the GIF view is also set to
		// rotate.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			popupView = layoutInflater.inflate(R.layout.buy_multi_brush_popup_portrait, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.buy_multi_brush_popup_landscape, null);
		}
		popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);	
		((GifMovieView) popupView.findViewById(R.id.gif_image)).setScaled(true);
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((GifMovieView) popupView.findViewById(R.id.gif_image)).setRotate(true);
		}
		// The GIF is decoded by GifDecodeTask on a new thread and set on the UI thread later, so
		// the popup can appear before its animation does.
		new Thread(new GifDecodeTask(activity, popupView)).start();
		((Button) popupView.findViewById(R.id.buy_button)).setText(R.string.produce);
		popupView.findViewById(R.id.buy_button).setBackgroundResource(R.drawable.green_button);
		((TextView) popupView.findViewById(R.id.ad_text)).setText(R.string.buy_multi_brush_title_for_lw);
		// One listener serves both the background and the buy button, so either tap just dismisses
		// the stored popup.
		DismissPopupClickListener dismissClickListener = new DismissPopupClickListener();
		
		popupView.setOnClickListener(dismissClickListener);
		popupView.findViewById(R.id.buy_button).setOnClickListener(dismissClickListener);
		// ShowPopupTask reads the static popup when it runs, so it shows whichever buy popup was
		// stored last by then.
		uiAnchor.post(new ShowPopupTask(uiAnchor));
	}
	
	public static void showMultiBrushGreeting(Activity activity, View uiAnchor) {
		LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.multi_brush_greeting_popup, null);
		// This popup is not stored in the static field, so closePopup and popupState never reach
		// it.
		PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);	
		
		popupView.setOnClickListener(new PopupDismissListener(popup));
		popupView.findViewById(R.id.dismiss).setOnClickListener(new PopupCloseListener(popup));
		uiAnchor.post(new PopupShowRunnable(popup, uiAnchor));
	}
	
}
