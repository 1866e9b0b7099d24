/*
 * Lists image URLs, one per row, for the picture-and-text details, loading each URL into its row's
 * ImageView.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 图文详情：每行一张图片
 */
public class GoodsImageAdapter extends BaseAdapter {
	private ArrayList<String> list;
	private Context context;

	public GoodsImageAdapter(ArrayList<String> list, Context context) {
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
		// Rows are reused but keep no ViewHolder, so the ImageView is looked up again on every
		// bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_goods_image, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_goods_image);
		// Each bind asks the shared loader for this row's URL, using the common display options.
		ImageLoaderHelper.getImageLoader(context).displayImage(list.get(position), img,
				ImageLoaderHelper.getOptions());
		return convertView;
	}
}
