/*
 * Screen for changing the account password. Pressing the confirm button trims the three fields and
 * checks them in order, showing only the first failure. The request is sent only when all the
 * checks pass. updatePwd then runs it on a background task and handles the parsed result on the UI
 * thread. On success the stored login password is overwritten with an empty string, which
 * MyselfEditActivity reads back in its onResume.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 修改密码
 * 
 */
public class MyselfPasswdUpdateActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	
	private EditText edtPasswdOld;
	private EditText edtPasswdNew;
	private EditText edtPasswdConfirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself_passwd_update);

		mContext = this;
		
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("账户管理");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("确认");

		edtPasswdOld = (EditText) findViewById(R.id.et_myself_passwd_old);
		edtPasswdNew = (EditText) findViewById(R.id.et_myself_passwd_new);
		edtPasswdConfirm = (EditText) findViewById(R.id.et_myself_passwd_confirm);
	}

	/**
	 * Nothing needs to be loaded before the user types, so this does nothing.
	 */
	@Override
	public void initData() {
		
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		case R.id.btn_top_right:
			String oldPwd = edtPasswdOld.getText().toString().trim();
			String newPwd = edtPasswdNew.getText().toString().trim();
			String confirmPwd = edtPasswdConfirm.getText().toString().trim();
			
			// isBlank also rejects whitespace-only input. Trimming makes " 123 " match "123",
			// while new "123" with confirm "124" fails the last check.
			if (StringUtils.isBlank(oldPwd)) {
				showErrorInfo("旧密码不能为空");
			} else if (StringUtils.isBlank(newPwd)) {
				showErrorInfo("新密码不能为空");
			} else if (StringUtils.isBlank(confirmPwd)) {
				showErrorInfo("确认密码不能为空");
			} else if (!newPwd.equals(confirmPwd)) {
				showErrorInfo("确认密码与新密码不一致");
			} else {
				updatePwd(oldPwd, newPwd, confirmPwd);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * The confirm value is passed on to NetUtil.updatePasswd even though it already equals newPwd.
	 */
	private void updatePwd(final String oldPwd, final String newPwd, final String confirmPwd) {
		CommonUtils.startDialog(mContext, "正在提交....", null);
		
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String json = NetUtil.updatePasswd(mContext, 
						ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), 
						oldPwd, newPwd, confirmPwd);

				// The dialog is closed before the result is checked, so it also closes when the
				// response is null.
				CommonUtils.stopDialog();

				final BaseBean bean = JsonUtil.getBaseBean(json);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								showErrorInfo("更新成功");
								// Clears the saved password after a successful change instead of
								// storing the new one.
								ShareUtil.setLoginPassword(mContext, "");
								finish();
							} else {
								// On a non-zero errcode the screen stays open with the entered
								// values, so the user can correct them and retry.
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

	
}
