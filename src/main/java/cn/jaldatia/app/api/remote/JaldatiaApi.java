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
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("devicetoken", deviceToken);
		ApiHttpClient.post("/member/login", params, handler);
	}

	public static void registerUser(String deviceToken, String deviceType, String phone, String pwd, String code, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("devicetoken", deviceToken);
		params.put("devicetype", deviceType);
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("code", code);
		ApiHttpClient.post("/member/register", params, handler);
	}

	public static void getVerificationCode(String phone, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		ApiHttpClient.post("/member/sendcode", params, handler);
	}

	public static void updatePwd(String phone, String pwd, String code, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("code", code);
		ApiHttpClient.post("/member/findpwd", params, handler);
	}

	public static void getUserInfo(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/member/userinfo", params, handler);
	}

	public static void updateUserInfo(User user, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", user.getUserName());
		params.put("gender", user.getGender());
		params.put("age", user.getAge());
		params.put("carage", user.getCarAge());
		params.put("mobile", user.getUserMobile());
		ApiHttpClient.post("/member/updateinfo", params, handler);
	}

	public static void sendAdvice(String content, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		ApiHttpClient.post("/member/advice", params, handler);
	}

	public static void getScoreDetail(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/member/integrallog", params, handler);
	}

	public static void exchangeScore(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/member/exchangecoupon", params, handler);
	}

	public static void exchange(String code, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("code", code);
		ApiHttpClient.post("/member/exchangecode", params, handler);
	}

	public static void getCarInfoList(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/car/list", params, handler);
	}

	public static void getbaoyangList(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/car/maintaincars", params, handler);
	}

	public static void getCarInfo(int carId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("carid", String.valueOf(carId));
		ApiHttpClient.post("/car/info", params, handler);
	}

	public static void addCarInfo(CarInfo car, Insurance insurance, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("brandid", car.getBrandId());
		params.put("seriesid", car.getSeriesId());
		params.put("carmodelid", car.getTypeId());
		params.put("productyear", car.getProductionDate());
		params.put("roadtime", car.getRoadTime());
		params.put("mileage", car.getRange());
		params.put("carnum", car.getCarNum());
		params.put("enginenum", car.getEngineNum());
		params.put("framenum", car.getFrameNum());
		params.put("carphoto", car.getCarPhoto());
		params.put("inscompany", insurance == null ? "" : insurance.getCompany());
		params.put("inscontact", insurance == null ? "" : insurance.getContact());
		params.put("insamount", insurance == null ? "" : insurance.getAmount());
		params.put("instime", insurance == null ? "" : insurance.getEndTimeLine());
		ApiHttpClient.post("/car/add", params, handler);
	}

	public static void delCarInfo(int carId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("carid", String.valueOf(carId));
		ApiHttpClient.post("/car/delete", params, handler);
	}

	public static void getCarBrandList(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/car/brands", params, handler);
	}

	public static void getCarSeriesList(int brandId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("brandid", String.valueOf(brandId));
		ApiHttpClient.post("/car/series", params, handler);
	}

	public static void getCarTypeList(int seriesId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("seriesid", String.valueOf(seriesId));
		ApiHttpClient.post("/car/models", params, handler);
	}

	public static void runCarTest(String mile, String onRoadDate, int carId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mileage", mile);
		params.put("roadtime", onRoadDate);
		params.put("carid", String.valueOf(carId));
		ApiHttpClient.post("/car/test", params, handler);
	}

	public static void getInsuranceList(int carId, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("carid", String.valueOf(carId));
		params.put("page", String.valueOf(page));
		ApiHttpClient.post("/car/insurance", params, handler);
	}

	public static void getmaintenanceList(int carId, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("carid", String.valueOf(carId));
		params.put("page", String.valueOf(page));
		ApiHttpClient.post("/car/maintain", params, handler);
	}

	public static void getADList(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/ad/list", params, handler);
	}

	public static void getCityList(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post("/city/list", params, handler);
	}

	public static void getCarLimitInfo(Context context, String cityId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("cityid", cityId);
		ApiHttpClient.post("/city/limit", params, handler);
	}

	public static void getServiceList(int page, String sType, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("stype", sType);
		ApiHttpClient.post("/service/list", params, handler);
	}

	public static void getServiceDeatil(int id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("serviceid", String.valueOf(id));
		ApiHttpClient.post("/service/info", params, handler);
	}

	public static void getOrderServiceList(int orderId, String sType, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", String.valueOf(orderId));
		params.put("stype", sType);
		ApiHttpClient.post("/order/services", params, handler);
	}

	public static void getBusinessList(String type, int page, String serviceIds, String activityIds, int num, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("page", String.valueOf(page));
		params.put("serviceids", serviceIds);
		params.put("activityids", activityIds);
		params.put("num", String.valueOf(num));
		params.put("lat", AppContext.latitude);
		params.put("lng", AppContext.longitude);
		ApiHttpClient.post("/shop/list", params, handler);
	}

	public static void getShopDeatil(int shopId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopid", String.valueOf(shopId));
		ApiHttpClient.post("/shop/info", params, handler);
	}

	public static void getShopCommentList(int page, int shopId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("shopid", String.valueOf(shopId));
		ApiHttpClient.post("/shop/comments", params, handler);
	}

	public static void addOrder(OrderBean order, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("shopid", order.getShopId());
		params.put("carid", order.getCarId());
		params.put("serviceids", order.getServicingIds());
		params.put("activityids", order.getActivityIds());
		params.put("ordertype", order.getOrderType());
		params.put("appointtime", order.getAppointment());
		params.put("isvisit", order.getVisit());
		ApiHttpClient.post("/order/add", params, handler);
	}

	public static void getOrderInfo(String orderId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", orderId);
		ApiHttpClient.post("/order/info", params, handler);
	}

	public static void getOrderInfo(String orderId, String messageId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", orderId);
		params.put("messageid", messageId);
		ApiHttpClient.post("/order/info", params, handler);
	}

	public static void cancleOrder(int orderId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", String.valueOf(orderId));
		ApiHttpClient.post("/order/cancel", params, handler);
	}

	public static void getOrderList(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		ApiHttpClient.post("/order/list", params, handler);
	}

	/**
	 * Pays an order, with a coupon id of the user's or "" for none.
	 */
	public static void payOrder(int orderId, String couponId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", String.valueOf(orderId));
		params.put("couponid", couponId);
		ApiHttpClient.post("/order/pay", params, handler);
	}

	/**
	 * Reviews a paid order: score 1..5 and a text.
	 */
	public static void commentOrder(int orderId, int score, String content, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("orderid", String.valueOf(orderId));
		params.put("score", String.valueOf(score));
		params.put("content", content);
		ApiHttpClient.post("/order/comment", params, handler);
	}

	public static void getActivityInfo(String id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		ApiHttpClient.post("/activity/info", params, handler);
	}

	public static void getMessageList(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		ApiHttpClient.post("/message/list", params, handler);
	}

	public static void getCouponList(int page, String type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("type", type);
		ApiHttpClient.post("/coupon/list", params, handler);
	}

	public static void receiveCoupon(int couponId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("couponid", String.valueOf(couponId));
		ApiHttpClient.post("/coupon/receive", params, handler);
	}

	public static void getWZCity(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.get("/wz/citys", params, handler);
	}

	public static void queryIllegal(String cityCode, String carNo, String engineNo, String frameNo, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("city", cityCode);
		params.put("hphm", carNo);
		params.put("engineno", engineNo);
		params.put("classno", frameNo);
		ApiHttpClient.get("/wz/query", params, handler);
	}

	/**
	 * Uploads the avatar file as the multipart part "userphoto".
	 */
	public static void ChangeHeadpic(String filePath, AsyncHttpResponseHandler handler) {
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
