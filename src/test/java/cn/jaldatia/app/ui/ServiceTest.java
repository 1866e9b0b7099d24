/*
 * Drives the car-service screens under Robolectric against a stub server whose JSON tables
 * (car_orders, business_comments, messages, users, coupons, maintenance) the tests both read and
 * edit. Each test reaches a screen from a home tile, from a UIHelper call made through open, or by
 * starting it with an Intent, and waits for server data to show before acting. Several tests first
 * change a stored row so the screen shows a chosen case, then check both the screen and the store
 * after the action. book chains the shop, time, car and order-detail screens in the order the app
 * requires.
 */
package cn.jaldatia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jaldatia.app.AppTestBase;
import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.ui.dialog.CouponListDialog;
import cn.jaldatia.app.util.MyPinlunActivity;
import cn.jaldatia.app.util.UIHelper;
import stubs.server.CarServiceRoutes;

/** Car app services, shops, booking, orders, payment, reviews and activities (issue 6). */
public class ServiceTest extends AppTestBase {

	/** Opens the screen a UIHelper call starts, with the Intent it builds. */
	private <T extends Activity> T open(Consumer<Activity> show, Class<T> expected) throws Exception {
		// A bare Activity, set up only so the UIHelper call has a context to start from; the
		// screen under test is then taken as the activity it started.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		show.accept(from);
		return next(from, expected);
	}

	/**
	 * The list's adapter wraps the app's ListBaseAdapter in a HeaderViewListAdapter; unwrapping it
	 * gives counts and row views without header or footer rows, so index 0 is the first data row.
	 * The cast throws if the adapter is not wrapped this way.
	 */
	private static ListBaseAdapter<?> rows(ListView list) {
		return (ListBaseAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Waits for the list to hold n rows and gives the text each row shows. */
	private List<String> rowTexts(ListView list, int n) throws InterruptedException {
		// Waits for exactly n rows, so a list with more rows than expected keeps the wait going as
		// well.
		waitFor(() -> rows(list).getCount() == n);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// Asks the adapter for a new row view with no view to recycle, so a row's text can be
			// read even if the list never laid it out.
			out.add(visibleText(rows(list).getView(i, null, list)));
		}
		return out;
	}

	private static JsonObject order(int id) {
		// Looked up live in the stub store, so each call sees the values the app's requests have
		// left there.
		return server.store.byId("car_orders", id);
	}

	/** J20: the home tiles list maintenance or repair services; a row opens its detail. */
	@Test
	public void browseServicesAndOpenOne() throws Exception {
		Activity main = launchApp();
		click(main.findViewById(R.id.servicing_tv));
		ServiceActivity repair = next(main, ServiceActivity.class);
		List<String> repairs = rowTexts(listOf(repair), 2);
		assertTrue(repairs.get(0).startsWith("钣金喷漆"));
		assertTrue(repairs.get(1).startsWith("更换刹车片"));
		assertEquals("维修", repair.getTitle());

		click(main.findViewById(R.id.onlinetest_tv));
		ServiceActivity mantain = next(main, ServiceActivity.class);
		ListView list = listOf(mantain);
		// The expected text is the row's name and description followed by a trailing line break.
		assertEquals("大保养套餐\n机油、三滤更换和全车检查\n", rowTexts(list, 2).get(1));
		// Position 2 with no view: one header row comes first, so position 2 is the second data
		// row, the 大保养套餐 row just checked.
		list.performItemClick(null, 2, 0);
		ServiceDetailActivity detail = next(mantain, ServiceDetailActivity.class);
		waitFor(() -> visibleText(detail).contains("大保养套餐"));
		assertTrue(visibleText(detail).contains("机油、三滤更换和全车检查"));
	}

	/** J21-J25: a service's shops, a shop's detail, place and reviews. */
	@Test
	public void chooseShopSeeDetailAndReviews() throws Exception {
		login();
		ServiceInfo paint = new ServiceInfo();
		paint.setId(9);
		// The detail gets a ServiceInfo carrying only id 9; the rest comes from the server.
		ServiceDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(),
				ServiceDetailActivity.class).putExtra("service", paint));
		click(detail.findViewById(R.id.select_bt));
		BusinessActivity shops = opened(detail, BusinessActivity.class);
		ListView list = listOf(shops);
		List<String> near = rowTexts(list, 2);
		assertTrue(near.get(0).startsWith("朝阳汽修中心"));
		assertTrue(near.get(1).startsWith("海淀快修"));

