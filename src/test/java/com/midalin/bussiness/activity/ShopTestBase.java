package com.midalin.bussiness.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.jaldatia.app.AppTestBase;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;

/** The way into the points shop from the car app, and the taps the shop's tests make. */
public abstract class ShopTestBase extends AppTestBase {

	/** The seed user logs in, opens the car app and taps 积分商城 (MainActivity.shop()). */
	protected BussinessMainActivity openShop() throws Exception {
		login();
		Activity home = launchApp();
		click(home.findViewById(cn.jaldatia.app.R.id.jifen_tv));
		return opened(home, BussinessMainActivity.class);
	}

	/** The shop opened from the car app, then its tab E (radio_five): the member centre. */
	protected MyselfActivity memberCentre() throws Exception {
		BussinessMainActivity shop = openShop();
		tap(shop.findViewById(com.midalin.bussiness.R.id.radio_five));
		return (MyselfActivity) shop.getCurrentActivity();
	}

	/**
	 * The shop's tasks run on one worker shared by all tests: the ones a test leaves queued finish
	 * here, so they neither reach the next test's fresh store nor show their toasts on its screens.
	 */
	@After
	public void finishTasks() throws InterruptedException {
		waitForTasks();
	}

	/** Waits until the shop's background worker has run every task queued so far, and their replies are shown. */
	protected void waitForTasks() throws InterruptedException {
		final AtomicBoolean done = new AtomicBoolean();
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			@Override
			public void execute() {
				done.set(true);
			}
		});
		waitFor(done::get);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on a radio button or check box (they report to change listeners, not click ones). */
	protected static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	/** A finger pulling the view up from its end, step by step, and letting go. */
	protected static void pullUp(View view) {
		drag(view, -view.getHeight());
	}

	/** Fingers scrolling the list down until its last row shows. */
	protected static void scrollToEnd(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		for (int i = 0; i < 5 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
			drag(list, 10);
		}
	}

	/** A finger dragging from the bottom of the view up to the given height, and letting go. */
	protected static void drag(View view, int toY) {
		long t = SystemClock.uptimeMillis();
		int h = view.getHeight();
		for (int y = h - 10, i = 0; y >= toY; y -= 20, i++) {
			MotionEvent e = MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_MOVE, 100, y, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		MotionEvent up = MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, toY, 0);
		view.dispatchTouchEvent(up);
		up.recycle();
	}
}
