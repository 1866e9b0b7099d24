/*
 * Searches goods by name and hands any matches to a separate results screen. Nothing loads at
 * start. The search button copies the box text into goods_name, hides the keyboard and calls
 * initData. initData queries on a background task, then on the UI thread either starts
 * SearchResultActivity with the list or shows a message.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.GoodsAdapter;
import com.midalin.bussiness.adapter.SearchHotAdapter;
import com.midalin.bussiness.bean.GoodsListBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener{

	private ListView lv_search_goods;
	private EditText et_search_text;
	private ImageView btn_search;
	private Context mContext;
	private SearchHotAdapter hotAdapter;
	private GoodsAdapter goodsAdapter;
	private String[] searchHots;
	/**
	 * The search term, captured on each button click and read later by the background task in
	 * initData.
	 */
	private String goods_name;
	/**
	 * Matches from the latest search, kept as an ArrayList so the whole list can go into the
	 * intent as a Serializable extra.
	 */
	private ArrayList<GoodsInfoBase> goodsList;
	private List<String> hots;
	private ListView lv_search_hot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		mContext = this;
		initView();
		addListener();
		
	}
	
	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		
		top_left.setVisibility(View.GONE);
		top_title.setText("搜索");
		btn_search = (ImageView) findViewById(R.id.btn_search);
		et_search_text = (EditText) findViewById(R.id.et_search_text);
		lv_search_goods = (ListView) findViewById(R.id.lv_search_goods);
	}

	@Override
	public void initData() {
		CommonUtils.startDialog(mContext , "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				// This runs on the task manager's thread, keeping the network call off the UI
				// thread; the three nulls are passed to getGoodsList as they are.
				String jsonData = NetUtil.getGoodsList(mContext,goods_name,null,null,null);
				final GoodsListBean bean = JsonUtil.getGoodsList(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// There are three outcomes: no parsed bean shows a network error, a
						// non-zero errcode shows the server's err_info, and errcode 0 opens the
						// results only when the list has at least one item.
						if(bean != null){
							if(bean.getErrcode() == 0){
								goodsList = bean.getProduct().getList();
								if(goodsList != null && goodsList.size() > 0){
									Intent intent = new Intent(mContext , SearchResultActivity.class);
									// SearchResultActivity reads this list back under the same
									// "goods_list" key.
									intent.putExtra("goods_list", goodsList);
									startActivity(intent);
								} else {
									showErrorInfo("没有相关的商品");
								}
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
							showErrorInfo("网络访问错误");
						}
					}
				});
				CommonUtils.stopDialog();
			}
		});

	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		btn_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_search:
			// The text is read at click time with no check, so an empty box still starts a search
			// with an empty name.
			goods_name = et_search_text.getText().toString();
			ToolsUtil.hideSoftKeyboard(mContext, et_search_text);
			initData();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return exit(keyCode, event);
	}
}
