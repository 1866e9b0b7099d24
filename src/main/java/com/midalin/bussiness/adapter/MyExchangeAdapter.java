/*
 * Feeds an ExpandableListView with the user's exchanges. Each group row shows one exchange's
 * number and time, and its children are the goods in that exchange, each with thumbnail, name and
 * quantity. The caller's list is held by reference, and setDateSourse swaps it and redraws. Group
 * rows and child rows use different layouts, so each is recycled through its own holder stored in
 * the view tag. Ids are plain positions.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.ExchangeGoods;
import com.midalin.bussiness.entity.ExchangeList;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.List;

/**
 * 我的兑换的适配器：组为兑换单（兑换号、时间），子项为兑换的商品
 */
public class MyExchangeAdapter extends BaseExpandableListAdapter {
	private List<ExchangeList> list;
	private Context context;

	public MyExchangeAdapter(List<ExchangeList> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public void setDateSourse(List<ExchangeList> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// A null list means no groups.
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An exchange whose goods list is null counts as having no children, so the list never
		// asks for its child views.
		List<ExchangeGoods> goods = list.get(groupPosition).getGoods_list();
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getGoods_list().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart in each group, so child 0 has id 0 in every group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.item_my_exchange, null);
			holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_info_card);
			holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_info_time);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		ExchangeList info = list.get(groupPosition);
		// The exchange number follows a fixed prefix: an order_sn of A12 shows 兑换号：A12.
		holder.tvOrderNum.setText("兑换号：" + info.getOrder_sn());
		holder.tvOrderTime.setText(info.getAdd_time());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.item_my_exchange_goods, null);
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_order_info_goods_title);
			holder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_order_info_goods_num);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// Looks up the goods the same way getChild does: first the group's exchange, then its
		// goods list.
		ExchangeGoods goods = list.get(groupPosition).getGoods_list().get(childPosition);
		ImageLoaderHelper.getImageLoader(context).displayImage(goods.getGoods_thumb(), holder.imgGoods,
				ImageLoaderHelper.getOptions());
		holder.tvGoodsName.setText(goods.getGoods_name());
		// Only the quantity is shown here; unlike ExchangeInfoGoodsAdapter, these rows have no
		// unit price.
		holder.tvGoodsNum.setText("数量：" + goods.getGoods_number());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver clicks on child rows.
		return true;
	}

	private class GroupHolder {
		private TextView tvOrderNum;
		private TextView tvOrderTime;
	}

	private class ChildHolder {
		private ImageView imgGoods;
		private TextView tvGoodsName;
		private TextView tvGoodsNum;
	}
}
