/*
 * Shows car brands in a list that cannot be pulled to refresh, ordered by the first pinyin letter
 * of each name, with a letter bar on the right that jumps to the first brand under a touched
 * letter. The base list class fetches data through sendRequestData and hands the response text to
 * parseList, which tags and sorts the brands before the adapter shows them. Tapping a brand passes
 * it to the host activity, which must implement CarAddNavInterface, so the user can go on to pick
 * a series.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.BrandSortAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.CarBrand;
import cn.jaldatia.app.bean.CarBrandList;
import cn.jaldatia.app.interf.CarAddNavInterface;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.view.sortlistview.CharacterParser;
import cn.jaldatia.app.view.sortlistview.PinyinComparator;
import cn.jaldatia.app.view.sortlistview.SideBar;
import cn.trinea.android.common.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandSelectedFragment extends BaseListFragment<CarBrand> {
	protected static final String TAG = BrandSelectedFragment.class
			.getSimpleName();
	private static final String CACHE_KEY_PREFIX = "brandselected";

	/**
	 * Holds the tagged, sorted brands from the latest parseList call.
	 */
	private List<CarBrand> list;
	// 右侧竖直的导航条
	private SideBar sideBar;
	private TextView dialog;
	// 对汉字进行解析获得拼音
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	private CarAddNavInterface mNavInterface;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Failing here as soon as the fragment attaches means onItemClick can use mNavInterface
		// without a null check.
		if (activity instanceof CarAddNavInterface) {
            mNavInterface = (CarAddNavInterface) activity;
        } else {
            throw new IllegalStateException("没有实现 CarAddNavInterface 接口");
        }
	}

	@Override
	protected BrandSortAdapter getListAdapter() {
		return new BrandSortAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}
	
	@Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_selected;
    }

	@Override
	public void initView(View view) {
		super.initView(view);
		// Turns off pulling the list down or up to refresh it.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = ((BrandSortAdapter) mAdapter).getPositionForSection(s.charAt(0));
				// -1 means no brand starts with the touched letter, so the list is left where it
				// is. The list's rows run after its header rows.
				if (position != -1) {
					mListView.setSelection(position + mListView.getHeaderViewsCount());
				}
			}
		});
	}

	@Override
	protected CarBrandList parseList(String str) throws Exception {
		CarBrandList bean = GsonUtils.toBean(CarBrandList.class, str);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		list = filledData(bean.getList());
		// 根据a-z进行排序源数据
		Collections.sort(list, pinyinComparator);
		// filledData returns a new ArrayList, so clearing the parsed list does not empty the
		// sorted result that replaces it.
		bean.getList().clear();
		bean.setList(list);

		return bean;
	}

	@Override
	protected CarBrandList readList(Serializable seri) {
		return (CarBrandList) seri;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi.getCarBrandList(mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one because list positions run one row ahead of adapter items here, so row 1
		// maps to item 0.
		CarBrand brand = mAdapter.getItem(position-1);
		if (brand != null) {
			ToastUtils.show(getActivity(), brand.getName());
			mNavInterface.toCarSeriesSelectedFragment(brand);
		}
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

	/**
	 * 为ListView填充数据
	 */
	private List<CarBrand> filledData(List<CarBrand> list) {
		// Tags each brand in place; the returned list holds the same CarBrand objects as the
		// input, in the same order until parseList sorts them.
		List<CarBrand> mSortList = new ArrayList<CarBrand>();
		for (int i = 0; i < list.size(); i++) {
			CarBrand sortModel = list.get(i);
			sortModel.setName(list.get(i).getName());
			// 汉字转换成拼音
			String selling = characterParser.getSelling(list.get(i).getName());
			// Takes the first character of the converted text in upper case. For example, text
			// starting with "bao" gives "B", while text starting with "3" gives "3", which fails
			// the A-Z test and is tagged "#".
			String sortString = selling.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

}
