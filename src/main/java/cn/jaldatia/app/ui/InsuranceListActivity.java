/*
 * Insurance-record screen that can switch between the user's cars. initData requests the car list
 * through mHandler. On a non-empty list, mHandler selects the first car and setViewData places an
 * InsuranceListFragment whose arguments carry that car's id. The right-hand action button swaps
 * mCurrentCarInfo between the first two cars and passes the new id to the fragment through
 * changeCar.
 */
package cn.jaldatia.app.ui;

import android.os.Bundle;
import android.view.View;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.fragment.InsuranceListFragment;
import cn.jaldatia.app.fragment.OrderListFragment;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.Header;

/**
 * 保险记录，可切换车辆
 */
public class InsuranceListActivity extends BaseActivity {
	/**
	 * Cars from the last successful response; null until then, which makes the switch button do
	 * nothing.
	 */
	protected List<CarInfo> mList;
	/**
	 * Index of the shown car in mList; the switch button only moves it between 0 and 1.
	 */
	protected int mCarIndex;
	protected CarInfo mCurrentCarInfo;
	private InsuranceListFragment mFragment;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderlist;
	}

	@Override
	protected boolean hasRightButton() {
		return true;
	}
	
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setRightActionClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mList!=null){
					// Example: with three cars, taps go 0 → 1 → 0, so index 2 is never chosen.
					// With one car, case 0 leaves the index at 0 and the fragment is told the same
					// car id again.
					switch(mCarIndex){
					case 0:
						if(mList.size()>1){
							mCarIndex = 1;
							mCurrentCarInfo = mList.get(mCarIndex);
						}
						break;
					case 1:
						mCarIndex = 0;
						mCurrentCarInfo = mList.get(mCarIndex);
						break;
					}
					if(mFragment!=null&&mCurrentCarInfo!=null){
						mFragment.changeCar(mCurrentCarInfo.getId());
					}
				}
			}
		});
		setRightActionVisiable(true, "换车");
		setActionBarTitle("保险记录");
		super.initView();
	}

	@Override
	public void initData() {
		showWaitDialog();
		JaldatiaApi.getCarInfoList(mHandler);
		super.initData();
	}

	/**
	 * Creates a new fragment on each call and replaces whatever is in fl_content. The "carid"
	 * argument is omitted when no car is selected.
	 */
	protected void setViewData(){
		mFragment = new InsuranceListFragment();
		Bundle bundle = new Bundle();
		if(mCurrentCarInfo!=null){
			bundle.putInt("carid", mCurrentCarInfo.getId());
		}
		mFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment,OrderListFragment.class.getSimpleName()).commit();
	}
	
	/*
	 * 切换车辆接口
	 */
	public interface InsuranceInterf{
		void changeCar(int carid);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().toString()); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString());
	}

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String json = new String(responseBody);
			// An empty body or an empty car list returns before setViewData, so no fragment is
			// ever added.
			if(StringUtils.isEmpty(json))return;
			CarInfoList result = GsonUtils.toBean(CarInfoList.class, json);
			if(result==null||result.getList().size()<=0)return;
			mList = result.getList();
			// A fresh list always starts at the first car.
			mCarIndex=0;
			mCurrentCarInfo = mList.get(mCarIndex);
			setViewData();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
		
	};
}
