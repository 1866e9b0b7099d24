/*
 * Hosts a ServiceFragment, setting the action bar title from the "bundle_service_type" extra and
 * passing that type and the optional "info" object to the fragment as arguments. initData needs
 * the fragment created in initView. Page views are reported to MobclickAgent under the class name
 * plus the type, so each type is counted as its own page.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.fragment.ServiceFragment;
import cn.jaldatia.app.util.StringUtils;

import com.umeng.analytics.MobclickAgent;

public class ServiceActivity extends BaseActivity {
	private final static String TAG = ServiceActivity.class.getSimpleName();

	private ServiceFragment mFragment;

	private ServiceInfo mInfo;
	/**
	 * Starts as "" so the bundle and the analytics page names never hold null when the extra is
	 * absent.
	 */
	private String mType = "";

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_layout;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		AppContext.getInstance().isLogin();
		handleIntent();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("bundle_service_type"))
			mType = intent.getStringExtra("bundle_service_type");
		if (intent.hasExtra("info")) {
			mInfo = (ServiceInfo) intent.getSerializableExtra("info");
		}
	}

	@Override
	public void initView() {
		mFragment = new ServiceFragment();
		if (!StringUtils.isEmpty(mType)) {
			// A type that matches neither constant leaves the title unchanged.
			if (mType.equals(ServiceInfo.TYPE_MANTAIN)) {
				setActionBarTitle(R.string.title_mantain);
			} else if (mType.equals(ServiceInfo.TYPE_REPAIR)) {
				setActionBarTitle(R.string.title_repair);
			}
		}
		super.initView();
	}

	@Override
	public void initData() {
		final Bundle bundle = new Bundle();
		if (mInfo != null) {
			bundle.putSerializable("info", mInfo);
		}
		// The type is always put in the bundle, even when empty; "info" is added only when the
		// intent had it.
		bundle.putString("bundle_service_type", mType);
		mFragment.setArguments(bundle);
		// replace swaps out whatever fragment already sits in R.id.fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment, mFragment).commit();
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().toString()+mType);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString()+mType);
	}
}
