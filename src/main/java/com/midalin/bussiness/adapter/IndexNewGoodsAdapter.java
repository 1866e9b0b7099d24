/*
 * Binds GoodsInfoBase items to rows of item_index_new_goods and sizes each image as a square so
 * that two fit across the window width. The width is read once at construction and combined with
 * the spacing passed in. The name, points price and shipping fee come from the item, and the tip
 * view is hidden.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.ImageLoaderHelper;
import com.midalin.bussiness.util.ToolsUtil;

import java.util.List;

public class IndexNewGoodsAdapter extends BaseAdapter {
	private List<GoodsInfoBase> list;
	private Context context;
	/**
	 * Window width as returned by ToolsUtil.getWindowWidth. It is captured once in the
	 * constructor, so a later change of width is not picked up.
	 */
	private int mWindowWidth;
	private int spacing;

	public IndexNewGoodsAdapter(List<GoodsInfoBase> list, Context context,
			int space) {
		this.list = list;
		this.context = context;
		mWindowWidth = ToolsUtil.getWindowWidth(context);
		this.spacing = space;
	}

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
					R.layout.item_index_new_goods, null);
			holder.imgGoods = (ImageView) convertView
					.findViewById(R.id.img_index_new_goods_item);
			// The side length is (width - 3 × spacing) / 2, which leaves room for three gaps
			// around two columns. For example, width 1080 and spacing 20 give (1080 - 60) / 2 =
			// 510. This is done only on inflation, because recycled rows keep these params.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(mWindowWidth - spacing * 3) / 2,
					(mWindowWidth - spacing * 3) / 2);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.imgGoods.setLayoutParams(params);
			holder.tvTips = (TextView) convertView
					.findViewById(R.id.tv_index_new_goods_tips_item);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_index_new_goods_name_item);
			holder.tvGoodsPrice = (TextView) convertView
					.findViewById(R.id.tv_index_new_goods_price_item);
			holder.tvGoodsFee = (TextView) convertView
					.findViewById(R.id.tv_index_new_goods_fee);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsInfoBase info = list.get(position);
		ImageLoaderHelper.getImageLoader(context).displayImage(
				info.getGoods_img(), holder.imgGoods,
				ImageLoaderHelper.getOptions());
		// The tip text is assigned, but the view is then set to GONE, so it takes no space and is
		// not shown.
		holder.tvTips.setText("抢购中   ");
		holder.tvGoodsName.setText(info.getGoods_name());
		holder.tvGoodsPrice.setText("积分: " + info.getShop_price());
		holder.tvGoodsFee.setText("运费：" + info.getShipping_fee() + "元");

		holder.tvTips.setVisibility(View.GONE);
		return convertView;
	}

	private class ViewHolder {
		private ImageView imgGoods;
		private TextView tvTips;
		private TextView tvGoodsName;
		private TextView tvGoodsPrice;
		private TextView tvGoodsFee;
	}
}
