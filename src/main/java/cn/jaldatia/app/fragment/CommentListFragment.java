/*
 * Pages through the comments for one shop. The shop's id comes from the "id" argument and is sent
 * with each page request. Tapping a comment does nothing.
 */
package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jaldatia.app.adapter.CommentListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseListFragment;
import cn.jaldatia.app.bean.Comment;
import cn.jaldatia.app.bean.CommentList;
import cn.jaldatia.app.util.GsonUtils;

import java.io.Serializable;

public class CommentListFragment extends BaseListFragment<Comment> {
	protected static final String TAG = CommentListFragment.class
			.getSimpleName();
	/**
	 * The prefix does not include the shop id, so the cache key stem is the same for every shop.
	 */
	private static final String CACHE_KEY_PREFIX = "orderlist_";

	private int id;
	
	@Override
	protected CommentListAdapter getListAdapter() {
		return new CommentListAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleBundle();
	}
	
	private void handleBundle() {
		Bundle bundle = getArguments();
		// getArguments must return a bundle here; without an "id" key, id stays 0 and 0 is what
		// gets requested.
		if (bundle.containsKey("id")) {
			id = bundle.getInt("id");
		}
	}
	
	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}

	@Override
	protected CommentList parseList(String str) throws Exception {
		return GsonUtils.toBean(CommentList.class, str);
	}

	@Override
	protected CommentList readList(Serializable seri) {
		return (CommentList) seri;
	}

	@Override
	protected void sendRequestData() {
		JaldatiaApi.getShopCommentList(mCurrentPage, id, mHandler);
		System.out.println( TAG + "mCurrentPage==" + mCurrentPage +";id==" + id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

}
