/*
 * Part of the stand-in server (see StubServer): the data service (weather, oil price): /weather/index, /oil/region
 * Juhe-shaped answers computed from the seed tables "weather" (by cityname: temperature, weather,
 * weather ids fa/fb) and "oil_prices" (by city: E0, E90, E93, E97); a city not in them gets the
 * service's "no data" answer (resultcode "202", no result). Extra parameters (key, dtype) are ignored.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;

public class DataRoutes {
	static void register(StubServer s) {
		s.route("/weather/index", req -> {
			JsonObject row = req.store.find("weather", "cityname", decoded(req.param("cityname", "")));
			if (row == null) {
				return CarJson.juhe("202", "查询不到该城市的信息", null);
			}
			JsonObject id = new JsonObject();
			id.add("fa", row.get("fa"));
			id.add("fb", row.get("fb"));
			JsonObject today = CarJson.pick(row, "temperature", "weather");
			today.addProperty("city", CarJson.str(row, "cityname"));
			today.add("weather_id", id);
			JsonObject result = new JsonObject();
			result.add("today", today);
			return CarJson.juhe("200", "successed!", result);
		});
		s.route("/oil/region", req -> {
			JsonObject row = req.store.find("oil_prices", "city", decoded(req.param("city", "")));
			if (row == null) {
				return CarJson.juhe("202", "暂无该城市油价", null);
			}
			JsonObject item = new JsonObject();
			item.add("city", row.get("city"));
			item.add("price", CarJson.pick(row, "E0", "E90", "E93", "E97"));
			JsonArray data = new JsonArray();
			data.add(item);
			JsonObject result = new JsonObject();
			result.add("data", data);
			return CarJson.juhe("200", "查询成功", result);
		});
	}

	/** The app may encode the city name before the request encodes it again: decode until plain. */
	private static String decoded(String s) throws Exception {
		while (s.matches(".*%[0-9A-Fa-f]{2}.*")) {
			s = URLDecoder.decode(s, "UTF-8");
		}
		return s;
	}
}
