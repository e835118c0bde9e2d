/*
 * Shares one client for a remote HTTP API. Each public API method builds a language-prefixed URL
 * and a parameter map, then passes them with a typed result callback to request. request gates
 * each non-login call. When neither username nor password is set, it queues the call, sets
 * autoLoginDone and registers a new account, and while that flag stays set any later non-login
 * call is queued for flushPending. A call that passes the gate is checked for connectivity, may
 * get a loading dialog, and is posted as a RequestTask to the handler. init must run first, since
 * it sets the context, preferences, language and handler.
 */
package com.dalbefen.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.crystals.ConfigCrystalActions.ActionType;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.viewelements.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManipulator {
	
	/**
	 * Created when the class loads, and getInstance returns this same object, so both services and
	 * every other caller share its credentials, queue and flags.
	 */
	public static NetworkManipulator instance = new NetworkManipulator();

	public SilkFreeActivity activity;
	
	/**
	 * Context used only for loading dialogs, set through setDialogContext; while it is null,
	 * request shows no dialog even when one is asked for.
	 */
	private Context dialogContext;
	
	/**
	 * Set by init and used for preferences, connectivity checks, locale and package lookups;
	 * getLanguage falls back to en while it is null.
	 */
	Context context;
	
	AQuery query;

	/**
	 * Zero-based index of the last gallery page, written by parseTracks from the response's page
	 * count.
	 */
	public int maxPage;

	/**
	 * Loaded by loadPrefs; saveSession writes the session name and id to preferences but leaves
	 * these fields unchanged.
	 */
	public String sessionId;
	public String sessionName;
	public String tokenKey;
	
	public String userId;
	public String username;
	/**
	 * Restored by loadPrefs and stored by saveCredentials; request treats both being null as
	 * having no account yet.
	 */
	public String password;
	
	/**
	 * Fixed by init from getLanguage; buildUrl concatenates it, so a URL built before init
	 * contains the text null in its place.
	 */
	private String language;
	/**
	 * Read each time buildUrl runs, so setBaseUrl affects only requests built afterwards.
	 */
	private String baseUrl = "https://drawing-app.example/";

	/** Set once the debug server chooser has been opened. */
	public boolean debugMode;
	
	/**
	 * When set, loading dialogs are built with this layout instead of the one-argument
	 * constructor.
	 */
	public RelativeLayout dialogLayout;
	
	/**
	 * Lets only one uploadTrack or updateTrack go out at a time; both test and set it while
	 * holding this object's lock.
	 */
	boolean trackUploading = false;
	
	public boolean free = false;
	
	ArrayList<String> stringList = new ArrayList<String>();
	
	protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

	public static NetworkManipulator getInstance() {
		return instance;
	}
	
	/**
	 * Puts exactly one slash between the language and the path: with language en, both
	 * "api2/track/" and "/api2/track/" become baseUrl + "en/api2/track/".
	 */
	private String buildUrl(String url) {
		return baseUrl + language + (!url.startsWith("/") ? "/" : "") + url;
	}
	
	/**
	 * True until both init and setDialogContext have been given non-null contexts.
	 */
	public boolean isMissingContext() {
		return context == null || dialogContext == null;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
	 * one, and every RequestTask later runs on that thread.
	 */
	public void init(Context context) {
		this.handler = new Handler();
		this.context = context;
		
		this.query = new AQuery(context);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        loadPrefs();
        
        AQUtility.setDebug(false);
        
        // Comes after the context is assigned, because getLanguage reads the locale from it.
        this.language = getLanguage();
	}

	public void setDialogContext(Context dialogContext) {
		this.dialogContext = dialogContext;
	}

	/**
	 * Keys that were never saved come back as null, so a fresh install leaves both credentials
	 * null and triggers auto-registration on the first request.
	 */
	public void loadPrefs() {
		username = prefs.getString("username_key", null);
		password = prefs.getString("password_key", null);
		sessionId = prefs.getString("sessid", null);
		sessionName = prefs.getString("session_name", null);
		tokenKey = prefs.getString("token_key", null);
	}

	/**
	 * tokens must hold at least two entries: index 0 is stored as the session name and index 1 as
	 * the session id; commit writes synchronously.
	 */
	public void saveSession(ArrayList<String> tokens) {
		prefsEditor.putString("session_name", tokens.get(0));
		prefsEditor.putString("sessid", tokens.get(1));
		prefsEditor.commit();
	}
	
	public void saveCredentials() {
		prefsEditor.putString("username_key", username);
		prefsEditor.putString("password_key", password);
		prefsEditor.commit();
	}

	/** API implementation **/

	public void register(boolean loading, ListCallback<String> cb) {
		registerWithRetry(0, loading, cb);
	}
	
	/**
	 * Gives up silently once tries reaches 5, with no request and no call to cb; the count and cb
	 * are handed to LoginCallback.
	 */
	public void registerWithRetry(int tries, boolean loading, ListCallback<String> cb) {
		if (tries >= 5) {
			return;
		}
		String url = buildUrl("api2/user/register");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("language", getLanguage());
		String account = MiscUtils.getAccountEmail(context);
		// The mail key is sent only when an account email is found; the language and timezone
		// always go.
		if (account != null) {
			params.put("mail", account);
		}
		params.put("timezone", TimeZone.getDefault().getID());
		// login=true lets this through request even while auto-login is pending, which it must,
		// since it is the call that creates the account.
		request(true, url, loading, Method.POST, params, null, JSONObject.class,
				new LoginCallback(this, cb, tries, loading));
	}

	public void login(boolean loading, String username, String password) {
		String url = buildUrl("api2/user/login");
		HashMap<String, Object> params = new HashMap<String, Object>();
		requestWithoutHeaders(url, loading, Method.POST, params,
				JSONObject.class, new IgnoringJsonCallbackTwo(this));
	}

	/**
	 * Sends whatever username and password hold, whether loaded by loadPrefs or set directly; like
	 * register, it passes login=true so it is never queued.
	 */
	public void loginSaved(boolean loading, ListCallback<String> cb) {
		String url = buildUrl("api2/user/login");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("password", password);
		request(true, url, loading, Method.POST, params, null, JSONObject.class,
				new LoginCallback2(this, cb, loading));
	}
	
	/**
	 * A second call made while trackUploading is set returns at once, with no request and no
	 * callback.
	 */
	public synchronized void uploadTrack(boolean loading, String trackName,
										 File trackFile,
										 File trackImage,
										 String presetBg,
										 int spen,
										 TrackCallback cb) {
		if (!trackUploading)
			trackUploading = true;
		else
			return;
		
		String url = buildUrl("api2/track/");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("title", trackName);
		params.put("actions_zip", trackFile);
		
		// The background keys are added only for a preset, so a null presetBg sends neither.
		if (presetBg != null) {
			params.put("bg_type", "preset");
			params.put("bg_id", presetBg);
		}
		params.put("spen", spen);
		// Compares the country case-sensitively, unlike getLanguage: only exactly RU sends ru, and
		// any other country sends en.
		params.put("language",
				context.getResources().getConfiguration().locale.getCountry().equals("RU")
						? "ru" : "en");
		params.put("main_image", trackImage);
		
		requestWithoutHeaders(url, loading, Method.POST, params,
				JSONObject.class, new TrackDownloadCallback2(this, cb, loading));
	}

	/**
	 * Shares the trackUploading flag with uploadTrack, so an update is dropped while an upload
	 * holds it, and the reverse.
	 */
	public synchronized void updateTrack(boolean loading, int nid, String trackName,
										 File trackFile,
										 File trackImage,
										 String presetBg,
										 TrackCallback cb) {
		if (!trackUploading)
			trackUploading = true;
		else
			return;
		
		String url = buildUrl("api2/track/update");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("nid", nid);
		params.put("title", trackName);
		params.put("actions_zip", trackFile);
		if (presetBg != null) {
			params.put("bg_type", "preset");
			params.put("bg_id", presetBg);
		}
		params.put("status", 1);
		params.put("main_image", trackImage);
		requestWithoutHeaders(url, loading, Method.POST, params,
				JSONObject.class, new TrackInfoCallback(this, cb));
	}

	/**
	 * Goes through requestWithProgress, so a loading dialog is requested; the id is sent under the
	 * vk key.
	 */
	public void linkSocial(long id, String flag) {
		String url = buildUrl("api2/user/social-link");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("vk", id);
		params.put("flag", flag);
		requestWithProgress(url, Method.POST, params,
				String.class, new EmptyCallback(this));
	}

	/**
	 * Sent with no dialog, and the result is forwarded to listener.
	 */
	public void addViews(JSONObject data, ResultListener<String> listener) {
		String url = buildUrl("api2/stat/add_views");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONObject.class, new ResultForwardCallback(this, listener));
	}

	public void loadCategories(boolean loading) {
		String url = buildUrl("api2/track_category");
		HashMap<String, Object> params = new HashMap<String, Object>();
		requestWithoutHeaders(url, loading, Method.GET, params,
				JSONObject.class, new CategoryCallback(this));
	}

	/**
	 * A GET, so request turns the map into a query string: page 2 in category 5 gives
	 * "?page=2&parameters[category]=5&", with keys in HashMap order.
	 */
	public void loadTracks(int category,
			int page,
			ListCallback<NetworkRecord> cb) {
		String url = buildUrl("api3/track/");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("parameters[category]", category);
		requestWithoutHeaders(url, true, Method.GET, params,
				JSONObject.class, new GalleryCallback(this, cb));
	}

	/**
	 * Returns an empty list when tracks is missing, or the records parsed before a malformed
	 * entry; maxPage keeps its old value if pages is missing.
	 */
	final ArrayList<NetworkRecord> parseTracks(JSONObject jsonLinks) {
		ArrayList<NetworkRecord> tracks = new ArrayList<NetworkRecord>();
		try {
			// The server gives a page count, so 3 pages make maxPage 2.
			maxPage = jsonLinks.getInt("pages") - 1;
			JSONArray jArray = jsonLinks.getJSONArray("tracks");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jo = jArray.getJSONObject(i);
				NetworkRecord item = new WallpaperItem(this, jo);
				tracks.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tracks;
	}
	
	public enum CodeError {
		SUCCESS, ERROR, NOT_YOUR_TRACK, NETWORK_NOT_AVAILABLE, PAGE_NOT_FOUND, BAD_CONNECT, TIMEOUT
	}
	
	/**
	 * Asks request for a File result; the free key is added only when freeTrack is true.
	 */
	public void downloadTrack(int nid, String fileName, boolean freeTrack, FileDownloadListener fileDownloadListener) {
		String url = buildUrl("api2/track/download");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("nid", nid);
		params.put("response", "zip");
		if (freeTrack)
			params.put("free", password);
		requestWithoutHeaders(url, true, Method.POST, params,
				File.class, new DownloadCallback(this, fileDownloadListener, nid, fileName));
	}

	public void loadTrackInfo(int Id, final SyncListener<CommentTrack> syncListener) {
		
		// %d puts Id into the path; the empty map still gets a trailing ? appended, because this
		// is a GET.
		final java.lang.String url = buildUrl(String.format("api2/track/%d", Id));
		
		final HashMap<java.lang.String, Object> params = new HashMap<java.lang.String, Object>();
		requestWithoutHeaders(url, true, Method.GET, params,
				JSONObject.class, new WallpaperDetailsCallback(this, syncListener));
	}
	
	/**
	 * Sends spen to onProgress, or 0 when the key is absent; a value that is not an integer sends
	 * nothing.
	 */
	final void readSpen(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("spen")) {
				syncListener.onProgress(result.getInt("spen"));
			} else {
				syncListener.onProgress(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the original image field to onRetry, or null when absent.
	 */
	final void readOriginalImage(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("field_image_original")) {
				syncListener.onRetry(result.getString("field_image_original"));
			} else {
				syncListener.onRetry(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends price to onSkip. An absent key gives null, while a read failure gives the string 0, so
	 * callers see two different fallbacks.
	 */
	final void readPrice(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("price")) {
				syncListener.onSkip(result.getString("price"));
			} else {
				syncListener.onSkip(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			syncListener.onSkip("0");
		}
	}
	
	/**
	 * Sends title to onStart, or null when absent.
	 */
	final void readTitle(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("title")) {
				syncListener.onStart(result.getString("title"));
			} else {
				syncListener.onStart(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls onFinish only when background_type is exactly preset and background_id exists; any
	 * other background makes no call at all.
	 */
	public void readPresetBackground(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("background_type")
					&& result.getString("background_type").equals("preset")
					&& result.has("background_id")) {
				syncListener.onFinish(result.getString("background_id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls onComplete only when is_download is present, so listeners get no default.
	 */
	final void readDownloadFlag(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("is_download")) {
				syncListener.onComplete(result.getBoolean("is_download"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs both user_vote and rating; if either is missing, onRange gets 0 and 0, and a
	 * non-integer value sends nothing.
	 */
	final void readVotes(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("user_vote") && result.has("rating")) {
				syncListener.onRange(result.getInt("user_vote"), result.getInt("rating"));
			} else {
				syncListener.onRange(0, 0);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores result and always hands onItems a new empty list.
	 */
	final void readEmptyList(JSONObject result, SyncListener<CommentTrack> syncListener) {
		syncListener.onItems(new ArrayList());
	}

	final void readImage(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			if (result.has("field_image")) {
				syncListener.onMessage(result.getString("field_image"));
			} else {
				syncListener.onMessage((java.lang.String) null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only the values, in the keys() iteration order: {"a":"x","b":"y"} gives ["x","y"]. An
	 * absent key or a read failure gives onNames null.
	 */
	final void readBrushes(JSONObject result, SyncListener<CommentTrack> syncListener) {
		try {
			String[] array = null;
			if (result.has("brushes")) {
				JSONObject brushes = result.getJSONObject("brushes");
				array = new String[brushes.length()];
				int i = 0;
				Iterator<String> keys = brushes.keys();
				while (keys.hasNext()) {
					array[i++] = brushes.getString(keys.next());
				}
			}
			syncListener.onNames(array);
		} catch (JSONException e) {
			syncListener.onNames((String[])null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends one parameter, json, holding for example {"value":4,"nid":12} for a vote of 4 on track
	 * 12.
	 */
	public void vote(int nid, int rating, IntTripleListener listener) {
		String url = buildUrl("api2/track/add_vote");
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject();
			json.put("value", rating);
			json.put("nid", nid);
			params.put("json", json);
			requestWithoutHeaders(url, true, Method.POST, params,
					JSONObject.class, new VoteCallback(this, listener));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * text must not be null, since it is compared with equals.
	 */
	public void sendInterviewAnswer(boolean loading, final ArrayList<Integer> checkedItems, final String text) {
		String url = buildUrl("api2/interview/");
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (!(checkedItems.size()==0)) {
			JSONObject interObj = null;
			JSONArray interArr = new JSONArray();
			for (int i = 0; i < checkedItems.size(); i++) {
				try {
					interObj = new JSONObject();
					// Each checked item becomes a one-key object keyed by its position: checked
					// items [3, 7] give [{"0":"3"},{"1":"7"}].
					interObj.put(String.valueOf(i), String.valueOf(checkedItems.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				interArr.put(interObj);
			}
			params.put("answer_id", interArr);
		} else {
			// HashMap accepts the null value, so answer_id is still present as a key when nothing
			// is checked.
			params.put("answer_id", null);
		}
		// Only an empty text with no checked items is replaced by "nothing selected"; text with no
		// checks is sent as it is.
		params.put("answer", ((text.equals("")) && (checkedItems.size()==0)) ? "nothing selected" : text);
		requestWithoutHeaders(url, loading, Method.POST, params,
				Boolean.class, new BooleanCallback(this));
	}
	
	/**
	 * getName gives the lowercase string sent as the type parameter in confirmPurchase.
	 */
	public enum PurchasedType {
		BRUSH("brush"),
		FEATURE("feature");
		
		String name;
		
		private PurchasedType(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
	}
	
	public void confirmPurchase(final String product, final PurchasedType type) {
		String url = buildUrl("api2/purchase");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type.getName());
		params.put("product", product);
		requestWithoutHeaders(url, false, Method.POST, params,
				String.class, new StringCallback(this));
	}
	
	/**
	 * Uses a fixed type of background and passes the Integer result to callback through
	 * BalanceCallback.
	 */
	public void purchaseBackground(final String product, final ResultListener<Integer> callback) {
		String url = buildUrl("api2/transaction/purchase");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", "background");
		params.put("product", product);
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONObject.class, new BalanceCallback(this, callback));
	}

	/**
	 * The only call in this class that sends a header map; the language header is read from
	 * getLanguage at call time, not from the cached language field.
	 */
	public void fetchMobileInfo(String version, ResultListener<String> listener) {
		String url = buildUrl("mobile");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("version", version);
		params.put("os", "android");

		// Anonymous HashMap subclass whose initializer block fills in the header before the map is
		// passed on.
		requestWithAuth(url, true, Method.GET, params, new HashMap<String, String>(){
					{
						put("language", getLanguage());
					}
				}, String.class, new StringResultCallback(this, listener));
	}

	/**
	 * eventName is sent as the code parameter; the first string of the result goes to listener.
	 */
	public void activatePromocode(String eventName, ResultListener<String> listener) {
		String url = buildUrl("api2/promocode/activate");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", eventName);
		requestWithoutHeaders(url, true, Method.POST, params,
				String.class, new FirstStringCallback(this, listener));
	}

	public void activatePromo(boolean loading, long uid, final String brush) {
		String url = buildUrl("api2/promo/activate");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("brush", brush);
		requestWithoutHeaders(url, loading, Method.POST, params,
				JSONObject.class, new IgnoringJsonCallback(this));
	}

	/**
	 * dev_id is the four Build fields joined with no separator, the same string sendAccount sends.
	 */
	public void sendTrackingInfo() {
		String url = buildUrl("api2/tracking");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dev_id", Build.BOARD+Build.MODEL+Build.ID+Build.SERIAL);
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONArray.class, new IgnoringJsonArrayCallback(this));
	}

	public void loadPurchaseMenu(boolean loading, ResultListener<JSONArray> listener) {
		String url = buildUrl("api2/purchase/menu");
		Map<String, Object> params = new HashMap<String, Object>();
		requestWithoutHeaders(url, loading, Method.POST, params,
				JSONArray.class, new JsonArrayCallback(this, listener));
	}

	/**
	 * With sendMeta false the POST carries no parameters; loading is passed to the callback, while
	 * request itself gets false and shows no dialog.
	 */
	public void sendAccount(final String deviceId, boolean sendMeta, ResultListener<Integer> listener, boolean loading) {
		String url = buildUrl("api2/account");
		Map<String, Object> params = new HashMap<String, Object>();
		if (sendMeta) {
			try {
				params.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				// A failed package lookup still sends app_version, with a null value.
				params.put("app_version", null);
			}
			if (deviceId != null) {
				params.put("push_token", deviceId);
			}
			params.put("dev_os", "android");
			params.put("dev_id", Build.BOARD + Build.MODEL + Build.ID + Build.SERIAL);
			params.put("dev_version", Build.BRAND + "-" + Build.MODEL);
			// app_type is added only for live-wallpaper builds.
			if (Meta.isLiveWallpaperBuild) {
				params.put("app_type", "ralvano");
			}
		}
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONObject.class, new PurchaseRestoreCallback(this, loading, listener));
	}

	/**
	 * The action key is sent as both msg and event; the callback receives the same transaction so
	 * it can match the reply.
	 */
	public void addActionTransaction(final ActionType transaction, final int amount, final IndexedCallback<ActionType> callback) {
		String url = buildUrl("api2/transaction/add");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("msg", transaction.getKey());
		params.put("event", transaction.getKey());
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONObject.class, new CrystalActionCallback(this, callback, transaction));
	}

	public void addCrystalTransaction(final CrystalType transaction, final IndexedCallback<CrystalType> callback) {
		String url = buildUrl("api2/transaction/add");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("msg", transaction.getKey());
		params.put("event", transaction.getKey());
		requestWithoutHeaders(url, false, Method.POST, params,
				JSONObject.class, new CrystalTypeCallback(this, callback, transaction));
	}

	/**
	 * nid goes into the path; the empty params map leaves a trailing ? on this GET URL.
	 */
	public void recover(int nid, ListCallback<Integer> callback) {
		String url = buildUrl(String.format("api2/recovery/%d", nid));
		Map<String, Object> params = new HashMap<String, Object>();
		requestWithoutHeaders(url, false, Method.GET, params,
				JSONObject.class, new RecoveryCallback(this, callback));
	}
	
	/** CORE methods **/

	final String getLanguage() {
		// Country RU, in any case, maps to ru, and every other country maps to en; a null context
		// raises NullPointerException, which leaves the default en.
		String configuration = "en";
		try {
			configuration = context.getResources().getConfiguration().locale
					.getCountry().equalsIgnoreCase("RU") ? "ru" : "en";
		} catch (NullPointerException e) {
		}
		return configuration;
	}
	
	/**
	 * Created by init and used by request to post every RequestTask.
	 */
	private Handler handler;
	
	/**
	 * Re-sends each queued request, in the order queued, through requestWithAuth and then empties
	 * the queue. Each one passes request's gate again, so autoLoginDone must be cleared first for
	 * them to go out.
	 */
	final synchronized void flushPending() {
		for (PendingRequest pending : pendingRequests) {
			requestWithAuth(pending.url, pending.showDialog, pending.method, pending.params,
					pending.headers, pending.entityClass, pending.callback);
		}
		pendingRequests.clear();
	}

	/**
	 * Stores every argument in a PendingRequest so flushPending can replay the call unchanged; it
	 * synchronizes with flushPending on this object.
	 */
	synchronized <K> void enqueue(String url, boolean showDialog, Method method,
			Map<String, ?> params, Map<String, String> headers, Class<K> class1,
			ResultCallback<K> resultCallback) {
		PendingRequest pending = new PendingRequest<K>(this, url, showDialog, method,
				params, headers, class1, resultCallback);
		pendingRequests.add(pending);
	}

	/**
	 * Requests held while auto-registration is pending; enqueue appends and flushPending drains.
	 */
	ArrayList<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();

	/**
	 * Read by request and cleared by reset; while true, a request with no credentials is sent as
	 * is instead of starting registration.
	 */
	boolean loginInProgress = false;
	/**
	 * Set when request starts auto-registration; while set, every non-login request is queued
	 * instead of sent.
	 */
	boolean autoLoginDone = false;

	enum Method {
		GET(0),
		POST(1),
		DELETE(2);
		
		public int aQueryMethod;

		private Method(int method) {
			aQueryMethod = method;
		}
	}
	
	/**
	 * Clears only the in-memory values; the stored preferences keep the old credentials until
	 * saveCredentials runs.
	 */
	public void reset() {
		username = null;
		password = null;
		loginInProgress = false;
	}
	
	/**
	 * Returns null on every path, so callers get no dialog handle back. A login request skips the
	 * queue, so the registration it starts can run.
	 */
	@SuppressWarnings("unused")
	private <K> LoadingDialog request(boolean login, final String url,
			final boolean showLoading, final Method method,
			final Map<String, ?> params, final Map<String, String> headers,
			final Class<K> entityClass, final ResultCallback<K> callback) {
		if (!autoLoginDone || login) { /* no auto-login pending, or this is a login request */
			// Only a non-login request with neither credential set and no login in progress starts
			// auto-registration; the request itself is queued first.
			if (username == null && password == null && !loginInProgress && !login) {
				enqueue(url, showLoading, method, params, headers, entityClass, callback);
				autoLoginDone = true;
				// register passes login=true, so it is not queued behind the request just added.
				register(showLoading, new SyncStartCallback(this, showLoading));
			} else {

				final String requestUrl;
				// GET parameters are appended as key=value& using each value's toString with no
				// encoding, so an empty map gives url + "?".
				if (method == Method.GET) {
					StringBuilder url_ = new StringBuilder(url);
					url_.append("?");
					for (Map.Entry<String, ?> p : params.entrySet()) {
						String key = p.getKey();
						Object value = p.getValue();
						url_.append(key).append("=").append(value).append('&');
					}
					requestUrl = url_.toString();
				} else {
					requestUrl = url;
				}

				// check if network is available
                if (!MiscUtils.isOnline(context)) {
                	callback.onError(CodeError.NETWORK_NOT_AVAILABLE);
                	return null;
                }
                
				LoadingDialog dialog = null;
				// A dialog is built only when asked for and a dialog context exists; any failure
				// to build or show it leaves dialog null, and the request still goes out.
				if (showLoading && dialogContext != null) {
					try {
						dialog = dialogLayout != null
								? new LoadingDialog(dialogContext, dialogLayout)
								: new LoadingDialog(dialogContext);
						// The dismiss listener gets both this object and the dialog.
						dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
						
						try {
							dialog.show();
						} catch (RuntimeException e) {
							dialog = null;
							e.printStackTrace();
						}
					} catch (WindowManager.BadTokenException e) {
						dialog = null;
					}
				}
				 
				LoadingDialog loading = dialog;
				
	            // Posted to the handler rather than run inline, so the task runs later on the
	            // handler's thread, after request returns.
	            handler.post(new RequestTask(this, showLoading, loading, method, params, callback,
						headers, entityClass, requestUrl));
			}
		} else {
			/* auto-login pending: queue the request */
			enqueue(url, showLoading, method, params, headers, entityClass, callback);
		}
		
		return null;
	}

	/**
	 * Passes login=false, so the call is subject to the auto-login gate and queue.
	 */
	private <K> LoadingDialog requestWithAuth(String url, boolean showLoading, Method method,
			Map<String, ?> params, Map<String, String> headers, Class<K> entityClass,
			ResultCallback<K> callback) {
		return request(false, url, showLoading, method, params, headers, entityClass, callback);
	}
	
	/**
	 * Same as requestWithAuth, with no extra headers.
	 */
	private <K> LoadingDialog requestWithoutHeaders(String url, boolean showLoading, Method method,
			Map<String, ?> params, Class<K> entityClass, ResultCallback<K> callback) { 
		return requestWithAuth(url, showLoading, method, params, null, entityClass, callback);
	}
	
	/**
	 * Always asks for a loading dialog.
	 */
	private <K> void requestWithProgress(java.lang.String url, Method method, Map<java.lang.String, ?> params, Class<K> entityClass, ResultCallback<K> callback) {
		requestWithoutHeaders(url, true, method, params, entityClass, callback);
	}
	
}
