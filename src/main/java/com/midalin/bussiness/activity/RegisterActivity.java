/*
 * Registration screen that checks the phone, code and password fields, then sends the sign-up
 * request in a background task. On success it saves mobile, user id and oauth through ShareUtil,
 * clears the stored login password, and opens the voucher or main screen. It also finishes
 * LoginActivity.loginActivity when that is set. A separate button asks for a verification code and
 * starts a 60-second countdown. isClickAble and setClickable keep that button disabled until the
 * countdown ends or the request fails, and onDestroy cancels the timer.
 */
package com.midalin.bussiness.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.RegisterBean;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

	private EditText et_userName, et_code, et_pwd, et_pwd_second;
	private Button btn_regist;
	private CheckBox ckbRegistProtocol;

	private Context mContext;
	/**
	 * Filled from the inputs when a button is clicked, and read later by the registration task, so
	 * they hold the values from the last successful check.
	 */
	private String pwdSecond, code, pwd, userName;
	private Button btnCode;

	/**
	 * Blocks repeat code requests; it is set to false when a request starts and back to true when
	 * the countdown ends or the request fails.
	 */
	private boolean isClickAble = true;
	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * Seconds left in the countdown: reset to 60 in startTimer and lowered by one on each timer
	 * tick.
	 */
	private int mTime = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_regist);

		mContext = RegisterActivity.this;

		initView();
		initData();
		addListener();

	}

	@Override
	public void initView() {
		et_userName = (EditText) findViewById(R.id.et_userName);
		et_code = (EditText) findViewById(R.id.et_mail);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_pwd_second = (EditText) findViewById(R.id.et_pwd_second);
		btn_regist = (Button) findViewById(R.id.btn_regist);

		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_title.setText("注册");
		top_right.setVisibility(View.GONE);
		
		btnCode = (Button) findViewById(R.id.btn_regist_code);
		ckbRegistProtocol = (CheckBox) findViewById(R.id.ckb_agree);
	}

	@Override
	public void initData() {

	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks are nested, so only the first failing field shows a toast, and
				// register runs only when all of them pass; here the phone text is not trimmed.
				userName = et_userName.getText().toString();
				if (StringUtils.isBlank(userName)) {
					Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					code = et_code.getText().toString();
					if (StringUtils.isBlank(code)) {
						Toast.makeText(mContext, "验证码不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						pwd = et_pwd.getText().toString();
						if (StringUtils.isBlank(pwd)) {
							Toast.makeText(mContext, "密码不能为空",
									Toast.LENGTH_SHORT).show();
						} else {
							pwdSecond = et_pwd_second.getText().toString();
							// The two passwords must match exactly, with no trimming.
							if (!pwd.equals(pwdSecond)) {
								Toast.makeText(mContext, "两次输入密码不一致",
										Toast.LENGTH_SHORT).show();
							} else {
								register();
							}
						}
					}
				}
			}
		});
		
		btnCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isClickAble){
					// userName gets the trimmed number here, but a later register click overwrites
					// it with the untrimmed text.
					String telNum = et_userName.getText().toString().trim();
					userName = telNum;
					
					if(StringUtils.isBlank(telNum)){
						showErrorInfo("手机号不能为空");
					}else{
						// getCode only queues the request; the button is disabled and the
						// countdown starts at once, without waiting for the reply.
						getCode();
						
						isClickAble = false;
						btnCode.setClickable(false);
						startTimer();
					}
				}
			}
		});
		
		//协议
		ckbRegistProtocol.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,RegisterProtocolActivity.class));
			}
		});
	}

	// 注册方法
	private void register() {
		// 显示加载
		CommonUtils.startDialog(mContext, "加载中...", null);

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			public void onTaskNumChanged(int arg0) {

			}

			public void execute() {
				// Sends the captured fields and passes null for every remaining parameter.
				String jsonData = NetUtil.register(mContext, userName, code,
						pwd, pwdSecond, null, null, null, null, null, null,
						null);
				final RegisterBean registerBean = JsonUtil.register(jsonData);

				runOnUiThread(new Runnable() {

					public void run() {
						if (registerBean != null) {
							if (registerBean.getErrcode() == 0) {
								ShareUtil.setMobile(mContext, userName);
								// Clears the stored login password and saves the new account's
								// user_id and oauth from the response.
								ShareUtil.setLoginPassword(mContext, "");
								ShareUtil.setUser_id(mContext,
										registerBean.getUser_id());
								ShareUtil.setOauth(mContext,
										registerBean.getOauth());
								// A non-empty bonus_id shows a dialog that leads to either the
								// voucher screen or the main screen; without one, the main screen
								// opens directly.
								if (registerBean.getBonus_id() != null
										&& !registerBean.getBonus_id().equals("")) {// 有红包
									AlertDialog alertDialog = new AlertDialog.Builder(
											mContext)
											.setTitle("提示")
											.setMessage(
													"恭喜您，注册成功，您已获得示例商店送您的30元代金券，可以到我的代金券查看。")
											.setPositiveButton(
													"立即查看",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {// 查看，跳转到我的代金券界面
															Intent voucherIntent = new Intent(
																	mContext,
																	MyVoucherActivity.class);
															voucherIntent.putExtra(
																	"is_from_register",
																	true);
															startActivity(voucherIntent);
															dialog.dismiss();
															// Closes the login screen too when its static
															// reference is set, then this screen.
															if (LoginActivity.loginActivity != null) {
																LoginActivity.loginActivity
																		.finish();
															}
															finish();
														}
													})
											.setNegativeButton(
													"进入首页",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {// 进入首页
															Intent mainIntent = new Intent(
																	mContext,
																	BussinessMainActivity.class);
															startActivity(mainIntent);
															if (LoginActivity.loginActivity != null) {
																LoginActivity.loginActivity
																		.finish();
															}
															dialog.dismiss();
															finish();
														}
													}).create();
									alertDialog.show();
								} else {
									showErrorInfo("注册成功");

									Intent mainIntent = new Intent(mContext,
											BussinessMainActivity.class);
									startActivity(mainIntent);
									if (LoginActivity.loginActivity != null) {
										LoginActivity.loginActivity.finish();
									}
									finish();
								}

							} else {
								Toast.makeText(mContext,
										registerBean.getErr_info(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(mContext, "网络访问错误",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Called after the result Runnable is posted, so the dialog may close before that
				// Runnable runs.
				CommonUtils.stopDialog();
			}
		});
	}
	
	/**
	 * 获取注册验证码
	 */
	private void getCode(){
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				// Reads the phone number from the field again instead of using userName.
				String jsonData = NetUtil.getRegistCode(mContext, et_userName.getText().toString().trim());
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							// An errcode of 0 changes nothing, so the countdown keeps running; a
							// nonzero errcode or an unparsable reply re-enables the button and
							// cancels the timer.
							if(bean.getErrcode() != 0){
								showErrorInfo(bean.getErr_info());
								isClickAble = true;
								btnCode.setClickable(true);
								btnCode.setText("获取验证码");
								if(mTimer != null){
									mTimer.cancel();
								}
							}
						}else{
							showNetErroe();
							isClickAble = true;
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							if(mTimer != null){
								mTimer.cancel();
							}
						}
					}
				});
			}
		});
	}
	
	/**
	 * 开启计时
	 */
	private void startTimer(){
		// Each call makes a new Timer and restarts the count at 60.
		mTime = 60;
		mTimer = new Timer();
		mTask = new TimerTask() {
			
			@Override
			public void run() {
				// With zero delay and a 1000 ms period, the ticks show 60s, 59s, and so on down to
				// 1s; the 61st tick, about 60 seconds later, finds 0, restores the button and
				// cancels the timer.
				if(mTime == 0){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							isClickAble = true;
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							mTimer.cancel();
						}
					});
				}else{
					// The value is copied because mTime is lowered right after the Runnable is
					// posted and before it runs.
					final int time = mTime;
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							btnCode.setText(time + "s");
						}
					});
					mTime--;
				}
			}
		};
		mTimer.schedule(mTask, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so it no longer posts updates to this screen's views after the
		// activity is gone.
		if(mTimer != null){
			mTimer.cancel();
		}
	}

}
