/*
 * Binds the fragment's grid view for the view-binding library: bind finds the view with id grid in
 * the inflated source, casts it to GridView and stores it in mGridView, and unbind sets that field
 * back to null.
 */
package cn.jaldatia.app.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class CreateDateSelectedFragment$$ViewBinder<T extends CreateDateSelectedFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.grid,
				"field 'mGridView'");
		target.mGridView = (GridView) finder.castView(view, R.id.grid, "field 'mGridView'");
	}

	@Override
	public void unbind(T target) {
		target.mGridView = null;
	}

}
