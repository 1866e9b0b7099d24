/*
 * Looks up each view of the business detail screen in a source by its resource id, casts it to the
 * type of the matching public field on a BusinessDetailActivity and stores it there. It also
 * attaches click listeners that forward taps on four of those views to the activity's location,
 * orderAction, showCommentList and phone methods. bind must run after the layout holding these ids
 * is in place, and unbind clears the same eighteen fields afterwards. The finder decides where
 * views are searched, so source may be the activity or a view. Each description string only labels
 * the field or method in failure messages.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class BusinessDetailActivity$$ViewBinder<T extends BusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the one local view: it is found by id and cast into its field, and for the
   * four clickable ids that same found view receives the listener. A missing required id makes
   * findRequiredView throw, so the layout must contain all eighteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.businessinfo_tv, "field 'mBusinessInfoTV'");
    target.mBusinessInfoTV = finder.castView(view, R.id.businessinfo_tv, "field 'mBusinessInfoTV'");
    view = finder.findRequiredView(source, R.id.comment_count_tv, "field 'mCommentCounTV'");
    target.mCommentCounTV = finder.castView(view, R.id.comment_count_tv, "field 'mCommentCounTV'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTV' and method 'location'");
    target.mAddressTV = finder.castView(view, R.id.address_tv, "field 'mAddressTV'");
    // DebouncingOnClickListener drops clicks that follow an already handled debounced click until
    // the main thread re-enables them, so a quick double tap runs location only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.location();
      }
    });
    view = finder.findRequiredView(source, R.id.openrange_tv, "field 'mOpenRangeTV'");
    target.mOpenRangeTV = finder.castView(view, R.id.openrange_tv, "field 'mOpenRangeTV'");
    view = finder.findRequiredView(source, R.id.order_bt, "field 'mOrderBT' and method 'orderAction'");
    target.mOrderBT = finder.castView(view, R.id.order_bt, "field 'mOrderBT'");
    // All fields are assigned before bind returns, so mHomeServiceCB, which orderAction reads, is
    // set before this button can be tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderAction();
      }
    });
    view = finder.findRequiredView(source, R.id.infomore_ll, "field 'mInfoMoreLL'");
    target.mInfoMoreLL = finder.castView(view, R.id.infomore_ll, "field 'mInfoMoreLL'");
    view = finder.findRequiredView(source, R.id.infomore_iv, "field 'mInfoMoreIV'");
    target.mInfoMoreIV = finder.castView(view, R.id.infomore_iv, "field 'mInfoMoreIV'");
    view = finder.findRequiredView(source, R.id.promotion_tv, "field 'mPromotionTV'");
    target.mPromotionTV = finder.castView(view, R.id.promotion_tv, "field 'mPromotionTV'");
    view = finder.findRequiredView(source, R.id.athome_cb, "field 'mHomeServiceCB'");
    target.mHomeServiceCB = finder.castView(view, R.id.athome_cb, "field 'mHomeServiceCB'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.servicelevel_tv, "field 'mServiceLevelTV'");
    target.mServiceLevelTV = finder.castView(view, R.id.servicelevel_tv, "field 'mServiceLevelTV'");
    view = finder.findRequiredView(source, R.id.tag_promotion_iv, "field 'mTagPromotionIV'");
    target.mTagPromotionIV = finder.castView(view, R.id.tag_promotion_iv, "field 'mTagPromotionIV'");
    // commentcount_tv feeds mCommentDetailTV, while comment_count_tv above feeds mCommentCounTV;
    // the two ids differ only by an underscore.
    view = finder.findRequiredView(source, R.id.commentcount_tv, "field 'mCommentDetailTV' and method 'showCommentList'");
    target.mCommentDetailTV = finder.castView(view, R.id.commentcount_tv, "field 'mCommentDetailTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCommentList();
      }
    });
    view = finder.findRequiredView(source, R.id.phonenum_tv, "field 'mPhoneNumTV' and method 'phone'");
    target.mPhoneNumTV = finder.castView(view, R.id.phonenum_tv, "field 'mPhoneNumTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.tag_group_iv, "field 'mTagGroupIV'");
    target.mTagGroupIV = finder.castView(view, R.id.tag_group_iv, "field 'mTagGroupIV'");
    view = finder.findRequiredView(source, R.id.compleorder_tv, "field 'mCompleOrderTV'");
    target.mCompleOrderTV = finder.castView(view, R.id.compleorder_tv, "field 'mCompleOrderTV'");
    view = finder.findRequiredView(source, R.id.tag_coupon_iv, "field 'mTagCouponIV'");
    target.mTagCouponIV = finder.castView(view, R.id.tag_coupon_iv, "field 'mTagCouponIV'");
    view = finder.findRequiredView(source, R.id.businessname_tv, "field 'mBusinessNameTV'");
    target.mBusinessNameTV = finder.castView(view, R.id.businessname_tv, "field 'mBusinessNameTV'");
  }

  /**
   * Nulls every field that bind set, so any use of these fields after this call sees null; the
   * click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBusinessInfoTV = null;
    target.mCommentCounTV = null;
    target.mAddressTV = null;
    target.mOpenRangeTV = null;
    target.mOrderBT = null;
    target.mInfoMoreLL = null;
    target.mInfoMoreIV = null;
    target.mPromotionTV = null;
    target.mHomeServiceCB = null;
    target.mViewPager = null;
    target.mServiceLevelTV = null;
    target.mTagPromotionIV = null;
    target.mCommentDetailTV = null;
    target.mPhoneNumTV = null;
    target.mTagGroupIV = null;
    target.mCompleOrderTV = null;
    target.mTagCouponIV = null;
    target.mBusinessNameTV = null;
  }
}
