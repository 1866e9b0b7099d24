/*
 * Starts the app's screens from any Context, with one static method per screen. Each method builds
 * an explicit Intent for the target activity and puts in the extras that activity reads, such as
 * "order" for OrderPayActivity. The methods that take an Activity and a request code start the
 * screen for a result, which comes back to that activity under the same code. Extra keys are
 * case-sensitive strings and must match what the target reads.
 */
package cn.jaldatia.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.MessageList;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.ui.CarAddActivity;
import cn.jaldatia.app.ui.CarInfoActivity;
import cn.jaldatia.app.ui.CarTestActivity;
import cn.jaldatia.app.ui.CityChangeActivity;
import cn.jaldatia.app.ui.CommentListActivity;
import cn.jaldatia.app.ui.CouponActivity;
import cn.jaldatia.app.ui.FindPwdActivity;
import cn.jaldatia.app.ui.IllegalQueryActivity;
import cn.jaldatia.app.ui.InsuranceListActivity;
import cn.jaldatia.app.ui.LoginActivity;
import cn.jaldatia.app.ui.MainActivity;
import cn.jaldatia.app.ui.MessageActivity;
import cn.jaldatia.app.ui.OrderCommentActivity;
import cn.jaldatia.app.ui.OrderDetailActivity;
import cn.jaldatia.app.ui.OrderListActivity;
import cn.jaldatia.app.ui.OrderPayActivity;
import cn.jaldatia.app.ui.RegActivity;
import cn.jaldatia.app.ui.ScoreExchangeActivity;
import cn.jaldatia.app.ui.ServiceActivity;
import cn.jaldatia.app.ui.SettingActivity;
import cn.jaldatia.app.ui.BusinessDetailActivity;
import cn.jaldatia.app.ui.UserCenterActivity;

/**
 * 界面跳转: one method a screen, with the extras that screen reads.
 */
public class UIHelper {

	public static void showMainActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP: when MainActivity is already in the task, the screens above it are finished
		// rather than a second copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void showLoginActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public static void showRegActivity(Context context) {
		context.startActivity(new Intent(context, RegActivity.class));
	}

	public static void showFindPwd(Context context) {
		context.startActivity(new Intent(context, FindPwdActivity.class));
	}

	public static void showUserCenterActivity(Context context) {
		context.startActivity(new Intent(context, UserCenterActivity.class));
	}

	public static void showCity(Activity activity, int requestCode) {
		// The chosen city comes back to the activity's onActivityResult under requestCode.
		activity.startActivityForResult(new Intent(activity, CityChangeActivity.class), requestCode);
	}

	public static void showIllegalSearch(Context context) {
		context.startActivity(new Intent(context, IllegalQueryActivity.class));
	}

	public static void showCarTestActivity(Context context) {
		context.startActivity(new Intent(context, CarTestActivity.class));
	}

	/**
	 * @param hasCar false asks the car test screen to offer adding a car first (extra "car")
	 */
	public static void showCarTestActivity(Context context, boolean hasCar) {
		Intent intent = new Intent(context, CarTestActivity.class);
		// The flag is inverted: "car" is true when the user has no car.
		intent.putExtra("car", !hasCar);
		context.startActivity(intent);
	}

	public static void showCarAddActivity(Context context) {
		context.startActivity(new Intent(context, CarAddActivity.class));
	}

	public static void showCarAddActivity(Activity activity, int requestCode) {
		// The caller receives CarAddActivity's result in onActivityResult under requestCode.
		activity.startActivityForResult(new Intent(activity, CarAddActivity.class), requestCode);
	}

	public static void showCarInfo(Context context, int carId) {
		Intent intent = new Intent(context, CarInfoActivity.class);
		// The car screen and the comment list both take their id as an int under "id".
		intent.putExtra("id", carId);
		context.startActivity(intent);
	}

	public static void showCommentList(Context context, int shopId) {
		Intent intent = new Intent(context, CommentListActivity.class);
		intent.putExtra("id", shopId);
		context.startActivity(intent);
	}

	public static void showBusinessDetail(Context context, OrderBean orderBean) {
		Intent intent = new Intent(context, BusinessDetailActivity.class);
		// The key here is "orderBean", with a capital B.
		intent.putExtra("orderBean", orderBean);
		context.startActivity(intent);
	}

	/**
	 * Hands the platform a map Intent for the shop's place.
	 */
	public static void showLocation(Context context, Business business) {
		// For latitude 31.2, longitude 121.4 and address "A Road 5", the URI is
		// geo:31.2,121.4?q=A%20Road%205; Uri.encode escapes the address so that spaces and
		// reserved characters don't break the query.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"
				+ business.getLatitude() + "," + business.getLongitude() + "?q="
				+ Uri.encode(business.getAddress())));
		context.startActivity(intent);
	}

	public static void showOrderList(Context context) {
		context.startActivity(new Intent(context, OrderListActivity.class));
	}

	public static void showOrderDetail(Context context, OrderBean orderBean) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderBean", orderBean);
		context.startActivity(intent);
	}

	public static void showOrderDetail(Context context, OrderBean orderBean, String flag) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderBean", orderBean);
		// The flag goes in as a string extra next to the order; the overload without it leaves the
		// extra absent.
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}

	public static void showOrderPay(Context context, Order order) {
		Intent intent = new Intent(context, OrderPayActivity.class);
		// OrderPayActivity reads this "order" extra and loads the order detail by its id.
		intent.putExtra("order", order);
		context.startActivity(intent);
	}

	public static void showOrderComment(Context context, Order order) {
		Intent intent = new Intent(context, OrderCommentActivity.class);
		intent.putExtra("order", order);
		context.startActivity(intent);
	}

	public static void addComment(Context context, OrderDetail orderDetail) {
		Intent intent = new Intent(context, MyPinlunActivity.class);
		// The order detail goes under "orderDetail", the same key OrderPayActivity uses when it
		// hands the paid order to PaySuccessActivity.
		intent.putExtra("orderDetail", orderDetail);
		context.startActivity(intent);
	}

	public static void showOrderServiceList(Context context, ServiceInfo info) {
		Intent intent = new Intent(context, ServiceActivity.class);
		intent.putExtra("info", info);
		context.startActivity(intent);
	}

	public static void showMessageList(Context context, MessageList alarm) {
		Intent intent = new Intent(context, MessageActivity.class);
		// The message list goes under the key "alarm".
		intent.putExtra("alarm", alarm);
		context.startActivity(intent);
	}

	public static void showCouponList(Context context) {
		context.startActivity(new Intent(context, CouponActivity.class));
	}

	public static void showInsuranceList(Context context) {
		context.startActivity(new Intent(context, InsuranceListActivity.class));
	}

	public static void showScoreList(Context context) {
		context.startActivity(new Intent(context, ScoreExchangeActivity.class));
	}

	public static void showSetting(Context context) {
		context.startActivity(new Intent(context, SettingActivity.class));
	}
}
