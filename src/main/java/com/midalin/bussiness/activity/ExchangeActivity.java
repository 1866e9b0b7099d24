/*
 * Takes a redemption code typed by the user and submits it for the logged-in user. A button press
 * trims the input and rejects blanks before exchange runs. Exchange opens a wait dialog and queues
 * a task that calls NetUtil.exchange and parses the reply. Back on the UI thread, it either opens
 * the success screen or shows an error.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.ExchangeGoodsBean;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {
	private Button btnNext;
	private EditText edtCode;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before exchange, which passes it to NetUtil.
		mContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_convert);
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("兑换");
		edtCode = (EditText) findViewById(R.id.et_convert_code);
		btnNext = (Button) findViewById(R.id.btn_convert_next);
	}

	@Override
	public void initData() {
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		btnNext.setOnClickListener(this);
	}

	/**
	 * award_code is final so the task and the UI runnable can capture it; it is also forwarded to
	 * the success screen.
	 */
	private void exchange(final String award_code) {
		CommonUtils.startDialog(mContext, "兑换中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				final String jsonData = NetUtil.exchange(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), award_code);
				// The wait dialog closes as soon as the network call returns, before the reply is
				// parsed.
				CommonUtils.stopDialog();
				final ExchangeGoodsBean bean = JsonUtil
						.exchangeGoods(jsonData);
				// Navigation and error toasts run inside runOnUiThread. A null bean shows the
				// generic network message; errcode 0 opens ExchangeSuccessActivity with the bean
				// and code; anything else shows the server's err_info.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								Intent intent = new Intent(mContext,
										ExchangeSuccessActivity.class);
								intent.putExtra("exchange_info", bean);
								intent.putExtra("award_code", award_code);
								startActivity(intent);
							} else {
								showErrorInfo(bean.getErr_info());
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
			finish();
			break;
		case R.id.btn_convert_next:
			// Surrounding spaces are trimmed, so a code of only spaces counts as empty and is
			// rejected here.
			String code = edtCode.getText().toString().trim();
			if (StringUtils.isBlank(code)) {
				showErrorInfo("兑换码不能为空");
			} else {
				exchange(code);
			}
			break;
		default:
			break;
		}
	}

}
