/*
 * Renders Insurance records from the inherited mDatas list into rows showing company, amount and
 * two dates. Each value is wrapped in a labelled string resource. getRealView reuses a recycled
 * row only when it already carries a holder in its tag; otherwise it inflates a new row and tags
 * it.
 */
package cn.jaldatia.app.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.trinea.android.common.util.TimeUtils;

public class InsuranceListAdapter extends ListBaseAdapter<Insurance> {

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A recycled view with no tag is treated like no view at all. It is replaced by a freshly
		// inflated row, so vh is never left null.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.insurance_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		Insurance insurance = mDatas.get(position);
		Resources resources = parent.getResources();
		vh.company.setText(resources.getString(R.string.insurance_company_tag,
				insurance.getCompany()));
		vh.endDate.setText(resources.getString(R.string.insurance_enddate_tag,
				DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, insurance.getEndTimeLine())));
		vh.price.setText(resources.getString(R.string.insurance_price_tag,
				(insurance.getAmount())));
		vh.createDate.setText(resources.getString(R.string.insurance_createdate_tag,
				DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, insurance.getCreateDate())));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.price_tv)
		TextView price;
		@Bind(R.id.company_tv)
		TextView company;
		@Bind(R.id.enddate_tv)
		TextView endDate;
		@Bind(R.id.createdate_tv)
		TextView createDate;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
