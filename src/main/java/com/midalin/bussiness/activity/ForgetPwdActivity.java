/*
 * Resets a password by phone number and verification code. The commit button checks, in order,
 * that the phone, the code and the password are filled in and that both passwords match, then
 * forgetPwd submits them in the background. The code button requests a code for the entered
 * number, disables itself and starts a 60-second countdown on a Timer. The button is enabled again
 * when the countdown ends or the code request fails. isClickAble, mTimer and mTime are shared by
 * the click handler, the request callback and the timer task, and onDestroy cancels the timer.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * Description:忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity {
	private Context mContext;
	private EditText etMobile, etCode, etPwd, etPwdSecond;
	private Button btnCommit;

	// 获取验证码按钮
	private Button btnCode;
	/**
	 * Captured on the main thread when commit is clicked and read later by the forgetPwd task, so
	 * they hold the last inputs that passed validation.
	 */
	private String userName, code, pwd, pwdSecond;

	/**
	 * Gates the code button. It is false from the moment a code is requested until the countdown
	 * ends or the request fails.
	 */
	private boolean isClickAble = true;
	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * Seconds left in the countdown; startTimer sets it back to 60 each time.
	 */
	private int mTime = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_pwd);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		etMobile = (EditText) findViewById(R.id.et_userName);
		etCode = (EditText) findViewById(R.id.et_mail);
		etPwd = (EditText) findViewById(R.id.et_pwd);
		etPwdSecond = (EditText) findViewById(R.id.et_pwd_second);
		btnCommit = (Button) findViewById(R.id.btn_commit);
		btnCode = (Button) findViewById(R.id.btn_forget_code);

		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_right = (Button) findViewById(R.id.btn_top_right);

		top_title.setText("忘记密码");
		top_right.setVisibility(View.GONE);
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

		btnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userName = etMobile.getText().toString();
				// Each check shows a toast and returns, so only the first failing field is
				// reported and no request is sent.
				if (StringUtils.isBlank(userName)) {
					Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				code = etCode.getText().toString();
				if (StringUtils.isBlank(code)) {
					Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				pwd = etPwd.getText().toString();
				if (StringUtils.isBlank(pwd)) {
					Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				pwdSecond = etPwdSecond.getText().toString();
				// Exact comparison. An empty second field with a non-empty password fails here
				// with the mismatch message.
				if (!pwd.equals(pwdSecond)) {
					Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}

				// 发送修改请求
				forgetPwd();
			}
		});

		btnCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag guards against repeat clicks in addition to setClickable, for as long
				// as the countdown runs.
				if (isClickAble) {
					if (StringUtils.isBlank(etMobile.getText().toString().trim())) {
						showErrorInfo("手机号不能为空");
						return;
					}

					// 获取验证码
					getCode();
					// The flag is set after the request is queued, but the failure callback runs
					// on the UI thread after this handler, so its reset is not overwritten.
					isClickAble = false;
					btnCode.setClickable(false);
					// The countdown starts at once, without waiting for the code request's answer.
					startTimer();
				}
			}
		});
	}

	/*
	 * 提交修改密码
	 */
	private void forgetPwd() {
		CommonUtils.startDialog(mContext, "正在提交...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				// Both password fields are sent, together with the captured phone number and code.
				final String jsonData = NetUtil.forgetPwd(mContext, userName, code, pwd, pwdSecond);
				CommonUtils.stopDialog();
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				if (bean != null) {
					// On success only a message is shown; the page stays open.
					if (bean.getErrcode() == 0) {
						// 修改成功
						showErrorInfo("密码修改成功，请用新密码重新登录");
					} else {
						showErrorInfo(bean.getErr_info());
					}
				} else {
					showNetErroe();
				}

			}
		});
	}

	// 获取验证码
	private void getCode() {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				// The number is read from the field again, trimmed, when the task runs, not taken
				// from a value checked at click time.
				final String jsonData = NetUtil.getForgetPasswdCode(mContext, etMobile.getText().toString().trim());
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							// Success does nothing here and the countdown keeps running; only a
							// failure restores the button and stops the timer.
							if (bean.getErrcode() != 0) {
								showErrorInfo(bean.getErr_info());
								isClickAble = true;
								btnCode.setClickable(true);
								btnCode.setText("获取验证码");
								if (mTimer != null) {
									mTimer.cancel();
								}
							}
						} else {
							// 网络错误
							showNetErroe();
							isClickAble = true;
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							if (mTimer != null) {
								mTimer.cancel();
							}
						}
					}
				});

			}
		});
	}

	/*
	 * 设置消息按钮可用定时器
	 */
	private void startTimer() {
		// With no delay and a 1000 ms period, the ticks show 60s, 59s and so on down to 1s. The
		// next tick, with mTime at 0, restores the button, giving 61 ticks over about 60 seconds.
		mTime = 60;
		mTimer = new Timer();
		mTask = new TimerTask() {
			@Override
			public void run() {
				if (mTime == 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isClickAble = true;
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							// Cancelling stops further ticks. Without it mTime would stay 0 and
							// this restore would repeat every second.
							mTimer.cancel();
						}
					});
				} else {
					// mTime is copied because the decrement below can run before the posted label
					// update does. The copy keeps the shown number matching this tick.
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
		// Stops the timer thread, so no further ticks are posted after the activity is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

}
