package cn.jaldatia.app.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮: counts down on the button's text (e.g. "89秒") and puts the default text back at
 * the end, then tells the listener.
 */
public class CountDownButtonHelper {

	private final TextView mButton;
	private final String mDefaultText;
	private final CountDownTimer mTimer;
	private OnFinishListener mListener;

	/**
	 * @param max seconds to count down
	 * @param interval seconds between ticks
	 */
	public CountDownButtonHelper(final TextView button, final String defaultText, int max, int interval) {
		mButton = button;
		mDefaultText = defaultText;
		mTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				mButton.setText((millisUntilFinished + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				mButton.setText(mDefaultText);
				if (mListener != null) {
					mListener.finish();
				}
			}
		};
	}

	public void start() {
		mTimer.start();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		mListener = listener;
	}

	public interface OnFinishListener {
		void finish();
	}
}
