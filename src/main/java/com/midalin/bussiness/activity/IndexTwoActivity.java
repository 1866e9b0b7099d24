/*
 * Builds a home screen that keeps only its second section visible and fills a hot-goods grid from
 * a background request. initData queues a task, and the task calls getIndexGoods on the worker
 * thread. getIndexGoods fetches and parses the data, then posts the adapter update to the UI
 * thread. Pulling the scroll view down from the top finishes the activity. A grid tap opens
 * GoodsInfoActivity for the matching entry in hotList. onClick routes three "more" button ids to
 * the best, new and promote list screens, and the back key is delegated to the base class exit
 * handling.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.IndexHotGoodsAdapter;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.ui.MyGridView;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 首页
 */
public class IndexTwoActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	/** 热卖商品列表 **/
	private MyGridView gvHotGoods;
	private IndexHotGoodsAdapter hotGoodsAdapter;
	/**
	 * Set only when a load returns error code 0. The grid click handler indexes it by position.
	 */
	private List<GoodsInfoBase> hotList;
	/** 改变layout_index_first和layout_index_second页面的显示与隐藏 **/
	private LinearLayout layoutIndexFirst;
	private LinearLayout layoutIndexSecond;
	/** 下拉刷新view **/
	private PullToRefreshScrollView scrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_back);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		findViewById(R.id.btn_top_left).setVisibility(View.GONE);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("首页");
		// 首页下拉
		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_index);
		// 改变layout_index_first和layout_index_second页面的显示与隐藏
		layoutIndexFirst = (LinearLayout) findViewById(R.id.layout_index_first);
		// Of the two sections, the first is hidden and the second shown, so only the second
		// section's views are visible on this screen.
		layoutIndexSecond= (LinearLayout) findViewById(R.id.layout_index_second);
		layoutIndexFirst.setVisibility(View.GONE);
		layoutIndexSecond.setVisibility(View.VISIBLE);
		gvHotGoods = (MyGridView) findViewById(R.id.gv_index_hotGoods);
	}
	
	@Override
	public void initData() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		// 后台加载热卖商品
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
			}
			
			@Override
			public void execute() {
				// Only is_hot is "1". The request asks for page "1" with a page size of "10", so
				// the grid holds at most what that single page returns.
				getIndexGoods(null, null, "1", null, "1", "10");
				// The dialog is stopped after getIndexGoods has posted the UI update, but possibly
				// before that update actually runs.
				CommonUtils.stopDialog();
			}
		});
	}
	
	@Override
	public void addListener() {
		// PULL_FROM_START limits the gesture to pulling down from the top, which leaves
		// onPullUpToRefresh empty.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 下拉事件
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Finishing is posted to the UI thread. The refresh header is reset immediately
				// after finish is requested.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// 下拉finish当前activity
						finish();
						// 下拉完成
						scrollView.onRefreshComplete();
					}
				});
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				
			}
		});
		gvHotGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,GoodsInfoActivity.class);
				// The goods id is sent as a String extra under the key "goods_id".
				intent.putExtra("goods_id", hotList.get(position).getGoods_id() + "");
				startActivity(intent);
			}
			
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns whatever the base class exit decides, so that method controls whether the key
		// event is consumed.
		return exit(keyCode,event);
	}
	
	/**
	 * 从服务器获取首页商品列表
	 */
	private void getIndexGoods(String is_best, String is_new, String is_hot,
			String is_promote, String pages,String pagesize) {
			// This runs on whichever thread calls it; initData calls it from the task thread, so
			// the blocking network call stays off the UI thread.
			String jsonData = NetUtil.getIndexGoods(mContext, is_best, is_new, is_hot, is_promote, pages,pagesize);
			final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(bean != null){
						if(bean.getErrcode() == 0){
							hotList = bean.getList();
							// The adapter is created on the first success and reused afterwards.
							// setAdapter then rebinds the grid every time.
							if(hotGoodsAdapter == null){
								hotGoodsAdapter = new IndexHotGoodsAdapter(hotList, mContext);
							}else{
								hotGoodsAdapter.setDataSourse(hotList);
							}
							gvHotGoods.setAdapter(hotGoodsAdapter);
						}else{
							showErrorInfo(bean.getErr_info());
						}
					}else{
						showNetErroe();
					}
				}
			});
		
	}
	
	@Override
	public void onClick(View v) {
		// Branches on the clicked view's id; any id not listed is ignored.
		switch (v.getId()) {
			// 最新上架更多按钮
			case R.id.btn_index_newGoods_more:{
				startActivity(new Intent(mContext,IndexNewGoodsMoreActivity.class));
				break;
			}
			// 促销商品更多按钮
			case R.id.btn_index_promoteGoods_more:{
				startActivity(new Intent(mContext,IndexPromoteGoodsMoreActivity.class));
				break;
			}
			// 精品推荐更多按钮
			case R.id.btn_index_bestGoods_more:{
				startActivity(new Intent(mContext,IndexBestGoodsMoreActivity.class));
				break;
			}
			
			default:
				break;
		}
	}
}
