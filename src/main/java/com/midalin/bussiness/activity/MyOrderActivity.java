/*
 * Lists the user's orders in an expandable list, in one of two modes chosen by the boolean extra
 * isMyOrder: all orders (the default) or only orders awaiting confirmation or payment. The queued
 * task calls the matching NetUtil method with the saved user id and oauth token and parses an
 * OrderBean. On the UI thread it switches between the empty layout and the list, fills or
 * refreshes the adapter and expands all groups. The list reloads whenever the activity restarts.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.MyOrderAdapter;
import com.midalin.bussiness.bean.OrderBean;
import com.midalin.bussiness.entity.OrderInfo;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.List;

/**
 * 我的订单
 * 
 * 
 */
public class MyOrderActivity extends BaseActivity implements OnClickListener {
	private List<OrderInfo> list;
	private ExpandableListView lvGoods;
	private Context mContext;
	private MyOrderAdapter adapter;
	private TextView tvTotal;
	private LinearLayout layoutEmpty;
	/**
	 * Defaults to true; initData overwrites it from the intent before queuing the task that reads
	 * it.
	 */
	private boolean isMyorderList = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		mContext = this;
		initView();
		initData();
		addListener();

	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("我的订单");

		tvTotal = (TextView) findViewById(R.id.tv_my_order_total);
		lvGoods = (ExpandableListView) findViewById(R.id.lv_my_order_goods);
		layoutEmpty = (LinearLayout) findViewById(R.id.layout_my_order_empty);
	}

	@Override
	public void initData() {
		// MyselfActivity passes false for its pending-orders entry and no extra for all orders, so
		// the default true applies there.
		isMyorderList = getIntent().getBooleanExtra("isMyOrder", true);
		getMyOrderFromNetByStatus("1", "3", "2");
		// The title changes after the task is queued. The request picks its endpoint from
		// isMyorderList when execute runs.
		if (!isMyorderList) {
			top_title.setText("待确认/待支付订单");
		}
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取我的订单：全部订单或待确认/待支付订单（由isMyorderList决定），状态参数未使用
	 */
	public void getMyOrderFromNetByStatus(final String orderStatus,
			final String shippingStatus, final String payStatus) {
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String jsonData;
				if (isMyorderList) {
					jsonData = NetUtil.getMyOrderList(mContext,
							ShareUtil.getUser_id(mContext),
							ShareUtil.getOauth(mContext));
				} else {
					jsonData = NetUtil.getMyOrderListUnSure(mContext,
							ShareUtil.getUser_id(mContext),
							ShareUtil.getOauth(mContext));
				}
				CommonUtils.stopDialog();
				final OrderBean bean = JsonUtil.getOrder(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								// A null or empty list shows the empty layout and hides the list.
								// The adapter below is still set with that list.
								if (list == null || list.size() == 0) {
									layoutEmpty.setVisibility(View.VISIBLE);
									lvGoods.setVisibility(View.GONE);
								} else {
									layoutEmpty.setVisibility(View.GONE);
									lvGoods.setVisibility(View.VISIBLE);
								}
								// The adapter is built once and then only given new data, so a
								// reload from onRestart reuses it.
								if (adapter == null) {
									adapter = new MyOrderAdapter(
											bean.getList(), mContext,
											MyOrderActivity.this);
								} else {
									adapter.setDateSourse(bean.getList());
								}
								lvGoods.setAdapter(adapter);
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									lvGoods.expandGroup(i);
								}
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							// A null bean is passed to onException with a plain Exception instead
							// of showing a message here.
							onException(new Exception());
						}
					}
				});
			}
		});
	}

	@Override
	protected void onRestart() {
		// Reloads the orders whenever the activity comes back from the stopped state, so changes
		// made on other screens show up. initData runs before super.onRestart.
		initData();
		super.onRestart();
	}
}
