/*
 * Lets the user pick at most one delivery address and hands it back to the calling screen as the
 * activity result. initData loads the list on a background task and binds it to an
 * AddressChooseAdapter on the UI thread. Item clicks flip each entry's checked flag so that at
 * most one is set, and then push the list back to the adapter. The back button turns the checked
 * entry, if any, into a RESULT_OK result; with nothing checked it just finishes.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.AddressChooseAdapter;
import com.midalin.bussiness.bean.AddressBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.List;

/**
 * 地址选择主界面，选不选都行
 * 
 */
public class AddressChooseActivity extends BaseActivity {

	private Context mContext;
	private ListView lvAddress;
	private AddressChooseAdapter adapter;
	/**
	 * The checked flags on these Address objects are the only record of the selection; the list is
	 * loaded only in onCreate.
	 */
	private List<Address> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose);
		mContext = this;
		initView();
		addListener();
		initData();
	}

	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.btn_top_left);
		top_title = (TextView) findViewById(R.id.tv_top_title);
		top_title.setText("地址选择");
		top_right = (Button) findViewById(R.id.btn_top_right);
		top_right.setText("管理");
		top_right.setVisibility(View.VISIBLE);
		lvAddress = (ListView) findViewById(R.id.lv_address_choose);
	}

	@Override
	public void initData() {
		CommonUtils.startDialog(mContext, "加载中...", null);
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
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								list = bean.getList();
								adapter = new AddressChooseAdapter(mContext,
										list);
								lvAddress.setAdapter(adapter);
							} else {
								showErrorInfo(bean.getErr_info());
							}
						} else {
							showErrorInfo("访问网络错误");
						}
					}
				});
				CommonUtils.stopDialog();
			}
		});
	}

	@Override
	public void addListener() {
		top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or not-yet-loaded list finishes without setting a result.
				if (list == null || list.size() == 0) {
					finish();
				} else {
					// Finds the first checked entry; if the loop runs to the end, i equals
					// list.size() and nothing was chosen.
					int i = 0;
					for (i = 0; i < list.size(); i++) {
						if (list.get(i).isChecked()) {
							break;
						}
					}
					if (i == list.size()) {
						finish();
					} else {
						// The target class only labels the Intent; setResult delivers it to
						// whichever activity started this one.
						Intent intent = new Intent(mContext,
								OrderCreateActivity.class);
						intent.putExtra("address", list.get(i));
						setResult(RESULT_OK, intent);
						finish();
					}
				}

			}
		});
		top_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the management screen.
				startActivity(new Intent(mContext, AddressActivity.class));
			}
		});

		lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicking the checked entry clears everything; clicking another clears all and
				// checks only that one. With entry 1 checked, clicking 1 leaves none checked, and
				// clicking 2 leaves only 2 checked.
				if (list.get(position).isChecked()) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
				} else {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
					list.get(position).setChecked(true);
				}
				// The adapter is given the same list object after the flags change so the rows can
				// redraw their checked state.
				adapter.setDataResourse(list);
			}
		});
	}

}
