/*
 * Fills the rows of a ListBaseAdapter from its mDatas entries: name, description, and a picture
 * loaded by URL with the launcher icon as fallback.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.ServiceInfo;

/**
 * Service rows: picture, name and description.
 */
public class ServiceAdapter extends ListBaseAdapter<ServiceInfo> {

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled view with no holder tag is inflated again instead of being cast.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.service_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		ServiceInfo info = mDatas.get(position);
		vh.title.setText(info.getName());
		vh.info.setText(info.getInfo());
		mBitmapUtils.displayWithErrorBitmap(vh.img, info.getImg(),
				R.drawable.ic_launcher);
		return convertView;
	}

	/**
	 * Holds the picture, title and description views found once per row.
	 */
	static class ViewHolder {
		ImageView img;
		TextView title;
		TextView info;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.img_iv);
			title = (TextView) view.findViewById(R.id.title_tv);
			info = (TextView) view.findViewById(R.id.info_tv);
		}
	}
}
