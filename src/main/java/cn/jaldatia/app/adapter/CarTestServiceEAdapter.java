/*
 * Feeds an ExpandableListView with group titles and, under each, car test service rows showing an
 * image, a name and a check icon. Children of group 0 are always drawn as checked, and each one's
 * service id is added once to the static child_list as the row is drawn. Other groups show checked
 * only where childSelected holds true for that group and child. That map is built empty per group
 * at construction and handed to callers through getChildSelected, so callers set the state there
 * and getChildView reads it whenever a row is redrawn.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.CarTestService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 类名：CarTestServiceEAdapter
 * 功能：ExpandableListView适配器
 */
public class CarTestServiceEAdapter extends BaseExpandableListAdapter{
	
	/**
	 * Service ids of every first-group child drawn so far. The list is static, so all instances of
	 * this adapter share it; a new adapter (a new test result) starts it empty. Entries are added
	 * in getChildView.
	 */
	public static List<String> child_list = new ArrayList<String>();

	// 所有分组列表
	private List<String> mGroupList = new ArrayList<String>();
	// 所有子项列表
	private List<List<CarTestService>> mChildList = new ArrayList<List<CarTestService>>();

	/**
	 * One loader per adapter, used by every child row to show getServiceImg() in car_iv.
	 */
	private KJBitmap mBitmap = new KJBitmap();
	
	private Context context;
	/**
	 * Outer key is the group position and inner key the child position. A missing inner entry
	 * counts as not selected, and group 0 ignores this map.
	 */
	private HashMap<Integer, HashMap<Integer, Boolean>> childSelected;

	public CarTestServiceEAdapter(List<String> mGroupList,
			List<List<CarTestService>> mChildList, Context context) {
		this.mGroupList = mGroupList;
		this.mChildList = mChildList;
		this.context = context;
		// Clearing the shared static list keeps ids from an earlier adapter out. getChildView then
		// refills it with group-0 ids as those rows are drawn.
		child_list.clear();
		
		initDate();
	}
	
	/**
	 * Builds one empty inner map per group, so childSelected.get(groupPosition) in getChildView is
	 * non-null for every group position that existed at construction.
	 */
	private void initDate(){
		childSelected = new HashMap<Integer, HashMap<Integer, Boolean>>();
		for(int i=0;i<mGroupList.size();i++){
			childSelected.put(i, new HashMap<Integer, Boolean>());
		}
	}

	@Override
	public int getGroupCount() {
		
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// mChildList must hold one list per group, in the same order as mGroupList.
		return mChildList.get(groupPosition).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		
		return mGroupList.get(groupPosition);
	}

	@Override
	public CarTestService getChild(int groupPosition, int childPosition) {
		
		return mChildList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		// Child ids are plain positions and repeat across groups, e.g. the first child of every
		// group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Inflates a new row on every call. attachToRoot is false, so parent only supplies layout
		// params.
		View view = LayoutInflater.from(context).inflate(R.layout.cartest_service_group_item, parent,false);
		
		TextView text_item_group = (TextView)view.findViewById(R.id.group_tv);
		text_item_group.setText(getGroup(groupPosition));
		
		// The title's selected state mirrors whether the group is open, so state-based drawables
		// or colors in the layout follow expansion.
		if(isExpanded){//展开
			
			 text_item_group.setSelected(true);
		}else{  //关闭
			 text_item_group.setSelected(false);
		}
		
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ChildViewHolder holder = null;
		// Holder pattern: a recycled row already carries its ChildViewHolder in the tag, so the
		// three views are not looked up again.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.cartest_service_child_item, parent, false);
			
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		CarTestService service = getChild(groupPosition, childPosition);
		
		//第一组固定选中
		if (groupPosition == 0) {
			holder.item_iv.setImageResource(R.drawable.icon_item_checked);
			// The contains check keeps each id once even though a row is redrawn on every scroll.
			// Group-0 children that have never been drawn are not in the list yet.
			if (!child_list.contains(service.getServiceId())) {
				child_list.add(service.getServiceId());
			}
		} else {
			holder.item_iv.setImageResource(R.drawable.icon_item_notchecked);
			//改变选择状态
			if (childSelected.get(groupPosition).get(childPosition) == null|| !childSelected.get(groupPosition).get(childPosition)) {
				holder.item_iv.setImageResource(R.drawable.icon_item_notchecked);
			} else {
				holder.item_iv.setImageResource(R.drawable.icon_item_checked);
			}
		}

		mBitmap.display(holder.car_iv, service.getServiceImg());
		holder.item_tv.setText(service.getServiceName());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}
	
	
	
	public static  class ChildViewHolder{
		@Bind(R.id.child_tv) public TextView item_tv;
		@Bind(R.id.car_iv) public ImageView car_iv;
		@Bind(R.id.check_iv) public ImageView item_iv;
		
		public ChildViewHolder(View view){
			
			ButterKnife.bind(this,view);
		}
		
	}
	
	/**
	 * Returns the live map, not a copy. Edits made by callers appear only once the affected rows
	 * are drawn again.
	 */
	public HashMap<Integer, HashMap<Integer, Boolean>> getChildSelected() {
		
		return childSelected;
	}


	public void setChildSelected(HashMap<Integer, HashMap<Integer, Boolean>> childSelected) {
		
	}
	
}
