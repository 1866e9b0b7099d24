/*
 * Shows a three-column province, city and district picker backed by four parallel static arrays.
 * mProvince, mCity and mDistrict are the indexes into those arrays. A province tap resets the city
 * and district columns, and a city tap resets the district column, so the three indexes always
 * form a valid path. On confirm the path is turned into names and a zip code, handed to
 * OnDialogResult, and the dialog closes.
 */
package com.midalin.bussiness.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midalin.bussiness.R;

/**
 * 省、市、区选择框：三列，点选省后列出它的市，点选市后列出它的区；确定后把所选的省、市、区和邮编交给
 * OnDialogResult
 */
public class AddressChooseDialog extends Dialog implements View.OnClickListener {
	/** 省 -> 市 -> 区（邮编） */
	private static final String[] PROVINCES = { "北京", "上海", "广东" };
	/**
	 * CITIES, DISTRICTS and ZIP_CODES must stay aligned with PROVINCES: CITIES[p][c] has districts
	 * DISTRICTS[p][c], and each district's zip sits at the same [p][c][d] in ZIP_CODES.
	 */
	private static final String[][] CITIES = { { "北京" }, { "上海" }, { "广州", "深圳" } };
	private static final String[][][] DISTRICTS = {
			{ { "东城区", "朝阳区", "海淀区" } },
			{ { "黄浦区", "浦东新区" } },
			{ { "天河区", "越秀区" }, { "南山区", "福田区" } } };
	private static final String[][][] ZIP_CODES = {
			{ { "100010", "100020", "100080" } },
			{ { "200001", "200120" } },
			{ { "510630", "510030" }, { "518052", "518048" } } };

	/**
	 * Called on confirm; a null value would throw a NullPointerException there.
	 */
	private OnDialogResult mResult;
	private ListView lvProvince, lvCity, lvDistrict;
	/**
	 * Start at 0, matching the first item that setValues checks in each column, so confirming
	 * without a tap returns the first district of the first city of the first province.
	 */
	private int mProvince, mCity, mDistrict;

	public AddressChooseDialog(Context context, OnDialogResult result) {
		super(context);
		this.mResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_select);
		lvProvince = (ListView) findViewById(R.id.id_province);
		lvCity = (ListView) findViewById(R.id.id_city);
		lvDistrict = (ListView) findViewById(R.id.id_district);
		// Fills each column with index 0, which is the same path the zero-valued indexes describe.
		setValues(lvProvince, PROVINCES);
		setValues(lvCity, CITIES[0]);
		setValues(lvDistrict, DISTRICTS[0][0]);
		// 换省时刷新市和区，换市时刷新区
		lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mProvince = position;
				// City and district drop to 0 because the old indexes may not exist in the new
				// province; with 上海 chosen after 广东 and 深圳, index 1 would be out of range.
				mCity = 0;
				mDistrict = 0;
				setValues(lvCity, CITIES[position]);
				setValues(lvDistrict, DISTRICTS[position][0]);
			}
		});
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mCity = position;
				// A new city can have fewer districts, so the district index goes back to the
				// first item, which setValues also checks.
				mDistrict = 0;
				setValues(lvDistrict, DISTRICTS[mProvince][position]);
			}
		});
		lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDistrict = position;
			}
		});
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
	}

	/** 列出选项，选中第一项 */
	private void setValues(ListView lv, String[] values) {
		// A new adapter each time replaces the old rows and clears the old selection before item 0
		// is checked.
		lv.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, values));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setItemChecked(0, true);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_confirm) {
			// Walks the index path: tapping 广东 (2), then 深圳 (1), then 福田区 (1) gives CITIES[2][1],
			// DISTRICTS[2][1][1] and ZIP_CODES[2][1][1].
			mResult.onResult(PROVINCES[mProvince], CITIES[mProvince][mCity],
					DISTRICTS[mProvince][mCity][mDistrict], ZIP_CODES[mProvince][mCity][mDistrict]);
			// Closes only after the callback returns; cancel closes without calling back.
			dismiss();
		} else if (i == R.id.btn_cancle) {
			dismiss();
		}
	}

	public interface OnDialogResult {
		public void onResult(String province, String city, String district, String zipCode);
	}
}
