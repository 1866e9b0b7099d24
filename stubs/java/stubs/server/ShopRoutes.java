/*
 * Part of the stand-in server (see StubServer): the points shop's API (issues 8-11): /interface/...
 * and the two points calls it makes on the car server, /member/getintegral and /member/upintegral.
 * Envelope {"errcode":0,"err_info":"",...}; ids go out as strings; the shop user is the "user_id"
 * parameter alone (oauth may be empty or stale). Tables (seed.json): shop_categories, shop_goods,
 * shop_gallery, shop_shipping, shop_payment (pay types by the pay_id the app sends), shop_comments,
 * shop_bonus (vouchers), shop_award_codes, shop_award_orders, shop_addresses, shop_orders;
 * shop_carts (made at run time); shared: users, score_records. Shipping an order is the shop
 * staff's work: set shipping_status "1" on the store.
 * Rows, users' points and points records are read and written with the car side's helpers (CarJson).
 */
package stubs.server;

import static stubs.server.CarJson.addPoints;
import static stubs.server.CarJson.car;
import static stubs.server.CarJson.id;
import static stubs.server.CarJson.intOf;
import static stubs.server.CarJson.mine;
import static stubs.server.CarJson.money;
import static stubs.server.CarJson.owned;
import static stubs.server.CarJson.points;
import static stubs.server.CarJson.scoreRecord;
import static stubs.server.CarJson.split;
import static stubs.server.CarJson.str;
import static stubs.server.CarJson.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Registers the points shop's routes and the car server's two points routes on the server, all
 * answering from rows held in the shared Store and mutated in place. Most shop routes pass through
 * loggedIn, which resolves the user from the "user_id" parameter and answers errcode -1 when none
 * is found; ownRow adds a row lookup that only succeeds for the user's own row. Points move in two
 * steps: /member/upintegral takes integral and adds it to the user's shop_credit, then
 * payment_list pays the order from that credit or, when the credit is short, takes integral
 * directly and records it. Orders start with order_status "1" and shipping_status "0";
 * shipping_status "1" is only ever set from outside these routes, confirm_action then moves it to
 * "2", and cancel_del sets order_status "2" and gives back paid points. order_add can spend one
 * unused voucher of the user's, such as the 30-yuan voucher that register inserts.
 */
public class ShopRoutes {
	/** The points records' kind (score_records iutype) for the shop: 换商品. */
	private static final int IUTYPE_SHOP = 7;
	/** An order's fields in the order lists and the order detail (besides order_id and goods_list). */
	private static final String[] ORDER_FIELDS = { "order_sn", "add_time", "order_status", "shipping_status",
			"pay_status", "service_status", "pay_id", "pay_name", "order_type", "goods_amount" };
	/** An address's fields, as sent and as answered. */
	private static final String[] ADDRESS_FIELDS = { "consignee", "mobile", "zipcode", "country", "province", "city",
			"district", "address" };

	/** A route on one of the user's own rows (see ownRow). */
	interface RowRoute {
		Object handle(Req req, JsonObject user, JsonObject row) throws Exception;
	}

	static void register(StubServer s) {
		registerUser(s);
		registerCatalog(s);
		registerCart(s);
		registerAddress(s);
		registerOrder(s);
		registerAward(s);
		registerPoints(s);
	}

	// ---------------------------------------------------------------- user

