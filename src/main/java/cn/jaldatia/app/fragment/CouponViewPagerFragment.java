/*
 * Builds four tabs of CouponFragment, each showing one coupon type whose code is passed in its
 * bundle.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ViewPageFragmentAdapter;
import cn.jaldatia.app.base.BaseViewPagerFragment;

public class CouponViewPagerFragment extends BaseViewPagerFragment {
	private String[] title = new String[0];

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter tabAdapter) {
		// Tabs are added in the order "4", "1", "3", "2" and paired with titles 0 to 3. The title
		// array therefore needs at least four entries, in an order that matches these codes.
		title = getResources().getStringArray(R.array.coupon_viewpager_arrays);
		tabAdapter.addTab(title[0], "4", CouponFragment.class,
				getBundle("4"));
		tabAdapter.addTab(title[1], "1", CouponFragment.class,
				getBundle("1"));
		tabAdapter.addTab(title[2], "3", CouponFragment.class,
				getBundle("3"));
		tabAdapter.addTab(title[3], "2", CouponFragment.class,
				getBundle("2"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleBundle();
	}
	
	private void handleBundle() {
		this.getArguments();
	}

	private Bundle getBundle(String catalog) {
		Bundle bundle = new Bundle();
		bundle.putString(CouponFragment.BUNDLE_COUPON_TYPE, catalog);
		return bundle;
	}

	@Override
	protected void setScreenPageLimit() {
		// With four tabs, a limit of four keeps every tab created while the user pages between
		// them.
		mViewPager.setOffscreenPageLimit(4);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	public void initView(View view) {
		super.initView(view);
	}
	
	@Override
    public void initData() {
        super.initData();
    }

}
