/*
 * Shows the details of one exchange order. onCreate binds the views, then initData reads the order
 * id from the intent, shows a loading dialog and queues a background task that fetches and parses
 * the order. The parsed result is handed to the UI thread, which fills the order labels and the
 * goods list. An errcode of 0 means success, any other code shows the server's error text, and a
 * null parse result is reported as a network error.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.ExchangeInfoGoodsAdapter;
import com.midalin.bussiness.bean.ExchangeInfoBean;
import com.midalin.bussiness.entity.ExchangeGoods;
import com.midalin.bussiness.entity.ExchangeInfoData;
import com.midalin.bussiness.ui.MyListView;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

/**
 * Description:兑换详情页
 */
public class ExchangeInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the activity itself, so the background task can pass it to the network, share and
	 * dialog helpers.
	 */
	private Context mContext;
	private TextView tvOrderCard, tvOrderTime, tvReceiver, tvMobile, tvAddr, tvZipCode;
	private MyListView lvGoods;

	/**
	 * Keeps the goods list from the last successful response; the adapter is built from the same
	 * bean list.
	 */
	private ArrayList<ExchangeGoods> goodsList;
	private String mOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_info);
		mContext = this;
		// initView must run first, because initData and addListener both use the view fields it
		// assigns.
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);

		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("兑换详情");

		tvOrderCard = (TextView) findViewById(R.id.tv_order_info_card);
		tvOrderTime = (TextView) findViewById(R.id.tv_order_info_time);
		tvReceiver = (TextView) findViewById(R.id.tv_order_info_receiver);
		tvMobile = (TextView) findViewById(R.id.tv_order_info_phone);
		tvAddr = (TextView) findViewById(R.id.tv_order_info_add);
		tvZipCode = (TextView) findViewById(R.id.tv_order_info_zip);

		lvGoods = (MyListView) findViewById(R.id.lv_order_info_goods);
	}

	@Override
	public void initData() {
		// Read before the task is queued, so the task sends this value unchanged; it is null if
		// the "order_id" extra is absent.
		mOrderId = getIntent().getStringExtra("order_id");
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {

			}

			@Override
			public void execute() {
				final String jsonData = NetUtil.getExchangeInfo(mContext, ShareUtil.getUser_id(mContext), ShareUtil
						.getOauth(mContext), mOrderId);

				// The dialog is closed before the response is parsed, so it closes on every
				// outcome, failed requests included.
				CommonUtils.stopDialog();
				final ExchangeInfoBean bean = JsonUtil.getExchangeInfo(jsonData);
				// Views are changed only inside runOnUiThread, so they are updated on the main
				// thread whichever thread runs the task.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null bean means the JSON could not be fetched or parsed; an errcode of
						// 0 is the only success case.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								// 正确
								ExchangeInfoData info = bean.getData();
								tvOrderCard.setText("兑换号：" + info.getOrder_sn());
								tvOrderTime.setText("下单时间：" + info.getAdd_time());
								tvReceiver.setText("收货人：" + info.getConsignee());
								tvMobile.setText("电话：" + info.getMobile());
								tvAddr.setText("收货地址：" + info.getAddress());
								tvZipCode.setText("邮政编码：" + info.getZipcode());

								// Goods come from getResult(), while the order labels come from
								// getData() of the same bean.
								goodsList = bean.getResult().getList();
								lvGoods.setAdapter(new ExchangeInfoGoodsAdapter(mContext, bean.getResult().getList()));

							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							// 网络错误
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

		// Item clicks are accepted but do nothing.
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; it closes the page.
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		default:
			break;
		}
	}
}
