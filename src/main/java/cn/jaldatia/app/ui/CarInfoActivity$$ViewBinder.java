/*
 * Connects CarInfoActivity's eleven view fields, one image and ten text views for the car and its
 * insurance, to the layout views found by ID in bind, and sets every one of them back to null in
 * unbind.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CarInfoActivity$$ViewBinder<T extends cn.jaldatia.app.ui.CarInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView reports the quoted field description if source lacks
   * the ID, and castView reports it if the view found is not the field's type. A layout change
   * that drops or retypes one of these IDs therefore fails at bind time instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_num_tv, "field 'mFrameNumTV'");
    target.mFrameNumTV = finder.castView(view, R.id.frame_num_tv, "field 'mFrameNumTV'");
    view = finder.findRequiredView(source, R.id.img_iv, "field 'mImgIV'");
    target.mImgIV = finder.castView(view, R.id.img_iv, "field 'mImgIV'");
    view = finder.findRequiredView(source, R.id.insurance_contact_tv, "field 'mInsuranceContactTV'");
    target.mInsuranceContactTV = finder.castView(view, R.id.insurance_contact_tv, "field 'mInsuranceContactTV'");
    view = finder.findRequiredView(source, R.id.insurance_enddate_tv, "field 'mInsuranceEnddateTV'");
    target.mInsuranceEnddateTV = finder.castView(view, R.id.insurance_enddate_tv, "field 'mInsuranceEnddateTV'");
    view = finder.findRequiredView(source, R.id.current_range_tv, "field 'mRangeTV'");
    target.mRangeTV = finder.castView(view, R.id.current_range_tv, "field 'mRangeTV'");
    view = finder.findRequiredView(source, R.id.on_road_tv, "field 'mOnRoadTV'");
    target.mOnRoadTV = finder.castView(view, R.id.on_road_tv, "field 'mOnRoadTV'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTV'");
    target.mNameTV = finder.castView(view, R.id.name_tv, "field 'mNameTV'");
    view = finder.findRequiredView(source, R.id.engine_num_tv, "field 'mEngineNumTV'");
    target.mEngineNumTV = finder.castView(view, R.id.engine_num_tv, "field 'mEngineNumTV'");
    view = finder.findRequiredView(source, R.id.insurance_company_tv, "field 'mInsuranceCompanyTV'");
    target.mInsuranceCompanyTV = finder.castView(view, R.id.insurance_company_tv, "field 'mInsuranceCompanyTV'");
    view = finder.findRequiredView(source, R.id.insurance_price_tv, "field 'mInsurancePriceTV'");
    target.mInsurancePriceTV = finder.castView(view, R.id.insurance_price_tv, "field 'mInsurancePriceTV'");
    view = finder.findRequiredView(source, R.id.car_num_tv, "field 'mCarNumTV'");
    target.mCarNumTV = finder.castView(view, R.id.car_num_tv, "field 'mCarNumTV'");
  }

  /**
   * Clears the same eleven fields that bind set, so the activity holds no view references after
   * unbinding; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mFrameNumTV = null;
    target.mImgIV = null;
    target.mInsuranceContactTV = null;
    target.mInsuranceEnddateTV = null;
    target.mRangeTV = null;
    target.mOnRoadTV = null;
    target.mNameTV = null;
    target.mEngineNumTV = null;
    target.mInsuranceCompanyTV = null;
    target.mInsurancePriceTV = null;
    target.mCarNumTV = null;
  }
}