	private static void registerUser(StubServer s) {
		s.route("/interface/user/getauth", req -> sendCode(req, false));
		s.route("/interface/user/getauth_paw", req -> sendCode(req, true));
		s.route("/interface/user/register", req -> {
			String phone = req.param("mobile_phone");
			String password = req.param("password");
			if (phone == null || password == null) {
				return err(1, "手机号和密码不能为空");
			}
			if (req.store.find("users", "phone", phone) != null) {
				return err(1, "该手机号已注册");
			}
			if (!req.store.codeMatches(phone, req.param("auth_code"))) {
				return err(1, "验证码错误");
			}
			if (!password.equals(req.param("confirm_password"))) {
				return err(1, "两次密码不一致");
			}
			req.store.codes.remove(phone);
			JsonObject user = Store.newUser(phone, password);
			user.addProperty("oauth", UUID.randomUUID().toString());
			req.store.insert("users", user);
			// The welcome voucher.
			JsonObject bonus = new JsonObject();
			bonus.addProperty("user_id", id(user));
			bonus.addProperty("type_id", "1");
			bonus.addProperty("type_name", "注册送30元");
			bonus.addProperty("type_money", 30.0);
			bonus.addProperty("type_img", StubServer.HOST + "/static/img/voucher30.png");
			bonus.addProperty("is_use", "0");
			bonus.addProperty("used_time", "");
			req.store.insert("shop_bonus", bonus);
			JsonObject out = signedIn(user);
			out.addProperty("bonus_id", String.valueOf(id(bonus)));
			return out;
		});
		s.route("/interface/user/new_pass", req -> {
			String phone = req.param("mobile_phone");
			JsonObject user = phone == null ? null : req.store.find("users", "phone", phone);
			if (user == null) {
				return err(1, "该手机号未注册");
			}
			if (!req.store.codeMatches(phone, req.param("auth_code"))) {
				return err(1, "验证码错误");
			}
			String password = req.param("password");
			if (password == null) {
				return err(1, "密码不能为空");
			}
			if (!password.equals(req.param("confirm_password"))) {
				return err(1, "两次密码不一致");
			}
			req.store.codes.remove(phone);
			user.addProperty("password", password);
			return ok();
		});
		s.route("/interface/user/login", req -> {
			String phone = req.param("mobile_phone");
			JsonObject user = phone == null ? null : req.store.find("users", "phone", phone);
			if (user == null || !str(user, "password").equals(req.param("password", ""))) {
				return err(1, "手机号或密码错误");
			}
			user.addProperty("oauth", UUID.randomUUID().toString());
			JsonObject out = signedIn(user);
			out.addProperty("mobile_phone", str(user, "phone"));
			out.addProperty("user_name", str(user, "username"));
			out.addProperty("rank_points", "0");
			return out;
		});
		s.route("/interface/user/user_info", loggedIn((req, user) -> {
			JsonObject out = ok();
			out.addProperty("user_name", str(user, "username"));
			out.addProperty("mobile_phone", str(user, "phone"));
			out.addProperty("sex", intOf(str(user, "gender")));
			out.addProperty("user_address", str(user, "user_address"));
			return out;
		}));
		s.route("/interface/user/set_update", loggedIn((req, user) -> {
			if (req.param("user_name") != null) {
				user.addProperty("username", req.param("user_name"));
			}
			if (req.param("user_address") != null) {
				user.addProperty("user_address", req.param("user_address"));
			}
			if (req.param("sex") != null) {
				user.addProperty("gender", req.param("sex"));
			}
			return ok();
		}));
		s.route("/interface/user/set_updall", loggedIn((req, user) -> {
			if (!str(user, "password").equals(req.param("old_password", ""))) {
				return err(1, "原密码错误");
			}
			String password = req.param("new_password");
			if (password == null) {
				return err(1, "新密码不能为空");
			}
			if (!password.equals(req.param("comfirm_password"))) {
				return err(1, "两次密码不一致");
			}
			user.addProperty("password", password);
			return ok();
		}));
	}

	/** Sends a verification code to "mobile_phone": a phone not registered yet, or (registered) one that is. */
	private static JsonObject sendCode(Req req, boolean registered) {
		String phone = req.param("mobile_phone");
		if (phone == null) {
			return err(1, "手机号不能为空");
		}
		if ((req.store.find("users", "phone", phone) != null) != registered) {
			return err(1, registered ? "该手机号未注册" : "该手机号已注册");
		}
		req.store.sendCode(phone);
		return ok();
	}

	/** ok() with the user's user_id and oauth (register, login). */
	private static JsonObject signedIn(JsonObject user) {
		JsonObject out = ok();
		out.addProperty("user_id", String.valueOf(id(user)));
		out.addProperty("oauth", str(user, "oauth"));
		return out;
	}

	// ---------------------------------------------------------------- catalog

