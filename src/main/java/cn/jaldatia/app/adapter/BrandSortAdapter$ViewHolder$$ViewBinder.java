/*
 * ButterKnife binder for BrandSortAdapter.ViewHolder. bind looks up the brand image, the title and
 * the letter header views by id in the item layout and casts them into the holder's fields; each
 * lookup is required. unbind sets the same three fields back to null.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class BrandSortAdapter$ViewHolder$$ViewBinder<T extends BrandSortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_iv, "field 'ivBrand'");
    target.ivBrand = finder.castView(view, R.id.brand_iv, "field 'ivBrand'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.name_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
  }

  @Override public void unbind(T target) {
    target.ivBrand = null;
    target.tvTitle = null;
    target.tvLetter = null;
  }
}
