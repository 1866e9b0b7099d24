/*
 * Part of the stand-in server (see StubServer): the one in-memory store shared by the car API,
 * the shop API and the data service. Tables are lists of JSON objects, seeded from
 * stubs/seed.json (each top-level key of the file is a table).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public class Store {
	/** Rows a page in the car app's lists. */
	public static final int PAGE_SIZE = 20;
	private static final Random RANDOM = new Random();

	public final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	/** Car app sessions: cookie value -> user id. */
	public final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** The last verification code sent to each phone. */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** Uploaded files by name, served under /static/upload/. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public static Store fromSeed() throws IOException {
		String path = System.getProperty("stub.seed", "stubs/seed.json");
		String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		Store store = new Store();
		JsonObject seed = new JsonParser().parse(json).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			List<JsonObject> rows = store.table(e.getKey());
			for (JsonElement row : e.getValue().getAsJsonArray()) {
				rows.add(row.getAsJsonObject());
			}
		}
		return store;
	}

	public synchronized List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The rows of a table that match. */
	public List<JsonObject> where(String table, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject row : table(table)) {
			if (test.test(row)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The first row whose field equals the value (compared as text), or null. */
	public JsonObject find(String table, String field, Object value) {
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull()
					&& row.get(field).getAsString().equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	public JsonObject byId(String table, int id) {
		return find(table, "id", id);
	}

	/** Adds a row, giving it the next free "id" when it has none. */
	public JsonObject insert(String table, JsonObject row) {
		if (!row.has("id")) {
			row.addProperty("id", nextId(table));
		}
		table(table).add(row);
		return row;
	}

	public int nextId(String table) {
		int max = 0;
		for (JsonObject row : table(table)) {
			if (row.has("id")) {
				max = Math.max(max, row.get("id").getAsInt());
			}
		}
		return max + 1;
	}

	public static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(row);
		}
		return a;
	}

	/** One page (1-based) of the rows; past the end an empty list. */
	public static <T> List<T> page(List<T> rows, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		if (from >= rows.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** A new "users" row (not inserted yet), as both apps register one: the phone, the password, the rest empty. */
	public static JsonObject newUser(String phone, String password) {
		JsonObject user = new JsonObject();
		user.addProperty("phone", phone);
		user.addProperty("password", password);
		user.addProperty("username", "");
		user.addProperty("gender", "0");
		user.addProperty("age", "");
		user.addProperty("carage", "");
		user.addProperty("integral", 0);
		user.addProperty("userphoto", "");
		user.addProperty("user_address", "");
		return user;
	}

	/** "Sends" a verification code to the phone: printed (the SMS) and kept as its last code. */
	public void sendCode(String phone) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		codes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
	}

	/** Whether the code is the last one sent to the phone. */
	public boolean codeMatches(String phone, String code) {
		return code != null && code.equals(codes.get(phone));
	}

	/** The current time as 10-digit epoch seconds, the car app's date format. */
	public static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
