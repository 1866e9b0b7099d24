/*
 * Subclasses supply the adapter, the parsing and sendRequestData. requestData sets the paging
 * state and marks a load as running. mHandler checks the reply's login and data flags, parses the
 * page and adds it, clearing the adapter first for page 1, and executeOnLoadFinish then clears the
 * loading flag and stops the refresh animation. Loading ends only when a reply reaches mHandler or
 * executeOnLoadFinish is called, and until then the end-of-list listener starts no further page.
 */
package cn.jaldatia.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.Serializable;
import java.util.List;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.Entity;
import cn.jaldatia.app.bean.ListEntity;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

/**
 * A pull-to-refresh list that pages through a server list: pull down reloads page 1, reaching
 * the end loads the next page. The list has one header row, so a click's position is one
 * ahead of the adapter index.
 */
public abstract class BaseListFragment<T extends Entity> extends BaseFragment
		implements AdapterView.OnItemClickListener {

	protected PullToRefreshListView mPullToRefreshListView;
	protected ListView mListView;
	protected ListBaseAdapter<T> mAdapter;
	/**
	 * Pages count from 1, and requestData(true) resets to 1.
	 */
	protected int mCurrentPage = 1;
	private boolean mLoading;
	/**
	 * Set false once a page comes back short, which stops further end-of-list loads until a
	 * refresh.
	 */
	private boolean mHasMore = true;

	protected int getLayoutId() {
		return R.layout.fragment_pull_refresh_listview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initData();
	}

	@Override
	public void initView(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						requestData(true);
					}
				});
		mPullToRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// The count check keeps an empty list from asking for page 2.
						if (!mLoading && mHasMore && mAdapter.getCount() > 0) {
							mCurrentPage++;
							requestData(false);
						}
					}
				});
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		// The adapter is kept when the view is created again, so rows already loaded stay.
		if (mAdapter == null) {
			mAdapter = getListAdapter();
		}
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		requestData(true);
	}

	protected abstract ListBaseAdapter<T> getListAdapter();

	protected abstract String getCacheKeyPrefix();

	protected abstract ListEntity<T> parseList(String str) throws Exception;

	protected abstract ListEntity<T> readList(Serializable seri);

	protected abstract void sendRequestData();

	protected long getAutoRefreshTime() {
		return 12 * 60 * 60;
	}

	/**
	 * @param refresh true starts again from page 1
	 */
	protected void requestData(boolean refresh) {
		if (refresh) {
			mCurrentPage = 1;
			mHasMore = true;
		}
		mLoading = true;
		sendRequestData();
	}

	protected void executeOnLoadDataSuccess(List<T> data) {
		// Page 1 replaces the rows; later pages are appended.
		if (mCurrentPage == 1) {
			mAdapter.clear();
		}
		// A null page, or one shorter than AppContext.PAGE_SIZE, ends paging; for example, with
		// PAGE_SIZE 20, 20 rows leave mHasMore true and 7 rows set it false.
		mHasMore = data != null && data.size() >= AppContext.PAGE_SIZE;
		mAdapter.addData(data);
	}

	protected void executeOnLoadFinish() {
		mLoading = false;
		mPullToRefreshListView.onRefreshComplete();
	}

	protected AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			super.onSuccess(statusCode, headers, responseBody);
			// Replies that arrive after the fragment is detached are dropped without finishing the
			// load.
			if (!isAdded()) {
				return;
			}
			String body = new String(responseBody);
			// The body is first read as a Result for its flags; a null result skips both checks
			// and goes straight to parsing.
			Result result = GsonUtils.toBean(Result.class, body);
			try {
				if (result != null && !result.Login()) {
					// Opens the login screen and adds no rows.
					UIHelper.showLoginActivity(getActivity());
				} else if (result != null && !result.HASDATE()) {
					// No data counts as an empty page: on page 1 it clears the list, and mHasMore
					// becomes false.
					executeOnLoadDataSuccess(null);
				} else {
					ListEntity<T> list = parseList(body);
					executeOnLoadDataSuccess(list == null ? null : list.getList());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any error while parsing or adding shows a toast, and the load still finishes
				// below.
				ToastUtils.show(getActivity(), R.string.app_error);
			}
			// Runs on every path once the fragment is attached, so the refresh animation always
			// stops.
			executeOnLoadFinish();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			super.onFailure(statusCode, headers, responseBody, error);
			// On failure the page count stays where it was set, and loading is marked finished
			// only while the fragment is attached.
			if (isAdded()) {
				ToastUtils.show(getActivity(), R.string.app_error);
				executeOnLoadFinish();
			}
		}
	};
}
