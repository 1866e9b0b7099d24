/*
 * Binds the four TextView fields of an InsuranceListAdapter.ViewHolder to their row views, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor runs bind.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class InsuranceListAdapter$ViewHolder$$ViewBinder<T extends InsuranceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, with the quoted field name in its message, if the id is missing, so the
    // row layout must carry all four ids.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price'");
    target.price = finder.castView(view, R.id.price_tv, "field 'price'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'company'");
    target.company = finder.castView(view, R.id.company_tv, "field 'company'");
    view = finder.findRequiredView(source, R.id.enddate_tv, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.enddate_tv, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.createdate_tv, "field 'createDate'");
    target.createDate = finder.castView(view, R.id.createdate_tv, "field 'createDate'");
  }

  /**
   * Clears each bound field so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.company = null;
    target.endDate = null;
    target.createDate = null;
  }
}
