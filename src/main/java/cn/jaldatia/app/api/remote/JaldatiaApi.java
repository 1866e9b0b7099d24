/*
 * Wraps each server endpoint in a static method that names its path and gives its parameters as
 * alternating name and value arguments. The private post and get helpers turn those pairs into
 * RequestParams, leaving out null values and sending every other value as its String.valueOf text.
 * They pass the result to ApiHttpClient with the caller's handler, which receives the reply. Only
 * the two /wz endpoints use GET, and the avatar upload builds its multipart request itself.
 */
package cn.jaldatia.app.api.remote;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.api.ApiHttpClient;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.User;

/**
 * The car server's API: one static method a call, the reply handler last. The login session
 * travels as a cookie in ApiHttpClient's cookie store.
 */
public class JaldatiaApi {

	public static void login(String phone, String pwd, String deviceToken, AsyncHttpResponseHandler handler) {
		post("/member/login", handler,
				"phone", phone,
				"password", pwd,
				"devicetoken", deviceToken);
	}

	public static void registerUser(String deviceToken, String deviceType, String phone, String pwd, String code, AsyncHttpResponseHandler handler) {
		post("/member/register", handler,
				"devicetoken", deviceToken,
				"devicetype", deviceType,
				"phone", phone,
				"password", pwd,
				"code", code);
	}

	public static void getVerificationCode(String phone, AsyncHttpResponseHandler handler) {
		post("/member/sendcode", handler, "phone", phone);
	}

	public static void updatePwd(String phone, String pwd, String code, AsyncHttpResponseHandler handler) {
		post("/member/findpwd", handler, "phone", phone, "password", pwd, "code", code);
	}

	/**
	 * Sends no parameters, so the reply depends on the session cookie.
	 */
	public static void getUserInfo(AsyncHttpResponseHandler handler) {
		post("/member/userinfo", handler);
	}

	/**
	 * A null field of user is left out of the request instead of being sent as the text null.
	 */
	public static void updateUserInfo(User user, AsyncHttpResponseHandler handler) {
		post("/member/updateinfo", handler,
				"username", user.getUserName(),
				"gender", user.getGender(),
				"age", user.getAge(),
				"carage", user.getCarAge(),
				"mobile", user.getUserMobile());
	}

	public static void sendAdvice(String content, AsyncHttpResponseHandler handler) {
		post("/member/advice", handler, "content", content);
	}

	public static void getScoreDetail(AsyncHttpResponseHandler handler) {
		post("/member/integrallog", handler);
	}

	public static void exchangeScore(AsyncHttpResponseHandler handler) {
		post("/member/exchangecoupon", handler);
	}

	public static void exchange(String code, AsyncHttpResponseHandler handler) {
		post("/member/exchangecode", handler, "code", code);
	}

	public static void getCarInfoList(AsyncHttpResponseHandler handler) {
		post("/car/list", handler);
	}

	public static void getbaoyangList(AsyncHttpResponseHandler handler) {
		post("/car/maintaincars", handler);
	}

	public static void getCarInfo(int carId, AsyncHttpResponseHandler handler) {
		// carId is sent as its decimal text; for example, 42 goes out as "42".
		post("/car/info", handler, "carid", carId);
	}

	/**
	 * A null insurance sends the four ins* fields as empty strings, which are kept because only
	 * null is dropped; a null car field is left out.
	 */
	public static void addCarInfo(CarInfo car, Insurance insurance, AsyncHttpResponseHandler handler) {
		post("/car/add", handler,
				"brandid", car.getBrandId(),
				"seriesid", car.getSeriesId(),
				"carmodelid", car.getTypeId(),
				"productyear", car.getProductionDate(),
				"roadtime", car.getRoadTime(),
				"mileage", car.getRange(),
				"carnum", car.getCarNum(),
				"enginenum", car.getEngineNum(),
				"framenum", car.getFrameNum(),
				"carphoto", car.getCarPhoto(),
				"inscompany", insurance == null ? "" : insurance.getCompany(),
				"inscontact", insurance == null ? "" : insurance.getContact(),
				"insamount", insurance == null ? "" : insurance.getAmount(),
				"instime", insurance == null ? "" : insurance.getEndTimeLine());
	}