	private static void registerCatalog(StubServer s) {
		s.route("/interface/goods/get_list", req -> {
			String name = req.param("goods_name");
			String cat = req.param("cat_id");
			List<JsonObject> rows = req.store.where("shop_goods", g ->
					(name == null || str(g, "goods_name").contains(name))
							&& (cat == null || inCategory(req.store, g, cat)));
			JsonObject product = new JsonObject();
			product.add("list", map(page(rows, req.param("page"), req.param("pagesize")), ShopRoutes::goodsBase));
			product.addProperty("count", rows.size());
			return with(ok(), "product", product);
		});
		s.route("/interface/goods/info", req -> {
			JsonObject g = req.store.byId("shop_goods", req.intParam("goods_id", -1));
			if (g == null) {
				return err(1, "商品不存在");
			}
			return with(ok(), "detail", goodsDetail(req.store, g));
		});
		s.route("/interface/goods/comment_list", req -> {
			List<JsonObject> rows = comments(req.store, req.intParam("id_value", -1));
			JsonObject out = ok();
			out.addProperty("count", rows.size());
			out.add("list", map(page(rows, req.param("page"), req.param("pagesize")), ShopRoutes::comment));
			return out;
		});
		s.route("/interface/goods/set_list", req -> with(ok(), "category", map(subCategories(req.store, 0), parent ->
				with(category(parent), "chlid", map(subCategories(req.store, id(parent)), ShopRoutes::category)))));
		s.route("/interface/flash_play/play_list", req -> with(ok(), "product", map(req.store.table("shop_gallery"),
				slide -> copy(new JsonObject(), slide, "img_url", "type", "goods_id", "title"))));
		s.route("/interface/flash_play/goods_list", req -> {
			JsonObject slide = req.store.find("shop_gallery", "type", req.param("type", ""));
			JsonObject out = ok();
			if (slide == null) {
				return out;
			}
			if (!str(slide, "goods_id").isEmpty()) {
				JsonObject g = req.store.byId("shop_goods", intOf(str(slide, "goods_id")));
				if (g != null) {
					out.add("detail", goodsDetail(req.store, g));
				}
				return out;
			}
			String flag = str(slide, "flag");
			return with(out, "list", map(req.store.where("shop_goods", g -> intOf(str(g, flag)) == 1),
					ShopRoutes::goodsBase));
		});
		s.route("/interface/goods/recommend", req -> {
			List<JsonObject> rows = req.store.where("shop_goods", g -> {
				for (String flag : new String[] { "is_best", "is_new", "is_hot", "is_promote" }) {
					if ("1".equals(req.param(flag)) && intOf(str(g, flag)) != 1) {
						return false;
					}
				}
				return true;
			});
			List<JsonObject> shown = page(rows, req.param("pages"), req.param("pagesize"));
			return with(ok(), "list", map(shown, ShopRoutes::goodsBase));
		});
		s.route("/interface/goods/comment_add", loggedIn((req, user) -> {
			JsonObject g = req.store.byId("shop_goods", req.intParam("id_value", -1));
			if (g == null) {
				return err(1, "商品不存在");
			}
			JsonObject c = new JsonObject();
			c.addProperty("goods_id", id(g));
			c.addProperty("user_id", id(user));
			c.addProperty("user_name", displayName(user));
			c.addProperty("content", req.param("content", ""));
			c.addProperty("comment_rank", String.valueOf(req.intParam("comment_rank", 5)));
			c.addProperty("add_time", time());
			req.store.insert("shop_comments", c);
			return ok();
		}));
	}

	private static boolean inCategory(Store store, JsonObject goods, String catId) {
		JsonObject cat = store.byId("shop_categories", intOf(str(goods, "cat_id")));
		for (; cat != null; cat = store.byId("shop_categories", intOf(str(cat, "parent_id")))) {
			if (String.valueOf(id(cat)).equals(catId)) {
				return true;
			}
		}
		return false;
	}

	/** The categories under the parent (0: the top ones). */
	private static List<JsonObject> subCategories(Store store, int parentId) {
		return store.where("shop_categories", c -> intOf(str(c, "parent_id")) == parentId);
	}

	private static JsonObject category(JsonObject c) {
		JsonObject o = new JsonObject();
		o.addProperty("cat_id", String.valueOf(id(c)));
		o.addProperty("cat_name", str(c, "cat_name"));
		return o;
	}

	private static JsonObject goodsBase(JsonObject g) {
		JsonObject o = new JsonObject();
		o.addProperty("goods_id", String.valueOf(id(g)));
		o.addProperty("goods_name", str(g, "goods_name"));
		o.addProperty("goods_img", str(g, "img"));
		o.addProperty("goods_thumb", str(g, "img"));
		o.addProperty("shop_price", str(g, "shop_price"));
		o.addProperty("shipping_fee", str(g, "shipping_fee"));
		o.addProperty("label", str(g, "label"));
		return o;
	}

