/*
 * Finds the required view with id list, casts it and stores it in the target's mListView during
 * bind, and unbind sets that field back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class ScoreExchangeActivity$$ViewBinder<T extends ScoreExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
