/*
 * Shows one delivery address passed in by the launching intent, and offers edit, delete and
 * set-as-default actions on it. onCreate builds the views, wires the click handlers and then fills
 * the views from the intent, in that order, because initData writes into views that initView looks
 * up. Delete and set-default each show a wait dialog and queue a task. The task calls NetUtil with
 * the stored user id and token, parses the reply with JsonUtil and reports the outcome through
 * showErrorInfo.
 */
package com.midalin.bussiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.AddressDeleteBean;
import com.midalin.bussiness.bean.AddressSetDefaultBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

public class AddressInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Address read from the intent in initData. It stays null when the intent carries no "bundle"
	 * extra or no "address" entry, and the edit, delete and set-default handlers all use it.
	 */
	private Address address;
	private Context mContext;
	private TextView tv_address_info_receiver, tv_address_info_phoneNumber,
			tv_address_info_PC, tv_address_info_address,
			tv_address_info_address_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_info);
		mContext = this;
		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("地址详情");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("修改");
		tv_address_info_receiver = (TextView) findViewById(R.id.tv_address_info_receiver);
		tv_address_info_phoneNumber = (TextView) findViewById(R.id.tv_address_info_phoneNumber);
		tv_address_info_PC = (TextView) findViewById(R.id.tv_address_info_PC);
		tv_address_info_address = (TextView) findViewById(R.id.tv_address_info_address);
		tv_address_info_address_info = (TextView) findViewById(R.id.tv_address_info_address_info);
	}

	@Override
	public void initData() {
		// The address arrives nested: a Bundle under the extra key "bundle" holds the Address
		// under "address". Without either, all the info views keep their layout text.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			address = (Address) bundle.get("address");
			if (address != null) {
				tv_address_info_receiver.setText("收货人："
						+ address.getConsignee());
				tv_address_info_phoneNumber.setText("手机号码："
						+ address.getMobile());
				tv_address_info_PC.setText("邮政编码：" + address.getZipcode());
				// The region joins the non-blank parts with no separator. For province "A", city
				// "A" and district "B", the city is dropped and the result is "AB".
				String addr = "";
				if (!StringUtils.isBlank(address.getProvince())) {
					addr += address.getProvince();
				}
				// skip the city when it repeats the province
				if (!StringUtils.isBlank(address.getCity())
						&& !address.getCity().equals(address.getProvince())) {
					addr += address.getCity();
				}
				if (!StringUtils.isBlank(address.getDistrict())) {
					addr += address.getDistrict();
				}
				tv_address_info_address.setText("所在区域：" + addr);
				tv_address_info_address_info
						.setText("详细地址：" + address.getAddress());
			}
		}
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);
		findViewById(R.id.btn_address_info_delete).setOnClickListener(this);
		findViewById(R.id.btn_address_info_set_default)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_top_right:
			// Passes the address directly as the "address" extra, not inside a "bundle" Bundle as
			// this screen itself expects.
			Intent intent = new Intent(mContext, AddressEditActivity.class);
			intent.putExtra("address", address);
			startActivity(intent);
			break;
		case R.id.btn_address_info_delete:
			// Deletion runs only after the user confirms; the negative button does nothing beyond
			// closing the dialog.
			Dialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("确定删除?")
					.setMessage("您确定要删除这条收货地址吗?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									CommonUtils.startDialog(mContext, "请稍后...",
											null);
									TaskManagerFactory.createDataTaskManager()
											.addTask(new ITask() {
												@Override
												public void onTaskNumChanged(
														int taskNum) {
												}

												@Override
												public void execute() {
													String jsonData = NetUtil
															.deleteAddres(
																	mContext,
																	ShareUtil
																			.getUser_id(mContext),
																	ShareUtil
																			.getOauth(mContext),
																	address.getAddress_id());
													AddressDeleteBean bean = JsonUtil
															.deleteAddress(jsonData);
													// A null bean is reported as a network error.
													// Errcode 0 counts as success, which shows a message
													// and closes this screen; any other code shows the
													// server's err_info.
													if (bean != null) {
														if (bean.getErrcode() == 0) {
															showErrorInfo("删除成功");
															finish();
														} else {
															showErrorInfo(bean
																	.getErr_info());
														}
													} else {
														showErrorInfo("网络错误");
													}
													// The wait dialog opened before the task is closed
													// on every path, after the message has been posted.
													CommonUtils.stopDialog();
												}
											});
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			alertDialog.show();
			break;
		case R.id.btn_address_info_set_default:
			// Unlike delete, setting the default asks for no confirmation, and the screen stays
			// open on success.
			CommonUtils.startDialog(mContext, "请稍后...", null);
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
				@Override
				public void onTaskNumChanged(int taskNum) {
				}

				@Override
				public void execute() {
					String jsonData = NetUtil.setDefaultAddress(mContext,
							ShareUtil.getUser_id(mContext),
							ShareUtil.getOauth(mContext), 1,
							address.getAddress_id());
					AddressSetDefaultBean bean = JsonUtil
							.setDefaultAddress(jsonData);
					if (bean != null) {
						if (bean.getErrcode() == 0) {
							showErrorInfo("设置成功");
						} else {
							showErrorInfo(bean.getErr_info());
						}
					} else {
						showErrorInfo("网络错误");
					}
					CommonUtils.stopDialog();
				}
			});
			break;

		default:
			break;
		}
	}

}
