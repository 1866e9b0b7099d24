/*
 * Hosts OrderListFragment in the fl_content container under the action-bar title. It reports page
 * start and end to Umeng analytics as the activity resumes and pauses.
 */
package cn.jaldatia.app.ui;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.fragment.OrderListFragment;

import com.umeng.analytics.MobclickAgent;

public class OrderListActivity extends BaseActivity {

	private OrderListFragment mFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderlist;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setActionBarTitle("订单列表");
		mFragment = new OrderListFragment();
		// Uses replace rather than add, so a repeated initView swaps the fragment instead of
		// stacking a second list.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_content, mFragment,
						OrderListFragment.class.getSimpleName()).commit();
		super.initView();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The class name string serves as the page name, and onPageEnd in onPause must pass the
		// same string to close the page.
		MobclickAgent.onPageStart(this.getClass().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().toString());
	}



}
