/*
 * Shows one order's details. The launching intent supplies an order id and an optional message id,
 * initData requests the order from JaldatiaApi, and mHandler parses the reply into an OrderDetail
 * that setViewData spreads over the bound views. The loaded OrderDetail is kept in a field that
 * the location, phone and section-click handlers read, so until the request succeeds those
 * handlers return early or do nothing. Section rows present in the order are shown and routed
 * through onClick, and the cancel button opens a confirmation whose request is handled by
 * mOrderHandler. A flag extra decides whether back returns to the main screen.
 */
package cn.jaldatia.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.ActivityInfo;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = OrderDetailActivity.class
			.getSimpleName();

	/**
	 * Value of the "flag" extra that marks a launch from which back should lead to the main
	 * activity instead of the previous screen.
	 */
	public static final String FLAG_ORDER = "flag_order";

	@Bind(R.id.business_detail_iv)
	public ImageView mBusinessDetailIV;

	@Bind(R.id.coupon_tv)
	public TextView mCouponTV;

	@Bind(R.id.activity_tv)
	public TextView mActivityNameTV;

	@Bind(R.id.address_tv)
	public TextView mAddressTV;

	@Bind(R.id.ratingbar)
	public RatingBar mratingBar;
	@Bind(R.id.phone_tv)
	public TextView mPhoneTV;

	@Bind(R.id.rl_actitity)
	public RelativeLayout mActivityLayout;

	@Bind(R.id.rl_select)
	public RelativeLayout mSelectLayout;

	@Bind(R.id.rl_repair)
	public RelativeLayout mRepairLayout;

	@Bind(R.id.carimg_iv)
	public ImageView mCarImgIV;

	@Bind(R.id.carname_tv)
	public TextView mCarNameTV;

	@Bind(R.id.athome_tv)
	public TextView mAtHomeTV;

	@Bind(R.id.rl_mantain)
	public RelativeLayout mMantainLayout;

	@Bind(R.id.orderid_tv)
	public TextView mOrderidTV;

	@Bind(R.id.status_tv)
	public TextView mStatusTV;

	@Bind(R.id.cancle_order_tv)
	public TextView mCancleOrderTV;

	@Bind(R.id.rl_check)
	public RelativeLayout mCheckLayout;

	@Bind(R.id.order_time_tv)
	public TextView mOrderTimeTV;

	@Bind(R.id.businessname_tv)
	public TextView mBusinessNameTV;
	
	@Bind(R.id.rl_must)
	public RelativeLayout mMustLayout;

	/**
	 * Loads the car brand image into mCarImgIV.
	 */
	private KJBitmap mBitmapUtils;
	private OrderBean mOrderBean;
	private Resources mResources;
	/**
	 * Set from the "orderBean" extra. It stays 0 when that extra is absent or null, which makes
	 * initData show an error instead of sending a request.
	 */
	private int orderid;
	/**
	 * When non-empty, this selects the getOrderInfo overload that also sends the message id.
	 */
	private String messageid;
	/**
	 * Filled only by a successful order request. loaction, tel and onClick all read it.
	 */
	private OrderDetail orderDetail;
	/**
	 * True only when the launching intent's "flag" extra equals FLAG_ORDER.
	 */
	private boolean mOrderFlag = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Both are assigned before super.onCreate, so they already exist when any base-class setup
		// runs.
		mBitmapUtils = new KJBitmap();
		mResources = getResources();
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.address_tv)
	public void loaction() {
		// Before the order has loaded, a tap is silently ignored. Once it has loaded, a missing
		// shop gives an error toast instead of the map.
		if (orderDetail != null) {
			Business business = orderDetail.getShopInfo();
			if (business != null) {
				UIHelper.showLocation(this, business);
			} else {
				ToastUtils.show(this, R.string.app_error);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		// Runs before the content layout is set, so orderid, messageid and mOrderFlag are ready
		// before initData uses them.
		handleIntent();
	}

	@SuppressWarnings("unchecked")
	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("orderBean")) {
			mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
			if (mOrderBean != null) {
				messageid = mOrderBean.getMessageId();
				orderid = mOrderBean.getId();
			}
		}
		// A flag that is present but is not FLAG_ORDER sets false explicitly. An absent flag
		// leaves the default false.
		if (intent.hasExtra("flag")) {
			String flag = intent.getStringExtra("flag");
			if (FLAG_ORDER.equals(flag)) {
				mOrderFlag = true;
			} else {
				mOrderFlag = false;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// After a launch from an order flow, back opens the main activity and closes this one
		// rather than returning to the prior screen.
		if (mOrderFlag) {
			UIHelper.showMainActivity(this);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("订 单 详 情");
		super.initView();
	}

	@Override
	public void initData() {
		// The wait dialog is shown only when a request is actually sent, and mHandler hides it on
		// either outcome.
		if (orderid > 0) {
			showWaitDialog();
			if (StringUtils.isEmpty(messageid)) {
				JaldatiaApi.getOrderInfo(orderid + "", mHandler);
			} else {
				JaldatiaApi.getOrderInfo(orderid + "", messageid, mHandler);
			}
		} else {
			ToastUtils.show(this, R.string.app_error);
		}
		super.initData();
	}

	@OnClick(R.id.cancle_order_tv)
	public void cancleOrder() {

		// The cancel request is sent only after the user confirms. The negative button just
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你舍得取消掉我吗");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Uses orderid from the intent, so this works even if the detail request has not
				// finished.
				JaldatiaApi.cancleOrder(orderid, mOrderHandler);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@SuppressWarnings("deprecation")
	protected void setViewData(final OrderDetail orderDetail) {
		if (orderDetail != null) {
			// Each section is only ever made visible here, never hidden. Each also gets this
			// activity as its listener, so its taps reach onClick.
			if (orderDetail.hasCheck()) {
				mCheckLayout.setVisibility(View.VISIBLE);
				mCheckLayout.setOnClickListener(this);
			} 
			if (orderDetail.hasMust()) {
				mMustLayout.setVisibility(View.VISIBLE);
				mMustLayout.setOnClickListener(this);
			} 
			if (orderDetail.hasSelect()) {
				mSelectLayout.setVisibility(View.VISIBLE);
				mSelectLayout.setOnClickListener(this);
			} 
			if (orderDetail.hasMantain()) {
				mMantainLayout.setVisibility(View.VISIBLE);
				mMantainLayout.setOnClickListener(this);
			} 
			if (orderDetail.hasRepair()) {
				mRepairLayout.setVisibility(View.VISIBLE);
				mRepairLayout.setOnClickListener(this);
			}
			ActivityInfo activityInfo = orderDetail.getActivity();
			if (activityInfo != null) {
				mActivityLayout.setVisibility(View.VISIBLE);
				mActivityNameTV.setText(activityInfo.getName());
				mActivityLayout.setOnClickListener(this);
			}
			Business business = orderDetail.getShopInfo();
			if (business != null) {
				mBusinessNameTV.setText(business.getName());
				mAddressTV
						.setText(mResources.getString(R.string.address_tag,
								business.getAddress()));
				// The shop score is converted to a float for the rating bar.
				mratingBar.setRating(Float.valueOf(business.getShopScore()));
				mPhoneTV.setText(business.getPhone());// 电话
			}
			CarInfo carInfo = orderDetail.getCarInfo();
			if (carInfo != null) {
				mBitmapUtils.display(mCarImgIV, carInfo.getBrandImg());
				mCarNameTV.setText(carInfo.getCarName());
			}
			Order order = orderDetail.getOrder();
			if (order != null) {
				int status = order.getOrderStatus();
				// 这些状态下不能再取消订单
				if (status == Order.STATUS_PAY || status == Order.STATUS_COMMETN || status == Order.STATUS_CANCLE) {
					mCancleOrderTV.setVisibility(View.GONE);
				}
				mOrderidTV.setText(mResources.getString(R.string.order_id_tag,
						order.getOrderNum()));
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Appointment is a decimal string of Unix seconds; for example "1450000000" becomes
				// 1450000000000 ms. An empty or missing appointment gives "".
				String appointDate = DateTimeUtils.getDate(sdf, order
						.getAppointment());
				mOrderTimeTV.setText(mResources.getString(
						R.string.order_appoint_tag, appointDate));
				mAtHomeTV.setText(mResources.getString(R.string.athome_tag,
						order.isVisit()));
				// Html.fromHtml renders the formatted status_tag string, so the resource can carry
				// markup around the status text.
				mStatusTV.setText(Html.fromHtml(mResources.getString(
						R.string.status_tag, order.orderType())));
			}
			// The coupon line is filled whenever the detail exists, even if its order, shop or car
			// parts are null.
			mCouponTV.setText(mResources.getString(R.string.coupon_tag,
					orderDetail.getCouponPrice()));
		}
	}

	@OnClick(R.id.myphone)
	public void tel() {
		// Needs a loaded detail that has a shop. Otherwise the tap does nothing.
		if (orderDetail == null || orderDetail.getShopInfo() == null) {
			return;
		}

		// 跳转到电话软件，并直接写入号码
		Intent intent = new Intent();
		// With ACTION_DIAL the user still has to start the call, so no call permission is
		// involved.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + orderDetail.getShopInfo().getPhone()));
		startActivity(intent);

	}
	
	/**
	 * Handles the cancel reply. A parsed Result that is OK gives a success toast, and one whose
	 * Login() is false sends the user to the login screen. A null or any other Result falls
	 * through to onFailure's failure toast. The shown order is not reloaded afterwards, so the
	 * status line and cancel button keep their old state.
	 */
	AsyncHttpResponseHandler mOrderHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			OrderDetailActivity.this.hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			// The body is decoded with the platform default charset before Gson parses it.
			String json = new String(responseBody);
			Result result = GsonUtils.toBean(Result.class, json);
			if (result == null) {
				onFailure(statusCode, headers, responseBody, null);
				return;
			} else if (result.OK()) {
				ToastUtils.show(OrderDetailActivity.this,
						R.string.cancle_order_success);
			} else if (!result.Login()) {
				UIHelper.showLoginActivity(OrderDetailActivity.this);
			} else {
				onFailure(statusCode, headers, responseBody, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			OrderDetailActivity.this.hideWaitDialog();
			ToastUtils.show(OrderDetailActivity.this, R.string.cancle_order_fail);
		}
	};

	/**
	 * Handles the order-detail reply. The same JSON is parsed first as a Result envelope and, only
	 * when that is OK, again as an OrderDetail. The detail is stored in the field before
	 * setViewData runs.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			OrderDetailActivity.this.hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String json = new String(responseBody);
			Result result = GsonUtils.toBean(Result.class, json);
			if (result == null || !result.OK()) {
				// A missing or not-OK envelope and an unparsable detail both end in onFailure,
				// leaving the views as the layout set them.
				onFailure(statusCode, headers, responseBody, null);
				return;
			} else {
				orderDetail = GsonUtils.toBean(OrderDetail.class, json);
				if (orderDetail != null) {
					setViewData(orderDetail);
				} else {
					onFailure(statusCode, headers, responseBody, null);
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			OrderDetailActivity.this.hideWaitDialog();
			// Unlike mOrderHandler, failure here shows no toast of its own and leaves the rest to
			// the base handler.
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};

	@Override
	public void onClick(View v) {
		// The ServiceInfo carries the order's id to the service list, and only the section type
		// differs between the five section cases. orderDetail is non-null here because these
		// listeners are attached only in setViewData, which runs after a successful load has
		// stored the detail.
		ServiceInfo serviceInfo = new ServiceInfo();
		serviceInfo.setId(orderDetail.getOrder().getId());
		switch (v.getId()) {
		case R.id.rl_mantain://保养
				serviceInfo.setsType(ServiceInfo.TYPES_MANTAIN);
				UIHelper.showOrderServiceList(this, serviceInfo);
			break;
		case R.id.rl_repair://修车
				serviceInfo.setsType(ServiceInfo.TYPES_REPAIR);
				UIHelper.showOrderServiceList(this, serviceInfo);
			break;
		case R.id.rl_check://车检
				serviceInfo.setsType(ServiceInfo.TYPES_CHECK);
				UIHelper.showOrderServiceList(this, serviceInfo);
			break;
		case R.id.rl_must://必选
				serviceInfo.setsType(ServiceInfo.TYPES_MUST);
				UIHelper.showOrderServiceList(this, serviceInfo);
			break;
		case R.id.rl_select://可选
			serviceInfo.setsType(ServiceInfo.TYPES_SELECT);
			UIHelper.showOrderServiceList(this, serviceInfo);
		break;
		case R.id.rl_actitity://活动
			// The activity page receives the activity id as a string extra named "id".
			Intent intent = new Intent(OrderDetailActivity.this,ActDetailActivity.class);
			intent.putExtra("id", orderDetail.getActivity().getId()+"");
			startActivity(intent);
		break;
		default:
			break;
		}
	}

}
