/*
 * Builds three tabs of BusinessFragment, one per ordering type: "near", "ordernum" and
 * "shopscore". Each tab gets its type plus the OrderBean this fragment received, so every tab
 * lists businesses for the same order.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ViewPageFragmentAdapter;
import cn.jaldatia.app.base.BaseViewPagerFragment;
import cn.jaldatia.app.bean.OrderBean;

public class BusinessViewPagerFragment extends BaseViewPagerFragment {
	private String[] title = new String[0];
	private OrderBean mOrderBean;

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter tabAdapter) {
		// The title array needs at least three entries, read in the same order as the tab types.
		title = getResources().getStringArray(R.array.business_viewpager_arrays);
		tabAdapter.addTab(title[0], "near", BusinessFragment.class,
				getBundle("near"));
		tabAdapter.addTab(title[1], "ordernum", BusinessFragment.class,
				getBundle("ordernum"));
		tabAdapter.addTab(title[2], "shopscore", BusinessFragment.class,
				getBundle("shopscore"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleBundle();
	}
	
	private void handleBundle() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			if (bundle.containsKey("orderbean")) {
				mOrderBean = (OrderBean) bundle.getSerializable("orderbean");
			}
		}
	}

	private Bundle getBundle(String catalog) {
		Bundle bundle = new Bundle();
		bundle.putString(BusinessFragment.BUNDLE_BUSINESS_TYPE, catalog);
		// Holds whatever mOrderBean is at call time, which is null if no orderbean argument was
		// given or handleBundle has not yet run.
		bundle.putSerializable("orderbean", mOrderBean);
		return bundle;
	}

	@Override
	protected void setScreenPageLimit() {
		// With three tabs, a limit of three keeps every tab created while the user switches
		// between them.
		mViewPager.setOffscreenPageLimit(3);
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
