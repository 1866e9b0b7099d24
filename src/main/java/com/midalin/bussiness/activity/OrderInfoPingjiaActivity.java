/*
 * Collects a review for each goods item of an order and submits them one by one. The list comes
 * from the "goods_list" extra and is shown through OrderInfoPingjiaAdapter. The top-right button
 * posts each item's rank and content in list order.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.OrderInfoPingjiaAdapter;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.entity.OrderGoods;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

public class OrderInfoPingjiaActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;
	private ListView mListView;
	private ArrayList<OrderGoods> goodsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pingjia);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("订单评论");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("评论");
		mListView = (ListView) findViewById(R.id.lv_order_info_pingjia);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		goodsList = (ArrayList<OrderGoods>) getIntent().getSerializableExtra("goods_list");
		mListView.setAdapter(new OrderInfoPingjiaAdapter(mContext, goodsList));
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_top_right:
			// the field being typed in saves its text as it loses the focus
			mListView.clearFocus();
			CommonUtils.startDialog(mContext, "正在提交...", null);
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
				
				@Override
				public void onTaskNumChanged(int taskNum) {
					
				}
				
				@Override
				public void execute() {
					// Items are sent in order. The first failure stops the loop, so items already
					// posted stay submitted. With an empty list no request is sent and no message
					// appears.
					for (int i = 0; i < goodsList.size(); i++) {
						OrderGoods goods = goodsList.get(i);
						String jsonData = NetUtil.addComent(mContext, ShareUtil.getUser_id(mContext), 
								ShareUtil.getOauth(mContext), goods.getGoods_id(), goods.getRank(), 
								goods.getContent() == null ? "":goods.getContent());
						BaseBean baseBean = JsonUtil.getBaseBean(jsonData);
						if (null != baseBean) {
							if (baseBean.getErrcode() == 0) {
								// The success message and finish happen only after the last item's
								// request succeeds.
								if (i == goodsList.size() - 1) {
									showErrorInfo("评论成功");
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											finish();
										}
									});
	 							}
							}else {
								showErrorInfo(baseBean.getErr_info());
								break;
							}
						}else{
							showNetErroe();
							break;
						}
					}
					// Runs after the loop ends, whether it completed or stopped early, so the
					// dialog closes in every case.
					CommonUtils.stopDialog();
				}
			});
			
			break;
		default:
			break;
		}
	}

}
