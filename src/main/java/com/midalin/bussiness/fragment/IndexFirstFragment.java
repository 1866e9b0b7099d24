/*
 * Builds the first home page: an image carousel with a row of position dots, a grid of new goods
 * and a list of best goods. onCreateView binds the views, then initData queues one background
 * task. That task fetches the carousel images and two goods lists one after another and posts each
 * result to the UI thread. addListener wires the clicks, which read the goods lists stored by
 * those loads to pick the goods_id sent to GoodsInfoActivity. Pulling up past the end swaps in
 * IndexTwoFragment on the back stack.
 */
package com.midalin.bussiness.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.activity.GoodsInfoActivity;
import com.midalin.bussiness.activity.IndexBestGoodsMoreActivity;
import com.midalin.bussiness.activity.IndexNewGoodsMoreActivity;
import com.midalin.bussiness.activity.IndexPromoteGoodsMoreActivity;
import com.midalin.bussiness.adapter.IndexBestGoodsAdapter;
import com.midalin.bussiness.adapter.IndexGalleryImageAdapter;
import com.midalin.bussiness.adapter.IndexNewGoodsAdapter;
import com.midalin.bussiness.bean.IndexGalleryImagesBean;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.entity.GoodsInfoBase;
import com.midalin.bussiness.entity.IndexGalleryImage;
import com.midalin.bussiness.ui.MyGridView;
import com.midalin.bussiness.ui.MyListView;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ToolsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 首页fragment1
 *
 */
