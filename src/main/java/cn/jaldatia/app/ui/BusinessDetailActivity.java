/*
 * Shows one shop's details. The shop id comes from an OrderBean passed in the launching intent.
 * initData shows a wait dialog and requests the shop detail with that id, and the response handler
 * parses the JSON body into a BusinessDetailResult and hands it to setViewData, which fills the
 * bound views, image pager and collapsible description. mBusiness stays null until that response
 * arrives, so the phone and location actions show an error toast until then. Booking passes the
 * same OrderBean on to the time-selection screen with the home-service choice written into it.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.NetImagePagerAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.bean.BusinessDetailResult;
import cn.jaldatia.app.bean.ImageBean;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.TextViewHelper;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BusinessDetailActivity extends BaseActivity {
	protected static final String TAG = BusinessDetailActivity.class
			.getSimpleName();
	@Bind(R.id.businessinfo_tv)
	public TextView mBusinessInfoTV;
	@Bind(R.id.comment_count_tv)
	public TextView mCommentCounTV;
	@Bind(R.id.address_tv)
	public TextView mAddressTV;
	@Bind(R.id.openrange_tv)
	public TextView mOpenRangeTV;
	@Bind(R.id.order_bt)
	public TextView mOrderBT;
	@Bind(R.id.infomore_ll)
	public LinearLayout mInfoMoreLL;
	@Bind(R.id.infomore_iv)
	public ImageView mInfoMoreIV;
	@Bind(R.id.promotion_tv)
	public TextView mPromotionTV;
	@Bind(R.id.athome_cb)
	public CheckBox mHomeServiceCB;
	@Bind(R.id.view_pager)
	public AutoScrollViewPager mViewPager;
	@Bind(R.id.servicelevel_tv)
	public TextView mServiceLevelTV;
	@Bind(R.id.tag_promotion_iv)
	public ImageView mTagPromotionIV;
	@Bind(R.id.commentcount_tv)
	public TextView mCommentDetailTV;
	@Bind(R.id.phonenum_tv)
	public TextView mPhoneNumTV;
	@Bind(R.id.tag_group_iv)
	public ImageView mTagGroupIV;
	@Bind(R.id.compleorder_tv)
	public TextView mCompleOrderTV;
	@Bind(R.id.tag_coupon_iv)
	public ImageView mTagCouponIV;
	@Bind(R.id.businessname_tv)
	public TextView mBusinessNameTV;

	private List<ImageBean> mImageList = new ArrayList<>();
	/**
	 * Shop id taken from the OrderBean; it stays 0 when no bean is passed, which showCommentList
	 * treats as invalid but initData still sends.
	 */
	private int id;
	private Business mBusiness;
	private OrderBean mOrderBean;

	/**
	 * Runs on each response to the detail request from initData; both paths hide the wait dialog
	 * that initData showed before delegating to the base handler.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);

			// The body is decoded with the platform default charset before JSON parsing; a null
			// bean shows the generic error toast and leaves the views as laid out.
			BusinessDetailResult result = GsonUtils.toBean(
					BusinessDetailResult.class, new String(responseBody));

			if (result != null) {
				setViewData(result);
			} else {
				ToastUtils.show(BusinessDetailActivity.this, R.string.app_error);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_detail;
	}

	@OnClick(R.id.phonenum_tv)
	public void phone() {
		if (mBusiness == null) {
			ToastUtils.show(this, R.string.app_error);
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
		intent.setData(Uri.parse("tel:" + mBusiness.getPhone()));
		startActivity(intent);
	}

	@OnClick(R.id.address_tv)
	public void location() {
		if (mBusiness != null) {
			UIHelper.showLocation(BusinessDetailActivity.this, mBusiness);
		} else {
			ToastUtils.show(this, R.string.app_error);
		}
	}

	@OnClick(R.id.commentcount_tv)
	public void showCommentList() {
		if (id > 0) {
			UIHelper.showCommentList(BusinessDetailActivity.this, id);
		} else {
			ToastUtils.show(this, R.string.app_error);
		}
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		handleIntent();
	}

	/**
	 * Reads the serialized OrderBean under the key orderBean; a missing or null extra leaves
	 * mOrderBean null and id at 0.
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("orderBean")) {
			mOrderBean = (OrderBean) intent
					.getSerializableExtra("orderBean");
			if (mOrderBean != null) {
				id = mOrderBean.getShopId();
			}

		}
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
	}

	@OnClick(R.id.order_bt)
	public void orderAction() {
		// The visit flag passed on is "1" by default and "2" when the home-service box is checked.
		String isvist = "1";
		if (mHomeServiceCB.isChecked()) {
			isvist = "2";
		}
		Intent intent = new Intent(BusinessDetailActivity.this,
				SelectTimeAppoinmentActivity.class);
		// Without an OrderBean the next screen starts with no extra, so the visit flag is not
		// passed on.
		if (mOrderBean != null) {
			mOrderBean.setVisit(isvist);
			intent.putExtra("orderBean", mOrderBean);
		}
		startActivity(intent);
	}

	@Override
	public void initData() {
		showWaitDialog();
		// id must already be set here, since it is the only input to the request.
		JaldatiaApi.getShopDeatil(id, mHandler);
		super.initData();
	}

	protected void setViewData(BusinessDetailResult result) {
		mBusiness = result.getBusiness();
		mImageList = result.getImageList();
		final Resources resources = getResources();

		// An empty image list leaves the pager without a new adapter.
		if (mImageList.size() > 0) {
			mViewPager.setAdapter(new NetImagePagerAdapter(this, mImageList));
		}
		if (mBusiness == null) {
			ToastUtils.show(BusinessDetailActivity.this, R.string.app_error);
		} else {
			mOpenRangeTV.setText(resources.getString(
					R.string.business_detail_open_range_tag,
					mBusiness.getStarttime(), mBusiness.getEndtime()));
			mCommentCounTV.setText(mBusiness.getCommentCount());
			mCommentDetailTV.setText(resources.getString(
					R.string.business_detail_comment_count_tag,
					mBusiness.getCommentCount()));
			mCompleOrderTV.setText(mBusiness.getOrderCount());
			// Level codes "1", "2" and "3" pick one of three labels; any other value, including
			// null, keeps the first label as the default.
			String level = "一类";
			if ("1".equals(mBusiness.getLevel())) {
				level = "一类";
			} else if ("2".equals(mBusiness.getLevel())) {
				level = "二类";
			} else if ("3".equals(mBusiness.getLevel())) {
				level = "三类";
			}
			mServiceLevelTV.setText(resources.getString(
					R.string.business_detail_level_tag, level));
			mBusinessNameTV.setText(mBusiness.getName());

			setActionBarTitle(mBusiness.getName());
			mAddressTV.setText(mBusiness.getAddress());
			mPhoneNumTV.setText(mBusiness.getPhone());

			// Tag icons are only made visible here, never hidden.
			if (mBusiness.hasGroup()) {
				mTagGroupIV.setVisibility(View.VISIBLE);
			}
			if (mBusiness.hasCoupon()) {
				mTagCouponIV.setVisibility(View.VISIBLE);
			}
			if (mBusiness.hasPromotion()) {
				mTagPromotionIV.setVisibility(View.VISIBLE);
				mPromotionTV.setText(mBusiness.getPromotion());
			}
			mBusinessInfoTV.setText(mBusiness.getInfo());

			// Collapse long descriptions to three lines once laid out
			mBusinessInfoTV.post(new Runnable() {
				@Override
				public void run() {
					// Posting defers this check until the text has been laid out at its real
					// width, so getLineCount is meaningful; a selected icon marks the expanded
					// state, so for example a five-line text is clamped to three lines and the
					// icon unselected.
					if (mBusinessInfoTV.getLineCount() > 3) {
						mBusinessInfoTV.setMaxLines(3);
						mInfoMoreIV.setSelected(false);
					} else {
						mInfoMoreIV.setSelected(true);
					}
				}
			});

			mInfoMoreLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles on the current line limit: a limit above three means expanded, so it
					// collapses to three; otherwise it lifts the limit to Integer.MAX_VALUE. For a
					// five-line text clamped to three, the first tap expands it and the second
					// collapses it again.
					if (TextViewHelper.getMaxLines(mBusinessInfoTV) > 3) {
						mBusinessInfoTV
								.setMaxLines(3);
						mInfoMoreIV.setSelected(false);
					} else {
						mInfoMoreIV.setSelected(true);
						mBusinessInfoTV.setMaxLines(Integer.MAX_VALUE);
					}
				}
			});
		}

	}
}
