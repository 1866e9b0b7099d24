/*
 * Home screen that hosts IndexFirstFragment in the content frame and shows the user's points on
 * the top-right button. The points are fetched on a background task from onCreate and again in
 * every onResume. They are shown when the reply code is 200 and saved through ShareUtil. The
 * top-left button and the back key both finish the screen.
 */
package com.midalin.bussiness.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.UserPointsBean;
import com.midalin.bussiness.fragment.IndexFirstFragment;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.LogUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

public class IndexActivity extends FragmentActivity {

	private Context mContext;

	private Button topLeft;
	private Button topRight;

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		mContext = this;
		// replace leaves the fragment as the only one in fl_content.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content, new IndexFirstFragment()).commit();

		findViewById(R.id.btn_top_left).setVisibility(View.GONE);

		TextView tv = (TextView) findViewById(R.id.tv_top_title);
		tv.setText("首页");

		// 积分
		topRight = (Button) findViewById(R.id.btn_top_right);
		topRight.setVisibility(View.VISIBLE);
		// The text stays empty until a points reply with code 200 arrives.
		topRight.setText("");
		topRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens an activity of a separate application by explicit package and class name
				// with the VIEW action.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("cn.jaldatia.app",
						"cn.jaldatia.app.ui.ScoreExchangeActivity"));
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);

			}
		});

		topLeft = (Button) findViewById(R.id.btn_top_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initData();
	}

	/**
	 * 获得用户积分
	 */
	private void initData() {

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {

				// Uses the stored user id; a failed fetch or any other code leaves the button text
				// unchanged.
				String jsonData = NetUtil.getUserPoints(mContext,
						ShareUtil.getUser_id(mContext));
				LogUtil.i("jsonData", "获取用户积分：" + jsonData);

				final UserPointsBean bean = JsonUtil.getUserPoints(jsonData);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean != null && bean.getCode() == 200) {
							topRight.setText("积分：" + bean.getIntegral());
							ShareUtil.setUserPoints(mContext,bean.getIntegral()+"");
						}

					}
				});

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event finishes; all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {

		// onResume also runs right after onCreate, so the first display sends two points requests.
		initData();
		super.onResume();
	}

}