public class IndexFirstFragment extends Fragment implements View.OnClickListener {
	private Context mContext;
	private PullToRefreshScrollView scrollView;
	private LinearLayout layoutDot;
	private View v_dot_focus, v_dot_normal;// 轮播图的焦点
	private Gallery gallery;// 轮播图
	private List<IndexGalleryImage> galleryImagesList;
	private IndexGalleryImageAdapter galleryImageAdapter;
	private MyGridView gvNewGoods;// 新品展示商品列表
	private Button btnNewGoodsMore;
	private LinearLayout layoutNew;
	private List<GoodsInfoBase> newList;
	private IndexNewGoodsAdapter newGoodsAdapter;
	private MyListView lvBestGoods;// 精品推荐商品列表
	private Button btnBestGoodsMore;
	private List<GoodsInfoBase> bestList;
	private IndexBestGoodsAdapter bestGoodsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_first, container,
				false);
		// The host activity is kept as the context for the background loads, toasts and click
		// intents.
		mContext = getActivity();

		scrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.sv_index); 
		layoutDot = (LinearLayout) view
				.findViewById(R.id.layout_index_images_dot);
		v_dot_focus = view.findViewById(R.id.v_index_dot_focus);
		v_dot_normal = view.findViewById(R.id.v_index_dot_normal);

		gallery = (Gallery) view.findViewById(R.id.gallery_index);
		int width = ToolsUtil.getWindowWidth(mContext);
		// Height keeps a 640:340 ratio to the screen width; for example, 1080 wide gives
		// 1080*340/640 = 573 after integer division.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width * 340 / 640);
		gallery.setLayoutParams(params);

		gvNewGoods = (MyGridView) view.findViewById(R.id.gv_index_newGoods);
		btnNewGoodsMore = (Button) view
				.findViewById(R.id.btn_index_newGoods_more);
		layoutNew = (LinearLayout) view.findViewById(R.id.layout_index_first_new);

		lvBestGoods = (MyListView) view.findViewById(R.id.lv_index_bestGoods);
		btnBestGoodsMore = (Button) view
				.findViewById(R.id.btn_index_bestGoods_more);

		// This button is wired here, while the new and best "more" buttons are wired in
		// addListener; all three go through onClick.
		view.findViewById(R.id.btn_index_promoteGoods_more).setOnClickListener(this);

		// initData only queues the task, so the view is returned empty and each section fills in
		// when its load posts back.
		initData();
		addListener();

		return view;
	}

	/**
	 * 初始化数据
	 */
	public void initData() { 
		// The dialog opens on the UI thread and is closed from the task thread once the three
		// fetches return, which can be before their posted UI updates have run.
		CommonUtils.startDialog(mContext, "加载中...", null);
		
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int taskNum) {
				
			}
			
			@Override
			public void execute() {
				getGalleryImagesFromNet();
				// is_new set to "1", page 1 with 4 items; this result goes to the new-goods grid
				// branch.
				getIndexGoods(null, "1", null, null, "1", "4");
				// is_best set to "1", page 1 with 3 items; this result fills the best-goods list.
				getIndexGoods("1", null, null, null, "1", "3");
				CommonUtils.stopDialog();
			}
		});
	}

	/**
	 * 添加监听器
	 */
	public void addListener() {
		// Pulling up from the end opens IndexTwoFragment (hot goods).
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollView.getLoadingLayoutProxy().setPullLabel("上拉看看大家都在买什么");
		scrollView.getLoadingLayoutProxy().setRefreshingLabel("加载中...");
		scrollView.getLoadingLayoutProxy().setReleaseLabel("上拉看看大家都在买什么");
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The pull header is reset first so it is not left spinning when
								// the fragment is replaced.
								scrollView.onRefreshComplete();
								IndexTwoFragment fragment = new IndexTwoFragment();
								FragmentTransaction transaction =  getActivity()
										.getSupportFragmentManager().beginTransaction();
								transaction.replace(R.id.fl_content, fragment);
								// Putting the replace on the back stack is what lets
								// IndexTwoFragment's pull-down popBackStack bring this fragment
								// back.
								transaction.addToBackStack(null);
								transaction.commit();
							}
						});
					}

				});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int index, long id) { // 焦点切换
				// The first two children are skipped, so the dot for gallery position index is
				// child index+2; for example, selecting item 0 highlights child 2.
				for (int i = 2; i < layoutDot.getChildCount(); i++) {
					View v = layoutDot.getChildAt(i);
					if (i - 2 == index) {	//	选中状态
						v.setBackgroundResource(R.drawable.index_dot_selected);
						// Sizes come from the template views, so focused and normal dots match
						// them.
						v.setLayoutParams(v_dot_focus.getLayoutParams());
					} else {	// 未选中的状态
						v.setBackgroundResource(R.drawable.index_dot_unselected);
						v.setLayoutParams(v_dot_normal.getLayoutParams());
					}
					v.invalidate();	// 刷新View
				}
				layoutDot.invalidate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		gvNewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				// position indexes newList, the list the grid adapter was last given; goods_id is
				// sent as a string.
				intent.putExtra("goods_id", newList.get(position).getGoods_id()
						+ "");
				startActivity(intent);
			}
		});

		btnNewGoodsMore.setOnClickListener(this);

		lvBestGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				intent.putExtra("goods_id", bestList.get(position).getGoods_id()
						+ "");
				startActivity(intent);
			}
		});
		btnBestGoodsMore.setOnClickListener(this);
	}

	/**
	 * 从服务器获取轮播图图片
	 */
	private void getGalleryImagesFromNet() {
		// Runs on the task thread, and the network call blocks it until the reply or a failure.
		String jsonData = NetUtil.getIndexGalleryImages(mContext);
		final IndexGalleryImagesBean bean = JsonUtil
				.getIndexGalleryImageList(jsonData);
		// If the fragment is no longer attached, getActivity is null and the result is dropped
		// without any message.
		if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (bean != null) {
						if (bean.getErrcode() == 0) {	// 加载数据成功
							galleryImagesList = bean.getProduct();
							// The adapter is created once and later only handed the new list;
							// setAdapter runs every time to rebind it.
							if (galleryImageAdapter == null) {	// 第一次进入页面刷新
								galleryImageAdapter = new IndexGalleryImageAdapter(
										galleryImagesList, mContext);
							} else {	// 后面进行页面刷新
								galleryImageAdapter
										.setDataSourse(galleryImagesList);
							}
							gallery.setAdapter(galleryImageAdapter);
							
							// One dot per image is added, with the first one focused to match the
							// gallery's initial selection of 0.
							for (int i = 0; i < galleryImagesList.size(); i++) {
								View v = new View(mContext);
								if (i == 0) {				// 设置第一个点为焦点
									v.setBackgroundResource(R.drawable.dot_focused);
									v.setLayoutParams(v_dot_focus
											.getLayoutParams());
								} else {
									v.setBackgroundResource(R.drawable.dot_normal);
									v.setLayoutParams(v_dot_normal
											.getLayoutParams());
								}
								v.setVisibility(View.VISIBLE);
								layoutDot.addView(v);	// 向轮播图中添加焦点
							}
						} else {
							// A nonzero errcode shows the server's err_info, while a null bean
							// from a failed fetch or parse shows the generic network-error toast.
							Toast.makeText(mContext, bean.getErr_info(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT)
								.show();
					}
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
	private void getIndexGoods(final String is_best, final String is_new,
			final String is_hot, final String is_promote, final String pages,
			final String pagesize) {
		String jsonData = NetUtil.getIndexGoods(mContext, is_best, is_new,
				is_hot, is_promote, pages, pagesize);
		final IndexGoodsBean bean = JsonUtil.getIndexGoodsList(jsonData);

		if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (bean != null) {
						if (bean.getErrcode() == 0) {	// 商品显示管理
							// The first flag equal to "1" wins, so a call with both is_best and
							// is_new set to "1" updates only the best list.
							if ("1".equals(is_best)) {	// 精品推荐
								bestList = bean.getList();
								if (bestGoodsAdapter == null) {	// 当前页面首次加载
									bestGoodsAdapter = new IndexBestGoodsAdapter(
											bestList, mContext);
								} else {	// 再次加载时更新数据源
									bestGoodsAdapter.setDataSourse(bestList);
								}
								lvBestGoods.setAdapter(bestGoodsAdapter);
							} else if ("1".equals(is_new)) {
								newList = bean.getList();
								// The top margin of layoutNew's second child is passed to the
								// adapter; the cast throws on the UI thread if that child's layout
								// params are not MarginLayoutParams.
								View v = layoutNew.getChildAt(1);
								ViewGroup.MarginLayoutParams parms = (android.view.ViewGroup.MarginLayoutParams) v
										.getLayoutParams();
								if (newGoodsAdapter == null) {
									newGoodsAdapter = new IndexNewGoodsAdapter(
											newList, mContext, parms.topMargin);
								} else {
									newGoodsAdapter.setDataSourse(newList);
								}
								gvNewGoods.setAdapter(newGoodsAdapter);
							} else if ("1".equals(is_hot)) {
							} else if ("1".equals(is_promote)) {
							}
						} else {
							Toast.makeText(mContext, bean.getErr_info(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id to the "more" screen for new, promoted or best goods.
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_index_newGoods_more:
			intent = new Intent(mContext, IndexNewGoodsMoreActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_index_promoteGoods_more:
			startActivity(new Intent(mContext, IndexPromoteGoodsMoreActivity.class));
			break;
		case R.id.btn_index_bestGoods_more:
			intent = new Intent(mContext, IndexBestGoodsMoreActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
