/*
 * Shows one activity, either as a web page or as a detail loaded from the server.
 * onBeforeSetContentLayout reads the "id" and "typy" extras, initView binds the views, and
 * initData picks the branch. The web page loads straight into the WebView. The detail request
 * shows the wait dialog, and mHandler fills the title, text and image from the reply.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.ActivityInfo;
import cn.jaldatia.app.bean.ActivityInfoBean;
import cn.jaldatia.app.util.GsonUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.kymjs.kjframe.KJBitmap;

/**
 * 活动详情: extra "typy" "1" makes "id" a web address shown as it is; otherwise "id" is an
 * activity's id, whose detail comes from the server.
 */
public class ActDetailActivity extends BaseActivity {

	private WebView mWebView;
	private ImageView mImgIV;
	private TextView mTitleTV;
	private TextView mInfoTV;
	/**
	 * Loads the activity image from its address into mImgIV.
	 */
	private KJBitmap mBitmapUtils = new KJBitmap();

	private String id;
	private String typy;

	/**
	 * Every reply hides the wait dialog that initData opened before the request.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			ActivityInfoBean result = GsonUtils.toBean(ActivityInfoBean.class,
					new String(responseBody));
			// An unparsable body, a non-OK result and a result without activity info all go to
			// onFailure, so the user sees the same error toast as for a network failure.
			if (result != null && result.OK() && result.getActivityInfo() != null) {
				ActivityInfo info = result.getActivityInfo();
				setActionBarTitle(info.getName());
				mTitleTV.setText(info.getName());
				mInfoTV.setText(info.getInfo());
				mBitmapUtils.display(mImgIV, info.getImg());
			} else {
				onFailure(statusCode, headers, responseBody, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
			ToastUtils.show(ActDetailActivity.this, R.string.app_error);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_act_detail;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		typy = intent.getStringExtra("typy");
	}

	@Override
	public void initView() {
		setActionBarTitle("活动详情");
		mWebView = (WebView) findViewById(R.id.webview);
		mImgIV = (ImageView) findViewById(R.id.img_iv);
		mTitleTV = (TextView) findViewById(R.id.title_tv);
		mInfoTV = (TextView) findViewById(R.id.info_tv);
		super.initView();
	}

	@Override
	public void initData() {
		// Only the exact text "1" selects the web page; a missing "typy" extra is null and falls
		// through to the server request.
		if ("1".equals(typy)) {
			mWebView.setVisibility(View.VISIBLE);
			// With a WebViewClient set, links followed inside the page open in this WebView
			// instead of being handed to another app.
			mWebView.setWebViewClient(new WebViewClient());
			mWebView.loadUrl(id);
		} else {
			showWaitDialog();
			JaldatiaApi.getActivityInfo(id, mHandler);
		}
		super.initData();
	}
}
