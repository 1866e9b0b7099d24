/*
 * Adapter for an alphabetically sectioned car brand list. Each row shows the brand name and an
 * image loaded by KJBitmap, and a letter header appears only on the first row of its letter group.
 * Section numbers are the character codes of sort letters, and getPositionForSection scans mDatas
 * for the first match, so rows are expected to be sorted by sort letter.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.CarBrand;

import java.util.ArrayList;

import org.kymjs.kjframe.KJBitmap;

/**
 * 
 * @Description 车型品牌列表
 *
 */
public class BrandSortAdapter extends ListBaseAdapter<CarBrand> implements
		SectionIndexer {
	private KJBitmap mBitmapLoader = new KJBitmap();

	public BrandSortAdapter() {
	}

	/**
	 * Keeps the caller's list by reference as the backing data and redraws.
	 */
	public void updateListView(ArrayList<CarBrand> list) {
		mDatas = list;
		notifyDataSetChanged();
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, e.g. "B" gives 66; sort letters
		// must be non-empty.
		return mDatas.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan on every call; returns -1 when no row's uppercased first letter matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mDatas.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		final CarBrand mContent = mDatas.get(position);
		ViewHolder vh;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.brand_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Example with letters A, A, B: position 1 has section 65, whose first position is 0, so
		// the header is hidden; position 2 has section 66, first found at 2, so the "B" header is
		// shown.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			vh.tvLetter.setVisibility(View.VISIBLE);
			vh.tvLetter.setText(mContent.getSortLetters());
		} else {
			vh.tvLetter.setVisibility(View.GONE);
		}
		vh.tvTitle.setText(mContent.getName());
		mBitmapLoader.display(vh.ivBrand, mContent.getBrandImg());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.brand_iv)
		ImageView ivBrand;
		@Bind(R.id.name_tv)
		TextView tvTitle;
		@Bind(R.id.catalog)
		TextView tvLetter;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
