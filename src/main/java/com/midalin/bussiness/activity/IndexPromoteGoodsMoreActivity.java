/*
 * Shows a goods grid loaded in the background with only the fourth flag argument set to "1". A
 * dialog covers the fetch, and parsing stays on the worker thread. The parsed bean is then posted
 * to the UI thread: error code 0 creates the adapter or refreshes its data, another code shows the
 * server's error text, and null shows a network error. Tapping a cell looks up the same shared
 * list by position and opens GoodsInfoActivity with that goods id.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.IndexPromoteGoodsAdapter;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.List;

/**
 * 促销商品
 */
public class IndexPromoteGoodsMoreActivity extends BaseActivity{
	private GridView gvPromoteGoods;
	/**
	 * Holds the last successfully loaded entries. The adapter and the click handler both rely on
	 * it matching what the grid currently shows.
	 */
	private List<GoodsInfoBase> list;
	private IndexPromoteGoodsAdapter adapter;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_promote_goods_more);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("促销商品");
		
		gvPromoteGoods = (GridView) findViewById(R.id.gv_index_promoteGoods_more);
	}
	
	@Override
	public void initData() {
		// The dialog is dismissed in execute right after the network call, not after the UI
		// update.
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				// Positional arguments: the fourth one is "1", and the rest are empty strings.
				String jsonData = NetUtil.getIndexGoods(mContext, "", "", "", "1", "", "");
				CommonUtils.stopDialog();
				final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);
				// Only the view changes are posted to the UI thread; the fetched and parsed data
				// is captured in the final local bean.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								list = bean.getList();
								// The first success creates the adapter; later successes reuse it
								// through setDataSourse.
								if(adapter == null){
									adapter = new IndexPromoteGoodsAdapter(list, mContext);
								}else{
									adapter.setDataSourse(list);
								}
								gvPromoteGoods.setAdapter(adapter);
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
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
		gvPromoteGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View arg1, int position, long arg3) {
				Intent intent = new Intent(mContext,GoodsInfoActivity.class);
				// Position indexes list directly, which assumes the grid shows list in the same
				// order.
				intent.putExtra("goods_id", list.get(position).getGoods_id() + "");
				startActivity(intent);
			}
			
		});
	}
}