	private static JsonObject goodsDetail(Store store, JsonObject g) {
		JsonObject o = goodsBase(g);
		o.addProperty("label_name", str(g, "label_name"));
		List<JsonObject> all = comments(store, id(g));
		o.addProperty("comment_count", all.size());
		o.add("comment", map(all.subList(0, Math.min(3, all.size())), ShopRoutes::comment));
		JsonArray gallery = new JsonArray();
		for (JsonElement url : array(g, "gallery")) {
			JsonObject img = new JsonObject();
			img.add("img_url", url);
			gallery.add(img);
		}
		o.add("goods_gallery", gallery);
		o.add("art_img", array(g, "art_img"));
		return o;
	}

	/** The goods' comments, newest first. */
	private static List<JsonObject> comments(Store store, int goodsId) {
		List<JsonObject> rows = store.where("shop_comments", c -> intOf(str(c, "goods_id")) == goodsId);
		Collections.reverse(rows);
		return rows;
	}

	private static JsonObject comment(JsonObject c) {
		JsonObject o = new JsonObject();
		o.addProperty("comment_id", String.valueOf(id(c)));
		return copy(o, c, "user_name", "content", "comment_rank", "add_time");
	}

	// ---------------------------------------------------------------- cart

	private static void registerCart(StubServer s) {
		s.route("/interface/cart/cart_list", loggedIn((req, user) -> {
			JsonArray list = new JsonArray();
			for (JsonObject line : rowsOf(req.store, "shop_carts", user)) {
				JsonObject g = req.store.byId("shop_goods", intOf(str(line, "goods_id")));
				if (g == null) {
					continue;
				}
				int n = intOf(str(line, "goods_number"));
				float price = floatOf(str(g, "shop_price"));
				JsonObject o = new JsonObject();
				o.addProperty("rec_id", String.valueOf(id(line)));
				o.addProperty("goods_id", String.valueOf(id(g)));
				o.addProperty("goods_name", str(g, "goods_name"));
				o.addProperty("goods_thumb", str(g, "img"));
				o.addProperty("label_name", str(g, "label"));
				o.addProperty("goods_number", n);
				o.addProperty("goods_price", price);
				o.addProperty("total_price", price * n);
				list.add(o);
			}
			return with(ok(), "list", list);
		}));
		s.route("/interface/cart/cart_add", loggedIn((req, user) -> {
			JsonObject g = req.store.byId("shop_goods", req.intParam("goods_id", -1));
			if (g == null) {
				return err(1, "商品不存在");
			}
			int n = Math.max(1, req.intParam("goods_number", 1));
			for (JsonObject line : rowsOf(req.store, "shop_carts", user)) {
				if (intOf(str(line, "goods_id")) == id(g)) {
					line.addProperty("goods_number", intOf(str(line, "goods_number")) + n);
					return ok();
				}
			}
			JsonObject line = new JsonObject();
			line.addProperty("user_id", id(user));
			line.addProperty("goods_id", id(g));
			line.addProperty("goods_number", n);
			req.store.insert("shop_carts", line);
			return ok();
		}));
		s.route("/interface/cart/set_number", ownRow("shop_carts", "rec_id", "购物车中没有该商品", (req, user, line) -> {
			int n = intOf(str(line, "goods_number")) + req.intParam("add", 0);
			line.addProperty("goods_number", Math.max(1, n));
			return ok();
		}));
		s.route("/interface/cart/set_del", loggedIn((req, user) -> {
			List<String> ids = split(req.param("rec_id"), ",");
			req.store.table("shop_carts").removeIf(line -> mine(user, line) && ids.contains(String.valueOf(id(line))));
			return ok();
		}));
	}

	// ---------------------------------------------------------------- addresses

