/*
 * Lists Maintenance records, each row showing car, shop and service details in eight TextViews.
 * getView inflates insurance_item only when no recycled view is passed, looks up each TextView by
 * id once, and keeps them in a ViewHolder stored as the view's tag. Reused rows read the holder
 * back, and all eight texts are refilled from getItem(position). Each adapter call also prints a
 * line to standard output.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.Maintenance;

import java.util.List;

public class MyinsuranceListApater extends BaseAdapter {

	Context context;
	List<Maintenance> list;
	
	
	/**
	 * Holds the caller's list by reference. The list must not be null, since getCount reads its
	 * size.
	 */
	public MyinsuranceListApater(Context context, List<Maintenance> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		System.out.println("list.size()"+list.size());
		return list.size();
	}

	@Override
	public Maintenance getItem(int position) {
		System.out.println("getItem"+position);
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they change whenever entries shift.
		System.out.println("getItemId"+position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("maintenance.1");
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.insurance_item, null);
			holder = new ViewHolder();
			// If an id is absent from insurance_item, findViewById yields null and filling the row
			// fails later. So every id here must name a TextView in that layout.
			holder.carNum = (TextView) convertView.findViewById(R.id.insurance_carnum);
			holder.carName = (TextView) convertView.findViewById(R.id.insurance_carname);
			holder.shopName = (TextView) convertView.findViewById(R.id.insurance_shopname);
			holder.shopAddress = (TextView) convertView.findViewById(R.id.insurance_shopaddress);
			holder.serviceTime = (TextView) convertView.findViewById(R.id.insurance_servicetime);
			holder.servicePrice = (TextView) convertView.findViewById(R.id.insurance_serviceprice);
			holder.carMile = (TextView) convertView.findViewById(R.id.insurance_carmile);
			holder.serviceName = (TextView) convertView.findViewById(R.id.insurance_servicename);
			convertView.setTag(holder);
			
		}else {
			System.out.println("maintenance.else");
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every holder field is overwritten here, so a recycled row keeps no text from its
		// previous item.
		holder.carNum.setText(getItem(position).getCarnum());
		holder.carName.setText(getItem(position).getCarname());
		holder.shopName.setText(getItem(position).getShopname());
		holder.shopAddress.setText(getItem(position).getShopaddress());
		holder.serviceTime.setText(getItem(position).getServicetime());
		holder.servicePrice.setText(getItem(position).getServiceprice());
		holder.carMile.setText(getItem(position).getCarmile());
		holder.serviceName.setText(getItem(position).getServicename());
		return convertView;
	}
	/**
	 * A non-static inner class, so each holder also holds a reference to its adapter.
	 */
	class ViewHolder {
		
		TextView carNum;
		TextView carName;
		TextView shopName;
		TextView shopAddress;
		TextView serviceTime;
		TextView servicePrice;
		TextView carMile;
		TextView serviceName;
	}
}
