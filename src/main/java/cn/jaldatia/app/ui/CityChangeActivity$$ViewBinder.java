/*
 * Looks up the required list view by id in the given source and stores it in CityChangeActivity's
 * mListView; unbind sets it back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CityChangeActivity$$ViewBinder<T extends CityChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws at bind time with the quoted description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