	private static void registerAddress(StubServer s) {
		s.route("/interface/address/get_list", loggedIn((req, user) ->
				with(ok(), "list", map(rowsOf(req.store, "shop_addresses", user), ShopRoutes::address))));
		s.route("/interface/address/address_all", loggedIn((req, user) -> {
			JsonArray list = new JsonArray();
			List<JsonObject> rows = rowsOf(req.store, "shop_addresses", user);
			for (JsonObject a : rows) {
				if (intOf(str(a, "mocal")) == 1) {
					list.add(address(a));
				}
			}
			for (JsonObject a : rows) {
				if (intOf(str(a, "mocal")) != 1) {
					list.add(address(a));
				}
			}
			return with(ok(), "list", list);
		}));
		s.route("/interface/address/set_mocal", ownAddress((req, user, a) -> {
			if (req.intParam("mocal", 0) == 1) {
				for (JsonObject other : rowsOf(req.store, "shop_addresses", user)) {
					other.addProperty("mocal", 0);
				}
				a.addProperty("mocal", 1);
			} else {
				a.addProperty("mocal", 0);
			}
			return ok();
		}));
		s.route("/interface/address/set_del", ownAddress((req, user, a) -> {
			req.store.table("shop_addresses").remove(a);
			return ok();
		}));
		s.route("/interface/address/set_insert", loggedIn((req, user) -> {
			String error = checkAddress(req);
			if (error != null) {
				return err(1, error);
			}
			JsonObject a = new JsonObject();
			a.addProperty("user_id", id(user));
			a.addProperty("mocal", rowsOf(req.store, "shop_addresses", user).isEmpty() ? 1 : 0);
			fillAddress(a, req);
			req.store.insert("shop_addresses", a);
			return ok();
		}));
		s.route("/interface/address/set_update", ownAddress((req, user, a) -> {
			String error = checkAddress(req);
			if (error != null) {
				return err(1, error);
			}
			fillAddress(a, req);
			return ok();
		}));
	}

	/** ownRow on the user's address "address_id" names. */
	private static StubServer.Route ownAddress(RowRoute route) {
		return ownRow("shop_addresses", "address_id", "地址不存在", route);
	}

	private static String checkAddress(Req req) {
		if (req.param("consignee") == null) {
			return "收货人不能为空";
		}
		if (req.param("mobile") == null) {
			return "手机号码不能为空";
		}
		if (req.param("address") == null) {
			return "详细地址不能为空";
		}
		return null;
	}

	/** Takes the given fields; a field not sent is stored empty. */
	private static void fillAddress(JsonObject a, Req req) {
		for (String field : ADDRESS_FIELDS) {
			String v = req.param(field);
			a.addProperty(field, v == null ? "" : v);
		}
	}

	private static JsonObject address(JsonObject a) {
		JsonObject o = new JsonObject();
		o.addProperty("address_id", String.valueOf(id(a)));
		copy(o, a, ADDRESS_FIELDS);
		o.addProperty("mocal", intOf(str(a, "mocal")));
		return o;
	}

	/** Province, city (when it is not the province), district and the street address. */
	private static String fullAddress(JsonObject a) {
		String province = str(a, "province");
		String city = str(a, "city");
		return province + (city.equals(province) ? "" : city) + str(a, "district") + str(a, "address");
	}

	// ---------------------------------------------------------------- orders

