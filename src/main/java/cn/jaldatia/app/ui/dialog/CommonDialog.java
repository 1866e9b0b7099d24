package cn.jaldatia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title whose content is one view given by the subclass.
 */
public class CommonDialog extends Dialog {

	private View mContent;

	/**
	 * @param layout a layout id for the content, 0 when the subclass sets it with setContent
	 */
	public CommonDialog(Context context, int theme, int layout) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (layout != 0) {
			mContent = getLayoutInflater().inflate(layout, null);
		}
	}

	public CommonDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setContent(View view) {
		mContent = view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContent != null) {
			setContentView(mContent);
		}
	}
}
