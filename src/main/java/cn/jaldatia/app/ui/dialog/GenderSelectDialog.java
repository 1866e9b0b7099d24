package cn.jaldatia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import cn.jaldatia.app.R;

/**
 * 选择性别: two choices, 男 (gender_man) and 女 (gender_woman); a tap goes to the listener.
 */
public class GenderSelectDialog extends Dialog {

	public GenderSelectDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_gender_select);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.gender_man).setOnClickListener(listener);
		findViewById(R.id.gender_woman).setOnClickListener(listener);
	}
}
