/*
 * Robolectric tests for the shop's cart tab and the checkout it leads to, where orders are paid in
 * points. putInCart seeds shop_carts rows for user 1 before the shop opens, openCart waits until
 * the list has both adapter rows and drawn child views, and checkout ticks the wanted lines and
 * opens OrderCreateActivity. The chooser screens for address, voucher, delivery mode and pay type
 * are each opened from the order and handed back with returnResult, after which the tests check
 * the shown totals and the orders, points, vouchers and cart rows left in the server store.
 */
package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midalin.bussiness.R;
import com.midalin.bussiness.util.ShareUtil;

import java.util.Locale;

import org.junit.Test;

/**
 * Issue 9: the cart (tick, count, delete, total, checkout) and the checkout paid with points. The
 * seed user has 500 points, one address (张三, 建国路1号) and one unused 10 元 voucher.
 */
public class ShopCartTest extends ShopTestBase {

	/**
	 * Rows get record ids in insertion order, so the first call makes cart record 1 and the second
	 * record 2, as number(1) and number(2) assume.
	 */
	private void putInCart(int goodsId, int number) {
		JsonObject line = new JsonObject();
		line.addProperty("user_id", 1);
		line.addProperty("goods_id", goodsId);
		line.addProperty("goods_number", number);
		server.store.insert("shop_carts", line);
	}

