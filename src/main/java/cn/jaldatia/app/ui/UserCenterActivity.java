/*
 * Drives the user-center screen: initData shows a wait dialog and requests the user info, and
 * mHandler parses the reply into a Result and then a UserInfo that setViewData spreads over the
 * profile, the four counters and up to two car rows. mUser and mMessageList are the shared state:
 * mUser comes from that reply or back from the profile editor through onActivityResult, and
 * mMessageList holds the one reminder built from the first car. Deleting a car goes through a
 * confirm dialog, carDelete and mCarDelHandler, which on success calls initData again so the rows
 * are rebuilt from the server's list; adding a car reloads the same way.
 */
package cn.jaldatia.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.Message;
import cn.jaldatia.app.bean.MessageList;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.User;
import cn.jaldatia.app.bean.UserInfo;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

public class UserCenterActivity extends BaseActivity {
	protected static final String TAG = UserCenterActivity.class.getSimpleName();
	/**
	 * Opening the editor needs mUser, which is null until a user-info reply succeeds; the editor
	 * gets the current User as an extra and its result comes back to onActivityResult under
	 * REQUEST_USER_INFO_EDIT.
	 */
	@OnClick(R.id.user_info_ll)
	public void showUserInfoEdit() {
		if(mUser == null){
			ToastUtils.show(this, R.string.app_error);
			return ;
		}
		Intent intent = new Intent(this, UserInfoSettingActivity.class);
		intent.putExtra("user", mUser);
		startActivityForResult(intent, REQUEST_USER_INFO_EDIT);
	}
	
	@Bind(R.id.insurance_next_tv) public TextView mInsuranceNextTV;
	@Bind(R.id.mantain_pre_tv) public TextView mMantainPreTV;
	
	@Bind(R.id.insurance_record_tv) public TextView mInsuranceRecordView;
	@Bind(R.id.mantain_record_tv) public TextView mMantainRecordView;
	@Bind(R.id.coupon_count_tv) public TextView mCouponCountView;
	@Bind(R.id.msg_count_tv) public TextView mMsgCountView;
	@Bind(R.id.order_count_tv) public TextView mOrderCountView;
	@Bind(R.id.score_tv) public TextView mScoreView;
	
	@Bind(R.id.car_add_ll) public LinearLayout mCarAddLayout;
	@Bind(R.id.car_one_ll) public LinearLayout mCarOneLayout;
	@Bind(R.id.car_two_ll) public LinearLayout mCarTwoLayout;
	
	/**
	 * Both request codes are matched in onActivityResult; any other code coming back is ignored
	 * there.
	 */
	private static final int REQUEST_CODE_ADDCAR = 1001;
	private static final int REQUEST_USER_INFO_EDIT = 1002;
	
	@Bind(R.id.car_one_name_tv) public TextView mCarOneName;
	@Bind(R.id.car_one_delete_tv) public TextView mCarOneDelete;
	@Bind(R.id.car_one_img_iv) public ImageView mCarOneImg;
	@Bind(R.id.car_two_name_tv) public TextView mCarTwoName;
	@Bind(R.id.car_two_delete_tv) public TextView mCarTwoDelete;
	@Bind(R.id.car_two_img_iv) public ImageView mCarTwoImg;
	@Bind(R.id.divider) public View mDividerView;
	
	@Bind(R.id.insurance_list_ll) public RelativeLayout mInsuranceListLayout;
	@Bind(R.id.mantain_list_ll) public RelativeLayout mMantainListLayout;
	@Bind(R.id.coupon_list_ll) public RelativeLayout mCouponListLayout;
	@Bind(R.id.msg_list_ll) public RelativeLayout mMsgListLayout;
	@Bind(R.id.order_list_ll) public RelativeLayout mOrderListLayout;
	@Bind(R.id.score_list_ll) public RelativeLayout mScoreListLayout;
	
	@OnClick(R.id.order_list_ll) public void toOrderList() {
		UIHelper.showOrderList(UserCenterActivity.this);
	}
	
	/**
	 * Before any reply, or when the user has no car, mMessageList is null, so an empty list is
	 * passed instead of null.
	 */
	@OnClick(R.id.msg_list_ll) public void toMessageList() {
		if(mMessageList == null)
			mMessageList = new MessageList();
		UIHelper.showMessageList(UserCenterActivity.this, mMessageList);
	}
	
