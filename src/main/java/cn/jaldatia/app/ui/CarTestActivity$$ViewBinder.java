/*
 * Wires CarTestActivity's four public view fields to views found by id in the given source, and
 * attaches debounced click listeners that call carTest and showDatePicker on the target. bind must
 * run before the activity touches these fields, and unbind nulls all four afterwards, so code
 * running after unbind sees null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class CarTestActivity$$ViewBinder<T extends CarTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the layout lacks the id, so every
    // view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.fl_content, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.cartest_bt, "field 'cartestBt' and method 'carTest'");
    target.cartestBt = finder.castView(view, R.id.cartest_bt, "field 'cartestBt'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not start two car tests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.carTest();
        }
      });
    view = finder.findRequiredView(source, R.id.range_et, "field 'mRangeET'");
    target.mRangeET = finder.castView(view, R.id.range_et, "field 'mRangeET'");
    view = finder.findRequiredView(source, R.id.onRoadDate_et, "field 'mOnRoadDateET' and method 'showDatePicker'");
    target.mOnRoadDateET = finder.castView(view, R.id.onRoadDate_et, "field 'mOnRoadDateET'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showDatePicker(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mFrameLayout = null;
    target.cartestBt = null;
    target.mRangeET = null;
    target.mOnRoadDateET = null;
  }
}
