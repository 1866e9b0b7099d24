/*
 * Shows a list of Illegal records, one row per entry, each with six labelled text fields. getView
 * inflates a row only when no recycled view arrives, and stores a ViewHolder in that view's tag.
 * Later calls read the holder back from the tag. Each call then fills the fields from
 * getItem(position), using string resources that wrap each value in a label.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.Illegal;

import java.util.ArrayList;
import java.util.List;

public class IllegalListAdapter extends BaseAdapter {

	private List<Illegal> mList = new ArrayList<Illegal>();
	private Context context;

	/**
	 * Keeps the caller's list by reference in place of the empty default. Later changes to that
	 * list appear once the adapter is told its data changed.
	 */
	public IllegalListAdapter(Context context, List<Illegal> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Illegal getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false applies the layout's own layout
			// parameters without adding the row to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.illegal_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Illegal illegal = getItem(position);
		// Each tag resource is a format string that takes the field's value as its argument.
		Resources resources = parent.getResources();
		holder.result.setText(illegal.getResult());
		holder.act.setText(resources.getString(R.string.act_tag,
				illegal.getAct()));
		holder.area.setText(resources.getString(R.string.area_tag,
				illegal.getArea()));
		holder.date.setText(resources.getString(R.string.date_tag,
				(illegal.getDate())));
		holder.fen.setText(resources.getString(R.string.fen_tag,
				illegal.getFen()));
		holder.money.setText(resources.getString(R.string.money_tag,
				illegal.getMoney()));
		return convertView;
	}

	static public class ViewHolder {
		@Bind(R.id.area_tv)
		public TextView area;
		@Bind(R.id.fen_tv)
		public TextView fen;
		@Bind(R.id.act_tv)
		public TextView act;
		@Bind(R.id.money_tv)
		public TextView money;
		@Bind(R.id.date_tv)
		public TextView date;
		@Bind(R.id.result_tv)
		public TextView result;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