	private static void registerOrder(StubServer s) {
		s.route("/interface/order_info/shipping_list", req -> with(ok(), "list",
				map(req.store.table("shop_shipping"), m -> {
					JsonObject o = new JsonObject();
					o.addProperty("shipping_id", String.valueOf(id(m)));
					return copy(o, m, "shipping_name", "shipping_fee");
				})));
		s.route("/interface/order_info/order_add", loggedIn((req, user) -> {
			JsonObject a = owned(req, user, "shop_addresses", "address_id");
			if (a == null) {
				return err(1, "请选择收货地址");
			}
			JsonArray goods = new JsonArray();
			float amount = 0;
			for (String rec : split(req.param("rec_id"), ",")) {
				JsonObject line = req.store.byId("shop_carts", intOf(rec));
				JsonObject g = mine(user, line) ? req.store.byId("shop_goods", intOf(str(line, "goods_id"))) : null;
				if (g == null) {
					return err(1, "购物车中没有该商品");
				}
				int n = intOf(str(line, "goods_number"));
				amount += floatOf(str(g, "shop_price")) * n;
				goods.add(orderGoods(g, str(g, "shop_price"), n));
			}
			if (goods.size() == 0) {
				return err(1, "请选择商品");
			}
			JsonObject shipping = req.store.byId("shop_shipping", intOf(req.param("shipping_id", "2")));
			if (shipping == null) {
				return err(1, "请选择配送方式");
			}
			JsonObject payment = req.store.find("shop_payment", "pay_id", req.param("pay_id", "1"));
			if (payment == null) {
				return err(1, "请选择支付方式");
			}
			String bonusId = "";
			JsonObject bonus = owned(req, user, "shop_bonus", "bonus_id");
			if (bonus != null && "0".equals(str(bonus, "is_use"))) {
				amount = Math.max(0, amount - floatOf(str(bonus, "type_money")));
				bonus.addProperty("is_use", "1");
				bonus.addProperty("used_time", time());
				bonusId = String.valueOf(id(bonus));
			}
			JsonObject order = newOrder(req.store, "shop_orders", "", user, a, goods);
			order.addProperty("order_status", "1");
			order.addProperty("shipping_status", "0");
			order.addProperty("pay_status", "0");
			order.addProperty("service_status", "0");
			copy(order, payment, "pay_id", "pay_name");
			order.addProperty("order_type", "0");
			order.addProperty("shipping_id", String.valueOf(id(shipping)));
			copy(order, shipping, "shipping_name", "shipping_fee");
			order.addProperty("goods_amount", money(amount));
			order.addProperty("bonus_id", bonusId);
			JsonObject out = ok();
			out.addProperty("order_id", String.valueOf(id(order)));
			return out;
		}));
		s.route("/interface/order_info/payment_list", ownOrder((req, user, order) -> {
			if ("2".equals(str(order, "order_status"))) {
				return err(1, "订单已取消");
			}
			if (!"2".equals(str(order, "pay_status"))) {
				// Points the shop app already took on the car server (/member/upintegral just
				// before this call) pay for the order; otherwise the order's points are taken now.
				int amount = Math.round(floatOf(str(order, "goods_amount")));
				int credit = intOf(str(user, "shop_credit"));
				if (credit >= amount) {
					user.addProperty("shop_credit", credit - amount);
				} else {
					int points = points(user);
					if (points < amount) {
						return err(1, "积分不足");
					}
					user.addProperty("integral", points - amount);
					scoreRecord(req.store, user, amount, IUTYPE_SHOP, 2);
				}
				order.addProperty("pay_status", "2");
			}
			return ok();
		}));
		s.route("/interface/order_info/my_order", shopOrders((req, o) -> true));
		s.route("/interface/order_info/be_order", shopOrders((req, o) -> !"2".equals(str(o, "order_status"))
				&& ("0".equals(str(o, "order_status")) || "0".equals(str(o, "pay_status")))));
		s.route("/interface/order_info/action_list", shopOrders((req, o) ->
				(req.param("order_status") == null || req.param("order_status").equals(str(o, "order_status")))
						&& (req.param("shipping_status") == null
								|| req.param("shipping_status").equals(str(o, "shipping_status")))
						&& (req.param("pay_status") == null || req.param("pay_status").equals(str(o, "pay_status")))));
		s.route("/interface/order_info/order_list", ownOrder((req, user, order) -> {
			JsonObject data = orderRow(order, ORDER_FIELDS);
			data.remove("goods_list");
			return detail(copy(data, order, "consignee", "mobile", "address", "zipcode", "shipping_fee"), order);
		}));
		s.route("/interface/order_info/cancel_del", ownOrder((req, user, order) -> {
			if ("2".equals(str(order, "order_status"))) {
				return err(1, "订单已取消");
			}
			if (!"0".equals(str(order, "shipping_status"))) {
				return err(1, "订单已发货，无法取消");
			}
			order.addProperty("order_status", "2");
			if ("2".equals(str(order, "pay_status"))) {
				// The points paid go back.
				addPoints(req.store, user, Math.round(floatOf(str(order, "goods_amount"))), IUTYPE_SHOP);
			}
			return ok();
		}));
		s.route("/interface/order_info/order_del", ownOrder((req, user, order) -> {
			if (!"2".equals(str(order, "order_status"))) {
				return err(1, "只能删除已取消的订单");
			}
			req.store.table("shop_orders").remove(order);
			return ok();
		}));
		s.route("/interface/order_info/confirm_action", ownOrder((req, user, order) -> {
			if (!"1".equals(str(order, "shipping_status"))) {
				return err(1, "订单尚未发货");
			}
			order.addProperty("shipping_status", "2");
			return ok();
		}));
	}

	/** ownRow on the user's shop order "order_id" names. */
	private static StubServer.Route ownOrder(RowRoute route) {
		return ownRow("shop_orders", "order_id", "订单不存在", route);
	}

	/** The route listing the user's shop orders that pass the test. */
	private static StubServer.Route shopOrders(BiPredicate<Req, JsonObject> test) {
		return loggedIn((req, user) -> orderList(req.store, user, "shop_orders", o -> test.test(req, o), ORDER_FIELDS));
	}

