/*
 * Binds the traffic-violation query screen's views to the activity's public fields and attaches
 * click handlers. The help text opens the frame-number guide and the query button runs the query.
 * unbind clears the same fields afterwards.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class IllegalQueryActivity$$ViewBinder<T extends IllegalQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up in source and cast to its field type. The string argument only
   * labels the field or method in ButterKnife's error if the view is missing or has the wrong
   * type, so a layout without one of these ids fails here at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.province_sp, "field 'mProvinceSpinner'");
    target.mProvinceSpinner = (Spinner) finder.castView(view, R.id.province_sp, "field 'mProvinceSpinner'");
    view = (View) finder.findRequiredView(source, R.id.engine_num_et, "field 'mEngineNumET'");
    target.mEngineNumET = (EditText) finder.castView(view, R.id.engine_num_et, "field 'mEngineNumET'");
    view = (View) finder.findRequiredView(source, R.id.city_sp, "field 'mCitySpinner'");
    target.mCitySpinner = (Spinner) finder.castView(view, R.id.city_sp, "field 'mCitySpinner'");
    view = (View) finder.findRequiredView(source, R.id.frame_num_et, "field 'mFrameNumET'");
    target.mFrameNumET = (EditText) finder.castView(view, R.id.frame_num_et, "field 'mFrameNumET'");
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // reused for both.
    view = (View) finder.findRequiredView(source, R.id.how_query_tv, "field 'mQueryFrameNum' and method 'howQueryFrameNo'");
    target.mQueryFrameNum = (TextView) finder.castView(view, R.id.how_query_tv, "field 'mQueryFrameNum'");
    // DebouncingOnClickListener ignores rapid repeated taps, so one tap starts one frame-number
    // guide.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.howQueryFrameNo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.car_num_et, "field 'mCarNumET'");
    target.mCarNumET = (EditText) finder.castView(view, R.id.car_num_et, "field 'mCarNumET'");
    view = (View) finder.findRequiredView(source, R.id.remember_cb, "field 'mRememberCB'");
    target.mRememberCB = (CheckBox) finder.castView(view, R.id.remember_cb, "field 'mRememberCB'");
    // The query button is looked up only to attach the click handler; it has no field, so unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.query_bt, "method 'queryAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queryAction();
      }
    });
  }

  /**
   * Nulls every field that bind set so the activity stops referencing its views; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mProvinceSpinner = null;
    target.mEngineNumET = null;
    target.mCitySpinner = null;
    target.mFrameNumET = null;
    target.mQueryFrameNum = null;
    target.mCarNumET = null;
    target.mRememberCB = null;
  }
}
