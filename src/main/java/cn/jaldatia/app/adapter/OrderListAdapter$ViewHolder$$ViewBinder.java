/*
 * Binds the six views of an OrderListAdapter.ViewHolder (five TextViews and the detail Button) to
 * their ids in a row, and nulls them on unbind. ButterKnife.bind in the holder's constructor
 * drives bind.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required: a missing view raises an error naming the quoted field. castView gives
    // each view the type of its field, so detail_bt must be a Button.
    view = finder.findRequiredView(source, R.id.status_tv, "field 'status'");
    target.status = finder.castView(view, R.id.status_tv, "field 'status'");
    view = finder.findRequiredView(source, R.id.isvisit_tv, "field 'isvisit'");
    target.isvisit = finder.castView(view, R.id.isvisit_tv, "field 'isvisit'");
    view = finder.findRequiredView(source, R.id.shopname_tv, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shopname_tv, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.ordernum_tv, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.ordernum_tv, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.detail_bt, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail_bt, "field 'detail'");
    view = finder.findRequiredView(source, R.id.appointtime_tv, "field 'appointTime'");
    target.appointTime = finder.castView(view, R.id.appointtime_tv, "field 'appointTime'");
  }

  /**
   * Leaves the holder with no view references once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.status = null;
    target.isvisit = null;
    target.shopName = null;
    target.orderNum = null;
    target.detail = null;
    target.appointTime = null;
  }
}