	public static void delCarInfo(int carId, AsyncHttpResponseHandler handler) {
		post("/car/delete", handler, "carid", carId);
	}

	public static void getCarBrandList(AsyncHttpResponseHandler handler) {
		post("/car/brands", handler);
	}

	public static void getCarSeriesList(int brandId, AsyncHttpResponseHandler handler) {
		post("/car/series", handler, "brandid", brandId);
	}

	public static void getCarTypeList(int seriesId, AsyncHttpResponseHandler handler) {
		post("/car/models", handler, "seriesid", seriesId);
	}

	public static void runCarTest(String mile, String onRoadDate, int carId, AsyncHttpResponseHandler handler) {
		post("/car/test", handler, "mileage", mile, "roadtime", onRoadDate, "carid", carId);
	}

	/**
	 * page is passed on as given; BaseListFragment counts pages from 1.
	 */
	public static void getInsuranceList(int carId, int page, AsyncHttpResponseHandler handler) {
		post("/car/insurance", handler, "carid", carId, "page", page);
	}

	public static void getmaintenanceList(int carId, int page, AsyncHttpResponseHandler handler) {
		post("/car/maintain", handler, "carid", carId, "page", page);
	}

	public static void getADList(AsyncHttpResponseHandler handler) {
		post("/ad/list", handler);
	}

	public static void getCityList(AsyncHttpResponseHandler handler) {
		post("/city/list", handler);
	}

	/**
	 * context is not used; only cityid is sent.
	 */
	public static void getCarLimitInfo(Context context, String cityId, AsyncHttpResponseHandler handler) {
		post("/city/limit", handler, "cityid", cityId);
	}

	/**
	 * A null sType leaves stype out of the request.
	 */
	public static void getServiceList(int page, String sType, AsyncHttpResponseHandler handler) {
		post("/service/list", handler, "page", page, "stype", sType);
	}

	public static void getServiceDeatil(int id, AsyncHttpResponseHandler handler) {
		post("/service/info", handler, "serviceid", id);
	}

	public static void getOrderServiceList(int orderId, String sType, AsyncHttpResponseHandler handler) {
		post("/order/services", handler, "orderid", orderId, "stype", sType);
	}

	/**
	 * lat and lng are read from AppContext's static fields at call time, so the request carries
	 * whatever position was last stored there.
	 */
	public static void getBusinessList(String type, int page, String serviceIds, String activityIds, int num, AsyncHttpResponseHandler handler) {
		post("/shop/list", handler,
				"type", type,
				"page", page,
				"serviceids", serviceIds,
				"activityids", activityIds,
				"num", num,
				"lat", AppContext.latitude,
				"lng", AppContext.longitude);
	}

	public static void getShopDeatil(int shopId, AsyncHttpResponseHandler handler) {
		post("/shop/info", handler, "shopid", shopId);
	}

	public static void getShopCommentList(int page, int shopId, AsyncHttpResponseHandler handler) {
		post("/shop/comments", handler, "page", page, "shopid", shopId);
	}

	public static void addOrder(OrderBean order, AsyncHttpResponseHandler handler) {
		post("/order/add", handler,
				"shopid", order.getShopId(),
				"carid", order.getCarId(),
				"serviceids", order.getServicingIds(),
				"activityids", order.getActivityIds(),
				"ordertype", order.getOrderType(),
				"appointtime", order.getAppointment(),
				"isvisit", order.getVisit());
	}

	public static void getOrderInfo(String orderId, AsyncHttpResponseHandler handler) {
		post("/order/info", handler, "orderid", orderId);
	}

