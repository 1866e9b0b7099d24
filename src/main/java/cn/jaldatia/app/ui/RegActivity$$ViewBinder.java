/*
 * Connects RegActivity to its layout. bind looks up seven views in source by id, casts each to its
 * field's type and assigns it. It attaches debounced click handlers to the disclaimer, get-code
 * and register views, which call showDisclaimer, getRegCode and reg. unbind nulls the seven
 * fields, but the three listeners stay on their views.
 */
package cn.jaldatia.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class RegActivity$$ViewBinder<T extends cn.jaldatia.app.ui.RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accept_cb, "field 'mAcceptCB'");
    target.mAcceptCB = finder.castView(view, R.id.accept_cb, "field 'mAcceptCB'");
    // One lookup serves both the field and the click handler, so the quoted description names both
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.disclaimer_tv, "field 'mdisclaimerTV' and method 'showDisclaimer'");
    target.mdisclaimerTV = finder.castView(view, R.id.disclaimer_tv, "field 'mdisclaimerTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showDisclaimer();
      }
    });
    view = finder.findRequiredView(source, R.id.get_reg_code_tv, "field 'mGetRegCodeTV' and method 'getRegCode'");
    target.mGetRegCodeTV = finder.castView(view, R.id.get_reg_code_tv, "field 'mGetRegCodeTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // getRegCode and reg receive the clicked view, while showDisclaimer takes no argument,
        // matching each target method's signature.
        target.getRegCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_code_et, "field 'mRegCodeET'");
    target.mRegCodeET = finder.castView(view, R.id.reg_code_et, "field 'mRegCodeET'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneET'");
    target.mPhoneET = finder.castView(view, R.id.phone_et, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.reg_tv, "field 'mRegTV' and method 'reg'");
    target.mRegTV = finder.castView(view, R.id.reg_tv, "field 'mRegTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwdET'");
    target.mPwdET = finder.castView(view, R.id.pwd_et, "field 'mPwdET'");
  }

  @Override public void unbind(T target) {
    target.mAcceptCB = null;
    target.mdisclaimerTV = null;
    target.mGetRegCodeTV = null;
    target.mRegCodeET = null;
    target.mPhoneET = null;
    target.mRegTV = null;
    target.mPwdET = null;
  }
}
