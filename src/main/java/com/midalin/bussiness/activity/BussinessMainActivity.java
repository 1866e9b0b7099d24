/*
 * Hosts the app's five main screens as tabs and switches them from a bottom RadioGroup. onCreate
 * looks up the views, reads the launch flag and adds tabs tagged A to E. It then registers a
 * listener that maps each radio id to a tab tag and swaps the button backgrounds, so only the
 * chosen button shows its focus image. The first tab shown is E when the intent flag
 * is_from_register is true, and A otherwise. Umeng analytics is told of each resume and pause,
 * keyed by the class name.
 */
package com.midalin.bussiness.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.midalin.bussiness.R;
import com.midalin.bussiness.util.ToolsUtil;
import com.umeng.analytics.MobclickAgent;

public class BussinessMainActivity extends TabActivity {

	/**
	 * Static so other code can reach the bar; like activity below, it holds the most recently
	 * created instance's value.
	 */
	public static RadioGroup radiogroup;

	private Context mContext;

	private TabHost tabHost;

	// 定义Button
	private RadioButton btn_one;
	private RadioButton btn_two;
	private RadioButton btn_three;
	private RadioButton btn_four;
	private RadioButton btn_five;
	public static BussinessMainActivity activity;

	/** 是否从注册过来 */
	private boolean isFromRegister;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		// Must be set before initView, which passes it to ToolsUtil.getWindowWidth.
		mContext = this;

		activity = this;
		LoginActivity.initPayType(mContext);

		initView();
		// initData has to run before the final tab choice below, which reads isFromRegister.
		initData();

		// Each tab's content is a separate activity, and the tags A to E are what the radio
		// listener and the start-up choice select by.
		tabHost.addTab(tabHost.newTabSpec("A").setIndicator("A")
				.setContent(new Intent(mContext, IndexActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("B").setIndicator("B")
				.setContent(new Intent(mContext, SearchActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("C")
				.setIndicator("C")
				.setContent(new Intent(mContext, GoodsFenLeiActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("D").setIndicator("D")
				.setContent(new Intent(mContext, ShoppingCartActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("E").setIndicator("E")
				.setContent(new Intent(mContext, MyselfActivity.class)));

		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each branch sets all five backgrounds, the chosen button to its focus
						// drawable and the rest to blur, so the previous focus never lingers.
						if (checkedId == R.id.radio_one) {
							tabHost.setCurrentTabByTag("A");
							btn_one.setBackgroundResource(R.drawable.index_on_focus);
							btn_two.setBackgroundResource(R.drawable.search_on_blur);
							btn_three
									.setBackgroundResource(R.drawable.type_on_blur);
							btn_four.setBackgroundResource(R.drawable.shopping_car_on_blur);
							btn_five.setBackgroundResource(R.drawable.myself_on_blure);
						} else if (checkedId == R.id.radio_two) {
							tabHost.setCurrentTabByTag("B");
							btn_one.setBackgroundResource(R.drawable.index_on_blur);
							btn_two.setBackgroundResource(R.drawable.search_on_focus);
							btn_three.setBackgroundResource(R.drawable.type_on_blur);
							btn_four.setBackgroundResource(R.drawable.shopping_car_on_blur);
							btn_five.setBackgroundResource(R.drawable.myself_on_blure);
						} else if (checkedId == R.id.radio_three) {
							tabHost.setCurrentTabByTag("C");
							btn_one.setBackgroundResource(R.drawable.index_on_blur);
							btn_two.setBackgroundResource(R.drawable.search_on_blur);
							btn_three.setBackgroundResource(R.drawable.type_on_focus);
							btn_four.setBackgroundResource(R.drawable.shopping_car_on_blur);
							btn_five.setBackgroundResource(R.drawable.myself_on_blure);
						} else if (checkedId == R.id.radio_four) {
							tabHost.setCurrentTabByTag("D");
							btn_one.setBackgroundResource(R.drawable.index_on_blur);
							btn_two.setBackgroundResource(R.drawable.search_on_blur);
							btn_three.setBackgroundResource(R.drawable.type_on_blur);
							btn_four.setBackgroundResource(R.drawable.shopping_car_on_focus);
							btn_five.setBackgroundResource(R.drawable.myself_on_blure);
						} else if (checkedId == R.id.radio_five) {
							tabHost.setCurrentTabByTag("E");
							btn_one.setBackgroundResource(R.drawable.index_on_blur);
							btn_two.setBackgroundResource(R.drawable.search_on_blur);
							btn_three.setBackgroundResource(R.drawable.type_on_blur);
							btn_four.setBackgroundResource(R.drawable.shopping_car_on_blur);
							btn_five.setBackgroundResource(R.drawable.myself_on_focus);
						}
					}
				});
		// Only the radio listener changes the backgrounds in this class, so this start-up choice
		// leaves them as the layout defines.
		if (isFromRegister) {
			tabHost.setCurrentTabByTag("E");
		} else {
			tabHost.setCurrentTabByTag("A");
		}

	}

	public void initView() {
		tabHost = this.getTabHost();
		radiogroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		btn_one = (RadioButton) this.findViewById(R.id.radio_one);
		btn_two = (RadioButton) this.findViewById(R.id.radio_two);
		btn_three = (RadioButton) this.findViewById(R.id.radio_three);
		btn_four = (RadioButton) this.findViewById(R.id.radio_four);
		btn_five = (RadioButton) this.findViewById(R.id.radio_five);
		int windowWidth = ToolsUtil.getWindowWidth(mContext);
		// The bar height keeps a 128:98 width-to-height ratio for one fifth of the screen. For a
		// 1080 pixel wide window, width is 216 and height is 216*98/128 = 165 after integer
		// division.
		int width = windowWidth / 5;
		int height = width * 98 / 128;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		// Spans the full width and is pinned to the bottom of the parent.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		radiogroup.setLayoutParams(params);
	}

	public void initData() {
		isFromRegister = getIntent().getBooleanExtra("is_from_register", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing uses the class name string as the page key; it starts on resume and ends on
		// pause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(this.getClass().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(this.getClass().toString());
	}
}
