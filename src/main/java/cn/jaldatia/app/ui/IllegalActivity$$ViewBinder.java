/*
 * Butter Knife binder for IllegalActivity. bind requires the view with id list and stores it in
 * mListView, and unbind clears that field.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class IllegalActivity$$ViewBinder<T extends cn.jaldatia.app.ui.IllegalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
