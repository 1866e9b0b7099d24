/*
 * Drives the points shop screen by screen as a user would: it opens the shop from the car app with
 * openShop(), finds the activity of the current tab through getCurrentActivity(), and follows taps
 * into new screens with opened(...). Screens load asynchronously, so results are awaited with
 * waitFor on visible text, adapter counts or the last toast rather than asserted at once.
 * server.store is read back to confirm writes, and it is sometimes edited mid-test to show that a
 * screen fetches again.
 */
package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.midalin.bussiness.R;
import com.midalin.bussiness.fragment.IndexTwoFragment;
import com.midalin.bussiness.util.ShareUtil;

import org.junit.Test;

/** Issue 8: the shop's shell, home, browsing, search, categories and goods detail. */
public class ShopCatalogTest extends ShopTestBase {

	@Test
	public void shellHomeWithPointsAndTabs() throws Exception {
		BussinessMainActivity shop = openShop();
		IndexActivity index = (IndexActivity) shop.getCurrentActivity();
		// Both strings are awaited together because the points header and the recommended list
		// fill in separately; the \n ties the goods name to its 推荐 label shown right after it.
		waitFor(() -> visibleText(index).contains("积分：500") && visibleText(index).contains("美孚机油 4L\n推荐"));
		String home = visibleText(index);
		assertTrue(home, home.contains("玻璃清洗剂\n积分: 30\n运费：0元") && home.contains("空气净化香包"));
		// Only the first page of hot goods shows on the home page; 四季坐垫 appears after the pull-up
		// in morePagesAndHotGoods.
		assertTrue(home, !home.contains("四季坐垫"));

		tap(shop.findViewById(R.id.radio_three));
		assertTrue(shop.getCurrentActivity() instanceof GoodsFenLeiActivity);
		// The points change in the store while another tab is shown, so the check below passes
		// only if going back to the first tab reads the user again instead of keeping the 500
		// shown earlier.
		server.store.byId("users", 1).addProperty("integral", 120);
		tap(shop.findViewById(R.id.radio_one));
		// The same IndexActivity instance comes back, because the tab host keeps each tab's
		// activity and resumes it rather than creating a new one.
		assertTrue(shop.getCurrentActivity() == index);
		waitFor(() -> visibleText(index).contains("积分：120"));
	}

	@Test
	public void morePagesAndHotGoods() throws Exception {
		BussinessMainActivity shop = openShop();
		IndexActivity index = (IndexActivity) shop.getCurrentActivity();
		waitFor(() -> visibleText(index).contains("空气净化香包"));

		// All three more buttons sit on the home page, so each more screen is expected to be
		// started from index, not from the screen opened before it.
		click(index.findViewById(R.id.btn_index_newGoods_more));
		IndexNewGoodsMoreActivity news = opened(index, IndexNewGoodsMoreActivity.class);
		waitFor(() -> ((AdapterView<?>) news.findViewById(R.id.gv_index_newGoods_more)).getCount() == 5);
		click(index.findViewById(R.id.btn_index_bestGoods_more));
		IndexBestGoodsMoreActivity best = opened(index, IndexBestGoodsMoreActivity.class);
		waitFor(() -> ((AdapterView<?>) best.findViewById(R.id.lv_index_best_goods_more_item)).getCount() == 4);
		assertTrue(visibleText(best).startsWith("返回\n精品推荐"));
		click(index.findViewById(R.id.btn_index_promoteGoods_more));
		IndexPromoteGoodsMoreActivity promote = opened(index, IndexPromoteGoodsMoreActivity.class);
		waitFor(() -> ((AdapterView<?>) promote.findViewById(R.id.gv_index_promoteGoods_more)).getCount() == 3);

		PullToRefreshScrollView home = (PullToRefreshScrollView) index.findViewById(R.id.sv_index);
		// Scrolling the inner view down by its content height puts the scroll view at its bottom,
		// and only there is the pull-up taken as a request for the next page rather than a plain
		// scroll.
		home.getRefreshableView().scrollTo(0, home.getRefreshableView().getChildAt(0).getHeight());
		pullUp(home);
		// The hot goods are replaced, not appended: the next page shows 四季坐垫 and no longer 玻璃清洗剂.
		waitFor(() -> visibleText(index).contains("四季坐垫") && !visibleText(index).contains("玻璃清洗剂"));
		assertTrue(index.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof IndexTwoFragment);
		// Position 3 is the fourth hot goods item after the swap; the detail screen it opens is
		// expected to show 四季坐垫.
		clickItem((AdapterView<?>) index.findViewById(R.id.gv_index_hotGoods), 3);
		GoodsInfoActivity info = opened(index, GoodsInfoActivity.class);
		waitFor(() -> visibleText(info).contains("四季坐垫"));
	}

