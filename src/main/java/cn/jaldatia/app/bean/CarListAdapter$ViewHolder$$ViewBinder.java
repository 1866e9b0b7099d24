/*
 * ButterKnife binder for CarListAdapter.ViewHolder. bind looks up the three row views by id and
 * casts them into the holder's public fields; unbind clears those fields again.
 */
package cn.jaldatia.app.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CarListAdapter$ViewHolder$$ViewBinder<T extends CarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the row, and the quoted field text names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_tv, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon_iv, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.check_iv, "field 'checkView'");
  }

  /**
   * Nulls each field so the holder no longer keeps views after unbinding.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.iconView = null;
    target.checkView = null;
  }
}
