/*
 * Shows a paged list of insurance records for one car. The car id comes from the arguments under
 * "carid". The base list fragment calls sendRequestData for each page, and the reply arrives
 * through mHandler. parseList turns the reply into an InsuranceList, and readList restores one
 * from cache. When the host switches cars, changeCar empties the list and reloads from page 1.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.InsuranceListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.bean.InsuranceList;
import cn.jaldatia.app.ui.InsuranceListActivity;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

public class InsuranceListFragment extends
		BaseListFragment<Insurance> implements InsuranceListActivity.InsuranceInterf{

	protected static final String TAG = InsuranceListFragment.class
			.getSimpleName();

	/**
	 * bundle---保险类型
	 */
	public final static String BUNDLE_INSURANCE_TYPE = "BUNDLE_INSURANCE_TYPE";

	private final static String CACHE_KEY_PREFIX = "insurancelist_";
	
	private int carid;

	@Override
	protected InsuranceListAdapter getListAdapter() {
		return new InsuranceListAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// carid is set before super.onCreate, so it is ready for any request the base class starts
		// there.
		handleBundle();
		super.onCreate(savedInstanceState);
	}

	private void handleBundle() {
		Bundle bundle = getArguments();

		// Arguments must be present; if the key is missing, carid stays 0.
		if (bundle.containsKey("carid")) {
			carid = bundle.getInt("carid");
		}
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}

	@Override
	protected InsuranceList parseList(String content) throws Exception {
		return GsonUtils
				.toBean(InsuranceList.class, content);
	}

	@Override
	protected InsuranceList readList(Serializable serializable) {
		return (InsuranceList) serializable;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi
				.getInsuranceList(carid,mCurrentPage, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

	@Override
	public void changeCar(int carid) {
		this.carid = carid;
		// The list is emptied and the page reset to 1 before the refreshing request, so the new
		// car's first page is not added after the old car's rows.
		mAdapter.clear();
		mCurrentPage=1;
		requestData(true);
	}

}
