/*
 * Confirms an order for the shopping-cart goods passed in through the launching intent and pays
 * for it with the user's points. onCreate binds the views, wires the listeners, then has initData
 * load the goods and fetch the default address on a background task. Address, voucher, shipping
 * mode and pay type come back from child screens through onActivityResult, matched by request
 * codes 120, 125, 130 and 135. update turns the checked goods and the voucher into the total shown
 * on screen. The buy click reruns it, checks points, goods and address, and starts createOrder,
 * whose background task chains order creation, cart deletion, points deduction and an order status
 * update.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.OrderGoodsAdapter;
import com.midalin.bussiness.bean.AddressGetDefaultBean;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.OrderCreateBean;
import com.midalin.bussiness.bean.UserPointsBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.entity.OrderMode;
import com.midalin.bussiness.entity.ShoppingCartGoods;
import com.midalin.bussiness.entity.Voucher;
import com.midalin.bussiness.mode.PayTypeMode;
import com.midalin.bussiness.ui.MyListView;
import com.midalin.bussiness.util.BussinessTools;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

/**
 * 确定订单界面
 */
public class OrderCreateActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 下订单
	 */
	private Button btnBuy;
	private Button btnAddress;
	private Button btnVoucher;
	private TextView tvAddress;
	private TextView tvConsignee;
	private TextView tvMobile;
	private TextView tvZip;
	private TextView tvTotal;
	private TextView tvModeName;
	private TextView tvPayTypeName;
	private TextView tvVoucherMoney;
	private MyListView lvGoods;
	private OrderGoodsAdapter adapter;
	private Context mContext;
	private ArrayList<ShoppingCartGoods> goodsList;
	private RelativeLayout layoutAddress, layoutTips;
	/**
	 * total is the sum of the checked goods' prices; mTotal is total minus the voucher money,
	 * floored at zero, and it is the amount sent with the order and deducted from points.
	 */
	private float total;
	private Address addressDefault;
	private Voucher voucher;
	private OrderMode orderMode;
	private PayTypeMode payType;
	/**
	 * Set by createOrder when the server accepts the order, then passed to the order status update
	 * in the same task.
	 */
	private String order_id;
	private float mTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_create);
		mContext = this;
		// initView must run before addListener and initData, because both use the view fields it
		// binds.
		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_left.setOnClickListener(this);
		top_title.setText("确认订单");
		lvGoods = (MyListView) findViewById(R.id.lv_order__create_goods);
		layoutAddress = (RelativeLayout) findViewById(R.id.layout_order_create_address_info);
		tvAddress = (TextView) findViewById(R.id.tv_order_create_address_info);
		tvConsignee = (TextView) findViewById(R.id.tv_order_create_address_receive_userName);
		tvMobile = (TextView) findViewById(R.id.tv_order_create_address_receive_phoneNumber);
		tvZip = (TextView) findViewById(R.id.tv_address_receive_PC);
		btnAddress = (Button) findViewById(R.id.btn_order_create_address_list);
		tvModeName = (TextView) findViewById(R.id.tv_order_create_modeName);
		tvTotal = (TextView) findViewById(R.id.tv_order_create_goods_total);
		btnBuy = (Button) findViewById(R.id.btn_buy);
		tvPayTypeName = (TextView) findViewById(R.id.tv_order_create_payName);
		btnVoucher = (Button) findViewById(R.id.btn_order_create_voucher);
		tvVoucherMoney = (TextView) findViewById(R.id.tv_order_create_voucher_money);
		tvVoucherMoney.setText("");
		layoutTips = (RelativeLayout) findViewById(R.id.layout_order_info_tips);
		layoutTips.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		// Goods arrive as a serializable list under the key "goodsList" inside the intent extra
		// named "bundle".
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			goodsList = (ArrayList<ShoppingCartGoods>) bundle
					.getSerializable("goodsList");
		}
		// update sums the goods with their checked flags as received; the buy click calls update
		// again after the loop below has checked every item.
		update();
		// Marking every item checked puts all received goods into the order, since update and the
		// rec_id list in createOrder both keep only checked items.
		for (int i = 0; i < goodsList.size(); i++) {
			goodsList.get(i).setChecked(true);
		}
		adapter = new OrderGoodsAdapter(goodsList, mContext);
		lvGoods.setAdapter(adapter);
		getDefaultAddress();
	}

	@Override
	public void addListener() {
		btnAddress.setOnClickListener(this);
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row opens the goods detail screen for that row's goods_id.
				Intent intent = new Intent(mContext, GoodsInfoActivity.class);
				intent.putExtra("goods_id", goodsList.get(position)
						.getGoods_id());
				startActivity(intent);
			}
		});
		btnBuy.setOnClickListener(this);
		btnVoucher.setOnClickListener(this);
		layoutTips.setOnClickListener(this);
		findViewById(R.id.btn_order_create_mode).setOnClickListener(this);
		findViewById(R.id.btn_order_create_pay_method).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_order_create_address_list:
			Intent intent = new Intent(mContext, AddressChooseActivity.class);
			// Each startActivityForResult request code here matches one case in onActivityResult.
			startActivityForResult(intent, 120);
			break;
		case R.id.btn_buy: {
			// the goods ticked off on this screen leave the total
			update();
			// Points left after paying, with the cast dropping the fraction of mTotal: stored
			// points 100 and mTotal 35.8 give 100 - 35 = 65, so the order may go ahead.
			int mPoints = Integer.parseInt(ShareUtil.getUserPoints(mContext))
					- (int) mTotal;
			if (mPoints >= 0) {
				// At least one checked item is required before an order is created.
				boolean isSelect = false;
				for (int i = 0; i < goodsList.size(); i++) {
					if (goodsList.get(i).isChecked()) {
						isSelect = true;
						break;
					}
				}
				if (!isSelect) {
					showErrorInfo("未选择商品");
					return;
				}
				// An address with a non-empty id is required, because createOrder sends
				// addressDefault's id.
				if (addressDefault == null
						|| "".equals(addressDefault.getAddress_id())) {
					showErrorInfo("请选择送货地址");
					return;
				}
				createOrder();
			} else {
				showErrorInfo("您的当前积分不足（当前积分："
						+ ShareUtil.getUserPoints(mContext) + "）");
				return;
			}
			break;
		}
		case R.id.btn_order_create_voucher:
			Intent voucherIntent = new Intent(mContext, VoucherChooseActivity.class);
			startActivityForResult(voucherIntent, 125);
			break;
		case R.id.layout_order_info_tips:
			BussinessTools.callServicePhone(mContext);
			break;
		case R.id.btn_order_create_mode:
			startActivityForResult(new Intent(mContext, OrderModeAcitvity.class), 130);
			break;
		case R.id.btn_order_create_pay_method:
			startActivityForResult(new Intent(mContext, PayTypeChooseActivity.class), 135);
			break;
		default:
			break;
		}
	}

	private void getDefaultAddress() {
		// The dialog opens here and closes on the task thread once the request returns; the parsed
		// result is applied to the views on the UI thread.
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int tasknum) {
			}

			@Override
			public void execute() {
				String addressJson = NetUtil.getDefaultAddress(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext));
				CommonUtils.stopDialog();
				final AddressGetDefaultBean bean = JsonUtil
						.getDefaultAddress(addressJson);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								// An empty or missing list hides the address block and leaves
								// addressDefault null, which blocks the buy click until an address
								// is chosen.
								if (bean.getList() != null && bean.getList().size() > 0) {
									layoutAddress.setVisibility(View.VISIBLE);
									// The first entry of the returned list is taken as the default
									// address.
									addressDefault = bean.getList().get(0);
									tvAddress.setText("收货地址："
											+ addressDefault.getAddress());
									tvConsignee.setText("收货人："
											+ addressDefault.getConsignee());
									tvMobile.setText("电话："
											+ addressDefault.getMobile());
									tvZip.setText("邮政编码："
											+ addressDefault.getZipcode());
								} else {
									layoutAddress.setVisibility(View.GONE);
								}
							} else {
								showErrorInfo(bean.getErr_info());
								layoutAddress.setVisibility(View.GONE);
							}
						} else {
							showErrorInfo("网络访问错误");
							layoutAddress.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 120:
			if (resultCode == RESULT_OK) {
				// An OK result replaces addressDefault with the chosen one; a missing address
				// extra hides the block and leaves addressDefault null.
				addressDefault = (Address) data.getSerializableExtra("address");
				if (addressDefault != null) {
					layoutAddress.setVisibility(View.VISIBLE);
					tvAddress.setText("收货地址：" + addressDefault.getAddress());
					tvConsignee.setText("收货人：" + addressDefault.getConsignee());
					tvMobile.setText("电话：" + addressDefault.getMobile());
					tvZip.setText("邮政编码：" + addressDefault.getZipcode());
				} else {
					layoutAddress.setVisibility(View.GONE);
				}

			}
			break;
		case 125:
			// Any result other than a returned voucher clears the voucher and its money label, so
			// no discount carries over from an earlier choice.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					voucher = (Voucher) data.getSerializableExtra("voucher");
					if (voucher != null) {
						tvVoucherMoney.setText("" + voucher.getType_money());
					} else {
						tvVoucherMoney.setText("");
					}
				} else {
					voucher = null;
					tvVoucherMoney.setText("");
				}

			} else {
				voucher = null;
				tvVoucherMoney.setText("");
			}
			// Recomputes the total right away, so adding or removing the voucher discount shows at
			// once.
			update();
			break;
		case 130:
			if (resultCode == RESULT_OK) {
				// Only an OK result changes the shipping mode; until one is chosen, createOrder
				// sends shipping id "2".
				orderMode = (OrderMode) data.getSerializableExtra("orderMode");
				((Button) findViewById(R.id.btn_order_create_mode)).setText("配送方式：" + orderMode.getShipping_name());
			}
			break;
		case 135:
			if (resultCode == RESULT_OK) {
				// Until a pay type is chosen, createOrder sends pay code "1".
				payType = (PayTypeMode) data.getSerializableExtra("payType");
				tvPayTypeName.setText(payType.getPayName());
			}
			break;
		default:
			break;
		}
	}

	private void update() {
		// Example: checked goods priced 30 and 20 give a total of 50; a voucher worth 60 gives
		// mTotal max(0, -10) = 0, shown as "0.00积分".
		total = 0;
		for (int i = 0; i < goodsList.size(); i++) {
			if (goodsList.get(i).isChecked()) {
				total += goodsList.get(i).getTotal_price();
			}
		}
		mTotal = total;
		// The shipping fee label is set to "0元" on every recompute.
		tvModeName.setText("0元");
		if (voucher != null) {
			mTotal = Math.max(0, mTotal - voucher.getType_money());
		}
		tvTotal.setText(String.format("%.2f", mTotal < 0 ? 0f : mTotal) + "积分");
	}

	private void createOrder() {
		CommonUtils.startDialog(mContext, "订单生成中，请稍后...", null);
		// Runs on the data task thread, so each network call below runs in turn and the UI changes
		// go through runOnUiThread.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int tasknum) {

			}

			@Override
			public void execute() {
				// Joins the checked cart line ids with commas: ids 11 and 12 build "11,12,", and
				// the substring below strips the final comma to give "11,12".
				String rec_id = "";
				for (int i = 0; i < goodsList.size(); i++) {
					if (goodsList.get(i).isChecked()) {
						rec_id += goodsList.get(i).getRec_id() + ",";
					}
				}
				rec_id = rec_id.substring(0, rec_id.length() - 1);
				String shippingID = orderMode == null ? "2" : orderMode.getShipping_id();
				String bonus_id = "";
				if (voucher != null) {
					bonus_id = voucher.getBonus_id();
				}
				// mTotal goes to the server as the text of the float, for example "35.8".
				String createJson = NetUtil.createOrder(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext),
						addressDefault.getAddress_id(), rec_id,
						payType == null ? "1" : payType.getPayCode(),
						shippingID, mTotal + "", bonus_id);
				OrderCreateBean bean = JsonUtil.orderCreate(createJson);
				if (bean != null) {
					if (bean.getErrcode() == 0) {
						// 生成订单成功
						order_id = bean.getOrder_id();
						
						showErrorInfo("生成订单成功");
						// The ordered cart lines are then deleted from the cart; a failed delete
						// is only reported, and the payment steps continue.
						String deleteJson = NetUtil.deleteShoppingCart(mContext,
								ShareUtil.getUser_id(mContext),
								ShareUtil.getOauth(mContext), rec_id);
						BaseBean baseBean = JsonUtil.getBaseBean(deleteJson);
						if (baseBean == null || baseBean.getErrcode() != 0) {
							showErrorInfo("购物车商品删除失败");
						}
						// 调用积分接口
						String pointsJson = NetUtil.updateUserPoints(mContext,
								ShareUtil.getUser_id(mContext), "" + (int) mTotal, (Integer.parseInt(ShareUtil.getUserPoints(mContext))-(int) mTotal)+"");
						UserPointsBean userPointsBean = JsonUtil.getUserPoints(pointsJson);
						// A points response with code 200 counts as paid; the order status update
						// result is not checked, and the screen closes on the UI thread.
						if (userPointsBean != null&&userPointsBean.getCode()==200) {
							// 支付成功
							NetUtil.updateOrderStatus(
									mContext, ShareUtil.getUser_id(mContext),
									ShareUtil.getOauth(mContext), order_id);
							showErrorInfo("支付成功");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									CommonUtils.stopDialog();
									finish();
								}
							});
						} else {
							CommonUtils.stopDialog();
							showErrorInfo("支付失败");
						}
					} else {
						// A non-zero errcode from order creation stops here, before any cart
						// deletion or points deduction.
						CommonUtils.stopDialog();
						showErrorInfo("生成订单失败");
					}
				} else {
					CommonUtils.stopDialog();
					// A response that cannot be parsed into a bean is passed to onException.
					onException(new Exception());

				}
			}
		});
	}
}