	/** The cart tab once its lines have arrived. */
	private ShoppingCartActivity openCart(BussinessMainActivity shop, int lines) throws Exception {
		tap(shop.findViewById(R.id.radio_four));
		ShoppingCartActivity cart = (ShoppingCartActivity) shop.getCurrentActivity();
		ListView list = (ListView) cart.findViewById(R.id.lv_goods);
		// Both the adapter count and the child view count must reach the expected line count,
		// because row() reads drawn child views.
		waitForTasks();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == lines
				&& list.getChildCount() == lines);
		return cart;
	}

	private static View row(ShoppingCartActivity cart, int i) {
		return ((ListView) cart.findViewById(R.id.lv_goods)).getChildAt(i);
	}

	/**
	 * Reads the total from inside the bottom bar, where the cart's tv_goods_price holds the summed
	 * price of ticked lines.
	 */
	private static String total(ShoppingCartActivity cart) {
		View bar = cart.findViewById(R.id.linearLayout);
		return ((TextView) bar.findViewById(R.id.tv_goods_price)).getText().toString();
	}

	private int number(int recId) {
		return server.store.byId("shop_carts", recId).get("goods_number").getAsInt();
	}

	@Test
	public void cartTickCountDeleteAndTotal() throws Exception {
		putInCart(1, 1);
		putInCart(3, 2);
		BussinessMainActivity shop = openShop();
		ShoppingCartActivity cart = openCart(shop, 2);
		// The goods 3 line shows unit price 30.0 times 2, giving 60.0.
		assertTrue(visibleText(cart).contains("玻璃清洗剂\n新品\n单价：30.0积分\n-\n2\n+\n合计：60.0积分"));

		// With nothing ticked the buy button only toasts.
		click(cart.findViewById(R.id.btn_buy));
		assertEquals("未选中商品", lastToast());

		// Ticking all gives 300 × 1 + 30 × 2 = 360.00, so the goods 1 line is priced 300.
		tap(cart.findViewById(R.id.cb_shopping_cart_all));
		assertEquals("总金额：360.00积分", total(cart));
		// The plus tap runs under a German locale to show the total is formatted with the default
		// locale at the time it is recomputed: row 0 going to 2 gives 660,00 with a comma.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a decimal comma
		click(row(cart, 0).findViewById(R.id.btn_num_plus));
		Locale.setDefault(locale);
		assertEquals("总金额：660,00积分", total(cart));
		// Row 1 goes from 2 to 1 and the second minus leaves it at 1, so the total is 600 + 30 =
		// 630.00.
		click(row(cart, 1).findViewById(R.id.btn_num_minus));
		click(row(cart, 1).findViewById(R.id.btn_num_minus));
		assertEquals("总金额：630.00积分", total(cart));
		// The counts are also saved to the store: record 1 now has 2 and record 2 has 1.
		waitFor(() -> number(1) == 2 && number(2) == 1);
		// Unticking row 0 leaves only row 1, one at 30.
		tap(row(cart, 0).findViewById(R.id.btn_select));
		assertEquals("总金额：30.00积分", total(cart));

		// Delete removes only ticked lines, leaving the goods 1 line (壳牌机油 4L).
		click(cart.findViewById(R.id.btn_top_right));
		waitFor(() -> server.store.table("shop_carts").size() == 1
				&& ((ListView) cart.findViewById(R.id.lv_goods)).getAdapter().getCount() == 1);
		assertTrue(visibleText(cart).contains("壳牌机油 4L"));

		// the reload ticks what is left as 全选 is still on
		click(cart.findViewById(R.id.btn_top_right));
		waitFor(() -> server.store.table("shop_carts").isEmpty()
				&& cart.findViewById(R.id.in_layout_no_goods).getVisibility() == View.VISIBLE);
		// The empty view's button switches the tab host back to the index screen.
		click(cart.findViewById(R.id.btn_goto_index));
		assertTrue(shop.getCurrentActivity() instanceof IndexActivity);
	}

	/** Ticks the cart's lines that are given (all others off) and goes to checkout. */
	private OrderCreateActivity checkout(ShoppingCartActivity cart, int... lines) throws Exception {
		ListView list = (ListView) cart.findViewById(R.id.lv_goods);
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckBox tick = (CheckBox) row(cart, i).findViewById(R.id.btn_select);
			// A row is wanted if its index appears in lines; rows whose tick already matches are
			// left alone.
			boolean wanted = false;
			for (int line : lines) {
				wanted |= line == i;
			}
			if (tick.isChecked() != wanted) {
				tap(tick);
			}
		}
		click(cart.findViewById(R.id.btn_buy));
		// Returns the order screen the buy button started from the cart.
		return opened(cart, OrderCreateActivity.class);
	}

	@Test
	public void checkoutWithChosenAddressVoucherModePayTypeAndPoints() throws Exception {
		putInCart(1, 1);
		putInCart(3, 2);
		// Adds a second, non-default address for user 1 so the address chooser has two rows.
		JsonObject other = new JsonObject();
		for (String[] kv : new String[][] { { "consignee", "李四" }, { "mobile", "13900000000" },
				{ "zipcode", "200120" }, { "country", "中国" }, { "province", "上海" }, { "city", "上海" },
				{ "district", "浦东新区" }, { "address", "世纪大道2号" } }) {
			other.addProperty(kv[0], kv[1]);
		}
		other.addProperty("user_id", 1);
		other.addProperty("mocal", 0);
		server.store.insert("shop_addresses", other);
		BussinessMainActivity shop = openShop();
		// Waits for the user's 500 points to be cached before checking out.
		waitFor(() -> "500".equals(ShareUtil.getUserPoints(shop)));
		// Both lines ticked: 300 + 30 × 2 = 360.00 at checkout.
		OrderCreateActivity order = checkout(openCart(shop, 2), 0, 1);
		waitFor(() -> visibleText(order).contains("收货人：张三"));
		assertTrue(visibleText(order), visibleText(order).contains("360.00积分"));

		click(order.findViewById(R.id.btn_order_create_address_list));
		AddressChooseActivity addresses = opened(order, AddressChooseActivity.class);
		ListView addressList = (ListView) addresses.findViewById(R.id.lv_address_choose);
		waitFor(() -> addressList.getAdapter() != null && addressList.getAdapter().getCount() == 2);
		clickItem(addressList, 1);
		click(addresses.findViewById(R.id.btn_top_left));
		// returnResult hands the chooser's result back to the order, which then shows the second
		// address.
		returnResult(order, addresses);
		assertTrue(visibleText(order).contains("收货人：李四"));

		click(order.findViewById(R.id.btn_order_create_voucher));
		VoucherChooseActivity vouchers = opened(order, VoucherChooseActivity.class);
		ListView voucherList = (ListView) vouchers.findViewById(R.id.lv_voucher_choose);
		waitFor(() -> voucherList.getAdapter() != null && voucherList.getAdapter().getCount() == 1);
		clickItem(voucherList, 0);
		returnResult(order, vouchers);
		// The 10 元 voucher lowers the total to 350.00.
		assertTrue(visibleText(order).contains("350.00积分"));

		click(order.findViewById(R.id.btn_order_create_mode));
		OrderModeAcitvity modes = opened(order, OrderModeAcitvity.class);
		ListView modeList = (ListView) modes.findViewById(R.id.lv_order_mode);
		waitFor(() -> modeList.getAdapter() != null && modeList.getAdapter().getCount() == 2);
		// Confirming with no mode chosen is refused with a toast.
		click(modes.findViewById(R.id.btn_top_right));
		assertEquals("至少选择一种配送方式", lastToast());
		clickItem(modeList, 1);
		click(modes.findViewById(R.id.btn_top_right));
		returnResult(order, modes);
		assertEquals("配送方式：上门自提", ((TextView) order.findViewById(R.id.btn_order_create_mode)).getText().toString());

		click(order.findViewById(R.id.btn_order_create_pay_method));
		PayTypeChooseActivity payTypes = opened(order, PayTypeChooseActivity.class);
		ListView payTypeList = (ListView) payTypes.findViewById(R.id.lv_pay_type);
		// Only one pay type (货到付款) is offered.
		assertEquals(1, payTypeList.getAdapter().getCount());
		clickItem(payTypeList, 0);
		click(payTypes.findViewById(R.id.btn_top_right));
		returnResult(order, payTypes);
		assertEquals("货到付款", ((TextView) order.findViewById(R.id.tv_order_create_payName)).getText().toString());

		click(order.findViewById(R.id.btn_buy));
		waitFor(() -> "支付成功".equals(lastToast()) && order.isFinishing());
		// Points drop from 500 by the 350 total to 150.
		assertEquals(150, server.store.byId("users", 1).get("integral").getAsInt());
		// Index 2 is the new order, two orders being in the store before the test.
		JsonObject made = server.store.table("shop_orders").get(2);
		assertEquals("2", made.get("pay_status").getAsString());
		assertEquals("李四", made.get("consignee").getAsString());
		assertEquals("1", made.get("shipping_id").getAsString());
		assertEquals("上门自提", made.get("shipping_name").getAsString());
		assertEquals("code", made.get("pay_id").getAsString());
		assertEquals("货到付款", made.get("pay_name").getAsString());
		assertEquals("1", server.store.byId("shop_bonus", 1).get("is_use").getAsString());
		assertTrue(server.store.table("shop_carts").isEmpty());
	}

	/** Opens the voucher chooser from the order and picks its one voucher, or backs out. */
	private void chooseVoucher(OrderCreateActivity order, boolean pick) throws Exception {
		click(order.findViewById(R.id.btn_order_create_voucher));
		VoucherChooseActivity vouchers = opened(order, VoucherChooseActivity.class);
		ListView voucherList = (ListView) vouchers.findViewById(R.id.lv_voucher_choose);
		waitFor(() -> voucherList.getAdapter() != null && voucherList.getAdapter().getCount() == 1);
		if (pick) {
			clickItem(voucherList, 0);
		} else {
			click(vouchers.findViewById(R.id.btn_top_left));
		}
		returnResult(order, vouchers);
	}

	@Test
	public void voucherAboveTheTotalTakesNoPoints() throws Exception {
		// Raising the voucher to 50 makes it exceed the single 30-point line.
		server.store.byId("shop_bonus", 1).addProperty("type_money", 50.0);
		putInCart(3, 1);
		BussinessMainActivity shop = openShop();
		waitFor(() -> "500".equals(ShareUtil.getUserPoints(shop)));
		OrderCreateActivity order = checkout(openCart(shop, 1), 0);
		waitFor(() -> visibleText(order).contains("收货人：张三"));
		chooseVoucher(order, true);
		// A voucher above the total shows 0.00 rather than a negative amount.
		assertEquals("0.00积分", text(order, R.id.tv_order_create_goods_total));
		// backing out of the chooser leaves the order without a voucher
		chooseVoucher(order, false);
		assertEquals("30.00积分", text(order, R.id.tv_order_create_goods_total));
		chooseVoucher(order, true);
		click(order.findViewById(R.id.btn_buy));
		waitFor(() -> "支付成功".equals(lastToast()) && order.isFinishing());
		// With a zero total the points stay at 500 while the voucher is still marked used.
		assertEquals(500, server.store.byId("users", 1).get("integral").getAsInt());
		assertEquals("1", server.store.byId("shop_bonus", 1).get("is_use").getAsString());
	}

	@Test
	public void checkoutRefusesTooFewPointsAndNoAddress() throws Exception {
		// 100 points and no address, so both checks at buy time can be hit.
		server.store.byId("users", 1).addProperty("integral", 100);
		server.store.table("shop_addresses").clear();
		putInCart(1, 1);
		putInCart(3, 1);
		BussinessMainActivity shop = openShop();
		waitFor(() -> "100".equals(ShareUtil.getUserPoints(shop)));
		ShoppingCartActivity cart = openCart(shop, 2);

		OrderCreateActivity order = checkout(cart, 0, 1);
		waitForTasks();
		// With no address the address block is hidden.
		assertEquals(View.GONE, order.findViewById(R.id.layout_order_create_address_info).getVisibility());
		click(order.findViewById(R.id.btn_buy));
		// The total 330 exceeds 100 points, so the points check fails before the address check.
		assertEquals("您的当前积分不足（当前积分：100）", lastToast());
		ListView goods = (ListView) order.findViewById(R.id.lv_order__create_goods);
		// Unticking the first order line (the 300 item) leaves 30, within the points, so buying
		// now fails on the address check.
		tap(goods.getChildAt(0).findViewById(R.id.ckb_order_select));
		click(order.findViewById(R.id.btn_buy));
		assertEquals("请选择送货地址", lastToast());
		assertTrue(visibleText(order).contains("30.00积分"));
		// After letting pending work run, no order is added and the points are unchanged.
		settle(300);
		assertEquals(2, server.store.table("shop_orders").size());
		assertEquals(100, server.store.byId("users", 1).get("integral").getAsInt());
	}
}
