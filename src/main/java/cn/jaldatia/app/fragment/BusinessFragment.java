/*
 * Loads businesses one page at a time for a single tab, chosen by a type string from the
 * arguments, and opens a business's detail screen on tap. Service and activity ids carried in an
 * optional OrderBean argument are sent with every request, so the list matches the order being
 * built. The num value from each parsed response is sent back with the next request.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.BusinessAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.BusinessList;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;

import java.io.Serializable;

public class BusinessFragment extends BaseListFragment<Business> {
	protected static final String TAG = BusinessFragment.class.getSimpleName();
	public static final String BUNDLE_BUSINESS_TYPE = "BUNDLE_BUSINESS_TYPE";
	/**
	 * Stays "" when no type argument is given, which also leaves the cache key as the bare prefix.
	 */
	private String bussinessType = "";
	private static final String CACHE_KEY_PREFIX = "businesslist_";
	private String mServiceIds = "";
	private String mActivityIds = "";

	private int num = 1;
	private OrderBean mOrderBean;

	@Override
	protected BusinessAdapter getListAdapter() {
		return new BusinessAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey(BUNDLE_BUSINESS_TYPE)) {
				bussinessType = bundle.getString(BUNDLE_BUSINESS_TYPE);
			}

			if (bundle.containsKey("orderbean")) {
				mOrderBean = (OrderBean) bundle
						.getSerializable("orderbean");
				if (mOrderBean!=null) {
					mServiceIds = mOrderBean.getServicingIds();
					mActivityIds = mOrderBean.getActivityIds();
				}
			}
		}
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX + bussinessType;
	}

	@Override
	protected BusinessList parseList(String str) throws Exception {
		BusinessList bean = GsonUtils.toBean(BusinessList.class, str);
		// Saved so sendRequestData can send it with the next page request; it is 1 until the first
		// response is parsed.
		num = bean.getNum();
		return bean;
	}

	@Override
	protected BusinessList readList(Serializable seri) {
		return (BusinessList) seri;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi.getBusinessList(bussinessType, mCurrentPage, mServiceIds,
				mActivityIds, num, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

		Business business = mAdapter.getItem(position - 1);
		if (business != null) {
			if (mOrderBean == null) {
				// The OrderBean from the arguments is reused across taps, so only its shop id
				// changes from one tap to the next.
				mOrderBean = new OrderBean();
			}
			
			mOrderBean.setShopId(business.getId());
			UIHelper.showBusinessDetail(getActivity(), mOrderBean);
		}
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

}
