/*
 * Lets the user rate and comment on an order. The order comes from the intent before the layout is
 * set, initView wires the right action button to send, and send posts the order id, star rating
 * and trimmed text through JaldatiaApi.commentOrder. mHandler receives the reply, hides the wait
 * dialog that send showed, and either finishes on success, opens login, or shows a failure toast.
 */
package cn.jaldatia.app.util;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.bean.Result;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 发表评价: a score and a text for the order in the "orderDetail" extra, sent by the right
 * button.
 */
public class MyPinlunActivity extends BaseActivity {

	private RatingBar mRatingBar;
	private EditText mContentET;
	/**
	 * Stays null when the "orderDetail" extra is absent; send dereferences it, so the extra must
	 * be present before submitting.
	 */
	private OrderDetail mOrderDetail;

	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			Result result = GsonUtils.toBean(Result.class, new String(responseBody));
			// A body Gson cannot parse gives a null result, which falls through to onFailure.
			if (result != null && result.OK()) {
				ToastUtils.show(MyPinlunActivity.this, "评价成功");
				finish();
			} else if (result != null && !result.Login()) {
				UIHelper.showLoginActivity(MyPinlunActivity.this);
			} else {
				// Reuses the failure path with a null error so the same failure toast is shown.
				onFailure(statusCode, headers, responseBody, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
			ToastUtils.show(MyPinlunActivity.this, "评价失败");
		}
	};

	@Override
	protected boolean hasRightButton() {
		return true;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pinlun;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		Intent intent = getIntent();
		if (intent.hasExtra("orderDetail")) {
			mOrderDetail = (OrderDetail) intent.getSerializableExtra("orderDetail");
		}
	}

	@Override
	public void initView() {
		setActionBarTitle("发表评价");
		setRightActionVisiable(true, "提交");
		mRatingBar = (RatingBar) findViewById(R.id.ratingbar);
		mContentET = (EditText) findViewById(R.id.content_et);
		setRightActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		super.initView();
	}

	private void send() {
		String content = mContentET.getText().toString().trim();
		// Blank or whitespace-only text stops here before any request or wait dialog.
		if (StringUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入评价内容");
			return;
		}
		showWaitDialog(R.string.progress_submit);
		JaldatiaApi.commentOrder(mOrderDetail.getOrder().getId(),
				(int) mRatingBar.getRating(), content, mHandler);
	}
}
