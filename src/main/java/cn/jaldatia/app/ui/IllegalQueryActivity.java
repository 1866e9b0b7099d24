/*
 * Traffic-violation query screen. initData loads a province/city table into mData and fills the
 * province spinner. Choosing a province refills the city spinner, and choosing a city sets mCity
 * and mCityCode and updates the input hints for that city's engine and frame number rules.
 * queryAction checks the inputs against the chosen city, optionally saves them to preferences, and
 * sends the query. A non-empty result opens IllegalActivity. Saved province and city code are read
 * in initView and used to preselect the spinners when they are built.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.BusinessDetailResult;
import cn.jaldatia.app.bean.City;
import cn.jaldatia.app.bean.CityList;
import cn.jaldatia.app.bean.IllegalList;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.TLog;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询
 */
public class IllegalQueryActivity extends BaseActivity {

	/**
	 * Log tag used when mHandler logs its response.
	 */
	protected static final String TAG = IllegalQueryActivity.class
			.getSimpleName();
	@Bind(R.id.city_sp)
	public Spinner mCitySpinner;
	@Bind(R.id.province_sp)
	public Spinner mProvinceSpinner;
	@Bind(R.id.engine_num_et)
	public EditText mEngineNumET;
	@Bind(R.id.car_num_et)
	public EditText mCarNumET;
	@Bind(R.id.frame_num_et)
	public EditText mFrameNumET;
	@Bind(R.id.how_query_tv)
	public TextView	mQueryFrameNum;
	@Bind(R.id.remember_cb)
	public CheckBox mRememberCB;
	
	/**
	 * Code of the chosen city, restored from preferences and replaced on each city selection;
	 * while empty, queryAction refuses to query.
	 */
	private String mCityCode = "";
	/**
	 * Mirrors the remember checkbox and starts true; queryAction saves the inputs only while it is
	 * set.
	 */
	private boolean isRemember = true;
	/**
	 * Name of the chosen province, matched against CityList province names to preselect the
	 * spinner.
	 */
	private String mProvince = "";
	/**
	 * One CityList per key of the city-table response; stays null until that response parses.
	 */
	private List<CityList> mData;
	/**
	 * Chosen city; null until the city spinner reports a selection, and queryAction requires it.
	 */
	private City mCity;

