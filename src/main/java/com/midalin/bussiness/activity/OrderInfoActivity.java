/*
 * Shows one order's details and offers the actions its state allows. initData reads the order id
 * from the intent and fetches the order through a queued task. The task parses the reply and fills
 * the views inside runOnUiThread. It also chooses which bottom buttons appear and what label they
 * carry. onClick reads those labels back to decide whether to review, confirm receipt, pay, cancel
 * or delete. Each of those actions reuses mOrderId, sends one request through its own task and
 * closes the screen on success.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.OrderInfoGoodsAdapter;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.OrderInfoBean;
import com.midalin.bussiness.entity.OrderGoods;
import com.midalin.bussiness.entity.OrderInfoData;
import com.midalin.bussiness.ui.MyListView;
import com.midalin.bussiness.util.BussinessTools;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	/**
	 * Set from the "order_id" intent extra in initData and passed to every order action triggered
	 * from onClick.
	 */
	private String mOrderId;
	private RelativeLayout layoutTips;
	private TextView tvTips;
	private LinearLayout layoutBottom;
	private Button btnCancel, btnPay;
	private TextView tvOrderStatus, tvOrderCard, tvOrderTime, tvReceiver,
			tvMobile, tvAddr, tvZipCode;
	private MyListView lvGoods;
	private TextView tvPay, tvOrderTotal, tvTotal, tvShippingTotal;

	/**
	 * These three fields stay null until the order request succeeds. The labels checked in
	 * initData are compared against mOrderStatus.
	 */
	private OrderInfoData info;
	private ArrayList<OrderGoods> goodsList;
	private String mOrderStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("订单详情");
		layoutTips = (RelativeLayout) findViewById(R.id.layout_order_info_tips);
		tvTips = (TextView) findViewById(R.id.tv_order_info_tips);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_order_info_bottom);
		btnCancel = (Button) findViewById(R.id.btn_order_info_cancle);
		btnPay = (Button) findViewById(R.id.btn_order_info_sure);
		tvOrderStatus = (TextView) findViewById(R.id.tv_order_info_status);
		tvOrderCard = (TextView) findViewById(R.id.tv_order_info_card);
		tvOrderTime = (TextView) findViewById(R.id.tv_order_info_time);
		tvReceiver = (TextView) findViewById(R.id.tv_order_info_receiver);
		tvMobile = (TextView) findViewById(R.id.tv_order_info_phone);
		tvAddr = (TextView) findViewById(R.id.tv_order_info_add);
		tvZipCode = (TextView) findViewById(R.id.tv_order_info_zip);

		lvGoods = (MyListView) findViewById(R.id.lv_order_info_goods);
		tvPay = (TextView) findViewById(R.id.tv_order_info_pay);

		tvOrderTotal = (TextView) findViewById(R.id.tv_order_info_total);
		tvTotal = (TextView) findViewById(R.id.tv_order_info_goods_total);
		tvShippingTotal = (TextView) findViewById(R.id.tv_order_info_shipping_money);
	}

	@Override
	public void initData() {
		// The user id and oauth values stored by ShareUtil are sent with this id, so the request
		// is made for the signed-in user.
		mOrderId = getIntent().getStringExtra("order_id");
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String jsonData = NetUtil.getOrderInfo(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), mOrderId);
				// The loading dialog is closed as soon as the reply string comes back, before it
				// is parsed, so it closes on success and on failure alike.
				CommonUtils.stopDialog();
				final OrderInfoBean bean = JsonUtil.getOrderInfo(jsonData);
				// Views may only be changed on the main thread, so all handling of the parsed bean
				// is posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (null != bean) {
							if (bean.getErrcode() == 0) {
								info = bean.getData();
								// Six fields are folded into one status label. Every visibility
								// rule below compares this label against exact strings such as
								// "已完成" and "待发货", so those strings must match what BussinessTools
								// returns.
								mOrderStatus = BussinessTools.getOrderStatusName(info.getOrder_status(), 
										info.getShipping_status(),
										info.getPay_status(), info.getService_status(), info.getPay_id(), info.getPay_name());
								// Matches on either the pay id "3" or the pay name. In this branch
								// the only button is the review button, shown for completed
								// orders; cancelling goes through the tip panel instead.
								if ("3".equals(info.getPay_id()) || "货到付款".equals(info.getPay_name())) {
									if ("已完成".equals(mOrderStatus)) {
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.GONE);
										btnPay.setVisibility(View.VISIBLE);
										btnPay.setText("去评价");
									} else {
										layoutBottom.setVisibility(View.GONE);
									}
									// The tip is shown for two statuses only. Clicking layoutTips
									// dials the service phone in onClick.
									if ("待确认".equals(mOrderStatus)) {
										layoutTips.setVisibility(View.VISIBLE);
										tvTips.setText("您的订单处于待确认状态。\n若要取消该订单，请与客服联系。");
									}else if("待发货".equals(mOrderStatus)){
										layoutTips.setVisibility(View.VISIBLE);
										tvTips.setText("您的订单处于待发货状态。\n若要取消该订单，请与客服联系。");
									}else {
										layoutTips.setVisibility(View.GONE);
									}
								} else if ("1".equals(info.getPay_id()) || "支付宝".equals(info.getPay_name())) {
									if ("已完成".equals(mOrderStatus)) {//订单状态为已完成
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.GONE);
										btnPay.setVisibility(View.VISIBLE);
										btnPay.setText("去评价");
									} else if ("待发货".equals(mOrderStatus) && "0".equals(info.getOrder_type())) {//处于待发货状态
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.VISIBLE);
										btnPay.setVisibility(View.GONE);
										btnCancel.setText("取消订单");
									} else if ("待收货".equals(mOrderStatus) && "0".equals(info.getOrder_type())) {
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.GONE);
										btnPay.setVisibility(View.VISIBLE);
										btnPay.setText("确认收货");
									} else if (("待确认".equals(mOrderStatus) || "待支付".equals(mOrderStatus)) 
											&& "0".equals(info.getOrder_type())) {
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.VISIBLE);
										btnPay.setVisibility(View.VISIBLE);
										btnCancel.setText("取消订单");
										btnPay.setText("立即支付");
									} else if ("已取消".equals(mOrderStatus)) {
										layoutBottom.setVisibility(View.VISIBLE);
										btnCancel.setVisibility(View.VISIBLE);
										btnPay.setVisibility(View.GONE);
										btnCancel.setText("删除订单");
									} else {
										layoutBottom.setVisibility(View.GONE);
									}
									// This branch never shows the tip panel, whatever the status.
									layoutTips.setVisibility(View.GONE);
								}

								tvOrderStatus.setText("订单状态：" + mOrderStatus);
								tvOrderCard.setText("订单号：" + info.getOrder_sn());
								tvOrderTime
										.setText("下单时间：" + info.getAdd_time());
								tvReceiver.setText("收货人："
										+ info.getConsignee());
								tvMobile.setText("电话：" + info.getMobile());
								tvAddr.setText("收货地址：" + info.getAddress());
								tvZipCode.setText("邮政编码：" + info.getZipcode());
								tvOrderTotal
										.setText(info.getGoods_amount() + "积分");
								// The goods subtotal is the order total minus shipping. For
								// example, "120" and "20" give 100.0, which is shown as "100.0积分".
								// If either field fails to parse, the value stays 0 and the view
								// shows "0.0积分".
								float goodsFee = 0;
								try {
									goodsFee = Float.parseFloat(info.getGoods_amount()) - Float.parseFloat(info.getShipping_fee());
								} catch (Exception e) {
									e.printStackTrace();
								}
								tvTotal.setText(goodsFee + "积分");
								tvShippingTotal.setText(info.getShipping_fee()
										+ "积分");
								tvPay.setText("积分兑换");
								// Kept so the item-click handler and the review screen use the
								// same list the adapter displays.
								goodsList = bean.getResult().getList();
								lvGoods.setAdapter(new OrderInfoGoodsAdapter(
										mContext, bean.getResult().getList()));
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							showNetErroe();
						}
					}
				});
			}
		});
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// The position indexes goodsList directly, so the rows must map one-to-one to that list.
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
				startActivity(intent);
			}
		});
		layoutTips.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_order_info_sure:
			// The action is chosen by the label initData put on the button. Any label change has
			// to be made in both places.
			if ("去评价".equals(btnPay.getText().toString().trim())) {
				Intent intent = new Intent(mContext,
						OrderInfoPingjiaActivity.class);
				// This list is read back in OrderInfoPingjiaActivity with getSerializableExtra
				// under the same key.
				intent.putExtra("goods_list", goodsList);
				startActivity(intent);
			} else if("确认收货".equals(btnPay.getText().toString().trim())){
				receiveGoods(mOrderId);
			} else if("立即支付".equals(btnPay.getText().toString().trim())){
				toPayForOrder(mOrderId);
			}
			break;
		case R.id.btn_order_info_cancle:
			if ("取消订单".equals(btnCancel.getText().toString().trim())) {
				cancelOrder(mOrderId);
			} else if("删除订单".equals(btnCancel.getText().toString().trim())){
				deleteOrder(mOrderId);
			}
			break;
		case R.id.layout_order_info_tips://联系客服
			BussinessTools.callServicePhone(mContext);
			break;
		default:
			break;
		}
	}
	
	/**取消订单*/
	private void cancelOrder(final String orderID){
		CommonUtils.startDialog(mContext, "处理中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.cancelOrder(mContext, ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), orderID);
				CommonUtils.stopDialog();
				BaseBean baseBean = JsonUtil.getBaseBean(jsonData);
				if (null != baseBean) {
					if (baseBean.getErrcode() == 0) {
						showErrorInfo("订单取消成功");
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						});
					}else {
						showErrorInfo(baseBean.getErr_info());
					}
				}else{
					// A null bean means the reply could not be parsed, so it is reported as a
					// generic exception rather than a server message.
					onException(new Exception());
				}
			}
		});
		
	}
	
	/**删除订单*/
	private void deleteOrder(final String orderID){
		CommonUtils.startDialog(mContext, "处理中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.deleteOrder(mContext, ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), orderID);
				CommonUtils.stopDialog();
				BaseBean baseBean = JsonUtil.getBaseBean(jsonData);
				if (null != baseBean) {
					if (baseBean.getErrcode() == 0) {
						showErrorInfo("订单删除成功");
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						});
					}else {
						showErrorInfo(baseBean.getErr_info());
					}
				}else{
					onException(new Exception());
				}
			}
		});
	}

	/**
	 * Sends the payment request for the order and reports "支付成功" when errcode is 0. Reached from
	 * the "立即支付" label.
	 */
	private void toPayForOrder(final String orderID){
		CommonUtils.startDialog(mContext, "处理中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.toPayForOrder(mContext, ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), orderID);
				CommonUtils.stopDialog();
				BaseBean baseBean = JsonUtil.getBaseBean(jsonData);
				if (null != baseBean) {
					if (baseBean.getErrcode() == 0) {
						showErrorInfo("支付成功");
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						});
					}else {
						showErrorInfo(baseBean.getErr_info());
					}
				}else{
					onException(new Exception());
				}
			}
		});
	}
	
	/**确认收货*/
	private void receiveGoods(final String orderID){
		CommonUtils.startDialog(mContext, "处理中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.receiveGoods(mContext, ShareUtil.getUser_id(mContext), 
						ShareUtil.getOauth(mContext), orderID);
				CommonUtils.stopDialog();
				BaseBean baseBean = JsonUtil.getBaseBean(jsonData);
				if (null != baseBean) {
					if (baseBean.getErrcode() == 0) {
						showErrorInfo("成功");
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						});
					}else {
						showErrorInfo(baseBean.getErr_info());
					}
				}else{
					onException(new Exception());
				}
			}
		});
	}
}
