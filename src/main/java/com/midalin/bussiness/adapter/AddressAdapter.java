/*
 * Lists a user's delivery addresses and links each row's default checkbox to a server call. When
 * the box is changed to a state that differs from the address's mocal value, a wait dialog opens
 * and a task is queued on the data task manager. The task calls NetUtil.setDefaultAddress with the
 * stored user id and oauth values and parses the reply with JsonUtil. It then reports to the
 * Handler given at construction: what 0 on success, 1 with the server's message under "info", and
 * 2 when the reply could not be parsed. After any of these, the task stops the dialog.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.bean.AddressSetDefaultBean;
import com.midalin.bussiness.entity.Address;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AddressAdapter extends BaseAdapter {
	private List<Address> list;
	private Context context;
	/**
	 * Receives the result messages of the default-address task, with what values 0, 1 and 2.
	 */
	private Handler handler;
	public AddressAdapter(List<Address> list, Context context, Handler handler) {
		super();
		this.list = list;
		this.context = context;
		this.handler = handler;
	}
	@Override
	public int getCount() {
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressHolder holder = null;
		// Final so the checkbox listener below can read and update this row's address.
		final Address address = list.get(position);
		if(convertView == null){
			holder = new AddressHolder();
			convertView = View.inflate(context, R.layout.item_address, null);
			
			holder.ckb_address_default = (CheckBox) convertView.findViewById(R.id.ckb_address_default);
			holder.tv_address_receive_userName = (TextView) convertView.findViewById(R.id.tv_address_receive_userName);
			holder.tv_address_receive_phoneNumber = (TextView) convertView.findViewById(R.id.tv_address_receive_phoneNumber);
			holder.tv_address_receive_address = (TextView) convertView.findViewById(R.id.tv_address_receive_address);
			holder.tv_address_receive_PC = (TextView) convertView.findViewById(R.id.tv_address_receive_PC);
			convertView.setTag(holder);
		}else{
			holder = (AddressHolder) convertView.getTag();
		}
		// Set on every call, replacing the listener left on a recycled view, so it always targets
		// the address now shown. It is attached before setChecked below, so that call fires it
		// too.
		holder.ckb_address_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				final int mocal = isChecked?1:0;
				// This guard turns programmatic changes into no-ops. setChecked below sets the box
				// to match mocal, so for example mocal 1 with isChecked true gives 1 == 1, and no
				// request is sent.
				if (mocal == address.getMocal()) {
					return ;
				}
				CommonUtils.startDialog(context, "请稍后...",null);
				TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
					@Override
					public void onTaskNumChanged(int arg0) {
					}
					@Override
					public void execute() {
						String jsonData = NetUtil.setDefaultAddress(context, ShareUtil.getUser_id(context), ShareUtil.getOauth(context), mocal, address.getAddress_id());
						AddressSetDefaultBean bean = JsonUtil.setDefaultAddress(jsonData);
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								handler.sendMessage(Message.obtain(handler, 0));
								// The local value changes only after a reply with errcode 0, so a
								// failed request leaves the address as it was.
								address.setMocal(mocal);
							}else {
								Message msg = Message.obtain();
								msg.what = 1;
								Bundle data = new Bundle();
								data.putString("info", bean.getErr_info());
								msg.setData(data);
								handler.sendMessage(msg);
							}
						}else {
							handler.sendMessage(Message.obtain(handler, 2));
						}
						CommonUtils.stopDialog();
					}
				});
			}
		});
		// Builds the region prefix from the province, then the city unless it is blank or equal to
		// the province, then the district. For example, province P, city P and district D give
		// "PD", which is put in front of the street address.
		String addr = "";
		if (!StringUtils.isBlank(address.getProvince())) {
			addr += address.getProvince();
		}
		if (!StringUtils.isBlank(address.getCity()) && !address.getCity().equals(address.getProvince())) {
			addr += address.getCity();
		}
		if (!StringUtils.isBlank(address.getDistrict())) {
			addr += address.getDistrict();
		}
		holder.ckb_address_default.setChecked(address.getMocal() == 0?false:true);
		holder.tv_address_receive_userName.setText("收货人："+address.getConsignee());
		holder.tv_address_receive_phoneNumber.setText("电话："+address.getMobile());
		holder.tv_address_receive_address.setText("收货地址："+addr+address.getAddress());
		holder.tv_address_receive_PC.setText("邮政编码："+address.getZipcode());
		return convertView;
	}
	class AddressHolder{
		TextView tv_address_receive_userName;//收货人
		TextView tv_address_receive_phoneNumber;//电话
		TextView tv_address_receive_address;//地址
		TextView tv_address_receive_PC;//邮政编码
		CheckBox ckb_address_default;//默认地址
	}

}
