/*
 * Lists the user's vouchers and returns the tapped one to the screen that opened it. onCreate
 * loads at once: initData fetches on a background task, then on the UI thread creates
 * VoucherChooseAdapter on the first load and passes later data to setDate. A tap puts the chosen
 * Voucher in the result and finishes, so a caller must start this screen for a result to receive
 * it.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.VoucherChooseAdapter;
import com.midalin.bussiness.bean.VoucherListBean;
import com.midalin.bussiness.entity.Voucher;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 代金券选择界面
 * 
 * 
 */
public class VoucherChooseActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView lvVoucher;
	private Context mContext;
	private VoucherChooseAdapter adapter;
	private ArrayList<Voucher> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_choose);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);

		top_title.setText("代金券");

		lvVoucher = (ListView) findViewById(R.id.lv_voucher_choose);
	}

	@Override
	public void initData() {
		CommonUtils.startDialog(mContext, "请稍后...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				// The "0" argument goes to getVoucherList as it is, along with the stored user id
				// and oauth token.
				String jsonData = NetUtil.getVoucherList(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), "0");
				Log.e("jsonData", "代金券选择：" + jsonData);
				// The dialog closes as soon as the reply arrives, before parsing and before the
				// list updates.
				CommonUtils.stopDialog();
				final VoucherListBean bean = JsonUtil.getVoucherList(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A parse failure shows the network error, while any non-zero errcode
						// shows one fixed retry message instead of the server text.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								if (adapter == null) {
									adapter = new VoucherChooseAdapter(
											mContext, list);
									lvVoucher.setAdapter(adapter);
								} else {
									adapter.setDate(list);
								}
							} else {
								showErrorInfo("获取数据失败，请稍后重试");
							}
						} else {
							showNetErroe();
						}
					}
				});
			}
		});
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		lvVoucher.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, OrderCreateActivity.class);
				// position indexes list, the same list bound to the adapter, so the tapped row
				// maps to its Voucher. The intent is only delivered as result data; it does not
				// start OrderCreateActivity.
				intent.putExtra("voucher", (Serializable) list.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		}
	}
}
