package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.midalin.bussiness.R;
import com.midalin.bussiness.db.IMDBAdapter;

import org.junit.Test;

/**
 * Issue 9: the cart (tick, count, delete, total, checkout) and the checkout paid with points. The
 * seed user has 500 points, one address (张三, 建国路1号) and one unused 10 元 voucher.
 */
public class ShopCartTest extends ShopTestBase {

	private void putInCart(int goodsId, int number) {
		JsonObject line = new JsonObject();
		line.addProperty("user_id", 1);
		line.addProperty("goods_id", goodsId);
		line.addProperty("goods_number", number);
		server.store.insert("shop_carts", line);
	}

	/** The cart tab once its lines have arrived. */
	private ShoppingCartActivity openCart(BussinessMainActivity shop, int lines) throws Exception {
		click(shop.findViewById(R.id.radio_four));
		ShoppingCartActivity cart = (ShoppingCartActivity) shop.getCurrentActivity();
		ListView list = (ListView) cart.findViewById(R.id.lv_goods);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == lines
				&& list.getChildCount() == lines);
		return cart;
	}

	private static View row(ShoppingCartActivity cart, int i) {
		return ((ListView) cart.findViewById(R.id.lv_goods)).getChildAt(i);
	}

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
		assertTrue(visibleText(cart).contains("玻璃清洗剂\n新品\n单价：30.0积分\n-\n2\n+\n合计：60.0积分"));

		click(cart.findViewById(R.id.btn_buy));
		assertEquals("未选中商品", lastToast());

		click(cart.findViewById(R.id.cb_shopping_cart_all));
		assertEquals("总金额：360.00积分", total(cart));
		click(row(cart, 0).findViewById(R.id.btn_num_plus));
		assertEquals("总金额：660.00积分", total(cart));
		click(row(cart, 1).findViewById(R.id.btn_num_minus));
		click(row(cart, 1).findViewById(R.id.btn_num_minus));
		assertEquals("总金额：630.00积分", total(cart));
		waitFor(() -> number(1) == 2 && number(2) == 1);
		click(row(cart, 0).findViewById(R.id.btn_select));
		assertEquals("总金额：30.00积分", total(cart));

		click(cart.findViewById(R.id.btn_top_right));
		waitFor(() -> server.store.table("shop_carts").size() == 1
				&& ((ListView) cart.findViewById(R.id.lv_goods)).getAdapter().getCount() == 1);
		assertTrue(visibleText(cart).contains("壳牌机油 4L"));

		click(cart.findViewById(R.id.btn_top_right));
		click(row(cart, 0).findViewById(R.id.btn_select));
		click(cart.findViewById(R.id.btn_top_right));
		waitFor(() -> server.store.table("shop_carts").isEmpty()
				&& cart.findViewById(R.id.in_layout_no_goods).getVisibility() == View.VISIBLE);
		click(cart.findViewById(R.id.btn_goto_index));
		assertTrue(shop.getCurrentActivity() instanceof IndexActivity);
	}
}
