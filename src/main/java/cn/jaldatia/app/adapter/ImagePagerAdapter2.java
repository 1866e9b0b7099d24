/*
 * Pages through AD2 entries whose image is a drawable resource id, with no click handling. In loop
 * mode getCount is Integer.MAX_VALUE, and each page index is reduced modulo the list size taken at
 * construction. getView reuses a recycled ImageView through its tag holder.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jaldatia.app.bean.AD2;
import cn.trinea.android.common.util.ListUtils;

import com.jakewharton.salvage.RecyclingPagerAdapter;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class ImagePagerAdapter2 extends RecyclingPagerAdapter {

	private Context context;
	private List<AD2> imageList;
	private int size;
	private boolean isInfiniteLoop;
	private KJBitmap mBitmapUtils;

	public ImagePagerAdapter2(Context context, List<AD2> imageList) {
		mBitmapUtils = new KJBitmap();
		this.context = context;
		this.imageList = imageList;
		this.size = ListUtils.getSize(imageList);
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageList);
	}

	/**
	 * get really position
	 */
	private int getPosition(int position) {
		// For example, with four entries, page 10 shows entry 10 % 4 = 2.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = new ImageView(context);
			holder.imageView = (ImageView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		AD2 ad = imageList.get(getPosition(position));
		// ad.getImage() is used as a resource id and drawn as the reused view's background.
		view.setBackgroundResource(ad.getImage());
		return view;
	}

	private static class ViewHolder {

		ImageView imageView;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this so it can be chained after construction.
	 */
	public ImagePagerAdapter2 setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

}