	@Test
	public void searchAndResults() throws Exception {
		BussinessMainActivity shop = openShop();
		tap(shop.findViewById(R.id.radio_two));
		SearchActivity search = (SearchActivity) shop.getCurrentActivity();
		EditText box = (EditText) search.findViewById(R.id.et_search_text);

		// The same search box and button serve all three queries, and each click starts a new
		// SearchResultActivity, which is why opened is called again each time.
		box.setText("机油");
		click(search.findViewById(R.id.btn_search));
		SearchResultActivity oil = opened(search, SearchResultActivity.class);
		// The count is asserted without waitFor, so the results must already be in the list when
		// the result screen opens.
		assertEquals(2, ((ListView) oil.findViewById(R.id.lv_search_goods)).getCount());
		assertTrue(visibleText(oil).contains("美孚机油 4L"));

		box.setText("香");
		click(search.findViewById(R.id.btn_search));
		SearchResultActivity scent = opened(search, SearchResultActivity.class);
		ListView list = (ListView) scent.findViewById(R.id.lv_search_goods);
		assertEquals(2, list.getCount());
		clickItem(list, 1);
		GoodsInfoActivity info = opened(scent, GoodsInfoActivity.class);
		waitFor(() -> visibleText(info).contains("空气净化香包"));

		box.setText("轮胎");
		click(search.findViewById(R.id.btn_search));
		// A query with no matches reports this only through the toast.
		waitFor(() -> "没有相关的商品".equals(lastToast()));
	}

	@Test
	public void categoriesAndTheirGoods() throws Exception {
		BussinessMainActivity shop = openShop();
		tap(shop.findViewById(R.id.radio_three));
		GoodsFenLeiActivity kinds = (GoodsFenLeiActivity) shop.getCurrentActivity();
		ExpandableListView groups = (ExpandableListView) kinds.findViewById(R.id.elv_goods_fenlei);
		// The adapter is set only once the categories arrive, so it is awaited before the two
		// groups are counted.
		waitFor(() -> groups.getExpandableListAdapter() != null);
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());

