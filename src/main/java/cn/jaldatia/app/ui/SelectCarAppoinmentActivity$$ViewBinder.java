/*
 * Connects SelectCarAppoinmentActivity to its layout. bind stores the required listview view in
 * mListView and wires ensure_bt so that a click calls ensure through a debouncing listener, which
 * suppresses rapid repeated clicks. unbind only clears mListView and leaves the button listener
 * attached.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class SelectCarAppoinmentActivity$$ViewBinder<T extends SelectCarAppoinmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ensure_bt, "method 'ensure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ensure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
