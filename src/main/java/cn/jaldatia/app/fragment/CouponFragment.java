/*
 * Pages through coupons of one type, taken from the BUNDLE_COUPON_TYPE argument. That type feeds
 * the adapter, the cache key and every request. Tapping a coupon looks up its item but starts
 * nothing further.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.CouponAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Coupon;
import cn.jaldatia.app.bean.CouponList;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

public class CouponFragment extends BaseListFragment<Coupon> {
	protected static final String TAG = CouponFragment.class.getSimpleName();
	public static final String BUNDLE_COUPON_TYPE = "BUNDLE_COUPON_TYPE";
	private String couponType = "";
	private Context context;
	private static final String CACHE_KEY_PREFIX = "couponlist_";
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the adapter, which getListAdapter builds with this context.
		context = activity;
	}

	@Override
	protected CouponAdapter getListAdapter() {
		// The adapter gets couponType as it stands when this is called; it is "" until onCreate
		// reads the argument.
		return new CouponAdapter(couponType, context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey(BUNDLE_COUPON_TYPE)) {
				couponType = bundle.getString(BUNDLE_COUPON_TYPE);
			}
		}
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX + couponType;
	}

	@Override
	protected CouponList parseList(String str) throws Exception {
		return GsonUtils.toBean(CouponList.class, str);
	}

	@Override
	protected CouponList readList(Serializable seri) {
		return (CouponList) seri;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi.getCouponList(mCurrentPage, couponType, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

		// position - 1 maps the list row to its adapter item, one row behind.
		Coupon coupon = mAdapter.getItem(position - 1);
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

}
