/*
 * Looks up every view of the user-center screen in source through the Finder, casts each into the
 * matching public field of the target activity, and wires debounced click listeners on seven ids
 * to target methods. bind must run once the layout is in place and before any field is read, and
 * unbind later clears the fields. Every lookup is required, so a layout that lacks one of these
 * ids fails inside bind instead of leaving a null field behind.
 */
package cn.jaldatia.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

/**
 * Typed on T extends UserCenterActivity so the same binder serves subclasses, whose inherited
 * public fields and click methods it sets and calls directly.
 */
public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to come right
    // after the lookup of its own id; moving a listener below the next findRequiredView would
    // attach it to a different view.
    View view;
    // The description string only feeds the error message when the id is absent or the cast fails;
    // castView takes its target type from the field being assigned, so a layout view of another
    // type fails here.
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar_iv, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.order_count_tv, "field 'mOrderCountView'");
    target.mOrderCountView = finder.castView(view, R.id.order_count_tv, "field 'mOrderCountView'");
    view = finder.findRequiredView(source, R.id.car_add_ll, "field 'mCarAddLayout'");
    target.mCarAddLayout = finder.castView(view, R.id.car_add_ll, "field 'mCarAddLayout'");
    view = finder.findRequiredView(source, R.id.mantain_pre_tv, "field 'mMantainPreTV'");
    target.mMantainPreTV = finder.castView(view, R.id.mantain_pre_tv, "field 'mMantainPreTV'");
    view = finder.findRequiredView(source, R.id.coupon_count_tv, "field 'mCouponCountView'");
    target.mCouponCountView = finder.castView(view, R.id.coupon_count_tv, "field 'mCouponCountView'");
    // This id carries both a field and a click method, so the description names both, and the
    // listener below goes on the same view just stored in mMantainListLayout.
    view = finder.findRequiredView(source, R.id.mantain_list_ll, "field 'mMantainListLayout' and method 'baoyanglist'");
    target.mMantainListLayout = finder.castView(view, R.id.mantain_list_ll, "field 'mMantainListLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens one screen, not two; the view argument is ignored and only the
    // target method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baoyanglist();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_count_tv, "field 'mMsgCountView'");
    target.mMsgCountView = finder.castView(view, R.id.msg_count_tv, "field 'mMsgCountView'");
    view = finder.findRequiredView(source, R.id.car_one_delete_tv, "field 'mCarOneDelete'");
    target.mCarOneDelete = finder.castView(view, R.id.car_one_delete_tv, "field 'mCarOneDelete'");
    view = finder.findRequiredView(source, R.id.car_one_img_iv, "field 'mCarOneImg'");
    target.mCarOneImg = finder.castView(view, R.id.car_one_img_iv, "field 'mCarOneImg'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'mScoreView'");
    target.mScoreView = finder.castView(view, R.id.score_tv, "field 'mScoreView'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTV'");
    target.mPhoneTV = finder.castView(view, R.id.phone_tv, "field 'mPhoneTV'");
    view = finder.findRequiredView(source, R.id.insurance_next_tv, "field 'mInsuranceNextTV'");
    target.mInsuranceNextTV = finder.castView(view, R.id.insurance_next_tv, "field 'mInsuranceNextTV'");
    view = finder.findRequiredView(source, R.id.insurance_record_tv, "field 'mInsuranceRecordView'");
    target.mInsuranceRecordView = finder.castView(view, R.id.insurance_record_tv, "field 'mInsuranceRecordView'");
    view = finder.findRequiredView(source, R.id.gender_iv, "field 'mGenderIV'");
    target.mGenderIV = finder.castView(view, R.id.gender_iv, "field 'mGenderIV'");
    view = finder.findRequiredView(source, R.id.car_two_img_iv, "field 'mCarTwoImg'");
    target.mCarTwoImg = finder.castView(view, R.id.car_two_img_iv, "field 'mCarTwoImg'");
    view = finder.findRequiredView(source, R.id.car_two_name_tv, "field 'mCarTwoName'");
    target.mCarTwoName = finder.castView(view, R.id.car_two_name_tv, "field 'mCarTwoName'");
    view = finder.findRequiredView(source, R.id.car_one_ll, "field 'mCarOneLayout'");
    target.mCarOneLayout = finder.castView(view, R.id.car_one_ll, "field 'mCarOneLayout'");
    view = finder.findRequiredView(source, R.id.score_list_ll, "field 'mScoreListLayout' and method 'toScoreList'");
    target.mScoreListLayout = finder.castView(view, R.id.score_list_ll, "field 'mScoreListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScoreList();
      }
    });
    // The message, order, insurance and coupon rows follow the same field-plus-method pattern;
    // each listener only forwards to the target, which decides what to open.
    view = finder.findRequiredView(source, R.id.msg_list_ll, "field 'mMsgListLayout' and method 'toMessageList'");
    target.mMsgListLayout = finder.castView(view, R.id.msg_list_ll, "field 'mMsgListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageList();
      }
    });
    view = finder.findRequiredView(source, R.id.car_two_ll, "field 'mCarTwoLayout'");
    target.mCarTwoLayout = finder.castView(view, R.id.car_two_ll, "field 'mCarTwoLayout'");
    view = finder.findRequiredView(source, R.id.car_two_delete_tv, "field 'mCarTwoDelete'");
    target.mCarTwoDelete = finder.castView(view, R.id.car_two_delete_tv, "field 'mCarTwoDelete'");
    view = finder.findRequiredView(source, R.id.order_list_ll, "field 'mOrderListLayout' and method 'toOrderList'");
    target.mOrderListLayout = finder.castView(view, R.id.order_list_ll, "field 'mOrderListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.car_one_name_tv, "field 'mCarOneName'");
    target.mCarOneName = finder.castView(view, R.id.car_one_name_tv, "field 'mCarOneName'");
    view = finder.findRequiredView(source, R.id.insurance_list_ll, "field 'mInsuranceListLayout' and method 'toInsuranceList'");
    target.mInsuranceListLayout = finder.castView(view, R.id.insurance_list_ll, "field 'mInsuranceListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInsuranceList();
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTV'");
    target.mNameTV = finder.castView(view, R.id.name_tv, "field 'mNameTV'");
    view = finder.findRequiredView(source, R.id.coupon_list_ll, "field 'mCouponListLayout' and method 'toCouponList'");
    target.mCouponListLayout = finder.castView(view, R.id.coupon_list_ll, "field 'mCouponListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponList();
      }
    });
    // The divider is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mDividerView = view;
    view = finder.findRequiredView(source, R.id.mantain_record_tv, "field 'mMantainRecordView'");
    target.mMantainRecordView = finder.castView(view, R.id.mantain_record_tv, "field 'mMantainRecordView'");
    // user_info_ll is bound to a method only, so there is no field for it and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.user_info_ll, "method 'showUserInfoEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfoEdit();
      }
    });
  }

  /**
   * Nulls the 28 fields set in bind so the activity no longer holds its views; reading any of them
   * afterwards gives null, while the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mOrderCountView = null;
    target.mCarAddLayout = null;
    target.mMantainPreTV = null;
    target.mCouponCountView = null;
    target.mMantainListLayout = null;
    target.mMsgCountView = null;
    target.mCarOneDelete = null;
    target.mCarOneImg = null;
    target.mScoreView = null;
    target.mPhoneTV = null;
    target.mInsuranceNextTV = null;
    target.mInsuranceRecordView = null;
    target.mGenderIV = null;
    target.mCarTwoImg = null;
    target.mCarTwoName = null;
    target.mCarOneLayout = null;
    target.mScoreListLayout = null;
    target.mMsgListLayout = null;
    target.mCarTwoLayout = null;
    target.mCarTwoDelete = null;
    target.mOrderListLayout = null;
    target.mCarOneName = null;
    target.mInsuranceListLayout = null;
    target.mNameTV = null;
    target.mCouponListLayout = null;
    target.mDividerView = null;
    target.mMantainRecordView = null;
  }
}
