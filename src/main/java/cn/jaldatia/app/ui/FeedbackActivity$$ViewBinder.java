/*
 * Binds FeedbackActivity to its layout for Butter Knife. bind finds the feedback_tv view and casts
 * it into mContentView, then gives send_tv a debounced click listener that calls sendFeedback.
 * unbind clears only the field and leaves the listener on the view.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class FeedbackActivity$$ViewBinder<T extends cn.jaldatia.app.ui.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_tv, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.feedback_tv, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.send_tv, "method 'sendFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendFeedback();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mContentView = null;
  }
}
