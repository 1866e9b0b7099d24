/*
 * Member centre screen, a hub whose rows open the order, exchange, address, contact, profile edit
 * and voucher screens. The login name from ShareUtil is written into a text view that is then
 * hidden. Logout clears the saved user id and oauth token, opens LoginActivity and finishes this
 * screen. The saved phone number is left in place, so LoginActivity prefills it.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.util.ShareUtil;

/**
 * 个人中心
 * 
 * 
 */
public class MyselfActivity extends BaseActivity implements OnClickListener {
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vip_center);
		mContext = this;
		// addListener runs before initData here; both depend on the views looked up in initView.
		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_left.setVisibility(View.GONE);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("会员中心");
		tv_myself_userName = (TextView) findViewById(R.id.tv_myself_userName);
	}

	@Override
	public void initData() {
		tv_myself_userName.setText(""+ShareUtil.getLoginName(mContext));
		// The name is written and then hidden in the same call, so it never appears on screen.
		tv_myself_userName.setVisibility(View.GONE);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData runs on every resume, including right after onCreate, so on first start it runs
		// twice.
		initData();
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
		findViewById(R.id.btn_myself_logout).setOnClickListener(this);
		findViewById(R.id.btn_myself_edt).setOnClickListener(this);
		findViewById(R.id.layout_myself_contact).setOnClickListener(this);
		findViewById(R.id.layout_myself_all_order).setOnClickListener(this);
		findViewById(R.id.layout_myself_order).setOnClickListener(this);
		findViewById(R.id.layout_myself_exchange).setOnClickListener(this);
		findViewById(R.id.layout_myself_addr).setOnClickListener(this);
		findViewById(R.id.layout_myself_voucher).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_myself_logout:
			// Only user id and oauth are cleared; the mobile number stays saved for the login
			// screen to prefill.
			ShareUtil.setUser_id(mContext, "");
			ShareUtil.setOauth(mContext, "");
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.layout_myself_all_order:
			// Both order entries open MyOrderActivity. Without an extra it lists all orders; with
			// isMyOrder set to false it lists orders awaiting confirmation or payment.
			startActivity(new Intent(mContext, MyOrderActivity.class));
			break;

		case R.id.layout_myself_order:
			Intent orderIntent = new Intent(mContext, MyOrderActivity.class);
			orderIntent.putExtra("isMyOrder", false);
			startActivity(orderIntent);
			break;

		case R.id.layout_myself_addr:
			Intent addressIntent = new Intent(mContext, AddressActivity.class);
			startActivity(addressIntent);
			break;

		case R.id.layout_myself_exchange:
			startActivity(new Intent(mContext, MyExchangeActivity.class));
			break;

		case R.id.layout_myself_contact:
			startActivity(new Intent(mContext, ContactUsActivity.class));
			break;

		case R.id.btn_myself_edt:
			startActivity(new Intent(mContext, MyselfEditActivity.class));
			break;
		case R.id.layout_myself_voucher:
			startActivity(new Intent(mContext, MyVoucherActivity.class));
			break;
		default:
			break;
		}
	}

	private TextView tv_myself_userName;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event goes to the inherited exit method, and its result is returned as this
		// method's result.
		return exit(keyCode, event);
	}
}