		groups.expandGroup(0);
		// A child is clicked by its flat row index: getPackedPositionForChild(0, 0) packs group 0,
		// child 0, and getFlatListPosition turns that into a row, which exists only after the
		// group is expanded.
		clickItem(groups, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));
		GoodsListActivity oil = opened(kinds, GoodsListActivity.class);
		waitFor(() -> ((ListView) oil.findViewById(R.id.lv_goods)).getCount() == 2);
		assertTrue(visibleText(oil).contains("壳牌机油 4L"));

		groups.expandGroup(1);
		// Group 0 stays expanded above group 1, so child 1 of group 1 lies further down the flat
		// list; computing its position keeps the click right whatever group 0 holds.
		clickItem(groups, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)));
		GoodsListActivity seats = opened(kinds, GoodsListActivity.class);
		waitFor(() -> ((ListView) seats.findViewById(R.id.lv_goods)).getCount() == 2);
		clickItem((ListView) seats.findViewById(R.id.lv_goods), 0);
		GoodsInfoActivity info = opened(seats, GoodsInfoActivity.class);
		waitFor(() -> visibleText(info).contains("四季坐垫"));
	}

	@Test
	public void goodsDetailAndAddToCart() throws Exception {
		BussinessMainActivity shop = openShop();
		IndexActivity index = (IndexActivity) shop.getCurrentActivity();
		waitFor(() -> visibleText(index).contains("美孚机油 4L"));
		clickItem((AdapterView<?>) index.findViewById(R.id.lv_index_bestGoods), 0);
		GoodsInfoActivity info = opened(index, GoodsInfoActivity.class);
		// Waiting for 商品评价(2) makes sure the comments have loaded too, not only the goods fields.
		waitFor(() -> visibleText(info).contains("商品评价(2)"));
		String shown = visibleText(info);
		assertTrue(shown, shown.contains("壳牌机油 4L\n正品\n价格: 300 积分\n运费：0元"));
		// The two comments must be listed with 还不错 before 正品，发货快.
		assertTrue(shown, shown.indexOf("还不错") < shown.indexOf("正品，发货快"));

		click(info.findViewById(R.id.btn_add_to_cart));
		waitFor(() -> "加入购物车成功".equals(lastToast()));
		// A second add of the same goods does not add a row: the single cart row's goods_number
		// goes from 1 to 2.
		click(info.findViewById(R.id.btn_add_to_cart));
		waitFor(() -> server.store.table("shop_carts").size() == 1
				&& server.store.table("shop_carts").get(0).get("goods_number").getAsInt() == 2);

		// Clearing the stored user id makes the next add start LoginActivity instead of writing to
		// the cart, so the cart keeps its one row.
		ShareUtil.setUser_id(info, "");
		click(info.findViewById(R.id.btn_add_to_cart));
		assertStarted(info, LoginActivity.class);
		assertEquals(1, server.store.table("shop_carts").size());
	}

	@Test
	public void allCommentsAndImageText() throws Exception {
		// Eleven comments for goods 1 on top of its two seeded ones make 13: a first page of 10
		// and a second page of 3.
		for (int i = 0; i < 11; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("goods_id", 1);
			c.addProperty("user_name", "用户" + i);
			c.addProperty("content", "评价" + i);
			c.addProperty("comment_rank", "3");
			c.addProperty("add_time", "2015-07-01 10:00:00");
			server.store.insert("shop_comments", c);
		}
		BussinessMainActivity shop = openShop();
		IndexActivity index = (IndexActivity) shop.getCurrentActivity();
		waitFor(() -> visibleText(index).contains("美孚机油 4L"));
		clickItem((AdapterView<?>) index.findViewById(R.id.lv_index_bestGoods), 0);
		GoodsInfoActivity info = opened(index, GoodsInfoActivity.class);
		waitFor(() -> visibleText(info).contains("商品评价(13)"));

		click(info.findViewById(R.id.btn_more));
		GoodsCommentMoreActivity more = opened(info, GoodsCommentMoreActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) more.findViewById(R.id.lv_comment);
		waitFor(() -> list.getRefreshableView().getAdapter() != null
				&& list.getRefreshableView().getAdapter().getCount() == 10 + 2);
		// The last row must show before pullUp, or the drag only scrolls the list and no further
		// page is requested.
		scrollToEnd(list);
		pullUp(list);
		waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 13 + 2);
		scrollToEnd(list);
		pullUp(list);
		// A third pull finds nothing past the 13 comments and only shows 没有更多数据了.
		waitFor(() -> "没有更多数据了".equals(lastToast()));

		click(info.findViewById(R.id.btn_goto_img_text));
		GoodsImageActivity images = opened(info, GoodsImageActivity.class);
		assertEquals(1, ((ListView) images.findViewById(R.id.lv_goods_image)).getCount());
		// Adding to the cart from the image screen writes this test's only cart row.
		click(images.findViewById(R.id.btn_goods_image_add_to_cart));
		waitFor(() -> server.store.table("shop_carts").size() == 1);

		// Best goods row 1 is 美孚机油 4L, which has no image text, so its button only toasts, and the
		// toast is read straight after the click with no wait.
		clickItem((AdapterView<?>) index.findViewById(R.id.lv_index_bestGoods), 1);
		GoodsInfoActivity other = opened(index, GoodsInfoActivity.class);
		waitFor(() -> visibleText(other).contains("美孚机油 4L"));
		click(other.findViewById(R.id.btn_goto_img_text));
		assertEquals("很遗憾，还没有图文详情", lastToast());
	}
}
