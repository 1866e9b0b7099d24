/*
 * Attaches a CouponAdapter.ViewHolder to a coupon row: bind finds the price, coupon area, type,
 * receive, image and end date views by id and casts each into its field, and unbind sets all six
 * back to null.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the coupon row layout must contain all six ids. A missing one
    // throws an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price'");
    target.price = finder.castView(view, R.id.price_tv, "field 'price'");
    view = finder.findRequiredView(source, R.id.coupon_rl, "field 'couponLayout'");
    target.couponLayout = finder.castView(view, R.id.coupon_rl, "field 'couponLayout'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'type'");
    target.type = finder.castView(view, R.id.type_tv, "field 'type'");
    view = finder.findRequiredView(source, R.id.receive_tv, "field 'receive'");
    target.receive = finder.castView(view, R.id.receive_tv, "field 'receive'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date_tv, "field 'endDate'");
  }

  @Override public void unbind(T target) {
    target.price = null;
    target.couponLayout = null;
    target.type = null;
    target.receive = null;
    target.image = null;
    target.endDate = null;
  }
}
