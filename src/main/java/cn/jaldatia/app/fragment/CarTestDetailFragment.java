/*
 * Shows a car test result, dated today, as an expandable list of service groups, where the user
 * ticks services and then moves on to choosing a business. onCreate takes the result and an
 * OrderBean from the arguments. initData splits the result into groups and hooks up child clicks
 * that add or remove service ids. mantainAction joins those ids with underscores, stores them on
 * the OrderBean with order type "2", and starts BusinessActivity.
 */
package cn.jaldatia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.CarTestServiceEAdapter;
import cn.jaldatia.app.base.BaseFragment;
import cn.jaldatia.app.bean.CarTestResult;
import cn.jaldatia.app.bean.CarTestService;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.ui.BusinessActivity;
import cn.trinea.android.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarTestDetailFragment extends BaseFragment {
	protected static final String TAG = CarTestDetailFragment.class
			.getSimpleName();

	@Bind(R.id.date_tv)
	public TextView mDateTV;
	@Bind(R.id.elv)
	public ExpandableListView mListView;
	@Bind(R.id.action_mantain_tv)
	public TextView mMantainTV;

	private CarTestServiceEAdapter mAdapter;
	/**
	 * After initData this points at the adapter's static child_list, so selections made here and
	 * in the adapter share one list.
	 */
	protected List<String> mIdList;
	
	boolean is = false;
	boolean is_child = true;
	private CarTestResult mResult;
	protected HashMap<Integer, HashMap<Integer, Boolean>> mChildSelected;
	private OrderBean mOrderBean;
	private List<List<CarTestService>> mList = new ArrayList<List<CarTestService>>();
	private List<String> mGroupList = new ArrayList<String>();
	
	
	public CarTestDetailFragment() {
		super();
		mIdList = new ArrayList<String>();
	}
	
	private List<Integer> mGroupExpandList = new ArrayList<Integer>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@OnClick(R.id.action_mantain_tv)
	public void mantainAction() {
		String serviceIds = encodeServiceIds();
		
		System.out.println("serviceIds"+serviceIds);
		Intent intent = new Intent(getActivity(), BusinessActivity.class);
		// Without an OrderBean the activity still starts, but no order or service ids are
		// attached.
		if (mOrderBean != null) {
			mOrderBean.setServicingIds(serviceIds);
			mOrderBean.setOrderType("2");
			intent.putExtra("orderbean", mOrderBean);
		}
		
		startActivity(intent);
	}

	private String encodeServiceIds() {
		String serviceIds = "";
		// Joins the ids with "_" and adds no trailing separator: ["3", "7", "9"] gives "3_7_9", a
		// single id gives just that id, and an empty list gives "".
		if (mIdList.size()>0) {
			for (int i=0; i<mIdList.size()-1; i++) {
				serviceIds += mIdList.get(i) + "_";
			}
			
			serviceIds += mIdList.get(mIdList.size()-1);
		} else {
			return "";
		}
		
		return serviceIds;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both keys must be present; if either is missing, mResult stays null and initData sets no
		// adapter or click listener.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("result")
					&& bundle.containsKey("orderbean")) {
				mResult = (CarTestResult) bundle
						.getSerializable("result");

				mOrderBean = (OrderBean) bundle
						.getSerializable("orderbean");
			}
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cartest_result,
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
		super.initView(view);
		
		mDateTV.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
	}

	@Override
	public void initData() {
		if (mResult != null) {
			// Clearing first keeps groups from piling up if initData runs again on the same
			// fragment.
			mList.clear();
			mGroupList.clear();
			mGroupExpandList.clear();
			decodeServiceGroups(mResult);
			
			mAdapter = new CarTestServiceEAdapter(mGroupList, mList,
					getActivity());
			mListView.setAdapter(mAdapter);
			mIdList = CarTestServiceEAdapter.child_list;
		
			mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent,
						View v, int groupPosition, int childPosition, long id) {
					String serviceId = "";
					CarTestServiceEAdapter.ChildViewHolder holder = (CarTestServiceEAdapter.ChildViewHolder) v.getTag();

					// The adapter's selection map is keyed by group position, then child position,
					// and holds a checked flag for each child.
					mChildSelected = mAdapter.getChildSelected();
					HashMap<Integer, Boolean> map = mChildSelected
							.get(groupPosition);
					// The first two branches handle group id 0 as a toggle, decided by whether the
					// service id of group 0's child at this position is already in mIdList.
					if (mAdapter.getGroupId(groupPosition) == 0
							&& mIdList.contains(mAdapter.getChild(0,
									childPosition).getServiceId())) {
						map.put(0, false);
						serviceId = mAdapter.getChild(groupPosition, childPosition)
								.getServiceId();
						mIdList.remove(serviceId);
						map.put(childPosition, false);
						holder.item_iv
								.setImageResource(R.drawable.icon_item_notchecked);
					}

					else if (mAdapter.getGroupId(groupPosition) == 0
							&& !mIdList.contains(mAdapter.getChild(0,
									childPosition).getServiceId())) {
						map.put(childPosition, true);
						serviceId = mAdapter.getChild(groupPosition, childPosition)
								.getServiceId();
						if (!mIdList.contains(serviceId)) {
							mIdList.add(serviceId);
							System.out.println("mIdList.." + mIdList);
						}

						holder.item_iv
								.setImageResource(R.drawable.icon_item_checked);
					} else if (mAdapter.getGroupId(groupPosition) != 0
							&& map.get(childPosition) == null
							|| !map.get(childPosition)) {
						
						// This branch is reached only for nonzero group ids, since the two
						// branches above cover id 0. It checks the child when its map entry is
						// missing or false; otherwise the else branch unchecks it.
						map.put(childPosition, true);
						serviceId = mAdapter.getChild(groupPosition, childPosition)
								.getServiceId();
						if (!mIdList.contains(serviceId)) {
							mIdList.add(serviceId);
						}
						holder.item_iv
								.setImageResource(R.drawable.icon_item_checked);
					} else {
						map.put(0, false);
						serviceId = mAdapter.getChild(groupPosition, childPosition)
								.getServiceId();
						mIdList.remove(serviceId);
						map.put(childPosition, false);
						holder.item_iv
								.setImageResource(R.drawable.icon_item_notchecked);
					}
					// Returning false reports the click as not handled by this listener.
					return false;
				}
			});

			// Opens whichever group came first. That is not the basic group when its list is
			// empty.
			mListView.expandGroup(0);
		}

		super.initData();
	}

	private void decodeServiceGroups(CarTestResult result) {
		// Only non-empty lists become groups, so group positions shift: with an empty must list,
		// the check list becomes group 0. mGroupExpandList records the fixed indices 0, 1 and 2 of
		// the groups that were added.
		if (result.getMustList().size()>0) {
			mGroupList.add("基础保养");
			mList.add(result.getMustList());
			mGroupExpandList.add(0);
		}
		
		if (result.getCheckList().size()>0) {
			mGroupList.add("全车养护");
			mList.add(result.getCheckList());
			mGroupExpandList.add(1);
		}
		
		if (result.getSelectList().size()>0) {
			mGroupList.add("安全检查");
			mList.add(result.getSelectList());
			mGroupExpandList.add(2);
		}
	}


}
