/*
 * Part of the stand-in server (see StubServer): what the car app's routes (Car*Routes), the
 * data service (DataRoutes) and the shop (ShopRoutes) share. The car envelope
 * {"code":"200","msg":..., payload keys at top level}, "100" not logged in; routes for the
 * logged-in user; reading rows of the Store; the points records; the Juhe data service's envelope.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CarJson {
	private CarJson() {
	}

	/** A route that needs the car app's logged-in user (Req.carUser). */
	interface UserRoute {
		Object handle(Req req, JsonObject user) throws Exception;
	}

	// ---------------------------------------------------------------- envelopes

	static JsonObject car(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	/** "100": not logged in, with an empty list under each of the keys. */
	static JsonObject notLoggedIn(String... emptyLists) {
		JsonObject out = car("100", "请先登录");
		for (String key : emptyLists) {
			out.add(key, new JsonArray());
		}
		return out;
	}

	/** The route for the logged-in user; without one it answers notLoggedIn(emptyLists). */
	static StubServer.Route loggedIn(UserRoute route, String... emptyLists) {
		return req -> {
			JsonObject user = req.carUser();
			if (user == null) {
				return notLoggedIn(emptyLists);
			}
			return route.handle(req, user);
		};
	}

	/** Adds the value under the key; gives the object back. */
	static JsonObject with(JsonObject out, String key, JsonElement value) {
		out.add(key, value);
		return out;
	}

	/** The Juhe data service's envelope. */
	static JsonObject juhe(String resultcode, String reason, JsonObject result) {
		JsonObject o = new JsonObject();
		o.addProperty("resultcode", resultcode);
		o.addProperty("reason", reason);
		o.add("result", result);
		o.addProperty("error_code", "200".equals(resultcode) ? 0 : 203000 + Integer.parseInt(resultcode));
		return o;
	}

	// ---------------------------------------------------------------- rows

	static int id(JsonObject row) {
		return row.get("id").getAsInt();
	}

	static String str(JsonObject row, String key) {
		return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
	}

	static int intOf(String s) {
		try {
			return (int) Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** "3_7_9" (or "3,7,9", by the separator) as a list of the trimmed ids; none for null. */
	static List<String> split(String joined, String separator) {
		List<String> out = new ArrayList<String>();
		if (joined != null) {
			for (String id : joined.split(separator)) {
				if (!id.trim().isEmpty()) {
					out.add(id.trim());
				}
			}
		}
		return out;
	}

	/** 570.0 -> "570", 12.5 -> "12.5". */
	static String money(float price) {
		return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
	}

	/** A copy of the row with just these keys (those it has); empty for no row. */
	static JsonObject pick(JsonObject row, String... keys) {
		JsonObject o = new JsonObject();
		for (String key : keys) {
			if (row != null && row.has(key)) {
				o.add(key, row.get(key));
			}
		}
		return o;
	}

	/** Whether the row (its "user_id") is the user's. */
	static boolean mine(JsonObject user, JsonObject row) {
		return row != null && intOf(str(row, "user_id")) == id(user);
	}

	/** The row of the table whose id the parameter names, if it is the user's; else null. */
	static JsonObject owned(Req req, JsonObject user, String table, String idParam) {
		JsonObject row = req.store.byId(table, req.intParam(idParam, -1));
		return mine(user, row) ? row : null;
	}

	// ---------------------------------------------------------------- points, dates

	/** The user's points (users.integral). */
	static int points(JsonObject user) {
		return intOf(str(user, "integral"));
	}

	/** Gives the user points, with a "+" points record (score_records) of that kind (iutype). */
	static void addPoints(Store store, JsonObject user, int points, int iutype) {
		user.addProperty("integral", points(user) + points);
		scoreRecord(store, user, points, iutype, 1);
	}

	/** A points record as the points page lists it; status 1 "+", 2 "-". */
	static void scoreRecord(Store store, JsonObject user, int points, int iutype, int status) {
		JsonObject r = new JsonObject();
		r.addProperty("user_id", id(user));
		r.addProperty("intnum", String.valueOf(points));
		r.addProperty("iutype", iutype);
		r.addProperty("status", status);
		r.addProperty("createtime", today());
		store.insert("score_records", r);
	}

	/** Today as "yyyy-MM-dd". */
	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The text, read with the date pattern (not leniently) when it matches the regex, as epoch seconds; else null. */
	static String epochSeconds(String text, String regex, String pattern) {
		if (text == null || !text.matches(regex)) {
			return null;
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat(pattern);
			f.setLenient(false);
			return String.valueOf(f.parse(text).getTime() / 1000);
		} catch (ParseException e) {
			return null;
		}
	}
}
