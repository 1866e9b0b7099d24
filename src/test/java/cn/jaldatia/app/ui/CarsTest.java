package cn.jaldatia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.AppTestBase;
import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.OrderBean;

/**
 * Issue 5, the user's cars: add a car through the wizard, car details, delete a car from the
 * user centre, the car test, insurance and maintenance records. The seed user (13800000000) has
 * one car, 大众 速腾 (id 1), with one insurance and two maintenance records.
 */
public class CarsTest extends AppTestBase {

	/** J10: from the user centre, two cars through the wizard; the store and the centre follow. */
	@Test
	public void addCarThroughWizard() throws Exception {
		// A user with no car yet.
		server.store.table("cars").clear();
		server.store.table("insurances").clear();
		UserCenterActivity center = userCenter();
		CarAddActivity add = openWizard(center);
		pickCar(add, "丰田", "卡罗拉", "2014款 1.6L CVT GL-i", "2015年");
		fill(add, R.id.company_et, "人保财险");
		fill(add, R.id.contact_et, "95518");
		fill(add, R.id.enddate_et, "2016-3-1");
		fill(add, R.id.amount_et, "4200");
		rightAction(add);
		assertEquals("爱车信息", add.getTitle().toString());
		fill(add, R.id.car_num_et, "京B54321");
		fill(add, R.id.range_et, "5000");
		// The road date is required: the code's own message.
		rightAction(add);
		assertEquals("上路时间不能为空", lastToast());
		fill(add, R.id.road_time_et, "2015-4-20");
		rightAction(add);
		waitFor(add::isFinishing);
		assertEquals("添加成功", lastToast());
		JsonObject car = server.store.find("cars", "carnum", "京B54321");
		assertEquals("丰田 卡罗拉 2014款 1.6L CVT GL-i", car.get("carname").getAsString());
		assertEquals("2015", car.get("productyear").getAsString());
		assertEquals("5000", car.get("mileage").getAsString());
		assertEquals("2015-04-20", day(car.get("roadtime").getAsString()));
		JsonObject ins = server.store.find("insurances", "car_id", car.get("id").getAsInt());
		assertEquals("人保财险", ins.get("company").getAsString());
		assertEquals("2016-03-01", day(ins.get("endtime").getAsString()));
		assertEquals(1, AppContext.getCarCount());
		returnResult(center, add);
		waitFor(() -> text(center, R.id.car_one_name_tv).equals("丰田 卡罗拉 2014款 1.6L CVT GL-i"));

		// A second car with no insurance entered: no insurance record.
		add = openWizard(center);
		pickCar(add, "大众", "帕萨特", "2015款 1.8TSI 自动尊荣版", "2016年");
		rightAction(add);
		fill(add, R.id.road_time_et, "2016-01-08");
		// Now the mileage is the missing one.
		rightAction(add);
		assertEquals("当前里程不能为空", lastToast());
		fill(add, R.id.range_et, "300");
		rightAction(add);
		waitFor(add::isFinishing);
		car = server.store.find("cars", "carname", "大众 帕萨特 2015款 1.8TSI 自动尊荣版");
		assertEquals("2016", car.get("productyear").getAsString());
		assertNull(server.store.find("insurances", "car_id", car.get("id").getAsInt()));
		assertEquals(2, AppContext.getCarCount());
		returnResult(center, add);
		waitFor(() -> text(center, R.id.car_two_name_tv).equals("大众 帕萨特 2015款 1.8TSI 自动尊荣版"));
	}

