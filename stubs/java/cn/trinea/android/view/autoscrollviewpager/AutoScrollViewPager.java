// Stand-in for trinea's AutoScrollViewPager (android-auto-scroll-view-pager): a support-v4 ViewPager
// that, once startAutoScroll() is called, moves to the next page every interval ms on the main looper
// and wraps to the first page after the last. A touch pauses it until the finger is lifted; in
// SLIDE_BORDER_MODE_TO_PARENT a drag past the first or last page is left to the parent. Written from
// the app's callers.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class AutoScrollViewPager extends ViewPager {

	public static final int SLIDE_BORDER_MODE_NONE = 0;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;
	public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

	private static final long DEFAULT_INTERVAL = 1500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = DEFAULT_INTERVAL;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	/** True between startAutoScroll() and stopAutoScroll(). */
	private boolean isAutoScroll = false;
	/** True while a touch holds the scrolling back. */
	private boolean isStopByTouch = false;
	private float downX = 0f;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (!isAutoScroll || isStopByTouch) {
				return;
			}
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		schedule();
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	private void schedule() {
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	/** Goes to the next page, or back to the first one after the last. */
	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		setCurrentItem(next >= count ? 0 : next, true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			if (isAutoScroll) {
				isStopByTouch = true;
				handler.removeCallbacks(scrollTask);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (isStopByTouch) {
				isStopByTouch = false;
				if (isAutoScroll) {
					schedule();
				}
			}
		}

		if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT && action == MotionEvent.ACTION_MOVE) {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			int current = getCurrentItem();
			float deltaX = ev.getX() - downX;
			ViewParent parent = getParent();
			if (parent != null && count > 0
					&& ((current == 0 && deltaX > 0) || (current == count - 1 && deltaX < 0))) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll && !isStopByTouch) {
			schedule();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
