/*
 * Loads an order's detail, lets the user apply one coupon and pays the order. initData requests
 * the detail by the id of the "order" extra, and mHandler stores it as mOrderDetail and fills the
 * views. The coupon row fetches the coupon list into a CouponListDialog, and picking a coupon
 * recomputes the price through setPriceData. The pay button sends the order id and the coupon id,
 * and mPayHandler marks the local detail paid and hands it to PaySuccessActivity. Each request
 * shows the wait dialog first, and each handler hides it first.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.Coupon;
import cn.jaldatia.app.bean.CouponList;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.ui.dialog.CouponListDialog;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 订单支付: the order from the "order" extra, an optional coupon of the user's, and the payment.
 * A paid order goes on to PaySuccessActivity.
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

	private TextView mOrderNumTV;
	private TextView mBusinessNameTV;
	private TextView mItemTV;
	private TextView mPriceTV;
	private TextView mCouponTV;
	private TextView mNeedPriceTV;

	private Order mOrder;
	/**
	 * Null until the detail reply arrives; onClick ignores taps while it is null, which keeps
	 * setPriceData and mPayHandler from working on a null detail.
	 */
	private OrderDetail mOrderDetail;
	/**
	 * The chosen coupon, or null; a new pick replaces the old one.
	 */
	private Coupon mCoupon;
	private CouponListDialog mCouponDialog;

	/** A reply to a request made behind the wait dialog; a failure shows the error toast. */
	private abstract class WaitHandler extends BaseAsyncHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
			ToastUtils.show(OrderPayActivity.this, R.string.app_error);
		}
	}

	AsyncHttpResponseHandler mHandler = new WaitHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String json = new String(responseBody);
			Result result = GsonUtils.toBean(Result.class, json);
			// A reply saying the user is not logged in opens the login screen without the error
			// toast. A null result falls through: detail stays null and onFailure runs.
			if (result != null && !result.Login()) {
				UIHelper.showLoginActivity(OrderPayActivity.this);
				return;
			}
			// The same body is parsed twice: once as Result for its status, then as OrderDetail
			// for the data.
			OrderDetail detail = result != null && result.OK() ? GsonUtils.toBean(
					OrderDetail.class, json) : null;
			if (detail != null) {
				mOrderDetail = detail;
				setViewData();
			} else {
				onFailure(statusCode, headers, responseBody, null);
			}
		}
	};

	AsyncHttpResponseHandler mCouponHandler = new WaitHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			CouponList list = GsonUtils.toBean(CouponList.class, new String(responseBody));
			// An unparsable reply and an empty list both end in the "no coupon" toast rather than
			// an empty dialog.
			if (list == null || list.getList().size() == 0) {
				ToastUtils.show(OrderPayActivity.this, "没有可用的优惠券");
				return;
			}
			// A new dialog is built on every tap of the coupon row.
			mCouponDialog = new CouponListDialog(OrderPayActivity.this, list.getList());
			mCouponDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The dialog's list supplies the Coupon object at the tapped position.
					mCoupon = (Coupon) parent.getItemAtPosition(position);
					mCouponDialog.dismiss();
					setPriceData();
				}
			});
			mCouponDialog.show();
		}
	};

	AsyncHttpResponseHandler mPayHandler = new WaitHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			Result result = GsonUtils.toBean(Result.class, new String(responseBody));
			// OK is tested before the login check, so an OK reply always leads to the receipt
			// screen; any other non-OK reply from a logged-in user shows the server's message.
			if (result == null) {
				onFailure(statusCode, headers, responseBody, null);
			} else if (result.OK()) {
				// The status is changed on the local detail before it is passed on, so the receipt
				// gets the order as paid.
				mOrderDetail.getOrder().setOrderStatus(Order.STATUS_PAY);
				Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
				intent.putExtra("orderDetail", mOrderDetail);
				startActivity(intent);
				// finish removes the pay screen, so Back from the receipt does not return to it.
				finish();
			} else if (!result.Login()) {
				UIHelper.showLoginActivity(OrderPayActivity.this);
			} else {
				ToastUtils.show(OrderPayActivity.this, result.getMsg());
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_pay;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		Intent intent = getIntent();
		if (intent.hasExtra("order")) {
			mOrder = (Order) intent.getSerializableExtra("order");
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("订单支付");
		mOrderNumTV = (TextView) findViewById(R.id.ordernum_tv);
		mBusinessNameTV = (TextView) findViewById(R.id.businessname_tv);
		mItemTV = (TextView) findViewById(R.id.item_tv);
		mPriceTV = (TextView) findViewById(R.id.price_tv);
		mCouponTV = (TextView) findViewById(R.id.coupon_tv);
		mNeedPriceTV = (TextView) findViewById(R.id.need_price_tv);
		mCouponTV.setOnClickListener(this);
		findViewById(R.id.pay_bt).setOnClickListener(this);
		super.initView();
	}

	@Override
	public void initData() {
		// A missing extra or an id of 0 or less shows the error toast and loads nothing, so both
		// buttons stay inert.
		if (mOrder != null && mOrder.getId() > 0) {
			showWaitDialog();
			JaldatiaApi.getOrderInfo(mOrder.getId() + "", mHandler);
		} else {
			ToastUtils.show(this, R.string.app_error);
		}
		super.initData();
	}

	private void setViewData() {
		Resources resources = getResources();
		Order order = mOrderDetail.getOrder();
		mOrderNumTV.setText(resources.getString(R.string.order_id_tag, order.getOrderNum()));
		Business business = mOrderDetail.getShopInfo();
		// The shop name is set only when the detail carries shop info; otherwise the view keeps
		// its layout text.
		if (business != null) {
			mBusinessNameTV.setText(business.getName());
		}
		mItemTV.setText(mOrderDetail.getServiceInfo());
		mPriceTV.setText(resources.getString(R.string.coupon_price_tag, order.getOrderPrice()));
		// Running setPriceData here makes the price to pay appear before any coupon is chosen.
		setPriceData();
	}

	/** The price to pay: the order's, less the chosen coupon's, which goes with the details to the receipt. */
	private void setPriceData() {
		Resources resources = getResources();
		// Without a coupon the coupon line is left as it is, and the price comes from the detail
		// alone.
		if (mCoupon != null) {
			mCouponTV.setText(resources.getString(R.string.coupon_useed_tag, mCoupon.getPrice()));
			// Storing the price on the detail is what makes getNeedPrice on the next line reflect
			// the coupon.
			mOrderDetail.setCouponPrice(mCoupon.getPrice());
		}
		mNeedPriceTV.setText(resources.getString(R.string.order_end_price_tag, mOrderDetail.getNeedPrice()));
	}

	@Override
	public void onClick(View v) {
		if (mOrderDetail == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.coupon_tv:
			showWaitDialog();
			JaldatiaApi.getCouponList(1, "1", mCouponHandler);
			break;
		case R.id.pay_bt:
			showWaitDialog();
			// The coupon is sent as its id in text, or as an empty string when none was chosen;
			// the order id comes from the extra's order, not from the loaded detail.
			JaldatiaApi.payOrder(mOrder.getId(), mCoupon == null ? "" : mCoupon.getId() + "",
					mPayHandler);
			break;
		default:
			break;
		}
	}
}
