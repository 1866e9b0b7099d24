/*
 * Builds a two-tab message pager. Both tabs are MessageFragment, typed "1" and "2", with titles
 * from message_viewpager_arrays. An alarm list passed in under "alarm" is stored in onCreate and
 * forwarded only to tab "1".
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ViewPageFragmentAdapter;
import cn.jaldatia.app.base.BaseViewPagerFragment;
import cn.jaldatia.app.bean.MessageList;

public class MessageViewPagerFragment extends BaseViewPagerFragment {

	/**
	 * 标签页标题
	 */
	private String[] title = {};

	/**
	 * 报警信息
	 */
	private MessageList mAlarmList;

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		title = this.getResources().getStringArray(
				R.array.message_viewpager_arrays);
		// The title array needs at least two entries. getBundle reads mAlarmList when the tabs are
		// set up, so alarms stored later do not reach tab "1".
		adapter.addTab(title[0], "1", MessageFragment.class,
				getBundle("1"));
		adapter.addTab(title[1], "2", MessageFragment.class,
				getBundle("2"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleBundle();
	}

	private void handleBundle() {
		Bundle bundle = getArguments();
		if (bundle == null)
			return;

		if (bundle.containsKey("alarm")) {
			mAlarmList = (MessageList) bundle
					.getSerializable("alarm");
		}

	}

	/**
	 * 生成子页面的参数，类型为"1"时附带报警信息
	 * 
	 * @param catalog
	 *            消息类型
	 * @return 子页面参数
	 */
	private Bundle getBundle(String catalog) {
		Bundle args = new Bundle();
		// Only tab "1" gets the alarms, and only when some were passed in.
		if (mAlarmList != null && "1".equals(catalog)) {
			args.putSerializable("alarm", mAlarmList);
		}
		args.putString(MessageFragment.BUNDLE_MESSAGE_TYPE, catalog);
		return args;
	}

	@Override
	protected void setScreenPageLimit() {
		// A limit of 3 is more than the two tabs, so neither tab is dropped when the other is
		// shown.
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
