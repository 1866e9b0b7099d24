/*
 * Shows a paged list of orders. The base list fragment calls sendRequestData with the current
 * page, and the reply comes back through mHandler. parseList turns the reply into an OrderList
 * with Gson, and readList restores one from cache. Every instance uses the same cache prefix and
 * the same request, and tapping an order does nothing.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.OrderListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.OrderList;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

public class OrderListFragment extends BaseListFragment<Order> {

	protected static final String TAG = OrderListFragment.class.getSimpleName();

	/**
	 * bundle---订单状态
	 */
	public final static String BUNDLE_ORDER_TYPE = "BUNDLE_ORDER_TYPE";

	private final static String CACHE_KEY_PREFIX = "orderlist_";

	private OrderBean mOrderBean;

	@Override
	protected OrderListAdapter getListAdapter() {
		return new OrderListAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX ;
	}

	@Override
	protected OrderList parseList(String content) throws Exception {
		return GsonUtils.toBean(OrderList.class,
				content);
	}

	@Override
	protected OrderList readList(Serializable serializable) {
		return (OrderList) serializable;
	}

	@Override
	protected void sendRequestData() {
			// No filter is sent, only the page number.
			JaldatiaApi.getOrderList(mCurrentPage, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

}
