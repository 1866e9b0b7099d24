/*
 * Adapter rendering shops. Each row shows the shop image, with the launcher icon on error, plus
 * the name, the address, a formatted score and order count, and tag icons for group deals, coupons
 * and promotions. It also shows the distance from the last known device location. Recycled views
 * are reused through a tagged ViewHolder, and coordinates come from the AppContext static fields.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Business;
import cn.jaldatia.app.util.LocationUtil;
import cn.jaldatia.app.util.StringUtils;

public class BusinessAdapter extends ListBaseAdapter<Business> {

	public BusinessAdapter() {
	}



	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// Reuses a view only when it carries a holder tag; otherwise it inflates
		// business_list_item and attaches a new holder.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.business_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}

		Business business = mDatas.get(position);
		mBitmapUtils.displayWithErrorBitmap(vh.img, business.getShopImg(),
				R.drawable.ic_launcher);
		vh.title.setText(business.getName());
		vh.address.setText(business.getAddress());
		vh.info.setText(parent.getResources().getString(
				R.string.business_list_item_info_tag, business.getShopScore(),
				business.getOrderCount()));

		// Group and coupon icons show only for the exact string "1"; the promotion icon shows for
		// any non-empty promotion text.
		if ("1".equals(business.getHasGroup())) {
			vh.group.setVisibility(View.VISIBLE);
		} else {
			vh.group.setVisibility(View.GONE);
		}
		if ("1".equals(business.getHasCoupon())) {
			vh.coupon.setVisibility(View.VISIBLE);
		} else {
			vh.coupon.setVisibility(View.GONE);
		}
		if(!StringUtils.isEmpty(business.getPromotion())){
			vh.promotion.setVisibility(View.VISIBLE);
		} else {
			vh.promotion.setVisibility(View.GONE);
		}

		// Recomputed from the AppContext coordinates on every bind. A result of 2.5 is displayed
		// as "2.5km", and when the item has no distance text yet, that text is also stored in the
		// Business object.
		double distance = LocationUtil.GetDistance(AppContext.latitude,
				AppContext.longitude, business.getLatitude(),
				business.getLongitude());

		if (StringUtils.isEmpty(business.getDistance())) {
			business.setDistance(distance + "km");
			vh.distance.setText(distance + "km");
		} else {
			vh.distance.setText(distance + "km");
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_title)
		TextView title;
		@Bind(R.id.address_tv)
		TextView address;
		@Bind(R.id.distance_tv)
		TextView distance;
		@Bind(R.id.group_tag_iv)
		ImageView group;
		@Bind(R.id.promotion_tag_iv)
		ImageView promotion;
		@Bind(R.id.coupon_tag_iv)
		ImageView coupon;
		@Bind(R.id.img_iv)
		ImageView img;
		@Bind(R.id.info_tv)
		TextView info;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
