/*
 * Lists payment methods as rows of item_pay_type_choose. Each row shows the method's name and a
 * checkbox that mirrors the PayTypeMode's checked flag. setDataSourse swaps in a new list and
 * redraws; a null list shows no rows.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.mode.PayTypeMode;

import java.util.ArrayList;

/**
 * 支付方式选择
 */
public class PayTypeChooseAdapter extends BaseAdapter {
	private ArrayList<PayTypeMode> list;
	private Context context;

	public PayTypeChooseAdapter(ArrayList<PayTypeMode> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void setDataSourse(ArrayList<PayTypeMode> list) {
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
			convertView = View.inflate(context, R.layout.item_pay_type_choose, null);
		}
		// No holder is kept, so both views are looked up again on each bind.
		PayTypeMode mode = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_pay_type_name)).setText(mode.getPayName());
		((CheckBox) convertView.findViewById(R.id.ckb_pay_type_pay)).setChecked(mode.isChecked());
		// The checkbox is set on every bind, including to false, so a recycled row does not keep
		// the tick of the item it showed before.
		return convertView;
	}
}
