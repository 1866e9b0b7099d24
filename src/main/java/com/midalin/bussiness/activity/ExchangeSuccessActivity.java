/*
 * Confirms the exchange of one goods item against a delivery address. initData starts a background
 * load of the user's default address and fills the goods area from the "exchange_info" and
 * "award_code" intent extras. The user can replace the address by picking one in
 * AddressChooseActivity under request code 120. addressDefault is written by both the
 * default-address response and the picker result, and exchangeSure reads it. The confirm button
 * sends the exchange only when an address with a non-blank id is held.
 */
package com.midalin.bussiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.AddressGetDefaultBean;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.ExchangeGoodsBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.ImageLoaderHelper;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

/**
 * Description:兑换成功页面
 */
public class ExchangeSuccessActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;

	private TextView tvConsignee, tvMobile, tvAddress, tvZip;

	private ImageView imgGoods;
	private TextView tvGoodsName, tvGoodsPrice, tvGoodsNum;

	/**
	 * Null until either the default-address response or a picker result arrives; whichever of the
	 * two comes last wins.
	 */
	private Address addressDefault;
	/**
	 * Goods passed in by the caller; its goods id is sent with the exchange request.
	 */
	private ExchangeGoodsBean exchangeInfo;
	/**
	 * Sent as is with the exchange request; it is null if the "award_code" extra is missing.
	 */
	private String award_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_success);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);

		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("确认兑换单");

		tvConsignee = (TextView) findViewById(R.id.tv_convert_receiver);
		tvMobile = (TextView) findViewById(R.id.tv_convert_phone);
		tvAddress = (TextView) findViewById(R.id.tv_convert_add);
		tvZip = (TextView) findViewById(R.id.tv_convert_zip);

		imgGoods = (ImageView) findViewById(R.id.img_convert_goods);
		tvGoodsName = (TextView) findViewById(R.id.tv_convert_goods_title);
		tvGoodsPrice = (TextView) findViewById(R.id.tv_convert_goods_price);
		tvGoodsNum = (TextView) findViewById(R.id.tv_convert_goods_num);
	}

	@Override
	public void initData() {
		// 获取默认地址
		getDefaultAddress();

		// The default-address request has already been queued above, so the goods fields below are
		// filled while it is still pending.
		exchangeInfo = (ExchangeGoodsBean) getIntent().getSerializableExtra("exchange_info");
		award_code = getIntent().getStringExtra("award_code");

		// The thumbnail is loaded asynchronously through the shared loader, using the helper's
		// common display options.
		ImageLoaderHelper.getImageLoader(mContext).displayImage(exchangeInfo.getGoods_thumb(), imgGoods,
				ImageLoaderHelper.getOptions());
		tvGoodsName.setText(exchangeInfo.getGoods_name());
		tvGoodsPrice.setText("单价：" + exchangeInfo.getShop_price());
		tvGoodsNum.setText("数量：" + exchangeInfo.getGoods_number());
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);

		findViewById(R.id.btn_convert_addr).setOnClickListener(this);// 到地址选择
		findViewById(R.id.btn_convert_sure).setOnClickListener(this);// 确认兑换

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		case R.id.btn_convert_addr:
			// 到地址选择
			Intent intentAddress = new Intent(mContext, AddressChooseActivity.class);
			// Request code 120 must match the case in onActivityResult, or the chosen address is
			// ignored.
			startActivityForResult(intentAddress, 120);
			break;

		case R.id.btn_convert_sure:
			// 确认兑换
			if (addressDefault != null && !StringUtils.isBlank(addressDefault.getAddress_id())) {
				exchangeSure();
			} else {
				showErrorInfo("请选择送货地址");
			}
			break;

		default:
			break;
		}

	}

	/*
	 * 获取默认地址
	 */
	private void getDefaultAddress() {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {

			}

			@Override
			public void execute() {
				final String jsonData = NetUtil.getDefaultAddress(mContext, ShareUtil.getUser_id(mContext), ShareUtil
						.getOauth(mContext));
				final AddressGetDefaultBean bean = JsonUtil.getDefaultAddress(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								// Only the first entry is used. An empty or missing list leaves
								// addressDefault and the labels unchanged, so the confirm check
								// later asks the user to choose.
								if (bean.getList() != null && bean.getList().size() > 0) {
									// Assigning here replaces any address already held, including
									// one picked before this response arrived.
									addressDefault = bean.getList().get(0);
									tvAddress.setText("收货地址：" + addressDefault.getAddress());
									tvConsignee.setText("收货人：" + addressDefault.getConsignee());
									tvMobile.setText("电话：" + addressDefault.getMobile());
									tvZip.setText("邮政编码：" + addressDefault.getZipcode());
								}
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							// 网络错误
							showErrorInfo("网络访问错误");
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
			// A cancelled picker, or a result without an address, keeps the previously held
			// address and labels.
			if (resultCode == Activity.RESULT_OK) {
				// The picker is expected to return an Address under the "address" extra.
				addressDefault = (Address) data.getSerializableExtra("address");
				if (addressDefault != null) {
					tvAddress.setText("收货地址：" + addressDefault.getAddress());
					tvConsignee.setText("收货人：" + addressDefault.getConsignee());
					tvMobile.setText("电话：" + addressDefault.getMobile());
					tvZip.setText("邮政编码：" + addressDefault.getZipcode());
				}
			}
			break;

		default:
			break;
		}
	}

	/*
	 * 确认兑换
	 */
	private void exchangeSure() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {

			}

			@Override
			public void execute() {
				// The goods id comes from the "exchange_info" extra. The address and award_code
				// are read when the task executes.
				final String jsonData = NetUtil.exchangeSure(mContext, ShareUtil.getUser_id(mContext), ShareUtil
						.getOauth(mContext), addressDefault.getAddress_id(), award_code, exchangeInfo.getGoods_id());
				// The dialog is closed before the result is checked, so it closes whether or not
				// the request succeeded.
				CommonUtils.stopDialog();
				BaseBean bean = JsonUtil.getBaseBean(jsonData);
				if (bean != null) {
					// On errcode 0 the page closes after the message. Any other outcome keeps it
					// open, so the user can retry.
					if (bean.getErrcode() == 0) {
						showErrorInfo("兑换成功");
						finish();
					} else {
						showErrorInfo(bean.getErr_info());
					}
				} else {
					showNetErroe();
				}
			}
		});
	}
}
