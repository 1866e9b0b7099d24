/*
 * Inflates a layout holding a tab strip and a pager, then, once the view exists, finds both views
 * and wraps them in one adapter built over the fragment manager. Each view creation makes a fresh
 * adapter. A subclass can override setScreenPageLimit, which runs while the pager has no tabs yet,
 * and it must register its pages in onSetupTabAdapter.
 */
package cn.jaldatia.app.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ViewPageFragmentAdapter;

/**
 * A tab strip over a ViewPager of fragments; subclasses add the tabs in onSetupTabAdapter.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

	protected LinearLayout mTabStrip;
	protected ViewPager mViewPager;
	protected ViewPageFragmentAdapter mTabsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		return inflater.inflate(R.layout.base_viewpage_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView runs before initData, so the adapter and its tabs exist by the time data
		// loading starts.
		initView(view);
		initData();
	}

	@Override
	public void initView(View view) {
		mTabStrip = (LinearLayout) view.findViewById(R.id.tab_strip);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mTabsAdapter = new ViewPageFragmentAdapter(getFragmentManager(),
				mTabStrip, mViewPager);
		// Runs before onSetupTabAdapter, so an override sees the pager without tabs; the default
		// does nothing.
		setScreenPageLimit();
		onSetupTabAdapter(mTabsAdapter);
	}

	protected void setScreenPageLimit() {
	}

	protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