		// Another service, other shops: 空调清洗 is done by shops 1 and 3 only.
		OrderBean aircon = new OrderBean();
		aircon.setServicingIds("4");
		BusinessActivity other = start(new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class)
				.putExtra("orderbean", aircon));
		assertTrue(rowTexts(listOf(other), 2).get(1).startsWith("东城养护店"));

		// Position 1 is the first data row after the header, so this opens 朝阳汽修中心, row 0 above.
		list.performItemClick(null, 1, 0);
		BusinessDetailActivity shop = next(shops, BusinessDetailActivity.class);
		waitFor(() -> visibleText(shop).contains("朝阳汽修中心"));
		String text = visibleText(shop);
		assertTrue(text, text.contains("营业时间：08:00-18:00") && text.contains("查看全部2条评价")
				&& text.contains("保养满300减30") && text.contains("服务等级：一类"));
		assertEquals(2, ((ViewPager) shop.findViewById(R.id.view_pager)).getAdapter().getCount());

		click(shop.findViewById(R.id.address_tv));
		Intent map = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// Only the start of the geo URI is pinned: the shop's latitude, then longitude.
		assertTrue(map.getDataString().startsWith("geo:39.908,116.460"));

		// A review with no score shows no stars.
		server.store.byId("business_comments", 2).addProperty("userscore", "");
		click(shop.findViewById(R.id.commentcount_tv));
		CommentListActivity comments = next(shop, CommentListActivity.class);
		// Both reviews of shop 1 still show after review 2's score was blanked.
		List<String> reviews = rowTexts(listOf(comments), 2);
		assertTrue(reviews.get(0).contains("王五") && reviews.get(0).contains("师傅手艺不错"));
		assertTrue(reviews.get(1).contains("李四"));
	}

	/** Books shop 1 for a service through the date/time and car screens; gives the order detail. */
	private OrderDetailActivity book(boolean atHome, int hour, int minute, Calendar day) throws Exception {
		// Service 7, order type "1" and shop 1 travel in this bean through every booking screen to
		// the stored order.
		OrderBean bean = new OrderBean();
		bean.setServicingIds("7");
		bean.setOrderType("1");
		bean.setShopId(1);
		BusinessDetailActivity shop = open(a -> UIHelper.showBusinessDetail(a, bean), BusinessDetailActivity.class);
		waitFor(() -> visibleText(shop).contains("朝阳汽修中心"));
		if (atHome) {
			// Ticks the at-home box; the store later keeps this as isvisit "2".
			shop.findViewById(R.id.athome_cb).performClick();
		}
		click(shop.findViewById(R.id.order_bt));
		SelectTimeAppoinmentActivity time = next(shop, SelectTimeAppoinmentActivity.class);
		click(time.findViewById(R.id.ensure_bt));
		// The confirm button is pressed before each choice to check that the prompts come in
		// order: date, then time, then car.
		assertEquals("请选择预约日期", lastToast());

		click(time.mDateTV);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, as updateDate expects, so day's fields pass through
		// unchanged.
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		click(date.getButton(DialogInterface.BUTTON_POSITIVE));
		click(time.findViewById(R.id.ensure_bt));
		assertEquals("请选择预约时间", lastToast());
		click(time.mTimeTV);
		TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
		clock.updateTime(hour, minute);
		click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
		click(time.findViewById(R.id.ensure_bt));

		SelectCarAppoinmentActivity car = next(time, SelectCarAppoinmentActivity.class);
		// The seed user has one car.
		waitFor(() -> car.mListView.getAdapter() != null && car.mListView.getAdapter().getCount() == 1);
		click(car.findViewById(R.id.ensure_bt));
		assertEquals("请选择预约车辆", lastToast());
		car.mListView.performItemClick(car.mListView.getAdapter().getView(0, null, car.mListView), 0, 0);
		click(car.findViewById(R.id.ensure_bt));
		// Waits for the booking request to finish and the next screen to start before reading the
		// toast.
		waitFor(() -> shadowOf(car).peekNextStartedActivity() != null);
		assertEquals("预约成功", lastToast());
		OrderDetailActivity detail = next(car, OrderDetailActivity.class);
		waitFor(() -> visibleText(detail).contains("朝阳汽修中心"));
		return detail;
	}

	/** J26, J27, J29: pick date, time and car; the order is stored and its detail shown. */
	@Test
	public void bookAndSeeOrderDetail() throws Exception {
		login();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		// The pattern has no zero padding, matching ymd, which adds 1 to the zero-based month: a
		// day of 5 January 2030 gives "2030-1-5 9:05", parsed in the default time zone;
		// getTime()/1000 then turns milliseconds into the seconds the store keeps.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:mm");
		String ymd = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);

		OrderDetailActivity home = book(true, 9, 5, day);
		// The two bookings become car_orders rows 3 and 4, after seed rows 1 and 2.
		JsonObject first = order(3);
		assertEquals(String.valueOf(f.parse(ymd + " 9:05").getTime() / 1000), first.get("appointtime").getAsString());
		assertEquals("2", first.get("isvisit").getAsString());
		assertEquals("260", first.get("orderprice").getAsString());
		String text = visibleText(home);
		assertTrue(text, text.contains("订单状态：未确认") && text.contains("上门服务：是")
				&& text.contains("养护") && text.contains("大众 速腾"));

		OrderDetailActivity shop = book(false, 14, 30, day);
		assertEquals(String.valueOf(f.parse(ymd + " 14:30").getTime() / 1000), order(4).get("appointtime").getAsString());
		assertTrue(visibleText(shop).contains("上门服务：否"));
		// Booking also writes exactly one message row for the new order.
		assertEquals(1, server.store.where("messages", m -> m.get("orderid").getAsString().equals("4")).size());

		// The order's 养护 row lists the order's services of that kind.
		click(shop.findViewById(R.id.rl_mantain));
		ServiceActivity services = next(shop, ServiceActivity.class);
		assertTrue(rowTexts(listOf(services), 1).get(0).startsWith("小保养套餐"));
	}

	/** J26: a date or time dialog left open while the screen turns comes back and fills its field. */
	@Test
	public void pickersSurviveRotation() throws Exception {
		// The time screen is started on its own with an empty OrderBean, so only the pickers are
		// under test.
		ActivityController<SelectTimeAppoinmentActivity> screen = Robolectric.buildActivity(
				SelectTimeAppoinmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
						SelectTimeAppoinmentActivity.class).putExtra("orderBean", new OrderBean())).setup();
		click(screen.get().mDateTV);
		// Rebuilds the activity while the date dialog is open; the latest dialog must then be the
		// restored one, and its result must reach the new activity, which is why the field is read
		// through screen.get() again.
		screen.recreate();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2030, 0, 5);
		click(date.getButton(DialogInterface.BUTTON_POSITIVE));
		// Month 0 from updateDate shows as 1, so the field reads "2030-1-5".
		assertEquals("2030-1-5", screen.get().mDateTV.getText().toString());

		click(screen.get().mTimeTV);
		screen.recreate();
		TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
		clock.updateTime(9, 5);
		click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
		// The minutes are padded to two digits and the hour is not: 9 and 5 show as "9:05".
		assertEquals("9:05", screen.get().mTimeTV.getText().toString());
	}

	/** J28: my orders, newest first; the button opens what the status calls for. */
	@Test
	public void myOrders() throws Exception {
		login();
		// Status 3 with an empty appointment time makes order 1's row show 未支付 and an empty 预约时间
		// line.
		order(1).addProperty("status", 3);
		order(1).addProperty("appointtime", "");
		OrderListActivity orders = open(UIHelper::showOrderList, OrderListActivity.class);
		ListView list = listOf(orders);
		List<String> texts = rowTexts(list, 2);
		assertTrue(texts.get(0), texts.get(0).startsWith("海淀快修") && texts.get(0).contains("订单状态：已支付")
				&& texts.get(0).contains("上门服务：是"));
		assertTrue(texts.get(1).contains("订单编号：201506050001") && texts.get(1).contains("订单状态：未支付")
				&& texts.get(1).contains("预约时间：\n"));

		// Each row's button opens a screen chosen by status: the paid row opens the review
		// summary, the unpaid one the payment screen.
		click(rows(list).getView(0, null, list).findViewById(R.id.detail_bt));
		OrderCommentActivity done = next(orders, OrderCommentActivity.class);
		waitFor(() -> visibleText(done).contains("海淀快修"));
		assertTrue(visibleText(done).contains("全车养护,维修"));
		click(rows(list).getView(1, null, list).findViewById(R.id.detail_bt));
		next(orders, OrderPayActivity.class);
	}

	/** J29: cancel an unconfirmed order; a paid one offers no cancel. */
	@Test
	public void cancelOrder() throws Exception {
		login();
		order(1).addProperty("appointtime", "");
		OrderBean bean = new OrderBean();
		bean.setId(1);
		OrderDetailActivity detail = open(a -> UIHelper.showOrderDetail(a, bean), OrderDetailActivity.class);
		waitFor(() -> visibleText(detail).contains("订单编号：201506050001"));
		// Cancelling asks first; only the positive button sends the request.
		click(detail.mCancleOrderTV);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		toast("取消成功");
		// A cancel sets status 6 and writes exactly one message carrying that status.
		assertEquals(6, order(1).get("status").getAsInt());
		assertEquals(1, server.store.where("messages", m -> m.get("orderid").getAsString().equals("1")
				&& m.get("orderstatus").getAsInt() == 6).size());

		bean.setId(2);
		OrderDetailActivity paid = open(a -> UIHelper.showOrderDetail(a, bean), OrderDetailActivity.class);
		waitFor(() -> visibleText(paid).contains("订单状态：已支付"));
		// Order 2 is paid, so its cancel control is hidden rather than shown.
		assertEquals(View.GONE, paid.mCancleOrderTV.getVisibility());
	}

	/** J30-J32: unpaid while the billing service says so; paid with a coupon once it does. */
	@Test
	public void payOrder() throws Exception {
		login();
		order(1).addProperty("status", 3);
		Order order = new Order();
		order.setId(1);
		OrderPayActivity pay = open(a -> UIHelper.showOrderPay(a, order), OrderPayActivity.class);
		// 200元 is the amount before any coupon.
		waitFor(() -> visibleText(pay).contains("实付金额：200元"));
		click(pay.findViewById(R.id.pay_bt));
		// The stub billing has not marked order 1 paid yet, so paying reports 支付未完成 and status
		// stays 3.
		toast("支付未完成");
		assertEquals(3, order(1).get("status").getAsInt());

		click(pay.findViewById(R.id.coupon_tv));
		// The coupon dialog appears only after its data loads; the one usable coupon takes the
		// amount from 200元 to 180元.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponListDialog);
		ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		assertEquals(1, coupons.getAdapter().getCount());
		coupons.performItemClick(null, 0, 0);
		assertTrue(visibleText(pay).contains("实付金额：180元"));

		// Points and maintenance rows are taken before paying, so the later checks are relative:
		// points + 10 and one new record.
		int points = server.store.byId("users", 1).get("integral").getAsInt();
		int records = server.store.table("maintenance").size();
		// Makes the stub billing answer paid for order 1, so the next press succeeds.
		CarServiceRoutes.setPaid(server.store, 1);
		click(pay.findViewById(R.id.pay_bt));
		PaySuccessActivity done = opened(pay, PaySuccessActivity.class);
		String receipt = visibleText(done);
		assertTrue(receipt, receipt.contains("201506050001") && receipt.contains("已支付") && receipt.contains("基础保养")
				&& receipt.contains("支付宝\n实付金额：180元"));
		// Payment moves the order to status 4 and changes the chosen coupon 3's type to "2".
		assertEquals(4, order(1).get("status").getAsInt());
		assertEquals("2", server.store.byId("coupons", 3).get("type").getAsString());
		assertEquals(points + 10, server.store.byId("users", 1).get("integral").getAsInt());
		assertEquals(records + 1, server.store.table("maintenance").size());
	}

	/** J33, J34: from a paid order's summary, write a review; it is the shop's newest. */
	@Test
	public void writeReview() throws Exception {
		login();
		Order order = new Order();
		order.setId(2);
		OrderCommentActivity summary = open(a -> UIHelper.showOrderComment(a, order), OrderCommentActivity.class);
		waitFor(() -> visibleText(summary).contains("实付金额：500元"));
		// A second summary opened from just the "orderid" string extra must show the same amount
		// as the one opened with an Order.
		OrderCommentActivity byId = start(new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class)
				.putExtra("orderid", "2"));
		waitFor(() -> visibleText(byId).contains("实付金额：500元"));
		click(summary.mAddCommentTV);
		MyPinlunActivity review = next(summary, MyPinlunActivity.class);
		// The send action lives in the action bar's custom view.
		TextView send = review.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_right);
		click(send);
		// Sending with no text gives a prompt and writes nothing.
		assertEquals("请输入评价内容", lastToast());
		((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
		((EditText) review.findViewById(R.id.content_et)).setText("补漆很仔细");
		click(send);
		toast("评价成功");
		assertTrue(review.isFinishing());
		// The new review is stored as business_comments row 7, for shop 2, with the score as the
		// string "4".
		JsonObject comment = server.store.byId("business_comments", 7);
		assertEquals("2", comment.get("shop_id").getAsString());
		assertEquals("4", comment.get("userscore").getAsString());
		// Reviewing moves the order from paid to status 5.
		assertEquals(5, order(2).get("status").getAsInt());

		CommentListActivity comments = open(a -> UIHelper.showCommentList(a, 2), CommentListActivity.class);
		// Shop 2 now has three reviews, the new one first.
		assertTrue(rowTexts(listOf(comments), 3).get(0).contains("补漆很仔细"));
	}

	/** J46: an ad opens its web page or its activity; so does an order's activity row. */
	@Test
	public void activityDetail() throws Exception {
		Activity main = launchApp();
		ViewPager ads = main.findViewById(R.id.view_pager);
		// Waits until both ad pages exist as child views before clicking them.
		waitFor(() -> ads.getAdapter() != null && ads.getChildCount() == 2);
		click(ads.getChildAt(0));
		ActDetailActivity web = next(main, ActDetailActivity.class);
		WebView page = web.findViewById(R.id.webview);
		// The first ad carries a web address and loads it in the WebView.
		assertEquals("http://www.jaldatia.example/summer.html", shadowOf(page).getLastLoadedUrl());

		click(ads.getChildAt(1));
		// The second ad opens the activity screen, whose text comes from the server.
		ActDetailActivity act = next(main, ActDetailActivity.class);
		waitFor(() -> visibleText(act).contains("夏季保养优惠"));
		assertTrue(visibleText(act).contains("6月至8月到店保养，工时费八折。"));

		login();
		OrderBean bean = new OrderBean();
		bean.setId(1);
		OrderDetailActivity detail = open(a -> UIHelper.showOrderDetail(a, bean), OrderDetailActivity.class);
		// The activity row appears only once order 1's detail has loaded.
		waitFor(() -> detail.mActivityLayout.getVisibility() == View.VISIBLE);
		click(detail.mActivityLayout);
		ActDetailActivity fromOrder = next(detail, ActDetailActivity.class);
		waitFor(() -> visibleText(fromOrder).contains("夏季保养优惠"));
	}
}
