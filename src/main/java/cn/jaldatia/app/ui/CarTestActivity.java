/*
 * Screen that loads the user's cars, takes the current mileage and an on-road date, and sends a
 * car test whose result opens in a detail fragment over the form. onCreate shows a blocking dialog
 * when the intent says there is no car, initView wires the custom action bar, and initData
 * requests the car list into mHandler. mHandler picks the first car and fills the action bar and
 * date field, and the action bar toggle switches between the first two cars. carTest posts the
 * form to mCarTestHandler, which on success schedules showCarTestDetail a second later on the
 * shared handler that onDestroy clears.
 */
package cn.jaldatia.app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.bean.CarTestResult;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.fragment.CarTestDetailFragment;
import cn.jaldatia.app.fragment.DatePickerDialogFragment;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

@SuppressLint("NewApi")
public class CarTestActivity extends BaseActivity {

	protected static final String TAG = CarTestActivity.class.getSimpleName();

	@Bind(R.id.fl_content)
	public FrameLayout mFrameLayout;
	@Bind(R.id.cartest_bt)
	public TextView cartestBt;
	@Bind(R.id.range_et)
	public EditText mRangeET;
	@Bind(R.id.onRoadDate_et)
	public EditText mOnRoadDateET;

	private TextView carinfoView;
	private ImageView carbrandView;
	private TextView changeCarView;
	private KJBitmap mKjBitmap;
	private List<CarInfo> mList;
	private CarInfo mCurrentCarInfo;
	private OrderBean mOrderBean;
	/**
	 * Created on the thread that builds the activity, so the delayed detail runs where views may
	 * be touched.
	 */
	private Handler handler = new Handler();
	/**
	 * Index into mList of the car in use; it is only ever set to 0 or 1.
	 */
	private int mCarIndex;
	/**
	 * Static, so it outlives this activity and is shared by all instances; only the car toggle
	 * updates it, not mHandler when it resets to the first car.
	 */
	public static int selectedCarIndex = 0;//用来判断是否选中汽车的下标
	private String msg;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cartest;
	}

	// 启动test车的页面
	public static void noCar(Context mContext) {
		// Sets "car" to true so onCreate shows the no-car dialog at once.
		Intent intent = new Intent(mContext, CarTestActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("car", true);
		intent.putExtras(mBundle);
		mContext.startActivity(intent);
	}

	@OnClick(R.id.onRoadDate_et)
	public void showDatePicker(View v) {
		// The fragment is built once and then reused. The stored date seeds it only on that first
		// build; the month is 0-based as DatePicker reports it, so January is 0, which is why the
		// month test is >= 0 while year and day must be positive.
		if (mDatePickerDialog == null) {
			if (mYear > 0 && mMonthOfYear >= 0 && mDayOfMonth > 0) {
				mDatePickerDialog = new DatePickerDialogFragment(mDateSetListener, mYear, mMonthOfYear, mDayOfMonth, false, true);
			} else {
				mDatePickerDialog = new DatePickerDialogFragment(mDateSetListener, false, true);
			}
		}
		// isAdded stops the same fragment from being shown twice when the field is tapped again
		// while the dialog is up.
		if (!mDatePickerDialog.isAdded()) {
			mDatePickerDialog.show(getSupportFragmentManager(), TAG);
		}
	}

	@OnClick(R.id.cartest_bt)
	public void carTest() {
		// No car has loaded (the car list failed): there is no car to test.
		if (mCurrentCarInfo == null) {
			return;
		}
		// Mileage is sent as typed text; only emptiness is checked.
		String mile = mRangeET.getText().toString();
		if (mile.equals("")) {
			ToastUtils.show(this, "请输入当前里程");
			return;
		}
		// The date goes out as whatever the field holds: yyyy-MM-dd from setActionBar, or
		// year-month-day with unpadded month and day from the picker.
		String onRoadDate = mOnRoadDateET.getText().toString();
		// Both handler callbacks hide this dialog first, so it closes on any reply.
		showWaitDialog();
		JaldatiaApi.runCarTest(mile, onRoadDate, mCurrentCarInfo.getId(), mCarTestHandler);
	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}

	@Override
	protected int getActionBarCustomView() {
		return R.layout.actionbar_cartest;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mKjBitmap=new KJBitmap();
		Intent it =getIntent();
		// Defaults to false, so a plain launch skips the dialog.
		boolean noCar=it.getBooleanExtra("car",false);
		addCar(noCar);
		// mHandler hides this once the car list arrives or fails.
		showWaitDialog();
	}
	
	@Override
	public void initView() {
		// A date dialog the system brings back after a rotation has lost its listener.
		mDatePickerDialog = (DatePickerDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG);
		if (mDatePickerDialog != null) {
			mDatePickerDialog.mDateSetListener = mDateSetListener;
		}
		View view = getActionBar().getCustomView();
		carinfoView = (TextView) view.findViewById(R.id.carinfo_tv);
		carbrandView = (ImageView) view.findViewById(R.id.carbrand_iv);
		changeCarView = (TextView) view.findViewById(R.id.changecar_tv);
		ImageView back = (ImageView) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		changeCarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mList stays null until the car list arrives, so taps before then do nothing.
				if (mList != null) {
					// From 0 it moves to 1 only when there are two or more cars; from 1 it always
					// returns to 0. Cars past index 1 are never reached.
					switch (mCarIndex) {
					case 0:
						if (mList.size() > 1) {
							mCarIndex = 1;
							selectedCarIndex = mCarIndex;
							mCurrentCarInfo = mList.get(mCarIndex);
							setActionBar(mCurrentCarInfo);
						}
						break;
					case 1:
						mCarIndex = 0;
						selectedCarIndex = mCarIndex;
						mCurrentCarInfo = mList.get(mCarIndex);
						setActionBar(mCurrentCarInfo);
						break;					
					}
				}
			}
		});
		super.initView();
	}


	@Override
	public void initData() {
		// The reply lands in mHandler, which sets mList and the current car.
		JaldatiaApi.getCarInfoList(mHandler);
		super.initData();
	}

	private void setActionBar(CarInfo info) {
		carinfoView.setText(info.getCarName());
		mKjBitmap.display(carbrandView, info.getBrandImg());
		// Fills the date field from the car's on-road date and overwrites any date picked
		// earlier.
		mOnRoadDateET.setText(StrToDate(info.getRoadTime()));
	}
	
	/**
	 * 
	 * @Description:时间撮转化成时期
	 * @param timestamp
	 * @return String
	 */
	public  String StrToDate(String timestamp){
		 // The input is seconds since the epoch; a car with no stored date gives an empty field.
		 // Other non-numeric text throws NumberFormatException.
		 if (StringUtils.isEmpty(timestamp)) {
			 return "";
		 }
		 // Seconds are multiplied by 1000 to get milliseconds: 86400 becomes 86400000 ms, one day
		 // after the epoch, formatted in the device's default time zone.
		 long sysTime = Long.valueOf(timestamp);
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
         Date date = new Date(sysTime*1000);  
		return sdf.format(date);
	} 
	
	protected void showCarTestDetail(CarTestResult result) {
		// Hides the car toggle while the detail shows; onBackPressed brings it back.
		changeCarView.setVisibility(View.INVISIBLE);
		mFrameLayout.setVisibility(View.VISIBLE);
		CarTestDetailFragment fragment = new CarTestDetailFragment();
		Bundle bundle = new Bundle();
		// The detail receives the whole car list and the id of the car just tested.
		mOrderBean = new OrderBean();
		mOrderBean.setCarInfoList(mList);
		mOrderBean.setCarId(mCurrentCarInfo.getId());
		bundle.putSerializable("result", result);
		bundle.putSerializable("orderbean", mOrderBean);
		fragment.setArguments(bundle);
		// The fragment goes on the back stack, so Back pops the detail and returns to the form.
		// The commit may come after the user has left the screen (it runs a second after the reply).
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, CarTestDetailFragment.class.getSimpleName()).addToBackStack(CarTestDetailFragment.class.getSimpleName())
				.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// super pops the detail if one is on the back stack, otherwise it finishes the activity.
		super.onBackPressed();
		// The detail has been popped: the form and the car toggle come back.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			changeCarView.setVisibility(View.VISIBLE);
			mFrameLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause under the same class name.
		MobclickAgent.onPageStart(getClass().toString());

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString());
	}

	@Override
	protected void onDestroy() {
		// A detail still waiting to show has no screen left to show on.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private DatePickerDialogFragment mDatePickerDialog;

	/**
	 * Last date picked; all zero until the first pick, which is why showDatePicker checks them
	 * before seeding the dialog.
	 */
	private int mYear, mMonthOfYear, mDayOfMonth;

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonthOfYear = monthOfYear;
			mDayOfMonth = dayOfMonth;
			// DatePicker's month is 0-based, so 1 is added: monthOfYear 2 shows as 3.
			mOnRoadDateET.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
		}
	};

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Closes the wait dialog opened in onCreate.
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			// A null parse or an empty list both bring up the no-car dialog.
			CarInfoList carInfoList = GsonUtils.toBean(CarInfoList.class, new String(responseBody));
			if (carInfoList != null && carInfoList.getList().size() > 0) {
				mList = carInfoList.getList();
				mCarIndex = 0;
				mCurrentCarInfo = mList.get(mCarIndex);
				setActionBar(mCurrentCarInfo);
			} else {
				addCar(true);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};

	AsyncHttpResponseHandler mCarTestHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String body = new String(responseBody);
			System.out.println("response.." + body);
			// The body is parsed twice: as CarTestResult for the payload and as Result for the
			// status check.
			final CarTestResult result = GsonUtils.toBean(CarTestResult.class, body);
			if (result != null) {
				Result baseResult = GsonUtils.toBean(Result.class, body);
				if (baseResult.OK()) {
					// Compared as text, so only the exact string "0" suppresses the points toast.
					if (!result.getIntegral().equals("0")) {
						ToastUtils.show(CarTestActivity.this, "恭喜你获得" + result.getIntegral() + "积分");
					}
					// Delayed 1000 ms on the shared handler; onDestroy removes it if the activity
					// goes first.
					handler.postDelayed(new Runnable() {
						public void run() {
							showCarTestDetail(result);
						}
					}, 1000);
				}else if(baseResult.getCode().equals("102")){
					msg=baseResult.getMsg();
					if(!StringUtils.isEmpty(msg))
					ToastUtils.show(CarTestActivity.this, msg);
					else 
						this.onFailure(statusCode, headers, responseBody, null); 
				}
			} else {
				// A body that does not parse goes through onFailure with a null error.
				this.onFailure(statusCode, headers, responseBody, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};
	/**
	 * Called from onCreate with the intent flag and from mHandler when the car list is empty.
	 */
	private void addCar(boolean noCar){
		if(noCar){
			// The dialog cannot be cancelled. Its only exit is the button, which opens the add-car
			// screen and finishes this one. When noCar is false, nothing happens.
			new AlertDialog.Builder(this).setTitle("提示")
			.setCancelable(false)
			.setMessage(getResources().getString(R.string.no_car))
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UIHelper.showCarAddActivity(CarTestActivity.this);
					finish();
				}
			}).create().show();
		}	
		
	}
}
