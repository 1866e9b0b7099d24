/*
 * Backs the points history list: each row shows a record's date, type and point count in three
 * text views. The views are looked up once when a row is inflated and cached in a ViewHolder set
 * as the row's tag, so recycled rows skip the lookups.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.ScoreExchange;

import java.util.List;

/**
 * 积分记录: one row a record (date, source/use, +/- points). A blank record gives the column
 * captions.
 */
public class ExchangeListAdapter extends BaseAdapter {

	private Context context;
	private List<ScoreExchange> mList;

	public ExchangeListAdapter(Context context, List<ScoreExchange> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ScoreExchange getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row; any other view must be one this adapter inflated,
		// since its tag is cast to ViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.exchange_list_item, parent, false);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date_tv);
			holder.type = (TextView) convertView.findViewById(R.id.type_tv);
			holder.num = (TextView) convertView.findViewById(R.id.num_tv);
			// The holder rides on the row, so every later getView for this row gets its views from
			// the tag.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScoreExchange exchange = getItem(position);
		holder.date.setText(exchange.getDate());
		holder.type.setText(exchange.getSType());
		holder.num.setText(exchange.getSNum());
		return convertView;
	}

	/**
	 * Holds the three text views of one row.
	 */
	static class ViewHolder {
		TextView date;
		TextView type;
		TextView num;
	}
}
