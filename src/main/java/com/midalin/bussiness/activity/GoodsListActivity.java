/*
 * Lists products either handed over in the "goodsList" extra or, when that is absent, fetched for
 * the "catID" category on a background task. Tapping a row opens GoodsInfoActivity for that
 * product's id, and the top-left button closes the screen.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.GoodsAdapter;
import com.midalin.bussiness.bean.GoodsListBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.List;

/**
 * 商品类别列表
 */
public class GoodsListActivity extends BaseActivity {

	private List<GoodsInfoBase> goodsList;

	private ListView lv_goods;

	private GoodsAdapter adapter;

	private Context mContext;

	private String cat_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods);
		mContext = this;

		// initData runs before addListener here; the click listener reads goodsList only when
		// tapped, so it does not depend on the load having finished.
		initView();
		initData();
		addListener();

	}

	@Override
	public void initView() {

		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("商品列表");
		lv_goods = (ListView) findViewById(R.id.lv_goods);

	}

	@Override
	public void initData() {

		cat_id = getIntent().getStringExtra("catID");

		// A list passed by GoodsInfoActivity is used as is and no request is made; otherwise the
		// category request below fills it.
		goodsList = (List<GoodsInfoBase>) getIntent().getSerializableExtra(
				"goodsList");

		if (goodsList != null) {
			adapter = new GoodsAdapter(goodsList, mContext);
			lv_goods.setAdapter(adapter);
		} else {
			CommonUtils.startDialog(mContext, "加载中...", null);
			// 获得网络信息

			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

				@Override
				public void onTaskNumChanged(int taskNum) {

				}

				@Override
				public void execute() {

					// Only the category id is sent; the other filters are passed as null.
					String jsonData = NetUtil.getGoodsList(mContext, null,
							cat_id, null, null);
					Log.e("jsonData", "商品列表：" + jsonData);

					final GoodsListBean bean = JsonUtil.getGoodsList(jsonData);

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (null != bean) {

								// A zero errcode without a product block leaves the list empty and
								// shows no message.
								if (0 == bean.getErrcode()) {
									if (bean.getProduct() != null) {
										goodsList = bean.getProduct().getList();
										adapter = new GoodsAdapter(goodsList,
												mContext);
										lv_goods.setAdapter(adapter);

									}
								} else {
									showErrorInfo(bean.getErr_info());
								}
							} else {
								showErrorInfo("网络访问出错");
							}

						}
					});

					// 消除进度
					CommonUtils.stopDialog();
				}
			});

		}
	}

	@Override
	public void addListener() {

		lv_goods.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				// Reads goodsList at click time, so it sees the list replaced by the request; when
				// the index is out of range the intent carries no goods_id.
				if (null != goodsList && goodsList.size() > position) {
					intent.putExtra("goods_id", goodsList.get(position)
							.getGoods_id());
				}
				startActivity(intent);

			}
		});

		top_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
	}

}
