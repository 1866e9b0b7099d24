/*
 * Attaches the three views of a CarTestServiceEAdapter child row to its holder and later detaches
 * them: bind looks each view up by id and casts it into a field, and unbind sets the same three
 * fields back to null.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CarTestServiceEAdapter$ChildViewHolder$$ViewBinder<T extends CarTestServiceEAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names do not match ids: item_tv comes from child_tv and item_iv from check_iv. Each
    // lookup is required, so a missing id throws an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.child_tv, "field 'item_tv'");
    target.item_tv = finder.castView(view, R.id.child_tv, "field 'item_tv'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'car_iv'");
    target.car_iv = finder.castView(view, R.id.car_iv, "field 'car_iv'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'item_iv'");
    target.item_iv = finder.castView(view, R.id.check_iv, "field 'item_iv'");
  }

  @Override public void unbind(T target) {
    target.item_tv = null;
    target.car_iv = null;
    target.item_iv = null;
  }
}
