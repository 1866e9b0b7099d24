/*
 * Shows a ServiceListFragment filtered by one of the user's cars. initData requests the car list.
 * On a non-empty result, mHandler stores the list, selects index 0, and setViewData puts a new
 * fragment into fl_content, passing that car's id as "carid". The right action button switches the
 * selection and passes the new id to the fragment's changeCar. The handler and the click listener
 * share mList, mCarIndex and mCurrentCarInfo.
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
import cn.jaldatia.app.fragment.OrderListFragment;
import cn.jaldatia.app.fragment.ServiceListFragment;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class ServiceListActivity extends BaseActivity {

	/**
	 * Assigned only in setViewData, so it is null until the first non-empty car list arrives.
	 */
	private ServiceListFragment mFragment;

	protected CarInfo mCurrentCarInfo;
	protected int mCarIndex;

	protected List<CarInfo> mList;

	public interface InsuranceInterf {

		public void changeCar(int id);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderlist;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}
	@Override
	protected boolean hasRightButton() {
		return true;
	}

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, org.apache.http.Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String result = new String(responseBody);
			// An empty body, a body that does not parse, or a list with no cars leaves the screen
			// without a fragment.
			if (!StringUtils.isEmpty(result)) {

				CarInfoList list = GsonUtils.toBean(CarInfoList.class,
						new String(responseBody));

				if (list != null && list.getList().size() > 0) {

					mList = list.getList();

					// Each non-empty response resets the selection to the first car and builds a
					// fresh fragment.
					mCarIndex = 0;
					mCurrentCarInfo = mList.get(mCarIndex);

					setViewData();
				}

			}

		};

		public void onFailure(int statusCode, org.apache.http.Header[] headers,
				byte[] responseBody, Throwable error) {
			// A failure closes the dialog and goes to the base handler; the screen stays empty.
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);

		};

	};

	@Override
	public void initView() {
		// Toggles between the first two cars of the list
		setRightActionClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mList != null) {

					// With three cars, index 0 goes to 1 and 1 goes back to 0, so the third car is
					// never chosen. With one car, index stays 0 and changeCar is still called with
					// the same id.
					switch (mCarIndex) {
					case 0:
						if (mList.size() > 1) {
							mCarIndex = 1;
							mCurrentCarInfo = mList.get(mCarIndex);
						}
						break;

					case 1:

						mCarIndex = 0;

						mCurrentCarInfo = mList.get(mCarIndex);

						break;

					}
					if (mFragment != null && mCurrentCarInfo != null)
						mFragment.changeCar(mCurrentCarInfo.getId());
				}
			}
		});
		setRightActionVisiable(true, "换车");
		setActionBarTitle("保养记录");
		super.initView();
	}

	@Override
	public void initData() {
		showWaitDialog();
		JaldatiaApi.getCarInfoList(mHandler);
		super.initData();
	}

	protected void setViewData() {
		mFragment = new ServiceListFragment();
		Bundle bundle = new Bundle();
		// When there is no current car, the bundle carries no "carid".
		if (mCurrentCarInfo != null)
			bundle.putInt("carid", mCurrentCarInfo.getId());
		mFragment.setArguments(bundle);
		// replace swaps out any fragment already in fl_content, so a later response does not stack
		// a second list on top.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_content, mFragment,
						OrderListFragment.class.getSimpleName()).commit();
	}

}
