/*
 * Lets the user edit a profile received as the "user" intent extra and upload a new avatar.
 * onCreate reads the User before the base class is created, and initData copies its values into
 * the form. The gender dialog stores a code in mGender. saveUserInfo validates the form, writes it
 * into mUser and posts it, and mHandler returns the updated User to the caller and finishes on
 * success. Tapping the avatar opens SelectPhotoActivity, and onActivityResult uploads the chosen
 * file and shows the returned image URL.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.User;
import cn.jaldatia.app.ui.dialog.GenderSelectDialog;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;

public class UserInfoSettingActivity extends BaseActivity {
	protected static final String TAG = UserInfoSettingActivity.class.getSimpleName();

	@Bind(R.id.gender_update_iv)
	public ImageView mGenderUpdate;
	@Bind(R.id.avatar_iv)
	public ImageView mAvatar;
	@Bind(R.id.avatar_update_iv)
	public ImageView mAvatarUpdate;
	@Bind(R.id.phone_et)
	public EditText mPhoneET;
	@Bind(R.id.carage_et)
	public EditText mCarAgeET;
	@Bind(R.id.age_et)
	public EditText mAgeET;
	@Bind(R.id.name_et)
	public EditText mNameET;
	@Bind(R.id.gender_tv)
	public TextView mGenderTV;

	/**
	 * Local file path of the photo most recently chosen in SelectPhotoActivity, passed to the
	 * upload call.
	 */
	private String mCurrentPhotPath;

	private KJBitmap mBitmapUtils;
	/**
	 * The profile being edited; it stays null when the launching intent has no "user" extra, and
	 * then saving is refused.
	 */
	private User mUser;
	private GenderSelectDialog mGenderDialog;
	/**
	 * Gender code picked in the dialog, "1" or "2"; while it is empty, saving leaves the user's
	 * existing gender unchanged.
	 */
	private String mGender;
	private String img;

	@OnClick(R.id.save_tv)
	public void saveUserInfo(View v){
		if (mUser == null) {
			ToastUtils.show(this, R.string.app_error);
			return;
		}
		String name = mNameET.getText().toString();
		String age = mAgeET.getText().toString();
		String carAge = mCarAgeET.getText().toString();
		String phone = mPhoneET.getText().toString();
		// Fields are checked in the order name, age, car age, phone, and only the first empty one
		// is reported; the values are sent as typed, without trimming or parsing as numbers.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.show(this, "用户名不能为空");
			return;
		}
		if (StringUtils.isEmpty(age)) {
			ToastUtils.show(this, "年龄不能为空");
			return;
		}
		if (StringUtils.isEmpty(carAge)) {
			ToastUtils.show(this, "车龄不能为空");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.show(this, "电话不能为空");
			return;
		}
		if (!StringUtils.isEmpty(mGender)) {
			mUser.setGender(mGender);
		}
		// mUser is changed in place before the request, so after a failed update the in-memory
		// object still holds the edited values.
		mUser.setUserName(name);
		mUser.setAge(age);
		mUser.setCarAge(carAge);
		mUser.setUserMobile(phone);
		// The wait dialog is closed by whichever mHandler callback runs.
		showWaitDialog();
		JaldatiaApi.updateUserInfo(mUser, mHandler);
	}

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String res = new String(responseBody);
			if (!StringUtils.isEmpty(res)) {
				// The points toast runs for any parsed Result before its status is checked; for
				// example, getIntnum() of 5 shows the 5-points message and then the update_success
				// toast if OK() holds.
				Result ret = GsonUtils.toBean(Result.class, res);
				if (ret != null) {
					if(ret.getIntnum()>0){
						ToastUtils.show(UserInfoSettingActivity.this, "恭喜你获得"+ret.getIntnum()+"积分");
					}else{
						ToastUtils.show(UserInfoSettingActivity.this, "感谢您更新资料");
					}
				}
				// A body that does not parse into a Result goes to onFailure, which hides the
				// dialog and shows update_fail.
				if (ret == null) {
					onFailure(statusCode, headers, responseBody, null);
				} else if (ret.OK()) {
					ToastUtils.show(UserInfoSettingActivity.this, R.string.update_success);
					// The launching intent is reused as the result so the caller receives the
					// edited mUser under the same "user" key.
					Intent intent = getIntent();
					intent.putExtra("user", mUser);
					setResult(RESULT_OK, intent);
					finish();
				} else if (!ret.Login()) {
					ToastUtils.show(UserInfoSettingActivity.this,
							R.string.no_login);
					UIHelper.showLoginActivity(UserInfoSettingActivity.this);
				} else {
					onFailure(statusCode, headers, responseBody, null);
				}
			} else {
				onFailure(statusCode, headers, responseBody, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			ToastUtils.show(UserInfoSettingActivity.this,
					R.string.update_fail);
		}
	};

	@OnClick(R.id.gender_rl)
	public void showGenderDialog() {
		// A new dialog is built on every tap; its listener always dismisses first, and ids other
		// than the two gender buttons change nothing.
		mGenderDialog = new GenderSelectDialog(this);
		mGenderDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGenderDialog.dismiss();
				switch (v.getId()) {
				case R.id.gender_man:
					mGender = "1";
					mGenderTV.setText("男");
					break;
				case R.id.gender_woman:
					mGender = "2";
					mGenderTV.setText("女");
					break;
				default:
					break;
				}
			}
		});
		mGenderDialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_userinfo_update;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected boolean hasRightButton() {
		return false;
	}
	
	@OnClick(R.id.img_headpic)
	public void changeHeadpic(View v){
		Intent intent = new Intent(this, SelectPhotoActivity.class);
		// The request code must match the case in onActivityResult.
		startActivityForResult(intent, SelectPhotoActivity.REQUEST_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns for the photo request are handled; a cancelled or unknown result
		// is ignored.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case SelectPhotoActivity.REQUEST_CODE:
				if (data != null) {
					// A missing button extra defaults to SELECTCANCEL, so it is treated like the
					// user cancelling.
					int whichButtom = data.getIntExtra(
							SelectPhotoActivity.RESULT_WHICH_BUTTOM, SelectPhotoActivity.SELECTCANCEL);
					// 取消选择
					if (whichButtom == SelectPhotoActivity.SELECTCANCEL) {
						return;
					}
					mCurrentPhotPath = data
							.getStringExtra(SelectPhotoActivity.RESULT_FILE_PATH);
					img = "file://" + mCurrentPhotPath;
					showWaitDialog(R.string.progress_submit);
					//提交头像
					JaldatiaApi.ChangeHeadpic(mCurrentPhotPath,new AsyncHttpResponseHandler() {
								
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							hideWaitDialog();
							if (data != null) {
								String response = new String(data);
								// The response is parsed twice: as a Result for its status and as
								// a JSONObject to read "userphoto".
								Result ret = GsonUtils.toBean(Result.class, response);
								if (ret != null && ret.OK()) {
									try {
										JSONObject json = new JSONObject(response);
										String img = json.optString("userphoto");
										if(!StringUtils.isEmpty(img)){
											ToastUtils.show(UserInfoSettingActivity.this, "上传成功"); 
											// The new avatar is stored on mUser only if it exists
											// and is sent to the server only on the next save,
											// while the image view is updated in both cases.
											if (mUser != null)
												mUser.setAvatarImg(img);
											mBitmapUtils.display(mAvatar,  img);
										}else{
											onFailure(statusCode, headers, data, null);
										}
									} catch (JSONException e) {
										onFailure(statusCode, headers, data, null);
										e.printStackTrace();
									}
								} else {
									onFailure(statusCode, headers, data, null);
								}
							}else{
								onFailure(statusCode, headers, data, null);
							}
						}
											
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] data, Throwable error) {
							hideWaitDialog();
							ToastUtils.show(UserInfoSettingActivity.this, "上传失败，请重试"); 
						}
					});
				}
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are set before super.onCreate so they already exist for any setup the base class
		// runs there.
		mBitmapUtils = new KJBitmap();
		handleIntent();
		super.onCreate(savedInstanceState);
	}

	private void handleIntent() {
		Intent intent = getIntent();
		// A missing extra only shows a toast; the activity stays open with mUser null.
		if (intent.hasExtra("user"))
			mUser = (User) intent.getSerializableExtra("user");
		else {
			ToastUtils.show(this, R.string.app_error);
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("个人资料");
		super.initView();
	};

	@Override
	public void initData() {
		// With no user the form stays blank.
		if (mUser != null) {
			mBitmapUtils.display(mAvatar,  mUser.getAvatarImg());
			mNameET.setText(mUser.getUserName());
			mGenderTV.setText(mUser.gender());
			mAgeET.setText(mUser.getAge());
			mCarAgeET.setText(mUser.getCarAge());
			mPhoneET.setText(mUser.getUserMobile());
		}
		super.initData();
	};

}
