/*
 * Shows one car's details and its insurance. The car ID is read from the launching intent, a
 * request for that car is sent while a wait dialog shows, and the response handler passes the
 * parsed bean to setViewData, which fills the text and image views. The car and insurance sections
 * are filled independently of each other.
 */
package cn.jaldatia.app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarInfoBean;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.jaldatia.app.util.GsonUtils;
import cn.trinea.android.common.util.TimeUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

/**
 * 爱车信息类
 * 
 *
 */
public class CarInfoActivity extends BaseActivity {

	protected static final String TAG = CarInfoActivity.class.getSimpleName();
	@Bind(R.id.current_range_tv)
	public TextView mRangeTV;
	@Bind(R.id.on_road_tv)
	public TextView mOnRoadTV;
	@Bind(R.id.name_tv)
	public TextView mNameTV;
	@Bind(R.id.img_iv)
	public ImageView mImgIV;
	@Bind(R.id.car_num_tv)
	public TextView mCarNumTV;
	@Bind(R.id.frame_num_tv)
	public TextView mFrameNumTV;
	@Bind(R.id.engine_num_tv)
	public TextView mEngineNumTV;
	@Bind(R.id.insurance_company_tv)
	public TextView mInsuranceCompanyTV;
	@Bind(R.id.insurance_contact_tv)
	public TextView mInsuranceContactTV;
	@Bind(R.id.insurance_enddate_tv)
	public TextView mInsuranceEnddateTV;
	@Bind(R.id.insurance_price_tv)
	public TextView mInsurancePriceTV;
	/**
	 * Car ID from the intent extra "id"; it is -1 when the extra is absent and is sent to the
	 * server as is.
	 */
	private int id;//爱车ID
	private KJBitmap mBitmapUtils;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_info;
	}
	
	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		mBitmapUtils = new KJBitmap();
		handleIntent();
	}

	private void handleIntent() {
		id = getIntent().getIntExtra("id", -1);
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setActionBarTitle(R.string.title_car_info);
		super.initView();
	}

	@Override
	public void initData() {
		// The wait dialog opened here is closed by mHandler on both success and failure.
		showWaitDialog();
		JaldatiaApi.getCarInfo(id, mHandler);
		super.initData();
	}

	/**
	 * Fills the car and insurance parts independently, and a null part leaves its views unchanged.
	 * Road time and insurance end time are formatted by DateTimeUtils with
	 * TimeUtils.DATE_FORMAT_DATE, and the brand image is loaded into mImgIV through KJBitmap.
	 */
	protected void setViewData(CarInfoBean carinfo) {
		
		CarInfo mCarInfo = carinfo.getCarInfo();
		
		if(mCarInfo != null)
		{
			mBitmapUtils.display(mImgIV, mCarInfo.getBrandImg());
			mNameTV.setText(mCarInfo.getCarName());
			mOnRoadTV.setText(DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, mCarInfo.getRoadTime()));
			mRangeTV.setText(mCarInfo.getRange());
			mCarNumTV.setText(mCarInfo.getCarNum());
			mFrameNumTV.setText(mCarInfo.getFrameNum());
			mEngineNumTV.setText(mCarInfo.getEngineNum());
		}
		
		Insurance mInsurance = carinfo.getInsurance();
		if(mInsurance != null)
		{
			mInsuranceCompanyTV.setText(mInsurance.getCompany());
			mInsuranceContactTV.setText(mInsurance.getContact());
			mInsuranceEnddateTV.setText(DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, mInsurance.getEndTimeLine()));
			mInsurancePriceTV.setText(mInsurance.getAmount());
		}
		
	}

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			// A null bean from GsonUtils shows the app_error toast instead of touching the views.
			CarInfoBean result = GsonUtils.toBean(CarInfoBean.class,
					new String(responseBody));
			if (result != null) {
				setViewData(result);
			} else {
				ToastUtils.show(CarInfoActivity.this, R.string.app_error);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};
}
