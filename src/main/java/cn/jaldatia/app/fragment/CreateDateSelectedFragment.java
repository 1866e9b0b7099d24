/*
 * Shows a grid of registration years for a chosen car type and passes the tapped year to the host
 * screen. The car type arrives in the arguments under "type" and is read in onCreate. The grid is
 * bound in onCreateView. onViewCreated then wires the click handler and builds one entry per year
 * from the type's start year to its end year. The host activity must implement CarAddNavInterface,
 * because a tap on a year hands that year to it.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.CreateDateGridAdapter;
import cn.jaldatia.app.base.BaseFragment;
import cn.jaldatia.app.bean.CarCreateDate;
import cn.jaldatia.app.bean.CarType;
import cn.jaldatia.app.interf.CarAddNavInterface;
import cn.jaldatia.app.util.StringUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆上牌日期选择界面
 *
 */
public class CreateDateSelectedFragment extends BaseFragment {

	protected static final String TAG = CreateDateSelectedFragment.class
			.getSimpleName();

	/** 导航回调接口 */
	private CarAddNavInterface mNavInterface;
	/** 车型实体类 */
	private CarType mType;
	/** 车辆上牌日期集合 */
	private List<CarCreateDate> mList = new ArrayList<CarCreateDate>();
	/** 车辆上牌日期适配器 */
	private CreateDateGridAdapter mAdapter;

	@Bind(R.id.grid)
	public GridView mGridView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is checked at attach time, so a wrong host fails at once rather than at the
		// first tap on a year.
		if (activity instanceof CarAddNavInterface) {
			mNavInterface = (CarAddNavInterface) activity;
		} else {
			throw new IllegalStateException("没有实现 CarAddNavInterface 接口");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The type is read before super.onCreate, so it is in place before any setup the base
		// class does there.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("type")) {
				mType = (CarType) bundle.getSerializable("type");
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_createdate_selected,
				container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initData();
	}

	@Override
	public void initView(View view) {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, int position, long id) {
				// The grid only gets items once initData has created and set the adapter, so
				// mAdapter is in place whenever a tap can happen.
				CarCreateDate date = mAdapter.getItem(position);
				if (date != null) {
					ToastUtils.show(getActivity(), date.getDate());
					mNavInterface.toCarInsuranceAddFragment(date);
				}
			}
		});
		super.initView(view);
	}

	@Override
	public void initData() {
		// Both years must be non-empty before the list is built; otherwise no adapter is set and
		// the grid stays empty.
		if (mType != null
				&& (!StringUtils.isEmpty(mType.getStartYear()) && !StringUtils
						.isEmpty(mType.getEndYear()))) {
			// Clearing first stops a second initData call, such as after the view is recreated,
			// from adding the same years twice.
			mList.clear();
			decodeCreateDateList(mType);
			mAdapter = new CreateDateGridAdapter(mList);
			mGridView.setAdapter(mAdapter);
		}
		super.initData();
	}

	/**
	 * 根据选择的车型 生成车辆的上牌日期
	 * 
	 * @param type
	 */
	private void decodeCreateDateList(CarType type) {
		// Both years are parsed as integers; a non-numeric value throws NumberFormatException.
		int start = Integer.valueOf(type.getStartYear());
		int end = Integer.valueOf(type.getEndYear());
		// The range includes both ends. For example, start 2010 and end 2012 give three entries,
		// named "2010年", "2011年" and "2012年", with dates "2010" to "2012". If end is before start,
		// the list stays empty.
		for (int i = 0; i <= end - start; i++) {
			CarCreateDate carCreateDate = new CarCreateDate();
			carCreateDate.setName(start + i + "年");
			carCreateDate.setDate(start + i + "");
			mList.add(carCreateDate);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The class name is used as the page name for analytics; onPause closes the same page.
		MobclickAgent.onPageStart(getClass().toString());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString());
	}

}
