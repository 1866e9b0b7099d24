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

/**
 * Lists Maintenance records in insurance_item rows. The caller's list is held directly, and
 * getCount logs its size on every call.
 */
public class MyinsuranceListApater extends BaseAdapter {

	Context context;
	List<Maintenance> list;
	
	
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
		System.out.println("getItemId"+position);
		// The position is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("maintenance.1");
		ViewHolder holder = null;
		// Views are looked up once per new row and kept in the holder tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			// With a null parent, the item layout's root layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.insurance_item, null);
			holder = new ViewHolder();
			// textView to textView8 take, in order: car number, car name, shop name, shop address,
			// service time, service price, mileage and service name.
			holder.textView = (TextView) convertView.findViewById(R.id.insurance_carnum);
			holder.textView2 = (TextView) convertView.findViewById(R.id.insurance_carname);
			holder.textView3 = (TextView) convertView.findViewById(R.id.insurance_shopname);
			holder.textView4 = (TextView) convertView.findViewById(R.id.insurance_shopaddress);
			holder.textView5 = (TextView) convertView.findViewById(R.id.insurance_servicetime);
			holder.textView6 = (TextView) convertView.findViewById(R.id.insurance_serviceprice);
			holder.textView7 = (TextView) convertView.findViewById(R.id.insurance_carmile);
			holder.textView8 = (TextView) convertView.findViewById(R.id.insurance_servicename);
			convertView.setTag(holder);
			
		}else {
			System.out.println("maintenance.else");
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each of these eight getItem calls also logs the position.
		holder.textView.setText(getItem(position).getCarnum());
		holder.textView2.setText(getItem(position).getCarname());
		holder.textView3.setText(getItem(position).getShopname());
		holder.textView4.setText(getItem(position).getShopaddress());
		holder.textView5.setText(getItem(position).getServicetime());
		holder.textView6.setText(getItem(position).getServiceprice());
		holder.textView7.setText(getItem(position).getCarmile());
		holder.textView8.setText(getItem(position).getServicename());
		return convertView;
	}
	/**
	 * A non-static inner class, so each holder keeps a reference to the adapter.
	 */
	class ViewHolder {
		
		TextView textView;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		TextView textView6;
		TextView textView7;
		TextView textView8;
	}
}
