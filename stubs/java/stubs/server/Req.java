/*
 * Part of the stand-in server (see StubServer): one request, with its parameters read from the
 * query string, a urlencoded body or a multipart body.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Req {
	public static final String SESSION_COOKIE = "JSESSIONID";

	public final StubServer server;
	public final Store store;
	public final String path;
	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final List<String> setCookies = new ArrayList<String>();
	private String session;

	Req(StubServer server, HttpExchange ex, byte[] body) {
		this.server = server;
		this.store = server.store;
		this.path = ex.getRequestURI().getPath();
		parseForm(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8));
		}
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String line : cookies) {
				for (String c : line.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
						session = kv[1];
					}
				}
			}
		}
	}

	/** The parameter, or null when it is absent, "" or "null". */
	public String param(String name) {
		String v = params.get(name);
		return v == null || v.isEmpty() || v.equals("null") ? null : v.trim();
	}

	public String param(String name, String def) {
		String v = param(name);
		return v == null ? def : v;
	}

	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name));
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** The page of the rows the "page" parameter names (1-based, default 1), Store.PAGE_SIZE rows a page. */
	public <T> List<T> page(List<T> rows) {
		return Store.page(rows, intParam("page", 1), Store.PAGE_SIZE);
	}

	/** The car app's user: the session cookie's user, else the "userid" parameter's. */
	public JsonObject carUser() {
		Integer id = session == null ? null : store.sessions.get(session);
		if (id == null) {
			id = intParam("userid", -1);
		}
		return store.byId("users", id);
	}

	/** The shop's user: the "user_id" parameter alone (oauth may be empty or stale). */
	public JsonObject shopUser() {
		return store.byId("users", intParam("user_id", -1));
	}

	/** Logs the user in on the car app: a new session cookie. */
	public void startSession(int userId) {
		String s = UUID.randomUUID().toString();
		store.sessions.put(s, userId);
		setCookies.add(SESSION_COOKIE + "=" + s + "; Path=/");
	}

	private void parseForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			try {
				params.put(URLDecoder.decode(kv[0], "UTF-8"),
						kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			} catch (Exception e) {
				params.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		if (boundary.startsWith("\"")) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String content = part.substring(head + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = between(headers, "name=\"", "\"");
			if (name == null) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=\"")) {
				files.put(name, bytes);
			} else {
				params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String between(String s, String start, String end) {
		int i = s.indexOf(start);
		if (i < 0) {
			return null;
		}
		i += start.length();
		return s.substring(i, s.indexOf(end, i));
	}
}
