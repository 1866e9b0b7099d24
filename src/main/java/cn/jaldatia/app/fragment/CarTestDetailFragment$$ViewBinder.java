/*
 * Binds the date label, expandable list and maintenance button of CarTestDetailFragment from its
 * view. Taps on the button go to mantainAction through a listener that ignores rapid repeat taps.
 * findRequiredView fails if an id is missing from the layout, and unbind clears the three view
 * fields.
 */
package cn.jaldatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class CarTestDetailFragment$$ViewBinder<T extends cn.jaldatia.app.fragment.CarTestDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTV'");
		target.mDateTV = finder.castView(view, R.id.date_tv, "field 'mDateTV'");
		view = finder.findRequiredView(source, R.id.elv, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.elv, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.action_mantain_tv, "field 'mMantainTV' and method 'mantainAction'");
		target.mMantainTV = finder.castView(view, R.id.action_mantain_tv, "field 'mMantainTV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.mantainAction();
			}
		});
	}

	@Override
	public void unbind(final T target) {
		target.mDateTV = null;
		target.mListView = null;
		target.mMantainTV = null;
	}
}
