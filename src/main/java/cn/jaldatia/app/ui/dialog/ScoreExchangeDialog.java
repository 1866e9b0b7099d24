package cn.jaldatia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jaldatia.app.R;

/**
 * 兑换菜单: points for a coupon, the points shop, redeem a code. The clicks go to the listener set
 * from outside, which closes the dialog.
 */
public class ScoreExchangeDialog extends Dialog {

	private View mCouponView;
	private View mShopView;
	private View mExchangeView;

	public ScoreExchangeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_score_exchange);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mCouponView = findViewById(R.id.coupon_tv);
		mShopView = findViewById(R.id.shop_tv);
		mExchangeView = findViewById(R.id.exchange_tv);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		mCouponView.setOnClickListener(listener);
		mShopView.setOnClickListener(listener);
		mExchangeView.setOnClickListener(listener);
	}
}
