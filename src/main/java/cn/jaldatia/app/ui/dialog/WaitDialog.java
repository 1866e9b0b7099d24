package cn.jaldatia.app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框: a progress dialog with a message.
 */
public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
	}
}
