package cn.jaldatia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.AppTestBase;
import cn.jaldatia.app.R;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Issues 3 and 7, the home screen: ads, weather, oil price and today's plate limit for the stored
 * city (北京 by default, limited); the hotline; changing the city; the traffic-fine query.
 */
public class HomeTest extends AppTestBase {

	/** J01 (issue 3): the tiles show what StubServer computed for the stored city. */
	@Test
	public void homeShowsAdsWeatherOilAndLimitForStoredCity() throws Exception {
		Activity main = launchApp();
		waitForTiles(main, "晴 15℃~25℃", "92号汽油6.55");
		waitFor(() -> ((AutoScrollViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
		assertEquals(2, ((AutoScrollViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
		assertEquals("89号汽油6.10(元/升)\n92号汽油6.55(元/升)\n95号汽油6.97(元/升)", text(main, R.id.oil_tv));
		String limit = server.store.find("cities", "cityname", "北京").getAsJsonArray("limitrule")
				.get(LocalDate.now().getDayOfWeek().getValue() - 1).getAsString();
		assertEquals("今日限行\n" + limit, text(main, R.id.todaylimit_tv));
		assertEquals("北京", text(main, R.id.area_tv));
	}

	/** J02: the hotline tile dials the number. */
	@Test
	public void hotlineDials() throws Exception {
		Activity main = launchApp();
		click(main.findViewById(R.id.hotline_tv));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
	}

	/** J03: pick 上海 in the city list; the tiles follow, and the choice is kept. */
	@Test
	public void changeCityAndTilesFollow() throws Exception {
		Activity main = launchApp();
		waitForTiles(main, "晴 15℃~25℃", "92号汽油6.55");
		click(main.findViewById(R.id.area_tv));
		CityChangeActivity cities = next(main, CityChangeActivity.class);
		ListView list = cities.mListView;
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(cities.isFinishing());
		returnResult(main, cities);
		waitForTiles(main, "小雨 18℃~24℃", "92号汽油6.48");
		assertEquals("上海", text(main, R.id.area_tv));
		assertEquals("当前城市不限行", text(main, R.id.todaylimit_tv));
		assertEquals("89号汽油6.05(元/升)\n92号汽油6.48(元/升)\n95号汽油6.90(元/升)", text(main, R.id.oil_tv));
		assertEquals("310100000000", AppContext.getInstance().getCurrentCity().getCityId());
	}

	/**
	 * J17-J19: fines by province/city, plate and engine or frame number; the result list; the
	 * empty-plate message, a plate with no fines, the remembered plate and the frame-number help.
	 */
	@Test
	public void queryTrafficFines() throws Exception {
		Activity main = launchApp();
		click(main.findViewById(R.id.illegalsearch_tv));
		IllegalQueryActivity query = next(main, IllegalQueryActivity.class);
		waitFor(() -> query.mCitySpinner.getAdapter() != null);
		assertEquals(2, query.mProvinceSpinner.getAdapter().getCount());
		assertEquals("北京", query.mProvinceSpinner.getSelectedItem());
		assertEquals("需要发动机号后6位", query.mEngineNumET.getHint().toString());

		click(query.findViewById(R.id.query_bt));
		assertEquals("请输入车牌号", lastToast());

		query.mCarNumET.setText("京A12345");
		query.mEngineNumET.setText("123456");
		IllegalActivity fines = queryAndOpen(query);
		assertEquals("京A12345 违章记录", fines.getTitle().toString());
		assertEquals(2, fines.mListView.getAdapter().getCount());
		String shown = visibleText(fines);
		assertTrue(shown, shown.contains("违章地点：长安街") && shown.contains("罚款：150元") && shown.contains("未处理"));

		query.mCarNumET.setText("京B99999");
		click(query.findViewById(R.id.query_bt));
		toast("没有违章记录");

		query.mProvinceSpinner.setSelection(1);
		waitFor(() -> "需要车架号后6位".equals(query.mFrameNumET.getHint().toString()));
		query.mCarNumET.setText("沪B54321");
		query.mFrameNumET.setText("654321");
		fines = queryAndOpen(query);
		assertEquals(1, fines.mListView.getAdapter().getCount());
		assertTrue(visibleText(fines).contains("违章行为：超速50%以下"));

		IllegalQueryActivity again;
		// While the test holds the store's lock, StubServer's answer waits: with the city list not in
		// yet, the kept plate and city code do not query before a city is picked.
		synchronized (server.store) {
			again = start(new Intent(main, IllegalQueryActivity.class));
			ShadowDialog.getLatestDialog().cancel();
			click(again.findViewById(R.id.query_bt));
			assertEquals("请选择查询地区", lastToast());
		}
		assertEquals("沪B54321", again.mCarNumET.getText().toString());
		waitFor(() -> "上海".equals(again.mProvinceSpinner.getSelectedItem()));
		click(again.findViewById(R.id.how_query_tv));
		assertEquals("如何查看车架号", next(again, FrameNoQueryActivity.class).getTitle().toString());
	}

	private IllegalActivity queryAndOpen(IllegalQueryActivity query) throws Exception {
		click(query.findViewById(R.id.query_bt));
		return opened(query, IllegalActivity.class);
	}

	private void waitForTiles(Activity main, String weather, String oil92) throws InterruptedException {
		waitFor(() -> text(main, R.id.weather_tv).equals(weather) && text(main, R.id.oil_tv).contains(oil92)
				&& !text(main, R.id.todaylimit_tv).isEmpty());
	}
}
