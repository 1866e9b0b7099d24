/*
 * Binds GoodsInfoBase items to rows of item_index_promote_goods, showing the goods_img image, the
 * name and an optional label. setDataSourse replaces the list and refreshes the view.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.List;

public class IndexPromoteGoodsAdapter extends BaseAdapter {
	private List<GoodsInfoBase> list;
	private Context context;
	
	public IndexPromoteGoodsAdapter(List<GoodsInfoBase> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}
	
	public void setDataSourse(List<GoodsInfoBase> list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, whether from the constructor or from setDataSourse, yields zero rows.
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_index_promote_goods, null);
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_index_promote_goods_item);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_index_promote_goods_name_item);
			holder.tvGoodsLable = (TextView) convertView.findViewById(R.id.tv_index_promote_goods_lable_item);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsInfoBase info = list.get(position);
		// Requested on every bind, so the image follows the item at this position when the row is
		// recycled.
		ImageLoaderHelper.getImageLoader(context).displayImage(info.getGoods_img(), holder.imgGoods,ImageLoaderHelper.getOptions());
		holder.tvGoodsName.setText(info.getGoods_name());
		// A label is shown only when it is non-null and non-empty. Otherwise the view is made
		// INVISIBLE, which keeps its space in the layout, and its text is cleared so a recycled
		// row does not carry the previous item's label.
		if (info.getLabel()!=null&&!"".equals(info.getLabel())) {
			holder.tvGoodsLable.setVisibility(View.VISIBLE);
			holder.tvGoodsLable.setText(info.getLabel());
		}else {
			holder.tvGoodsLable.setVisibility(View.INVISIBLE);
			holder.tvGoodsLable.setText("");
		}

		return convertView;
	}

	private class ViewHolder{
		private ImageView imgGoods;
		private TextView tvGoodsName;
		private TextView tvGoodsLable;
	}
}
