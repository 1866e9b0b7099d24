/*
 * Reads the screen width in pixels from the context's display metrics. Hides the soft keyboard
 * opened for an EditText through the input method service, and skips the call when that service is
 * unavailable.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕宽度、软键盘
 */
public class ToolsUtil {
	public static int getWindowWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void hideSoftKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
