/*
 * Shows hot search words, one per row of item_search_hot; the list is held as given, and a null
 * list shows nothing.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.bussiness.R;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;

	public SearchHotAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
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
		// Rows are reused without a holder; the word is set on every bind, replacing the old one.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_search_hot, null);
		}
		((TextView) convertView.findViewById(R.id.tv_search_hot)).setText(list.get(position));
		return convertView;
	}
}
