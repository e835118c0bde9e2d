/*
 * Process-wide singleton that logs in to Facebook and VK, shares tracks to friends' feeds and
 * uploads track images to VK with posts. A login stores the caller's AuthCallback, and whichever
 * path ends it calls finishAuth (true plus a Bundle) or notifyAuthCancelled (false), each clearing
 * it so a login reports once. Facebook session changes flow through a UiLifecycleHelper into
 * SessionStateListener; VK logins run in a WebView dialog whose VkAuthWebViewClient fills vkApi
 * and userId. init must be called first, since activity and preferences start null.
 */
package com.dalbefen.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.perm.kate.api.KException;
import com.perm.kate.api.Photo;
import com.perm.kate.api.User;
import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialNetworkManager {
	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static SocialNetworkManager instance = new SocialNetworkManager();

	public static SocialNetworkManager getInstance() {
		return instance;
	}

	private final String vkAppId = "YOUR_VK_APP_ID";
	/**
	 * Permissions requested when a Facebook session is opened for read.
	 */
	public static final String[] photoPermissions = new String[]{"photo_upload"};
	/**
	 * Null until createLifecycleHelper runs; onResume and onActivityResult need it set.
	 */
	private UiLifecycleHelper lifecycleHelper;
	private Activity activity;
	/**
	 * The pending login's receiver; set by each login call and cleared on its first report.
	 */
	private AuthCallback authCallback;
    /**
     * Non-null once a VK login or a stored token has been used in this process, which lets loginVk
     * report success at once.
     */
    com.perm.kate.api.b vkApi;
    /**
     * VK user id of the current login; 0 when a stored token has no saved id.
     */
    long userId;
	/**
	 * One listener instance is reused by every lifecycle helper this class creates.
	 */
	private Session.StatusCallback sessionCallback = new SessionStateListener(this);
	SharedPreferences preferences;

	private SocialNetworkManager() {
	}

	public void init(Activity activity) {
		this.activity = activity;
		preferences = activity.getApplicationContext().getSharedPreferences("social_networks_preferences", Context.MODE_PRIVATE);
	}

	final void notifyAuthCancelled() {
		// The null check plus clearing makes a second report, such as a dismiss after success, a
		// no-op.
		if (authCallback != null){
			authCallback.onAuthResult(false, null);
			authCallback = null;
		}
	}

	void finishAuth(Bundle result) {
		// Same one-shot rule for success; the Bundle carries "uid" for VK and is empty for
		// Facebook.
		if (authCallback != null){
			authCallback.onAuthResult(true, result);
			authCallback = null;
		}
	}

	public void authenticateFacebook(final File image, String url, AuthCallback callback) {
		// Stored before the session is touched, since SessionStateListener reports through it.
		authCallback = callback;
		// The helper must exist before onResume, which calls into it.
		createLifecycleHelper();
		onResume();
        Session session = Session.getActiveSession();
		// A session that is neither opened nor closed is opened here with the photo permissions;
		// otherwise openActiveSession is asked for an active session with login UI allowed.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(activity)
							.setPermissions(Arrays.asList(photoPermissions))
							.setCallback(new SessionOpenCallback(this))
			);

		} else {
			Session.openActiveSession(activity, true, new SessionOpenCallback(this));
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		lifecycleHelper.onResume();
	}

	public void logoutFacebook() {
        Session.getActiveSession().close();
 	}
 	/**
 	 * Opens one feed dialog per id and returns the list at once; it is filled only as dialogs
 	 * report. Once completions equal the number of ids, UploadCompletionCallback calls showShare.
 	 * Example: ids [5, 9] open two dialogs and the second completion triggers it.
 	 */
 	public ArrayList<Boolean> shareWithFriends(final String message, final String track_name, final String track_image,
                                                            final String link,
                                                            final ArrayList<Long> similarUserIds) {
        final ArrayList<Boolean> result = new ArrayList<Boolean>();
        // Shared by every dialog's completion callback, which counts completions against
        // similarUserIds.size().
        final ArrayList<String> uploadingToLinks = new ArrayList<String>();
        for (Long user_id : similarUserIds) {
            postFeedDialog(message, track_name, track_image, link, String.valueOf(user_id),
                    new BooleanResultCallback(this, result),
                    new UploadCompletionCallback(this, uploadingToLinks, similarUserIds));
        }
        return result;
	}

	/**
	 * synchronized only serializes building and showing each dialog; it does not wait for the
	 * dialog to finish.
	 */
	private synchronized void postFeedDialog(final String message, final String track_name, final String track_image,
                                             final String link, String friendFacebookId,
                                             final ResultCallback2 callback, final ResultCallback2 completionCallback) {
		Bundle params = new Bundle();
		params.putString("name", message);
		params.putString("description", track_name);
		params.putString("link", link);
		// The tmp query makes the picture URL differ on every call, e.g. "a.png" becomes
		// "a.png?tmp=12345".
		params.putString("picture", track_image + "?tmp=" + System.currentTimeMillis());
		params.putString("to", friendFacebookId);

        WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity,
                Session.getActiveSession(),
                params))
                .setOnCompleteListener(new FeedDialogListener(this, callback, completionCallback, friendFacebookId))
                .build();
        feedDialog.show();
    }

    /**
     * Posts directly to the user's own feed with no dialog. The callback receives true when the
     * response carries no error.
     */
    public void postWallFeed(final String message, String description, final String track_image,
                             String link, ResultCallback2<Boolean> callback) {
        Bundle params = new Bundle();
        params.putString("name", message);
        params.putString("description", description);
        params.putString("link", link);
        params.putString("picture", track_image + "?tmp=" + System.currentTimeMillis());
        // The description also goes in as the message text, so both fields carry it.
        params.putString("message", description);
        Request request = new Request(Session.getActiveSession(), "me/feed",
                params, HttpMethod.POST, new RequestCompletedCallback(this, callback));
        // RequestAsyncTask runs the POST in the background and calls back when it completes.
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

	public void loadFriends(final FriendsCallback listener) {
		/* make the API call */
		Request request = Request.newMyFriendsRequest(
						Session.getActiveSession(),
				        new FriendsListCallback(this, listener));
		Bundle param = new Bundle();
		// FriendsListCallback uses only id and name and builds the picture URL from the id, so the
		// picture field is not read.
		param.putString("fields", "id, name, picture");
		request.setParameters(param);
		request.executeAsync();
	}

    public void createLifecycleHelper() {
        // Each call replaces any previous helper and calls onCreate with an empty Bundle, so no
        // saved state is restored.
        lifecycleHelper = new UiLifecycleHelper(activity, sessionCallback);
        lifecycleHelper.onCreate(new Bundle());
    }

    public void loginVk(Context context, final NetworkManipulator manipulator, final AuthCallback authCallback) {
        // Stored first so every path below reports to this callback through finishAuth.
        this.authCallback = authCallback;
        // An existing vkApi means this process is already logged in, so the cached userId is
        // reported with no network call.
        if (vkApi != null) {
            Bundle b = new Bundle();
            b.putLong("uid", userId);
            finishAuth(b);
        } else {
            final String accessToken = preferences.getString("vk_access_token", null);

            if (accessToken != null) {
                // the token is stored reversed
                vkApi = new com.perm.kate.api.b(new StringBuilder(accessToken).reverse().toString(), vkAppId);
                Bundle b = new Bundle();

                // A missing vk_uid yields 0, which also becomes userId.
                b.putLong("uid", userId = preferences.getLong("vk_uid", 0));
                finishAuth(b);
            } else {
                WebView webView = new WebView(activity);
                LinearLayout linearLayout = new LinearLayout(activity);
                EditText edittext = new EditText(activity);
                edittext.setVisibility(View.GONE);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                linearLayout.addView(edittext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ProgressBar progressBar = MiscUtils.createProgressLoader(context);
                linearLayout.addView(progressBar);
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setView(linearLayout)
                        .setPositiveButton(android.R.string.cancel, new DialogCancelListener(this))
                        .create();
                // Any dismissal, by button, back key or an exception in VkAuthWebViewClient,
                // reports a cancel unless the login already finished.
                dialog.setOnDismissListener(new DialogDismissListener2(this));
                webView.getSettings().setAppCacheEnabled(false);
                WebChromeClient wcc = new ProgressWebChromeClient(this, progressBar);
                webView.setWebChromeClient(wcc);
                webView.setWebViewClient(new VkAuthWebViewClient(this, manipulator, dialog));
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                // Removing all cookies means the login page starts without an earlier VK web
                // session.
                cookieManager.removeAllCookie();
                webView.loadUrl(com.perm.kate.api.c.a(vkAppId, com.perm.kate.api.c.a(73734)));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.clearCache(true);
                dialog.show();
            }
        }
    }


    public boolean uploadPhotoToUser(long user_id, String track_name, String message, String silk_url, File image) {
        try {
            // Gets an upload URL, posts the image as multipart field "photo", passes the reply's
            // server, photo and hash back to vkApi, then sends msg with the first returned photo
            // attached.
            String uploadUrl = vkApi.a(Long.valueOf(user_id), null);
            AQuery downloader = new AQuery(activity);
            Map<String, Object> files = new HashMap<String, Object>();
            files.put("photo", image);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            cb.url(uploadUrl).params(files).type(JSONObject.class);
            // sync blocks until the upload finishes, so this method blocks its calling thread.
            downloader.sync(cb);
            JSONObject jo = cb.getResult();
            ArrayList<Photo> list = vkApi.a(jo.getString("server"), jo.getString("photo"), jo.getString("hash"), Long.valueOf(user_id), null);
            Photo p = list.get(0);

            // Example: owner_id "5", pid 7 and silk_url "u" give "photo5_7,u".
            String attachment = String.format("photo%s_%d,%s", p.owner_id, p.pid, silk_url);
            ArrayList<String> attach = new ArrayList<String>();
            attach.add(attachment);
            String msg = track_name + "\n" + message;
            vkApi.a(user_id, msg, attach, null, false, false, false, null, null, null, null);

            // The extra call, with the photo id and a "name - url" caption, is made only when the
            // target is the logged-in user.
            if (userId == user_id) {
                vkApi.a(Long.valueOf(userId), p.pid, (track_name + " - " + silk_url));
            }

            return true;
        } catch (KException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same upload-and-send flow as uploadPhotoToUser, but the image goes to an album named after
     * the app, taken from vkApi when none of the user's albums matches.
     */
    public boolean uploadPhotoToAlbum(long user_id, String track_name, String message, String silk_url, File image) {
        try {
            ArrayList<com.perm.kate.api.a> albums = vkApi.a(Long.valueOf(user_id));
            com.perm.kate.api.a album = null;
            // the last album named after the app is used
            for (com.perm.kate.api.a candidate : albums) {
                if (candidate.d.equals(activity.getString(StringResources.app_name))) {
                    album = candidate;
                }
            }

            if (album == null) {
                album = vkApi.a(activity.getString(StringResources.app_name), 0, 0, activity.getString(StringResources.description_of_vk_album));
            }

            String uploadUrl = vkApi.a(album.a, null);
            AQuery downloader = new AQuery(activity);
            Map<String, Object> files = new HashMap<String, Object>();
            files.put("photo", image);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            cb.url(uploadUrl).params(files).type(JSONObject.class);
            downloader.sync(cb);
            JSONObject jo = cb.getResult();
            // The album upload reply names its field photos_list; the "track - url" caption is
            // passed along with it.
            ArrayList<Photo> list = vkApi.a(jo.getString("server"), jo.getString("photos_list"), Long.valueOf(album.a), null, jo.getString("hash"), track_name + " - " + silk_url);
            Photo p = list.get(0);

            String attachment = String.format("photo%s_%d,%s", p.owner_id, p.pid, silk_url);
            ArrayList<String> attach = new ArrayList<String>();
            attach.add(attachment);
            String msg = track_name + "\n" + message;
            vkApi.a(user_id, msg, attach, null, false, false, false, null, null, null, null);
            return true;
        } catch (KException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uploads to each id in order, one blocking upload at a time, and returns the ids that failed.
     * Example: [1, 2, 3] with 2 failing returns [2]; an empty input returns an empty list.
     */
    public ArrayList<Long> uploadPhotoToUsers(ArrayList<Long> list_id, String track_name, String message, String silk_url, File image1) {
        ArrayList<Long> ids = new ArrayList<Long>();

        for (long user_id : list_id) {
            if(!uploadPhotoToUser(user_id, track_name, message, silk_url, image1)) {
               ids.add(user_id);
            }
        }

        return ids;
    }

    public ArrayList<User> getVkUserInfo(long user_id) {
        ArrayList<User> users = new ArrayList<User>();
        try {
            // On any caught failure the empty list made above is returned.
            users = vkApi.a(Long.valueOf(user_id), "nickname, photo_medium, can_post", Integer.valueOf(0));
        } catch (KException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return users;
    }
}
