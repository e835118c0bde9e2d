package com.dalbefen.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.dalbefen.DrawableResources;
import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.silkelements.SilkCanvasController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the fixed catalogue of twelve backgrounds, the purchased names kept in prefs, and applies
 * one either as a tiled texture or as a bitmap on the renderer of elements.
 */
public class BackgroundManager {

	public final String namePrefix = "bg";
	final String prefKey = "bg_pref";
	/**
	 * Static, so it is shared by every instance; BackgroundLoader draws it back when no named
	 * background was last selected.
	 */
	static Bitmap cachedBitmap;
	public SilkCanvasController elements;
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor prefsEditor;
	public static String filePrefix = "background_";
	public ArrayList<String> names = new ArrayList<String>();
	public HashMap<String, String> titles = new HashMap<String, String>();
	public HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
	public HashMap<String, Integer> prices = new HashMap<String, Integer>();
	int orientation;
	Context context;
	/**
	 * selected is what is on screen now; lastSelected is what BackgroundLoader restores.
	 */
	String selected, lastSelected;
	public boolean active = false;
	private BitmapDrawable drawable;
	public boolean fitToScreen = false;
	/**
	 * Cleared at the start of every BackgroundLoader restore, then set again only for portrait
	 * with rotation 2.
	 */
	boolean pendingRotation = false;

	/**
	 * Returns HashMap with background names and titles.
	 */
	public HashMap<String, String> getTitles() {
		return titles;
	}

	/**
	 * Sets the fit-to-screen flag.
	 */
	public void setFitToScreen(boolean fitToScreen) {
		this.fitToScreen = fitToScreen;
	}

	/**
	 * Sets context instance.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Sets the active flag.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the active flag.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Stores SilkCanvasController instance.
	 */
	public void setElements(SilkCanvasController elms) {
		elements = elms;
	}

	/**
	 * Returns name of currently applied background (like bg1, bg2 etc), but only if it is one of the known names.
	 */
	public String getSelectedName() {
		// Null when nothing is selected or the selection is not in names, so before populateNames
		// runs this always returns null.
		boolean selectedSaved = false;
		if (selected != null) {
			for (String name : names) {
				if (name.equals(selected)) {
					selectedSaved = true;
					break;
				}
			}
		}
		if (selectedSaved) {
			return selected;
		} else {
			return null;
		}
	}

	/**
	 * Saves name of background to prefs, which means it is purchased and available at GUI.
	 */
	public void saveName(String name) {
		// copy the stored set, the instance returned by prefs must not be modified
		Set<String> set = new HashSet<String>(prefs.getStringSet(prefKey, new HashSet<String>()));
		// A set, so buying the same background twice stores it once.
		set.add(name);
		prefsEditor.putStringSet(prefKey, set);
		prefsEditor.commit();
	}

	/**
	 * Returns all names of purchased (and saved) backgrounds.
	 */
	public ArrayList<String> loadNames() {
		Set<String> set = prefs.getStringSet(prefKey, new HashSet<String>());
		// List order follows the set's iteration order, not purchase order.
		ArrayList<String> names = new ArrayList<String>(set);
		return names;
	}

	/**
	 * Check is background saved in prefs.
	 */
	public boolean isSaved(String name) {
		// Empty prefs or a null name give false.
		boolean available = false;
		for (String n : loadNames()) {
			if (n.equals(name)) {
				available = true;
				break;
			}
		}
		return available;
	}

	/**
	 * Manually creates all backgrounds names (bg1... bg12).
	 */
	public void populateNames() {
		// Runs i = 1..12, giving bg1..bg12; repeated calls add no duplicates. These names are the
		// keys for resourceIds, titles and prices.
		for (int i = 1; i < 13; i++) {
			if (!names.contains("bg" + i)) {
				names.add("bg" + i);
			}
		}
	}

	/**
	 * Manually creates prices for backgrounds.
	 */
	public void populatePrices() {
		// Prices are whole numbers shown next to the diamond icon in BackgroundAdapter; every call
		// overwrites them.
		prices.put("bg1", 50);
		prices.put("bg2", 100);
		prices.put("bg3", 50);
		prices.put("bg4", 50);
		prices.put("bg5", 50);
		prices.put("bg6", 50);
		prices.put("bg7", 50);
		prices.put("bg8", 100);
		prices.put("bg9", 100);
		prices.put("bg10", 100);
		prices.put("bg11", 100);
		prices.put("bg12", 50);
	}

