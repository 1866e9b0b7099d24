/*
 * Part of the stand-in server (see StubServer): car app account (issue 4): /member/login, register, sendcode, findpwd, userinfo, updateinfo, uploadphoto, advice; /message/list
 * Car envelope {"code":"200","msg":..., payload at top level}; "100" not logged in. The user is the
 * session's (Req.carUser). Tables: users (shared with the shop), messages (user_id, orderid,
 * ordernum, orderstatus, content, read, createtime), feedback, score_records; the user centre's
 * counters also read cars (user_id), insurances (car_id), car_orders (user_id) and coupons
 * (user_id, type "1" = unused).
 */
package stubs.server;

import static stubs.server.CarJson.*;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public class CarAccountRoutes {
	/** Points for the first complete profile. */
	static final int PROFILE_POINTS = 20;

	static void register(StubServer s) {
		s.route("/member/login", req -> {
			String phone = req.param("phone");
			JsonObject user = phone == null ? null : req.store.find("users", "phone", phone);
			if (user == null || !str(user, "password").equals(req.param("password", ""))) {
				return car("102", "手机号或密码错误");
			}
			user.addProperty("device_token", req.param("devicetoken", ""));
			return session(req, user, "登录成功");
		});
		s.route("/member/sendcode", req -> {
			String phone = req.param("phone");
			if (phone == null || !phone.matches("1\\d{10}")) {
				return car("102", "手机号格式错误");
			}
			req.store.sendCode(phone);
			return car("200", "发送成功");
		});
		s.route("/member/register", req -> {
			String phone = req.param("phone");
			String password = req.param("password");
			if (phone == null || password == null) {
				return car("102", "手机号和密码不能为空");
			}
			if (req.store.find("users", "phone", phone) != null) {
				return car("102", "该手机号已注册");
			}
			if (!codeMatches(req, phone)) {
				return car("102", "验证码错误");
			}
			req.store.codes.remove(phone);
			JsonObject user = Store.newUser(phone, password);
			user.addProperty("device_token", req.param("devicetoken", ""));
			req.store.insert("users", user);
			return session(req, user, "注册成功");
		});
		s.route("/member/findpwd", req -> {
			String phone = req.param("phone");
			JsonObject user = phone == null ? null : req.store.find("users", "phone", phone);
			if (user == null) {
				return car("102", "该手机号未注册");
			}
			if (!codeMatches(req, phone)) {
				return car("102", "验证码错误");
			}
			String password = req.param("password");
			if (password == null) {
				return car("102", "密码不能为空");
			}
			req.store.codes.remove(phone);
			user.addProperty("password", password);
			return session(req, user, "找回成功");
		});
		s.route("/member/userinfo", loggedIn((req, user) -> {
			List<JsonObject> cars = CarCarRoutes.carsOf(req.store, id(user));
			int insnum = req.store.where("insurances",
					i -> cars.stream().anyMatch(c -> id(c) == intOf(str(i, "car_id")))).size();
			JsonObject out = car("200", "");
			out.add("userinfo", userJson(user));
			out.addProperty("insnum", insnum);
			out.addProperty("ordernum", req.store.where("car_orders", o -> mine(user, o)).size());
			out.addProperty("messnum", req.store.where("messages",
					m -> mine(user, m) && !"true".equals(str(m, "read"))).size());
			out.addProperty("couponnum", req.store.where("coupons",
					c -> mine(user, c) && "1".equals(str(c, "type"))).size());
			out.add("carlist", Store.array(cars));
			return out;
		}, "carlist"));
		s.route("/member/updateinfo", loggedIn((req, user) -> {
			for (String key : new String[] { "username", "age", "carage", "mobile", "userphoto" }) {
				if (req.param(key) != null) {
					user.addProperty(key, req.param(key));
				}
			}
			String gender = req.param("gender");
			if ("1".equals(gender) || "2".equals(gender)) {
				user.addProperty("gender", gender);
			}
			int points = 0;
			if (!"true".equals(str(user, "profile_rewarded")) && !str(user, "username").isEmpty()
					&& !str(user, "age").isEmpty() && !str(user, "carage").isEmpty()
					&& ("1".equals(str(user, "gender")) || "2".equals(str(user, "gender")))) {
				points = PROFILE_POINTS;
				user.addProperty("profile_rewarded", "true");
				addPoints(req.store, user, points, 1);
			}
			JsonObject out = car("200", "");
			out.addProperty("intnum", points);
			return out;
		}));
		s.route("/member/uploadphoto", loggedIn((req, user) -> {
			byte[] file = req.files.get("userphoto");
			if (file == null || file.length == 0) {
				return car("102", "没有图片");
			}
			String name = "u" + id(user) + "_" + Store.now() + ".png";
			req.store.files.put(name, file);
			String url = StubServer.HOST + "/static/upload/" + name;
			user.addProperty("userphoto", url);
			JsonObject out = car("200", "");
			out.addProperty("userphoto", url);
			return out;
		}));
		s.route("/member/advice", loggedIn((req, user) -> {
			String content = req.param("content");
			if (content == null) {
				return car("102", "内容不能为空");
			}
			JsonObject row = new JsonObject();
			row.addProperty("user_id", id(user));
			row.addProperty("content", content);
			row.addProperty("createtime", Store.now());
			req.store.insert("feedback", row);
			return car("200", "");
		}));
		s.route("/message/list", loggedIn((req, user) -> {
			List<JsonObject> rows = req.store.where("messages", m -> mine(user, m));
			rows.sort(Comparator.comparing((JsonObject m) -> str(m, "createtime"))
					.thenComparingInt(m -> id(m)).reversed());
			JsonObject out = car("200", "");
			out.addProperty("pageConnt", rows.size());
			out.addProperty("pageSize", Store.PAGE_SIZE);
			out.add("messagelist", Store.array(req.page(rows)));
			return out;
		}, "messagelist"));
	}

	/** The users row as the car app's User reads it. */
	static JsonObject userJson(JsonObject user) {
		JsonObject u = new JsonObject();
		u.addProperty("id", id(user));
		u.addProperty("username", str(user, "username"));
		u.addProperty("mobile", user.has("mobile") ? str(user, "mobile") : str(user, "phone"));
		u.addProperty("gender", str(user, "gender").isEmpty() ? "0" : str(user, "gender"));
		u.addProperty("age", str(user, "age"));
		u.addProperty("carage", str(user, "carage"));
		u.addProperty("integral", String.valueOf(points(user)));
		u.addProperty("userphoto", str(user, "userphoto"));
		return u;
	}

	private static boolean codeMatches(Req req, String phone) {
		return req.store.codeMatches(phone, req.param("code"));
	}

	/** Logs the user in (a new session) and answers "200" with the msg and the user's id. */
	private static JsonObject session(Req req, JsonObject user, String msg) {
		req.startSession(id(user));
		JsonObject out = car("200", msg);
		out.addProperty("userid", String.valueOf(id(user)));
		return out;
	}
}
