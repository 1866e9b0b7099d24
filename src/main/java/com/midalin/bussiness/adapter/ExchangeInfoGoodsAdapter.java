/*
 * Binds exchanged or ordered goods to rows of item_order_info_goods, showing thumbnail, name, unit
 * price and quantity. The list is held by reference, not copied. The wildcard type lets
 * OrderInfoGoodsAdapter pass a list of its own ExchangeGoods subtype, together with a price unit,
 * through the protected constructor; the public constructor uses an empty unit. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.ExchangeGoods;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 兑换详情中的商品列表；订单详情的商品列表（OrderInfoGoodsAdapter）也用它，单价后再加单位
 */
public class ExchangeInfoGoodsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<? extends ExchangeGoods> list;
	/** 单价后的单位 */
	private String priceUnit;

	public ExchangeInfoGoodsAdapter(Context context, ArrayList<ExchangeGoods> list) {
		// An empty unit leaves the price with nothing after it, e.g. 单价：100.
		this(context, list, "");
	}

	/**
	 * Protected, so only subclasses such as OrderInfoGoodsAdapter, or code in this package, can
	 * choose the unit.
	 */
	protected ExchangeInfoGoodsAdapter(Context context, ArrayList<? extends ExchangeGoods> list, String priceUnit) {
		super();
		this.context = context;
		this.list = list;
		this.priceUnit = priceUnit;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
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
			convertView = View.inflate(context, R.layout.item_order_info_goods, null);
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_order_info_goods_title);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_order_info_goods_price);
			holder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_order_info_goods_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExchangeGoods goods = list.get(position);
		ImageLoaderHelper.getImageLoader(context).displayImage(goods.getGoods_thumb(), holder.imgGoods,
				ImageLoaderHelper.getOptions());
		holder.tvGoodsName.setText(goods.getGoods_name());
		// The unit is appended straight after the price: with 积分 and a price of 100, the row reads
		// 单价：100积分.
		holder.tvGoodsPrice.setText("单价：" + goods.getGoods_price() + priceUnit);
		holder.tvGoodsNum.setText("数量：" + goods.getGoods_number());
		return convertView;
	}

	private class ViewHolder {
		private ImageView imgGoods;
		private TextView tvGoodsName;
		private TextView tvGoodsPrice;
		private TextView tvGoodsNum;
	}
}
