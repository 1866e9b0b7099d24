/*
 * Shows the delivery modes fetched from the server and returns the one the user checked to the
 * caller as an activity result. onCreate binds the views, attaches the listeners and then starts
 * loading. The load runs as a queued task and posts its result to the UI thread, where it fills
 * list and adapter. Tapping a row keeps at most one mode checked. The confirm button looks for
 * that checked mode and returns it under "orderMode" with RESULT_OK.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.OrderModeAdapter;
import com.midalin.bussiness.bean.OrderModeBean;
import com.midalin.bussiness.entity.OrderMode;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 选择配送方式
 */

public class OrderModeAcitvity extends BaseActivity {

	private ListView lvOrderMode;
	/**
	 * Set only on the UI thread when the response has errcode 0, so it stays null if loading fails
	 * or is still running; the confirm handler checks for that.
	 */
	private List<OrderMode> list;
	private OrderModeAdapter adapter;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_mode);
		mContext = OrderModeAcitvity.this;

		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("确定");
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("配送方式选择");
		lvOrderMode = (ListView) findViewById(R.id.lv_order_mode);

	}

	@Override
	public void initData() {
		// The dialog is stopped inside the task as soon as the network call returns, before the
		// response is parsed.
		CommonUtils.startDialog(mContext, "加载中...", null);

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {

			}

			@Override
			public void execute() {

				// The blocking request runs in the task, and every view change is posted back
				// through runOnUiThread.
				String jsonData = NetUtil.getOrderMode(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext));
				CommonUtils.stopDialog();
				final OrderModeBean bean = JsonUtil.getOrderMode(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A null bean means the response could not be parsed and goes to
						// onException; a nonzero errcode shows the server's err_info instead.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								adapter = new OrderModeAdapter(list, mContext);
								lvOrderMode.setAdapter(adapter);
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							onException(new Exception());
						}
					}
				});
			}
		});
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		top_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 数据未加载成功时按空列表处理
				if (list == null) {
					finish();
					return;
				}
				// After the loop, i is the index of the first checked mode, or list.size() when
				// none is checked.
				int i = 0;
				for (; i < list.size(); i++) {
					if (list.get(i).isChecked()) {
						break;
					}
				}

				// With three modes and none checked, i ends at 3, so the error shows; an empty
				// list just finishes with no result; otherwise list.get(i) is returned.
				if (i == list.size() && list.size() != 0) {
					showErrorInfo("至少选择一种配送方式");
				} else if(list.size()==0){
					finish();
				}else {
					Intent intent = new Intent(mContext, OrderCreateActivity.class);
					// The cast throws ClassCastException unless OrderMode implements Serializable.
					intent.putExtra("orderMode", (Serializable) list.get(i));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		lvOrderMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a checked row clears every check; tapping an unchecked row clears all
				// and then checks only that row, so at most one is ever checked.
				boolean isSelected = list.get(position).isChecked();

				if (isSelected) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
				} else {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
					list.get(position).setChecked(true);
				}
				// Hands the changed list back to the adapter so the rows redraw with the new check
				// marks.
				adapter.setDataResourse(list);

			}

		});
	}

}
