/*
 * Login screen for the shop. It prefills the phone number and password saved in ShareUtil and
 * checks that neither field is blank. It then sends both through NetUtil.login in a task queued on
 * the data task manager and parses the JSON reply into a LoginBean. On errcode 0 it saves the
 * session values (mobile, user id, oauth token, rank points, login name) to ShareUtil and replaces
 * itself with BussinessMainActivity; otherwise a toast shows the server message or a network
 * error. It also seeds a default pay type in the local database.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.LoginBean;
import com.midalin.bussiness.db.IMDBAdapter;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance; nothing in this class clears it.
	 */
	public static LoginActivity loginActivity;
	private Context mContext;
	/**
	 * pwd and userName are first loaded in initData, then overwritten from the edit texts in
	 * onClick before Login() reads them inside its task.
	 */
	private String pwd;
	private String userName;

	private Button btn_login;

	private Button btn_regist;

	private EditText et_user_name;

	private EditText et_pwd;

	private Button btnForgetPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		this.mContext = this;
		loginActivity = this;
		
		// initView must run before initData and addListener, since both use the views it looks up.
		initView();
		initData();
		addListener();
		
		//初始化数据库
		initPayType(mContext);
	}

	/** Also called by BussinessMainActivity, the way into the shop from the car app. */
	public static void initPayType(final Context mContext) {
		// Each call queues one task, and the query and insert both happen inside it, so a table
		// that already holds any pay type is left unchanged.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				// 没有支付方式时插入默认的货到付款
				if(IMDBAdapter.createDBAdapter(mContext).queryPayTypeAll().size()<=0 ){
					IMDBAdapter.createDBAdapter(mContext).addPayType("code", "货到付款");
				}
			}
		});
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_title = (TextView) findViewById(R.id.tv_top_title);

		top_left.setVisibility(View.GONE);
		top_title.setText("登录");
		top_right.setVisibility(View.GONE);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_regist = (Button) findViewById(R.id.btn_login_regist);

		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		
		btnForgetPwd = (Button) findViewById(R.id.btn_login_forget);
	}

	@Override
	public void initData() {
		userName = ShareUtil.getMobile(mContext);
		pwd = ShareUtil.getLoginPassword(mContext);
		// Fields are prefilled only when a phone number is saved. A successful login stores an
		// empty password, so after that the password field comes up empty.
		if (!StringUtils.isBlank(userName)) {
			et_user_name.setText(userName);
			et_pwd.setText(pwd);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			userName = et_user_name.getText().toString();
			// isBlank also rejects whitespace-only input, so "  " shows the empty-phone toast and
			// sends no request.
			if (StringUtils.isBlank(userName)) {
				Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else {
				pwd = et_pwd.getText().toString();
				if (StringUtils.isBlank(pwd)) {
					Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					Login();
				}
			}
			break;

		case R.id.btn_login_regist:
			Intent registIntent = new Intent(mContext, RegisterActivity.class);
			startActivity(registIntent);
			break;

		case R.id.btn_login_forget:
			Intent forgetIntent = new Intent(mContext, ForgetPwdActivity.class);
			startActivity(forgetIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void addListener() {
		btn_login.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
		btnForgetPwd.setOnClickListener(this);
	}

	/**
	 * Shows the loading dialog, then queues the request. The return value is false in every case,
	 * so the outcome is handled only in the posted Runnable.
	 */
	private boolean Login() {
		final boolean isSuccess = false;
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				// userName and pwd were set in onClick just before this task was queued, so they
				// hold the values that passed the blank checks.
				final String jsonData = NetUtil.login(mContext, userName, pwd);
				final LoginBean bean = JsonUtil.login(jsonData);
				// Toasts, ShareUtil writes and the activity switch are posted with runOnUiThread
				// instead of being done directly in execute.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							// errcode 0 means success; any other code shows the server's err_info
							// text.
							if (bean.getErrcode() == 0) {
								ShareUtil.setMobile(mContext,
										bean.getMobile_phone());
								// 密码不存在本机，清掉以前存下的
								ShareUtil.setLoginPassword(mContext, "");
								
								ShareUtil.setUser_id(mContext,
										bean.getUser_id());
								ShareUtil.setOauth(mContext, bean.getOauth());
								ShareUtil.setRank(mContext, bean.getRank_points());
								ShareUtil.setLoginName(mContext,
										bean.getUser_name());
								
								Intent mainIntent = new Intent(mContext,
										BussinessMainActivity.class);
								startActivity(mainIntent);
								// Finishing removes the login screen from the back stack, so Back
								// from the main screen does not return here.
								finish();
							} else {
								Toast.makeText(mContext, bean.getErr_info(), Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(mContext, "网络访问错误", Toast.LENGTH_SHORT).show();
						}
					}
				});
				CommonUtils.stopDialog();
			}
		});
		return isSuccess;
	}
}
