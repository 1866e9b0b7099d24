/*
 * Shows a goods list in a ListView. onCreate binds views, starts a background load and then wires
 * listeners. The load shows a progress dialog, fetches JSON on a task-manager thread, parses it,
 * and posts the result to the UI thread, where a zero error code fills the adapter and any other
 * outcome shows an error. The list field is shared: the load callback sets it and the item-click
 * handler reads it to open GoodsInfoActivity for the tapped entry.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.IndexBestGoodsAdapter;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.List;

/**
 * 精品推荐
 */
public class IndexBestGoodsMoreActivity extends BaseActivity{
	private ListView lvBestGoods;
	/**
	 * This is the same list the adapter shows, so a click position maps to the entry on screen. It
	 * stays null until a load returns error code 0.
	 */
	private List<GoodsInfoBase> list;
	private IndexBestGoodsAdapter adapter;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_best_goods_more);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("精品推荐");
		
		lvBestGoods = (ListView) findViewById(R.id.lv_index_best_goods_more_item);
	}
	
	@Override
	public void initData() {
		// The dialog is closed inside execute as soon as the network call returns, before parsing
		// starts.
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				// Only the first flag argument is "1"; every other argument is an empty string.
				String jsonData = NetUtil.getIndexGoods(mContext, "1", "", "", "", "", "");
				CommonUtils.stopDialog();
				final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);
				// Fetching and parsing stay on the worker thread; only the widget updates are
				// posted, because views must be touched on the UI thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								list = bean.getList();
								// The adapter is built on the first successful load and reused
								// afterwards by swapping in the new list.
								if(adapter == null){
									adapter = new IndexBestGoodsAdapter(list, mContext);
								}else{
									adapter.setDataSourse(list);
								}
								lvBestGoods.setAdapter(adapter);
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
							// A null parse result is reported as a network error rather than a
							// server error.
							showNetErroe();
						}
					}
				});
			}
		});
	}
	
	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvBestGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View arg1, int position, long arg3) {
				Intent intent = new Intent(mContext,GoodsInfoActivity.class);
				// Appending "" turns the id into a String, so GoodsInfoActivity reads the
				// "goods_id" extra as text whatever type getGoods_id returns.
				intent.putExtra("goods_id", list.get(position).getGoods_id() + "");
				startActivity(intent);
			}
			
		});
	}
}
