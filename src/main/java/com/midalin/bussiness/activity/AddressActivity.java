/*
 * Shows the user's saved delivery addresses in a list and lets them open one, add a new one, or go
 * back. initData fetches the list on a background task, parses it, and installs a fresh
 * AddressAdapter on the UI thread. The adapter is given the activity's Handler, and the Handler
 * reacts to message codes 0, 1 and 2 with toasts; code 0 also reloads the list. initData runs from
 * both onCreate and onResume, so the list is fetched again whenever the screen returns to the
 * foreground, including right after creation.
 */
package com.midalin.bussiness.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.AddressAdapter;
import com.midalin.bussiness.bean.AddressBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.List;

/**
 * 地址管理主界面
 * 
 */
public class AddressActivity extends BaseActivity {

	private Context mContext;
	private ListView lv_address;
	private Button btnAdd;
	private AddressAdapter adapter;
	/**
	 * Backs both the adapter and the item-click handler; it is replaced on each successful load
	 * and stays null until the first one.
	 */
	private List<Address> list;
	/**
	 * Assigned after initData is called, but the adapter that receives it is built in a Runnable
	 * posted to the main thread, and that Runnable cannot run until onCreate has returned.
	 */
	private Handler handler;
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address);
		mContext = this;
		initView();
		addListener();
		initData();
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				// Code 0 is treated as success and triggers a fresh fetch so the list reflects the
				// change.
				case 0:
					Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
					initData();
					break;
				case 1:
					// Code 1 carries its text under the "info" key of the message's Bundle.
					Toast.makeText(mContext,msg.getData().getString("info") , Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
					break;
				}
				super.handleMessage(msg);
			}
			
		};
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("地址管理");
		lv_address = (ListView) findViewById(R.id.lv_address);
		btnAdd = (Button) findViewById(R.id.btn_address_add);
	}

	@Override
	public void initData() {
		CommonUtils.startDialog(mContext, "加载中...", null);
		// The network call and JSON parsing run inside the task; only the list and adapter are
		// touched from the UI thread.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				final String jsonData = NetUtil.getAddressList(mContext,
						ShareUtil.getUser_id(mContext),
						ShareUtil.getOauth(mContext), "", "");
				final AddressBean bean = JsonUtil.getAddressList(jsonData);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A null bean means the response could not be parsed or fetched; a
						// non-zero errcode carries the server's own message.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								adapter = new AddressAdapter(list, mContext,handler);
								lv_address.setAdapter(adapter);
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							showErrorInfo("访问网络错误");
						}
					}
				});
				// Runs on the task thread right after the Runnable is posted, so the dialog may
				// close before the list appears.
				CommonUtils.stopDialog();
			}
		});
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, AddressInfoActivity.class);
				Bundle bundle = new Bundle();
				// The position indexes the same list the adapter was built from; the address is
				// passed inside a Bundle under "bundle".
				bundle.putSerializable("address", list.get(position));
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		});
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//添加地址
				Intent intent = new Intent(mContext,AddressEditActivity.class);
				// The "add" type tells AddressEditActivity to start empty and create rather than
				// update.
				intent.putExtra("type", "add");
				startActivity(intent);
			}
		});
	}


	@Override
	protected void onResume() {
		initData();
		super.onResume();
	}
	

}
