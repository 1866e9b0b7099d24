/*
 * Shows one service's details and lets the user order it. The service id comes from the "service"
 * extra, read before the layout is set. initData uses it to request the details, and mHandler puts
 * the name, text and image on screen. The select button either opens BusinessActivity at once with
 * an OrderBean for this id, or first requests the car list through mCarInfoHandler. That handler
 * counts the cars into AppContext and opens the same screen, or sends the user to log in or to add
 * a car.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.bean.ServiceInfoBean;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

public class ServiceDetailActivity extends BaseActivity {

	protected static final String TAG = ServiceDetailActivity.class
			.getSimpleName();
	@Bind(R.id.img_iv)
	public ImageView mImgView;
	@Bind(R.id.title_tv)
	public TextView mTitleView;
	@Bind(R.id.detail_tv)
	public TextView mDetailView;

	private KJBitmap mBitmapUtils;

	private ServiceInfo mInfo;

	/**
	 * Stays 0 when the intent has no usable service; while it is not positive, initData shows an
	 * error and the select button does nothing.
	 */
	private int id = 0;

	/**
	 * Handles the car-list request that selectBusinessAction makes when no car is known yet.
	 */
	AsyncHttpResponseHandler mCarInfoHandler = new BaseAsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, org.apache.http.Header[] headers,
				byte[] responseBody) {
			super.onSuccess(statusCode, headers, responseBody);
			Result result = GsonUtils.toBean(Result.class,
					new String(responseBody));
			// The body is parsed twice, first as Result to check status and login, then as
			// CarInfoList to read the cars.
			if (result != null && result.OK()) {
				CarInfoList list = GsonUtils.toBean(CarInfoList.class,
						new String(responseBody));

				if (list != null && list.getList().size() > 0) {
					// Calls addCarCount once per returned car; two cars mean two calls. Nothing
					// here resets the count first.
					for (int i = 0; i < list.getList().size(); i++) {
						AppContext.addCarCount();
					}
					Intent intent = new Intent(ServiceDetailActivity.this,
							BusinessActivity.class);
					// Order type "1" with this service's id as text, e.g. id 42 gives servicing
					// ids "42"; the same bean is built in selectBusinessAction.
					OrderBean bean = new OrderBean();
					bean.setServicingIds(String.valueOf(id));
					bean.setOrderType("1");

					intent.putExtra("orderbean", bean);
					startActivity(intent);
				} else {

					ToastUtils.show(ServiceDetailActivity.this,
							R.string.no_car);
					UIHelper.showCarAddActivity(ServiceDetailActivity.this);
				}

			} else {
				// Checked in order: an unparseable body goes to onFailure, a logged-out user to
				// login, missing data to the add-car screen, and anything else to onFailure.
				if (result == null) {
					onFailure(statusCode, headers, responseBody, null);
				} else if (!result.Login()) {
					ToastUtils.show(ServiceDetailActivity.this,
							R.string.no_login);
					UIHelper.showLoginActivity(ServiceDetailActivity.this);

				} else if (!result.HASDATE()) {
					ToastUtils.show(ServiceDetailActivity.this,
							R.string.no_car);
					UIHelper.showCarAddActivity(ServiceDetailActivity.this);
				}

				else
					onFailure(statusCode, headers, responseBody, null);
			}

		};

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			super.onFailure(statusCode, headers, responseBody, error);

		}

	};

	/**
	 * Handles the detail request from initData and hides its wait dialog on both success and
	 * failure.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, org.apache.http.Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			ServiceInfoBean result = GsonUtils.toBean(ServiceInfoBean.class,
					new String(responseBody));
			if (result != null && result.OK()) {
				setViewData(result);
			} else
				onFailure(statusCode, headers, responseBody, null);

		};

		public void onFailure(int statusCode, org.apache.http.Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);

		}

	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_detail;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		// Reading the intent in this hook sets id before the content layout is applied.
		handleIntent();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("service")) {
			mInfo = (ServiceInfo) intent
					.getSerializableExtra("service");
			if (mInfo != null)
				id = mInfo.getId();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate, so the image loader already exists when the base setup
		// runs.
		mBitmapUtils = new KJBitmap();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
	}

	@OnClick(R.id.select_bt)
	public void selectBusinessAction() {
		if (id > 0) {
			// The car request is skipped when AppContext reports a car or a count above one. For
			// example, with hasCar false and a count of 1, the list is fetched and mCarInfoHandler
			// decides where to go.
			if (AppContext.hasCar()||AppContext.getCarCount()>1) {
				Intent intent = new Intent(ServiceDetailActivity.this,
						BusinessActivity.class);
				OrderBean bean = new OrderBean();
				bean.setServicingIds(String.valueOf(id));
				bean.setOrderType("1");
				intent.putExtra("orderbean", bean);
				startActivity(intent);
			} else
				JaldatiaApi.getCarInfoList(mCarInfoHandler);
		}
	}

	@Override
	public void initData() {
		// With id 0 no request is sent; only the app_error toast appears.
		if (id > 0) {
			showWaitDialog();
			JaldatiaApi.getServiceDeatil(id, mHandler);
		} else {
			ToastUtils.show(ServiceDetailActivity.this, R.string.app_error);
		}

		super.initData();
	}

	protected void setViewData(ServiceInfoBean result) {
		ServiceInfo info = result.getServiceInfo();
		// A null service info leaves the views as the layout defines them.
		if (info != null) {
			mTitleView.setText(info.getName());
			mDetailView.setText(info.getInfo());
			mBitmapUtils.display(mImgView, info.getImg());

		}

	}
}
