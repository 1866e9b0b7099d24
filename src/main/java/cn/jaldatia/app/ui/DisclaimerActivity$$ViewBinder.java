/*
 * Binds DisclaimerActivity's title and content text views by id from the given source, throwing if
 * either is missing from the layout, and clears both fields in unbind.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class DisclaimerActivity$$ViewBinder<T extends DisclaimerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
  }
}
