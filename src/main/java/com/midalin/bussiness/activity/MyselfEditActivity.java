/*
 * Screen for viewing and editing the logged-in user's profile. onCreate must run initView,
 * initData and addListener in that order, because the load result and the listeners write into
 * views and the gender dialog that initView creates. initData fetches the profile on a background
 * task, parses it with JsonUtil, and posts the field updates back to the UI thread. mAddress and
 * mGender hold the values that editUserInfo sends on save; they are set by the load, the address
 * dialog and the gender dialog. The password field shows the stored login password and is
 * refreshed in onResume.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.UserInfoBean;
import com.midalin.bussiness.ui.AddressChooseDialog;
import com.midalin.bussiness.ui.GenderChooseDialog;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

/**
 * 我的
 * 
 */
public class MyselfEditActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	
	private EditText edtUName;
	private EditText edtPasswd;
	private TextView tvAddrs;
	private TextView tvGender;
	private TextView tvMobile;
	
	/**
	 * Address text sent on save, without the "地址：" prefix that the label shows.
	 */
	private String mAddress;
	/**
	 * Gender code: 1 is male and 2 is female; any other value shows as "未设置" but is still sent as
	 * is on save.
	 */
	private int mGender;
	
	/**
	 * Built once in initView and reused on every gender click, so its listener keeps updating this
	 * activity's fields.
	 */
	private GenderChooseDialog mGenderChooseDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself_edit);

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
		top_right.setText("保存");

		edtUName = (EditText) findViewById(R.id.et_myself_edit_name);
		edtPasswd = (EditText) findViewById(R.id.et_myself_edit_passwd);
		tvAddrs = (TextView) findViewById(R.id.tv_myself_edit_addr);
		tvGender = (TextView) findViewById(R.id.tv_myself_edit_gender);
		tvMobile = (TextView) findViewById(R.id.tv_myself_edit_mobile);

		// The callback accepts only 1 and 2; any other code leaves both mGender and the label
		// unchanged.
		mGenderChooseDialog = new GenderChooseDialog(mContext, new GenderChooseDialog.OnGenderChooseListener() {
			
			@Override
			public void back(int gender) {
				switch (gender) {
				case 1:
					mGender = gender;
					tvGender.setText("性别：男");
					break;

				case 2:
					mGender = gender;
					tvGender.setText("性别：女");
					break;
				}
				
			}
		});
	}

	@Override
	public void initData() {
		// The loading dialog opens here and is closed inside the task after the network call,
		// whatever its result.
		CommonUtils.startDialog(mContext, "加载中....", null);
		
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String json = NetUtil.getUserInfo(mContext, ShareUtil.getUser_id(mContext));

				CommonUtils.stopDialog();

				final UserInfoBean bean = JsonUtil.getUserInfo(json);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// A null bean means the response could not be parsed, and it is shown as a
						// network error; a non-zero errcode shows the server's err_info instead.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								edtUName.setText(bean.getUser_name());
								// Concatenating with an empty string turns the value into text
								// before it is set.
								tvMobile.setText("" + bean.getMobile_phone());
								mGender = bean.getSex();
								// Falls back to "未设置" for any code other than 1 or 2, for example
								// 0 from a profile that never set it.
								String sex="未设置";
								if(mGender==1){
									sex = "男";
								}else if(mGender==2){
									sex = "女";
								}
								tvGender.setText("性别："+sex);
								mAddress = bean.getUser_address();
								tvAddrs.setText("地址："+mAddress);
								// The password comes from local storage and not from the profile
								// response.
								edtPasswd.setText(ShareUtil.getLoginPassword(mContext));
							}else {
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
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);

		findViewById(R.id.btn_myself_addr).setOnClickListener(this);
		findViewById(R.id.btn_myself_gender).setOnClickListener(this);
		findViewById(R.id.btn_myself_passwd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		case R.id.btn_top_right:
			editUserInfo();
			break;
		
		case R.id.btn_myself_addr:
			new AddressChooseDialog(mContext, new AddressChooseDialog.OnDialogResult() {
				
				@Override
				public void onResult(String province, String city, String area, String zipCode) {
					// The city is added only when the province is non-null and differs from it, so
					// for province "北京", city "北京" and area "朝阳区" the result is "北京朝阳区"; the zip
					// code is ignored.
					String address =province;
					if (province!=null&&!province.equals(city)) {
						address+=city;
					}
					address+=area;
					mAddress =address;
					tvAddrs.setText("地址："+mAddress);
				}
			}).show();
			break;
			
		case R.id.btn_myself_passwd:
			startActivity(new Intent(mContext, MyselfPasswdUpdateActivity.class));
			break;
			
		case R.id.btn_myself_gender:
			// On every click the dialog's window is moved to the bottom of the screen and drawn at
			// 0.6 alpha before it is shown.
			Window window = mGenderChooseDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 0.6f;
			window.setAttributes(lp);
			mGenderChooseDialog.show();
			break;
			
		default:
			break;
		}
	}

	/**
	 * Sends the user id, the oauth token, the trimmed name, mAddress and mGender as a string. Only
	 * errcode 0 stores the new login name and closes the screen; -3 reports a login from elsewhere
	 * and stays open.
	 */
	private void editUserInfo() {
		CommonUtils.startDialog(mContext, "正在提交....", null);
		
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				String json = NetUtil.editUserInfo(mContext, 
						ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), 
						edtUName.getText().toString().trim(), 
						mAddress, mGender+"");

				CommonUtils.stopDialog();

				final BaseBean bean = JsonUtil.getBaseBean(json);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								showErrorInfo("更新成功");
								ShareUtil.setLoginName(mContext, edtUName.getText().toString().trim());
								finish();
							}else if(bean.getErrcode() ==-3){
								showErrorInfo("您的账号在别的地方登录，请重新登录");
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
	protected void onResume() {
		super.onResume();
		// Runs again when the user returns from MyselfPasswdUpdateActivity, so the field shows
		// whatever password is stored at that point.
		edtPasswd.setText(ShareUtil.getLoginPassword(mContext));
	}
}
