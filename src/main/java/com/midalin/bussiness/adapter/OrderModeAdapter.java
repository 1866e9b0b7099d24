/*
 * Lists shipping options as rows of item_order_mode, each showing name, fee and a checkbox. The
 * checkbox only mirrors each OrderMode's checked flag, so the selection lives in the models.
 * setDataResourse swaps in a new list and redraws; a null list shows no rows.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.OrderMode;

import java.util.List;

/**
 * 配送方式选择
 */
public class OrderModeAdapter extends BaseAdapter {
	private List<OrderMode> list;
	private Context context;

	public OrderModeAdapter(List<OrderMode> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void setDataResourse(List<OrderMode> list) {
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_mode, null);
		}
		// A name of 快递 with a fee of 10 reads 快递  10元, with two spaces between the name and the
		// fee.
		OrderMode mode = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_mode_name)).setText(mode.getShipping_name()
				+ "  " + mode.getShipping_fee() + "元");
		((CheckBox) convertView.findViewById(R.id.ckb_order_mode)).setChecked(mode.isChecked());
		// The checkbox is set on every bind, so a recycled row takes on the checked state of its
		// new item.
		return convertView;
	}
}
