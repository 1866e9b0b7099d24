/*
 * Shows one product's detail page. onCreate binds the views, wires the clicks, then initData loads
 * the product on a background task. On the UI thread it fills the header image, title, first
 * label, price, shipping fee, comment list and an image gallery with one indicator dot per
 * picture. When opened with a "type" extra the server may answer with a list instead, and the
 * screen then forwards to GoodsListActivity and closes. The load fills goods_id and info, which
 * the more-comments, picture-and-text and add-to-cart clicks read later.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.Gallery.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.CommentAdapter;
import com.midalin.bussiness.bean.AddToShoppingCartBean;
import com.midalin.bussiness.bean.GoodsInfoBean;
import com.midalin.bussiness.entity.Comment;
import com.midalin.bussiness.entity.GoodsImages;
import com.midalin.bussiness.entity.GoodsInfo;
import com.midalin.bussiness.ui.MyListView;
import com.midalin.bussiness.util.BussinessTools;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 商品信息
 */
public class GoodsInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Product id from the intent; replaced by the id in the loaded detail, so later requests use
	 * the server's value.
	 */
	private String goods_id;
	/**
	 * Optional intent extra; when non-empty it selects the gallery-goods request instead of the
	 * plain detail request.
	 */
	private String type;

	private ImageView img_goods;
	private TextView tv_goods_title;
	private TextView tv_goods_lable;
	private TextView tv_goods_price;
	private TextView tv_comment_count;

	// 评价列表
	private MyListView lv_comment;
	// 更多评价按钮
	private Button btn_more;

	private CommentAdapter commentAdapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Loaded detail; stays null until a request succeeds, and the picture-and-text button checks
	 * for that before using it.
	 */
	private GoodsInfo info;

	private Gallery gallery;

	private Context mContext;

	/**
	 * Holds the generated indicator dots, one child per gallery image, at the same index as the
	 * gallery position.
	 */
	private LinearLayout linearLayout_goods_images_dot;

	/**
	 * Template views (with v_dot_focus below) whose layout params are copied onto every generated
	 * dot, so the normal and focused dot sizes come from the layout file.
	 */
	private View v_dot_normal;

	private View v_dot_focus;

	private ScrollView sv_content;

	private Button btn_goto_img_text;

	private Button btn_add_to_cart;

	private Button btn_buy_now;

	private TextView tv_goods_price_else;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_info);
		mContext = this;

		// Order matters: initView must find the views before addListener attaches to them and
		// initData writes into them.
		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {

		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("商品详情");

		gallery = (Gallery) findViewById(R.id.gallery_goods_image);
		lv_comment = (MyListView) findViewById(R.id.lv_comment);
		img_goods = (ImageView) findViewById(R.id.img_goods);
		tv_goods_title = (TextView) findViewById(R.id.tv_goods_title);
		tv_goods_lable = (TextView) findViewById(R.id.tv_goods_lable);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_goods_price_else = (TextView) findViewById(R.id.tv_goods_price_else);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		btn_more = (Button) findViewById(R.id.btn_more);
		linearLayout_goods_images_dot = (LinearLayout) findViewById(R.id.linearLayout_goods_images_dot);

		v_dot_normal = findViewById(R.id.v_dot_normal);
		v_dot_focus = findViewById(R.id.v_dot_focus);
		sv_content = (ScrollView) findViewById(R.id.sv_content);
		btn_goto_img_text = (Button) findViewById(R.id.btn_goto_img_text);
		btn_add_to_cart = (Button) findViewById(R.id.btn_add_to_cart);
		btn_buy_now = (Button) findViewById(R.id.btn_buy_now);

		if (!StringUtils.isBlank(ShareUtil.getOauth(mContext))) {

		}

		// The loader is set up with default configuration; the options show the default goods
		// picture while loading, for an empty URL and on failure, and cache on disk only.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_default_image).
				showImageForEmptyUri(R.drawable.goods_default_image).
				showImageOnFail(R.drawable.goods_default_image).
				cacheInMemory(false).cacheOnDisc(true).build();
	}

	@Override
	public void initData() {

		// Both extras may be absent; a null type falls through to the detail request with
		// goods_id.
		goods_id = getIntent().getStringExtra("goods_id");
		type = getIntent().getStringExtra("type");

		// The network call runs inside the task, so results go back through runOnUiThread before
		// any view is touched.
		CommonUtils.startDialog(mContext, "加载中...", null);
		// 获得网络信息
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String jsonData = null;
				// A non-empty type wins over goods_id; both replies are parsed by the same
				// GoodsInfoBean parser.
				if (type != null && !"".equals(type)) {
					jsonData = NetUtil.getIndexGalleryGoods(mContext, type);
				} else {
					jsonData = NetUtil.getGoodsInfo(mContext, goods_id);
				}
				final GoodsInfoBean bean = JsonUtil.getGoodsInfo(jsonData);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// Outcomes: a null bean means the request or parsing failed; a non-zero
						// errcode shows the server's message; zero with a detail fills the page;
						// zero with a list forwards or closes.
						if (null != bean) {
							if (0 == bean.getErrcode()) {
								if (bean.getDetail() != null) {

									// Overwritten so the more-comments and cart actions target the
									// product actually shown, which matters when it was picked by
									// type.
									goods_id = bean.getDetail().getGoods_id();

									info = bean.getDetail();

									tv_comment_count.setText("商品评价("
											+ info.getComment_count() + ")");

									List<Comment> comments = info.getComment();
									commentAdapter = new CommentAdapter(
											comments, mContext);
									lv_comment.setAdapter(commentAdapter);

									// 延时滚动回顶部，防止画面上移
									sv_content.postDelayed(new Runnable() {

										@Override
										public void run() {
											sv_content.scrollTo(0, 0);
										}
									}, 500);

									imageLoader.displayImage(
											info.getGoods_thumb(), img_goods,
											options);

									tv_goods_title.setText(info.getGoods_name());

									// 标签字段以逗号分隔，只显示第一个
									String lable = "";
									// Example: a label "new,hot" splits into two tokens and the
									// loop breaks at index 0, so the view shows "new"; a blank
									// label leaves the text empty.
									if (StringUtils.isNotBlank(info
											.getLabel_name())) {
										String[] lables = info.getLabel_name()
												.split(",");
										for (int i = 0; i < lables.length; i++) {
											// 第一个不需要加"\t"
											if (i == 0) {
												lable = lables[i];
												break;
											} else {
												lable += "\t" + lables[i];
											}
										}

									}

									tv_goods_lable.setText(lable);

									// A null shop price leaves only the prefix; otherwise the
									// points unit follows the value, e.g. 120 becomes "120 积分".
									tv_goods_price
											.setText("价格: "
													+ (info.getShop_price() == null ? ""
													: info.getShop_price()
															+ " 积分"));

									tv_goods_price_else.setText("运费："
											+ info.getShipping_fee() + "元");

									// 画廊
									List<GoodsImages> goodsImages = info
											.getGoods_gallery();
									// The adapter accepts a null list and reports zero items, so a
									// product without gallery pictures gets an empty gallery and
									// no dots.
									gallery.setAdapter(new GalleryAdapter(
											goodsImages));

									// 圆点
									linearLayout_goods_images_dot
											.removeAllViews();

									if (goodsImages != null
											&& goodsImages.size() > 0) {

										// The first dot starts focused to match the gallery's
										// initial position 0; the selection listener restyles the
										// dots when the user swipes.
										for (int i = 0; i < goodsImages.size(); i++) {

											View view = new View(mContext);

											if (i == 0) {
												// 第一个设为选中
												view.setBackgroundResource(R.drawable.dot_focused);
												view.setLayoutParams(v_dot_focus
														.getLayoutParams());
											} else {
												view.setBackgroundResource(R.drawable.dot_normal);
												view.setLayoutParams(v_dot_normal
														.getLayoutParams());
											}
											view.setVisibility(View.VISIBLE);

											linearLayout_goods_images_dot
													.addView(view);
										}

									}

								} else if (bean.getList() != null) {
									// An empty list closes the screen after the message. A
									// non-empty one is passed as a Serializable extra, which lets
									// GoodsListActivity skip its own request.
									if (bean.getList().size() == 0) {
										showErrorInfo("没有该活动商品");
										finish();
									} else {
										Intent intent = new Intent(mContext,
												GoodsListActivity.class);
										intent.putExtra("goodsList",
												(Serializable) bean.getList());
										GoodsInfoActivity.this
												.startActivity(intent);
										finish();

									}
								} else {
									showErrorInfo("没有该活动商品");
									finish();
								}
							} else {
								// On a server error the screen stays open with whatever views were
								// already set.
								showErrorInfo(bean.getErr_info());
							}
						} else {
							showErrorInfo("网络访问出错");
						}

					}
				});
				// 消除进度
				CommonUtils.stopDialog();
			}
		});

	}

	@Override
	public void onClick(View v) {

		// Clicks from the top-left, more, picture-and-text, cart and buy buttons all arrive here
		// through addListener.
		switch (v.getId()) {

		case R.id.btn_more:
			Intent detailintent = new Intent(mContext,
					GoodsCommentMoreActivity.class);
			// Sends the current goods_id, which is still the intent value if the load has not
			// finished.
			detailintent.putExtra("goods_id", goods_id);
			startActivity(detailintent);
			break;
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_goto_img_text:
			// The picture-and-text page needs the loaded art image list; it travels as a string
			// list inside a nested bundle under the key "bundle".
			if (info != null && info.getArt_img() != null
					&& info.getArt_img().size() > 0) {
				Intent intent = new Intent(mContext, GoodsImageActivity.class);
				intent.putExtra("goods_id", goods_id);
				Bundle b = new Bundle();
				b.putStringArrayList("list", info.getArt_img());
				intent.putExtra("bundle", b);
				startActivity(intent);
			} else {
				showErrorInfo("很遗憾，还没有图文详情");
			}

			break;
		case R.id.btn_add_to_cart:

			// A user who is not logged in is sent to the login page instead of adding.
			if (BussinessTools.isNotLogin(mContext)) {
				BussinessTools.gotoLoginPage(mContext);

			} else {

				CommonUtils.startDialog(mContext, "请稍后...", null);

				TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

					@Override
					public void onTaskNumChanged(int taskNum) {

					}

					@Override
					public void execute() {
						CommonUtils.stopDialog();
						// Adds quantity "1" of the current goods_id with the stored user id and
						// auth token; the reply's message is shown whether it succeeds or not.
						String jsonData = NetUtil.addToShoppingCart(mContext,
								ShareUtil.getUser_id(mContext),
								ShareUtil.getOauth(mContext), goods_id, "1");
						final AddToShoppingCartBean bean = JsonUtil
								.addToshoppingCart(jsonData);

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (null != bean) {
									if (0 == bean.getErrcode()) {
										showErrorInfo("加入购物车成功");
									} else {
										showErrorInfo(bean.getErr_info());
									}
								} else {
									showErrorInfo("网络访问错误");
								}
							}
						});

					}
				});

			}

			break;
		case R.id.btn_buy_now:
			if (BussinessTools.isNotLogin(mContext)) {
				BussinessTools.gotoLoginPage(mContext);
			}
			break;

		}

	}

	@Override
	public void addListener() {

		btn_more.setOnClickListener(this);
		top_left.setOnClickListener(this);

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Restyles every dot: the one at the selected position gets the selected drawable
				// and focused size, all others the unselected ones; e.g. selecting position 2 of 4
				// highlights the third dot.
				for (int i = 0; i < linearLayout_goods_images_dot
						.getChildCount(); i++) {

					View v = linearLayout_goods_images_dot.getChildAt(i);

					if (i == position) {

						v.setBackgroundResource(R.drawable.index_dot_selected);
						v.setLayoutParams(v_dot_focus.getLayoutParams());
					} else {
						v.setBackgroundResource(R.drawable.index_dot_unselected);
						v.setLayoutParams(v_dot_normal.getLayoutParams());
					}
					v.invalidate();

				}

				linearLayout_goods_images_dot.invalidate();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btn_goto_img_text.setOnClickListener(this);
		btn_add_to_cart.setOnClickListener(this);
		btn_buy_now.setOnClickListener(this);

	}

	/**
	 * Supplies one full-size ImageView per gallery picture, loaded by URL through the shared
	 * imageLoader.
	 */
	class GalleryAdapter extends BaseAdapter {

		private List<GoodsImages> list;

		public GalleryAdapter(List<GoodsImages> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty; getItem and getView expect a position below this count.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(mContext);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisc(true).build();

			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(params);
			imageLoader.displayImage(list.get(position).getImg_url(),
					imageView, options);

			return imageView;
		}

	}

}
