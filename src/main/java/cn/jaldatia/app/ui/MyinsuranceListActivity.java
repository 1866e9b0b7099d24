/*
 * Shows maintenance records for one of the user's cars in a pull-to-refresh list, with a right
 * action that swaps between the first two cars. initData asks for the car list. On success the
 * first car becomes current, and setViewData requests its records. Each accepted page reply
 * advances pageindex and appends the reply's "list" entries as Maintenance items to the shared
 * list. It then posts message 1 to mListHandler, which sets a new adapter over that list.
 * Switching cars clears the list and resets pageindex to 1 before requesting. Replies for a car
 * that is no longer current are dropped.
 */
package cn.jaldatia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.MyinsuranceListApater;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.bean.Maintenance;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyinsuranceListActivity extends BaseActivity {

	private ListView listView;
	private MyinsuranceListApater apater;
	private PullToRefreshListView mlistView;
	/**
	 * This is the next page to request. It starts at 1, rises after each accepted reply, and
	 * setViewDataForCar resets it.
	 */
	private int pageindex = 1;
	/**
	 * It is true while car 0 is current, and the right action flips it on each successful swap.
	 */
	private boolean isFirstCar = true;
	/**
	 * Records pile up here across pages. Both loaders append to it, and the adapter reads it.
	 */
	private List<Maintenance> list = new ArrayList<Maintenance>();

	@Override
	protected int getLayoutId() {
		return R.layout.insurance;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	/**
	 * Only 0 or 1 is ever set here, so with three cars the third is never reached.
	 */
	protected int mCarIndex;
	protected CarInfo mCurrentCarInfo;


	@Override
	protected boolean hasRightButton() {
		return true;
	}

	@Override
	public void initView() {
		mlistView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		// The adapter goes on the inner ListView, not on the pull-to-refresh wrapper.
		listView = mlistView.getRefreshableView();
		setRightActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mlist stays null until the car list arrives, so a tap before that does nothing.
				if (mlist != null) {
					if (isFirstCar) {
						// With exactly one car, a toast shows and isFirstCar stays true. With two
						// or more, the tap moves to car 1.
						if (mlist.size() > 1) {
							mCarIndex = 1;
							mCurrentCarInfo = mlist.get(mCarIndex);
							setViewDataForCar(mCurrentCarInfo.getId());
							isFirstCar = false;
						} else {
							ToastUtils.show(MyinsuranceListActivity.this, "当前只有一辆车");
						}
					} else {
						if (mlist.size() > 1) {
							mCarIndex = 0;
							mCurrentCarInfo = mlist.get(mCarIndex);
							setViewDataForCar(mCurrentCarInfo.getId());
							isFirstCar = true;
						} else {
							ToastUtils.show(MyinsuranceListActivity.this, "当前只有一辆车");

						}
					}
				}
			}
		});
		setRightActionVisiable(true, "换车");

		setActionBarTitle("保养记录");

		super.initView();
	}

	/**
	 * Set only by mCarListHandler when the reply holds at least one car.
	 */
	List<CarInfo> mlist;
	@Override
	public void initData() {
		showWaitDialog();
		// Every reply path of mCarListHandler hides this dialog.
		JaldatiaApi.getbaoyangList(mCarListHandler);
		super.initData();
	}

	public interface MyinsuranceInterf{
		public void changeCar(int carIndex);
	}

	AsyncHttpResponseHandler mCarListHandler = new AsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			String result = new String(responseBody);
			// An empty body ends silently. The dialog is already hidden by then.
			if (StringUtils.isEmpty(result)) {
				return;
			}
			Result res = GsonUtils.toBean(Result.class, result);
			if (res == null) {
				// A body that does not map to Result is sent through onFailure, so the user gets
				// the failure toast.
				onFailure(statusCode,headers,responseBody,null);
			}else if (res.OK()) {
				CarInfoList carList = GsonUtils.toBean(CarInfoList.class, result);
				// An empty car list loads nothing, and no adapter is ever set.
				if (carList != null && carList.getList().size() > 0) {
					mlist = carList.getList();
					// Starting at car 0 matches the initial value of isFirstCar.
					mCarIndex = 0;
					mCurrentCarInfo = mlist.get(mCarIndex);
					// pageindex is not reset here. On the first load it is still 1.
					setViewData();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			hideWaitDialog();
			ToastUtils.show(MyinsuranceListActivity.this, "请求失败");



		}
	};





	private void setViewData() {
		int nowcar = mCurrentCarInfo.getId();
		// nowcar is captured, so the callback can tell whether the user has switched cars since
		// this request.
		JaldatiaApi.getmaintenanceList(nowcar, pageindex, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A late reply for a car no longer shown is dropped.
				if (nowcar != mCurrentCarInfo.getId()) {
					return;
				}
				String result = new String(responseBody);
				System.out.println("asss" + result);
				// The page advances before parsing, so a malformed reply still moves on. For
				// example, a reply to page 1 leaves pageindex at 2.
				pageindex++;
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.optJSONArray("list");
					// A missing or non-array "list" still refreshes the adapter, which then shows
					// whatever is already collected.
					if (jsonArray == null) {
						mListHandler.sendEmptyMessage(1);
						return;
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						Maintenance maintenance = new Maintenance();
						JSONObject obj = jsonArray.optJSONObject(i);
						maintenance.setCarnum(obj.optString("carnum"));
						System.out.println("sss" + maintenance.getCarnum());
						maintenance.setCarname(obj.optString("carname"));
						System.out.println("sss" + maintenance.getCarname());
						maintenance.setShopname(obj.optString("shopname"));
						System.out.println("sss" + maintenance.getShopname());
						maintenance.setShopaddress(obj.optString("shopaddress"));
						maintenance.setServicename(obj.optString("servicename"));
						maintenance.setServicetime(obj.optString("servicetime"));
						maintenance.setServiceprice(obj.optString("serviceprice"));
						maintenance.setCarmile(obj.optString("carmile"));
						// Items are appended, never replaced, so page 2 adds to the end of page 1.
						list.add(maintenance);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The message is posted to mListHandler instead of setting the adapter inside the
				// callback.
				mListHandler.sendEmptyMessage(1);
			}

			// A failed page request leaves pageindex and list unchanged and shows no message.
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	private void setViewDataForCar(int nowcar) {
		// Cleared in place, so the adapter still holding this list sees it empty until the next
		// message.
		list.clear();
		// the list starts over for the newly selected car
		pageindex = 1;
		JaldatiaApi.getmaintenanceList(nowcar, pageindex, new AsyncHttpResponseHandler() {

			// This parses the reply the same way as setViewData's callback, so a change to the
			// reply format must be made in both.
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A late reply for a car no longer shown is dropped.
				if (nowcar != mCurrentCarInfo.getId()) {
					return;
				}
				String result = new String(responseBody);
				System.out.println("asss" + result);
				pageindex++;
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.optJSONArray("list");
					if (jsonArray == null) {
						mListHandler.sendEmptyMessage(1);
						return;
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						Maintenance maintenance = new Maintenance();
						JSONObject obj = jsonArray.optJSONObject(i);
						maintenance.setCarnum(obj.optString("carnum"));
						System.out.println("sss" + maintenance.getCarnum());
						maintenance.setCarname(obj.optString("carname"));
						System.out.println("sss" + maintenance.getCarname());
						maintenance.setShopname(obj.optString("shopname"));
						System.out.println("sss" + maintenance.getShopname());
						maintenance.setShopaddress(obj.optString("shopaddress"));
						maintenance.setServicename(obj.optString("servicename"));
						maintenance.setServicetime(obj.optString("servicetime"));
						maintenance.setServiceprice(obj.optString("serviceprice"));
						maintenance.setCarmile(obj.optString("carmile"));
						list.add(maintenance);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mListHandler.sendEmptyMessage(1);
			}

			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	/**
	 * The Handler is created with no looper, so it runs on the thread that built the activity.
	 * Each message 1 replaces the adapter instead of notifying the old one, and any other what is
	 * ignored.
	 */
	Handler mListHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					apater = new MyinsuranceListApater(MyinsuranceListActivity.this, list);
					listView.setAdapter(apater);
					break;

				default:
					break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The page is keyed by the class's toString, and onPause ends it under the same key.
		MobclickAgent.onPageStart(this.getClass().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().toString());
	}
}
