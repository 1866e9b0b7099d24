/*
 * Backs a grid of production years with one cell per entry showing its name; the cell layout's
 * root is cast straight to TextView, so it must be one.
 */
package cn.jaldatia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.CarCreateDate;

import java.util.List;

/**
 * 生产年份网格: one cell a year, showing its name ("2012年").
 */
public class CreateDateGridAdapter extends BaseAdapter {

	private List<CarCreateDate> mList;

	public CreateDateGridAdapter(List<CarCreateDate> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CarCreateDate getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused as they are; only their text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.createdate_grid_item, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getName());
		return convertView;
	}
}
