/*
 * Shows a list of addresses for picking one. Each row shows the consignee, phone, zip code and
 * address, plus a checkbox that mirrors the address's isChecked flag. The list can be swapped
 * through setDataResourse, which refreshes the view. The checkbox here only displays state, and
 * its change listener does nothing.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.Address;

import java.util.List;

public class AddressChooseAdapter extends BaseAdapter {
	private List<Address> list;
	private Context context;

	public AddressChooseAdapter(Context context,List<Address> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the backing list and asks the list view to redraw. A null list shows no rows
	 * because getCount returns 0.
	 */
	public void setDataResourse(List<Address> list){
		this.list = list ;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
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
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_address_choose, null);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address_choose_address_info);
			holder.tvConsignee = (TextView) convertView.findViewById(R.id.tv_address_choose_receive_userName);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_address_choose_receive_phoneNumber);
			holder.tvZip = (TextView) convertView.findViewById(R.id.tv_address_receive_PC);
			holder.ckbAddress = (CheckBox) convertView.findViewById(R.id.ckb_address_choose_addres);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Address address = list.get(position);
		holder.tvAddress.setText("收货地址："+address.getAddress());
		holder.tvConsignee.setText("收货人："+address.getConsignee());
		holder.tvMobile.setText("电话："+address.getMobile());
		holder.tvZip.setText("邮政编码："+address.getZipcode());
		// Assigning a no-op listener before setChecked replaces any listener left on a recycled
		// view, so updating the box for this row triggers no other handler.
		holder.ckbAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		// The checked state comes only from the Address, so a tap that is not copied back into the
		// Address is lost once the row is redrawn.
		holder.ckbAddress.setChecked(address.isChecked());
		return convertView;
	}
	
	class ViewHolder{
		private TextView tvConsignee;
		private TextView tvMobile;
		private TextView tvAddress;
		private TextView tvZip;
		private CheckBox ckbAddress;
	}
}