	/** J11: the user centre's car rows open the car's details (car + latest insurance). */
	@Test
	public void carDetails() throws Exception {
		int second = addStoreCar("京C11111", null);
		UserCenterActivity center = userCenter();
		center.findViewById(R.id.car_one_ll).performClick();
		CarInfoActivity info = next(center, CarInfoActivity.class);
		waitFor(() -> visibleText(info).contains("京A12345"));
		String text = visibleText(info);
		assertTrue(text, text.contains("大众 速腾 2012款 1.4T 手动舒适型"));
		assertTrue(text, text.contains(day("1420070400")));
		assertTrue(text, text.contains("12000"));
		assertTrue(text, text.contains("平安保险"));
		assertTrue(text, text.contains(day("1451606400")));
		assertTrue(text, text.contains("3500"));

		// The second car has no insurance: its data, and the insurance rows stay empty.
		center.findViewById(R.id.car_two_ll).performClick();
		CarInfoActivity info2 = next(center, CarInfoActivity.class);
		waitFor(() -> visibleText(info2).contains("京C11111"));
		assertFalse(visibleText(info2).contains("平安保险"));
		assertEquals(second, info2.getIntent().getIntExtra("id", -1));
	}

	/** J13: delete from the user centre; the car, its insurance and records leave the store. */
	@Test
	public void deleteCar() throws Exception {
		int second = addStoreCar("京C11111", null);
		UserCenterActivity center = userCenter();
		center.findViewById(R.id.car_two_delete_tv).performClick();
		confirm();
		toast("删除成功");
		assertNull(server.store.byId("cars", second));
		waitFor(() -> !center.findViewById(R.id.car_two_ll).isShown());
		assertTrue(center.findViewById(R.id.car_one_ll).isShown());

		center.findViewById(R.id.car_one_delete_tv).performClick();
		confirm();
		waitFor(() -> server.store.byId("cars", 1) == null);
		assertNull(server.store.find("insurances", "car_id", 1));
		assertNull(server.store.find("maintenance", "car_id", 1));
		waitFor(() -> !center.findViewById(R.id.car_one_ll).isShown());
	}

	/** J08 + J09: mileage checks, points toast, the service groups, ticked services go on. */
	@Test
	public void carTest() throws Exception {
		login();
		Activity main = launchApp();
		main.findViewById(R.id.mantain_tv).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<CarTestActivity> screen = Robolectric.buildActivity(CarTestActivity.class,
				assertStarted(main, CarTestActivity.class)).setup();
		CarTestActivity test = screen.get();
		View bar = test.getActionBar().getCustomView();
		waitFor(() -> visibleText(bar).contains("大众 速腾"));
		EditText date = (EditText) test.findViewById(R.id.onRoadDate_et);
		assertEquals(day("1420070400"), date.getText().toString());

		click(test, R.id.cartest_bt);
		assertEquals("请输入当前里程", lastToast());
		fill(test, R.id.range_et, "9000");
		click(test, R.id.cartest_bt);
		toast("当前里程不能小于上次记录");

		fill(test, R.id.range_et, "13000");
		click(test, R.id.cartest_bt);
		// The user leaves the screen before the result shows, and comes back to it.
		toast("恭喜你获得10积分");
		screen.pause().saveInstanceState(new Bundle()).stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen.restart().resume();
		waitForResult(test);
		assertEquals("恭喜你获得10积分", lastToast());
		String text = visibleText(test);
		assertTrue(text, text.contains("基础保养") && text.contains("全车养护") && text.contains("安全检查"));
		assertTrue(text, text.contains("更换机油") && text.contains("更换机油滤清器"));
		JsonObject user = server.store.byId("users", 1);
		assertEquals(510, user.get("integral").getAsInt());
		assertEquals("13000", server.store.byId("cars", 1).get("mileage").getAsString());
		assertEquals(day("1420070400"), day(server.store.byId("cars", 1).get("roadtime").getAsString()));

		// Tick 空调清洗 under 全车养护 (the first group is ticked already) and go on to the shops.
		ExpandableListView elv = (ExpandableListView) test.findViewById(R.id.elv);
		elv.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		int flat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
		View row = elv.getChildAt(flat - elv.getFirstVisiblePosition());
		elv.performItemClick(row, flat, elv.getItemIdAtPosition(flat));
		click(test, R.id.action_mantain_tv);
		Intent shops = assertStarted(test, BusinessActivity.class);
		OrderBean order = (OrderBean) shops.getSerializableExtra("orderbean");
		assertEquals("1_2_4", order.getServicingIds());
		assertEquals(1, order.getCarId());

		// Back to the form and test again the same day: no points, and only this test's ticks.
		test.onBackPressed();
		fill(test, R.id.range_et, "13100");
		click(test, R.id.cartest_bt);
		waitForResult(test);
		assertEquals(510, server.store.byId("users", 1).get("integral").getAsInt());
		click(test, R.id.action_mantain_tv);
		order = (OrderBean) shadowOf(test).getNextStartedActivity().getSerializableExtra("orderbean");
		assertEquals("1_2", order.getServicingIds());
	}

