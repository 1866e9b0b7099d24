/*
 * Exercises the member centre's orders, reviews and award exchanges: each test enters through
 * memberCentre(), taps rows and buttons as a user would, then checks both the rendered text and
 * the rows in server.store. Rows are picked by their visible text with tapRow, new screens are
 * followed with next(...), and reopen rebuilds an order's detail screen from its own Intent to
 * read the state after an action. Store fields such as points, shipping_status or the whole orders
 * table are set directly between steps to put an order into the state a test needs.
 */
package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midalin.bussiness.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 11: my orders, order actions, reviews, award-code exchanges. */
public class ShopOrderTest extends ShopTestBase {

	/** Taps the row of the list that shows the text, as a user does. */
	private static void tapRow(AdapterView<?> list, String text) {
		// Only rows that are laid out are searched, since getChildAt covers the visible children;
		// a row scrolled off screen counts as missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (visibleText(row).contains(text)) {
				// A row with its own click listener handles the tap itself; otherwise the list's
				// item click runs, and its position counts from the first visible item because
				// child i is not item i once the list has scrolled, e.g. first visible 3 and child
				// 1 give position 4.
				if (row.hasOnClickListeners()) {
					row.performClick();
				} else {
					int position = list.getFirstVisiblePosition() + i;
					list.performItemClick(row, position, list.getItemIdAtPosition(position));
				}
				return;
			}
		}
		// Failing here keeps a wrong text from passing silently as a tap on nothing.
		throw new AssertionError("no row shows " + text);
	}

	/** The order's detail screen, opened from my orders. */
	private OrderInfoActivity openOrder(MyOrderActivity list, String goods) throws Exception {
		tapRow((AdapterView<?>) list.findViewById(R.id.lv_my_order_goods), goods);
		// The order number and status appear only after the order loads, so the screen is awaited
		// until 订单状态： shows.
		OrderInfoActivity info = next(list, OrderInfoActivity.class);
		waitFor(() -> visibleText(info).contains("订单状态："));
		return info;
	}

	/** The same order's detail screen opened again, with the Intent it was opened with. */
	private OrderInfoActivity reopen(OrderInfoActivity shown) throws Exception {
		// A new activity built from the same Intent loads the order again, so its status shows the
		// effect of the last action; the old screen is left as it was.
		OrderInfoActivity info = start(shown.getIntent());
		waitFor(() -> visibleText(info).contains("订单状态："));
		return info;
	}

	private JsonObject order(int id) {
		// Returns null once the order row is deleted, which payCancelAndDeleteAnOrder checks.
		return server.store.byId("shop_orders", id);
	}

	private int points() {
		// The current points of user 1, the user openShop() logs in.
		return server.store.byId("users", 1).get("integral").getAsInt();
	}

	@Test
	public void myOrdersAllAndPending() throws Exception {
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_all_order).performClick();
		MyOrderActivity all = next(me, MyOrderActivity.class);
		waitFor(() -> visibleText(all).contains("玻璃清洗剂"));
		String text = visibleText(all);
		// The full list shows the unpaid and the paid order, each status above its order number;
		// 合计：60积分 followed by 取消订单 is the unpaid order's total and its cancel button.
		assertTrue(text.contains("待支付\n订单号：201506011200001"));
		assertTrue(text.contains("待发货\n订单号：201506021000002"));
		assertTrue(text.contains("合计：60积分\n取消订单"));

		me.findViewById(R.id.layout_myself_order).performClick();
		MyOrderActivity pending = next(me, MyOrderActivity.class);
		waitFor(() -> visibleText(pending).contains("玻璃清洗剂"));
		assertTrue(visibleText(pending).contains("待确认/待支付订单"));
		// The pending list keeps only unconfirmed or unpaid orders, so the paid 壳牌机油 order must be
		// left out.
		assertFalse(visibleText(pending).contains("壳牌机油"));
	}

	@Test
	public void payCancelAndDeleteAnOrder() throws Exception {
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_all_order).performClick();
		MyOrderActivity list = next(me, MyOrderActivity.class);
		waitFor(() -> visibleText(list).contains("玻璃清洗剂"));
		// Points are set below the 60-point total, so the first payment must fail with 积分不足.
		server.store.byId("users", 1).addProperty("integral", 50);
		OrderInfoActivity info = openOrder(list, "玻璃清洗剂");
		assertTrue(visibleText(info).contains("订单状态：待支付"));
		assertTrue(visibleText(info).contains("60积分"));
		info.findViewById(R.id.btn_order_info_sure).performClick();
		toast("积分不足");

		server.store.byId("users", 1).addProperty("integral", 500);
		info.findViewById(R.id.btn_order_info_sure).performClick();
		toast("支付成功");
		assertEquals("2", order(1).get("pay_status").getAsString());
		// With 500 points the payment goes through: pay_status becomes 2 and 60 points are taken,
		// 500 − 60 = 440.
		assertEquals(440, points());

		info = reopen(info);
		assertTrue(visibleText(info).contains("订单状态：待发货"));
		// On a paid order this button cancels the order and gives the 60 points back, returning to
		// 500.
		info.findViewById(R.id.btn_order_info_cancle).performClick();
		toast("订单取消成功");
		assertEquals(500, points());

		info = reopen(info);
		assertTrue(visibleText(info).contains("订单状态：已取消"));
		// On a cancelled order the same button deletes the order, so its row is gone from the
		// store.
		info.findViewById(R.id.btn_order_info_cancle).performClick();
		toast("订单删除成功");
		assertNull(order(1));
	}

	@Test
	public void confirmReceiptAndReview() throws Exception {
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_all_order).performClick();
		order(2).addProperty("shipping_status", "1"); // the shop staff ship the paid order
		MyOrderActivity list = next(me, MyOrderActivity.class);
		waitFor(() -> visibleText(list).contains("壳牌机油"));
		OrderInfoActivity info = openOrder(list, "壳牌机油");
		assertTrue(visibleText(info).contains("订单状态：待收货"));
		// While the order is shipped the sure button confirms receipt, moving shipping_status from
		// 1 to 2.
		info.findViewById(R.id.btn_order_info_sure).performClick();
		toast("成功");
		assertEquals("2", order(2).get("shipping_status").getAsString());

		OrderInfoActivity done = reopen(info);
		assertTrue(visibleText(done).contains("订单状态：已完成"));
		// Once the order is complete, the same button opens the review screen instead.
		done.findViewById(R.id.btn_order_info_sure).performClick();
		OrderInfoPingjiaActivity review = next(done, OrderInfoPingjiaActivity.class);
		View row = ((ListView) review.findViewById(R.id.lv_order_info_pingjia)).getChildAt(0);
		((RatingBar) row.findViewById(R.id.rb_order_goods_point)).setRating(4);
		EditText text = (EditText) row.findViewById(R.id.et_order_info_pingjia);
		assertTrue(text.requestFocus());
		text.setText("油品不错");
		// A rating of 4 is expected to label its row 满意.
		assertTrue(visibleText(row).contains("满意"));
		review.findViewById(R.id.btn_top_right).performClick();
		toast("评论成功");
		// The review is stored as a comment with rank "4" as a string and the reviewed goods id,
		// 1.
		JsonObject comment = server.store.find("shop_comments", "content", "油品不错");
		assertEquals("4", comment.get("comment_rank").getAsString());
		assertEquals(1, comment.get("goods_id").getAsInt());
	}

	@Test
	public void ordersShowOnReturnToAnEmptyList() throws Exception {
		// The orders are kept aside and the table emptied so the list opens on its empty view;
		// putting them back and restarting the activity checks that a restart loads the orders
		// again and hides that view.
		List<JsonObject> placed = new ArrayList<>(server.store.table("shop_orders"));
		server.store.table("shop_orders").clear();
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_all_order).performClick();
		MyOrderActivity list = next(me, MyOrderActivity.class);
		waitFor(() -> list.findViewById(R.id.layout_my_order_empty).isShown());
		server.store.table("shop_orders").addAll(placed); // orders placed meanwhile
		new Instrumentation().callActivityOnRestart(list); // the user comes back
		waitFor(() -> visibleText(list).contains("玻璃清洗剂"));
		assertFalse(list.findViewById(R.id.layout_my_order_empty).isShown());
	}

	@Test
	public void reviewRowsKeepTheirOwnRatings() throws Exception {
		order(2).addProperty("shipping_status", "2"); // received
		JsonArray goods = order(2).getAsJsonArray("goods_list");
		// Seven copies of the first goods line, named 机油2 to 机油8, make eight review rows, more
		// than fit on screen, so the list must reuse row views as it scrolls.
		for (int i = 2; i <= 8; i++) {
			JsonObject more = goods.get(0).getAsJsonObject().deepCopy();
			more.addProperty("goods_name", "机油" + i);
			goods.add(more);
		}
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_all_order).performClick();
		MyOrderActivity list = next(me, MyOrderActivity.class);
		waitFor(() -> visibleText(list).contains("壳牌机油"));
		OrderInfoActivity done = openOrder(list, "壳牌机油");
		done.findViewById(R.id.btn_order_info_sure).performClick();
		OrderInfoPingjiaActivity review = next(done, OrderInfoPingjiaActivity.class);
		ListView rows = (ListView) review.findViewById(R.id.lv_order_info_pingjia);
		((RatingBar) rows.getChildAt(0).findViewById(R.id.rb_order_goods_point)).setRating(4);
		drag(rows, -rows.getHeight()); // the rated row scrolls away and its view shows later goods
		assertTrue(rows.getFirstVisiblePosition() > 0);
		assertFalse(visibleText(rows).contains("满意"));
	}

	@Test
	public void redeemAwardCode() throws Exception {
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_exchange).performClick();
		MyExchangeActivity mine = next(me, MyExchangeActivity.class);
		mine.findViewById(R.id.btn_top_right).performClick();
		ExchangeActivity redeem = next(mine, ExchangeActivity.class);
		redeem.findViewById(R.id.btn_convert_next).performClick();
		// The empty code is rejected without any wait, since lastToast is read right after the
		// click.
		assertEquals("兑换码不能为空", lastToast());
		((EditText) redeem.findViewById(R.id.et_convert_code)).setText("NOPE");
		redeem.findViewById(R.id.btn_convert_next).performClick();
		toast("兑换码错误");
		((EditText) redeem.findViewById(R.id.et_convert_code)).setText(" GIFT2016 ");
		redeem.findViewById(R.id.btn_convert_next).performClick();
		ExchangeSuccessActivity sure = opened(redeem, ExchangeSuccessActivity.class);
		waitFor(() -> visibleText(sure).contains("收货人：张三"));
		// The success screen lists the award goods with unit price 0 and quantity 2 before the
		// user confirms.
		assertTrue(visibleText(sure).contains("丝圈脚垫\n单价：0\n数量：2"));
		sure.findViewById(R.id.btn_convert_sure).performClick();
		toast("兑换成功");
		// Confirming writes award order 2 with the user's address and marks the code as used.
		JsonObject award = server.store.byId("shop_award_orders", 2);
		assertEquals("北京朝阳区建国路1号", award.get("address").getAsString());
		assertTrue(server.store.find("shop_award_codes", "award_code", "GIFT2016").get("used").getAsBoolean());
	}

	@Test
	public void myExchangesAndDetail() throws Exception {
		MyselfActivity me = memberCentre();
		me.findViewById(R.id.layout_myself_exchange).performClick();
		MyExchangeActivity mine = next(me, MyExchangeActivity.class);
		AdapterView<?> list = (AdapterView<?>) mine.findViewById(R.id.lv_my_exchange_goods);
		waitFor(() -> visibleText(mine).contains("空气净化香包"));
		// Each exchange row shows its exchange number along with its goods name.
		assertTrue(visibleText(mine).contains("兑换号：A201505201000001"));
		// The row is picked by its goods name, and the detail screen is awaited until it shows the
		// receiver and the address.
		tapRow(list, "空气净化香包");
		ExchangeInfoActivity info = next(mine, ExchangeInfoActivity.class);
		waitFor(() -> visibleText(info).contains("收货人：张三"));
		assertTrue(visibleText(info).contains("收货地址：北京朝阳区建国路1号"));
		assertTrue(visibleText(info).contains("空气净化香包"));
	}
}
