/*
 * Wires the login screen's four views into a LoginActivity target and gives two of them click
 * handlers. The forgot-password text calls findPwd, and the login button calls login with the
 * clicked view. bind finds each view by id in source and casts it into the target's public field.
 * unbind clears those same fields, so the target no longer holds the views. Both clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing id can be reported
    // against them.
    view = finder.findRequiredView(source, R.id.forgetpwd_bt, "field 'mForgetPwdBt' and method 'findPwd'");
    target.mForgetPwdBt = finder.castView(view, R.id.forgetpwd_bt, "field 'mForgetPwdBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.findPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUserNameET'");
    target.mUserNameET = finder.castView(view, R.id.username_et, "field 'mUserNameET'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwdET'");
    target.mPwdET = finder.castView(view, R.id.pwd_et, "field 'mPwdET'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'login'");
    target.mLoginBt = finder.castView(view, R.id.login_bt, "field 'mLoginBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  /**
   * Only clears fields. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mForgetPwdBt = null;
    target.mUserNameET = null;
    target.mPwdET = null;
    target.mLoginBt = null;
  }
}