	/** A car with no stored road date: the car test opens with the date left to pick. */
	@Test
	public void carTestWithoutRoadDate() throws Exception {
		server.store.byId("cars", 1).addProperty("roadtime", "");
		login();
		CarTestActivity test = start(new Intent(RuntimeEnvironment.getApplication(), CarTestActivity.class));
		waitFor(() -> visibleText(test.getActionBar().getCustomView()).contains("大众 速腾"));
		assertEquals("", text(test, R.id.onRoadDate_et));
	}

	/** The car list fails to load: the wait dialog goes, and a test tap then asks nothing. */
	@Test
	public void carTestListFails() throws Exception {
		login();
		String url = System.getProperty("car.url");
		System.setProperty("car.url", url + "/down");
		CarTestActivity test;
		try {
			test = start(new Intent(RuntimeEnvironment.getApplication(), CarTestActivity.class));
		} finally {
			System.setProperty("car.url", url);
		}
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		fill(test, R.id.range_et, "13000");
		click(test, R.id.cartest_bt);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** J39: the insurance records of the first car; 换车 shows the second car's. */
	@Test
	public void insuranceRecords() throws Exception {
		addStoreCar("京C11111", "太平洋保险");
		UserCenterActivity center = userCenter();
		center.findViewById(R.id.insurance_list_ll).performClick();
		InsuranceListActivity list = next(center, InsuranceListActivity.class);
		waitFor(() -> visibleText(list).contains("保险公司：平安保险"));
		String text = visibleText(list);
		assertTrue(text, text.contains("保险金额：3500元"));
		assertTrue(text, text.contains("到期时间：" + day("1451606400")));
		assertFalse(text, text.contains("太平洋保险"));

		rightAction(list);
		waitFor(() -> visibleText(list).contains("保险公司：太平洋保险"));
		assertFalse(visibleText(list).contains("平安保险"));
	}

	/** J40: the maintenance records of the car, newest first; 换车 with one car says so. */
	@Test
	public void maintenanceRecords() throws Exception {
		UserCenterActivity center = userCenter();
		center.findViewById(R.id.mantain_list_ll).performClick();
		MyinsuranceListActivity list = next(center, MyinsuranceListActivity.class);
		waitFor(() -> visibleText(list).contains("全车检测"));
		String text = visibleText(list);
		assertTrue(text, text.indexOf("全车检测") < text.indexOf("更换机油"));
		assertTrue(text, text.contains("海淀快修") && text.contains("2015-06-01") && text.contains("11000"));
		assertTrue(text, text.contains("朝阳汽修中心") && text.contains("2015-03-10") && text.contains("300"));
		rightAction(list);
		assertEquals("当前只有一辆车", lastToast());

		// With a second car, 换车 twice in a row: only the first car's records are shown.
		int second = addStoreCar("京C11111", null);
		JsonObject m = new JsonObject();
		m.addProperty("car_id", second);
		m.addProperty("servicename", "更换轮胎");
		m.addProperty("servicetime", "2015-05-01");
		server.store.insert("maintenance", m);
		center.findViewById(R.id.mantain_list_ll).performClick();
		MyinsuranceListActivity list2 = next(center, MyinsuranceListActivity.class);
		waitFor(() -> visibleText(list2).contains("全车检测"));
		View right = list2.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_right);
		right.performClick();
		right.performClick();
		waitFor(() -> visibleText(list2).contains("全车检测"));
		settle(500);
		text = visibleText(list2);
		assertFalse(text, text.contains("更换轮胎"));
	}

