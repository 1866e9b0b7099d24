/*
 * Binds a list of cart goods to list rows, each showing a thumbnail, name, label, quantity, unit
 * price and line total in points, plus a select box and minus and plus buttons. Ticking a box or
 * changing a quantity calls the owning ShoppingCartActivity's updateList with the row position,
 * the goods and a price change, so the activity can adjust its running sum. A quantity change is
 * sent to the server on a background task, while the goods object and row text are updated at once
 * without waiting for the reply.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.activity.ShoppingCartActivity;
import com.midalin.bussiness.bean.ChangeGoodsNumberBean;
import com.midalin.bussiness.entity.ShoppingCartGoods;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Locale;

public class ShoppingCartAdapter extends BaseAdapter {

	private List<ShoppingCartGoods> list;
	private Context context;
	private ShoppingCartActivity activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ShoppingCartAdapter(List<ShoppingCartGoods> list, Context context,ShoppingCartActivity activity) {
		this.list = list;
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Swaps in the new list by reference and redraws every visible row.
	 */
	public void setDataResourse(List<ShoppingCartGoods> list) {
		this.list = list;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		// A null list shows as an empty cart instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// There is no bounds or null check, so callers pass only positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position is the id, so ids change when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CartHolder holder;
		// Views are found once per inflated row and cached in its tag, so recycled rows skip the
		// lookups.
		if (null == convertView) {
			holder = new CartHolder();
			convertView = View.inflate(context, R.layout.item_shopping_cart, null);
			holder.btn_select = (CheckBox) convertView.findViewById(R.id.btn_select);
			holder.btn_num_minus = (Button) convertView.findViewById(R.id.btn_num_minus);
			holder.btn_num_plus = (Button) convertView.findViewById(R.id.btn_num_plus);
			holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.tv_goods_lable = (TextView) convertView.findViewById(R.id.tv_goods_lable);
			holder.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tv_goods_total = (TextView) convertView.findViewById(R.id.tv_goods_total);
			holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);
			convertView.setTag(holder);
		} else {
			holder = (CartHolder) convertView.getTag();
		}
		final ShoppingCartGoods goods = list.get(position);
		
		 // Loader setup and options are rebuilt on every call; the default goods image covers
		 // loading, empty URLs and failures, and images are cached on disk but not in memory.
		 imageLoader = ImageLoader.getInstance();
		 imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		 options = new DisplayImageOptions.Builder()
		 .showStubImage(R.drawable.goods_default_image)
		 .showImageForEmptyUri(R.drawable.goods_default_image)
		 .showImageOnFail(R.drawable.goods_default_image)
		 .cacheInMemory(false).cacheOnDisc(true).build();
		 imageLoader.displayImage(goods.getGoods_thumb(), holder.img_goods,options);
		 
		holder.tv_goods_title.setText(goods.getGoods_name());
		holder.tv_goods_lable.setText(goods.getLabel_name());
		holder.tv_goods_num.setText(goods.getGoods_number() + "");
		holder.tv_goods_price.setText("单价：" + goods.getGoods_price() + "积分");
		holder.tv_goods_total.setText("合计：" + goods.getTotal_price() + "积分");

		// The listener is attached before setChecked, so if a recycled row's box state differs
		// from this goods, the setChecked call below fires it for this goods.
		boolean isChecked = goods.isChecked();
		holder.btn_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking adds the line total to the activity's sum and unticking subtracts it,
				// e.g. a total of 25.5 gives +25.5 or -25.5.
				goods.setChecked(isChecked);
				if (isChecked) {
					activity.updateList(position,goods,goods.getTotal_price());
				}else {
					activity.updateList(position, goods,-goods.getTotal_price());
				}
			}
		});
		holder.btn_select.setChecked(isChecked);
		holder.btn_num_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int goodNum = goods.getGoods_number();
				int num = goodNum - 1;
				// The quantity never goes below 1, so pressing minus at 1 does nothing.
				if (num >= 1) {
					TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
						
						@Override
						public void onTaskNumChanged(int taskNum) {
						}
						
						@Override
						public void execute() {
							// The old quantity is sent with a delta of -1. The reply is only
							// logged, and local values are not reverted if the call fails.
							String jsonData = NetUtil.changeGoodsNumber(context,ShareUtil.getUser_id(context), ShareUtil.getOauth(context), goods.getGoods_id(), goodNum+"", goods.getRec_id(), "-1");
							ChangeGoodsNumberBean bean = JsonUtil.changeGoodsNum(jsonData);
							if (null != bean && bean.getErrcode()==0) {
								Log.e("shoppingCart","改变数量成功");
							}else {
								Log.e("shoppingCart","改变数量失败");
							}
						}
					});
					
					goods.setGoods_number(num);
					// The total is rounded to two decimals with Locale.US so parseFloat always
					// sees a dot separator, e.g. 2 × 12.5 gives "25.00", which parses to 25.0.
					goods.setTotal_price(Float.parseFloat(String.format(Locale.US, "%.2f", num*goods.getGoods_price())));
					holder.tv_goods_num.setText(num + "");
	        		holder.tv_goods_total.setText("合计：" +String.format("%.2f", num*goods.getGoods_price())+"积分");
	        		// A ticked row shifts the activity's sum by exactly one unit price; an
	        		// unticked row passes 0 so the activity gets the new goods without changing
	        		// the sum.
	        		if (holder.btn_select.isChecked()) {
	        			activity.updateList(position, goods, -goods.getGoods_price());
					}else {
						activity.updateList(position, goods, 0);
					}
					
				}
			}
		});
		holder.btn_num_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("shoppingCart", "改变前数量==加："+goods.getGoods_number());
				int goodNum = goods.getGoods_number();
				// Unlike minus, plus has no upper limit on the quantity.
				final int num = goodNum + 1;
				TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
					
					@Override
					public void onTaskNumChanged(int taskNum) {
						
					}
					
					@Override
					public void execute() {
						// The old quantity is sent with a delta of +1, and the outcome is only
						// logged.
						String jsonData = NetUtil.changeGoodsNumber(context, ShareUtil.getUser_id(context), ShareUtil.getOauth(context), goods.getGoods_id(), goodNum+"", goods.getRec_id(), "1");
						ChangeGoodsNumberBean bean = JsonUtil.changeGoodsNum(jsonData);
						if (null != bean && bean.getErrcode()==0) {
							Log.e("shoppingCart","改变数量成功");
						}else {
							Log.e("shoppingCart","改变数量失败");
						}
					}
				});
				
				goods.setGoods_number(num);
				goods.setTotal_price(Float.parseFloat(String.format(Locale.US, "%.2f", num*goods.getGoods_price())));
				holder.tv_goods_num.setText(num + "");
        		holder.tv_goods_total.setText("总计：" +String.format("%.2f", num*goods.getGoods_price())+"积分");
        		// For a ticked row, going from 2 to 3 at a price of 12.5 adds 12.5 to the
        		// activity's sum.
        		if (holder.btn_select.isChecked()) {
        		 activity.updateList(position, goods, goods.getGoods_price());	
				}else {
					activity.updateList(position, goods, 0);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the views of one row so that getView can rebind a recycled row without calling
	 * findViewById again.
	 */
	class CartHolder {
		CheckBox btn_select;
		Button btn_num_minus;
		ImageView img_goods;
		Button btn_num_plus;
		TextView tv_goods_title;
		TextView tv_goods_lable;
		TextView tv_goods_num;
		TextView tv_goods_price;
		TextView tv_goods_total;
	}
}
