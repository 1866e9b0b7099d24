/*
 * Lets the user pick one payment type from the types stored in the local database and returns it
 * to the caller under "payType" with RESULT_OK. The list is loaded synchronously in initData
 * before the listeners are attached. Row taps keep at most one entry checked. The confirm button
 * scans for that entry; with no entries it finishes without a result.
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
import com.midalin.bussiness.adapter.PayTypeChooseAdapter;
import com.midalin.bussiness.db.IMDBAdapter;
import com.midalin.bussiness.mode.PayTypeMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建订单时，选择支付方式
 */

public class PayTypeChooseActivity extends BaseActivity {

	private PayTypeChooseAdapter adapter;
	private Context mContext;
	private ListView lvPayType;
	/**
	 * Filled once in initData from the database query, and its items' checked flags are changed in
	 * place by row taps.
	 */
	private ArrayList<PayTypeMode> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_type_choose);
		mContext = PayTypeChooseActivity.this;

		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("支付方式选择");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setText("确定");
		top_right.setVisibility(View.VISIBLE);

		lvPayType = (ListView) findViewById(R.id.lv_pay_type);
	}

	@Override
	public void initData() {
		// The query runs on the UI thread, and both listeners read list directly.
		list = IMDBAdapter.createDBAdapter(mContext).queryPayTypeAll();
		adapter = new PayTypeChooseAdapter(list, mContext);
		lvPayType.setAdapter(adapter);
	}

	@Override
	public void addListener() {
		lvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Tapping a checked row clears every check; tapping another row clears all and
				// checks just that one.
				boolean isSelected = list.get(position).isChecked();
				if (isSelected) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
				} else {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
					list.get(position).setChecked(true);
				}
				adapter.setDataSourse(list);
			}
		});
		
		top_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// i stops at the first checked entry, or reaches list.size() when none is checked.
				int i = 0;
				for(;i < list.size(); i++){
					if(list.get(i).isChecked()){
						break;
					}
				}
				// With two entries and none checked, i is 2 and the error shows; an empty list
				// finishes with no result.
				if(i == list.size() && list.size() != 0){
					showErrorInfo("至少选择一中支付方式");
				}else if(list.size() == 0){
					finish();
				}else{
					// This Intent only carries the result data through setResult;
					// OrderCreateActivity is never started from it.
					Intent intent = new Intent(mContext, OrderCreateActivity.class);
					intent.putExtra("payType", (Serializable) list.get(i));
					setResult(RESULT_OK,intent);
					finish();
				}
				
				
			}
		});
		
		top_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
