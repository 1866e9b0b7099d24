/*
 * Shows a second home page with a grid of hot goods, reached from IndexFirstFragment. onCreateView
 * binds the scroll view and the grid. initData queues one background task that fetches page 1 of
 * 10 hot goods and posts the result to the UI thread. addListener makes pulling down from the top
 * pop the back stack, returning to the fragment that opened this one. hotList, set by the load,
 * supplies the goods_id for item clicks that open GoodsInfoActivity.
 */
package com.midalin.bussiness.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.activity.GoodsInfoActivity;
import com.midalin.bussiness.adapter.IndexHotGoodsAdapter;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.ui.MyGridView;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 首页fragment2
 * 
 */
public class IndexTwoFragment extends Fragment {
	private Context mContext;
	private PullToRefreshScrollView scrollView;
	private MyGridView gvHotGoods;
	private IndexHotGoodsAdapter hotGoodsAdapter;
	private List<GoodsInfoBase> hotList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_two, container,
				false);
		mContext = getActivity();

		// The id matches the first fragment's scroll view but is looked up in this fragment's own
		// layout.
		scrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.sv_index);

		gvHotGoods = (MyGridView) view.findViewById(R.id.gv_index_hotGoods);

		initData();
		addListener();

		return view;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				// Only is_hot is set to "1": page 1 with 10 items.
				getIndexGoods(null, null, "1", null, "1", "10");
				// The dialog closes once the fetch returns, possibly before the posted grid update
				// has run.
				CommonUtils.stopDialog();
			}
		});
	}

	/**
	 * 添加监听器
	 */
	public void addListener() {
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 下拉返回首页
		scrollView.getLoadingLayoutProxy().setPullLabel("返回原首页");
		scrollView.getLoadingLayoutProxy().setRefreshingLabel("加载中...");
		scrollView.getLoadingLayoutProxy().setReleaseLabel("返回原首页");
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The header is reset before popBackStack reverses the replace
								// that IndexFirstFragment put on the back stack.
								scrollView.onRefreshComplete();
								getActivity().getSupportFragmentManager()
										.popBackStack();
							}
						});
					}

					// Never fires, because the mode set above only allows pulling from the start.
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

					}

				});

		gvHotGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				// position indexes hotList, the list the grid adapter was last given.
				intent.putExtra("goods_id", hotList.get(position).getGoods_id()
						+ "");
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取商品列表数据
	 * 
	 * @param is_best
	 *            推荐（null或1）
	 * @param is_new
	 *            新品（null或1）
	 * @param is_hot
	 *            热销（null或1）
	 * @param is_promote
	 *            促销（null或1）
	 * @param pages
	 *            页码
	 * @param pagesize
	 *            一页请求多少数据
	 */
	private void getIndexGoods(String is_best, String is_new, String is_hot,
			String is_promote, String pages, String pagesize) {
		String jsonData = NetUtil.getIndexGoods(mContext, is_best, is_new,
				is_hot, is_promote, pages, pagesize);
		final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);
		// If the fragment is detached when the fetch returns, the result is discarded without any
		// message.
		if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (bean != null) {
						if (bean.getErrcode() == 0) {
							hotList = bean.getList();
							// The adapter is built on the first successful load; later loads only
							// swap its data, and setAdapter rebinds it each time.
							if (hotGoodsAdapter == null) {
								hotGoodsAdapter = new IndexHotGoodsAdapter(
										hotList, mContext);
							} else {
								hotGoodsAdapter.setDataSourse(hotList);
							}
							gvHotGoods.setAdapter(hotGoodsAdapter);
						} else {
							// A nonzero errcode shows the server's err_info, and a null bean shows
							// the generic network-error toast.
							Toast.makeText(mContext, bean.getErr_info(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}

}
