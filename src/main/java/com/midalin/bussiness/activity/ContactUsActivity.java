/*
 * Shows a fixed contact page under a title bar whose back button closes the activity. onCreate
 * runs initView, initData and addListener in that order, because addListener uses the button that
 * initView looks up.
 */
package com.midalin.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.bussiness.R;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact_us);
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("联系我们");
	}

	@Override
	public void initData() {
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}
}
