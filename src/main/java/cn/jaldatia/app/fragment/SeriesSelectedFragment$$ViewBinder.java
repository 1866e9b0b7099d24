/*
 * Binds the asset_grid view from the inflated layout into the fragment's mGridView, failing if
 * that view is absent or of the wrong type, and clears the field again on unbind.
 */
package cn.jaldatia.app.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class SeriesSelectedFragment$$ViewBinder<T extends cn.jaldatia.app.fragment.SeriesSelectedFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, cn.jaldatia.app.R.id.asset_grid, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, cn.jaldatia.app.R.id.asset_grid, "field 'mGridView'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
    }
}
