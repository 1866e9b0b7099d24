/*
 * Opens the feedback screen, or logs the user out, from two rows of the settings layout.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.view.View;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.util.UIHelper;

/**
 * 设置: feedback and log out.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setActionBarTitle("设置");
		findViewById(R.id.feedback_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
			}
		});
		findViewById(R.id.logout_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After AppContext logs out, showMainActivity uses CLEAR_TOP to bring back an
				// existing MainActivity and close the screens above it, and finish closes this
				// one.
				AppContext.getInstance().Logout();
				UIHelper.showMainActivity(SettingActivity.this);
				finish();
			}
		});
		super.initView();
	}
}
