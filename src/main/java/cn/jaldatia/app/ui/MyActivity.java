/*
 * Shows the activity_my layout under the score-rule title with a back button; it loads no data and
 * handles no clicks.
 */
package cn.jaldatia.app.ui;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;

/**
 * 积分规则
 */
public class MyActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setActionBarTitle(R.string.score_rule_title);
		super.initView();
	}
}
