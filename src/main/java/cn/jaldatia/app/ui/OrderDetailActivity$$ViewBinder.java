/*
 * Wires OrderDetailActivity's views and click handlers to its layout. bind looks up each view by
 * resource id in the given source, casts it to the type of its field and stores it on the target,
 * and unbind clears those same fields. The strings passed along are the descriptions ButterKnife
 * puts into its error message when a required view is absent or has the wrong type, so a missing
 * id fails during bind rather than as a later null. bind must run after the layout is inflated,
 * and the click listeners it installs stay on the views after unbind.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

/**
 * The bound type parameter lets one binder serve subclasses of OrderDetailActivity as well. It
 * writes the target's fields directly, so those fields cannot be private.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_detail_iv, "field 'mBusinessDetailIV'");
    target.mBusinessDetailIV = finder.castView(view, R.id.business_detail_iv, "field 'mBusinessDetailIV'");
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTV'");
    target.mCouponTV = finder.castView(view, R.id.coupon_tv, "field 'mCouponTV'");
    view = finder.findRequiredView(source, R.id.activity_tv, "field 'mActivityNameTV'");
    target.mActivityNameTV = finder.castView(view, R.id.activity_tv, "field 'mActivityNameTV'");
    // address_tv both fills a field and gets a listener, so its description names the field and
    // the method 'loaction'.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTV' and method 'loaction'");
    target.mAddressTV = finder.castView(view, R.id.address_tv, "field 'mAddressTV'");
    // The debouncing listener drops a second click that arrives before the first has been handled
    // and clicks are re-enabled, so a fast double tap runs loaction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.loaction();
      }
    });
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mratingBar'");
    target.mratingBar = finder.castView(view, R.id.ratingbar, "field 'mratingBar'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTV'");
    target.mPhoneTV = finder.castView(view, R.id.phone_tv, "field 'mPhoneTV'");
    view = finder.findRequiredView(source, R.id.rl_actitity, "field 'mActivityLayout'");
    target.mActivityLayout = finder.castView(view, R.id.rl_actitity, "field 'mActivityLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.rl_select, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.rl_repair, "field 'mRepairLayout'");
    target.mRepairLayout = finder.castView(view, R.id.rl_repair, "field 'mRepairLayout'");
    view = finder.findRequiredView(source, R.id.carimg_iv, "field 'mCarImgIV'");
    target.mCarImgIV = finder.castView(view, R.id.carimg_iv, "field 'mCarImgIV'");
    view = finder.findRequiredView(source, R.id.carname_tv, "field 'mCarNameTV'");
    target.mCarNameTV = finder.castView(view, R.id.carname_tv, "field 'mCarNameTV'");
    view = finder.findRequiredView(source, R.id.athome_tv, "field 'mAtHomeTV'");
    target.mAtHomeTV = finder.castView(view, R.id.athome_tv, "field 'mAtHomeTV'");
    view = finder.findRequiredView(source, R.id.rl_mantain, "field 'mMantainLayout'");
    target.mMantainLayout = finder.castView(view, R.id.rl_mantain, "field 'mMantainLayout'");
    view = finder.findRequiredView(source, R.id.orderid_tv, "field 'mOrderidTV'");
    target.mOrderidTV = finder.castView(view, R.id.orderid_tv, "field 'mOrderidTV'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTV'");
    target.mStatusTV = finder.castView(view, R.id.status_tv, "field 'mStatusTV'");
    // Same field-plus-method pattern as address_tv. A debounced double tap opens only one cancel
    // confirmation.
    view = finder.findRequiredView(source, R.id.cancle_order_tv, "field 'mCancleOrderTV' and method 'cancleOrder'");
    target.mCancleOrderTV = finder.castView(view, R.id.cancle_order_tv, "field 'mCancleOrderTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cancleOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check, "field 'mCheckLayout'");
    target.mCheckLayout = finder.castView(view, R.id.rl_check, "field 'mCheckLayout'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'mOrderTimeTV'");
    target.mOrderTimeTV = finder.castView(view, R.id.order_time_tv, "field 'mOrderTimeTV'");
    view = finder.findRequiredView(source, R.id.businessname_tv, "field 'mBusinessNameTV'");
    target.mBusinessNameTV = finder.castView(view, R.id.businessname_tv, "field 'mBusinessNameTV'");
    view = finder.findRequiredView(source, R.id.rl_must, "field 'mMustLayout'");
    target.mMustLayout = finder.castView(view, R.id.rl_must, "field 'mMustLayout'");
    // myphone is looked up only to attach tel(). No field holds it, which is why unbind has no
    // matching line.
    view = finder.findRequiredView(source, R.id.myphone, "method 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tel();
      }
    });
  }

  /**
   * Nulls exactly the twenty fields that bind assigned, so the target drops its references to the
   * old views. The listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mBusinessDetailIV = null;
    target.mCouponTV = null;
    target.mActivityNameTV = null;
    target.mAddressTV = null;
    target.mratingBar = null;
    target.mPhoneTV = null;
    target.mActivityLayout = null;
    target.mSelectLayout = null;
    target.mRepairLayout = null;
    target.mCarImgIV = null;
    target.mCarNameTV = null;
    target.mAtHomeTV = null;
    target.mMantainLayout = null;
    target.mOrderidTV = null;
    target.mStatusTV = null;
    target.mCancleOrderTV = null;
    target.mCheckLayout = null;
    target.mOrderTimeTV = null;
    target.mBusinessNameTV = null;
    target.mMustLayout = null;
  }
}
