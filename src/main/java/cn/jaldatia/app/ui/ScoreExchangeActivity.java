/*
 * Shows the user's points balance, the current exchange requirement and an exchange history, and
 * lets the user redeem points through a dialog. initData requests the score detail, and mHandler
 * passes the parsed reply to setViewDate, which fills the header views, sets the list adapter and
 * decides canExchange. The right action opens ScoreExchangeDialog, whose clicks come back to
 * onClick; that method reads canExchange before calling the exchange API, starts a user-info
 * request for the shop, or opens the exchange records screen. setViewDate relies on the header
 * views that initHeaderView creates inside initView.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ExchangeListAdapter;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.ScoreDetail;
import cn.jaldatia.app.bean.ScoreExchange;
import cn.jaldatia.app.bean.ScoreExchangeBean;
import cn.jaldatia.app.bean.UserInfo;
import cn.jaldatia.app.ui.dialog.ScoreExchangeDialog;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.midalin.bussiness.activity.BussinessMainActivity;
import com.midalin.bussiness.util.ShareUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换
 * 
 */
public class ScoreExchangeActivity extends BaseActivity implements android.view.View.OnClickListener{
	protected static final String TAG = ScoreExchangeActivity.class
			.getSimpleName();
	private TextView mScoreView;
	private TextView mInfoView;
	/**
	 * Written only by setViewDate, so the coupon option is refused until a score detail with a
	 * detail part has arrived.
	 */
	private boolean canExchange = false;
	/**
	 * Public so the view binder can assign it directly during bind; unbind sets it to null.
	 */
	@Bind(R.id.list)
	public ListView mListView;
	private ExchangeListAdapter mAdapter;
	/**
	 * Replaced by a new dialog on every tap of the right action; onClick dismisses whichever
	 * dialog was shown last.
	 */
	private ScoreExchangeDialog dialog;
	/**
	 * 获取当前兑换的详情
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, data);
			// The whole body is parsed as a ScoreExchangeBean; a null parse is sent to this
			// handler's onFailure, which hides the dialog and defers to the base class.
			ScoreExchangeBean result = GsonUtils.toBean(ScoreExchangeBean.class,
					new String(data));
			if (result != null) {
				setViewDate(result);
			} else {
				this.onFailure(statusCode, headers, data, null);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, data, error);

		}

	};
	/**
	 * 执行兑换
	 */
	AsyncHttpResponseHandler mExchangeHandler = new BaseAsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, data);
			String result = new String(data);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The success message appears only when both integrationnum and price are present,
				// so a valid JSON body lacking either shows nothing. For example
				// {"integrationnum":"100","price":"10"} shows "兑换成功,消耗100积分兑换10优惠券". A body that
				// is not JSON goes to onFailure.
				if(jsonObject!=null && jsonObject.has("integrationnum") && jsonObject.has("price")){
					String num = jsonObject.optString("integrationnum");
					String price = jsonObject.optString("price");
					ToastUtils.show(ScoreExchangeActivity.this, "兑换成功,消耗"+num+"积分兑换"+price+"优惠券");
				}
			} catch (JSONException e) {
				this.onFailure(statusCode, headers, data, null);
				e.printStackTrace();
			}
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, data, error);

		}

	};
	

	@Override
	public void onBackPressed() {
		// MainActivity is started before the default back handling closes this screen, so back
		// leads to the main screen.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_score_exchange;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}
	@Override
	protected boolean hasRightButton() {
		return true;
	}
	@Override
	public void initView() {
		super.initView();

		setActionBarTitle(R.string.my_name);
		setRightActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExchangeDialog();
			}
		});
		setRightActionVisiable(true, "兑换");
		// Runs at the end of initView, so mScoreView and mInfoView exist once initView returns.
		initHeaderView();
	}

	protected  void showExchangeDialog() {
		dialog = new ScoreExchangeDialog(this);
		dialog.setOnClickListener(this);
		dialog.show();
		
	}

	private void initHeaderView() {
		LinearLayout headerView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.score_exchange_header_layout, null);
		
		mScoreView = (TextView) headerView.findViewById(R.id.score_tv);
		mInfoView = (TextView) headerView.findViewById(R.id.info_tv);
		ImageButton imageButton = (ImageButton) headerView.findViewById(R.id.mprompt);
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ScoreExchangeActivity.this, MyActivity.class);
				startActivity(intent);
			}
		});
		
		// isSelectable is false, so taps on the header are not reported as item clicks. Older
		// ListView versions need headers added before setAdapter, and the adapter is only set
		// later in setViewDate.
		mListView.addHeaderView(headerView, null, false);

	}

	@Override
	public void initData() {
		super.initData();
		// The wait dialog is hidden by mHandler on both success and failure.
		showWaitDialog();
		JaldatiaApi.getScoreDetail(mHandler);
	}

	/**
	 * 设置进入界面，显示兑换要求和兑换记录
	 * @param result
	 */
	protected void setViewDate(ScoreExchangeBean result) {
		// Reset first so that a reply without a detail leaves exchange blocked.
		canExchange = false;
		ScoreDetail detail = result.getDetail();
		mScoreView.setText(result.getIntegral());
		if(detail!=null){
			mInfoView.setText(getResources().getString(R.string.exchange_tag, detail.getNum(),detail.getPrice()));
			//判断积分是否足够
			int left = Integer.parseInt(result.getIntegral());
			int need = Integer.parseInt(detail.getNum());
			canExchange = left>=need;
		}
		List<ScoreExchange> list = result.getList();
		// getList must not return null here. For a non-empty list, a blank entry with date 日期 is
		// inserted at index 0 as a heading row. An empty list sets no adapter, so only the header
		// shows.
		if(list.size()>0){
			//插入一条表头
			ScoreExchange exchange = new ScoreExchange();
			exchange.setDate("日期");
			list.add(0, exchange);
			mAdapter = new ExchangeListAdapter(this, result.getList());
			mListView.setAdapter(mAdapter);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Handles clicks from the exchange dialog, registered in showExchangeDialog. On the coupon
		// path with enough points, the dialog stays open while mExchangeHandler runs.
		switch (v.getId()) {
		case R.id.coupon_tv:
			if(!canExchange){
				ToastUtils.show(this, R.string.cannot_exchange);
				dialog.dismiss();
				return;
			}
			
			//toexchange
			//执行兑换
			showWaitDialog("兑换中");
			JaldatiaApi.exchangeScore(mExchangeHandler );
			break;
		case R.id.shop_tv:
			// The dialog closes at once; shopHandle decides later whether to open the business
			// screen or the login screen.
			JaldatiaApi.getUserInfo(shopHandle);

			dialog.dismiss();
			break;
		case R.id.exchange_tv:
			//跳转到我的兑换页面
			ToastUtils.show(this, "兑换商品");
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(this, MyExechange.class);
			startActivity(intent);
			
			break;
			default:
				break;
		}
		
	}

	
	/**
	 * An empty body does nothing. The body is parsed twice, first as a Result for its status and
	 * then as UserInfo. When OK() holds and a user is present, the id and login name are saved
	 * through ShareUtil before BussinessMainActivity opens. When it does not hold, a true Login()
	 * counts as a plain failure; otherwise the user is sent to login and this screen finishes.
	 */
	AsyncHttpResponseHandler shopHandle = new BaseAsyncHttpResponseHandler() {
	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
	        hideWaitDialog();
	        super.onSuccess(statusCode, headers, data);
	        String str = new String(data);
	        if (!StringUtils.isEmpty(str)) {
	            Result res = GsonUtils.toBean(Result.class, new String(data));
	            if (res == null) {
	                onFailure(statusCode, headers, data, null);
	            } else {
	                if (res.OK()) {
	                    UserInfo userInfo = GsonUtils.toBean(UserInfo.class, new String(data));
	                    if (userInfo == null) {
	                        ToastUtils.show(ScoreExchangeActivity.this, R.string.app_error);
	                    } else {
	                        if (userInfo.getUser() != null) {

	                        	// The numeric id is turned into a string by concatenating it with
	                        	// "".
	                        	ShareUtil.setUser_id(ScoreExchangeActivity.this, userInfo.getUser().getId() + "");
	                            ShareUtil.setLoginName(ScoreExchangeActivity.this, userInfo.getUser().getUserName());
	                        	Intent intent = new Intent(ScoreExchangeActivity.this, BussinessMainActivity.class);
	                            startActivity(intent);
	                        }
	                    }
	                } else {
	                    if (res.Login()) {
	                        onFailure(statusCode, headers, data, null);
	                    } else {
	                        ToastUtils.show(ScoreExchangeActivity.this, R.string.no_login);
	                        UIHelper.showLoginActivity(ScoreExchangeActivity.this);
	                        finish();
	                    }
	                }
	            }
	        }
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
	        hideWaitDialog();
	        super.onFailure(statusCode, headers, data, error);
	    }
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name is getClass().toString(), for example "class
		// cn.jaldatia.app.ui.ScoreExchangeActivity". onPageEnd must use the same string.
		MobclickAgent.onPageStart(getClass().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString());
	}

}
