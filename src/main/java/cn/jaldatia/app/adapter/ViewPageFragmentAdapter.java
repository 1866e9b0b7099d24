/*
 * Links a row of text tabs to a ViewPager. The constructor makes this object the pager's adapter
 * and page listener, and each addTab creates the fragment, appends its title and adds an
 * equal-width tab whose click moves the pager to that index. When a page is selected, the tab at
 * that index is marked selected and given the main colour, and the others get the content colour.
 * Tabs and pages share indices, so they stay in step only while the strip holds nothing but
 * addTab's TextViews.
 */
package cn.jaldatia.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jaldatia.app.R;

/**
 * The pages of a tab strip: each addTab adds a title to the strip and a fragment to the pager;
 * tapping a title shows its page, and the selected title is marked.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {

	private final LinearLayout mTabStrip;
	private final ViewPager mViewPager;
	private final List<Fragment> mFragments = new ArrayList<Fragment>();
	private final List<String> mTitles = new ArrayList<String>();

	public ViewPageFragmentAdapter(FragmentManager fm, LinearLayout tabStrip,
			ViewPager pager) {
		super(fm);
		mTabStrip = tabStrip;
		mViewPager = pager;
		// setOnPageChangeListener replaces any earlier listener on this pager.
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
	}

	public void addTab(String title, String tag, Class<?> clss, Bundle args) {
		// The fragment is built now with args as its arguments and kept for the pager's life.
		Fragment fragment = Fragment.instantiate(mViewPager.getContext(), clss.getName(), args);
		mFragments.add(fragment);
		mTitles.add(title);
		// Captured for the click listener; it equals the fragment's position because both lists
		// grow together.
		final int index = mTitles.size() - 1;
		TextView tab = new TextView(mViewPager.getContext());
		tab.setText(title);
		tab.setTag(tag);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 24, 0, 24);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(index);
			}
		});
		// Width 0 with weight 1 gives each tab an equal share of the strip.
		mTabStrip.addView(tab, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// Tells the pager that the page count changed.
		notifyDataSetChanged();
		// Recolours every tab, including the new one, for the current page.
		onPageSelected(mViewPager.getCurrentItem());
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}

	@Override
	public void onPageSelected(int position) {
		// Each child is cast to TextView, so the strip must hold only the tabs.
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			TextView tab = (TextView) mTabStrip.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(mTabStrip.getResources().getColor(
					i == position ? R.color.main_color : R.color.contentTextColor));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
