/*
 * Lets the user pick a date and a time for an order passed in as "orderBean", then forwards the
 * order with the appointment text to SelectCarAppoinmentActivity. Date and time dialog fragments
 * are created on first tap, reuse the last chosen values, and write the formatted choice into the
 * text views through the two listeners, while ensure() reads those text views back. mHandler
 * parses a server reply, expecting an "orderid" greater than zero, and opens the order detail
 * screen on success.
 */
package cn.jaldatia.app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.fragment.DatePickerDialogFragment;
import cn.jaldatia.app.fragment.TimePickerDialogFragment;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTimeAppoinmentActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.time_tv)
	public TextView mTimeTV;
	@Bind(R.id.date_tv)
	public TextView mDateTV;
	private OrderBean mOrderBean;

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appointment_time;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		// Reads the extra before the layout is set, so mOrderBean is ready before any click;
		// without the extra it stays null.
		handleIntent();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("orderBean")) {
			mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("选择预约时间");
		// Both text views open pickers through onClick below; ensure_bt is wired separately by the
		// ButterKnife binder.
		mDateTV.setOnClickListener(this);
		mTimeTV.setOnClickListener(this);
		// A dialog the system brings back after a rotation has lost its listener.
		mDatePickerDialog = (DatePickerDialogFragment) getSupportFragmentManager().findFragmentByTag("date");
		if (mDatePickerDialog != null) {
			mDatePickerDialog.mDateSetListener = mDateSetListener;
		}
		mTimePickerDialog = (TimePickerDialogFragment) getSupportFragmentManager().findFragmentByTag("time");
		if (mTimePickerDialog != null) {
			mTimePickerDialog.onTimeSetListener = mTimeSetListener;
		}
		super.initView();
	}

	@OnClick(R.id.ensure_bt)
	public void ensure() {
		// The checks read the text views, not the stored numbers, so an empty view means that part
		// was never chosen.
		String date = mDateTV.getText().toString();
		String time = mTimeTV.getText().toString();
		if (StringUtils.isEmpty(date)) {
			ToastUtils.show(this, R.string.no_date);
			return;
		}
		if (StringUtils.isEmpty(time)) {
			ToastUtils.show(this, R.string.no_time);
			return;
		}
		Intent intent = new Intent(this, SelectCarAppoinmentActivity.class);
		// Stored as date text, one space, then time text, in the formats the two listeners
		// produce.
		mOrderBean.setAppointment(mDateTV.getText() + " " + mTimeTV.getText());
		intent.putExtra("orderBean", mOrderBean);
		startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_tv:
			if (mDatePickerDialog == null) {
				// mYear and mDayOfMonth start at 0, so the first dialog uses its own defaults;
				// after a choice the dialog opens on the last picked date. Month is 0-based, so 0
				// counts as valid.
				if (mYear > 0 && mMonthOfYear >= 0 && mDayOfMonth > 0) {
					mDatePickerDialog = new DatePickerDialogFragment(
							mDateSetListener, mYear, mMonthOfYear, mDayOfMonth,
							true, false);
				} else {
					mDatePickerDialog = new DatePickerDialogFragment(
							mDateSetListener, true, false);
				}
			}
			// Skips show() when the fragment is already added, so a second tap cannot add it
			// again.
			if (!mDatePickerDialog.isAdded()) {
				mDatePickerDialog.show(getSupportFragmentManager(), "date");
			}
			break;
		case R.id.time_tv:
			if (mTimePickerDialog == null) {
				// -1 means no time chosen yet; a 0 hour or minute is a real choice.
				if (mHourOfDay > -1 && mMinute > -1) {
					mTimePickerDialog = new TimePickerDialogFragment(
							mTimeSetListener, mHourOfDay, mMinute, true);
				} else {
					mTimePickerDialog = new TimePickerDialogFragment(
							mTimeSetListener);
				}
			}
			if (!mTimePickerDialog.isAdded()) {
				mTimePickerDialog.show(getSupportFragmentManager(), "time");
			}
			break;
		}
	}

	protected List<Integer> mIdList = new ArrayList<Integer>();
	private DatePickerDialogFragment mDatePickerDialog;
	private TimePickerDialogFragment mTimePickerDialog;
	private int mYear;
	private int mMonthOfYear;
	private int mDayOfMonth;
	private int mHourOfDay = -1;
	private int mMinute = -1;

	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonthOfYear = monthOfYear;
			mDayOfMonth = dayOfMonth;
			// The picker's month is 0-based, so +1 makes it calendar numbering: a month value of 0
			// is shown as 1. Month and day are not zero-padded.
			mDateTV.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
		}
	};
	TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHourOfDay = hourOfDay;
			mMinute = minute;
			String minuteText = minute + "";
			// Only minutes are padded: hour 9, minute 5 gives "9:05", while hour 14, minute 30
			// gives "14:30".
			if (mMinute < 10) {
				minuteText = "0" + mMinute;
			}
			mTimeTV.setText(mHourOfDay + ":" + minuteText);
		}
	};

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			Result result = GsonUtils.toBean(Result.class, new String(
					responseBody));
			// A reply that fails to parse or whose Result is not OK goes to the same failure toast
			// as a network error.
			if (result == null || !result.OK()) {
				onFailure(statusCode, headers, responseBody,null);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					// optInt gives 0 for a missing or non-numeric "orderid", so that case also
					// counts as failure.
					int orderId = jsonObject.optInt("orderid"); 
					if (orderId > 0) {
						ToastUtils.show(SelectTimeAppoinmentActivity.this, "预约成功");
						mOrderBean.setId(orderId);
						UIHelper.showOrderDetail(SelectTimeAppoinmentActivity.this, mOrderBean, OrderDetailActivity.FLAG_ORDER);
					} else {
						onFailure(statusCode, headers, responseBody, null);
					}
				} catch (JSONException e) {
					onFailure(statusCode, headers, responseBody, null);
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			ToastUtils.show(SelectTimeAppoinmentActivity.this,
					"预约失败，请稍后重试。");
		}
	};
}
