package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jaldatia.app.bean.CarSeries;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 车系网格: the series of one brand, under a header per maker (the series' group name).
 * Series of one group must come one after another, as the server sends them.
 */
public class SeriesGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;
	private List<CarSeries> mList;
	private int mHeaderResId;
	private int mItemResId;

	/**
	 * @param headerResId layout of a header: its TextView shows the group name
	 * @param itemResId layout of a cell: its TextView shows the series name
	 */
	public SeriesGridAdapter(Context context, List<CarSeries> list, int headerResId, int itemResId) {
		mInflater = LayoutInflater.from(context);
		mList = list;
		mHeaderResId = headerResId;
		mItemResId = itemResId;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CarSeries getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mList.get(position).getId();
	}

	/** The series of one group share the header id: the position of the group's first series. */
	@Override
	public long getHeaderId(int position) {
		String group = String.valueOf(mList.get(position).getGroupName());
		int first = position;
		while (first > 0 && group.equals(String.valueOf(mList.get(first - 1).getGroupName()))) {
			first--;
		}
		return first;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mHeaderResId, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getGroupName());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mItemResId, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getName());
		return convertView;
	}
}
