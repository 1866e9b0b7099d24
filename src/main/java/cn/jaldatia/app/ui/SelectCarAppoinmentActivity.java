/*
 * Lets the user pick one car for an appointment order and then submits that order. handleIntent,
 * run from onBeforeSetContentLayout, takes the order and any cars it already holds from the
 * launching intent. initData also fetches the user's cars, and a non-empty reply replaces
 * mCarInfoList and reruns initView. Item taps keep at most one id in mIdList and update the
 * adapter's selection map. ensure sends the order with that id, and mHandler opens the order
 * detail once the server returns a positive orderid.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.CarListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarAppoinmentActivity extends BaseActivity {
	private static final String TAG = SelectCarAppoinmentActivity.class.getSimpleName(); 
	 @Bind(R.id.listview)
	 public ListView mListView;
	private OrderBean mOrderBean;
	 
	private CarListAdapter mAdapter;
	/**
	 * Starts empty so that initView's size check works before any data arrives.
	 */
	private List<CarInfo> mCarInfoList = new ArrayList<CarInfo>();
	/**
	 * Points to the adapter's own map from list position to checked state, read again on every
	 * tap.
	 */
	protected HashMap<Integer, Boolean> mChildSelected;
	protected List<Integer> mIdList = new ArrayList<Integer>();
	
	@OnClick(R.id.ensure_bt)
	public void ensure(){
		// Any other path relies on mOrderBean having come from the intent's orderBean extra.
		if(mIdList.size()==0){
			ToastUtils.show(this, "请选择预约车辆");
		}else{
			showWaitDialog();
			mOrderBean.setCarId( mIdList.get(0));
			JaldatiaApi.addOrder(mOrderBean, mHandler);
		}
	}
	/**
	 * 获取已有车辆
	 */
	AsyncHttpResponseHandler mCarInfoHandler = new BaseAsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			hideWaitDialog();
			CarInfoList carInfoList = GsonUtils.toBean(CarInfoList.class, new String(data));
			// A null parse or an empty list leaves the cars taken from the intent in place.
			if(carInfoList!=null && carInfoList.getList().size()>0){
				mCarInfoList = carInfoList.getList();
				// Rerunning initView builds a new adapter and item listener over the fetched list;
				// mIdList is not cleared here.
				initView();
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
			hideWaitDialog();
		}
	};
	@Override
	protected int getLayoutId() {
		return R.layout.activity_appoinment_car;
	}
	@Override
	protected boolean hasBackButton() {
		return true;
	}
	/**
	 * 获取上个界面传过来的订单
	 */
	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		handleIntent();
	}
	private void handleIntent() {
		Intent intent = getIntent();
		if(intent.hasExtra("orderBean")){
			mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
			// getCarInfoList must not return null on an order passed in the intent.
			if(mOrderBean.getCarInfoList().size()>0){
				mCarInfoList = mOrderBean.getCarInfoList();
			}
		}
		
	}
	@Override
	public void initView() {
		setActionBarTitle("选择预约车辆");
		if(mCarInfoList.size()>0){
			mAdapter = new CarListAdapter(this, mCarInfoList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {

					ToastUtils
							.show(SelectCarAppoinmentActivity.this, mCarInfoList.get(position).getCarName());
					final CarListAdapter.ViewHolder holder = (CarListAdapter.ViewHolder) view.getTag();
					mChildSelected = mAdapter.getChildSelected();
					HashMap<Integer, Boolean> CurrentHashMap = mChildSelected;
					if (CurrentHashMap.get(position) != null
							&& CurrentHashMap.get(position)) {
						CurrentHashMap.put(0, false);

						// Integer.valueOf makes remove take the id as an element rather than as an
						// index.
						mIdList.remove(Integer.valueOf(mAdapter.getItem(position).getId()));

						CurrentHashMap.put(position, false);
					} else {
						// Picking another car unchecks every row and keeps only the new id. For
						// example, with position 0 checked, tapping 2 gives {0:false, 1:false,
						// 2:true} and mIdList holds only car 2's id; tapping 2 again unchecks it
						// and empties mIdList.
						for (int i = 0; i < mCarInfoList.size(); i++) {
							// 切换下标就把其他的置为false
							CurrentHashMap.put(i, false);
						}
						// 只保留当前选中的车辆
						mIdList.clear();
						CurrentHashMap.put(position, true);
						int ID = mAdapter.getItem(position).getId();
						
						if (!mIdList.contains(ID)) {
							mIdList.add(ID);
						}
					}
					// The tapped row's icon changes at once, and notifyDataSetChanged then redraws
					// the other rows from the map.
					if (!CurrentHashMap.get(position)) {
						holder.checkView
								.setImageResource(R.drawable.icon_item_notchecked);
					} else {
						holder.checkView
								.setImageResource(R.drawable.icon_item_checked);
					}
					// 更新数据列表
					mAdapter.notifyDataSetChanged();

				}
			});
		}
		
		super.initView();
	}
	@Override
	public void initData() {
		
		// No wait dialog is shown for this request, though the handler still calls hideWaitDialog.
		JaldatiaApi.getCarInfoList(mCarInfoHandler);
		super.initData();
	}

	/***
	 * 预约车辆
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, data);
			// The status is read through Result, and the same body is then parsed again as raw
			// JSON for orderid.
			Result result = GsonUtils.toBean(Result.class, new String(data));
			if (result != null && result.OK()) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					// A missing or zero orderid reads as 0 and counts as a failure.
					final int orderId = jsonObject.optInt("orderid");
					if(orderId>0){
						ToastUtils.show(SelectCarAppoinmentActivity.this, "预约成功");
						// The new id is stored on the bean before it is passed to the order detail
						// screen.
						mOrderBean.setId(orderId);
						UIHelper.showOrderDetail(SelectCarAppoinmentActivity.this, mOrderBean, OrderDetailActivity.FLAG_ORDER);
					}else{
						onFailure(statusCode, headers, data, null);
					}
				} catch (JSONException e) {
					onFailure(statusCode, headers, data, null);
					e.printStackTrace();
				}
				

			} else {
				this.onFailure(statusCode, headers, data, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
			hideWaitDialog();
			// Every failure path, including a zero orderid or a bad JSON body, ends with this same
			// message.
			ToastUtils.show(SelectCarAppoinmentActivity.this, "预约失败，请稍后重试。");
		}

	};
}
