/*
 * Part of the stand-in server (see StubServer): car app home, city, fines, coupons, points (issues 3, 7): /ad/list, /city/..., /wz/..., /coupon/..., /member/integrallog, exchangecoupon, exchangecode, and /app/version (the update check)
 * Tables (seed.json): ads, cities (with "limitrule": the plate-number limit from Monday to Sunday),
 * wz_provinces, wz_fines (by plate and city code), coupons (type "4": the pool to claim; the
 * user's own, with user_id: type "1" unused, "2" used, "3" expired; a claimed one keeps couponid),
 * score_rule (num points buy a coupon worth price), exchange_codes (state valid / used / expired),
 * app_version; shared: users, score_records (iutype 5 兑换码, 6 换券; status 1 "+", 2 "-").
 */
package stubs.server;

import static stubs.server.CarJson.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

public class CarHomeRoutes {
	/** Coupons bought with points stay valid this long. */
	private static final long COUPON_DAYS = 90;

	static void register(StubServer s) {
		s.route("/app/version", req -> {
			JsonObject version = req.store.table("app_version").get(0);
			JsonObject out = ok();
			for (String key : version.keySet()) {
				out.add(key, version.get(key));
			}
			return out;
		});
		registerHome(s);
		registerFines(s);
		registerCoupons(s);
		registerPoints(s);
	}

	// ---------------------------------------------------------------- home, cities

	private static void registerHome(StubServer s) {
		s.route("/ad/list", req -> {
			JsonObject out = ok();
			JsonArray list = new JsonArray();
			for (JsonObject ad : req.store.table("ads")) {
				list.add(pick(ad, "id", "img", "type", "url", "activityid"));
			}
			out.add("adlist", list);
			return out;
		});
		s.route("/city/list", req -> {
			JsonObject out = ok();
			JsonArray list = new JsonArray();
			for (JsonObject city : req.store.table("cities")) {
				list.add(pick(city, "cityid", "cityname", "islimit", "isdelete"));
			}
			out.add("citylist", list);
			return out;
		});
		s.route("/city/limit", req -> {
			JsonObject city = req.store.find("cities", "cityid", req.param("cityid", ""));
			if (city == null) {
				return car("101", "无此城市");
			}
			JsonObject out = ok();
			if ("2".equals(str(city, "islimit"))) {
				int day = LocalDate.now().getDayOfWeek().getValue() - 1;
				out.addProperty("limitnum", city.getAsJsonArray("limitrule").get(day).getAsString());
			} else {
				out.addProperty("limitnum", "不限行");
			}
			return out;
		});
	}

	// ---------------------------------------------------------------- traffic fines (Juhe-shaped)

	private static void registerFines(StubServer s) {
		s.route("/wz/citys", req -> {
			JsonObject result = new JsonObject();
			for (JsonObject p : req.store.table("wz_provinces")) {
				result.add(str(p, "province_code"), p);
			}
			return juhe("200", "", result);
		});
		s.route("/wz/query", req -> {
			String city = req.param("city");
			String plate = req.param("hphm");
			if (city == null || plate == null) {
				return juhe("201", "车辆信息不全", null);
			}
			JsonArray lists = new JsonArray();
			for (JsonObject fine : req.store.where("wz_fines",
					f -> plate.equalsIgnoreCase(str(f, "hphm")) && city.equals(str(f, "city")))) {
				lists.add(pick(fine, "date", "area", "act", "code", "fen", "money", "handled", "result"));
			}
			JsonObject result = new JsonObject();
			result.addProperty("province", city);
			result.addProperty("city", city);
			result.addProperty("hphm", plate.toUpperCase());
			result.addProperty("hpzl", "02");
			result.add("lists", lists);
			return juhe("200", "查询成功", result);
		});
	}

	// ---------------------------------------------------------------- coupons

