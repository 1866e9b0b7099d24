/*
 * Shows a dialog whose ListView lists the given coupons through CouponListAdapter, inflated once
 * in the constructor and handed to the base class with setContent. onCreate then centers the
 * window and makes it 140 pixels narrower than the screen. Item taps reach this class as the
 * list's listener and are passed on to whatever listener the caller registered with
 * setOnItemClickListener.
 */
package cn.jaldatia.app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.CouponListAdapter;
import cn.jaldatia.app.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponListDialog extends CommonDialog implements
		AdapterView.OnItemClickListener {
	private CouponListAdapter mAdapter;
	/**
	 * Replaced by the caller's list in the constructor; the field keeps that reference rather than
	 * a copy.
	 */
	private List<Coupon> mList = new ArrayList<Coupon>();
	private ListView listView;

	@SuppressLint("InflateParams")
	private CouponListDialog(Context context, int theme, List<Coupon> list) {
		super(context, theme, 0);
		this.mList = list;
		View view = getLayoutInflater().inflate(R.layout.dialog_coupon_list,
				null);
		listView = (ListView) view.findViewById(R.id.list);
		mAdapter = new CouponListAdapter(context, mList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		setContent(view);
	}

	/**
	 * Sets up no views, so a dialog built this way has no list, adapter or click forwarding.
	 */
	private CouponListDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CouponListDialog(Context context, List<Coupon> list) {
		this(context, R.style.dialog_bottom, list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 窗口居中
		getWindow().setGravity(Gravity.CENTER);
		// 获取和mContext关联的当前窗口的管理类
		WindowManager windowManager = getWindow().getWindowManager();
		// 获取屏幕
		Display display = windowManager.getDefaultDisplay();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 宽度为屏幕宽度减去140像素
		lp.width = display.getWidth() - 140;
		getWindow().setAttributes(lp);
	}

	/**
	 * Read at click time, so it may be set before or after the dialog is shown.
	 */
	private AdapterView.OnItemClickListener mItemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a registered listener, taps are ignored.
		if (mItemClickListener != null)
			mItemClickListener.onItemClick(parent, view, position, id);
	}
}
