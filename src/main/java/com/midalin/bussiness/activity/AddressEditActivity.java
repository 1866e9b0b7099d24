/*
 * Creates a new delivery address or edits an existing one, depending on the "type" extra. In edit
 * mode initData fills the form from the Address passed under "address" and copies its province,
 * city and district into fields. The region button opens AddressChooseDialog, whose callback
 * overwrites those fields and the combined display text. Save runs add() or update() on a
 * background task: each sends the form values plus the stored region parts to the server, parses a
 * BaseBean, and on the UI thread either finishes or shows the error.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.ui.AddressChooseDialog;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 地址添加和修改
 * 
 */
public class AddressEditActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private EditText etReceiver;
	private EditText etPhoneNumber;
	private EditText etPC;
	private EditText etAddress;
	private EditText etAddressInfo;
	private Button btnAddress;
	/**
	 * Only set in edit mode; update() needs it for the address_id, so saving in edit mode does
	 * nothing while it is null.
	 */
	private Address address;
	/**
	 * "add" selects create mode; any other value, including null, is treated as edit.
	 */
	private String type;
	/**
	 * province, city and district are sent to the server as separate values; etAddress only shows
	 * their concatenation, so editing that text directly changes nothing that is sent.
	 */
	private String province;
	private String city;
	private String district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_edit);
		mContext = this;
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("收货地址");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("保存");
		etReceiver = (EditText) findViewById(R.id.et_address_receiver);
		etPhoneNumber = (EditText) findViewById(R.id.et_address_phone);
		etPC = (EditText) findViewById(R.id.et_address_PC);
		etAddress = (EditText) findViewById(R.id.et_address);
		etAddressInfo = (EditText) findViewById(R.id.et_address_info);
		btnAddress = (Button) findViewById(R.id.btn_address_select);
	}

	@Override
	public void initData() {
		address = (Address) getIntent().getSerializableExtra("address");
		type = getIntent().getStringExtra("type");
		if(!"add".equals(type)){
			if(address != null){
				etReceiver.setText(address.getConsignee());
				etPhoneNumber.setText(address.getMobile());
				etPC.setText(address.getZipcode());
				String addr = "";
				if(!StringUtils.isBlank(address.getProvince())){
					addr += address.getProvince();
				}
				// The city is skipped when it equals the province, so province "北京", city "北京",
				// district "朝阳区" shows as "北京朝阳区" rather than repeating the name.
				if(!StringUtils.isBlank(address.getCity())&&!address.getCity().equals(address.getProvince())){
					addr += address.getCity();
				}
				if(!StringUtils.isBlank(address.getDistrict())){
					addr += address.getDistrict();
				}
				etAddress.setText(addr);
				etAddressInfo.setText(address.getAddress());
				// Kept so that saving without reopening the dialog resends the existing region
				// unchanged.
				province = address.getProvince();
				city = address.getCity();
				district = address.getDistrict();
			}
		}
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		top_right.setOnClickListener(this);
		btnAddress.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.btn_top_right:
			if ("add".equals(type)) {
				add();
			} else {
				if(address != null){
					update();
				}
			}
			break;
		case R.id.btn_address_select:
			AddressChooseDialog dialog = new AddressChooseDialog(mContext, new AddressChooseDialog.OnDialogResult() {
				
				@Override
				public void onResult(String province, String city, String district,
						String zipCode) {
					// The dialog's choice replaces the stored region parts, which the next add()
					// or update() sends.
					AddressEditActivity.this.province = province;
					AddressEditActivity.this.city = city;
					AddressEditActivity.this.district = district;
					String addr = province;
					// The same rule as in initData: the city is omitted when it repeats the
					// province.
					if(province != null && !province.equals(city)){
						addr += city;
					}
					addr += district;
					etAddress.setText(addr);
				}
			});
			dialog.show();
		default:
			break;
		}
	}
	
	/**
	 * 添加地址
	 */
	private void add() {
		CommonUtils.startDialog(mContext, "请稍后...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				// Field values are trimmed; the country is always sent as "中国" and the region
				// comes from the stored fields, not from etAddress.
				String jsonData = NetUtil.addAddress(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext),
						etReceiver.getText().toString().trim(), etPhoneNumber
								.getText().toString().trim(), etPC.getText()
								.toString().trim(), "中国", province,
								city, district, etAddressInfo
								.getText().toString().trim());
				// The dialog is closed on the task thread before the response is parsed; the
				// outcome is then reported on the UI thread.
				CommonUtils.stopDialog();
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Success shows a message and closes the screen; a server error shows
						// err_info, and a null bean falls back to the network error message.
						if(bean != null){
							if(bean.getErrcode() == 0){
								showErrorInfo("地址添加成功");
								finish();
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
							showNetErroe();
						}
					}
				});
			}
		});
	}
	
	/**
	 * Same request as add() plus the existing address_id, so the server changes that record
	 * instead of creating one; reached only when address is non-null.
	 */
	private void update() {
		CommonUtils.startDialog(mContext, "请稍后...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				String jsonData = NetUtil.editAddress(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext),
						etReceiver.getText().toString().trim(), etPhoneNumber
								.getText().toString().trim(), etPC.getText()
								.toString().trim(), "中国", province,
								city, district, etAddressInfo
								.getText().toString().trim(),address.getAddress_id());
				// As in add(), the dialog closes before parsing, and only UI work is posted back
				// to the main thread.
				CommonUtils.stopDialog();
				final BaseBean bean = JsonUtil.getBaseBean(jsonData);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								showErrorInfo("修改地址成功");
								finish();
							}else{
								showErrorInfo(bean.getErr_info());
							}
						}else{
							showNetErroe();
						}
					}
				});
			}
		});
	}
}