	private static void registerCoupons(StubServer s) {
		s.route("/coupon/list", req -> {
			String type = req.param("type", "4");
			JsonObject user = req.carUser();
			List<JsonObject> rows;
			if ("4".equals(type)) {
				rows = req.store.where("coupons", c -> "4".equals(str(c, "type"))
						&& (user == null || claimed(req.store, user, c) == null));
			} else {
				if (user == null) {
					return notLoggedIn();
				}
				rows = req.store.where("coupons", c -> type.equals(str(c, "type")) && mine(user, c));
				Collections.reverse(rows);
			}
			JsonArray list = new JsonArray();
			for (JsonObject c : req.page(rows)) {
				list.add(pick(c, "id", "name", "info", "img", "price", "typestr", "endtime"));
			}
			JsonObject out = ok();
			out.add("couponlist", list);
			return out;
		});
		s.route("/coupon/receive", loggedIn((req, user) -> {
			JsonObject coupon = req.store.byId("coupons", req.intParam("couponid", -1));
			if (coupon == null || !"4".equals(str(coupon, "type"))) {
				return car("101", "优惠券不存在");
			}
			if (claimed(req.store, user, coupon) != null) {
				return car("102", "已领取");
			}
			JsonObject copy = pick(coupon, "name", "info", "img", "price", "typestr", "endtime");
			copy.addProperty("couponid", str(coupon, "id"));
			giveCoupon(req.store, user, copy);
			return car("200", "领取成功");
		}));
	}

	/** The user's copy of a pool coupon, or null. */
	private static JsonObject claimed(Store store, JsonObject user, JsonObject coupon) {
		for (JsonObject c : store.table("coupons")) {
			if (mine(user, c) && str(c, "couponid").equals(str(coupon, "id"))) {
				return c;
			}
		}
		return null;
	}

	/** Gives the user an unused coupon (type "1"). */
	private static void giveCoupon(Store store, JsonObject user, JsonObject coupon) {
		coupon.addProperty("user_id", id(user));
		coupon.addProperty("type", "1");
		store.insert("coupons", coupon);
	}

	// ---------------------------------------------------------------- points

	private static void registerPoints(StubServer s) {
		s.route("/member/integrallog", req -> {
			JsonObject user = req.carUser();
			if (user == null) {
				JsonObject out = notLoggedIn("scorelist");
				out.addProperty("integral", "0");
				return out;
			}
			List<JsonObject> records = req.store.where("score_records", r -> mine(user, r));
			Collections.reverse(records);
			JsonArray list = new JsonArray();
			for (JsonObject r : records) {
				list.add(pick(r, "intnum", "iutype", "createtime", "status"));
			}
			JsonObject out = ok();
			out.addProperty("integral", String.valueOf(points(user)));
			out.add("detail", pick(req.store.table("score_rule").get(0), "num", "price"));
			out.add("scorelist", list);
			return out;
		});
		s.route("/member/exchangecoupon", loggedIn((req, user) -> {
			JsonObject rule = req.store.table("score_rule").get(0);
			int need = Integer.parseInt(str(rule, "num"));
			if (points(user) < need) {
				return car("102", "积分不足");
			}
			user.addProperty("integral", points(user) - need);
			scoreRecord(req.store, user, need, 6, 2);
			JsonObject coupon = new JsonObject();
			coupon.addProperty("name", "积分兑换" + str(rule, "price") + "元券");
			coupon.addProperty("info", "积分兑换所得，全场通用");
			coupon.addProperty("img", StubServer.HOST + "/static/img/coupon_score.png");
			coupon.addProperty("price", str(rule, "price"));
			coupon.addProperty("typestr", "通用券");
			coupon.addProperty("endtime", String.valueOf(Long.parseLong(Store.now()) + COUPON_DAYS * 24 * 3600));
			giveCoupon(req.store, user, coupon);
			JsonObject out = ok();
			out.addProperty("integrationnum", String.valueOf(need));
			// Shown as it is: "兑换成功,消耗100积分兑换10元优惠券".
			out.addProperty("price", str(rule, "price") + "元");
			return out;
		}));
		s.route("/member/exchangecode", loggedIn((req, user) -> {
			JsonObject code = req.store.find("exchange_codes", "code", req.param("code", ""));
			if (code == null) {
				return car("101", "兑换码错误");
			}
			if ("used".equals(str(code, "state"))) {
				return car("102", "已使用");
			}
			if ("expired".equals(str(code, "state"))) {
				return car("103", "已过期");
			}
			int gain = code.get("points").getAsInt();
			code.addProperty("state", "used");
			addPoints(req.store, user, gain, 5);
			JsonObject out = ok();
			out.addProperty("intralnum", String.valueOf(gain));
			out.addProperty("integral", String.valueOf(points(user)));
			return out;
		}));
	}

	// ---------------------------------------------------------------- helpers

	private static JsonObject ok() {
		return car("200", "成功");
	}
}
