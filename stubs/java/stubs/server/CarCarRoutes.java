/*
 * Part of the stand-in server (see StubServer): car app cars (issue 5): /car/...
 * /car/list, maintaincars, info, add, delete, brands, series, models, test, insurance, maintain.
 * Car envelope {"code":"200","msg":..., payload at top level}; "100" not logged in, "101" no data.
 * The user is the session's (Req.carUser). Tables: cars (user_id + the CarInfo keys, dates as
 * epoch seconds, last_test_day), insurances (car_id, company, contact, amount, endtime, createtime),
 * maintenance (car_id + the record's keys, servicetime "yyyy-MM-dd"), the catalog car_brands,
 * car_series (brand_id, groupname), car_models (series_id, startyear, endyear), and
 * car_test_services (group must|check|select, serviceid, servicename, serviceimg). The daily car
 * test gives TEST_POINTS once per car a day (users.integral, score_records iutype 2).
 */
package stubs.server;

import static stubs.server.CarJson.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CarCarRoutes {
	static final int TEST_POINTS = 10;

	static void register(StubServer s) {
		StubServer.Route carList = loggedIn((req, user) -> {
			List<JsonObject> cars = carsOf(req.store, id(user));
			if (cars.isEmpty()) {
				return with(car("101", "暂无车辆"), "carlist", new JsonArray());
			}
			return with(car("200", ""), "carlist", Store.array(cars));
		}, "carlist");
		s.route("/car/list", carList);
		s.route("/car/maintaincars", carList);
		s.route("/car/info", loggedIn((req, user) -> {
			JsonObject carRow = ownCar(req, user);
			if (carRow == null) {
				return car("101", "车辆不存在");
			}
			JsonObject out = car("200", "");
			out.add("carinfo", carRow);
			List<JsonObject> ins = insurancesOf(req.store, id(carRow));
			if (!ins.isEmpty()) {
				out.add("insinfo", ins.get(0));
			}
			return out;
		}));
		s.route("/car/add", loggedIn((req, user) -> {
			JsonObject brand = req.store.byId("car_brands", req.intParam("brandid", -1));
			JsonObject series = req.store.byId("car_series", req.intParam("seriesid", -1));
			JsonObject model = req.store.byId("car_models", req.intParam("carmodelid", -1));
			if (brand == null || series == null || model == null) {
				return car("102", "请选择车型");
			}
			String roadtime = epoch(req.param("roadtime"));
			if (roadtime == null) {
				return car("102", "上路时间格式错误");
			}
			String mileage = req.param("mileage");
			if (mileage == null || !mileage.matches("\\d+")) {
				return car("102", "当前里程格式错误");
			}
			JsonObject c = new JsonObject();
			c.addProperty("user_id", id(user));
			c.addProperty("carname", str(brand, "name") + " " + str(series, "name") + " " + str(model, "name"));
			c.addProperty("brandimg", str(brand, "brandimg"));
			c.addProperty("carphoto", req.param("carphoto", ""));
			c.addProperty("carnum", req.param("carnum", ""));
			c.addProperty("enginenum", req.param("enginenum", ""));
			c.addProperty("framenum", req.param("framenum", ""));
			c.addProperty("mileage", mileage);
			c.addProperty("roadtime", roadtime);
			c.addProperty("productyear", req.param("productyear", ""));
			c.addProperty("maintaintime", roadtime);
			c.addProperty("instime", "");
			c.addProperty("brandid", id(brand));
			c.addProperty("seriesid", id(series));
			c.addProperty("carmodelid", id(model));
			req.store.insert("cars", c);
			if (req.param("inscompany") != null) {
				String endtime = epoch(req.param("instime"));
				JsonObject i = new JsonObject();
				i.addProperty("car_id", id(c));
				i.addProperty("company", req.param("inscompany"));
				i.addProperty("contact", req.param("inscontact", ""));
				i.addProperty("amount", req.param("insamount", ""));
				i.addProperty("endtime", endtime == null ? "" : endtime);
				i.addProperty("createtime", Store.now());
				req.store.insert("insurances", i);
				c.addProperty("instime", endtime == null ? "" : endtime);
			}
			JsonObject out = car("200", "添加成功");
			out.addProperty("carid", id(c));
			return out;
		}));
		s.route("/car/delete", loggedIn((req, user) -> {
			JsonObject carRow = ownCar(req, user);
			if (carRow == null) {
				return car("101", "车辆不存在");
			}
			int carId = id(carRow);
			req.store.table("cars").remove(carRow);
			req.store.table("insurances").removeIf(i -> intOf(str(i, "car_id")) == carId);
			req.store.table("maintenance").removeIf(m -> intOf(str(m, "car_id")) == carId);
			return car("200", "删除成功");
		}));
		s.route("/car/brands", req -> with(car("200", ""), "brandlist",
				Store.array(req.store.table("car_brands"))));
		s.route("/car/series", req -> {
			int brandId = req.intParam("brandid", -1);
			return with(car("200", ""), "serieslist", Store.array(
					req.store.where("car_series", r -> intOf(str(r, "brand_id")) == brandId)));
		});
		s.route("/car/models", req -> {
			int seriesId = req.intParam("seriesid", -1);
			return with(car("200", ""), "typelist", Store.array(
					req.store.where("car_models", r -> intOf(str(r, "series_id")) == seriesId)));
		});
		s.route("/car/test", req -> {
			JsonObject user = req.carUser();
			if (user == null) {
				return testReply(req, notLoggedIn(), false);
			}
			JsonObject carRow = ownCar(req, user);
			if (carRow == null) {
				return testReply(req, car("101", "车辆不存在"), false);
			}
			String mileage = req.param("mileage");
			if (mileage == null || !mileage.matches("\\d+")) {
				return testReply(req, car("102", "请输入正确的里程"), false);
			}
			if (Long.parseLong(mileage) < Long.parseLong(str(carRow, "mileage").isEmpty() ? "0" : str(carRow, "mileage"))) {
				return testReply(req, car("102", "当前里程不能小于上次记录"), false);
			}
			carRow.addProperty("mileage", mileage);
			String roadtime = epoch(req.param("roadtime"));
			if (roadtime != null) {
				carRow.addProperty("roadtime", roadtime);
			}
			String today = today();
			JsonObject out = car("200", "");
			if (today.equals(str(carRow, "last_test_day"))) {
				out.addProperty("integral", "0");
			} else {
				carRow.addProperty("last_test_day", today);
				addPoints(req.store, user, TEST_POINTS, 2);
				out.addProperty("integral", String.valueOf(TEST_POINTS));
			}
			return testReply(req, out, true);
		});
		s.route("/car/insurance", loggedIn((req, user) -> {
			JsonObject carRow = ownCar(req, user);
			List<JsonObject> rows = carRow == null ? new ArrayList<JsonObject>()
					: insurancesOf(req.store, id(carRow));
			return with(car("200", ""), "inslist", Store.array(req.page(rows)));
		}, "inslist"));
		s.route("/car/maintain", loggedIn((req, user) -> {
			JsonObject carRow = ownCar(req, user);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (carRow != null) {
				rows = req.store.where("maintenance", m -> intOf(str(m, "car_id")) == id(carRow));
				rows.sort(Comparator.comparing((JsonObject m) -> str(m, "servicetime")).reversed());
			}
			return with(car("200", ""), "list", Store.array(req.page(rows)));
		}, "list"));
	}

	/** The user's cars, by id ascending. */
	static List<JsonObject> carsOf(Store store, int userId) {
		List<JsonObject> cars = store.where("cars", c -> intOf(str(c, "user_id")) == userId);
		cars.sort(Comparator.comparingInt(c -> id(c)));
		return cars;
	}

	/** The car's insurances, newest first. */
	private static List<JsonObject> insurancesOf(Store store, int carId) {
		List<JsonObject> rows = store.where("insurances", i -> intOf(str(i, "car_id")) == carId);
		rows.sort(Comparator.comparingInt((JsonObject i) -> id(i)).reversed());
		return rows;
	}

	/** The car named by the "carid" parameter, if it is the user's. */
	private static JsonObject ownCar(Req req, JsonObject user) {
		return owned(req, user, "cars", "carid");
	}

	/** A car test reply: the three service groups (empty unless the test ran) and "integral". */
	private static JsonObject testReply(Req req, JsonObject out, boolean ran) {
		if (!out.has("integral")) {
			out.addProperty("integral", "0");
		}
		for (String group : new String[] { "must", "check", "select" }) {
			JsonArray a = new JsonArray();
			if (ran) {
				for (JsonObject svc : req.store.where("car_test_services", r -> group.equals(str(r, "group")))) {
					JsonObject o = new JsonObject();
					o.addProperty("serviceid", str(svc, "serviceid"));
					o.addProperty("servicename", str(svc, "servicename"));
					o.addProperty("serviceimg", str(svc, "serviceimg"));
					a.add(o);
				}
			}
			out.add(group, a);
		}
		return out;
	}

	/**
	 * A date as the app sends it ("2015-6-1", "2015-06-01" or epoch seconds) as 10-digit epoch
	 * seconds; null when it is absent or no date.
	 */
	static String epoch(String date) {
		if (date != null && date.matches("\\d{10}")) {
			return date;
		}
		return epochSeconds(date, "\\d{4}-\\d{1,2}-\\d{1,2}", "yyyy-M-d");
	}
}
