package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import cn.jaldatia.app.AppTestBase;

import com.midalin.bussiness.util.ShareUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopCatalogTest extends AppTestBase {

	/** Opens the shop as the car app's MainActivity.shop() does for the logged-in seed user. */
	private BussinessMainActivity openShop() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		ShareUtil.setUser_id(ctx, "1");
		ShareUtil.setLoginName(ctx, "张三");
		return start(new Intent(ctx, BussinessMainActivity.class));
	}

	static void dump(android.view.View v, String ind) {
		System.out.println(ind + v.getClass().getName() + " id=" + v.getId() + " vis=" + v.getVisibility());
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void homeShowsPointsAndGoods() throws Exception {
		BussinessMainActivity shop = openShop();
		IndexActivity index = (IndexActivity) shop.getCurrentActivity();
		System.out.println("cur=" + shop.getCurrentActivity());
		try { waitFor(() -> visibleText(shop).contains("积分：500") && visibleText(shop).contains("丝圈脚垫")); } finally { System.out.println("TEXT:" + visibleText(shop) + "\nTOAST:" + lastToast()); }
		System.out.println(visibleText(shop));
	}
}
