/*
 * Feeds banner images to a Gallery on the home page. Each item is a bare ImageView that fills its
 * slot and is loaded from the item's image URL. setDataSourse swaps in a new list and redraws; a
 * null list shows nothing.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.midalin.bussiness.entity.IndexGalleryImage;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.List;

/**
 * 首页轮播图
 */
public class IndexGalleryImageAdapter extends BaseAdapter {
	private List<IndexGalleryImage> list;
	private Context context;

	public IndexGalleryImageAdapter(List<IndexGalleryImage> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void setDataSourse(List<IndexGalleryImage> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// The rows here are plain ImageViews, so a recycled view is cast back directly; a new one
		// is built only when none is given.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// FIT_XY stretches the picture to fill the slot and ignores its aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
		}
		ImageLoaderHelper.getImageLoader(context).displayImage(list.get(position).getImg_url(),
				imageView, ImageLoaderHelper.getOptions());
		return imageView;
	}
}