	/**
	 * Populates HashMap with resource ids of background bitmap files.
	 */
	public void populateResourceIds() {
		// Existing entries are kept, so calling this again is harmless.
		if (!resourceIds.containsKey("bg1")) {
			resourceIds.put("bg1", DrawableResources.bg1);
		}
		if (!resourceIds.containsKey("bg2")) {
			resourceIds.put("bg2", DrawableResources.bg2);
		}
		if (!resourceIds.containsKey("bg3")) {
			resourceIds.put("bg3", DrawableResources.bg3);
		}
		if (!resourceIds.containsKey("bg4")) {
			resourceIds.put("bg4", DrawableResources.bg4);
		}
		if (!resourceIds.containsKey("bg5")) {
			resourceIds.put("bg5", DrawableResources.bg5);
		}
		if (!resourceIds.containsKey("bg6")) {
			resourceIds.put("bg6", DrawableResources.bg6);
		}
		if (!resourceIds.containsKey("bg7")) {
			resourceIds.put("bg7", DrawableResources.bg7);
		}
		if (!resourceIds.containsKey("bg8")) {
			resourceIds.put("bg8", DrawableResources.bg8);
		}
		if (!resourceIds.containsKey("bg9")) {
			resourceIds.put("bg9", DrawableResources.bg9);
		}
		if (!resourceIds.containsKey("bg10")) {
			resourceIds.put("bg10", DrawableResources.bg10);
		}
		if (!resourceIds.containsKey("bg11")) {
			resourceIds.put("bg11", DrawableResources.bg11);
		}
		if (!resourceIds.containsKey("bg12")) {
			resourceIds.put("bg12", DrawableResources.bg12);
		}
		// Prices are filled here too, and BackgroundAdapter reads them for unpurchased items.
		populatePrices();
	}

	/**
	 * Populates HashMap with names and text titles of background.
	 */
	public void populateTitles() {
		// context must be set first; titles already loaded are kept.
		if (!titles.containsKey("bg1")) {
			titles.put("bg1", context.getResources().getString(StringResources.bg1));
		}
		if (!titles.containsKey("bg2")) {
			titles.put("bg2", context.getResources().getString(StringResources.bg2));
		}
		if (!titles.containsKey("bg3")) {
			titles.put("bg3", context.getResources().getString(StringResources.bg3));
		}
		if (!titles.containsKey("bg4")) {
			titles.put("bg4", context.getResources().getString(StringResources.bg4));
		}
		if (!titles.containsKey("bg5")) {
			titles.put("bg5", context.getResources().getString(StringResources.bg5));
		}
		if (!titles.containsKey("bg6")) {
			titles.put("bg6", context.getResources().getString(StringResources.bg6));
		}
		if (!titles.containsKey("bg7")) {
			titles.put("bg7", context.getResources().getString(StringResources.bg7));
		}
		if (!titles.containsKey("bg8")) {
			titles.put("bg8", context.getResources().getString(StringResources.bg8));
		}
		if (!titles.containsKey("bg9")) {
			titles.put("bg9", context.getResources().getString(StringResources.bg9));
		}
		if (!titles.containsKey("bg10")) {
			titles.put("bg10", context.getResources().getString(StringResources.bg10));
		}
		if (!titles.containsKey("bg11")) {
			titles.put("bg11", context.getResources().getString(StringResources.bg11));
		}
		if (!titles.containsKey("bg12")) {
			titles.put("bg12", context.getResources().getString(StringResources.bg12));
		}
	}

	/**
	 * Marks background as selected.
	 */
	public void setSelected(String name) {
		this.selected = name;
	}

	/**
	 * Sets prefs and preferences editor instances.
	 */
	public void setPreferences(SharedPreferences preferences, SharedPreferences.Editor editor) {
		this.prefs = preferences;
		this.prefsEditor = editor;
	}

