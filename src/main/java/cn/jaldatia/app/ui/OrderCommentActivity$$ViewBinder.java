/*
 * Connects each of the twelve view fields of OrderCommentActivity to the view with the matching
 * id, and wires the address and add-comment views to the activity's location and addComment
 * methods. bind must run before the activity reads any of these fields, and unbind sets every one
 * of them back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class OrderCommentActivity$$ViewBinder<T extends cn.jaldatia.app.ui.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with an error naming the quoted
   * field when the id is absent from source. castView then converts the view to the field's type,
   * TextView or ImageView. The single view variable is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.need_price_tv, "field 'mNeedPriceTV'");
    target.mNeedPriceTV = finder.castView(view, R.id.need_price_tv, "field 'mNeedPriceTV'");
    view = finder.findRequiredView(source, R.id.businessname_tv, "field 'mBusinessNameTV'");
    target.mBusinessNameTV = finder.castView(view, R.id.businessname_tv, "field 'mBusinessNameTV'");
    view = finder.findRequiredView(source, R.id.carname_tv, "field 'mCarNameTV'");
    target.mCarNameTV = finder.castView(view, R.id.carname_tv, "field 'mCarNameTV'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTV'");
    target.mPriceTV = finder.castView(view, R.id.price_tv, "field 'mPriceTV'");
    view = finder.findRequiredView(source, R.id.carimg_iv, "field 'mCarImgIV'");
    target.mCarImgIV = finder.castView(view, R.id.carimg_iv, "field 'mCarImgIV'");
    view = finder.findRequiredView(source, R.id.athome_tv, "field 'mHomeTV'");
    target.mHomeTV = finder.castView(view, R.id.athome_tv, "field 'mHomeTV'");
    view = finder.findRequiredView(source, R.id.item_tv, "field 'mServiceInfoTV'");
    target.mServiceInfoTV = finder.castView(view, R.id.item_tv, "field 'mServiceInfoTV'");
    // This id backs both a field and a click method, so its description names both. The listener
    // below is attached to the same view that was just cast into mAddressTV.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTV' and method 'location'");
    target.mAddressTV = finder.castView(view, R.id.address_tv, "field 'mAddressTV'");
    // A debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls location only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.location();
      }
    });
    view = finder.findRequiredView(source, R.id.add_comment_tv, "field 'mAddCommentTV' and method 'addComment'");
    target.mAddCommentTV = finder.castView(view, R.id.add_comment_tv, "field 'mAddCommentTV'");
    // Same pattern as the address view: one debounced tap calls addComment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addComment();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_tv, "field 'mPayTypeTV'");
    target.mPayTypeTV = finder.castView(view, R.id.pay_type_tv, "field 'mPayTypeTV'");
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTV'");
    target.mCouponTV = finder.castView(view, R.id.coupon_tv, "field 'mCouponTV'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTV'");
    target.mPhoneTV = finder.castView(view, R.id.phone_tv, "field 'mPhoneTV'");
  }

  /**
   * Clears the same twelve fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mNeedPriceTV = null;
    target.mBusinessNameTV = null;
    target.mCarNameTV = null;
    target.mPriceTV = null;
    target.mCarImgIV = null;
    target.mHomeTV = null;
    target.mServiceInfoTV = null;
    target.mAddressTV = null;
    target.mAddCommentTV = null;
    target.mPayTypeTV = null;
    target.mCouponTV = null;
    target.mPhoneTV = null;
  }
}
