/*
 * Butter Knife binder for FindPwdActivity. bind looks up five required views by id and stores each
 * in its field. It also puts debounced click listeners on the get-code and submit views, which
 * pass the clicked view to getRegCode and reg.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class FindPwdActivity$$ViewBinder<T extends cn.jaldatia.app.ui.FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_reg_code_tv, "field 'mGetRegCodeTV' and method 'getRegCode'");
    target.mGetRegCodeTV = finder.castView(view, R.id.get_reg_code_tv, "field 'mGetRegCodeTV'");
    // The debounced listener ignores rapid repeat clicks, and getRegCode adds its own in-flight
    // and countdown guard on top of it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getRegCode(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwdET'");
    target.mPwdET = finder.castView(view, R.id.pwd_et, "field 'mPwdET'");
    view = finder.findRequiredView(source, R.id.reg_tv, "field 'mRegTV' and method 'reg'");
    target.mRegTV = finder.castView(view, R.id.reg_tv, "field 'mRegTV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reg(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reg_code_et, "field 'mRegCodeET'");
    target.mRegCodeET = finder.castView(view, R.id.reg_code_et, "field 'mRegCodeET'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneET'");
    target.mPhoneET = finder.castView(view, R.id.phone_et, "field 'mPhoneET'");
  }

  /**
   * Clears all five fields set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mGetRegCodeTV = null;
    target.mPwdET = null;
    target.mRegTV = null;
    target.mRegCodeET = null;
    target.mPhoneET = null;
  }
}
