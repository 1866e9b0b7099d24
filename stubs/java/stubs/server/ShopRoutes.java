/*
 * Part of the stand-in server (see StubServer): the points shop's API (issues 8-11): /interface/...
 * and the two points calls it makes on the car server, /member/getintegral and /member/upintegral.
 * Envelope {"errcode":0,"err_info":"",...}; ids go out as strings; the shop user is the "user_id"
 * parameter alone (oauth may be empty or stale). Tables (seed.json): shop_categories, shop_goods,
 * shop_gallery, shop_shipping, shop_comments, shop_bonus (vouchers), shop_award_codes,
 * shop_award_orders, shop_addresses, shop_orders; shop_carts (made at run time); shared: users,
 * score_records. Shipping an order is the shop staff's work: set shipping_status "1" on the store.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ShopRoutes {
	private static final Random RANDOM = new Random();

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
		s.route("/interface/user/getauth", req -> {
			String phone = req.param("mobile_phone");
			if (phone == null) {
				return err(1, "手机号不能为空");
			}
			if (req.store.find("users", "phone", phone) != null) {
				return err(1, "该手机号已注册");
			}
			sendCode(req, phone);
			return ok();
		});
		s.route("/interface/user/getauth_paw", req -> {
			String phone = req.param("mobile_phone");
			if (phone == null) {
				return err(1, "手机号不能为空");
			}
			if (req.store.find("users", "phone", phone) == null) {
				return err(1, "该手机号未注册");
			}
			sendCode(req, phone);
			return ok();
		});
		s.route("/interface/user/register", req -> {
			String phone = req.param("mobile_phone");
			String password = req.param("password");
			if (phone == null || password == null) {
				return err(1, "手机号和密码不能为空");
			}
			if (req.store.find("users", "phone", phone) != null) {
				return err(1, "该手机号已注册");
			}
			if (!codeMatches(req, phone)) {
				return err(1, "验证码错误");
			}
			if (!password.equals(req.param("confirm_password"))) {
				return err(1, "两次密码不一致");
			}
			req.store.codes.remove(phone);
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
			JsonObject out = ok();
			out.addProperty("user_id", String.valueOf(id(user)));
			out.addProperty("oauth", str(user, "oauth"));
			out.addProperty("bonus_id", String.valueOf(id(bonus)));
			return out;
		});
		s.route("/interface/user/new_pass", req -> {
			String phone = req.param("mobile_phone");
			JsonObject user = phone == null ? null : req.store.find("users", "phone", phone);
			if (user == null) {
				return err(1, "该手机号未注册");
			}
			if (!codeMatches(req, phone)) {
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
			JsonObject out = ok();
			out.addProperty("user_id", String.valueOf(id(user)));
			out.addProperty("oauth", str(user, "oauth"));
			out.addProperty("mobile_phone", str(user, "phone"));
			out.addProperty("user_name", str(user, "username"));
			out.addProperty("rank_points", "0");
			return out;
		});
		s.route("/interface/user/user_info", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject out = ok();
			out.addProperty("user_name", str(user, "username"));
			out.addProperty("mobile_phone", str(user, "phone"));
			out.addProperty("sex", intOf(str(user, "gender")));
			out.addProperty("user_address", str(user, "user_address"));
			return out;
		});
		s.route("/interface/user/set_update", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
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
		});
		s.route("/interface/user/set_updall", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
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
		});
	}

	/** "Sends" a verification code: printed (the SMS) and kept in the store. */
	private static void sendCode(Req req, String phone) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		req.store.codes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
	}

	private static boolean codeMatches(Req req, String phone) {
		String code = req.param("auth_code");
		return code != null && code.equals(req.store.codes.get(phone));
	}

	// ---------------------------------------------------------------- catalog

	private static void registerCatalog(StubServer s) {
		s.route("/interface/goods/get_list", req -> {
			String name = req.param("goods_name");
			String cat = req.param("cat_id");
			List<JsonObject> rows = req.store.where("shop_goods", g ->
					(name == null || str(g, "goods_name").contains(name))
							&& (cat == null || inCategory(req.store, g, cat)));
			JsonArray list = new JsonArray();
			for (JsonObject g : page(rows, req.param("page"), req.param("pagesize"))) {
				list.add(goodsBase(g));
			}
			JsonObject product = new JsonObject();
			product.add("list", list);
			product.addProperty("count", rows.size());
			JsonObject out = ok();
			out.add("product", product);
			return out;
		});
		s.route("/interface/goods/info", req -> {
			JsonObject g = req.store.byId("shop_goods", req.intParam("goods_id", -1));
			if (g == null) {
				return err(1, "商品不存在");
			}
			JsonObject out = ok();
			out.add("detail", goodsDetail(req.store, g));
			return out;
		});
		s.route("/interface/goods/comment_list", req -> {
			List<JsonObject> rows = comments(req.store, req.intParam("id_value", -1));
			JsonArray list = new JsonArray();
			for (JsonObject c : page(rows, req.param("page"), req.param("pagesize"))) {
				list.add(comment(c));
			}
			JsonObject out = ok();
			out.addProperty("count", rows.size());
			out.add("list", list);
			return out;
		});
		s.route("/interface/goods/set_list", req -> {
			JsonArray category = new JsonArray();
			for (JsonObject parent : req.store.where("shop_categories", c -> intOf(str(c, "parent_id")) == 0)) {
				JsonObject p = category(parent);
				JsonArray children = new JsonArray();
				for (JsonObject child : req.store.where("shop_categories",
						c -> intOf(str(c, "parent_id")) == id(parent))) {
					children.add(category(child));
				}
				p.add("chlid", children);
				category.add(p);
			}
			JsonObject out = ok();
			out.add("category", category);
			return out;
		});
		s.route("/interface/flash_play/play_list", req -> {
			JsonArray product = new JsonArray();
			for (JsonObject slide : req.store.table("shop_gallery")) {
				JsonObject o = new JsonObject();
				o.addProperty("img_url", str(slide, "img_url"));
				o.addProperty("type", str(slide, "type"));
				o.addProperty("goods_id", str(slide, "goods_id"));
				o.addProperty("title", str(slide, "title"));
				product.add(o);
			}
			JsonObject out = ok();
			out.add("product", product);
			return out;
		});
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
			JsonArray list = new JsonArray();
			for (JsonObject g : req.store.where("shop_goods", g -> intOf(str(g, flag)) == 1)) {
				list.add(goodsBase(g));
			}
			out.add("list", list);
			return out;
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
			JsonArray list = new JsonArray();
			for (JsonObject g : page(rows, req.param("pages"), req.param("pagesize"))) {
				list.add(goodsBase(g));
			}
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/goods/comment_add", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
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
		});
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
		JsonArray latest = new JsonArray();
		for (JsonObject c : all.subList(0, Math.min(3, all.size()))) {
			latest.add(comment(c));
		}
		o.addProperty("comment_count", all.size());
		o.add("comment", latest);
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
		o.addProperty("user_name", str(c, "user_name"));
		o.addProperty("content", str(c, "content"));
		o.addProperty("comment_rank", str(c, "comment_rank"));
		o.addProperty("add_time", str(c, "add_time"));
		return o;
	}

	// ---------------------------------------------------------------- cart

	private static void registerCart(StubServer s) {
		s.route("/interface/cart/cart_list", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonArray list = new JsonArray();
			for (JsonObject line : cartOf(req.store, user)) {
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
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/cart/cart_add", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject g = req.store.byId("shop_goods", req.intParam("goods_id", -1));
			if (g == null) {
				return err(1, "商品不存在");
			}
			int n = Math.max(1, req.intParam("goods_number", 1));
			for (JsonObject line : cartOf(req.store, user)) {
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
		});
		s.route("/interface/cart/set_number", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject line = owned(req.store, "shop_carts", req.intParam("rec_id", -1), user);
			if (line == null) {
				return err(1, "购物车中没有该商品");
			}
			int n = intOf(str(line, "goods_number")) + req.intParam("add", 0);
			line.addProperty("goods_number", Math.max(1, n));
			return ok();
		});
		s.route("/interface/cart/set_del", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			List<String> ids = csv(req.param("rec_id"));
			req.store.table("shop_carts").removeIf(line -> intOf(str(line, "user_id")) == id(user)
					&& ids.contains(String.valueOf(id(line))));
			return ok();
		});
	}

	private static List<JsonObject> cartOf(Store store, JsonObject user) {
		return store.where("shop_carts", line -> intOf(str(line, "user_id")) == id(user));
	}

	// ---------------------------------------------------------------- addresses

	private static void registerAddress(StubServer s) {
		s.route("/interface/address/get_list", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonArray list = new JsonArray();
			for (JsonObject a : addressesOf(req.store, user)) {
				list.add(address(a));
			}
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/address/address_all", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonArray list = new JsonArray();
			List<JsonObject> rows = addressesOf(req.store, user);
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
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/address/set_mocal", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject a = owned(req.store, "shop_addresses", req.intParam("address_id", -1), user);
			if (a == null) {
				return err(1, "地址不存在");
			}
			if (req.intParam("mocal", 0) == 1) {
				for (JsonObject other : addressesOf(req.store, user)) {
					other.addProperty("mocal", 0);
				}
				a.addProperty("mocal", 1);
			} else {
				a.addProperty("mocal", 0);
			}
			return ok();
		});
		s.route("/interface/address/set_del", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject a = owned(req.store, "shop_addresses", req.intParam("address_id", -1), user);
			if (a == null) {
				return err(1, "地址不存在");
			}
			req.store.table("shop_addresses").remove(a);
			return ok();
		});
		s.route("/interface/address/set_insert", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			String error = checkAddress(req);
			if (error != null) {
				return err(1, error);
			}
			JsonObject a = new JsonObject();
			a.addProperty("user_id", id(user));
			a.addProperty("mocal", addressesOf(req.store, user).isEmpty() ? 1 : 0);
			fillAddress(a, req);
			req.store.insert("shop_addresses", a);
			return ok();
		});
		s.route("/interface/address/set_update", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject a = owned(req.store, "shop_addresses", req.intParam("address_id", -1), user);
			if (a == null) {
				return err(1, "地址不存在");
			}
			String error = checkAddress(req);
			if (error != null) {
				return err(1, error);
			}
			fillAddress(a, req);
			return ok();
		});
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

	/** Takes the given fields; a region part not sent keeps its value. */
	private static void fillAddress(JsonObject a, Req req) {
		for (String field : new String[] { "consignee", "mobile", "zipcode", "country", "province", "city",
				"district", "address" }) {
			String v = req.param(field);
			if (v != null || field.equals("zipcode")) {
				a.addProperty(field, v == null ? "" : v);
			} else if (!a.has(field)) {
				a.addProperty(field, "");
			}
		}
	}

	private static List<JsonObject> addressesOf(Store store, JsonObject user) {
		return store.where("shop_addresses", a -> intOf(str(a, "user_id")) == id(user));
	}

	private static JsonObject address(JsonObject a) {
		JsonObject o = new JsonObject();
		o.addProperty("address_id", String.valueOf(id(a)));
		for (String field : new String[] { "consignee", "mobile", "zipcode", "country", "province", "city",
				"district", "address" }) {
			o.addProperty(field, str(a, field));
		}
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
		s.route("/interface/order_info/shipping_list", req -> {
			JsonArray list = new JsonArray();
			for (JsonObject m : req.store.table("shop_shipping")) {
				JsonObject o = new JsonObject();
				o.addProperty("shipping_id", String.valueOf(id(m)));
				o.addProperty("shipping_name", str(m, "shipping_name"));
				o.addProperty("shipping_fee", str(m, "shipping_fee"));
				list.add(o);
			}
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/order_info/order_add", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject a = owned(req.store, "shop_addresses", req.intParam("address_id", -1), user);
			if (a == null) {
				return err(1, "请选择收货地址");
			}
			JsonArray goods = new JsonArray();
			float amount = 0;
			for (String rec : csv(req.param("rec_id"))) {
				JsonObject line = owned(req.store, "shop_carts", intOf(rec), user);
				JsonObject g = line == null ? null : req.store.byId("shop_goods", intOf(str(line, "goods_id")));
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
			String bonusId = "";
			JsonObject bonus = owned(req.store, "shop_bonus", req.intParam("bonus_id", -1), user);
			if (bonus != null && "0".equals(str(bonus, "is_use"))) {
				amount = Math.max(0, amount - floatOf(str(bonus, "type_money")));
				bonus.addProperty("is_use", "1");
				bonus.addProperty("used_time", time());
				bonusId = String.valueOf(id(bonus));
			}
			JsonObject order = new JsonObject();
			order.addProperty("id", req.store.nextId("shop_orders"));
			order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(order));
			order.addProperty("user_id", id(user));
			order.addProperty("add_time", time());
			order.addProperty("order_status", "1");
			order.addProperty("shipping_status", "0");
			order.addProperty("pay_status", "0");
			order.addProperty("service_status", "0");
			order.addProperty("pay_id", "1");
			order.addProperty("pay_name", "积分兑换");
			order.addProperty("order_type", "0");
			order.addProperty("shipping_fee", "0");
			order.addProperty("goods_amount", number(amount));
			order.addProperty("bonus_id", bonusId);
			for (String field : new String[] { "consignee", "mobile", "zipcode" }) {
				order.addProperty(field, str(a, field));
			}
			order.addProperty("address", fullAddress(a));
			order.add("goods_list", goods);
			req.store.insert("shop_orders", order);
			JsonObject out = ok();
			out.addProperty("order_id", String.valueOf(id(order)));
			return out;
		});
		s.route("/interface/order_info/payment_list", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "订单不存在");
			}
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
					int points = intOf(str(user, "integral"));
					if (points < amount) {
						return err(1, "积分不足");
					}
					user.addProperty("integral", points - amount);
					scoreRecord(req.store, user, amount, 7, 2);
				}
				order.addProperty("pay_status", "2");
			}
			return ok();
		});
		s.route("/interface/order_info/my_order", req -> orderList(req, o -> true));
		s.route("/interface/order_info/be_order", req -> orderList(req, o -> !"2".equals(str(o, "order_status"))
				&& ("0".equals(str(o, "order_status")) || "0".equals(str(o, "pay_status")))));
		s.route("/interface/order_info/action_list", req -> orderList(req, o ->
				(req.param("order_status") == null || req.param("order_status").equals(str(o, "order_status")))
						&& (req.param("shipping_status") == null
								|| req.param("shipping_status").equals(str(o, "shipping_status")))
						&& (req.param("pay_status") == null || req.param("pay_status").equals(str(o, "pay_status")))));
		s.route("/interface/order_info/order_list", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "订单不存在");
			}
			JsonObject data = orderRow(order);
			data.remove("goods_list");
			for (String field : new String[] { "consignee", "mobile", "address", "zipcode", "shipping_fee" }) {
				data.addProperty(field, str(order, field));
			}
			JsonObject result = new JsonObject();
			result.add("list", order.get("goods_list"));
			JsonObject out = ok();
			out.add("data", data);
			out.add("result", result);
			return out;
		});
		s.route("/interface/order_info/cancel_del", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "订单不存在");
			}
			if ("2".equals(str(order, "order_status"))) {
				return err(1, "订单已取消");
			}
			if (!"0".equals(str(order, "shipping_status"))) {
				return err(1, "订单已发货，无法取消");
			}
			order.addProperty("order_status", "2");
			if ("2".equals(str(order, "pay_status"))) {
				// The points paid go back.
				int amount = Math.round(floatOf(str(order, "goods_amount")));
				user.addProperty("integral", intOf(str(user, "integral")) + amount);
				scoreRecord(req.store, user, amount, 7, 1);
			}
			return ok();
		});
		s.route("/interface/order_info/order_del", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "订单不存在");
			}
			if (!"2".equals(str(order, "order_status"))) {
				return err(1, "只能删除已取消的订单");
			}
			req.store.table("shop_orders").remove(order);
			return ok();
		});
		s.route("/interface/order_info/confirm_action", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "订单不存在");
			}
			if (!"1".equals(str(order, "shipping_status"))) {
				return err(1, "订单尚未发货");
			}
			order.addProperty("shipping_status", "2");
			return ok();
		});
	}

	private static Object orderList(Req req, java.util.function.Predicate<JsonObject> test) {
		JsonObject user = req.shopUser();
		if (user == null) {
			return notLoggedIn();
		}
		List<JsonObject> rows = req.store.where("shop_orders",
				o -> intOf(str(o, "user_id")) == id(user) && test.test(o));
		Collections.reverse(rows);
		JsonArray list = new JsonArray();
		for (JsonObject o : rows) {
			list.add(orderRow(o));
		}
		JsonObject out = ok();
		out.add("list", list);
		return out;
	}

	private static JsonObject orderRow(JsonObject order) {
		JsonObject o = new JsonObject();
		o.addProperty("order_id", String.valueOf(id(order)));
		for (String field : new String[] { "order_sn", "add_time", "order_status", "shipping_status", "pay_status",
				"service_status", "pay_id", "pay_name", "order_type", "goods_amount" }) {
			o.addProperty(field, str(order, field));
		}
		o.add("goods_list", order.get("goods_list"));
		return o;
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
		s.route("/interface/bonus/user_bonus", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			String use = req.param("is_use", "0");
			JsonArray list = new JsonArray();
			for (JsonObject b : req.store.where("shop_bonus",
					b -> intOf(str(b, "user_id")) == id(user) && use.equals(str(b, "is_use")))) {
				JsonObject o = new JsonObject();
				o.addProperty("bonus_id", String.valueOf(id(b)));
				for (String field : new String[] { "is_use", "type_id", "type_name", "type_img", "used_time" }) {
					o.addProperty(field, str(b, field));
				}
				o.addProperty("type_money", floatOf(str(b, "type_money")));
				list.add(o);
			}
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/award/award_goods", req -> {
			if (req.shopUser() == null) {
				return notLoggedIn();
			}
			String code = req.param("award_code");
			if (code == null) {
				return err(1, "兑换码不能为空");
			}
			JsonObject award = req.store.find("shop_award_codes", "award_code", code);
			if (award == null) {
				return err(1, "兑换码错误");
			}
			if (award.get("used").getAsBoolean()) {
				return err(1, "兑换码已使用");
			}
			JsonObject g = req.store.byId("shop_goods", intOf(str(award, "goods_id")));
			JsonObject out = ok();
			out.addProperty("goods_id", String.valueOf(id(g)));
			out.addProperty("goods_name", str(g, "goods_name"));
			out.addProperty("goods_thumb", str(g, "img"));
			out.addProperty("shop_price", "0");
			out.addProperty("goods_number", str(award, "goods_number"));
			return out;
		});
		s.route("/interface/award/add_award_order", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject a = owned(req.store, "shop_addresses", req.intParam("address_id", -1), user);
			if (a == null) {
				return err(1, "请选择送货地址");
			}
			JsonObject award = req.store.find("shop_award_codes", "award_code", req.param("award_code", ""));
			if (award == null) {
				return err(1, "兑换码错误");
			}
			if (award.get("used").getAsBoolean()) {
				return err(1, "兑换码已使用");
			}
			if (!str(award, "goods_id").equals(req.param("goods_id", ""))) {
				return err(1, "兑换码与商品不符");
			}
			JsonObject g = req.store.byId("shop_goods", intOf(str(award, "goods_id")));
			award.addProperty("used", true);
			JsonObject order = new JsonObject();
			order.addProperty("id", req.store.nextId("shop_award_orders"));
			order.addProperty("order_sn", "A" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(order));
			order.addProperty("user_id", id(user));
			order.addProperty("add_time", time());
			for (String field : new String[] { "consignee", "mobile", "zipcode" }) {
				order.addProperty(field, str(a, field));
			}
			order.addProperty("address", fullAddress(a));
			JsonArray goods = new JsonArray();
			goods.add(orderGoods(g, "0", intOf(str(award, "goods_number"))));
			order.add("goods_list", goods);
			req.store.insert("shop_award_orders", order);
			return ok();
		});
		s.route("/interface/award/user_award_list", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			List<JsonObject> rows = req.store.where("shop_award_orders", o -> intOf(str(o, "user_id")) == id(user));
			Collections.reverse(rows);
			JsonArray list = new JsonArray();
			for (JsonObject order : rows) {
				JsonObject o = new JsonObject();
				o.addProperty("order_id", String.valueOf(id(order)));
				o.addProperty("order_sn", str(order, "order_sn"));
				o.addProperty("add_time", str(order, "add_time"));
				o.add("goods_list", order.get("goods_list"));
				list.add(o);
			}
			JsonObject out = ok();
			out.add("list", list);
			return out;
		});
		s.route("/interface/award/award_order_info", req -> {
			JsonObject user = req.shopUser();
			if (user == null) {
				return notLoggedIn();
			}
			JsonObject order = owned(req.store, "shop_award_orders", req.intParam("order_id", -1), user);
			if (order == null) {
				return err(1, "兑换单不存在");
			}
			JsonObject data = new JsonObject();
			for (String field : new String[] { "order_sn", "add_time", "consignee", "mobile", "address", "zipcode" }) {
				data.addProperty(field, str(order, field));
			}
			JsonObject result = new JsonObject();
			result.add("list", order.get("goods_list"));
			JsonObject out = ok();
			out.add("data", data);
			out.add("result", result);
			return out;
		});
	}

	// ---------------------------------------------------------------- points (car server paths)

	private static void registerPoints(StubServer s) {
		s.route("/member/getintegral", req -> {
			JsonObject user = req.store.byId("users", req.intParam("userid", -1));
			if (user == null) {
				return car("101", "用户不存在");
			}
			JsonObject out = car("200", "");
			out.addProperty("integral", intOf(str(user, "integral")));
			return out;
		});
		s.route("/member/upintegral", req -> {
			JsonObject user = req.store.byId("users", req.intParam("userid", -1));
			if (user == null) {
				return car("101", "用户不存在");
			}
			int spent = req.intParam("consumintegral", -1);
			int points = intOf(str(user, "integral"));
			if (spent < 0) {
				return car("102", "积分数值错误");
			}
			if (points < spent) {
				return car("102", "积分不足");
			}
			user.addProperty("integral", points - spent);
			// What the shop took here pays for the order it marks paid next (payment_list).
			user.addProperty("shop_credit", intOf(str(user, "shop_credit")) + spent);
			scoreRecord(req.store, user, spent, 7, 2);
			JsonObject out = car("200", "");
			out.addProperty("integral", points - spent);
			return out;
		});
	}

	/** A points record as the car app's points page lists it (iutype 7 换商品; status 1 "+", 2 "-"). */
	private static void scoreRecord(Store store, JsonObject user, int points, int iutype, int status) {
		JsonObject r = new JsonObject();
		r.addProperty("user_id", id(user));
		r.addProperty("intnum", String.valueOf(points));
		r.addProperty("iutype", iutype);
		r.addProperty("status", status);
		r.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		store.insert("score_records", r);
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("errcode", 0);
		o.addProperty("err_info", "");
		return o;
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

	private static JsonObject car(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	/** The row of the table with that id when it belongs to the user, else null. */
	private static JsonObject owned(Store store, String table, int rowId, JsonObject user) {
		JsonObject row = store.byId(table, rowId);
		return row != null && intOf(str(row, "user_id")) == id(user) ? row : null;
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

	private static List<String> csv(String value) {
		List<String> out = new ArrayList<String>();
		if (value != null) {
			for (String v : Arrays.asList(value.split(","))) {
				if (!v.trim().isEmpty()) {
					out.add(v.trim());
				}
			}
		}
		return out;
	}

	private static JsonArray array(JsonObject row, String key) {
		return row.has(key) && row.get(key).isJsonArray() ? row.getAsJsonArray(key) : new JsonArray();
	}

	static int id(JsonObject row) {
		return row.get("id").getAsInt();
	}

	static String str(JsonObject row, String key) {
		return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
	}

	private static int intOf(String s) {
		try {
			return (int) Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static float floatOf(String s) {
		try {
			return Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 570.0 -> "570", 12.5 -> "12.5". */
	private static String number(float f) {
		return f == Math.rint(f) ? String.valueOf((long) f) : String.valueOf(f);
	}

	private static String time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
