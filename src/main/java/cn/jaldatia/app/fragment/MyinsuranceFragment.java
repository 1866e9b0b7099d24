package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.MyinsuranceListApater;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.bean.Maintenance;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one car's maintenance records page by page into a pull-to-refresh list.
 */
public class MyinsuranceFragment extends Fragment {
	private PullToRefreshListView mlistView;
	private ListView listView;
	private MyinsuranceListApater apater;
	private int carid;
	private List<Maintenance> list;
	private int pageindex = 1;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		handleBundle();
		list = new ArrayList<Maintenance>();
		View view = inflater.inflate(R.layout.mybaoyangfrgment, null);
		mlistView = (PullToRefreshListView) view
				.findViewById(R.id.pull_to_refresh_listview);
		mlistView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// pageindex is the next page to ask for: it grows by one on each page
						// read. A refresh starts over from page 1, whose reply replaces the list.
						pageindex = 1;
						JaldatiaApi.getmaintenanceList(
 carid,
								pageindex, handler);
					}
				});

		mlistView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						JaldatiaApi.getmaintenanceList(carid, pageindex,
								handler);
					}
				});

		listView = mlistView.getRefreshableView();
		return view;
	}

	private void handleBundle() {
		Bundle bundle = getArguments();
		if (bundle.containsKey("carid")) {
			carid = bundle.getInt("carid");
			System.out.println("carid" + carid);
		}
	}

	/**
	 * Created on the main thread, so the adapter is set there even though the HTTP reply is
	 * handled elsewhere.
	 */
	Handler showListHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				System.out.println("进来了");
				apater = new MyinsuranceListApater(getActivity(),
						list);
				listView.setAdapter(apater);
				System.out.println("结尾了");
				break;

			default:
				break;
			}
		}
	};
	/**
	 * A failed request only ends the refresh: the list and pageindex stay as they were.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The bytes are decoded with the platform default charset.
			String result = new String(responseBody);
			System.out.println("asss" + result);
			JSONArray jsonArray;
			try {
				// A reply without a list (an error reply) throws here and is not taken as a page.
				jsonArray = new JSONObject(result).getJSONArray("list");
				// Page 1 (a refresh) replaces what is shown.
				if (pageindex == 1) {
					list.clear();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					Maintenance maintenance = new Maintenance();
					JSONObject jsonobject = jsonArray.optJSONObject(i);
					maintenance.setCarnum(jsonobject.optString("carnum"));

					System.out.println("sss" + maintenance.getCarnum());
					maintenance.setCarname(jsonobject.optString("carname"));
					System.out.println("sss" + maintenance.getCarname());
					maintenance.setShopname(jsonobject.optString("shopname"));
					System.out.println("sss" + maintenance.getShopname());
					maintenance.setShopaddress(jsonobject
							.optString("shopaddress"));
					maintenance.setServicename(jsonobject
							.optString("servicename"));
					maintenance.setServicetime(jsonobject
							.optString("servicetime"));
					maintenance.setServiceprice(jsonobject
							.optString("serviceprice"));
					maintenance.setCarmile(jsonobject.optString("carmile"));
					// Records of later pages are appended to what is already shown.
					list.add(maintenance);
				}
				// Advanced only once a page has been read, even one that holds no records.
				pageindex++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Each reply builds a new adapter over the same shared list.
			showListHandler.sendEmptyMessage(1);
			mlistView.onRefreshComplete();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			mlistView.onRefreshComplete();
		}
	};
}