	/**
	 * Remembers the currently selected background as the last selected one.
	 */
	public void commitSelection() {
		lastSelected = selected;
	}

	/**
	 * Loads and sets background to canvas.
	 */
	public void applyTexture(String name, Boolean updateDrawable, int newOrientation) {
		// A bare number gets the prefix, e.g. "3" becomes "bg3"; any name already containing "bg"
		// is used as is.
		if (!name.contains("bg")) {
			name = "bg" + name;
		}
		// Custom images are cleared so the texture is what gets drawn.
		if (elements.renderer.drawLayer != null) {
			elements.renderer.drawLayer.recycle();
		}
		if (elements.renderer.eraseLayer != null) {
			elements.renderer.eraseLayer.recycle();
		}
		// An unknown name leaves the texture and selected unchanged.
		for (String n : names) {
			if (n.equals(name)) {
				Matrix m = new Matrix();
				Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
						resourceIds.get(name));
				// 2 is the value of Configuration.ORIENTATION_LANDSCAPE; rotating by 270 swaps the
				// bitmap's width and height.
				if (newOrientation == 2) {
					m.setRotate(270f);
				}
				elements.renderer.background = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(bm,
						0, 0, bm.getWidth(), bm.getHeight(), m, false));
				elements.renderer.background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				// With REPEAT on both axes the bitmap tiles to fill the whole screen rectangle.
				// SilkState keeps the screen width as its height and the screen height as its
				// width (SilkCanvasController.initialize swaps them), as Renderer's own
				// background bounds read them.
				elements.renderer.background.setBounds(0, 0, elements.getState().getHeight(), elements.getState().getWidth());
				setSelected(name);
			}
		}
		// Records the state that a later restore uses; lastSelected becomes null if the name is
		// not in names.
		if (updateDrawable) {
			orientation = newOrientation;
			lastSelected = getSelectedName();
			if (resourceIds.containsKey(name)) {
				drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(
						context.getResources(), resourceIds.get(name)));
				drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				drawable.setBounds(0, 0, elements.getState().getHeight(), elements.getState().getWidth());
			}
		}
	}

	/**
	 * Load and apply background by name. Rotates background 90 degree when newOrientation is 2.
	 */
	public void applyTextureRotated(String name, int newOrientation) {
		// Unlike applyTexture, this rotates by 90, does not check name against names, and needs
		// drawLayer and eraseLayer to be non-null.
		if (!name.contains("bg")) {
			name = "bg" + name;
		}
		elements.renderer.drawLayer.recycle();
		elements.renderer.eraseLayer.recycle();
		Matrix m = new Matrix();
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				resourceIds.get(name));
		if (newOrientation == 2) {
			m.setRotate(90f);
		}
		elements.renderer.background = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(bm,
				0, 0, bm.getWidth(), bm.getHeight(), m, false));
		elements.renderer.background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		elements.renderer.background.setBounds(0, 0, elements.getState().getHeight(), elements.getState().getWidth());
		setSelected(name);
	}

	/**
	 * Frees lost bitmaps to make room for others.
	 */
	public void releaseDrawables() {
		// Does nothing until elements and its renderer exist; once the renderer exists,
		// drawLayer must be non-null.
		if (elements != null && elements.renderer != null) {
			if (elements.renderer.background != null) {
				elements.renderer.background = null;
			}
			if (elements.renderer.drawLayer.bitmap != null) {
				elements.renderer.drawLayer.bitmap = null;
			}
		}
	}

	/**
	 * Sets all fields to default state.
	 */
	public void reset() {
		// Also clears the static cachedBitmap and the "restore_texture" pref, so afterwards
		// neither a named nor a cached background can be restored. prefs and elements must already
		// be set.
		selected = null;
		drawable = null;
		cachedBitmap = null;
		lastSelected = null;
		prefs.edit().putString("restore_texture", null).commit();
		elements.renderer.background = null;
		if (elements.renderer.drawLayer != null) {
			elements.renderer.drawLayer.recycle();
		}
		if (elements.renderer.eraseLayer != null) {
			elements.renderer.eraseLayer.recycle();
		}
	}

	/**
	 * Removes the applied texture.
	 */
	public void clearDrawable() {
		// Unlike reset, this keeps lastSelected, cachedBitmap and prefs, so applyAsync can still
		// restore.
		selected = null;
		elements.renderer.background = null;
		if (elements.renderer.drawLayer != null) {
			elements.renderer.drawLayer.recycle();
		}
		if (elements.renderer.eraseLayer != null) {
			elements.renderer.eraseLayer.recycle();
		}
	}

	/**
	 * Loads background.
	 */
	public void loadTexture(String path, int inSampleSize, int newOrientation) {
		// reset comes first because it clears cachedBitmap, which is set again below.
		reset();
		orientation = newOrientation;
		elements.renderer.loadLayer(path, inSampleSize, context);
		// Keeps the loaded image in cachedBitmap so BackgroundLoader can redraw it later.
		cachedBitmap = Bitmap.createBitmap(elements.renderer.drawLayer.bitmap, 0, 0,
				elements.renderer.drawLayer.bitmap.getWidth(), elements.renderer.drawLayer.bitmap.getHeight());
	}

	/**
	 * Both renderer images share b2. If allocation fails, the error is only logged and
	 * cachedBitmap stays null from reset.
	 */
	public void applyBitmap(Bitmap b2, int newOrientation) {
		reset();
		try {
			orientation = newOrientation;
			elements.renderer.eraseLayer.bitmap = b2;
			elements.renderer.drawLayer.bitmap = b2;
			cachedBitmap = Bitmap.createBitmap(b2, 0, 0, elements.renderer.drawLayer.bitmap.getWidth(),
					elements.renderer.drawLayer.bitmap.getHeight());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public String getLastSelected() {
		return lastSelected;
	}

	/**
	 * Restores the last background on a new thread after the given delay.
	 */
	public void applyAsync(boolean restoreLast, int newOrientation, int r) {
		// r is the delay in ms, newOrientation becomes the loader's rotation, and restoreLast is
		// used only when there is no lastSelected. Every call starts its own thread.
		new Thread(new BackgroundLoader(this, r, newOrientation, restoreLast)).start();
	}

	/**
	 * Draws the source on a black bitmap of the given size, rotating it when the orientation has changed.
	 */
	public Bitmap fitBitmap(Bitmap source, int width, int height) {

		// Returns null if the target bitmap cannot be allocated; any area the source does not
		// cover stays black.
		Matrix m = new Matrix();
		Bitmap resizedBitmap = null;
		try {

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(resizedBitmap);
			canvas.drawColor(Color.BLACK);

			// When the stored orientation differs from the current configuration, the source is
			// rotated and drawn at the origin; otherwise it is drawn unrotated.
			if (MiscUtils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						m.reset();
						m.setRotate(270f);
						Bitmap rb = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
								source.getHeight(), m, true);
						canvas.drawBitmap(rb, 0, 0, paint);
					} else {
						// Centred: a 720-wide source on a 1080-wide bitmap starts at x = (1080 -
						// 720) / 2 = 180.
						canvas.drawBitmap(source, (width - source.getWidth()) / 2,
								(height - source.getHeight()) / 2, paint);
					}
				} else {
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						m.reset();
						m.setRotate(90f);
						Bitmap rb = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
								source.getHeight(), m, true);
						canvas.drawBitmap(rb, 0, 0, paint);
					} else {
						canvas.drawBitmap(source, (height - source.getHeight()) / 2,
								(width - source.getWidth()) / 2, paint);
					}
				}
			} else {
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						m.reset();
						m.setRotate(270f);
						Bitmap rb = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
								source.getHeight(), m, true);
						canvas.drawBitmap(rb, 0, 0, paint);
					} else {
						canvas.drawBitmap(source, (height - source.getHeight()) / 2,
								(width - source.getWidth()) / 2, paint);
					}
				} else {
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						m.reset();
						m.setRotate(90f);
						Bitmap rb = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
								source.getHeight(), m, true);
						canvas.drawBitmap(rb, 0, 0, paint);
					} else {
						canvas.drawBitmap(source, (width - source.getWidth()) / 2,
								(height - source.getHeight()) / 2, paint);
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return resizedBitmap;
	}
}
