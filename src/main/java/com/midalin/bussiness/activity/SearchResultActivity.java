/*
 * Lists the goods handed over by the search screen under "goods_list" and opens a detail screen
 * for a tapped item. initData makes no network call; it only reads the intent extra and binds it
 * to GoodsAdapter, so onCreate can call it directly between initView and addListener.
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

import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.GoodsAdapter;
import com.midalin.bussiness.entity.GoodsInfoBase;

import java.util.List;

/**
 * 商品搜索结果
 *
 */
public class SearchResultActivity extends BaseActivity {

	private ListView lv_search_goods;
	private Context mContext;
	private GoodsAdapter goodsAdapter;
	private List<GoodsInfoBase> goodsList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		mContext = this;
		initView();
		initData();
		addListener();
	}
	
	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		
		top_title.setText("商品列表");
		lv_search_goods = (ListView) findViewById(R.id.lv_search_goods);
	}

	@Override
	public void initData() {
		// This extra is the ArrayList that SearchActivity put in; if the extra is absent, the
		// adapter receives null.
		goodsList = (List<GoodsInfoBase>) getIntent().getSerializableExtra("goods_list");
		goodsAdapter = new GoodsAdapter(goodsList , mContext);
		lv_search_goods.setAdapter(goodsAdapter);
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_search_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mContext , GoodsInfoActivity.class);
					// If the position is out of range, GoodsInfoActivity still starts, but without
					// a "goods_id" extra.
					if(goodsList != null && goodsList.size() > position){

						intent.putExtra("goods_id" , goodsList.get(position).getGoods_id());
					}
					startActivity(intent);
			}
		});
	}
}
