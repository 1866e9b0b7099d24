/*
 * ButterKnife binder for BusinessAdapter.ViewHolder. bind resolves the eight views of a business
 * row by resource id: the title, address, distance and info text, plus the image, group, promotion
 * and coupon icons. unbind nulls the same fields.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class BusinessAdapter$ViewHolder$$ViewBinder<T extends BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the inflated layout, so
   * business_list_item must contain all eight ids; the string argument names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address'");
    target.address = finder.castView(view, R.id.address_tv, "field 'address'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance_tv, "field 'distance'");
    view = finder.findRequiredView(source, R.id.group_tag_iv, "field 'group'");
    target.group = finder.castView(view, R.id.group_tag_iv, "field 'group'");
    view = finder.findRequiredView(source, R.id.img_iv, "field 'img'");
    target.img = finder.castView(view, R.id.img_iv, "field 'img'");
    view = finder.findRequiredView(source, R.id.promotion_tag_iv, "field 'promotion'");
    target.promotion = finder.castView(view, R.id.promotion_tag_iv, "field 'promotion'");
    view = finder.findRequiredView(source, R.id.coupon_tag_iv, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon_tag_iv, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'info'");
    target.info = finder.castView(view, R.id.info_tv, "field 'info'");
  }

  /**
   * Drops every view reference so a holder kept after its row is discarded no longer points at
   * those views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.address = null;
    target.distance = null;
    target.group = null;
    target.img = null;
    target.promotion = null;
    target.coupon = null;
    target.info = null;
  }
}