	/** The user's orders (or award orders) that pass the test, newest first, as orderRow with the fields. */
	private static JsonObject orderList(Store store, JsonObject user, String table, Predicate<JsonObject> test,
			String... fields) {
		List<JsonObject> rows = store.where(table, o -> mine(user, o) && test.test(o));
		Collections.reverse(rows);
		return with(ok(), "list", map(rows, o -> orderRow(o, fields)));
	}

	/** An order in a list: order_id, the fields and goods_list. */
	private static JsonObject orderRow(JsonObject order, String... fields) {
		JsonObject o = new JsonObject();
		o.addProperty("order_id", String.valueOf(id(order)));
		copy(o, order, fields);
		o.add("goods_list", order.get("goods_list"));
		return o;
	}

	/** An order's (or award order's) detail: the data and {"list": its goods_list} as the result. */
	private static JsonObject detail(JsonObject data, JsonObject order) {
		JsonObject result = new JsonObject();
		result.add("list", order.get("goods_list"));
		return with(with(ok(), "data", data), "result", result);
	}

	/**
	 * A new order (or award order) of the user's in the table: its id, order_sn (the prefix, the time, the
	 * id), add_time, where it goes (the address) and the goods.
	 */
	private static JsonObject newOrder(Store store, String table, String snPrefix, JsonObject user, JsonObject a,
			JsonArray goods) {
		JsonObject order = new JsonObject();
		order.addProperty("id", store.nextId(table));
		order.addProperty("order_sn", snPrefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(order));
		order.addProperty("user_id", id(user));
		order.addProperty("add_time", time());
		copy(order, a, "consignee", "mobile", "zipcode");
		order.addProperty("address", fullAddress(a));
		order.add("goods_list", goods);
		return store.insert(table, order);
	}

	private static JsonObject orderGoods(JsonObject g, String price, int number) {
		JsonObject o = new JsonObject();
		o.addProperty("goods_id", String.valueOf(id(g)));
		o.addProperty("goods_name", str(g, "goods_name"));
		o.addProperty("goods_thumb", str(g, "img"));
		o.addProperty("goods_price", price);
		o.addProperty("goods_number", String.valueOf(number));
		return o;
	}

	// ---------------------------------------------------------------- vouchers and award codes

	private static void registerAward(StubServer s) {
		s.route("/interface/bonus/user_bonus", loggedIn((req, user) -> {
			String use = req.param("is_use", "0");
			List<JsonObject> rows = req.store.where("shop_bonus", b -> mine(user, b) && use.equals(str(b, "is_use")));
			return with(ok(), "list", map(rows, b -> {
				JsonObject o = new JsonObject();
				o.addProperty("bonus_id", String.valueOf(id(b)));
				copy(o, b, "is_use", "type_id", "type_name", "type_img", "used_time");
				o.addProperty("type_money", floatOf(str(b, "type_money")));
				return o;
			}));
		}));
		s.route("/interface/award/award_goods", loggedIn((req, user) -> {
			String code = req.param("award_code");
			if (code == null) {
				return err(1, "兑换码不能为空");
			}
			JsonObject award = req.store.find("shop_award_codes", "award_code", code);
			String error = checkAward(award);
			if (error != null) {
				return err(1, error);
			}
			JsonObject g = req.store.byId("shop_goods", intOf(str(award, "goods_id")));
			JsonObject out = ok();
			out.addProperty("goods_id", String.valueOf(id(g)));
			out.addProperty("goods_name", str(g, "goods_name"));
			out.addProperty("goods_thumb", str(g, "img"));
			out.addProperty("shop_price", "0");
			out.addProperty("goods_number", str(award, "goods_number"));
			return out;
		}));
		s.route("/interface/award/add_award_order", loggedIn((req, user) -> {
			JsonObject a = owned(req, user, "shop_addresses", "address_id");
			if (a == null) {
				return err(1, "请选择送货地址");
			}
			JsonObject award = req.store.find("shop_award_codes", "award_code", req.param("award_code", ""));
			String error = checkAward(award);
			if (error != null) {
				return err(1, error);
			}
			if (!str(award, "goods_id").equals(req.param("goods_id", ""))) {
				return err(1, "兑换码与商品不符");
			}
			JsonObject g = req.store.byId("shop_goods", intOf(str(award, "goods_id")));
			award.addProperty("used", true);
			JsonArray goods = new JsonArray();
			goods.add(orderGoods(g, "0", intOf(str(award, "goods_number"))));
			newOrder(req.store, "shop_award_orders", "A", user, a, goods);
			return ok();
		}));
		s.route("/interface/award/user_award_list", loggedIn((req, user) ->
				orderList(req.store, user, "shop_award_orders", o -> true, "order_sn", "add_time")));
		s.route("/interface/award/award_order_info", ownRow("shop_award_orders", "order_id", "兑换单不存在",
				(req, user, order) -> detail(copy(new JsonObject(), order,
						"order_sn", "add_time", "consignee", "mobile", "address", "zipcode"), order)));
	}

