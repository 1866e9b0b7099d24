/*
 * Shows the registration agreement, kept as a fixed HTML string, in a WebView under a title bar
 * with a back button. onCreate calls initView, initData and addListener in that order. initData
 * needs the WebView that initView looks up, and addListener needs the back button.
 */
package com.midalin.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.bussiness.R;

/**
 * 注册协议
 */
public class RegisterProtocolActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Plain HTML held in code, so the text changes only with a new build.
	 */
	private static final String PROTOCOL = "<html><body>"
			+ "<h3>示例商店用户注册协议</h3>"
			+ "<p>一、用户注册时应提供本人真实、有效的手机号码，并妥善保管账号和密码。</p>"
			+ "<p>二、积分商城的商品以积分兑换，订单提交后积分即从账户中扣除。</p>"
			+ "<p>三、新用户注册成功后获赠的代金券可在我的代金券中查看，兑换商品时使用。</p>"
			+ "<p>四、用户不得利用本商店从事任何违法活动。</p>"
			+ "</body></html>";

	private WebView wvProtocol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist_protocol);
		initView();
		initData();
		addListener();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("注册协议");
		wvProtocol = (WebView) findViewById(R.id.wv_regist_protocol);
	}

	@Override
	public void initData() {
		// With a null base URL and utf-8 as the encoding, the Chinese text renders as written; the
		// last null leaves no history URL.
		wvProtocol.loadDataWithBaseURL(null, PROTOCOL, "text/html", "utf-8", null);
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
