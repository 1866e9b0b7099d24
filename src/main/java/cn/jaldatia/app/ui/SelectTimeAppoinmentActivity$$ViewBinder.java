/*
 * ButterKnife binder for SelectTimeAppoinmentActivity: it fills the two text fields from time_tv
 * and date_tv and routes clicks on ensure_bt to ensure() through a debouncing listener. unbind
 * only clears the two field references; the click listener stays on the button.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class SelectTimeAppoinmentActivity$$ViewBinder<T extends SelectTimeAppoinmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.time_tv, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTV'");
    target.mDateTV = finder.castView(view, R.id.date_tv, "field 'mDateTV'");
    view = finder.findRequiredView(source, R.id.ensure_bt, "method 'ensure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.ensure(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTimeTV = null;
    target.mDateTV = null;
  }
}
