/*
 * Ties a drawing session together: initialize builds the renderer, its SilkState and the playback
 * controller in a fixed order. Methods such as setMode, resize and saveArtwork dereference these,
 * so initialize must run first. Projects (RecordHistory) load from assets, files or a default
 * directory, either directly or on AsyncTasks whose results are applied only while taskEnabled is
 * true. saveDefaultProject exports the session as "default" and writes default.png, and
 * restoreDefault reads default.png and default.json back and then deletes them; saveArtwork
 * instead produces a zipped .silk file plus a JPEG preview. Separate track pickers are kept for
 * draw and fill modes.
 */
package com.dalbefen.silkelements;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;
import com.dalbefen.TrackPickerState;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.history.RecordHistory;
import com.dalbefen.history.RecordJson;
import com.dalbefen.history.SilkPlaybackController;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.UploadTrackItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class SilkCanvasController {
	public SilkPlaybackController controller;
	public Renderer renderer;
	/**
	 * Built during field initialisation with only this reference; renderer and controller don't
	 * exist yet.
	 */
	public HistoryNavigator history = new HistoryNavigator(this);
	public TrackPickerState drawTracks = new TrackPickerState();
	public TrackPickerState fillTracks = new TrackPickerState();
	protected Context context;
	protected int sampleSize = 1;
	protected int mode = 0;
	/**
	 * When true, initialize fixes state.scale at 1 and skips the controller reset and color load,
	 * and restoreDefault restores nothing.
	 */
	protected boolean paused = false;
	/**
	 * The load tasks apply results only while this is true; loadFileAsync and loadAssetAsync set
	 * it back to true.
	 */
	public boolean taskEnabled = true;
	public Handler handler;
	public boolean autoRestore = true;
	SharedPreferences preferences;
	/**
	 * 0 selects the SilkState constructor that takes no scale.
	 */
	protected float scale = 0f;

	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public TrackPickerState getCurrentTracks() {
		return getTracks(renderer.mode);
	}

	/**
	 * DRAW maps to drawTracks; every other mode maps to fillTracks.
	 */
	public TrackPickerState getTracks(SilkMode mode) {
		return (mode == SilkMode.DRAW) ? drawTracks : fillTracks;
	}

	public void setMode(SilkMode mode) {
		renderer.setMode(mode);
	}

	public SilkMode getMode() {
		return renderer.mode;
	}

	public void initialize(final int width, final int height, Context context, Activity activity) {
		// A null handler makes the main overload create a Handler bound to the calling thread's
		// Looper.
		initialize(width, height, context, null, activity, null);
	}

	public void initialize(final int width, final int height, final Context context, Activity activity, final Handler handler) {
		initialize(width, height, context, null, activity, handler);
		// Only this overload sets renderer.context.
		renderer.context = context;
	}

	public void initialize(final int width, final int height, final Context context, String filename, Activity activity, final Handler handler) {
		this.context = context;
		if (handler != null) {
			this.handler = handler;
		} else {
			this.handler = new Handler();
		}

		// The renderer comes first because SilkState and the playback controller both take it.
		final Renderer drawRunnable = new OuterRenderer(this, this);
		this.renderer = drawRunnable;

		if (scale != 0f) {
			state = new SilkState(preferences, context, drawRunnable, scale);
		} else {
			state = new SilkState(preferences, context, drawRunnable);
		}
		if (paused) {
			state.scale = 1f;
		}
		// Height comes first in setSize.
		state.setSize(height, width);

		renderer.initState();
		renderer.setActivity(activity);
		renderer.initSurfaces();
		renderer.createBitmaps();

		controller = new SilkPlaybackController(renderer, state);
		renderer.setSession(controller);
		// When paused, the playback controller is not reset. Only the unpaused controller is given
		// preferences, so only it reads its colors from them.
		if (!paused) {
			controller.reset();
			state.loadColors();
		}
		// Every initialize ends in DRAW mode with brush NONE and a reset transform.
		setMode(SilkMode.DRAW);
		renderer.resetTransform();
		state.setBrushType(BrushType.NONE);
		state.updateBitmapSize();
	}

	public void restoreDefault() {
		try {
			// autoRestore off, paused or an empty default directory all fall to a freshly sized
			// bitmap and a full reset; a directory that can't be listed throws and reaches the
			// same path through the catch.
			if (autoRestore && Meta.defaultDir.listFiles().length != 0 && !paused) {
				renderer.loadBitmap(new File(Meta.defaultDir, "default.png").getPath());
				if (renderer.drawBitmap == null) {
					// A failed PNG load is routed to the catch, which builds a fresh bitmap.
					throw new RuntimeException();
				}
				// A missing or unreadable default.json leaves an empty history.
				RecordHistory project = loadDefaultProject();
				if (project != null) {
					controller.recordedHistory = project;
				} else {
					controller.recordedHistory = new RecordHistory();
				}
				// New strokes are recorded after the last restored frame.
				controller.resetDrawFrame();
				// The default pair is deleted once read, so it is restored only once unless saved
				// again.
				deleteDefaultProject();
				resetTracks();
				// Snapshot history restarts with the restored bitmap as its first entry.
				renderer.getLayerManager().clearHistory();
				renderer.getLayerManager().saveSnapshot();
				getTracks(SilkMode.DRAW).available = true;
			} else {
				// Sized height first, at the state's scale.
				renderer.drawBitmap = renderer.cacheLayer.createBitmapSized(state.getHeight(), state.getWidth(), state.scale);
				resetRenderer();
			}
		} catch (Exception e) {
			renderer.drawBitmap = renderer.cacheLayer.createBitmapSized(state.getHeight(), state.getWidth(), state.scale);
			resetRenderer();
		}
	}

	public void resize(final int width, final int heigth, float aspectRatio, boolean isPortrait) {
		state.setSize(heigth, width);
		state.setPortrait(isPortrait);
		// Under the renderer's lock, so the drawing thread never draws a recycled bitmap.
		synchronized (renderer) {
			// Old snapshots go with the old bitmaps, which are rebuilt at the new size under the
			// renderer's lock.
			renderer.getLayerManager().clearHistory();
			renderer.drawBitmap.recycle();
			renderer.eraseBitmap.recycle();
			renderer.resetLayers();
			System.gc();
			renderer.createBitmaps();
			renderer.initSurfaces();
			renderer.renderSurface();
		}
		resetRenderer();
		renderer.clearStrokes();
		// A drained controller keeps its frame.
		if (!controller.drained) {
			controller.resetFrame();
		}
	}

	/**
	 * Holds this controller's monitor, not the renderer lock that resize takes.
	 */
	public synchronized void resetRenderer() {
		renderer.resetAll();
		resetTracks();
	}

	public void resetTracks() {
		// Fresh pickers each time; code still holding the old ones keeps them.
		drawTracks = new TrackPickerState();
		fillTracks = new TrackPickerState();
	}

	/**
	 * Returns false and changes nothing when no track has that id.
	 */
	public boolean selectTrack(int trackId) {
		boolean isSelect = false;
		AboutOneTrack track = InfoAboutTracks.getInstance().getTrackByUniqueId(trackId);
		if (track != null && getCurrentTracks() != null) {
			getCurrentTracks().setAboutOneTrack(track);
			isSelect = true;
		}
		return isSelect;
	}

	/**
	 * Set track for silk playback
	 */
	public void setTrack(AboutOneTrack track, SilkMode mode) {
		// A new picker is built on every call. A null track leaves the track unset, but the
		// recorded history is still attached.
		TrackPickerState trackPickerState = new TrackPickerState();
		if (track != null) {
			trackPickerState.setAboutOneTrack(track);
		}
		trackPickerState.setCallback(controller.recordedHistory);
		trackPickerState.available = false;
		trackPickerState.useTrackName = true;
		setTracks(trackPickerState, mode);
	}

	public void setTracks(TrackPickerState trackState, SilkMode mode) {
		// Any mode other than DRAW goes to fillTracks.
		if (mode == SilkMode.DRAW) {
			this.drawTracks = trackState;
		} else {
			this.fillTracks = trackState;
		}
	}

	public void setTrackById(int id, SilkMode mode) {
		// An unknown id still installs a fresh picker, with no track.
		setTrack(InfoAboutTracks.getInstance().getTrackByUniqueId(id), mode);
	}

	/**
	 * Exports the session, zips it into a .silk file and writes a JPEG preview, returning the
	 * files and a name in an UploadTrackItem. Caught failures still return the item with only what
	 * was set before them, for example a name but no files.
	 */
	public UploadTrackItem saveArtwork() {
		UploadTrackItem item = new UploadTrackItem();
		try {
			String uuid = MiscUtils.generateUuid();

			File result = null;
			try {
				result = renderer.session.exportToFile(uuid, false);
			} catch (OutOfMemoryError e) {
				// The export is retried once after a collection.
				System.gc();
				e.printStackTrace();
				result = renderer.session.exportToFile(uuid, false);
			}

			File imgFile = null;
			File trackFile = null;

			// The current track's name is used when useTrackName is set and a track is chosen, and
			// nid 0 sends the files to the offline directories; otherwise the uuid names them, in
			// the offline directories.
			if (getCurrentTracks() != null && getCurrentTracks().useTrackName && getCurrentTracks().aboutOneTrack != null) {
				String track = getCurrentTracks().aboutOneTrack.nameTrackOnSdCard;
				if (getCurrentTracks().aboutOneTrack.nid == 0) {
					trackFile = MiscUtils.zipFile(result.getPath(), new File(Meta.offlineTracksDir, track + ".silk"));
					imgFile = new File(Meta.offlineImagesDir, track + ".jpg");

				} else {
					trackFile = MiscUtils.zipFile(result.getPath(), new File(Meta.tracksDir, track + ".silk"));
					imgFile = new File(Meta.imagesDir, track + ".jpg");
				}
				item.name = track;
			} else {
				trackFile = MiscUtils.zipFile(result.getPath(), new File(Meta.offlineTracksDir, uuid + ".silk"));
				imgFile = new File(Meta.offlineImagesDir, uuid + ".jpg");
				item.name = uuid;
			}
			Paint framePaint = new Paint();
			framePaint.setAntiAlias(true);
			framePaint.setFilterBitmap(true);
			BitmapDrawable bgDrawable = null;
			// context must be a SilkFreeActivity; a failed cast is not among the caught
			// exceptions.
			if (((SilkFreeActivity)context).getBackgroundManager().getSelectedName() != null && ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(((SilkFreeActivity)context).getBackgroundManager().getSelectedName()) != null) {
				// The selected background resource is decoded as is in portrait and rotated 90°
				// otherwise, then tiled over the bitmap's size.
				if (context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
					bgDrawable = new BitmapDrawable(BitmapFactory.decodeResource(
							context.getResources(), ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(
									((SilkFreeActivity)context).getBackgroundManager().getSelectedName())));
				} else {
					Bitmap tmpBgBitmap = BitmapFactory.decodeResource(context.
							getResources(), ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(
									((SilkFreeActivity)context).getBackgroundManager().getSelectedName()));
					Matrix matrix = new Matrix();
					matrix.setRotate(90);
					bgDrawable = new BitmapDrawable(Bitmap.createBitmap(tmpBgBitmap, 0, 0, tmpBgBitmap.getWidth(), tmpBgBitmap.getHeight(), matrix, false));
				}
				bgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bgDrawable.setBounds(0, 0, state.getBitmapWidth(), state.getBitmapHeight());
			} else {
				// No resource is selected, so this is an empty drawable; it is drawn only if
				// renderer.background is set.
				bgDrawable = new BitmapDrawable();
			}
			Bitmap bm;
			try {
				// Composite order: the background drawable goes under drawBitmap when
				// renderer.background is set. Otherwise drawLayer's bitmap goes under it when that
				// exists and a background resource is selected. Otherwise a black fill goes under
				// it.
				bm = Bitmap.createBitmap(state.getBitmapWidth(), state.getBitmapHeight(), Bitmap.Config.ARGB_8888);
				Canvas imbuff = new Canvas(bm);
				if (renderer.background != null) {
					bgDrawable.draw(imbuff);
					imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
				} else {
					if (renderer.drawLayer.bitmap!=null && ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(((SilkFreeActivity)context).getBackgroundManager().getSelectedName()) != null) {
						imbuff.drawBitmap(renderer.drawLayer.bitmap, 0f, 0f, framePaint);
						imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
					} else {
						imbuff.drawColor(Color.BLACK);
						imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
					}
				}
				FileOutputStream imgOut = new FileOutputStream(imgFile);
				try {
					// Quality 80; the stream closes even if compress throws.
					bm.compress(Bitmap.CompressFormat.JPEG, 80, imgOut);
				} finally {
					imgOut.close();
				}
			} catch (OutOfMemoryError e) {
				// Dropping the snapshot history frees memory before the one retry of the whole
				// composite.
				renderer.getLayerManager().clearHistory();
				System.gc();
				bm = Bitmap.createBitmap(state.getBitmapWidth(), state.getBitmapHeight(), Bitmap.Config.ARGB_8888);
				Canvas imbuff = new Canvas(bm);
				if (renderer.background != null) {
					bgDrawable.draw(imbuff);
					imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
				} else {
					if (renderer.drawLayer.bitmap!=null && ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(((SilkFreeActivity)context).getBackgroundManager().getSelectedName()) != null) {
						imbuff.drawBitmap(renderer.drawLayer.bitmap, 0f, 0f, framePaint);
						imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
					} else {
						imbuff.drawColor(Color.BLACK);
						imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
					}
				}
				FileOutputStream imgOut = new FileOutputStream(imgFile);
				try {
					bm.compress(Bitmap.CompressFormat.JPEG, 80, imgOut);
				} finally {
					imgOut.close();
				}
			}
			
			item.imageFile = imgFile;
			item.trackFile = trackFile;
			// Removes the unzipped export; reached only when nothing above threw.
			result.delete();
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		} catch (JSONException e) {
			Log.i("Exception", e.toString(), e);
		} catch (OutOfMemoryError e) {
			System.gc();
			Toast.makeText(context, StringResources.error_message, Toast.LENGTH_SHORT).show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return item;
	}

	public SilkState getState() {
		return state;
	}

	/**
	 * Set by initialize; null before it.
	 */
	private SilkState state;

	public void undo() {
		controller.reset();
	}

	public void redo() {
		controller.startPlayback();
	}

	public void flushController() {
		// Under the renderer's lock, so no frame is drawn half in playback and half after it
		// (strokes it started would land among the drawing's).
		synchronized (renderer) {
			// A finished controller is left untouched.
			if (!controller.finished) {
				controller.setPlaying(false);
			}
		}
	}

	public AsyncTask loadFileAsync(final File file, final Runnable onSuccess, final Runnable onFailure) {
		taskEnabled = true;
		AsyncTask<Void,Void,RecordHistory> task = new PreviewLoadTask(this, file, onSuccess, onFailure);
		// On API 11 and up this runs on the thread pool, so loads can overlap instead of queuing
		// on the serial default executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		} else {
			task.execute((Void[]) null);
		}
		return task;
	}

	public AsyncTask loadAssetAsync(final String name, final Runnable onSuccess, final Runnable onFailure) {
		// Re-enabled here so that this task's result is applied.
		taskEnabled = true;
		AsyncTask<Void,Void,RecordHistory> task = new NamedLoadTask(this, name, onSuccess, onFailure);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		} else {
			task.execute((Void[]) null);
		}
		return task;
	}

	
	public RecordHistory loadAssetProject(String filename) {
		RecordHistory project = null;
		try {
			// The asset is a zip whose entry is parsed; an I/O failure or out-of-memory yields
			// null, and unchecked exceptions propagate.
			project = RecordJson.loadRecords(MiscUtils.openZipEntry(context.getAssets().open(filename)));
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return project;
	}

	public void applyProject(RecordHistory project) {
		// Queues the project's strokes on the playback controller.
		controller.buildStrokeQueue(project);
	}

	/**
	 * A .silk file is a zip holding one JSON entry, so that entry is parsed first; on an I/O error
	 * it retries by parsing the file straight as JSON. Returns null if both fail.
	 */
	public RecordHistory loadFileProject(File file) {
		RecordHistory project = null;
		try {
			project = RecordJson.loadRecords(MiscUtils.openZipEntry(new FileInputStream(file)));
		} catch (IOException e) {
			Log.e("Exception", e.toString());
			try {
				project = RecordJson.loadRecords(new FileInputStream(file));
			} catch (IOException e1) {
				Log.i("Exception", e1.toString(), e1);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return project;
	}

	public RecordHistory loadDefaultProject() {
		RecordHistory project = null;
		// Read as plain JSON, unlike the zipped .silk files; null if missing or unreadable.
		File file = new File(Meta.defaultDir, "default.json");
		try {
			project = RecordJson.loadRecords(new FileInputStream(file));
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return project;
	}

	public void setBackground(final int mResID) {
		renderer.setBackground(mResID, context);
	}

	public void redrawController() {
		controller.restartPlayback();

	}

	public void saveDefaultProject() {
		try {
			try {
				// Export errors are only logged, and the PNG is still written.
				controller.exportToFile("default", true);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			File file = new File(Meta.defaultDir, "default.png");
			file.createNewFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 0 is ignored; the whole image is buffered
			// in memory before writing.
			renderer.drawBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
			byte[] bitmapdata = bos.toByteArray();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bitmapdata);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public void deleteDefaultProject() {
		// Skipped when the directory is empty; each file is deleted by name whether or not it
		// exists.
		if (Meta.defaultDir.listFiles().length != 0) {
			new File(Meta.defaultDir, "default.png").delete();
			new File(Meta.defaultDir, "default.json").delete();
		}
	}

	/**
	 * Composes the canvas over the selected background into a new width×height bitmap. The
	 * background's bounds use the state's bitmap size, and drawBitmap is drawn unscaled at 0,0.
	 * Returns null if memory runs out before the bitmap exists, and a partly drawn bitmap if it
	 * runs out after.
	 */
	public Bitmap renderBitmap(final int width, final int height) {
		Matrix matrix = new Matrix();
		Bitmap tmpBgBitmap = null;
		BitmapDrawable bgDrawable;
		Bitmap bm = null;
		try {
			Paint framePaint = new Paint();
			framePaint.setAntiAlias(true);
			framePaint.setFilterBitmap(true);
			if ( ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(((SilkFreeActivity)context).getBackgroundManager().getSelectedName()) != null) {
				if (context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
					bgDrawable = new BitmapDrawable(BitmapFactory.decodeResource(
							context.getResources(), ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(
									((SilkFreeActivity)context).getBackgroundManager().getSelectedName())));
				} else {
					tmpBgBitmap = BitmapFactory.decodeResource(context.
							getResources(), ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(
									((SilkFreeActivity)context).getBackgroundManager().getSelectedName()));
					matrix.setRotate(90);
					bgDrawable = new BitmapDrawable(Bitmap.createBitmap(tmpBgBitmap, 0, 0, tmpBgBitmap.getWidth(), tmpBgBitmap.getHeight(), matrix, false));
				}
				bgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bgDrawable.setBounds(0, 0, state.getBitmapWidth(), state.getBitmapHeight());
			} else {
				bgDrawable = new BitmapDrawable();
			}
			bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas imbuff = new Canvas(bm);
			if (renderer.background != null) {
				bgDrawable.draw(imbuff);
				imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
			} else {
				// Here drawLayer's bitmap goes under drawBitmap only when no background resource
				// is selected, and the black fill is skipped.
				if (renderer.drawLayer.bitmap != null && ((SilkFreeActivity)context).getBackgroundManager().resourceIds.get(((SilkFreeActivity)context).getBackgroundManager().getSelectedName()) == null) {
					imbuff.drawBitmap(renderer.drawLayer.bitmap, 0f, 0f, framePaint);
					imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
					return bm;
				}
				imbuff.drawColor(Color.BLACK);
				imbuff.drawBitmap(renderer.drawBitmap, 0f, 0f, framePaint);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bm;
	}
}
