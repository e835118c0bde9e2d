// Stand-in for the app's server, which can't be had: a small working HTTP server (the JDK's com.sun.net.httpserver)
// on a free loopback port. It answers every path NetworkManipulator calls (baseUrl + "en/" or "ru/" + path) from its
// own data (Store): users and the sessions it issued, tracks it stores, balances that change. Point the app at it
// with NetworkManipulator.getInstance().setBaseUrl(server.url()).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {
	private static final String WRONG_CODE = "Wrong promocode. Please try again";

	private final Store store = new Store();
	private HttpServer http;

	/** Starts a server and prints its base URL; an optional argument fixes the port. */
	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.url());
	}

	/** Binds 127.0.0.1 on a free port and returns that port. */
	public int start() throws IOException {
		return start(0);
	}

	private synchronized int start(int port) throws IOException {
		if (http == null) {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "standin-server");
				t.setDaemon(true);
				return t;
			});
			http.setExecutor(pool);
			http.createContext("/", this::handle);
			http.start();
		}
		return http.getAddress().getPort();
	}

	/** The base URL for NetworkManipulator.setBaseUrl, ending in "/". */
	public synchronized String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Ends every session it issued, as an expiry or a restart would: the next request gets 401. */
	public void dropSessions() {
		synchronized (store) {
			store.sessions.clear();
		}
	}

	/** What the server noted for a user (transactions, tracking, survey answers), oldest first. */
	public List<Map<String, Object>> log(String username) {
		synchronized (store) {
			Store.User u = store.users.get(username);
			return u == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(u.log);
		}
	}

	/** Adds a user that registration by this mail hands back, with a crystal balance: a returning user. */
	public void addUser(String mail, int crystals) {
		synchronized (store) {
			store.addUser("user" + store.nextUid + "_" + store.hex(2), store.hex(8), mail).balance = crystals;
		}
	}

	private static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private static Reply json(Object o) {
		return new Reply(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
	}

	/** An error as Drupal's Services module gives it: the status, and the message in a JSON array. */
	private static Reply fail(int code, String message) {
		return new Reply(code, "application/json; charset=utf-8",
				Json.write(Collections.singletonList(message)).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ body + "</body></html>";
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** One request: language prefix and path, query and body parameters (form or multipart), files, cookies. */
	private static final class Req {
		final String method, lang, path, base;
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> cookies = new HashMap<>();
		final HttpExchange ex;

		Req(HttpExchange ex) throws IOException {
			this.ex = ex;
			method = ex.getRequestMethod().toUpperCase();
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
			String p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
			Matcher m = Pattern.compile("([a-z]{2})(?:/(.*))?").matcher(p);
			lang = m.matches() ? m.group(1) : "en";
			path = m.matches() ? (m.group(2) == null ? "" : m.group(2)) : p;
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
			if (type != null && type.toLowerCase().startsWith("multipart/") && b.find()) {
				multipart(body, b.group(1));
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8));
			}
			List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
			for (String h : cookieHeaders == null ? Collections.<String>emptyList() : cookieHeaders) {
				for (String c : h.split(";")) {
					int eq = c.indexOf('=');
					if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
				}
			}
		}

		boolean get() {
			return method.equals("GET");
		}

		boolean post() {
			return method.equals("POST");
		}

		String header(String name) {
			return ex.getRequestHeaders().getFirst(name);
		}

		String param(String name) {
			return params.get(name);
		}

		int num(String name, int otherwise) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return otherwise;
			}
		}

		private void form(String s) {
			if (s == null) return;
			for (String pair : s.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		/** Parts with a filename become files, the others fields. */
		private void multipart(byte[] body, String boundary) {
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, delim, 0);
			while (at >= 0) {
				int start = at + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
				int next = indexOf(body, delim, start);
				if (next < 0) break;
				int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (split < 0 || split > next) break;
				int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
				String head = new String(body, start, split - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, end));
				Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
				if (name.find()) {
					if (Pattern.compile("(?i)filename=\"").matcher(head).find()) {
						files.put(name.group(1), content);
					} else {
						params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
					}
				}
				at = next;
			}
		}

		private static int indexOf(byte[] in, byte[] what, int from) {
			outer:
			for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
				for (int j = 0; j < what.length; j++) {
					if (in[i + j] != what[j]) continue outer;
				}
				return i;
			}
			return -1;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			Req q = new Req(ex);
			synchronized (store) {
				r = route(q);
			}
		} catch (RuntimeException e) {
			r = fail(500, "An error occurred: " + e);
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
		ex.getResponseBody().write(r.body);
		ex.close();
	}

	private Reply route(Req q) {
		String p = q.path;
		if (q.get() && p.matches("files/\\d+\\.jpg")) return image(Integer.parseInt(p.replaceAll("\\D", "")));
		if (q.get() && p.matches("share/\\d+")) return sharePage(q, Integer.parseInt(p.substring(6)));
		if (q.get() && p.equals("mobile")) return changelog(q);
		if (q.post() && p.equals("api2/user/register")) return register(q);
		if (q.post() && p.equals("api2/user/login")) return login(q);

		Store.Session s = store.sessions.get(q.cookies.get(store.sessionName));
		if (s == null) return fail(401, "Access denied for user anonymous");
		if (!s.token.equals(q.header("X-CSRF-Token"))) return fail(403, "CSRF validation failed");
		Store.User u = s.user;
		if (q.get()) {
			if (p.equals("api2/track_category")) return categories(q);
			if (p.equals("api3/track")) return trackPage(q, u);
			if (p.matches("api2/track/\\d+")) return trackDetails(q, u, Integer.parseInt(p.substring(11)));
			if (p.matches("api2/recovery/\\d+")) return recovery(u, Integer.parseInt(p.substring(14)));
		} else if (q.post()) {
			switch (p) {
				case "api2/user/social-link": return socialLink(q, u);
				case "api2/account": return account(q, u);
				case "api2/tracking": return tracking(q, u);
				case "api2/track": return upload(q, u);
				case "api2/track/update": return update(q, u);
				case "api2/track/download": return download(q, u);
				case "api2/track/add_vote": return vote(q, u);
				case "api2/stat/add_views": return views(q);
				case "api2/transaction/add": return event(q, u);
				case "api2/transaction/purchase": return buyBackground(q, u);
				case "api2/purchase": return confirmPurchase(q, u);
				case "api2/promocode/activate": return promocode(q, u);
				case "api2/promo/activate": return promo(q, u);
				case "api2/interview": return interview(q, u);
				default:
			}
		}
		return fail(404, "Could not find the controller.");
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static void log(Store.User u, Object... kv) {
		Map<String, Object> entry = Json.obj(kv);
		entry.put("time", now());
		u.log.add(entry);
	}

	private static Object parseOrNull(String s) {
		try {
			return s == null ? null : Json.parse(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	// ---- users and sessions

	/** Makes a user (or, for a mail it already knows, gives back that user's credentials with is_new false). */
	private Reply register(Req q) {
		String mail = q.param("mail");
		Store.User u = mail == null || mail.isEmpty() ? null : store.userByMail(mail);
		boolean isNew = u == null;
		if (isNew) {
			String name;
			do {
				name = "user" + store.nextUid + "_" + store.hex(2);
			} while (store.users.containsKey(name));
			u = store.addUser(name, store.hex(8), mail);
			u.balance = Store.START_BALANCE;
		}
		if (q.param("language") != null) u.language = q.param("language");
		if (q.param("timezone") != null) u.timezone = q.param("timezone");
		return json(Json.obj("uid", u.uid, "username", u.name, "password", u.pass, "is_new", isNew));
	}

	/**
	 * Opens a session. Wrong credentials get 406, not 401: the app answers a 401 by registering and replaying the
	 * request, which for a login with dead credentials would never end.
	 */
	private Reply login(Req q) {
		Store.User u = store.users.get(q.param("username"));
		if (u == null || !u.pass.equals(q.param("password"))) return fail(406, "Wrong username or password.");
		Store.Session s = store.newSession(u);
		Map<String, Object> data = new LinkedHashMap<>();
		if (u.promoBrush != null) {
			long left = (u.promoUntil - System.currentTimeMillis()) / 1000;
			data.put("promo", left > 0 ? Json.obj("expire", left, "brush_set", u.promoBrush) : Json.obj("brush_set", u.promoBrush));
		}
		return json(Json.obj("sessid", s.id, "session_name", store.sessionName, "token", s.token,
				"user", Json.obj("uid", u.uid, "name", u.name, "data", data)));
	}

	private Reply socialLink(Req q, Store.User u) {
		String flag = q.param("flag"), id = q.param("vk");
		if (flag == null || id == null || id.isEmpty()) return fail(406, "Missing social network or id");
		u.social.put(flag, id);
		Map<String, Object> reply = Json.obj("uid", u.uid);
		reply.putAll(u.social);
		return json(reply);
	}

	private static List<Object> purchases(Store.User u) {
		List<Object> l = new ArrayList<>();
		for (String p : u.purchases) {
			int c = p.indexOf(':');
			l.add(Json.obj("type", p.substring(0, c), "product", p.substring(c + 1)));
		}
		return l;
	}

	/** Stores the device data (push token among it) and answers the purchases to restore and the balance. */
	private Reply account(Req q, Store.User u) {
		for (String k : new String[] {"app_version", "push_token", "dev_os", "dev_id", "dev_version", "app_type"}) {
			if (q.param(k) != null) u.device.put(k, q.param(k));
		}
		return json(Json.obj("uid", u.uid, "purchase", purchases(u), "balance", u.balance));
	}

	private Reply tracking(Req q, Store.User u) {
		String dev = q.param("dev_id");
		if (dev == null) return fail(406, "Missing dev_id");
		log(u, "event", "tracking", "dev_id", dev);
		int visits = 0;
		for (Map<String, Object> e : u.log) {
			if ("tracking".equals(e.get("event")) && dev.equals(e.get("dev_id"))) visits++;
		}
		return json(Collections.singletonList(Json.obj("dev_id", dev, "visits", visits)));
	}

	// ---- gallery

	private String imageUrl(Req q, Store.Track t) {
		return q.base + "files/" + t.nid + ".jpg?v=" + t.changed;
	}

	private String shareUrl(Req q, Store.Track t) {
		return q.base + "share/" + t.nid;
	}

	private Reply categories(Req q) {
		List<Object> l = new ArrayList<>();
		for (Store.Category c : store.categories) {
			l.add(Json.obj("id", c.id, "title", q.lang.equals("ru") ? c.ru : c.en, "count", store.listed(c).size()));
		}
		return json(Json.obj("category", l));
	}

	private Reply trackPage(Req q, Store.User u) {
		Store.Category c = store.category(q.num("parameters[category]", -1));
		if (c == null) return fail(404, "Category not found");
		List<Store.Track> all = store.listed(c);
		int page = q.num("page", 0);
		List<Object> items = new ArrayList<>();
		for (int i = Math.max(0, page * Store.PAGE_SIZE); page >= 0 && i < Math.min(all.size(), (page + 1) * Store.PAGE_SIZE); i++) {
			Store.Track t = all.get(i);
			items.add(Json.obj("nid", t.nid, "title", t.title, "image", imageUrl(q, t), "votes", t.voters.size(),
					"user_vote", t.voters.contains(u.uid) ? 1 : 0, "share", shareUrl(q, t), "changed", t.changed));
		}
		return json(Json.obj("pages", Math.max(1, (all.size() + Store.PAGE_SIZE - 1) / Store.PAGE_SIZE), "tracks", items));
	}

	private Store.Track visible(int nid, Store.User u) {
		Store.Track t = store.tracks.get(nid);
		return t != null && (t.status == 1 || t.author == u) ? t : null;
	}

	private Reply trackDetails(Req q, Store.User u, int nid) {
		Store.Track t = visible(nid, u);
		if (t == null) return fail(404, "Track not found");
		Map<String, Object> brushes = new LinkedHashMap<>();
		for (int i = 0; i < t.brushes.size(); i++) brushes.put(String.valueOf(i), t.brushes.get(i));
		return json(Json.obj("nid", t.nid, "title", t.title, "field_image", imageUrl(q, t),
				"field_image_original", imageUrl(q, t), "user_vote", t.voters.contains(u.uid) ? 1 : 0,
				"rating", t.voters.size(), "price", String.valueOf(t.price), "is_download", Store.owns(u, t),
				"background_type", "preset", "background_id", t.bg == null ? "0" : t.bg, "brushes", brushes,
				"spen", t.spen, "views", t.views, "changed", t.changed));
	}

	private Reply image(int nid) {
		Store.Track t = store.tracks.get(nid);
		if (t == null) return fail(404, "No such image");
		boolean png = t.image.length > 4 && t.image[1] == 'P' && t.image[2] == 'N' && t.image[3] == 'G';
		return new Reply(200, png ? "image/png" : "image/jpeg", t.image);
	}

	private Reply sharePage(Req q, int nid) {
		Store.Track t = store.tracks.get(nid);
		if (t == null || t.status != 1) return fail(404, "Track not found");
		return html(t.title, "<h1>" + esc(t.title) + "</h1><img src=\"" + esc(imageUrl(q, t)) + "\"><p>"
				+ t.voters.size() + " likes, " + t.views + " views</p>");
	}

	private Reply recovery(Store.User u, int id) {
		List<Object> nids = new ArrayList<>();
		for (Store.Track t : store.tracks.values()) if (t.author == u) nids.add(t.nid);
		return json(Json.obj("id", id, "nids", nids));
	}

	// ---- track files

	/** Sets the fields an upload or update sends: title, the .silk file (and the brushes in it), image, background. */
	private Reply applyTrack(Req q, Store.Track t, boolean upload) {
		byte[] silk = q.files.get("actions_zip");
		List<Object> actions = silk == null ? null : Store.actions(silk);
		if (actions == null && (upload || silk != null)) return fail(406, "actions_zip is not a zip of a track JSON");
		if (actions != null) {
			t.silk = silk;
			t.brushes = Store.brushes(actions);
		}
		String title = q.param("title");
		if (title != null && !title.trim().isEmpty()) t.title = title.trim();
		else if (t.title == null) t.title = "Untitled";
		byte[] image = q.files.get("main_image");
		if (image != null && image.length > 0) t.image = image;
		else if (actions != null) t.image = Store.render(actions);
		String bg = "preset".equals(q.param("bg_type")) ? q.param("bg_id") : null;
		t.bg = bg == null || bg.trim().isEmpty() || bg.trim().equals("0") ? null : bg.trim();
		t.changed = Math.max(now(), t.changed + 1);
		return null;
	}

	/** A new track (multipart), published at once: the author earns the moderate reward. */
	private Reply upload(Req q, Store.User u) {
		Store.Track t = new Store.Track(store.nextNid, u, now());
		Reply refused = applyTrack(q, t, true);
		if (refused != null) return refused;
		store.nextNid++;
		t.spen = q.num("spen", 0);
		t.language = q.param("language") != null ? q.param("language") : q.lang;
		store.tracks.put(t.nid, t);
		reward(u, "moderate", t.nid);
		return json(Json.obj("nid", t.nid, "url_track", shareUrl(q, t), "track_image_origin", imageUrl(q, t)));
	}

	/**
	 * Another user's track is refused with 500 and "You can't update this track." in the body. The app looks for that
	 * text in the status line, which com.sun.net.httpserver always writes as "Internal Server Error", so the app
	 * reads this as a plain error.
	 */
	private Reply update(Req q, Store.User u) {
		Store.Track t = store.tracks.get(q.num("nid", -1));
		if (t == null) return fail(404, "Track not found");
		if (t.author != u) return fail(500, "You can't update this track.");
		Reply refused = applyTrack(q, t, false);
		if (refused != null) return refused;
		if (q.param("status") != null) t.status = q.num("status", 1) == 0 ? 0 : 1;
		return json(Json.obj("nid", t.nid, "url_track", shareUrl(q, t)));
	}

	/**
	 * Sends the .silk file, charging the price once unless the track is free, the user's own or bought before
	 * (or "free" carries the user's password, as the app sends it for a free download). Too few crystals get a
	 * short JSON answer: the app takes a file under 100 bytes as refused.
	 */
	private Reply download(Req q, Store.User u) {
		Store.Track t = visible(q.num("nid", -1), u);
		if (t == null) return fail(404, "Track not found");
		if (!Store.owns(u, t) && !u.pass.equals(q.param("free"))) {
			if (u.balance < t.price) {
				return json(Collections.singletonList("Not enough crystals: " + t.price + " needed, " + u.balance + " left"));
			}
			u.balance -= t.price;
			u.bought.add(t.nid);
			log(u, "event", "track", "nid", t.nid, "amount", -t.price);
		}
		t.downloads++;
		return new Reply(200, "application/zip", t.silk);
	}

	// ---- votes and views

	/** Pays an author the crystals of an event the server itself sees (a like of their track, a published upload). */
	private void reward(Store.User author, String event, int nid) {
		int amount = store.events.get(event);
		author.balance += amount;
		log(author, "event", event, "nid", nid, "amount", amount);
	}

	/** json={"value":1,"nid":N}: value 1 likes (once per user; the author earns your_liked), 0 takes the like back. */
	private Reply vote(Req q, Store.User u) {
		Object j = parseOrNull(q.param("json"));
		if (!(j instanceof Map) || !(((Map<?, ?>) j).get("nid") instanceof Number)) return fail(406, "Missing json nid/value");
		Map<?, ?> m = (Map<?, ?>) j;
		Store.Track t = visible(((Number) m.get("nid")).intValue(), u);
		if (t == null) return fail(404, "Track not found");
		Object value = m.get("value");
		if (value instanceof Number && ((Number) value).intValue() > 0) {
			t.voters.add(u.uid);
			if (t.author != u && t.paidLikes.add(u.uid)) reward(t.author, "your_liked", t.nid);
		} else {
			t.voters.remove(u.uid);
		}
		return json(Json.obj("uid", u.uid, "nid", t.nid, "user_vote", t.voters.contains(u.uid) ? 1 : 0,
				"rating", t.voters.size()));
	}

	/** data={"<nid>":n,...}: adds the views; answers each known track's new count. Unknown nids are skipped. */
	private Reply views(Req q) {
		Object data = parseOrNull(q.param("data"));
		if (!(data instanceof Map)) return fail(406, "Missing data");
		Map<String, Object> counts = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
			Store.Track t;
			try {
				t = store.tracks.get(Integer.parseInt(e.getKey().toString()));
			} catch (NumberFormatException ex) {
				continue;
			}
			if (t != null && e.getValue() instanceof Number && ((Number) e.getValue()).intValue() > 0) {
				t.views += ((Number) e.getValue()).intValue();
				counts.put(String.valueOf(t.nid), t.views);
			}
		}
		return json(counts);
	}

	// ---- crystals, purchases, promos

	/** Credits an event (a crystal pack bought in the store, or an action) from the event table. */
	private Reply event(Req q, Store.User u) {
		String event = q.param("event");
		if (event == null) return fail(406, "Missing event");
		Integer reward = store.events.get(event);
		if (reward == null) return fail(406, "Unknown event " + event);
		int added = reward;
		u.balance += added;
		log(u, "event", event, "msg", q.param("msg"), "amount", added);
		return json(Json.obj("balance", u.balance, "added", added));
	}

	/** type=background, product=N: buys background N for its price in crystals; too few crystals get 402. */
	private Reply buyBackground(Req q, Store.User u) {
		if (!"background".equals(q.param("type"))) return fail(406, "Only backgrounds are sold for crystals");
		String product = q.param("product") == null ? "" : q.param("product").trim();
		Integer price = store.backgroundPrices.get(product);
		if (price == null) return fail(404, "No background " + product);
		if (!u.purchases.contains("background:" + product)) {
			if (u.balance < price) return fail(402, "Not enough crystals: " + price + " needed, " + u.balance + " left");
			u.balance -= price;
			u.purchases.add("background:" + product);
			log(u, "event", "background", "product", product, "amount", -price);
		}
		return json(Json.obj("balance", u.balance));
	}

	/** type=brush|feature, product: records a store purchase so that api2/account restores it. */
	private Reply confirmPurchase(Req q, Store.User u) {
		String type = q.param("type"), product = q.param("product");
		if (!("brush".equals(type) || "feature".equals(type)) || product == null || product.isEmpty()) {
			return fail(406, "Missing type or product");
		}
		u.purchases.add(type + ":" + product);
		return json(Json.obj("purchase", purchases(u)));
	}

	/**
	 * code: a code from the table, once per user, gives its rewards (crystals credited, backgrounds, brush sets and
	 * features recorded as purchases) and answers ["<reward list>"]; anything else ["Wrong promocode. Please try again"].
	 */
	private Reply promocode(Req q, Store.User u) {
		String code = q.param("code") == null ? "" : q.param("code").trim().toUpperCase();
		String reward = store.promocodes.get(code);
		if (reward == null || u.usedCodes.contains(code)) return json(Collections.singletonList(WRONG_CODE));
		u.usedCodes.add(code);
		for (String item : reward.split(",")) {
			String last = item.substring(item.lastIndexOf('_') + 1);
			if (item.matches("\\d+")) u.balance += Integer.parseInt(item);
			else if (item.startsWith("background_")) u.purchases.add("background:" + last);
			else if (item.startsWith("feature_")) u.purchases.add("feature:" + item);
			else u.purchases.add("brush:" + item);
		}
		log(u, "event", "promocode", "code", code, "reward", reward);
		return json(Collections.singletonList(reward));
	}

	/** brush: the one-day promo of a brush set, once per user; login then reports it under user.data.promo. */
	private Reply promo(Req q, Store.User u) {
		String brush = q.param("brush");
		if (brush == null || brush.isEmpty()) return fail(406, "Missing brush");
		if (u.promoBrush != null) return fail(406, "The promo was already activated");
		u.promoBrush = brush;
		u.promoUntil = System.currentTimeMillis() + Store.PROMO_MILLIS;
		return json(Json.obj("brush_set", brush, "expire", Store.PROMO_MILLIS / 1000));
	}

	private Reply interview(Req q, Store.User u) {
		log(u, "event", "interview", "answer_id", parseOrNull(q.param("answer_id")), "answer", q.param("answer"));
		return json(Boolean.TRUE);
	}

	// ---- changelog page

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != r) return Integer.compare(p, r);
		}
		return 0;
	}

	/** version, os: the changes up to the app's version, newest first, in the path's language. */
	private Reply changelog(Req q) {
		boolean ru = (q.header("language") != null ? q.header("language") : q.lang).startsWith("ru");
		String version = q.param("version");
		boolean known = version != null && version.matches("\\d+(\\.\\d+)*.*");
		StringBuilder b = new StringBuilder("<h2>" + (ru ? "Что нового" : "What's new") + "</h2>");
		for (int i = store.changelog.length - 1; i >= 0; i--) {
			String[] e = store.changelog[i];
			if (known && compareVersions(e[0], version) > 0) continue;
			b.append("<h3>").append(esc(e[0])).append("</h3><p>").append(esc(ru ? e[2] : e[1])).append("</p>");
		}
		b.append("<p><a href=\"mailto:support@drawing-app.example?subject=")
				.append(esc(("Android " + (version == null ? "" : version)).trim().replace(" ", "%20")))
				.append("\">").append(ru ? "Написать нам" : "Write to us").append("</a></p>");
		return html(ru ? "Что нового" : "What's new", b.toString());
	}
}
