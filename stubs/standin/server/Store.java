// Stand-in for the app's server (which can't be had): the data it keeps in memory (users, sessions, tracks,
// categories, promocodes, background prices, crystal events, changelog), the seed it starts from, and the
// .silk files (a zip holding one <name>.json in the app's recorded-track format) and preview images it builds.
package standin.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Store {
	static final int START_BALANCE = 25;
	static final int PAGE_SIZE = 12;
	static final long PROMO_MILLIS = 24L * 60 * 60 * 1000;

	static final class User {
		final int uid;
		final String name, pass, mail;
		String language, timezone;
		int balance;
		final Set<String> purchases = new LinkedHashSet<>(); // "type:product"
		final Set<Integer> bought = new HashSet<>();
		final Map<String, String> device = new LinkedHashMap<>();
		final Map<String, String> social = new LinkedHashMap<>();
		final Set<String> usedCodes = new HashSet<>();
		final List<Map<String, Object>> log = new ArrayList<>(); // transactions, tracking, survey answers
		String promoBrush;
		long promoUntil;

		User(int uid, String name, String pass, String mail) {
			this.uid = uid;
			this.name = name;
			this.pass = pass;
			this.mail = mail;
		}
	}

	static final class Session {
		final String id, token;
		final User user;

		Session(String id, String token, User user) {
			this.id = id;
			this.token = token;
			this.user = user;
		}
	}

	static final class Track {
		final int nid;
		final User author;
		final long created;
		final Set<Integer> voters = new HashSet<>();
		final Set<Integer> paidLikes = new HashSet<>(); // likers whose like has paid the author once
		final Set<Integer> categories = new HashSet<>();
		String title, bg, language = "en";
		byte[] silk, image;
		List<String> brushes;
		int price, spen, status = 1, views, downloads;
		long changed;

		Track(int nid, User author, long created) {
			this.nid = nid;
			this.author = author;
			this.created = created;
			this.changed = created;
		}
	}

	/** kind: "new" lists every published track newest first, "top" by likes, "set" only its members. */
	static final class Category {
		final int id;
		final String en, ru, kind;

		Category(int id, String en, String ru, String kind) {
			this.id = id;
			this.en = en;
			this.ru = ru;
			this.kind = kind;
		}
	}

	private final SecureRandom random = new SecureRandom();
	final String sessionName = "SESS" + hex(16);
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<Integer, Track> tracks = new TreeMap<>();
	final List<Category> categories = new ArrayList<>();
	final Map<String, String> promocodes = new LinkedHashMap<>(); // code (upper case) -> reward list
	final Map<String, Integer> backgroundPrices = new LinkedHashMap<>(); // "3" -> crystals
	final Map<String, Integer> events = new LinkedHashMap<>(); // event key, as the app sends it -> crystals
	final String[][] changelog = {
		{"1.0", "First release: silk brushes, recording and playback of tracks.",
				"Первый выпуск: шёлковые кисти, запись и проигрывание треков."},
		{"1.1", "Gallery of tracks with likes; fire, ice and neon brush sets.",
				"Галерея треков с лайками; наборы кистей огонь, лёд и неон."},
		{"1.2", "Crystals: earn them, spend them on tracks and backgrounds. Promocodes.",
				"Кристаллы: зарабатывайте и тратьте на треки и фоны. Промокоды."},
	};
	int nextUid = 1, nextNid = 1001;

	Store() {
		categories.add(new Category(1, "New", "Новые", "new"));
		categories.add(new Category(2, "Popular", "Популярные", "top"));
		categories.add(new Category(3, "Nature", "Природа", "set"));
		categories.add(new Category(5, "Abstract", "Абстракция", "set"));

		int[] prices = {50, 100, 50, 50, 50, 50, 50, 100, 100, 100, 100, 50}; // bg1..bg12
		for (int n = 0; n < prices.length; n++) backgroundPrices.put(String.valueOf(n + 1), prices[n]);

		promocodes.put("SILK100", "100");

		// The keys of CrystalManipulator.CrystalType and ConfigCrystalActions.ActionType, and the crystals each gives
		events.put("crystals_set_1", 100);
		events.put("crystals_set_2", 300);
		events.put("crystals_set_3", 500);
		events.put("crystals_set_4", 1000);
		events.put("your_liked", 1); // paid to the author for each new like
		events.put("moderate", 10); // paid to the author when an upload is published
		events.put("share", 5);

		User team = addUser("silk_team", "team-pass", null);

		long now = System.currentTimeMillis() / 1000;
		seed(team, "Silk spiral", 5, 0, "3", "rainbow", 0.80f, 3, now - 86400 * 9, 4, 120,
				(s, t) -> new double[] {0.5 + (0.05 + 0.45 * t) * Math.cos(s * 2.1 + 6 * Math.PI * t),
						0.5 + (0.05 + 0.45 * t) * Math.sin(s * 2.1 + 6 * Math.PI * t)});
		seed(team, "Fire flower", 3, 30, null, "fire_head", 0.05f, 6, now - 86400 * 7, 7, 340,
				(s, t) -> new double[] {0.5 + 0.45 * Math.sin(Math.PI * t) * Math.cos(s * Math.PI / 3 + t - 0.5),
						0.5 + 0.45 * Math.sin(Math.PI * t) * Math.sin(s * Math.PI / 3 + t - 0.5)});
		seed(team, "Ice waves", 3, 0, "8", "ice_head", 0.55f, 4, now - 86400 * 5, 2, 75,
				(s, t) -> new double[] {t, 0.2 + 0.2 * s + 0.08 * Math.sin(4 * Math.PI * t + s)});
		seed(team, "Neon star", 5, 60, "11", "neon_hue", 0.85f, 2, now - 86400 * 3, 5, 210,
				(s, t) -> {
					double a = 2 * Math.PI * t + s * 0.3, r = 0.45 * (0.6 + 0.4 * Math.cos(5 * a));
					return new double[] {0.5 + r * Math.cos(a), 0.5 + r * Math.sin(a)};
				});
		seed(team, "Quiet lines", 5, 10, null, "brighten", 0.12f, 5, now - 86400, 1, 30,
				(s, t) -> new double[] {0.1 + 0.8 * t, 0.1 + 0.2 * s + 0.1 * t});
	}

	String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		return s.toString();
	}

	User addUser(String name, String pass, String mail) {
		User u = new User(nextUid++, name, pass, mail);
		users.put(name, u);
		return u;
	}

	User userByMail(String mail) {
		for (User u : users.values()) {
			if (mail != null && mail.equalsIgnoreCase(u.mail)) return u;
		}
		return null;
	}

	Session newSession(User u) {
		Session s = new Session(hex(16), hex(16), u);
		sessions.put(s.id, s);
		return s;
	}

	Category category(int id) {
		for (Category c : categories) if (c.id == id) return c;
		return null;
	}

	/** The published tracks a category lists, in its order. */
	List<Track> listed(Category c) {
		List<Track> l = new ArrayList<>();
		for (Track t : tracks.values()) {
			if (t.status == 1 && (!c.kind.equals("set") || t.categories.contains(c.id))) l.add(t);
		}
		if (c.kind.equals("top")) {
			l.sort((a, b) -> a.voters.size() != b.voters.size() ? b.voters.size() - a.voters.size() : b.nid - a.nid);
		} else {
			l.sort((a, b) -> a.changed != b.changed ? Long.compare(b.changed, a.changed) : b.nid - a.nid);
		}
		return l;
	}

	/** Whether the user may download the track without paying: free, own, or bought before. */
	static boolean owns(User u, Track t) {
		return t.price == 0 || t.author == u || u.bought.contains(t.nid);
	}

	/** Reads a .silk file: the actions of its first entry, or null when it is not a zip of a track JSON. */
	static List<Object> actions(byte[] silk) {
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(silk))) {
			if (in.getNextEntry() == null) return null;
			Object root = Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			Object a = root instanceof Map ? ((Map<?, ?>) root).get("actions") : null;
			if (a instanceof String) a = Json.parse((String) a);
			@SuppressWarnings("unchecked")
			List<Object> list = a instanceof List ? (List<Object>) a : null;
			return list;
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}

	/** The brush names a track's SB actions set, each once, in order. */
	static List<String> brushes(List<Object> actions) {
		Set<String> names = new LinkedHashSet<>();
		for (Object o : actions) {
			if (o instanceof Map && "SB".equals(((Map<?, ?>) o).get("type")) && ((Map<?, ?>) o).get("brush") != null) {
				names.add(((Map<?, ?>) o).get("brush").toString().toLowerCase());
			}
		}
		return new ArrayList<>(names);
	}

	static byte[] zip(String entry, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			z.putNextEntry(new ZipEntry(entry));
			z.write(text.getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** A 270x480 JPEG preview: the strokes of the actions drawn in their colours on a dark ground. */
	static byte[] render(List<Object> actions) {
		BufferedImage img = new BufferedImage(270, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x10, 0x10, 0x18));
		g.fillRect(0, 0, 270, 480);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		Color color = Color.WHITE;
		Path2D.Double path = null;
		for (Object o : actions) {
			if (!(o instanceof Map)) continue;
			Map<?, ?> a = (Map<?, ?>) o;
			Object type = a.get("type");
			if ("SC".equals(type) && a.get("color") != null) {
				try {
					color = new Color(Integer.parseInt(a.get("color").toString(), 16));
				} catch (NumberFormatException ignored) {
				}
			} else if ("A".equals(type)) {
				path = null;
			} else if ("P".equals(type) && a.get("x") instanceof Number && a.get("y") instanceof Number) {
				double x = ((Number) a.get("x")).doubleValue() * 480, y = ((Number) a.get("y")).doubleValue() * 480;
				if (path == null) {
					path = new Path2D.Double();
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			} else if ("C".equals(type) && path != null) {
				g.setColor(color);
				g.draw(path);
				path = null;
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/**
	 * Adds a seed track: strokes of one brush whose points come from shape(stroke, t) in a unit square,
	 * placed in the middle of a portrait canvas (x up to 9/16, y up to 1, as the app records them).
	 */
	private void seed(User author, String title, int category, int price, String bg, String brush, float hue,
			int strokes, long changed, int likes, int views, BiFunction<Integer, Double, double[]> shape) {
		List<Object> actions = new ArrayList<>();
		int frame = 1, points = 40;
		for (int s = 0; s < strokes; s++) {
			int rgb = Color.HSBtoRGB(hue + s * 0.04f, 0.8f, 1f) & 0xffffff;
			actions.add(Json.obj("type", "SB", "time", frame, "brush", brush));
			actions.add(Json.obj("type", "SC", "time", frame, "color", String.format("%06x", rgb)));
			actions.add(brush.equals("rainbow") ? Json.obj("type", "A", "time", frame, "ef", 120.0 * s)
					: Json.obj("type", "A", "time", frame));
			for (int p = 0; p < points; p++) {
				double[] xy = shape.apply(s, p / (double) (points - 1));
				actions.add(Json.obj("type", "P", "time", frame + p,
						"x", Math.round((0.03 + xy[0] * 0.5) * 10000) / 10000.0,
						"y", Math.round((0.25 + xy[1] * 0.5) * 10000) / 10000.0));
			}
			frame += points;
			actions.add(Json.obj("type", "C", "time", frame));
			frame += 1;
		}
		Track t = new Track(nextNid++, author, changed);
		t.title = title;
		t.price = price;
		t.bg = bg;
		t.categories.add(category);
		t.silk = zip("track_" + t.nid + ".json", Json.write(Json.obj("actions", actions, "ratio", 1.7777)));
		t.brushes = brushes(actions);
		t.image = render(actions);
		t.views = views;
		for (int v = 1; v <= likes; v++) t.voters.add(-v); // likes from users who are no longer here
		tracks.put(t.nid, t);
	}
}
