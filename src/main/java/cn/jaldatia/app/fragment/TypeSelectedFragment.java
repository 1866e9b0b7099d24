/*
 * Lists the car models of one series and passes the tapped model on. onCreate takes the series id
 * from the arguments, sendRequestData asks the server for that series' models, parseList turns the
 * reply into a CarTypeList, and the adapter shows each model's name in a single text row. A tap
 * goes through mNavInterface, which onAttach binds to the host activity, so the host must
 * implement CarAddNavInterface.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.CarSeries;
import cn.jaldatia.app.bean.CarType;
import cn.jaldatia.app.bean.CarTypeList;
import cn.jaldatia.app.interf.CarAddNavInterface;
import cn.jaldatia.app.util.GsonUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;

/**
 * Third step of the car-adding flow: lists the models of the series given as argument "series"
 * and hands the chosen model to the host activity.
 */
public class TypeSelectedFragment extends BaseListFragment<CarType> {
	protected static final String TAG = TypeSelectedFragment.class.getSimpleName();
	private static final String CACHE_KEY_PREFIX = "typeselected_";

	/**
	 * Series id used both for the request and for the cache key; it stays 0 when no "series"
	 * argument was given.
	 */
	private int mId = 0;
	private CarAddNavInterface mNavInterface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time, so onItemClick can call mNavInterface without checking it for
		// null.
		if (activity instanceof CarAddNavInterface) {
			mNavInterface = (CarAddNavInterface) activity;
		} else {
			throw new IllegalStateException("没有实现 CarAddNavInterface 接口");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("series")) {
			mId = ((CarSeries) bundle.getSerializable("series")).getId();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// Pull gestures do nothing on this list.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected ListBaseAdapter<CarType> getListAdapter() {
		return new ListBaseAdapter<CarType>() {
			@Override
			protected View getRealView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Rows are recycled: a row is inflated only when the list offers none to
					// reuse, and the row's root view is the TextView that shows the model name.
					convertView = getLayoutInflater(parent.getContext()).inflate(
							R.layout.type_list_item, parent, false);
				}
				((TextView) convertView).setText(mDatas.get(position).getName());
				return convertView;
			}
		};
	}

	@Override
	protected String getCacheKeyPrefix() {
		// One key per series, e.g. series 12 gives "typeselected_12", so the models of different
		// series never share a key.
		return CACHE_KEY_PREFIX + mId;
	}

	@Override
	protected CarTypeList parseList(String str) throws Exception {
		return GsonUtils.toBean(CarTypeList.class, str);
	}

	@Override
	protected CarTypeList readList(Serializable seri) {
		// Only a CarTypeList may be handed in here; any other type fails the cast.
		return (CarTypeList) seri;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi.getCarTypeList(mId, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row puts click positions one ahead of adapter indexes.
		CarType type = mAdapter.getItem(position - 1);
		if (type != null) {
			ToastUtils.show(getActivity(), type.getName());
			mNavInterface.toCarCreateYearSelectedFragment(type);
		}
	}
}
