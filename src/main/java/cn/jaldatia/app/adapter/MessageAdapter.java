/*
 * Shows each Message from the inherited mDatas list as one row holding its content text. A
 * recycled row is reused only if its tag carries a ViewHolder. Otherwise a row is inflated, and
 * its ButterKnife-bound holder is stored in the tag.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.ListBaseAdapter;
import cn.jaldatia.app.bean.Message;

public class MessageAdapter extends ListBaseAdapter<Message> {

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.message_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		Message message = mDatas.get(position);
		vh.msg.setText(message.getContent());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.msg_tv)
		TextView msg;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