	// --- helpers -------------------------------------------------------------------------


	/** Logged in, the app from its launcher, then 个人中心 once it has loaded. */
	private UserCenterActivity userCenter() throws Exception {
		login();
		Activity main = launchApp();
		main.findViewById(R.id.usercenter_tv).performClick();
		UserCenterActivity center = next(main, UserCenterActivity.class);
		waitFor(() -> text(center, R.id.name_tv).equals("张三"));
		return center;
	}

	/** 添加爱车 in the user centre, which opens the wizard for a result. */
	private CarAddActivity openWizard(UserCenterActivity center) throws Exception {
		center.findViewById(R.id.car_add_ll).performClick();
		return next(center, CarAddActivity.class);
	}

	/** Brand, series, model and year, each picked by its text as the user taps it. */
	private void pickCar(CarAddActivity add, String brand, String series, String model, String year)
			throws Exception {
		tapList(add, R.id.pull_refresh_list, brand);
		assertEquals(add.getString(R.string.title_car_test_series), add.getTitle().toString());
		tapList(add, R.id.asset_grid, series);
		tapList(add, R.id.pull_refresh_list, model);
		tapList(add, R.id.grid, year);
		assertEquals(add.getString(R.string.title_car_insurance), add.getTitle().toString());
	}

	/** Waits for the list or grid (a list's header row first) to show the text, then taps that row. */
	private void tapList(Activity a, int listId, String text) throws Exception {
		waitFor(() -> position(a, listId, text) >= 0);
		AdapterView<?> list = listOf(a, listId);
		int pos = position(a, listId, text);
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AdapterView<?> listOf(Activity a, int id) {
		View v = a.findViewById(id);
		if (v instanceof com.handmark.pulltorefresh.library.PullToRefreshListView) {
			return ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
		}
		return (AdapterView<?>) v;
	}

	/** The position of the shown row whose text contains the text, or -1. */
	private int position(Activity a, int id, String text) {
		View v = a.findViewById(id);
		if (v == null || !v.isShown()) {
			return -1;
		}
		AdapterView<?> list = listOf(a, id);
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (child.isShown() && visibleText(child).contains(text)) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}

	/** The test result shows a second after the reply: the clock moves on while waiting. */
	private void waitForResult(Activity test) throws Exception {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			View elv = test.findViewById(R.id.elv);
			return elv != null && elv.isShown();
		});
	}

	/** A tap; the app's buttons take the next tap only after the main looper ran. */
	private void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	private void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the default action bar's right text (下一步, 完成, 换车). */
	private void rightAction(Activity a) throws Exception {
		click(a.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_right));
	}

	/** Presses 确定 on the dialog on screen. */
	private void confirm() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** A second car of the seed user, straight into the store, optionally with an insurance. */
	private int addStoreCar(String carnum, String company) {
		JsonObject c = new JsonObject();
		c.addProperty("user_id", 1);
		c.addProperty("carname", "宝马 3系 2014款 320Li 时尚型");
		c.addProperty("brandimg", "");
		c.addProperty("carnum", carnum);
		c.addProperty("mileage", "2000");
		c.addProperty("roadtime", "1400000000");
		c.addProperty("maintaintime", "1400000000");
		c.addProperty("instime", "");
		server.store.insert("cars", c);
		int id = c.get("id").getAsInt();
		if (company != null) {
			JsonObject i = new JsonObject();
			i.addProperty("car_id", id);
			i.addProperty("company", company);
			i.addProperty("amount", "5000");
			i.addProperty("endtime", "1460000000");
			i.addProperty("createtime", "1430000000");
			server.store.insert("insurances", i);
		}
		return id;
	}

	/** Epoch seconds as the app shows the date. */
	private static String day(String epoch) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(epoch) * 1000));
	}
}
