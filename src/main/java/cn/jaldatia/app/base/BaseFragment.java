/*
 * Gives the app's fragments a base that does nothing: initView, initData and onClick have empty
 * bodies, so subclasses override only what they need and can pass this as a click listener. The
 * lifecycle overrides only call super.
 */
package cn.jaldatia.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.jaldatia.app.interf.BaseFragmentInterface;

/**
 * Fragment base: the initView/initData hooks and a click handler that subclasses extend.
 */
public class BaseFragment extends Fragment implements BaseFragmentInterface,
		View.OnClickListener {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}
}
