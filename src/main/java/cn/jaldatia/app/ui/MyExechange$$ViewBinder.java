/*
 * Binds MyExechange's submit button and code field by id, and makes the button call tijiao through
 * a debouncing click listener. unbind nulls both fields, so neither view stays reachable through
 * the target.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class MyExechange$$ViewBinder<T extends MyExechange> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The button and its click method are found in one lookup, so a missing id is reported for
    // both.
    view = finder.findRequiredView(source, R.id.jifen_button_b3, "field 'button' and method 'tijiao'");
    target.button = finder.castView(view, R.id.jifen_button_b3, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tijiao();
      }
    });
    view = finder.findRequiredView(source, R.id.jifen_edittext_e2, "field 'meditText'");
    target.meditText = finder.castView(view, R.id.jifen_edittext_e2, "field 'meditText'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.meditText = null;
  }
}
