/*
 * ButterKnife binder for CarListAdapter.ViewHolder. bind looks up the car name text, the check
 * icon and the brand icon by id and casts them into the holder's public fields, with each lookup
 * required. unbind sets the same three fields to null.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CarListAdapter$ViewHolder$$ViewBinder<T extends CarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_tv, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.check_iv, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon_iv, "field 'iconView'");
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.checkView = null;
    target.iconView = null;
  }
}