	/** What is wrong with the award code's row (none, used), or null. */
	private static String checkAward(JsonObject award) {
		if (award == null) {
			return "兑换码错误";
		}
		if (award.get("used").getAsBoolean()) {
			return "兑换码已使用";
		}
		return null;
	}

	// ---------------------------------------------------------------- points (car server paths)

	private static void registerPoints(StubServer s) {
		s.route("/member/getintegral", member((req, user) -> {
			JsonObject out = car("200", "");
			out.addProperty("integral", points(user));
			return out;
		}));
		s.route("/member/upintegral", member((req, user) -> {
			int spent = req.intParam("consumintegral", -1);
			int points = points(user);
			if (spent < 0) {
				return car("102", "积分数值错误");
			}
			if (points < spent) {
				return car("102", "积分不足");
			}
			user.addProperty("integral", points - spent);
			// What the shop took here pays for the order it marks paid next (payment_list).
			user.addProperty("shop_credit", intOf(str(user, "shop_credit")) + spent);
			scoreRecord(req.store, user, spent, IUTYPE_SHOP, 2);
			JsonObject out = car("200", "");
			out.addProperty("integral", points - spent);
			return out;
		}));
	}

	/** A points route on the car server: the "userid" parameter's user; without one "101". */
	private static StubServer.Route member(CarJson.UserRoute route) {
		return req -> {
			JsonObject user = req.store.byId("users", req.intParam("userid", -1));
			return user == null ? car("101", "用户不存在") : route.handle(req, user);
		};
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject ok() {
		return err(0, "");
	}

	static JsonObject err(int code, String info) {
		JsonObject o = new JsonObject();
		o.addProperty("errcode", code);
		o.addProperty("err_info", info);
		return o;
	}

	private static JsonObject notLoggedIn() {
		return err(-1, "请先登录");
	}

	/** A route for the shop's user (Req.shopUser); without one it answers notLoggedIn(). */
	private static StubServer.Route loggedIn(CarJson.UserRoute route) {
		return req -> {
			JsonObject user = req.shopUser();
			return user == null ? notLoggedIn() : route.handle(req, user);
		};
	}

	/**
	 * A route for the shop's user on the row of the table whose id the parameter names, when it is the
	 * user's; else it answers err(1, missing).
	 */
	private static StubServer.Route ownRow(String table, String idParam, String missing, RowRoute route) {
		return loggedIn((req, user) -> {
			JsonObject row = owned(req, user, table, idParam);
			return row == null ? err(1, missing) : route.handle(req, user, row);
		});
	}

	/** The user's rows of the table. */
	private static List<JsonObject> rowsOf(Store store, String table, JsonObject user) {
		return store.where(table, row -> mine(user, row));
	}

	/** The rows, each made an element of the array by f. */
	private static JsonArray map(List<JsonObject> rows, Function<JsonObject, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(f.apply(row));
		}
		return a;
	}

	/** Adds the row's fields to the object as text ("" where the row has none); gives the object back. */
	private static JsonObject copy(JsonObject to, JsonObject row, String... fields) {
		for (String field : fields) {
			to.addProperty(field, str(row, field));
		}
		return to;
	}

	private static String displayName(JsonObject user) {
		String name = str(user, "username");
		if (!name.isEmpty()) {
			return name;
		}
		String phone = str(user, "phone");
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	/** A page (1-based) when both page and size are given, else everything. */
	private static List<JsonObject> page(List<JsonObject> rows, String page, String size) {
		int p = intOf(page), n = intOf(size);
		return p > 0 && n > 0 ? Store.page(rows, p, n) : rows;
	}

	private static JsonArray array(JsonObject row, String key) {
		return row.has(key) && row.get(key).isJsonArray() ? row.getAsJsonArray(key) : new JsonArray();
	}

	private static float floatOf(String s) {
		try {
			return Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
