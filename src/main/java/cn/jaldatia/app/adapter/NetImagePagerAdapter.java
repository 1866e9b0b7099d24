/*
 * Supplies pages to a recycling pager, one ImageView per picture, and loads each picture's URL
 * through KJBitmap, with the launcher icon on failure.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.ImageBean;
import cn.trinea.android.common.util.ListUtils;

import com.jakewharton.salvage.RecyclingPagerAdapter;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * Pager of pictures loaded from their URLs (a shop's photos).
 */
public class NetImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<ImageBean> imageList;
	private KJBitmap mBitmapUtils;

	public NetImagePagerAdapter(Context context, List<ImageBean> imageList) {
		// Each adapter has its own KJBitmap loader.
		mBitmapUtils = new KJBitmap();
		this.context = context;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		// ListUtils.getSize counts a null list as 0, so no pages show before data arrives.
		return ListUtils.getSize(imageList);
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ImageView imageView;
		// Only new views get the center-crop scale type; recycled ones already have it.
		if (view == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view = imageView;
		} else {
			imageView = (ImageView) view;
		}
		mBitmapUtils.displayWithErrorBitmap(imageView,
				imageList.get(position).getImg(), R.drawable.ic_launcher);
		return view;
	}
}
