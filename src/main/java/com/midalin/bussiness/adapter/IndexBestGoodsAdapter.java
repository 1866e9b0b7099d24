/*
 * Binds a list of GoodsInfoBase items to rows of item_index_best_goods. Each row loads goods_img
 * through the shared ImageLoaderHelper loader and options, and shows the name, label, points price
 * and shipping fee. setDataSourse swaps the list and triggers a redraw.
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

public class IndexBestGoodsAdapter extends BaseAdapter {
	private List<GoodsInfoBase> list;
	private Context context;

	public IndexBestGoodsAdapter(List<GoodsInfoBase> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * A null list is accepted and shows an empty list, since getCount returns 0 for it.
	 */
	public void setDataSourse(List<GoodsInfoBase> list) {
		this.list = list;
		notifyDataSetChanged();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_index_best_goods, null);
			holder.imgGoods = (ImageView) convertView
					.findViewById(R.id.img_index_best_goods_item);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_index_best_goods_name_item);
			holder.tvLable = (TextView) convertView
					.findViewById(R.id.tv_index_best_goods_lable_item);
			holder.tvGoodsPrice = (TextView) convertView
					.findViewById(R.id.tv_index_best_goods_price_item);
			holder.tvGoodsFee = (TextView) convertView
					.findViewById(R.id.tv_index_best_goods_fee);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsInfoBase info = list.get(position);
		// The image is requested on every bind with the URL of this position's item, not only when
		// the row is inflated.
		ImageLoaderHelper.getImageLoader(context).displayImage(
				info.getGoods_img(), holder.imgGoods,
				ImageLoaderHelper.getOptions());
		holder.tvGoodsName.setText(info.getGoods_name());

		holder.tvLable.setText(info.getLabel());
		// Price and fee are joined to their labels as they come. For example, shop_price "100" and
		// shipping_fee "8" give "积分: 100" and "运费：8元", and a null value prints as "null".
		holder.tvGoodsPrice.setText("积分: " + info.getShop_price());
		holder.tvGoodsFee.setText("运费：" + info.getShipping_fee() + "元");

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgGoods;
		private TextView tvGoodsName;
		private TextView tvLable;
		private TextView tvGoodsPrice;
		private TextView tvGoodsFee;
	}
}
