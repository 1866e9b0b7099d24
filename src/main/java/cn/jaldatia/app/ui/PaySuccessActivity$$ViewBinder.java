/*
 * Connects PaySuccessActivity to its layout. bind looks up seven views in source by id, casts each
 * to its field's type and stores it on the target. It then attaches a click handler to the
 * add-comment view that forwards to addComment. unbind clears those seven fields again but leaves
 * the listener on the view.
 */
package cn.jaldatia.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class PaySuccessActivity$$ViewBinder<T extends cn.jaldatia.app.ui.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.pay_date_tv, "field 'mPayDateView'");
    target.mPayDateView = finder.castView(view, R.id.pay_date_tv, "field 'mPayDateView'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.price_tv, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.pay_status_tv, "field 'mPayStatusView'");
    target.mPayStatusView = finder.castView(view, R.id.pay_status_tv, "field 'mPayStatusView'");
    view = finder.findRequiredView(source, R.id.business_info_tv, "field 'mBusinessNameView'");
    target.mBusinessNameView = finder.castView(view, R.id.business_info_tv, "field 'mBusinessNameView'");
    view = finder.findRequiredView(source, R.id.item_tv, "field 'mytel'");
    target.mytel = finder.castView(view, R.id.item_tv, "field 'mytel'");
    view = finder.findRequiredView(source, R.id.pay_type_tv, "field 'mPayTypeView'");
    target.mPayTypeView = finder.castView(view, R.id.pay_type_tv, "field 'mPayTypeView'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumView'");
    target.mOrderNumView = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumView'");
    view = finder.findRequiredView(source, R.id.add_comment_tv, "method 'addComment'");
    // The debouncing listener drops repeated taps that land before the first one is handled, so
    // one double tap does not run addComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addComment();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPayDateView = null;
    target.mPriceView = null;
    target.mPayStatusView = null;
    target.mBusinessNameView = null;
    target.mytel = null;
    target.mPayTypeView = null;
    target.mOrderNumView = null;
  }
}
