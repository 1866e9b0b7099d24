package cn.jaldatia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midalin.bussiness.activity.BussinessMainActivity;
import com.midalin.bussiness.util.ShareUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jaldatia.app.AppTestBase;
import cn.jaldatia.app.R;
import cn.jaldatia.app.fragment.CouponFragment;
import cn.jaldatia.app.util.UIHelper;

/**
 * Issue 7: my coupons, the points page and its exchange menu, redeeming a code, and the way into
 * the points shop. The seed user (13800000000) has 500 points, two point records, one coupon of
 * each kind (unused, expired, used), and two coupons to claim; the rule is 100 points for 10 元.
 */
public class PointsTest extends AppTestBase {

	/** J35-J37: the four tabs, claiming a coupon, its terms dialog. */
	@Test
	public void couponsListClaimAndTerms() throws Exception {
		login();
		Activity main = launchApp();
		UIHelper.showCouponList(main);
		CouponActivity coupons = next(main, CouponActivity.class);
		assertEquals("我的优惠券", coupons.getTitle().toString());
		waitFor(() -> rows(tab(coupons, "4")) == 2 && rows(tab(coupons, "1")) == 1
				&& rows(tab(coupons, "3")) == 1 && rows(tab(coupons, "2")) == 1);
		assertTrue(visibleText(tab(coupons, "1").getView()).contains("¥20\n维修券"));
		assertTrue(visibleText(tab(coupons, "3").getView()).contains("¥15\n保养券"));
		assertTrue(visibleText(tab(coupons, "2").getView()).contains("¥8\n洗车券"));

		ListView pool = listOf(tab(coupons, "4").getView());
		View first = pool.getChildAt(pool.getHeaderViewsCount());
		click(first.findViewById(R.id.type_tv));
		Dialog terms = ShadowDialog.getLatestDialog();
		assertEquals("保养满100元可用，每人限领一张",
				((TextView) terms.findViewById(R.id.dialog_couponadapter_neirong)).getText().toString());
		click(terms.findViewById(R.id.button1));
		assertFalse(terms.isShowing());

		click(first.findViewById(R.id.coupon_rl));
		waitFor(() -> rows(tab(coupons, "4")) == 1);
		assertEquals("领取成功", lastToast());
		JsonObject mine = server.store.find("coupons", "couponid", "1");
		assertEquals("1", mine.get("type").getAsString());
		assertEquals(1, mine.get("user_id").getAsInt());
	}

	/**
	 * J41, J42, J45: the balance, the rule and the records; 100 points for a 10 元 coupon; too few
	 * points; the rules page.
	 */
	@Test
	public void pointsHistoryAndCouponExchange() throws Exception {
		login();
		ScoreExchangeActivity score = openScore();
		assertEquals("100积分可兑换10元优惠券", text(score, R.id.info_tv));
		String shown = visibleText(score);
		assertTrue(shown, shown.contains("日期\n来源/用途\n获取/消耗\n2015-06-03\n每日体检\n+5\n2015-06-01\n支付\n+10"));

		click(menu(score).findViewById(R.id.coupon_tv));
		toast("兑换成功,消耗100积分兑换10元优惠券");
		assertEquals(400, server.store.byId("users", 1).get("integral").getAsInt());
		assertNotNull(server.store.find("coupons", "name", "积分兑换10元券"));

		server.store.byId("users", 1).addProperty("integral", 60);
		score = openScore();
		assertEquals("60", text(score, R.id.score_tv));
		click(menu(score).findViewById(R.id.coupon_tv));
		assertEquals("积分不足，无法兑换", lastToast());

		click(score.findViewById(R.id.mprompt));
		assertTrue(visibleText(next(score, MyActivity.class)).contains("积分换优惠券"));
	}

	/** J43: a good code adds its points; a used and a wrong code get their messages; empty field. */
	@Test
	public void redeemCode() throws Exception {
		login();
		ScoreExchangeActivity score = openScore();
		click(menu(score).findViewById(R.id.exchange_tv));
		MyExechange redeem = next(score, MyExechange.class);
		EditText code = (EditText) redeem.findViewById(R.id.jifen_edittext_e2);

		click(redeem.findViewById(R.id.jifen_button_b3));
		assertEquals("请输入兑换码", lastToast());

		code.setText(" JF50OK ");
		submit(redeem, "获得50积分\n还剩550积分");
		assertStarted(redeem, ScoreExchangeActivity.class);
		assertEquals(550, server.store.byId("users", 1).get("integral").getAsInt());

		code.setText("JF50OK");
		submit(redeem, "本兑换码已经使用过了");
		code.setText("JF30OLD");
		submit(redeem, "兑换码已过期");
		code.setText("NOSUCH");
		submit(redeem, "兑换码输入错误，请核对后再试");
		assertEquals(550, server.store.byId("users", 1).get("integral").getAsInt());
	}

	/** J44: the home tile and the exchange menu open the shop with the car user's id; no login, login. */
	@Test
	public void openPointsShop() throws Exception {
		Activity main = launchApp();
		click(main.findViewById(R.id.jifen_tv));
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertStarted(main, LoginActivity.class);
		assertEquals("请先登录", lastToast());

		login();
		Activity home = launchApp();
		click(home.findViewById(R.id.jifen_tv));
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertStarted(home, BussinessMainActivity.class);
		assertEquals("1", ShareUtil.getUser_id(home));
		assertEquals("张三", ShareUtil.getLoginName(home));

		ShareUtil.setUser_id(home, "");
		ScoreExchangeActivity score = openScore();
		click(menu(score).findViewById(R.id.shop_tv));
		waitFor(() -> shadowOf(score).peekNextStartedActivity() != null);
		assertStarted(score, BussinessMainActivity.class);
		assertEquals("1", ShareUtil.getUser_id(score));
	}

	private ScoreExchangeActivity openScore() throws Exception {
		Activity main = launchApp();
		UIHelper.showScoreList(main);
		ScoreExchangeActivity score = next(main, ScoreExchangeActivity.class);
		waitFor(() -> !text(score, R.id.score_tv).isEmpty());
		return score;
	}

	/** The exchange menu, opened with the right-hand action "兑换". */
	private Dialog menu(Activity score) {
		TextView right = (TextView) score.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_right);
		assertEquals("兑换", right.getText().toString());
		right.performClick();
		return ShadowDialog.getLatestDialog();
	}

	private void submit(MyExechange redeem, String message) throws Exception {
		click(redeem.findViewById(R.id.jifen_button_b3));
		toast(message);
	}

	/** The tab of that coupon type (tabs 4, 1, 3, 2, as the pager's adapter tags them). */
	private Fragment tab(CouponActivity coupons, String type) {
		int position = "4132".indexOf(type);
		Fragment tab = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		assertEquals(type, tab.getArguments().getString(CouponFragment.BUNDLE_COUPON_TYPE));
		return tab;
	}

	private static int rows(Fragment tab) {
		ListView list = listOf(tab.getView());
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
