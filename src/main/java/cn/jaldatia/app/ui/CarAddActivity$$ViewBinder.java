/*
 * Wires CarAddActivity's three step labels and its step bar to their layout views by ID when bind
 * runs, and unbind sets those four fields back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CarAddActivity$$ViewBinder<T extends cn.jaldatia.app.ui.CarAddActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name in its message if
   * source has no view with that ID; castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step_two_bg, "field 'mStepTwoTV'");
    target.mStepTwoTV = finder.castView(view, R.id.step_two_bg, "field 'mStepTwoTV'");
    view = finder.findRequiredView(source, R.id.step_one_bg, "field 'mStepOneTV'");
    target.mStepOneTV = finder.castView(view, R.id.step_one_bg, "field 'mStepOneTV'");
    view = finder.findRequiredView(source, R.id.step_three_bg, "field 'mStepThreeTV'");
    target.mStepThreeTV = finder.castView(view, R.id.step_three_bg, "field 'mStepThreeTV'");
    view = finder.findRequiredView(source, R.id.step_ll, "field 'mStepLL'");
    target.mStepLL = finder.castView(view, R.id.step_ll, "field 'mStepLL'");
  }

  @Override public void unbind(T target) {
    target.mStepTwoTV = null;
    target.mStepOneTV = null;
    target.mStepThreeTV = null;
    target.mStepLL = null;
  }
}
