/*
 * Hands out the shared ImageLoader singleton and one display-options object, built lazily on first
 * use. The options show the goods default image while loading, for an empty URI and on failure,
 * and cache images in memory and on disc.
 */
package com.midalin.bussiness.util;

import android.content.Context;

import com.midalin.bussiness.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载：AppContext启动时已初始化的ImageLoader和商品默认图的显示参数
 */
public class ImageLoaderHelper {
	private static DisplayImageOptions options;

	public static ImageLoader getImageLoader(Context context) {
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.goods_default_image)
					.showImageForEmptyUri(R.drawable.goods_default_image)
					.showImageOnFail(R.drawable.goods_default_image)
					.cacheInMemory(true).cacheOnDisc(true).build();
		}
		return options;
	}
}
