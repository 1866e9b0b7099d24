/*
 * Binds the user's vouchers to rows of item_voucher, showing image, name and face value, and
 * recycles rows through a ViewHolder stored in the view tag. The list passed in is held as given;
 * a null list shows no rows.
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
 * 我的代金券的适配器：代金券图片、名称和面值
 */
public class MyVoucherAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Voucher> list;

	public MyVoucherAdapter(Context context, ArrayList<Voucher> list) {
		super();
		this.context = context;
		this.list = list;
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
			convertView = View.inflate(context, R.layout.item_voucher, null);
			holder.imgVoucher = (ImageView) convertView.findViewById(R.id.img_voucher);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_goods_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Voucher voucher = list.get(position);
		ImageLoaderHelper.getImageLoader(context).displayImage(voucher.getType_img(),
				holder.imgVoucher, ImageLoaderHelper.getOptions());
		holder.tvName.setText(voucher.getType_name());
		// If the face value has a fraction, the int cast drops it before the text is built: 9.9
		// shows as 面值：9元.
		holder.tvMoney.setText("面值：" + (int) voucher.getType_money() + "元");
		return convertView;
	}

	private class ViewHolder {
		private ImageView imgVoucher;
		private TextView tvName;
		private TextView tvMoney;
	}
}
