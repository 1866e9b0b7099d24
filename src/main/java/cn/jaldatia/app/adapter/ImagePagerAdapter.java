/*
 * Feeds a pager with ad images, one ImageView per page, and can repeat the list endlessly. In loop
 * mode getCount reports Integer.MAX_VALUE, and getPosition folds each page index back into the
 * list with a modulo on the size captured at construction. Outside loop mode, pages map one to one
 * onto entries. getView reuses a recycled ImageView through its tag holder, loads ad.getImg() with
 * KJBitmap, and attaches a click handler that opens ActDetailActivity for that ad.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jaldatia.app.bean.AD;
import cn.jaldatia.app.ui.ActDetailActivity;
import cn.jaldatia.app.util.StringUtils;
import cn.trinea.android.common.util.ListUtils;

import com.jakewharton.salvage.RecyclingPagerAdapter;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<AD> imageList;
	private int size;
	private boolean isInfiniteLoop;
	private KJBitmap mBitmapUtils;

	public ImagePagerAdapter(Context context, List<AD> imageList) {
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
		// With three ads in loop mode, page 7 maps to 7 % 3 = 1, the second ad.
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
		final AD ad = imageList.get(getPosition(position));
		// The listener is set again on every call, so a recycled view always opens the ad now
		// shown in it rather than the one it showed before.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String typy = ad.getType();
				String id = "";
				// Type "1" sends the ad's URL as the id and type "2" sends its activity id. Any
				// other type leaves the id empty, so the click does nothing.
				if ("1".equals(typy)) {
					id = ad.getUrl();
				}else if ("2".equals(typy)) {
					id = ad.getActivityId();
				}
				if (!StringUtils.isEmpty(id)) {
					Intent intent = new Intent(context, ActDetailActivity.class);
					intent.putExtra("id",id);
					intent.putExtra("typy",typy);
					System.out.println("id.."+id);
					System.out.println("typy.."+typy);
					context.startActivity(intent);
				}
			}
		});
		
		mBitmapUtils.display(holder.imageView, ad.getImg());
		return view;
	}

	private static class ViewHolder {

		ImageView imageView;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

}
