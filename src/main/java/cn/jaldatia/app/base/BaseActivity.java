/*
 * Gives every screen one creation sequence: a hook before the layout, the layout from getLayoutId,
 * the action bar setup, view binding, and then initView and initData. Subclasses change it by
 * overriding the small hooks. Without a custom action-bar layout, the default bar wires its back
 * button to onBackPressed, shows the activity title, and passes right-text clicks to a listener
 * that can be set later. One wait dialog is created on first use and reused for every message.
 */
package cn.jaldatia.app.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.interf.BaseViewInterface;
import cn.jaldatia.app.ui.dialog.DialogControl;
import cn.jaldatia.app.ui.dialog.WaitDialog;

/**
 * Screen base: sets the layout, the action bar (a custom view, or back / title / right text),
 * binds the views and then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity implements
		DialogControl, BaseViewInterface {

	private WaitDialog _waitDialog;
	private TextView mTitleTV;
	private TextView mRightTV;
	private View.OnClickListener mRightActionClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, where window features can still be requested.
		onBeforeSetContentLayout();
		// 0 means no layout is set here.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		// getActionBar can be null, for example under a theme without one; then the bar is not set
		// up and the title and right-text setters only change the window title.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (hasActionBar()) {
				initActionBar(actionBar);
			} else {
				actionBar.hide();
			}
		}
		// Binding comes after setContentView so ButterKnife finds the views, and before initView
		// so bound fields are ready there.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	protected void onBeforeSetContentLayout() {
	}

	protected int getLayoutId() {
		return 0;
	}

	protected boolean hasActionBar() {
		return true;
	}

	protected boolean hasBackButton() {
		return false;
	}

	protected boolean hasRightButton() {
		return false;
	}

	/**
	 * A layout for the whole action bar; 0 gives the default back / title / right text bar.
	 */
	protected int getActionBarCustomView() {
		return 0;
	}

	private void initActionBar(ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		int custom = getActionBarCustomView();
		View view = LayoutInflater.from(this).inflate(
				custom != 0 ? custom : R.layout.actionbar_custom_backtitle, null);
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		// A custom layout gets no wiring: mTitleTV and mRightTV stay null, so the title and
		// right-text setters skip the bar.
		if (custom != 0) {
			return;
		}
		View back = view.findViewById(R.id.btn_back);
		// INVISIBLE keeps the button's space in the layout, unlike the GONE used for the right
		// text.
		back.setVisibility(hasBackButton() ? View.VISIBLE : View.INVISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mTitleTV = (TextView) view.findViewById(R.id.tv_actionbar_title);
		mTitleTV.setText(getTitle());
		mRightTV = (TextView) view.findViewById(R.id.tv_actionbar_right);
		mRightTV.setVisibility(hasRightButton() ? View.VISIBLE : View.GONE);
		// The listener is looked up at click time, so setRightActionClickListener can be called
		// after onCreate.
		mRightTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightActionClickListener != null) {
					mRightActionClickListener.onClick(v);
				}
			}
		});
	}

	public void setActionBarTitle(int resId) {
		// 0 is ignored and leaves the title unchanged.
		if (resId != 0) {
			setActionBarTitle(getString(resId));
		}
	}

	public void setActionBarTitle(String title) {
		setTitle(title);
		if (mTitleTV != null) {
			mTitleTV.setText(title);
		}
	}

	public void setRightActionClickListener(View.OnClickListener listener) {
		mRightActionClickListener = listener;
	}

	public void setRightActionVisiable(boolean visible, String text) {
		if (mRightTV != null) {
			mRightTV.setVisibility(visible ? View.VISIBLE : View.GONE);
			mRightTV.setText(text);
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public WaitDialog showWaitDialog() {
		return showWaitDialog(R.string.loading);
	}

	@Override
	public WaitDialog showWaitDialog(int resid) {
		return showWaitDialog(getString(resid));
	}

	@Override
	public WaitDialog showWaitDialog(String message) {
		// No dialog is shown while the activity is finishing; callers get null and must check for
		// it.
		if (isFinishing()) {
			return null;
		}
		if (_waitDialog == null) {
			_waitDialog = new WaitDialog(this);
		}
		_waitDialog.setMessage(message);
		_waitDialog.show();
		return _waitDialog;
	}

	@Override
	public void hideWaitDialog() {
		if (_waitDialog != null && _waitDialog.isShowing()) {
			try {
				// dismiss can throw once the window is gone; the exception is printed and ignored.
				_waitDialog.dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
