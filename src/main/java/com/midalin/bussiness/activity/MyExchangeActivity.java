/*
 * Shows the signed-in user's exchange records in an expandable list. initData queues a task that
 * calls NetUtil.getExchangeList with the user id and oauth token saved at login and parses the
 * JSON into an ExchangeListBean. Then, on the UI thread, it fills or refreshes the adapter and
 * expands every group. The top-right button opens ExchangeActivity, and tapping a child opens
 * ExchangeInfoActivity for that group's order id.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.MyExchangeAdapter;
import com.midalin.bussiness.bean.ExchangeListBean;
import com.midalin.bussiness.entity.ExchangeList;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.List;

/**
 * 我的兑换
 * 
 * 
 */
public class MyExchangeActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Holds the last loaded records so the child click handler can map a group position to its
	 * order. It stays null until the first successful load.
	 */
	private List<ExchangeList> list;
	private ExpandableListView lvGoods;
	private Context mContext;
	private MyExchangeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exchange);
		mContext = this;
		initView();
		initData();
		addListener();

	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("我的兑换");

		lvGoods = (ExpandableListView) findViewById(R.id.lv_my_exchange_goods);
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("兑换");
	}

	@Override
	public void initData() {
		getMyExchangeFromNet();
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);
		lvGoods.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Only groupPosition is used, so every child in a group opens the same order id.
				// Returning false leaves the click unconsumed.
				ExchangeList info = list.get(groupPosition);
				Intent intent = new Intent(mContext, ExchangeInfoActivity.class);
				intent.putExtra("order_id", info.getOrder_id());
				startActivity(intent);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_top_right:
			startActivity(new Intent(mContext, ExchangeActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * 获取我的所有兑换
	 */
	public void getMyExchangeFromNet() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String jsonData = NetUtil.getExchangeList(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext));
				// The dialog is stopped as soon as the network call returns, before the reply is
				// parsed.
				CommonUtils.stopDialog();
				final ExchangeListBean bean = JsonUtil
						.getExchangeList(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								// The adapter is created on the first load and only given new data
								// afterwards, but it is set on the list again each time.
								if (adapter == null) {
									adapter = new MyExchangeAdapter(
											bean.getList(), mContext);
								} else {
									adapter.setDateSourse(bean.getList());
								}
								lvGoods.setAdapter(adapter);
								// Expands every group after setAdapter; with 3 groups this calls
								// expandGroup(0), expandGroup(1) and expandGroup(2).
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									lvGoods.expandGroup(i);
								}
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							// A null bean is reported through showNetErroe as a network failure
							// instead of through err_info.
							showNetErroe();
						}
					}
				});

			}
		});

	}

}
