/*
 * Shows the user's vouchers, with two tab buttons to switch between unused and used ones.
 * getDataByType queues a task that calls NetUtil.getVoucherList with the saved user id, oauth
 * token and the is_use code. On the UI thread it then builds a new adapter for the returned list.
 * When the screen was opened with is_from_register set, leaving it by the top-left button or Back
 * first starts BussinessMainActivity with the same flag.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.MyVoucherAdapter;
import com.midalin.bussiness.bean.VoucherListBean;
import com.midalin.bussiness.entity.Voucher;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

/**
 * 我的代金券
 * 
 * 
 */
public class MyVoucherActivity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private ListView lvVoucher;
	private MyVoucherAdapter adapter;
	private ArrayList<Voucher> list;
	private Button btnUnused;
	private Button btnUsed;
	/**
	 * Read once from the intent in initData; false when the extra is absent.
	 */
	private boolean isFromRegister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself_voucher);
		mContext = this;
		initView();
		initData();
		addListener();

	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("我的代金券");

		btnUnused = (Button) findViewById(R.id.btn_my_voucher_unused);
		btnUsed = (Button) findViewById(R.id.btn_my_voucher_used);
		lvVoucher = (ListView) findViewById(R.id.lv_voucher);
	}

	@Override
	public void initData() {
		isFromRegister = getIntent().getBooleanExtra("is_from_register", false);
		// The first load uses "0", so the screen opens on unused vouchers.
		getDataByType("0");
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		btnUnused.setOnClickListener(this);
		btnUsed.setOnClickListener(this);
	}

	/**
	 * 获取代金券列表
	 * 
	 * @param is_use
	 *            0:没使用，1：已使用
	 */
	private void getDataByType(final String is_use) {
		CommonUtils.startDialog(mContext, "请稍后...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				// Logs the user id and is_use at error level under the tag voucher, then logs the
				// raw reply after the request.
				Log.e("voucher", "user_id="
						+ ShareUtil.getUser_id(mContext) + "             is_use="+is_use);
				String jsonData = NetUtil.getVoucherList(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), is_use);
				Log.e("jsonData", "我的代金券：" + jsonData);
				CommonUtils.stopDialog();
				final VoucherListBean bean = JsonUtil.getVoucherList(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								// A new adapter is built for every reply, so switching tabs
								// replaces the whole list content.
								list = bean.getList();
								adapter = new MyVoucherAdapter(mContext,
										bean.getList());
								lvVoucher.setAdapter(adapter);
							} else {
								// Any non-zero errcode shows this fixed message instead of the
								// server's err_info.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			// Coming from registration, the main screen is started before this one finishes, and
			// is_from_register is passed on.
			if (isFromRegister) {
				Intent intent = new Intent(mContext, BussinessMainActivity.class);
				intent.putExtra("is_from_register", true);
				startActivity(intent);
			}
			finish();
			break;

		case R.id.btn_my_voucher_unused:
			// Each tab click swaps the selected and unselected drawables and text colours of the
			// two buttons, then reloads. Pressing the tab that is already selected reloads the
			// same type.
			btnUnused.setBackgroundResource(R.drawable.voucher_list_top_selected);
			btnUnused.setTextColor(Color.WHITE);
			btnUsed.setBackgroundResource(R.drawable.voucher_list_top_unselected);
			btnUsed.setTextColor(getResources().getColor(R.color.app_main));
			getDataByType("0");
			break;

		case R.id.btn_my_voucher_used:
			btnUnused
					.setBackgroundResource(R.drawable.voucher_list_top_unselected);
			btnUnused.setTextColor(getResources().getColor(R.color.app_main));
			btnUsed.setBackgroundResource(R.drawable.voucher_list_top_selected);
			btnUsed.setTextColor(Color.WHITE);
			getDataByType("1");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is handled here. super.onKeyDown still runs afterwards, both
		// for Back and for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isFromRegister) {
				Intent intent = new Intent(mContext, BussinessMainActivity.class);
				intent.putExtra("is_from_register", true);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