	/**
	 * Parses a BusinessDetailResult from the body and hands it to setViewData, or shows the
	 * generic app-error toast when parsing yields null.
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			String response = new String(responseBody);
			BusinessDetailResult result = GsonUtils.toBean(BusinessDetailResult.class, response);
			if(result!=null){
				setViewData(result);
			}else{
				ToastUtils.show(IllegalQueryActivity.this, R.string.app_error);
			}
			TLog.log(TAG, response+":onSuccess");
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
		
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_illegal_query;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		handleIntent();
	}

	private void handleIntent() {
		getIntent();
	}
	
	/**
	 * Opens FrameNoQueryActivity; also wired to the help text by the view binder.
	 */
	@OnClick(R.id.how_query_tv)
	public void howQueryFrameNo(){
		Intent intent = new Intent(this,FrameNoQueryActivity.class);
		startActivity(intent);
	}
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void initView() {
		setActionBarTitle(R.string.title_illegal);
		mRememberCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					isRemember = true;
				}else{
					isRemember = false;
				}
			}
		});
		// Restores what queryAction last saved; an empty stored value leaves the field as the
		// layout defines it.
		String carNo = PreferencesUtils.getString(this, "carNo");
		String engineNo = PreferencesUtils.getString(this, "engineNo");
		String frameNo = PreferencesUtils.getString(this, "frameNo");
		// Province and city code have no text field; they are kept only to preselect spinner
		// entries once the city table arrives.
		mProvince = PreferencesUtils.getString(this, "province");
		mCityCode =PreferencesUtils.getString(this, "cityCode");
		if(!StringUtils.isEmpty(carNo)){
			mCarNumET.setText(carNo);
		}
		if(!StringUtils.isEmpty(engineNo)){
			mEngineNumET.setText(engineNo);
		}
		if(!StringUtils.isEmpty(frameNo)){
			mFrameNumET.setText(frameNo);
		}
		
		super.initView();
	}

	@OnClick(R.id.query_bt)
	public void queryAction() {
		String carNo = mCarNumET.getText().toString();
		String engineNo = mEngineNumET.getText().toString();
		String frameNo = mFrameNumET.getText().toString();
		if(isRemember){
			PreferencesUtils.putString(this, "carNo", carNo);
			PreferencesUtils.putString(this, "engineNo", engineNo);
			PreferencesUtils.putString(this, "frameNo", frameNo);
			PreferencesUtils.putString(this, "province", mProvince);
			PreferencesUtils.putString(this, "cityCode",mCityCode);
		}
		if(StringUtils.isEmpty(mCityCode) || mCity == null){
			ToastUtils.show(this, "请选择查询地区");
			return;
		}else if(StringUtils.isEmpty(carNo)){
			ToastUtils.show(this, "请输入车牌号");
			return;
		}else if(mCity.needEngineNo()&&StringUtils.isEmpty(engineNo)){
			ToastUtils.show(this, "请输入发动机号");
			return;
		}else if(mCity.needFrameNo()&&StringUtils.isEmpty(frameNo)){
			ToastUtils.show(this, "请输入车架号");
			return;
		}
		showWaitDialog();
		JaldatiaApi.queryIllegal(mCityCode, carNo, engineNo, frameNo, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				hideWaitDialog();
				if(responseBody!=null){
					String response = new String(responseBody);
					hideWaitDialog();
					if(!StringUtils.isEmpty(response)){
						try {
							JSONObject json = new JSONObject(response);
							// The result code is compared as the string "200". Any other code, or
							// a missing one, is handled by calling this handler's own onFailure.
							if(null==json||!json.has("resultcode")||!json.optString("resultcode").equals("200")){
								onFailure(statusCode, headers, responseBody, null);
								return ;
							}
							JSONObject resultObj = json.optJSONObject("result");
							// The "result" object must carry "lists", otherwise it is treated as a
							// failure before any parsing into IllegalList.
							if(null==resultObj||!resultObj.has("lists")){
								onFailure(statusCode, headers, responseBody, null);
								return;
							}
							IllegalList beanResult = GsonUtils.toBean(IllegalList.class
									, resultObj.toString());
							// Only a non-empty list opens IllegalActivity, passing the list plus
							// the plate number read from the "hphm" field. An empty list goes to
							// onFailure.
							if(beanResult!=null&&beanResult.getList().size()>0){
								Intent intent = new Intent(IllegalQueryActivity.this,IllegalActivity.class);
								intent.putExtra("list", beanResult);
								intent.putExtra("carno", resultObj.optString("hphm"));
								startActivity(intent);
							}else{
								onFailure(statusCode, headers, responseBody, null);
							}
						} catch (JSONException e) {
							onFailure(statusCode, headers, responseBody, null);
							e.printStackTrace();
						}
					}else{
						onFailure(statusCode, headers, responseBody, null);
					}
					
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				hideWaitDialog();
				
				if(responseBody!=null){
					ToastUtils.show(IllegalQueryActivity.this, "没有违章记录");
					TLog.log(new String(responseBody));
				}
			}
			
		});
	}

	@Override
	public void initData() {
		showWaitDialog();
		JaldatiaApi.getWZCity(new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				hideWaitDialog();
				if(responseBody==null)return;
				String response = new String(responseBody);
				if(!StringUtils.isEmpty(response)){
					try {
						JSONObject json = new JSONObject(response);
						// A non-200 result code returns silently, leaving mData and both spinners
						// as they were.
						if(null==json||!json.has("resultcode")||!json.optString("resultcode").equals("200")){
							return ;
						}
						JSONObject resultObj = json.optJSONObject("result");
						// Each key under "result" holds one province's CityList. The provinces are
						// added in the order JSONObject yields its keys.
						Iterator<String> it = resultObj.keys();
						CityList beanResult;
						mData = new ArrayList<CityList>();
						while(it.hasNext()){
							String key = it.next();
							JSONObject jsonObject = resultObj.optJSONObject(key);
							beanResult = GsonUtils.toBean(CityList.class, jsonObject.toString());
							mData.add(beanResult);
							initPorvince();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				hideWaitDialog();
			}
			
		});
		super.initData();
	}
	
	/**
	 * Builds the province names in mData order and preselects the one equal to mProvince. Example:
	 * provinces [A, B, C] with mProvince "B" gives position 1. With no match, position stays 0,
	 * and if a name repeats, the last match wins.
	 */
	protected void initPorvince(){
		if(mData==null||mData.size()<=0)return;
		int position = 0;
		final List<String> provinceNames = new ArrayList<String>();
		// Falls back to a fixed province when none was saved.
		if(StringUtils.isEmpty(mProvince)){
			mProvince = "北京";
		}
		
		for(int i = 0;i<mData.size();i++){
			CityList p = mData.get(i);
			if(p.getProvince().equals(mProvince)){
				position = i;
			}
			provinceNames.add(p.getProvince());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,provinceNames);
		mProvinceSpinner.setAdapter(adapter);
		// Picking a province records its name and rebuilds the city spinner from that province's
		// list.
		mProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				mProvince = provinceNames.get(position);
				initCity(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// Setting the selection fires the listener above, which fills the city spinner for the
		// preselected province.
		mProvinceSpinner.setSelection(position,true);
	}
	
	/**
	 * position indexes mData the same way the province spinner does. The city whose code equals
	 * mCityCode is preselected, otherwise the first city.
	 */
	protected void initCity(final int position){
		if(mData==null||mData.get(position)==null)return;
		int selected = 0;
		final List<City> cities = mData.get(position).getList();
		List<String> cityStrs = new ArrayList<String>();
		for(int i = 0 ;i < cities.size();i++){
			City city = cities.get(i);
			if(city.getCode().equals(mCityCode)){
				selected = i;
			}
			cityStrs.add(city.getName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,cityStrs);
		mCitySpinner.setAdapter(adapter);
		mCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// From here mCity and mCityCode are set, so queryAction's region check passes.
				mCity = cities.get(position);
				mCityCode = mCity.getCode();
				if(mCity.needEngineNo()){
					// A positive engineno means only that many trailing digits are needed. For
					// example, 6 gives a hint asking for the last 6 digits. Zero or less asks for
					// the full number. The frame hint below follows the same rule using classno.
					if(mCity.getEngineno()>0){
						mEngineNumET.setHint("需要发动机号后"+mCity.getEngineno()+"位");
					}else{
						mEngineNumET.setHint("请输入完整的发动机号");
					}
				}else{
					mEngineNumET.setHint("不需要发动机号");
				}
				if(mCity.needFrameNo()){
					if(mCity.getClassno()>0){
						mFrameNumET.setHint("需要车架号后"+mCity.getClassno()+"位");
					}else{
						mFrameNumET.setHint("请输入完整的车架号");
					}
				}else{
					mFrameNumET.setHint("不需要车架号");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		mCitySpinner.setSelection(selected, true);
	}
	
	protected void setViewData(BusinessDetailResult result){
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking uses the class name, so the start here must pair with the end in onPause.
		MobclickAgent.onPageStart(getClass().toString()); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().toString());
	}
}
