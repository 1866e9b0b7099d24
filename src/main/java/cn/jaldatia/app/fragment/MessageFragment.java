/*
 * Shows one tab of messages, picked by the type string in the arguments. Type "2" loads pages of
 * messages from the server through the base list fragment's request and cache flow. Type "1" shows
 * only the alarm list handed in under "alarm", with no network request. Tapping a type "2" message
 * opens either the payment screen or the order details, based on the order status. Tapping a type
 * "1" message opens the car test screen.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.MessageAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Message;
import cn.jaldatia.app.bean.MessageList;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;

import java.io.Serializable;

public class MessageFragment extends BaseListFragment<Message> {

	protected static final String TAG = MessageFragment.class.getSimpleName();

	/**
	 * bundle---消息类型
	 */
	public final static String BUNDLE_MESSAGE_TYPE = "BUNDLE_MESSAGE_TYPE";

	private final static String CACHE_KEY_PREFIX = "messagelist_";

	private MessageList mAlarmList;

	/**
	 * 信息类型
	 */
	private String messageType = "";

	@Override
	protected MessageAdapter getListAdapter() {
		return new MessageAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(BUNDLE_MESSAGE_TYPE)) {
				messageType = args.getString(BUNDLE_MESSAGE_TYPE);
			}
			if (args.containsKey("alarm")) {
				mAlarmList = (MessageList) args
						.getSerializable("alarm");
			}
		}
	}

	@Override
	protected String getCacheKeyPrefix() {
		// The type is part of the cache key, so the two tabs keep separate caches.
		return CACHE_KEY_PREFIX + messageType;
	}

	@Override
	protected MessageList parseList(String content) throws Exception {
		return GsonUtils
				.toBean(MessageList.class, content);
	}

	@Override
	protected MessageList readList(Serializable serializable) {
		return (MessageList) serializable;
	}

	@Override
	protected void sendRequestData() {
		// Any type other than "1" or "2" sends nothing, so the list stays empty.
		if ("2".equals(messageType)) {
			JaldatiaApi.getMessageList(mCurrentPage, mHandler);
		} else if ("1".equals(messageType)) {
			if (mAlarmList != null) {
				// The passed-in alarms go straight to the success path as if they had been loaded.
				// Without an "alarm" argument, nothing is loaded.
				executeOnLoadDataSuccess(mAlarmList.getList());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if ("2".equals(messageType)) {
			// The adapter index is the row position minus one. For example, position 1 maps to the
			// first message.
			Message messageBean = mAdapter.getItem(position - 1);
			switch (messageBean.getOrderStatus()) {
			// Status 3 opens payment, which needs the order id and number. Every other status
			// opens the details page by id alone. A non-numeric orderId throws
			// NumberFormatException.
			case 3:
				Order order = new Order();
				order.setId(Integer.parseInt(messageBean.getOrderId()));
				order.setOrderNum(messageBean.getOrderNum());
				UIHelper.showOrderPay(parent.getContext(), order);
				break;
			default:
				OrderBean mOrderBean = new OrderBean();
				mOrderBean.setId(Integer.parseInt(messageBean.getOrderId()));
				UIHelper.showOrderDetail(parent.getContext(), mOrderBean);
				break;
			}
		} else if ("1".equals(messageType)) {
			UIHelper.showCarTestActivity(getActivity());
		}
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

}
