/*
 * Binds GoodsInfoBase items to rows built from the item_index_new_goods layout. Each row shows the
 * goods_thumb image, a fixed tip text, the name and the points price. setDataSourse replaces the
 * list and refreshes the view.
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

public class IndexHotGoodsAdapter extends BaseAdapter {
	private List<GoodsInfoBase> list;
	private Context context;
	
	public IndexHotGoodsAdapter(List<GoodsInfoBase> list, Context context) {
		this.list = list;
		this.context = context;
	}
	
	public void setDataSourse(List<GoodsInfoBase> list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
			// Reuses the new-goods row layout. Only the views looked up here are filled, so any
			// other view in it keeps its layout defaults.
			convertView = View.inflate(context, R.layout.item_index_new_goods, null);
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_index_new_goods_item);
			holder.tvTips = (TextView) convertView.findViewById(R.id.tv_index_new_goods_tips_item);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_index_new_goods_name_item);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_index_new_goods_price_item);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsInfoBase info = list.get(position);
		// Uses the thumbnail URL, unlike the adapters here that load goods_img. It is requested on
		// every bind, so recycled rows ask for the current item's picture.
		ImageLoaderHelper.getImageLoader(context).displayImage(info.getGoods_thumb(), holder.imgGoods,ImageLoaderHelper.getOptions());
		// The tip text is the same for every row and is set on each bind.
		holder.tvTips.setText("热    ");
		holder.tvGoodsName.setText(info.getGoods_name());
		holder.tvGoodsPrice.setText("积分: "+info.getShop_price());

		return convertView;
	}

	private class ViewHolder{
		private ImageView imgGoods;
		private TextView tvTips;
		private TextView tvGoodsName;
		private TextView tvGoodsPrice;
	}
}
