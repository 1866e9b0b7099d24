/*
 * Shows one order's details. An order id is taken from the intent extras, initData requests the
 * order with it through JaldatiaApi, and mHandler parses the reply into an OrderDetail that
 * setViewData writes into the bound views. A wait dialog is shown while the request runs and is
 * hidden on every outcome, including when no id was found. Once the detail has loaded, the address
 * and add-comment views open the shop's location or the comment screen with that detail.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

public class OrderCommentActivity extends BaseActivity {

	private static final String TAG = OrderCommentActivity.class
			.getSimpleName();

	@Bind(R.id.need_price_tv)
	public TextView mNeedPriceTV;

	@Bind(R.id.businessname_tv)
	public TextView mBusinessNameTV;

	@Bind(R.id.carname_tv)
	public TextView mCarNameTV;

	@Bind(R.id.price_tv)
	public TextView mPriceTV;

	@Bind(R.id.carimg_iv)
	public ImageView mCarImgIV;

	@Bind(R.id.athome_tv)
	public TextView mHomeTV;

	@Bind(R.id.item_tv)
	public TextView mServiceInfoTV;

	@Bind(R.id.address_tv)
	public TextView mAddressTV;

	@Bind(R.id.add_comment_tv)
	public TextView mAddCommentTV;

	@Bind(R.id.pay_type_tv)
	public TextView mPayTypeTV;

	@Bind(R.id.coupon_tv)
	public TextView mCouponTV;

	@Bind(R.id.phone_tv)
	public TextView mPhoneTV;

	private String mServiceInfo = "";

	private int mPayTypeRes = 0;

	private OrderDetail mOrderDetail;

	private Order mOrder;

	private Resources mResources;

	/**
	 * The body is parsed twice: first as Result to check the OK flag, then as OrderDetail for the
	 * data. Any reply that fails either step is routed to onFailure with a null error, so the
	 * failure handling runs for it too.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			Result res = GsonUtils.toBean(Result.class, new String(
					responseBody));
			if (res != null && res.OK()) {
				mOrderDetail = GsonUtils.toBean(OrderDetail.class, new String(
						responseBody));

				if (mOrderDetail != null) {
					setViewData(mOrderDetail);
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
			// When onSuccess falls through to onFailure, hideWaitDialog runs a second time,
			// because both methods call it.
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}

	};

	private String orderid;

	private KJBitmap mBitmapUtils;

	private String messageid;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_comment;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@OnClick(R.id.address_tv)
	public void location() {
		// Before the detail has loaded, this does nothing. Once it has, a missing shop shows the
		// app_error toast instead of opening the location screen.
		if (mOrderDetail != null) {
			Business business = mOrderDetail.getShopInfo();
			if (business != null) {
				UIHelper.showLocation(OrderCommentActivity.this, business);
			} else {
				ToastUtils.show(this, R.string.app_error);
			}
		}
	}

	@OnClick(R.id.add_comment_tv)
	public void addComment() {
		// mOrderDetail is passed as it stands, which is null until a request has succeeded.
		UIHelper.addComment(OrderCommentActivity.this, mOrderDetail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mBitmapUtils = new KJBitmap();
		mResources = getResources();
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		if (intent != null) {
			if (intent.hasExtra("orderid")) {
				orderid = intent.getStringExtra("orderid");
			}
			// initData only sends a request when orderid is non-empty, and orderid is filled by
			// handleIntent from the "order" extra or here from the "orderid" extra.
			initData();
		}
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		handleIntent();
	}

	/**
	 * Reads the "order" extra; without it or the "orderid" extra read in onCreate, orderid stays
	 * null and no request is sent. The id is turned into text, so 42 becomes "42".
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("order")) {
			Order order = (Order) intent.getSerializableExtra("order");
			orderid = String.valueOf(order.getId());
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("订单详情");
		super.initView();
	}

	@Override
	public void initData() {
		// The dialog opens before the id check, so an empty or null orderid closes it again at
		// once; otherwise mHandler closes it. The messageid overload is used only when messageid
		// is non-empty, and otherwise the request carries the order id alone.
		showWaitDialog();
		if (!StringUtils.isEmpty(orderid)) {
			if (StringUtils.isEmpty(messageid)) {
				JaldatiaApi.getOrderInfo(orderid, mHandler);
			} else {
				JaldatiaApi.getOrderInfo(orderid, messageid, mHandler);
			}
		} else {
			hideWaitDialog();
		}

		super.initData();
	}

	/**
	 * A null shop leaves the name, address and phone unchanged. Both price lines show the order
	 * price, while the coupon amount comes from the detail rather than the order.
	 */
	protected void setViewData(OrderDetail orderDetail) {

		if (orderDetail != null) {
			mServiceInfo = orderDetail.getServiceInfo();
			mServiceInfoTV.setText(mServiceInfo);

			Business business = orderDetail.getShopInfo();
			if (business != null) {
				mBusinessNameTV.setText(business.getName());
				// The address is formatted into the address_tag string resource rather than shown
				// raw.
				mAddressTV.setText(mResources.getString(R.string.address_tag,
						business.getAddress()));
				mPhoneTV.setText(business.getPhone());
			}

			CarInfo carInfo = orderDetail.getCarInfo();
			if (carInfo != null) {
				// KJBitmap loads the image named by getBrandImg into mCarImgIV.
				mBitmapUtils.display(mCarImgIV, carInfo.getBrandImg());
				mCarNameTV.setText(carInfo.getCarName());
			}

			mOrder = orderDetail.getOrder();
			// Without an order, the visit, price, payment and coupon views keep their layout
			// values, and the comment button stays visible.
			if (mOrder != null) {

				// 订单状态为 5 时隐藏评价按钮
				if (Order.STATUS_COMMETN == mOrder.getOrderStatus()) {
					mAddCommentTV.setVisibility(View.GONE);
				}

				mHomeTV.setText(mOrder.isVisit());
				mPriceTV.setText(mResources.getString(R.string.coupon_price_tag,
						mOrder.getOrderPrice()));

				mNeedPriceTV.setText(mResources.getString(
						R.string.order_end_price_tag, mOrder.getOrderPrice()));
				// The payment label is fixed text and is not read from the order.
				mPayTypeTV.setText("支付宝");
				mCouponTV.setText(mResources.getString(R.string.coupon_useed_tag,
						orderDetail.getCouponPrice()));
			}
		}
	}
}
