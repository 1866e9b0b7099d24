/*
 * Base for the app's screens. Subclasses fill the shared title-bar fields in initView, then set up
 * data and listeners. The toast helpers post through runOnUiThread, so task code can call them
 * from any thread.
 */
package com.midalin.bussiness.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
	/**
	 * Title-bar controls shared with subclasses, which look them up in their own initView; they
	 * are null until then.
	 */
	Button top_left, top_right;
	TextView top_title;
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	abstract public void initView();

	abstract public void initData();

	abstract public void addListener();

	/**
	 * 退出函数：按下返回键时关闭当前页面
	 */
	public boolean exit(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			BaseActivity.this.finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	public void onException(Exception ex) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, "网络异常,请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showNetErroe() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, "网络异常,请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showErrorInfo(final String info) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, info, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

}
