/*
 * Part of the stand-in server (see StubServer): car app services, shops, orders (issue 6): /service/..., /shop/..., /order/..., /activity/info
 * Tables (seed.json): services (stype must|check|select|mantain|repair, price), businesses (the
 * shops: serviceids, activityids, images), business_comments (shop_id), activities, car_orders
 * (user_id, car_id, shop_id, serviceids "1_2", activityids, ordertype, appointtime, isvisit,
 * status 1 未确认 2 已确认 3 未支付 4 已支付 5 已评价 6 已取消, orderprice, couponprice), billing
 * (the payment service's stand-in: a row {"orderid": N, "paid": true} that only a test adds says
 * that order's payment went through; without one every payment is unpaid). Shared: users, cars,
 * coupons (the user's, user_id, type "1" unused; paying with one makes it "2" used),
 * maintenance (a paid order adds a record), score_records (iutype 3 支付, 4 评论) and messages
 * (every change of an order's status adds one).
 */
package stubs.server;

import static stubs.server.CarJson.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CarServiceRoutes {
	/** Points for paying an order and for reviewing it. */
	static final int PAY_POINTS = 10;
	static final int COMMENT_POINTS = 5;

	static void register(StubServer s) {
		s.route("/service/list", req -> {
			String stype = req.param("stype");
			List<JsonObject> rows = req.store.where("services",
					r -> stype == null || stype.equals(str(r, "stype")));
			return serviceList(req.page(rows), rows.size());
		});
		s.route("/service/info", req -> {
			JsonObject service = req.store.byId("services", req.intParam("serviceid", -1));
			if (service == null) {
				return car("101", "服务不存在");
			}
			JsonObject out = car("200", "");
			out.add("serviceinfo", service(service));
			return out;
		});
		s.route("/order/services", loggedIn((req, user) -> {
			JsonObject order = ownOrder(req, user);
			if (order == null) {
				return with(car("101", "订单不存在"), "servicelist", new JsonArray());
			}
			String stype = req.param("stype");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject service : servicesOf(req.store, order)) {
				if (stype == null || stype.equals(str(service, "stype"))) {
					rows.add(service);
				}
			}
			return serviceList(rows, rows.size());
		}, "servicelist"));
		s.route("/shop/list", req -> {
			List<String> serviceIds = split(req.param("serviceids"), "_");
			List<String> activityIds = split(req.param("activityids"), "_");
			List<JsonObject> rows = req.store.where("businesses",
					b -> ids(b, "serviceids").containsAll(serviceIds)
							&& ids(b, "activityids").containsAll(activityIds));
			String type = req.param("type", "near");
			double lat = num(req.param("lat"));
			double lng = num(req.param("lng"));
			if ("ordernum".equals(type)) {
				rows.sort(Comparator.comparingDouble((JsonObject b) -> -num(str(b, "ordercount"))));
			} else if ("shopscore".equals(type)) {
				rows.sort(Comparator.comparingDouble((JsonObject b) -> -num(str(b, "shopscore"))));
			} else if (lat != 0 || lng != 0) {
				// No fix ("0", "0" or nothing sent) leaves the shops in id order.
				rows.sort(Comparator.comparingDouble((JsonObject b) -> Math.pow(num(str(b, "latitude")) - lat, 2)
						+ Math.pow(num(str(b, "longitude")) - lng, 2)));
			}
			JsonArray list = new JsonArray();
			for (JsonObject b : req.page(rows)) {
				list.add(business(req.store, b));
			}
			JsonObject out = car("200", "");
			out.addProperty("num", rows.size());
			out.add("shoplist", list);
			return out;
		});
		s.route("/shop/info", req -> {
			JsonObject shop = req.store.byId("businesses", req.intParam("shopid", -1));
			if (shop == null) {
				return with(car("101", "商家不存在"), "imglist", new JsonArray());
			}
			JsonArray images = new JsonArray();
			if (shop.has("images")) {
				for (JsonElement url : shop.getAsJsonArray("images")) {
					JsonObject img = new JsonObject();
					img.add("img", url);
					images.add(img);
				}
			}
			JsonObject out = car("200", "");
			out.add("shopinfo", business(req.store, shop));
			out.add("imglist", images);
			return out;
		});
		s.route("/shop/comments", req -> {
			String shopId = String.valueOf(req.intParam("shopid", -1));
			List<JsonObject> rows = req.store.where("business_comments", c -> shopId.equals(str(c, "shop_id")));
			rows.sort(Comparator.comparing((JsonObject c) -> str(c, "createtime"))
					.thenComparingInt(c -> id(c)).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject c : req.page(rows)) {
				list.add(pick(c, "id", "username", "userphoto", "userscore", "content", "createtime"));
			}
			JsonObject out = car("200", "");
			out.add("commentlist", list);
			return out;
		});
		s.route("/order/add", loggedIn((req, user) -> {
			JsonObject car = owned(req, user, "cars", "carid");
			if (car == null) {
				return car("102", "请选择您的车辆");
			}
			JsonObject shop = req.store.byId("businesses", req.intParam("shopid", -1));
			if (shop == null) {
				return car("102", "商家不存在");
			}
			List<String> serviceIds = split(req.param("serviceids"), "_");
			float price = 0;
			for (String sid : serviceIds) {
				JsonObject service = req.store.byId("services", intOf(sid));
				if (service == null) {
					return car("102", "服务不存在");
				}
				price += Float.parseFloat(str(service, "price"));
			}
			String appointtime = appointment(req.param("appointtime"));
			if (serviceIds.isEmpty() || appointtime == null) {
				return car("102", "预约信息不完整");
			}
			int id = req.store.nextId("car_orders");
			JsonObject order = new JsonObject();
			order.addProperty("id", id);
			order.addProperty("ordernum", new SimpleDateFormat("yyyyMMdd").format(new Date())
					+ String.format("%04d", id));
			order.addProperty("user_id", id(user));
			order.addProperty("car_id", id(car));
			order.addProperty("shop_id", id(shop));
			order.addProperty("serviceids", String.join("_", serviceIds));
			order.addProperty("activityids", req.param("activityids", ""));
			order.addProperty("ordertype", req.param("ordertype", "1"));
			order.addProperty("appointtime", appointtime);
			order.addProperty("isvisit", "2".equals(req.param("isvisit")) ? "2" : "1");
			order.addProperty("status", 1);
			order.addProperty("createtime", Store.now());
			order.addProperty("orderprice", money(price));
			order.addProperty("paytype", "1");
			order.addProperty("couponprice", "0");
			req.store.insert("car_orders", order);
			message(req.store, order, "您的订单" + str(order, "ordernum") + "已提交，等待商家确认");
			JsonObject out = car("200", "预约成功");
			out.addProperty("orderid", id);
			return out;
		}));
		s.route("/order/info", loggedIn((req, user) -> {
			JsonObject order = ownOrder(req, user);
			if (order == null) {
				return car("101", "订单不存在");
			}
			JsonObject message = req.store.byId("messages", req.intParam("messageid", -1));
			if (mine(user, message)) {
				message.addProperty("read", true);
			}
			JsonObject out = car("200", "");
			out.add("orderinfo", order(req.store, order));
			out.add("shopinfo", business(req.store, req.store.byId("businesses", intOf(str(order, "shop_id")))));
			JsonObject car = req.store.byId("cars", intOf(str(order, "car_id")));
			out.add("carinfo", pick(car, "id", "carname", "brandimg", "carphoto", "carnum", "enginenum",
					"framenum", "mileage", "roadtime", "productyear", "instime", "maintaintime", "brandid",
					"seriesid", "carmodelid"));
			out.addProperty("otype", str(order, "ordertype"));
			out.addProperty("couponnum", "0".equals(str(order, "couponprice")) ? "0" : "1");
			out.addProperty("couponprice", str(order, "couponprice"));
			List<JsonObject> services = servicesOf(req.store, order);
			for (String stype : new String[] { "check", "mantain", "must", "repair", "select" }) {
				out.addProperty("has" + stype, services.stream().anyMatch(r -> stype.equals(str(r, "stype"))) ? 1 : 0);
			}
			List<String> activityIds = ids(order, "activityids");
			JsonObject activity = activityIds.isEmpty() ? null : req.store.byId("activities", intOf(activityIds.get(0)));
			if (activity != null) {
				out.add("activityinfo", pick(activity, "id", "name", "img", "info"));
			}
			return out;
		}));
		s.route("/order/cancel", loggedIn((req, user) -> {
			JsonObject order = ownOrder(req, user);
			if (order == null) {
				return car("101", "订单不存在");
			}
			int status = intOf(str(order, "status"));
			if (status < 1 || status > 3) {
				return car("102", "当前状态不可取消");
			}
			setStatus(req.store, order, 6, "您的订单" + str(order, "ordernum") + "已取消");
			return car("200", "取消成功");
		}));
		s.route("/order/list", loggedIn((req, user) -> {
			List<JsonObject> rows = req.store.where("car_orders", o -> mine(user, o));
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createtime"))
					.thenComparingInt(o -> id(o)).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject o : req.page(rows)) {
				list.add(order(req.store, o));
			}
			JsonObject out = car("200", "");
			out.add("orderlist", list);
			return out;
		}, "orderlist"));
		s.route("/order/pay", loggedIn((req, user) -> {
			JsonObject order = ownOrder(req, user);
			if (order == null) {
				return car("101", "订单不存在");
			}
			if (intOf(str(order, "status")) != 3) {
				return car("102", "当前状态不可支付");
			}
			JsonObject coupon = null;
			if (req.param("couponid") != null) {
				coupon = req.store.byId("coupons", req.intParam("couponid", -1));
				if (!mine(user, coupon) || !"1".equals(str(coupon, "type"))
						|| Long.parseLong(str(coupon, "endtime")) < Long.parseLong(Store.now())) {
					return car("102", "优惠券不可用");
				}
			}
			if (!paid(req.store, id(order))) {
				return car("102", "支付未完成");
			}
			if (coupon != null) {
				coupon.addProperty("type", "2");
				order.addProperty("couponprice", str(coupon, "price"));
			}
			JsonObject car = req.store.byId("cars", intOf(str(order, "car_id")));
			JsonObject shop = req.store.byId("businesses", intOf(str(order, "shop_id")));
			List<String> names = new ArrayList<String>();
			for (JsonObject service : servicesOf(req.store, order)) {
				names.add(str(service, "name"));
			}
			JsonObject record = pick(car, "carnum", "carname");
			record.addProperty("car_id", id(car));
			record.addProperty("shopname", str(shop, "shopname"));
			record.addProperty("shopaddress", str(shop, "address"));
			record.addProperty("servicename", String.join(",", names));
			record.addProperty("servicetime", today());
			record.addProperty("serviceprice", str(order, "orderprice"));
			record.addProperty("carmile", str(car, "mileage"));
			req.store.insert("maintenance", record);
			addPoints(req.store, user, PAY_POINTS, 3);
			setStatus(req.store, order, 4, "您的订单" + str(order, "ordernum") + "已支付，感谢您的惠顾");
			JsonObject out = car("200", "支付成功");
			out.addProperty("intnum", PAY_POINTS);
			return out;
		}));
		s.route("/order/comment", loggedIn((req, user) -> {
			JsonObject order = ownOrder(req, user);
			if (order == null) {
				return car("101", "订单不存在");
			}
			if (intOf(str(order, "status")) != 4) {
				return car("102", "当前状态不可评价");
			}
			int score = req.intParam("score", 0);
			if (score < 1 || score > 5 || req.param("content") == null) {
				return car("102", "请填写评分和评价内容");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("shop_id", intOf(str(order, "shop_id")));
			comment.addProperty("user_id", id(user));
			comment.addProperty("username", str(user, "username"));
			comment.addProperty("userphoto", str(user, "userphoto"));
			comment.addProperty("userscore", String.valueOf(score));
			comment.addProperty("content", req.param("content"));
			comment.addProperty("createtime", Store.now());
			req.store.insert("business_comments", comment);
			addPoints(req.store, user, COMMENT_POINTS, 4);
			setStatus(req.store, order, 5, "您的订单" + str(order, "ordernum") + "已评价");
			JsonObject out = car("200", "评价成功");
			out.addProperty("intnum", COMMENT_POINTS);
			return out;
		}));
		s.route("/activity/info", req -> {
			JsonObject activity = req.store.byId("activities", req.intParam("id", -1));
			if (activity == null) {
				return car("101", "活动不存在");
			}
			JsonObject out = car("200", "");
			out.add("ainfo", pick(activity, "id", "name", "img", "info"));
			return out;
		});
	}

	/** The billing service's stand-in: tells that this order's payment went through. */
	public static void setPaid(Store store, int orderId) {
		JsonObject row = new JsonObject();
		row.addProperty("orderid", orderId);
		row.addProperty("paid", true);
		store.insert("billing", row);
	}

	private static boolean paid(Store store, int orderId) {
		JsonObject row = store.find("billing", "orderid", orderId);
		return row != null && "true".equals(str(row, "paid"));
	}

	/** The user's order named by the "orderid" parameter, or null. */
	private static JsonObject ownOrder(Req req, JsonObject user) {
		return owned(req, user, "car_orders", "orderid");
	}

	private static void setStatus(Store store, JsonObject order, int status, String text) {
		order.addProperty("status", status);
		message(store, order, text);
	}

	/** A message about the order (the message list and the user centre's count read them). */
	private static void message(Store store, JsonObject order, String text) {
		JsonObject m = new JsonObject();
		m.addProperty("user_id", intOf(str(order, "user_id")));
		m.addProperty("orderid", String.valueOf(id(order)));
		m.addProperty("ordernum", str(order, "ordernum"));
		m.addProperty("orderstatus", intOf(str(order, "status")));
		m.addProperty("content", text);
		m.addProperty("read", false);
		m.addProperty("createtime", Store.now());
		store.insert("messages", m);
	}

	/** "yyyy-M-d H:mm" (as the app sends it) as epoch seconds; null when it is no such time. */
	private static String appointment(String text) {
		return epochSeconds(text, "\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}", "yyyy-M-d H:mm");
	}

	private static List<JsonObject> servicesOf(Store store, JsonObject order) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String sid : ids(order, "serviceids")) {
			JsonObject service = store.byId("services", intOf(sid));
			if (service != null) {
				rows.add(service);
			}
		}
		return rows;
	}

	private static JsonObject order(Store store, JsonObject order) {
		JsonObject o = pick(order, "id", "ordernum", "status", "createtime", "orderprice", "paytype",
				"appointtime", "isvisit");
		o.addProperty("shopname", str(store.byId("businesses", intOf(str(order, "shop_id"))), "shopname"));
		return o;
	}

	private static JsonObject business(Store store, JsonObject shop) {
		JsonObject b = pick(shop, "id", "shopname", "address", "phone", "shopimg", "shopscore", "ordercount",
				"hasgroup", "hascoupon", "promotion", "latitude", "longitude", "starttime", "endtime", "level",
				"info");
		String id = str(shop, "id");
		b.addProperty("commentcount", String.valueOf(
				store.where("business_comments", c -> id.equals(str(c, "shop_id"))).size()));
		return b;
	}

	/** "200" with the services and their count. */
	private static JsonObject serviceList(List<JsonObject> rows, int count) {
		JsonObject out = car("200", "");
		out.add("servicelist", services(rows));
		out.addProperty("count", count);
		out.addProperty("pageSize", Store.PAGE_SIZE);
		return out;
	}

	private static JsonArray services(List<JsonObject> rows) {
		JsonArray list = new JsonArray();
		for (JsonObject r : rows) {
			list.add(service(r));
		}
		return list;
	}

	private static JsonObject service(JsonObject r) {
		return pick(r, "id", "name", "info", "img", "stype", "price");
	}

	/** A row's id list, kept either as an array or as "1_2" text. */
	private static List<String> ids(JsonObject row, String key) {
		if (row.has(key) && row.get(key).isJsonArray()) {
			List<String> out = new ArrayList<String>();
			for (JsonElement e : row.getAsJsonArray(key)) {
				out.add(e.getAsString());
			}
			return out;
		}
		return split(str(row, key), "_");
	}
}
