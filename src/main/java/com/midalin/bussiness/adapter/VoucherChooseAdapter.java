/*
 * Lists vouchers to choose from as rows of item_voucher_choose, showing image, name and face
 * value. setDate swaps in a new list and redraws; a null list shows no rows. The views are looked
 * up on each bind rather than held in a holder.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.Voucher;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 代金券选择：图片、名称、面额
 */
public class VoucherChooseAdapter extends BaseAdapter {
	private ArrayList<Voucher> list;
	private Context context;

	public VoucherChooseAdapter(Context context, ArrayList<Voucher> list) {
		this.context = context;
		this.list = list;
	}

	public void setDate(ArrayList<Voucher> list) {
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
			convertView = View.inflate(context, R.layout.item_voucher_choose, null);
		}
		// The face value is joined as returned, without the int cast that MyVoucherAdapter
		// applies, so any fraction is shown before 元.
		Voucher voucher = list.get(position);
		ImageView img = (ImageView) convertView.findViewById(R.id.img_voucher);
		ImageLoaderHelper.getImageLoader(context).displayImage(voucher.getType_img(), img,
				ImageLoaderHelper.getOptions());
		((TextView) convertView.findViewById(R.id.tv_goods_title)).setText(voucher.getType_name());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(voucher.getType_money() + "元");
		return convertView;
	}
}
