/*
 * Feeds an expandable list with a two-level goods category tree. Each group is a GoodsFenleiList
 * whose getChlid list holds GoodsFenlei children, and both levels show only their cat_name. Group
 * rows and child rows use separate layouts and holders. The holders are cached as view tags and
 * reused when the list recycles a row.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.GoodsFenlei;
import com.midalin.bussiness.entity.GoodsFenleiList;

import java.util.List;

public class GoodsFenleiAdapter extends BaseExpandableListAdapter {
	private List<GoodsFenleiList> gropList;
	private Context context;
	/**
	 * Holders are kept in fields but are reassigned at the start of each getGroupView or
	 * getChildView call, so they only hold the row currently being bound.
	 */
	private ChildHolder childHolder;
	private GropHolder gropHolder;

	public GoodsFenleiAdapter(Context context, List<GoodsFenleiList> list) {
		this.context = context;
		gropList = list;
	}

	@Override
	public int getGroupCount() {
		return gropList == null ? 0 : gropList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts zero children when the group list, the group itself or its child list is null, so
		// such a group expands to nothing.
		return (gropList != null && gropList.get(groupPosition) != null && gropList
				.get(groupPosition).getChlid() != null) ? gropList
				.get(groupPosition).getChlid().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return gropList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return gropList.get(groupPosition).getChlid().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves: a group's id is its index, and a child's id is its
		// index within its group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			gropHolder = new GropHolder();
			convertView = View.inflate(context,
					R.layout.item_goods_fenlei_group, null);
			gropHolder.tv_goods_fenlei_parent = (TextView) convertView
					.findViewById(R.id.tv_goods_fenlei_parent);
			convertView.setTag(gropHolder);
		} else {
			gropHolder = (GropHolder) convertView.getTag();
		}
		GoodsFenleiList grop = gropList.get(groupPosition);
		gropHolder.tv_goods_fenlei_parent.setText(grop.getCat_name());
		return convertView;
	}

	class GropHolder {
		TextView tv_goods_fenlei_parent;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = View.inflate(context,
					R.layout.item_goods_fenlei_child, null);
			childHolder.tv_goods_fenlei_child = (TextView) convertView
					.findViewById(R.id.tv_goods_fenlei_child);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		GoodsFenlei child = gropList.get(groupPosition).getChlid()
				.get(childPosition);
		childHolder.tv_goods_fenlei_child.setText(child.getCat_name());
		return convertView;
	}

	class ChildHolder {
		TextView tv_goods_fenlei_child;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected, so the list's child click callbacks fire for them.
		return true;
	}

}
