/*
 * Shows the signed-in user's cart, lets the user tick items, totals the ticked ones, and sends
 * them to order creation or deletes them. Each onResume calls initData, which fetches the cart on
 * a background task and rebuilds the view on the UI thread. deleteGoods posts a delete and, on
 * success, calls initData again. goodsList is shared by the load, the select-all box, the buy and
 * delete handlers, and the public updateList; the adapter is handed this activity. total is
 * recomputed only in updateList and sets the buy button's look and whether delete is shown.
 */
package com.midalin.bussiness.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.ShoppingCartAdapter;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.ShoppingCartBean;
import com.midalin.bussiness.entity.ShoppingCartGoods;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.LogUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 * 
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_goods;
	private Button btn_buy;
	private Button btn_goto_index;
	private Context mContext;
	private ShoppingCartAdapter adapter;
	/**
	 * The latest cart from the server, replaced on each successful load. Its items' checked flags
	 * are the selection that buy, delete and the total all read.
	 */
	private List<ShoppingCartGoods> goodsList;
	private View in_layout_no_goods;
	private CheckBox cb_shopping_cart_all;
	private TextView tv_goods_price;
	private LinearLayout linearLayout;
	/**
	 * The sum of getTotal_price over checked items, set only in updateList; reloading the cart
	 * does not reset it.
	 */
	private float total = 0;
	public static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shopping_cart);
		mContext = this;
		initView();
		addListener();
	}
	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		
		top_left.setVisibility(View.GONE);
		top_title.setText("购物车");
		// The top-right button acts as delete; initData and changeBuyButtonBackground switch its
		// visibility.
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setText("删除");
		top_right.setOnClickListener(this);
		btn_goto_index = (Button) findViewById(R.id.btn_goto_index);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		lv_goods = (ListView) findViewById(R.id.lv_goods);
		in_layout_no_goods = findViewById(R.id.in_layout_no_goods);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		cb_shopping_cart_all = (CheckBox) findViewById(R.id.cb_shopping_cart_all);
	}

	@Override
	public void initData() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				// The user id and oauth token come from ShareUtil; the two trailing nulls go to
				// getShoppingCartList as they are.
				String jsonData = NetUtil.getShoppingCartList(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), null, null);
				final ShoppingCartBean bean = JsonUtil
						.getShoppingCartList(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								goodsList = bean.getList();
								
								// A non-empty cart shows the list and total bar and hides the
								// empty-cart layout. Every other outcome below does the reverse
								// and also hides delete.
								if (goodsList != null && goodsList.size() > 0) {
									in_layout_no_goods.setVisibility(View.GONE);
									linearLayout.setVisibility(View.VISIBLE);
									lv_goods.setVisibility(View.VISIBLE);
									// On a reload the adapter already exists, so each new item
									// takes the select-all box's state before the refresh. On the
									// first load, items keep the flags parsed from the server.
									if (adapter != null) {
										boolean isChecked = cb_shopping_cart_all.isChecked();
										for(int i = 0 ; i < goodsList.size() ; i++){
											goodsList.get(i).setChecked(isChecked);
										}
										adapter.setDataResourse(goodsList);
										
									} else {
										adapter = new ShoppingCartAdapter(goodsList,
												mContext , ShoppingCartActivity.this);
										lv_goods.setAdapter(adapter);
									}
									// Delete is shown only when at least one item is checked, for
									// example after a reload with select-all ticked.
									boolean hasSelect = false;
									for(int i = 0 ; i < goodsList.size() ; i++){
										if(goodsList.get(i).isChecked()){
											hasSelect = true;
											break;
										}
									}
									if(hasSelect){
										top_right.setVisibility(View.VISIBLE);
									} else {
										top_right.setVisibility(View.GONE);
									}
								} else {
									in_layout_no_goods.setVisibility(View.VISIBLE);
									linearLayout.setVisibility(View.GONE);
									lv_goods.setVisibility(View.GONE);
									top_right.setVisibility(View.GONE);
								}
							} else {
								showErrorInfo(bean.getErr_info());
								in_layout_no_goods.setVisibility(View.VISIBLE);
								linearLayout.setVisibility(View.GONE);
								lv_goods.setVisibility(View.GONE);
								top_right.setVisibility(View.GONE);
							}
						} else {
							showErrorInfo("网络访问错误");
							in_layout_no_goods.setVisibility(View.VISIBLE);
							linearLayout.setVisibility(View.GONE);
							lv_goods.setVisibility(View.GONE);
							top_right.setVisibility(View.GONE);
						}
					}
				});
				CommonUtils.stopDialog();
			}
		});
	}

	@Override
	public void addListener() {
		btn_goto_index.setOnClickListener(this);
		btn_buy.setOnClickListener(this);
		cb_shopping_cart_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Both branches write the same flag to every item and refresh the adapter. With no
				// cart loaded, or an empty one, the box changes nothing.
				if (isChecked) {
					if(goodsList != null && goodsList.size() > 0){
						for(int i = 0 ; i < goodsList.size() ; i++){
							goodsList.get(i).setChecked(true);
						}
						adapter.setDataResourse(goodsList);
					}
				} else {
					if(goodsList != null && goodsList.size() > 0){
						for(int i = 0 ; i < goodsList.size() ; i++){
							goodsList.get(i).setChecked(false);
						}
						adapter.setDataResourse(goodsList);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_goto_index:
			// 跳转首页
			if(BussinessMainActivity.radiogroup != null){

				BussinessMainActivity.radiogroup.check(R.id.radio_one);
			}
			break;
		case R.id.btn_buy:
			// Only items that are checked and have a goods_number above zero are sent. With three
			// items, two checked and one of those at number 0, one item goes on.
			ArrayList<ShoppingCartGoods> list = null;
			if(goodsList != null && goodsList.size() > 0){
				list = new ArrayList<ShoppingCartGoods>();
				for(int i = 0 ; i < goodsList.size() ; i++){
					if(goodsList.get(i).isChecked() && goodsList.get(i).getGoods_number() > 0){
						list.add(goodsList.get(i));
					}
				}
			}
			if(list != null && list.size() > 0){
				Intent intent = new Intent(mContext , OrderCreateActivity.class);
				Bundle bundle = new Bundle();
				// OrderCreateActivity gets the list inside a Bundle stored under "bundle", with
				// the list itself under "goodsList".
				bundle.putSerializable("goodsList", list);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				showErrorInfo("未选中商品");
			}
			break;
		case R.id.btn_top_right:
			// 删除
			if(goodsList != null && goodsList.size() > 0){
				// Builds a comma-separated id string: checked items with rec_id 5 and 9 give
				// "5,9,", and the trailing comma is cut below to "5,9".
				String rec_id = "";
				for(int i = 0 ; i < goodsList.size() ; i++){
					ShoppingCartGoods goods = goodsList.get(i);
					if(goods != null && goods.isChecked()){
						rec_id = rec_id + goods.getRec_id() + "," ;
					}
				}
				// nothing checked: no ids to delete
				if(rec_id.length() > 0){
					rec_id = rec_id.substring(0,rec_id.length()-1);
					deleteGoods(rec_id);
				}
			}
			break;
		}
	}

	/**
	 * 更新获取数据
	 * 
	 * @param position
	 * @param goods
	 * @param price
	 */
	public void updateList(int position ,ShoppingCartGoods goods, float price) {
		// position must be a valid index into goodsList. The total is then rebuilt from every
		// checked item rather than adjusted by the changed one.
		goodsList.set(position, goods);
		this.total = 0;
		
		for(int i = 0 ; i < goodsList.size() ; i++){
			if(goodsList.get(i).isChecked()){
				this.total = this.total + goodsList.get(i).getTotal_price();
			}
		}
		
		// A negative total shows as 0.00, with two decimals; checked totals 12.5 and 3.25 give
		// "总金额：15.75积分".
		tv_goods_price.setText("总金额："+String.format("%.2f",this.total < 0 ? 0.0F : this.total)+"积分");
		changeBuyButtonBackground();
	}

	/**
	 * 改变buy按钮图片信息
	 */
	@SuppressLint("DefaultLocale")
	private void changeBuyButtonBackground() {
		// A total that rounds to zero, such as 0.004, formats as "0.00" and counts as empty. The
		// button then takes the shopping_cart_buy_enable drawable and delete is hidden.
		if (total <= 0.00 || String.format("%.2f",total).equals("0.00")) {
			btn_buy.setBackgroundResource(R.drawable.shopping_cart_buy_enable);
			top_right.setVisibility(View.GONE);
		} else {
			btn_buy.setBackgroundResource(R.drawable.myself_logoff);
			top_right.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume() {
		// Loads the cart right after onCreate and reloads it every time the screen comes back.
		initData();
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return exit(keyCode, event);
	}
	
	/**
	 * 删除商品
	 * @param id
	 */
	private void deleteGoods(final String id){
		// On failure the dialog is closed directly; on success initData reloads the cart and
		// closes it on its own path.
		CommonUtils.startDialog(mContext , "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
				
			}
			
			@Override
			public void execute() {
				String jsonData = NetUtil.deleteShoppingCart(mContext ,ShareUtil.getUser_id(mContext) ,ShareUtil.getOauth(mContext), id);
				LogUtil.e("jsonData", "删除购物车商品："+jsonData);
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								initData();
							}else{
								showErrorInfo("删除商品失败");
								CommonUtils.stopDialog();
							}
						}else{
							showErrorInfo("删除商品失败");
							CommonUtils.stopDialog();
						}
					}
				});
			}
		});
	}
}
