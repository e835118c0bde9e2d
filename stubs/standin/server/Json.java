// Stand-in for the app's server (which can't be had): the small JSON reader and writer it uses, so that it
// runs on the JDK alone. Objects read as LinkedHashMap, arrays as ArrayList, numbers as Long or Double.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	/** Reads one JSON value; throws IllegalArgumentException on malformed text. */
	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != p.s.length()) throw p.fail();
		return v;
	}

	private IllegalArgumentException fail() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private char next() {
		ws();
		if (i >= s.length()) throw fail();
		return s.charAt(i);
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++;
			if (next() == '}') { i++; return m; }
			while (true) {
				if (next() != '"') throw fail();
				String k = string();
				if (next() != ':') throw fail();
				i++;
				m.put(k, value());
				c = next();
				i++;
				if (c == '}') return m;
				if (c != ',') throw fail();
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			if (next() == ']') { i++; return l; }
			while (true) {
				l.add(value());
				c = next();
				i++;
				if (c == ']') return l;
				if (c != ',') throw fail();
			}
		}
		if (c == '"') return string();
		for (String w : new String[] {"true", "false", "null"}) {
			if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		String num = s.substring(start, i);
		try {
			return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
		} catch (NumberFormatException e) {
			throw fail();
		}
	}

	private String string() {
		StringBuilder b = new StringBuilder();
		i++;
		while (true) {
			if (i >= s.length()) throw fail();
			char c = s.charAt(i++);
			if (c == '"') return b.toString();
			if (c != '\\') { b.append(c); continue; }
			if (i >= s.length()) throw fail();
			char e = s.charAt(i++);
			switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u':
					if (i + 4 > s.length()) throw fail();
					b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
					break;
				default: b.append(e);
			}
		}
	}

	/** Writes maps, lists, strings, numbers, booleans and null. */
	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v == null || v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else if (v instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (v instanceof Iterable) {
			b.append('[');
			String sep = "";
			for (Object o : (Iterable<?>) v) {
				b.append(sep);
				write(b, o);
				sep = ",";
			}
			b.append(']');
		} else {
			b.append('"');
			for (char c : v.toString().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c == '\n') b.append("\\n");
				else if (c == '\r') b.append("\\r");
				else if (c == '\t') b.append("\\t");
				else if (c < 0x20 || c == '<' || c == '>') b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}

	/** A map built from alternating keys and values, in that order. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}
}
