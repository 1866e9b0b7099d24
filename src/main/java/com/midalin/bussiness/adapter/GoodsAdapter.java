/*
 * Binds goods to rows of item_bussiness_goods for search results and category lists, showing
 * thumbnail, name, label and price in points. The caller's list is held as given; if it is null,
 * getCount reports 0 and no row is requested. Rows are recycled through a ViewHolder stored in the
 * view tag. Each bind sets every text field and requests the image for the new item, so a reused
 * row shows the new item's data.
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

/**
 * 商品列表（搜索结果、分类商品）
 */
public class GoodsAdapter extends BaseAdapter {
	private List<GoodsInfoBase> list;
	private Context context;

	public GoodsAdapter(List<GoodsInfoBase> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_bussiness_goods, null);
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.tvLable = (TextView) convertView.findViewById(R.id.tv_goods_lable);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsInfoBase info = list.get(position);
		ImageLoaderHelper.getImageLoader(context).displayImage(info.getGoods_thumb(),
				holder.imgGoods, ImageLoaderHelper.getOptions());
		holder.tvGoodsName.setText(info.getGoods_name());
		holder.tvLable.setText(info.getLabel());
		// The price is shown as points: a shop_price of 200 reads 积分: 200.
		holder.tvGoodsPrice.setText("积分: " + info.getShop_price());
		return convertView;
	}

	private class ViewHolder {
		private ImageView imgGoods;
		private TextView tvGoodsName;
		private TextView tvLable;
		private TextView tvGoodsPrice;
	}
}
