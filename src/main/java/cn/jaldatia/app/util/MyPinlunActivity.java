package cn.jaldatia.app.util;

import cn.jaldatia.app.base.BaseActivity;

/**
 * Adds nothing to BaseActivity except enabling its right button.
 */
public class MyPinlunActivity extends BaseActivity {

	@Override
	protected boolean hasRightButton() {
		return true;
	}

}
