/*
 * Shows Order entries from the inherited mDatas list as rows with shop, appointment time, status,
 * home-visit flag and order number. Each row also has a button whose action depends on the order's
 * status. getRealView reuses a recycled row only when its tag carries a holder, and fills the
 * texts from labelled string resources. It then attaches a fresh click listener for the order at
 * this position.
 */
package cn.jaldatia.app.adapter;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;

import java.text.SimpleDateFormat;

public class OrderListAdapter extends ListBaseAdapter<Order> {

	@Override
	protected View getRealView(int position, View convertView, final ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.order_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		final Order order = mDatas.get(position);
		vh.shopName.setText(order.getShopName());
		// A new formatter is built for each row, so rows never share SimpleDateFormat state.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// getAppointment() holds epoch seconds as text; "1500000000" becomes 1500000000000 ms. An
		// empty or missing appointment, as on an order not yet scheduled, gives "".
		String appointDate = DateTimeUtils.getDate(sdf, order.getAppointment());
		Resources resources = parent.getResources();
		// When the formatted date is empty, the label receives "" in its place, so the tag shows
		// with no time after it.
		vh.appointTime.setText(resources.getString(R.string.order_appoint_tag, StringUtils.isEmpty(appointDate) ? "" :appointDate));
		// The status tag is parsed as HTML, so markup in the resource or in orderType() is
		// rendered rather than shown as text.
		vh.status.setText(Html.fromHtml(parent.getResources().getString(R.string.status_tag,order.orderType())));
		vh.isvisit.setText(parent.getResources().getString(R.string.athome_tag, order.isVisit()));
		vh.orderNum.setText(parent.getResources().getString(R.string.order_id_tag, order.getOrderNum()));
		// The listener is set again on every bind, so a recycled button acts on the order now in
		// its row.
		vh.detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Status 3 opens payment, and 4 or 5 open the comment screen. Any other status
				// opens the detail screen.
				switch (order.getOrderStatus()) {
				case 3:
					UIHelper.showOrderPay(parent.getContext(),order);
					break;
				case 4:
				case 5:
					UIHelper.showOrderComment(parent.getContext(), order);
					break;
				default:
					// The detail screen receives an OrderBean carrying only the order's id.
					OrderBean mOrderBean = new OrderBean();
					mOrderBean.setId(order.getId());
					UIHelper.showOrderDetail(parent.getContext(),mOrderBean);
					break;
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.status_tv)
		TextView status;
		@Bind(R.id.isvisit_tv)
		TextView isvisit;
		@Bind(R.id.shopname_tv)
		TextView shopName;
		@Bind(R.id.ordernum_tv)
		TextView orderNum;
		@Bind(R.id.detail_bt)
		Button detail;
		@Bind(R.id.appointtime_tv)
		TextView appointTime;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