	@OnClick(R.id.coupon_list_ll) public void toCouponList() {
		UIHelper.showCouponList(UserCenterActivity.this);
	}
	
	@OnClick(R.id.insurance_list_ll) public void toInsuranceList() {
		UIHelper.showInsuranceList(this);
	}
	
	/**
	 * Shows the score list only for a positive balance. The integral is turned to text and parsed,
	 * so 120 gives "120" and opens the list, 0 or a negative value shows a toast, and text that is
	 * not a whole number, such as 12.5, makes parseInt throw.
	 */
	@OnClick(R.id.score_list_ll) public void toScoreList() {
		if(mUser == null){
			ToastUtils.show(this, R.string.app_error);
			return ;
		}
		if(Integer.parseInt(mUser.getIntegral()+"") > 0)
			UIHelper.showScoreList(this);
		else
			Toast.makeText(this, "没有积分没法享受待遇哟", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Started without a request code, so coming back from it does not reload this screen.
	 */
	@OnClick(R.id.mantain_list_ll) public void baoyanglist(){
		Intent intent = new Intent(this, MyinsuranceListActivity.class);
		startActivity(intent);
	}
	
	@Bind(R.id.name_tv) public TextView mNameTV;
	@Bind(R.id.phone_tv) public TextView mPhoneTV;
	@Bind(R.id.gender_iv) public ImageView mGenderIV;
	@Bind(R.id.avatar_iv) public ImageView mAvatar;
	/**
	 * Image loader for the avatar and the car brand images.
	 */
	private KJBitmap mBitmapUtils;
	/**
	 * Null until the user-info reply succeeds; replaced by the editor's result in
	 * onActivityResult.
	 */
	private User mUser;
	/**
	 * Holds at most one reminder message; rebuilt on each reply with at least one car and set to
	 * null when there is none.
	 */
	private MessageList mMessageList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before the superclass call, so the loader is already there whatever super.onCreate
		// goes on to run.
		mBitmapUtils = new KJBitmap();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// Sets the title and a right-hand action that opens settings, before the base setup runs.
		setActionBarTitle("个人中心");
		setRightActionClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				UIHelper.showSetting(UserCenterActivity.this);
			}}
		);
		setRightActionVisiable(true, "设置");
		super.initView();
	}

	@Override
	public void initData() {
		// Called on first load and again after a car is added or deleted; the wait dialog shown
		// here is hidden in both callbacks of mHandler.
		showWaitDialog();
		JaldatiaApi.getUserInfo(mHandler);
		super.initData();
	}
	
	/**
	 * Handles the user-info reply. An empty body only hides the dialog. A body that does not parse
	 * as Result goes to onFailure; an OK result is parsed a second time from the same text as
	 * UserInfo; a result that is neither OK nor logged in sends the user to the login screen and
	 * closes this one; anything else is treated as a failure.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			// Decodes with the platform default charset.
			String response = new String(responseBody);
			if (!StringUtils.isEmpty(response)) {
				Result result = GsonUtils.toBean(Result.class, response);
				if (result == null) {
					onFailure(statusCode, headers, responseBody, null);
					return;
				}
				if (result.OK()) {
					UserInfo userInfo = GsonUtils.toBean(UserInfo.class,
							response);
					setViewData(userInfo);
				} else if (!result.Login()) {
					ToastUtils.show(UserCenterActivity.this, R.string.no_login);
					UIHelper.showLoginActivity(UserCenterActivity.this);
					finish();
				} else {
					onFailure(statusCode, headers, responseBody, null);
				}
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Hides the dialog first so a failed or unparsable reply never leaves it on screen,
			// then hands the rest to the base handler.
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};
	
	/**
	 * Fills the screen from one reply. The counters get a unit suffix, for example an order count
	 * of 3 shows 3个. carCount picks the layout: a null or empty car list gives 0 and only the add
	 * row; one car shows row one, the divider and the add row; two or more show both rows and hide
	 * the add row, so with three cars the third is not shown.
	 */
	protected void setViewData(UserInfo userInfo) {
		if(userInfo == null){
			ToastUtils.show(this, R.string.app_error);
			return ;
		}
		mUser = userInfo.getUser();
		setUserInfo();
		mInsuranceRecordView.setText(userInfo.getInsnum() + "项");
		mOrderCountView.setText(userInfo.getOrdernum() + "个");
		mMsgCountView.setText(userInfo.getMessnum() + "条");
		mCouponCountView.setText(userInfo.getCouponnum() + "张");
		int carCount = 0;
		List<CarInfo> carInfoList = userInfo.getCarList();
		if (carInfoList != null)
			carCount = carInfoList.size();

		if (carCount == 1) {
			final CarInfo carInfo = carInfoList.get(0);
			
			// Both reminders use the first car's dates through DateTimeUtils.getDateABS with a day
			// suffix; the insurance text also becomes the single entry of mMessageList.
			String nextInsurance = DateTimeUtils.getDateABS(carInfo.getNextInsuranceTime()) + "天";
			String nextMantain = DateTimeUtils.getDateABS(carInfo.getPreMaintainTime()) + "天";

			mMantainPreTV.setText(nextMantain);
			mInsuranceNextTV.setText(nextInsurance);
			encodeCartestMessage(nextInsurance);
			mCarOneLayout.setVisibility(View.VISIBLE);
			mDividerView.setVisibility(View.VISIBLE);
			mCarTwoLayout.setVisibility(View.GONE);
			mCarAddLayout.setVisibility(View.VISIBLE);
			mCarOneName.setText(carInfo.getCarName());
			// The listeners capture this reply's carInfo and are replaced on each reload, so after
			// a delete and refresh they point at the current first car.
			mCarOneLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					UIHelper.showCarInfo(UserCenterActivity.this, carInfo.getId());
				}
			});
			mBitmapUtils.display(mCarOneImg, carInfo.getBrandImg());
			mCarAddLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					UIHelper.showCarAddActivity(UserCenterActivity.this, REQUEST_CODE_ADDCAR);
				}
			});
			mCarOneDelete.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
				    builder.setMessage("是否删除");
				    builder.setTitle("提示");
				    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                    // Only the confirm button deletes; cancel just closes the
				                    // dialog.
				                    carDelete(carInfo.getId());
				                }
				            });
				    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                    dialog.dismiss();
				                }
				            });
				    builder.create().show();
				}});
		} else if (carCount >= 2) {
			// With two or more cars only the first two are shown, and the reminders come from the
			// first car alone.
			final CarInfo carOne = carInfoList.get(0);
			final CarInfo carTwo = carInfoList.get(1);
			// 小管家提醒
			String nextInsurance = DateTimeUtils.getDateABS(carOne.getNextInsuranceTime()) + "天";
			String nextMantain = DateTimeUtils.getDateABS(carOne.getPreMaintainTime()) + "天";
			
			mMantainPreTV.setText(nextMantain);
			mInsuranceNextTV.setText(nextInsurance);
			encodeCartestMessage(nextInsurance);
			
			mCarOneLayout.setVisibility(View.VISIBLE);
			mDividerView.setVisibility(View.VISIBLE);
			mCarTwoLayout.setVisibility(View.VISIBLE);
			mCarOneLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					UIHelper.showCarInfo(UserCenterActivity.this, carOne.getId());
				}
			});
			mCarTwoLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					UIHelper.showCarInfo(UserCenterActivity.this, carTwo.getId());
				}
			});
			// No add row once two cars are shown, so no more can be added from here.
			mCarAddLayout.setVisibility(View.GONE);
			mCarOneName.setText(carOne.getCarName());
			mBitmapUtils.display(mCarOneImg, carOne.getBrandImg());
			mCarOneDelete.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
				    builder.setMessage("是否删除");
				    builder.setTitle("提示");
				    //确定删除数据
				    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                	carDelete(carOne.getId());
				                }
				            });
				    //取消删除
				    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                    dialog.dismiss();
				                }
				            });
				    builder.create().show();
				}});
			
			mCarTwoName.setText(carTwo.getCarName());
			mBitmapUtils.display(mCarTwoImg, carTwo.getBrandImg());
			mCarTwoDelete.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
				    builder.setMessage("是否删除");
				    builder.setTitle("提示");
				    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                	carDelete(carTwo.getId());
				                }
				            });
				    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                    dialog.dismiss();
				                }
				            });
				    builder.create().show();
				}});
			
		} else {
			// No cars hides both car rows and the divider, and drops the reminder of a deleted car.
			mMessageList = null;
			mMantainPreTV.setText("");
			mInsuranceNextTV.setText("");
			mDividerView.setVisibility(View.GONE);
			mCarOneLayout.setVisibility(View.GONE);
			mCarTwoLayout.setVisibility(View.GONE);

			mCarAddLayout.setVisibility(View.VISIBLE);
			// The add row is the only car row left; its click starts the add-car screen with
			// REQUEST_CODE_ADDCAR, whose OK result reloads the screen.
			mCarAddLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					UIHelper.showCarAddActivity(UserCenterActivity.this, REQUEST_CODE_ADDCAR);
				}
			});
		}
	}

	/**
	 * Refreshes the profile views from mUser and does nothing while it is null. An empty user name
	 * shows a placeholder text; gender "1" and "2" pick the two icons, and any other value leaves
	 * the image as it was.
	 */
	private void setUserInfo() {
		if(mUser != null){
			mBitmapUtils.display(mAvatar, mUser.getAvatarImg());
			mNameTV.setText(StringUtils.isEmpty(mUser.getUserName())?"暂未设置":mUser.getUserName());
			mPhoneTV.setText(mUser.getUserMobile());
			mScoreView.setText(mUser.getIntegral() + "积分");
			if (mUser.getGender().equals("1")) {
				mGenderIV.setImageResource(R.drawable.icon_boy);
			} else if (mUser.getGender().equals("2")) {
				mGenderIV.setImageResource(R.drawable.icon_girl);
			}
		}
	}

	/**
	 * Replaces mMessageList with a new list holding one message, so repeated loads never pile up
	 * reminders; with an insurance text of 30天 the content is the fixed prefix followed by 30天.
	 */
	private void encodeCartestMessage(String nextInsurance) {
		mMessageList = new MessageList();
		Message message = new Message();
		message.setContent("距离下次还保还有" + nextInsurance);
		mMessageList.getList().add(message);
	}
	
	/**
	 * The wait dialog shown here is hidden by both callbacks of mCarDelHandler.
	 */
	protected void carDelete(int id){
		showWaitDialog();
		JaldatiaApi.delCarInfo(id, mCarDelHandler);
	}
	
	/**
	 * Handles the delete reply on the plain library handler, so no login check is made: an empty
	 * body, an unparsable one or a non-OK result all reach onFailure and show the delete-failed
	 * toast.
	 */
	AsyncHttpResponseHandler mCarDelHandler = new AsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			String response = new String(responseBody);
			if(!StringUtils.isEmpty(response)){
				Result result = GsonUtils.toBean(Result.class, response);
				if(result != null && result.OK()){
					ToastUtils.show(UserCenterActivity.this, R.string.del_success);
					// On success the shared car count is lowered and the rows are invalidated, but
					// they only change when initData's new reply arrives and setViewData lays them
					// out again.
					AppContext.getInstance().decreaseCarCount();
					mCarAddLayout.invalidate();
					mCarOneLayout.invalidate();
					mCarTwoLayout.invalidate();
					initData();
				}else{
					onFailure(statusCode, headers, responseBody, null);
				}
			}else{
				onFailure(statusCode, headers, responseBody, null);
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			ToastUtils.show(UserCenterActivity.this, R.string.del_fail);
		}};
	
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_usercenter;
	}

	@Override
	protected boolean hasRightButton() {
		return true;
	}
	
	/**
	 * An OK from the add-car screen reloads everything; an OK from the editor with a user extra
	 * only swaps mUser and refreshes the profile views, leaving counts and cars as they were.
	 * Results that are not OK change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case REQUEST_CODE_ADDCAR:
			switch(resultCode){
			case RESULT_OK:
				initData();
				break;
			default: 
				break;
			}
			break;
		case REQUEST_USER_INFO_EDIT:
			switch(resultCode){
			case RESULT_OK:
				if(data.hasExtra("user")){
					mUser = (User) data.getSerializableExtra("user");
					setUserInfo();
				}
				break;
			default: 
				break;
			}
			break;
		}
	}
}