	/**
	 * With a null messageId this sends the same request as the one-argument overload.
	 */
	public static void getOrderInfo(String orderId, String messageId, AsyncHttpResponseHandler handler) {
		post("/order/info", handler, "orderid", orderId, "messageid", messageId);
	}

	public static void cancleOrder(int orderId, AsyncHttpResponseHandler handler) {
		post("/order/cancel", handler, "orderid", orderId);
	}

	public static void getOrderList(int page, AsyncHttpResponseHandler handler) {
		post("/order/list", handler, "page", page);
	}

	/**
	 * Pays an order, with a coupon id of the user's or "" for none.
	 */
	public static void payOrder(int orderId, String couponId, AsyncHttpResponseHandler handler) {
		// An empty couponId is still sent as an empty couponid value, because only null is
		// dropped.
		post("/order/pay", handler, "orderid", orderId, "couponid", couponId);
	}

	/**
	 * Reviews a paid order: score 1..5 and a text.
	 */
	public static void commentOrder(int orderId, int score, String content, AsyncHttpResponseHandler handler) {
		// The score is passed through without checking its range.
		post("/order/comment", handler, "orderid", orderId, "score", score, "content", content);
	}

	public static void getActivityInfo(String id, AsyncHttpResponseHandler handler) {
		post("/activity/info", handler, "id", id);
	}

	public static void getMessageList(int page, AsyncHttpResponseHandler handler) {
		post("/message/list", handler, "page", page);
	}

	public static void getCouponList(int page, String type, AsyncHttpResponseHandler handler) {
		post("/coupon/list", handler, "page", page, "type", type);
	}

	public static void receiveCoupon(int couponId, AsyncHttpResponseHandler handler) {
		post("/coupon/receive", handler, "couponid", couponId);
	}

	/**
	 * A GET with no parameters.
	 */
	public static void getWZCity(AsyncHttpResponseHandler handler) {
		get("/wz/citys", handler);
	}

	/**
	 * Sent as a GET query; carNo goes out as hphm and frameNo as classno.
	 */
	public static void queryIllegal(String cityCode, String carNo, String engineNo, String frameNo, AsyncHttpResponseHandler handler) {
		get("/wz/query", handler,
				"city", cityCode,
				"hphm", carNo,
				"engineno", engineNo,
				"classno", frameNo);
	}

	/**
	 * Sends the request with the parameters given as name, value pairs; a null value is left
	 * out.
	 */
	private static void post(String partUrl, AsyncHttpResponseHandler handler, Object... nameValues) {
		ApiHttpClient.post(partUrl, params(nameValues), handler);
	}

	private static void get(String partUrl, AsyncHttpResponseHandler handler, Object... nameValues) {
		ApiHttpClient.get(partUrl, params(nameValues), handler);
	}

	/**
	 * Pairs are read two at a time, so nameValues needs an even length and a String at every even
	 * index; for example, ("page", 2, "stype", null) gives only page=2.
	 */
	private static RequestParams params(Object... nameValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < nameValues.length; i += 2) {
			if (nameValues[i + 1] != null) {
				// Every value becomes its String.valueOf text, so ints and booleans arrive as
				// decimal or true/false text.
				params.put((String) nameValues[i], String.valueOf(nameValues[i + 1]));
			}
		}
		return params;
	}

	/**
	 * Uploads the avatar file as the multipart part "userphoto".
	 */
	public static void ChangeHeadpic(String filePath, AsyncHttpResponseHandler handler) {
		// A missing file is reported to the handler as a failure with status 0 and no headers or
		// body, and no request is sent.
		RequestParams params = new RequestParams();
		try {
			params.put("userphoto", new File(filePath));
		} catch (FileNotFoundException e) {
			handler.sendFailureMessage(0, null, null, e);
			return;
		}
		ApiHttpClient.post("/member/uploadphoto", params, handler);
	}
}
