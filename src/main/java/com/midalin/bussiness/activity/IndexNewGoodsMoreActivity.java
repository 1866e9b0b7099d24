/*
 * Shows a goods grid, following the same sequence as the other "more" screens: bind views, load in
 * the background, then wire the back button and item clicks. The task shows a dialog, fetches JSON
 * with only the second flag set to "1", logs the raw response, and parses it. It then posts to the
 * UI thread, where error code 0 fills the grid and any other code shows the server's message. The
 * list field shared with the click handler turns a tapped position into a goods id passed to
 * GoodsInfoActivity.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.IndexNewGoodsAdapter;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.List;

/**
 * 新品上架
 */
public class IndexNewGoodsMoreActivity extends BaseActivity{
	private GridView gvNewGoods;
	/**
	 * This list is replaced on every successful load, and the click handler indexes into it by
	 * grid position. It is null before the first success.
	 */
	private List<GoodsInfoBase> list;
	private IndexNewGoodsAdapter adapter;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_new_goods_more);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("新品上架");
		
		gvNewGoods = (GridView) findViewById(R.id.gv_index_newGoods_more);
	}
	
	@Override
	public void initData() {
		// The dialog opens on the UI thread here and is closed from the worker thread in execute.
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.getIndexGoods(mContext, "", "1", "", "", "", "");
				CommonUtils.stopDialog();
				// Logs the raw JSON at error level so the response is visible in logcat whatever
				// it contains.
				Log.e("jsonData", "新品上架: "+jsonData);
				final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								list = bean.getList();
								if(adapter == null){
									// Unlike the other adapters, this one also receives the grid's
									// top list padding, read at the time the first load completes.
									adapter = new IndexNewGoodsAdapter(list, mContext,gvNewGoods.getListPaddingTop());
								}else{
									adapter.setDataSourse(list);
								}
								// setAdapter runs after both the first creation and later data
								// swaps, so the grid rebinds on every successful load.
								gvNewGoods.setAdapter(adapter);
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
							// A null bean means parsing yielded nothing, and it is shown as a
							// network error.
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
		gvNewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View arg1, int position, long arg3) {
				Intent intent = new Intent(mContext,GoodsInfoActivity.class);
				intent.putExtra("goods_id", list.get(position).getGoods_id() + "");
				// The extra is sent as a String built by concatenation with "".
				startActivity(intent);
			}
			
		});
	}
}
