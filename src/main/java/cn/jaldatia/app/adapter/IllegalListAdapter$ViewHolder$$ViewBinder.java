/*
 * Fills the six TextView fields of an IllegalListAdapter.ViewHolder from a row view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches bind here, which
 * pairs each field with one view id.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class IllegalListAdapter$ViewHolder$$ViewBinder<T extends IllegalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so the row
    // layout must contain all six ids. castView then gives each view the TextView type of its
    // field.
    view = finder.findRequiredView(source, R.id.area_tv, "field 'area'");
    target.area = finder.castView(view, R.id.area_tv, "field 'area'");
    view = finder.findRequiredView(source, R.id.fen_tv, "field 'fen'");
    target.fen = finder.castView(view, R.id.fen_tv, "field 'fen'");
    view = finder.findRequiredView(source, R.id.act_tv, "field 'act'");
    target.act = finder.castView(view, R.id.act_tv, "field 'act'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money'");
    target.money = finder.castView(view, R.id.money_tv, "field 'money'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date'");
    target.date = finder.castView(view, R.id.date_tv, "field 'date'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'result'");
    target.result = finder.castView(view, R.id.result_tv, "field 'result'");
  }

  /**
   * Nulls each field bound above, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.area = null;
    target.fen = null;
    target.act = null;
    target.money = null;
    target.date = null;
    target.result = null;
  }
}
