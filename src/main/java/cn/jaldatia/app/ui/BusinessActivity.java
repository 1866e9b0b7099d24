/*
 * Hosts BusinessViewPagerFragment in fl_content and passes it the booking draft from the
 * "orderbean" extra, under that same key.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.fragment.BusinessViewPagerFragment;

/**
 * 选择商家: the shop tabs for the booking draft in the "orderbean" extra.
 */
public class BusinessActivity extends BaseActivity {

	private OrderBean mOrderBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		Intent intent = getIntent();
		if (intent.hasExtra("orderbean")) {
			// Without the extra, mOrderBean stays null and the fragment receives a null
			// "orderbean" argument.
			mOrderBean = (OrderBean) intent.getSerializableExtra("orderbean");
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("选择商家");
		BusinessViewPagerFragment fragment = new BusinessViewPagerFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderbean", mOrderBean);
		fragment.setArguments(bundle);
		// replace drops whatever fragment fl_content held before.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content, fragment).commit();
		super.initView();
	}
}
