/*
 * Keeps the rows in one list that backs the count, item lookup and row views, and offers add,
 * remove and clear calls that each call notifyDataSetChanged afterwards. getView hands off to
 * getRealView, so subclasses only build a row, and a row's position doubles as its item id.
 */
package cn.jaldatia.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * List adapter base: holds the rows and an image loader; subclasses build a row in getRealView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected List<T> mDatas = new ArrayList<T>();
	protected KJBitmap mBitmapUtils = new KJBitmap();

	protected LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions such as -1 or size() give null instead of throwing.
		if (position >= 0 && position < mDatas.size()) {
			return mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live list, not a copy; changes made through it are not shown until
	 * notifyDataSetChanged is called.
	 */
	public List<T> getData() {
		return mDatas;
	}

	public void addData(List<T> data) {
		// A null batch adds nothing but still notifies.
		if (data != null) {
			mDatas.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void removeItem(T obj) {
		// Removes the first element equal to obj; when none matches, the list is unchanged but the
		// view is still notified.
		mDatas.remove(obj);
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRealView(position, convertView, parent);
	}

	protected abstract View getRealView(int position, View convertView,
			ViewGroup parent);
}
