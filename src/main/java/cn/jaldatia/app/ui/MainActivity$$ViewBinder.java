/*
 * Connects MainActivity's layout to its fields and click methods. bind looks up each view by
 * resource id, casts it and stores it in the matching public field on the target, and attaches
 * click listeners that call the target's handler methods. unbind clears the same twelve fields
 * once the views are no longer needed.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if an id is absent from source, and the quoted text names the field or
   * method in that error, so the layout must contain every id listed here. The local view is
   * reused for each lookup, so each setOnClickListener call applies to the view found just before
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.mantain_tv, "field 'mMantainTV'");
    target.mMantainTV = finder.castView(view, R.id.mantain_tv, "field 'mMantainTV'");
    view = finder.findRequiredView(source, R.id.illegalsearch_tv, "field 'mIllegalQueryTV' and method 'showIllegalSearch'");
    target.mIllegalQueryTV = finder.castView(view, R.id.illegalsearch_tv, "field 'mIllegalQueryTV'");
    // The debouncing listener collapses quick repeat taps into one call, so showIllegalSearch is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showIllegalSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.jifen_tv, "field 'mshop' and method 'shop'");
    target.mshop = finder.castView(view, R.id.jifen_tv, "field 'mshop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.shop();
      }
    });
    view = finder.findRequiredView(source, R.id.todaylimit_tv, "field 'mCarLimitTV'");
    target.mCarLimitTV = finder.castView(view, R.id.todaylimit_tv, "field 'mCarLimitTV'");
    view = finder.findRequiredView(source, R.id.usercenter_tv, "field 'mUserCenterTV'");
    target.mUserCenterTV = finder.castView(view, R.id.usercenter_tv, "field 'mUserCenterTV'");
    view = finder.findRequiredView(source, R.id.onlinetest_tv, "field 'mOnlineTestTV'");
    target.mOnlineTestTV = finder.castView(view, R.id.onlinetest_tv, "field 'mOnlineTestTV'");
    view = finder.findRequiredView(source, R.id.oil_tv, "field 'mOilTV'");
    target.mOilTV = finder.castView(view, R.id.oil_tv, "field 'mOilTV'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'mLocationTV' and method 'showCitySelect'");
    target.mLocationTV = finder.castView(view, R.id.area_tv, "field 'mLocationTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showCitySelect();
      }
    });
    view = finder.findRequiredView(source, R.id.servicing_tv, "field 'mRepairTV'");
    target.mRepairTV = finder.castView(view, R.id.servicing_tv, "field 'mRepairTV'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.weather_tv, "field 'mWeatherTV'");
    target.mWeatherTV = finder.castView(view, R.id.weather_tv, "field 'mWeatherTV'");
    // The hotline view is looked up only to receive a click handler; no field keeps it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.hotline_tv, "method 'callHotLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.callHotLine();
      }
    });
  }

  /**
   * Clears every field set in bind, so the activity holds no view references afterwards; listeners
   * are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mMantainTV = null;
    target.mIllegalQueryTV = null;
    target.mshop = null;
    target.mCarLimitTV = null;
    target.mUserCenterTV = null;
    target.mOnlineTestTV = null;
    target.mOilTV = null;
    target.mLocationTV = null;
    target.mRepairTV = null;
    target.mViewPager = null;
    target.mWeatherTV = null;
  }
}
