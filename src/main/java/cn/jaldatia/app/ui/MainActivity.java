/*
 * Runs the home screen: it fills the banner, weather, fuel-price and driving-restriction tiles
 * from network calls, starts location updates and an update check, and opens other screens from
 * tile clicks. initData fires the requests, and weather and fuel results are stored in preferences
 * with a timestamp so that a non-forced call within three hours shows the stored copy instead. The
 * mshop tile and, in some cases, the maintenance tile go through a server call first, handled by
 * mHandler and mCarInfoHandler. Returning from city selection with RESULT_OK reruns the three info
 * requests for the new city.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.ImagePagerAdapter;
import cn.jaldatia.app.adapter.ImagePagerAdapter2;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.AD;
import cn.jaldatia.app.bean.AD2;
import cn.jaldatia.app.bean.ADList;
import cn.jaldatia.app.bean.CarInfoList;
import cn.jaldatia.app.bean.CityInfo;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.bean.ServiceInfo;
import cn.jaldatia.app.bean.UserInfo;
import cn.jaldatia.app.util.APPUpdata;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.TLog;
import cn.jaldatia.app.util.UIHelper;
import cn.jaldatia.app.util.WeatherRules;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.TimeUtils;
import cn.trinea.android.common.util.ToastUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.midalin.bussiness.activity.BussinessMainActivity;
import com.midalin.bussiness.util.ShareUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	
	
	private static final String TAG = MainActivity.class.getSimpleName();

	@Bind(R.id.indicator)
	public CirclePageIndicator mIndicator;
	@Bind(R.id.mantain_tv)
	public TextView mMantainTV; 
	@Bind(R.id.illegalsearch_tv)
	public TextView mIllegalQueryTV;
	@Bind(R.id.jifen_tv)
	public TextView mshop;
	
	@Bind(R.id.todaylimit_tv)
	public TextView mCarLimitTV;
	@Bind(R.id.usercenter_tv)
	public TextView mUserCenterTV;
	@Bind(R.id.onlinetest_tv)
	public TextView mOnlineTestTV;
	@Bind(R.id.oil_tv)
	public TextView mOilTV;
	@Bind(R.id.area_tv)
	public TextView mLocationTV;
	@Bind(R.id.servicing_tv)
	public TextView mRepairTV;
	
	@Bind(R.id.view_pager)
	public AutoScrollViewPager mViewPager;
	@Bind(R.id.weather_tv)
	public TextView mWeatherTV;
	
	/**
	 * Banner items from the last successful ad request; stays null until then, and initViewPager
	 * reads it.
	 */
	private List<AD> mAdList;
	
	/**
	 * Request code passed to the city picker and matched in onActivityResult.
	 */
	private static final int REQUEST_CHANGE_CITY = 10;	
	private String mCoorType="gcj02";
	private LocationClientOption.LocationMode mLocationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * Taken from the application object in initData, so it is null until initData runs.
	 */
	LocationClient mLocationClient;

	
	@Override
	protected int getLayoutId() {
		return R.layout.main;
	}
	
	/**
	 * Opens the dialer with the hot-line number filled in rather than placing the call.
	 */
	@OnClick(R.id.hotline_tv)
	public void callHotLine(){
		Intent intent = new Intent();        
        intent.setAction(Intent.ACTION_DIAL);
        String number = getResources().getString(R.string.hot_line);        
        intent.setData(Uri.parse("tel:" + number)); 
        startActivity(intent);
	}
	
	@OnClick(R.id.jifen_tv)
    public void shop() {
		// The user-info response decides what happens next; see mHandler.
		JaldatiaApi.getUserInfo(mHandler);
			
    }
	
	@OnClick(R.id.illegalsearch_tv)
	public void showIllegalSearch(){
		UIHelper.showIllegalSearch(this);
	}
	
	@OnClick(R.id.area_tv)
	public void showCitySelect(){
		UIHelper.showCity(this,REQUEST_CHANGE_CITY);
	}
	
	@Override
	protected boolean hasActionBar() {
		return false;
	}
	
	/**
	 * Only a successful return from the city picker triggers a refresh; any other request or
	 * result code falls through to super unchanged. The refresh rereads the current city from
	 * AppContext, which the picker is expected to have updated, and forces new weather and fuel
	 * data instead of using the cache.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CHANGE_CITY:
			switch (resultCode) {
			case RESULT_OK:
				CityInfo cityInfo = AppContext.getInstance().getCurrentCity();
				mLocationTV.setText(cityInfo.getName());
				getWeatherInfo(true);
				getOilPriceInfo(true);
				getCarLimitInfo();
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void setRightActionClickListener(View.OnClickListener mRightActionClickListener) {
		// The listener passed in is not used; the base class gets one whose click does nothing.
		super.setRightActionClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	protected void onResume() {
		String cityName = AppContext.getInstance().getCurrentCity().getName();
		super.onResume();
		// Analytics session and "home" page tracking start here and end in onPause, so the two
		// must stay paired.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("home");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("home");
	}
	
	@Override
	public void initView() {
		String city = AppContext.getInstance().getCityName();
		// The location label keeps its layout text when no city name is stored.
		if (!StringUtils.isEmpty(city)) {
			mLocationTV.setText(city);
		} 
		mMantainTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a car already known the car-test screen opens directly. Otherwise the car
				// list is fetched, and mCarInfoHandler counts the cars and opens the screen.
				if (AppContext.hasCar() || AppContext.getCarCount() >= 2) {
					UIHelper.showCarTestActivity(MainActivity.this);
				} else {
					JaldatiaApi.getCarInfoList(mCarInfoHandler);
				}
				
			}
		});
		
		mUserCenterTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UIHelper.showUserCenterActivity(MainActivity.this);
			}
		});
		
		mOnlineTestTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, ServiceActivity.class);
				// ServiceActivity reads this extra to choose between the maintenance and repair
				// views; the repair tile below sends TYPE_REPAIR instead.
				intent.putExtra("bundle_service_type", ServiceInfo.TYPE_MANTAIN);
				startActivity(intent);
			}
		});
		
		mRepairTV.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, ServiceActivity.class);
				intent.putExtra("bundle_service_type", ServiceInfo.TYPE_REPAIR);
				startActivity(intent);
			}
		});
		
		mIllegalQueryTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, IllegalQueryActivity.class);
				startActivity(intent);
			}
		});
		// The base implementation runs after the listeners are set.
		super.initView();
	}

	@Override
	public void initData() {
		// The option setup must run before start so that the client starts with these settings;
		// requestLocation then asks for a fix right away.
		mLocationClient = ((AppContext)getApplication()).mLocationClient;
		mWeatherTV.setMovementMethod(ScrollingMovementMethod.getInstance());
		initLocation();
		mLocationClient.start();
		mLocationClient.requestLocation();
		
		APPUpdata appUpdata = new APPUpdata(MainActivity.this);
		appUpdata.updata();
	
		

		// On success the body is parsed into an ADList and the banner is built only when it has at
		// least one item. On failure the user is told to connect and restart, and the banner falls
		// back to one local image through initViewPager2.
		JaldatiaApi.getADList(new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					ADList list = GsonUtils.toBean(ADList.class, new String(responseBody));
					mAdList = list == null ? null : list.getList();
					if (mAdList != null && mAdList.size() > 0) {
						initViewPager();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(MainActivity.this, "网络连接出问题，请联网后重启app，否则部分功能无法实现！！", Toast.LENGTH_LONG).show();
				ad2s.add(new AD2(R.drawable.main_view02));
	    	     initViewPager2();
			}
			
		});
		
	
		// All three info calls run on every initData. Weather and fuel are forced, so these calls
		// always go to the network.
		getWeatherInfo(true);
		getCarLimitInfo();
		getOilPriceInfo(true);
		super.initData();
	}
	
	private void getCarLimitInfo() {
		// Cities marked as unrestricted get fixed text and no request is sent.
		boolean ishaslimit = AppContext.getInstance().getCurrentCity().isLimit();
		if(!ishaslimit){
			mCarLimitTV.setText("当前城市不限行");
		}else{
		String cityId = AppContext.getInstance().getCityId();
		 
		if (StringUtils.isEmpty(cityId)) {
			// Fallback city id used when none is stored.
			cityId = "110100000000";
		} 
		JaldatiaApi.getCarLimitInfo(this,cityId ,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String response = new String(responseBody);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					// A body without "limitnum", or one that is not valid JSON, is routed to
					// onFailure with a null throwable, so the tile shows the restriction text with
					// the unknown marker instead of staying blank.
					if (jsonObject.has("limitnum")) {
						String limit = jsonObject.optString("limitnum");
						mCarLimitTV.setText(getResources().getString(R.string.car_limit_tag, limit));
					} else {
						onFailure(statusCode, headers, responseBody, null);
					}
				} catch (JSONException e) {
					onFailure(statusCode, headers, responseBody, null);
					e.printStackTrace();
				}

				TLog.log(TAG, new String(responseBody));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mCarLimitTV.setText(getResources().getString(R.string.car_limit_tag, "未知"));
			}
		});
	}
	}
	
	/**
	 * Uses the stored copy only when it is fresh and the caller does not force a refresh; every
	 * other case makes the network call.
	 */
	private void getOilPriceInfo(boolean isforceRefresh) {
		boolean hasCache = false;
		long oldTime = PreferencesUtils.getLong(this, "oilPriceUpdate", 0L);
		if (oldTime == 0L) {
			hasCache = false;
		} else if (Math.abs(TimeUtils.getCurrentTimeInLong() - PreferencesUtils.getLong(this, "oilPriceUpdate", TimeUtils.getCurrentTimeInLong())) > 3 * 60 * 60 * 1000) {
			hasCache = false;
		} else {
			hasCache = true;
		}
		if (hasCache && !isforceRefresh) {
			getOilCache();
		} else if (!hasCache || isforceRefresh) {
		
		String city = AppContext.getInstance().getCityName();
		if (StringUtils.isEmpty(city)) {
			// Fallback city name when none is stored.
			city = "北京";
		}
		
		Parameters params = new Parameters();
        params.add("city", city);
        params.add("key", "YOUR_JUHE_API_KEY");	

    	JuheData.executeWithAPI(this, 7, "http://apis.juhe.cn/oil/region", "get", params, new DataCallBack() {


			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String responseString) {
				String response = new String(responseString);
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONArray resultArray;
					// A response without "result" is dropped silently and the tile keeps its old
					// text.
					JSONObject result = jsonObject.optJSONObject("result");
					if (result == null) {
						return;
					}
					resultArray = result.optJSONArray("data");
					// Each item with a price rewrites the cache and the tile, so the last priced
					// item in "data" is the one shown.
					for (int i = 0; i < resultArray.length(); i++) {
						JSONObject item = resultArray.getJSONObject(i);

						JSONObject pricejsonObject = item.optJSONObject("price");
						if (pricejsonObject != null) {
							String oil90 = pricejsonObject.optString("E90");
							String oil93 = pricejsonObject.optString("E93");
							String oil97 = pricejsonObject.optString("E97");
							String oilString ="";
							String END = "(元/升)";
							// A value longer than five characters is shown as it stands; a shorter
							// one, such as "6.52" (four characters), gets the grade label in front
							// of it.
							if (oil90.length() > 5) {
								oilString += oil90 + END + "\n";
							} else {
								oilString += "89号汽油" + oil90 + END + "\n";
							}

							if (oil93.length() > 5) {
								oilString += oil93 + END + "\n";
							} else {
								oilString += "92号汽油" + oil93 + END + "\n";
							}

							if (oil97.length() > 5) {
								oilString += oil97 + END + "\n";
							} else {
								// Only this branch omits the trailing newline, so the last line
								// ends without one when the value is short.
								oilString += "95号汽油" + oil97 + END;
							}
							if (!StringUtils.isEmpty(oilString)) {
								cacheOilInfo(oilString);
								mOilTV.setText(oilString);
							}
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				TLog.log(TAG, response);
			}

			@Override
			public void onFailure(int statusCode, String responseString,
					Throwable throwable) {
			}
		
		});
		
		
		} 
	
	}
	/**
	 * Shows the stored text; if nothing was stored, the tile gets whatever PreferencesUtils
	 * returns for the missing key.
	 */
	private void getOilCache() {
		TLog.log(TAG, "oil cache");
		String oilString = PreferencesUtils.getString(this, "oil");
		mOilTV.setText(oilString);
	}
	
	/**
	 * The value and its timestamp are saved together, so the freshness check in getOilPriceInfo
	 * always refers to this text.
	 */
	protected void cacheOilInfo(String oilString) {
		PreferencesUtils.putString(this, "oil", oilString);
		PreferencesUtils.putLong(this, "oilPriceUpdate", TimeUtils.getCurrentTimeInLong());
		
	}
	
	/**
	 * Same cache rule as getOilPriceInfo with its own keys: a save younger than three hours is
	 * reused unless the refresh is forced.
	 */
	private void getWeatherInfo(boolean isforceRefresh) {
		boolean hasCache = false;
		long oldTime = PreferencesUtils.getLong(this, "weatherUpdate", 0L);
		if (oldTime == 0L) {
			hasCache = false;
		} else if (Math.abs(TimeUtils.getCurrentTimeInLong() - PreferencesUtils.getLong(this, "weatherUpdate", TimeUtils.getCurrentTimeInLong())) > 3 * 60 * 60 * 1000) {
			hasCache = false;
		} else {
			hasCache = true;
		}
		if (hasCache && !isforceRefresh) {
			getCacheWeatherInfo();
		} else {
		
		String city = AppContext.getInstance().getCityName();
		if (StringUtils.isEmpty(city)) {
			city = "北京";
		}
		Parameters params = new Parameters();
		// The city name is URL-encoded before it is added as a request parameter.
		params.add("cityname", URLEncoder.encode(city));
		params.add("dtype", "json");

		 JuheData.executeWithAPI(this, 39, "http://v.juhe.cn/weather/index", "get", params, new DataCallBack() {

			@Override
			public void onSuccess(int statusCode, String responseString) {

				if (responseString != null) {
					String response = new String(responseString);
					TLog.log(TAG, response);
					if (!StringUtils.isEmpty(response)) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Only a resultcode of "200" with a "today" object updates the tile;
							// any other reply leaves it unchanged.
							if (jsonObject != null && "200".equals(jsonObject.optString("resultcode"))) {
								JSONObject result = jsonObject.optJSONObject("result");
								if (result != null && result.has("today")) {
									JSONObject todayObject = result.optJSONObject("today");
									String temperature = todayObject.optString("temperature");
									String weatherString = todayObject.optString("weather");
									// The "fa" code inside weather_id picks the icon through
									// WeatherRules and is cached with the text so
									// getCacheWeatherInfo can rebuild the same icon.
									String wid = todayObject.optJSONObject("weather_id").optString("fa");
									int resId = WeatherRules.getIconFromId(wid);
									cacheWeatherInfo(temperature, weatherString, wid);
									setWeatherData(temperature, weatherString, resId);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String responseString,
					Throwable throwable) {
			}
		});
	}
	}
	
	private void getCacheWeatherInfo() {
		TLog.log(TAG, "weather cache");
		String temperature = PreferencesUtils.getString(this, "temp", "");
		String weatherString = PreferencesUtils.getString(this, "weather", "");
		// Missing keys give empty strings and the code "00", so with no cache setWeatherData shows
		// the default icon.
		String wid = PreferencesUtils.getString(this, "wid", "00");
		int resId = WeatherRules.getIconFromId(wid);
		setWeatherData(temperature, weatherString, resId);
	}
	
	/**
	 * Writing the timestamp last ties it to this set of values for the three-hour check.
	 */
	protected void cacheWeatherInfo(String temperature, String weatherString, String wid) {
		PreferencesUtils.putString(this, "temp", temperature);
		PreferencesUtils.putString(this, "weather", weatherString);
		PreferencesUtils.putString(this, "wid", wid);
		PreferencesUtils.putLong(this, "weatherUpdate", TimeUtils.getCurrentTimeInLong());
		
	}


	
	protected void initViewPager() {
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, mAdList);
		ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
		// The indicator width scales with the banner count at 30 px per item; for example, 4 ads
		// give a width of 120.
		params.width = mAdList.size() * 30;
		mIndicator.setLayoutParams(params);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
		// Pages advance every 2000 ms; the border mode lets the parent take over a drag at the
		// first or last page.
		mViewPager.setInterval(2000);
		mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
		mViewPager.startAutoScroll();
	}
	
	
	/**
	 * Local fallback images for the banner, filled in the ad request's failure path.
	 */
	ArrayList<AD2> ad2s  = new  ArrayList<AD2>();
	/**
	 * Unlike initViewPager, this leaves the indicator width at its layout value.
	 */
	protected void initViewPager2() {
		ImagePagerAdapter2 mAdapter2 = new ImagePagerAdapter2(this, ad2s);
		mViewPager.setAdapter(mAdapter2);
		mIndicator.setViewPager(mViewPager);
		mViewPager.setInterval(2000);
		mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
		mViewPager.startAutoScroll();
	}
	
	
	
	private void initLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(mLocationMode);
		option.setCoorType(mCoorType);
		// Asks for a fix every 1000 ms with GPS enabled, in the coordinate type set in mCoorType.
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);

		mLocationClient.setLocOption(option);
	}
	
	
	protected void setWeatherData(String temperature, String weatherString, int resId) {
		Resources res = getResources();
		// Text and icon are set only when the icon id is positive and both strings are non-empty.
		// Otherwise only the default icon is set, and any earlier text stays.
		if (resId > 0 && !StringUtils.isEmpty(weatherString) && !StringUtils.isEmpty(temperature)) {
			mWeatherTV.setText(weatherString + " " + temperature);
			mWeatherTV.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(resId), null, null);
		} else {
			mWeatherTV.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(R.drawable.weather_default_bg_s), null, null);
		}

	}
	
	 /**
	  * Handles the user-info reply from shop(). The wait dialog is hidden on both paths before the
	  * base handler runs.
	  */
	 AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){ 
	    	@Override
			public void onSuccess(int statusCode, Header[] headers,  byte[] responseBody) {
				hideWaitDialog();
				super.onSuccess(statusCode, headers, responseBody);
				String response = new String(responseBody);
				if (!StringUtils.isEmpty(response)) {
					Result result = GsonUtils.toBean(Result.class,response);
					if (result == null) {
						onFailure(statusCode, headers, responseBody, null);
					} else if (result.OK()) {
						UserInfo userInfo = GsonUtils.toBean(UserInfo.class, response);
						if (userInfo == null) {
							ToastUtils.show(MainActivity.this, R.string.app_error);
						} else if (userInfo.getUser() != null) {
							ShareUtil.setUser_id(MainActivity.this,""+ userInfo.getUser().getId());
							ShareUtil.setLoginName(MainActivity.this, userInfo.getUser().getUserName());
							Intent intent = new Intent(MainActivity.this, BussinessMainActivity.class);
							startActivity(intent);
						}
					} else if (!result.Login()) {
		    			ToastUtils.show(MainActivity.this, R.string.no_login);
		    			UIHelper.showLoginActivity(MainActivity.this);
		    			finish();
		    		} else {
						onFailure(statusCode, headers, responseBody, null);
					}
				}
		    }
			
			
			@Override
			public void onFailure(int statusCode, Header[] headers,  byte[] responseBody, Throwable error) {
				hideWaitDialog();
				super.onFailure(statusCode, headers, responseBody, error);
			}
	    	
	    };
	    
	    /**
	     * Handles the car-list reply from the maintenance tile. The checks run in order: OK with
	     * cars, OK without cars, unparseable, not logged in, no data, then anything else.
	     */
	    AsyncHttpResponseHandler mCarInfoHandler = new BaseAsyncHttpResponseHandler() {

	    	
	    	@Override
	    	public void onSuccess(int statusCode, Header[] headers,
	    			byte[] responseBody) {
	    		super.onSuccess(statusCode, headers, responseBody);
	    		String reponse = new String(responseBody);
	    		Result result = GsonUtils.toBean(Result.class, reponse);
	    		if (result != null && result.OK()) {
	    			CarInfoList list = GsonUtils.toBean(CarInfoList.class, reponse);
	    			if (list != null && list.getList().size() > 0) {
	    				// AppContext.addCarCount is called once per returned car, so two cars add
	    				// two to the count that the maintenance click checks on later taps.
	    				for (int i = 0; i < list.getList().size(); i++) {
	    					AppContext.addCarCount();
	    				}
	    				UIHelper.showCarTestActivity(MainActivity.this);
	    			} else {
	    				// An empty list opens the car-test screen with false, the same as the
	    				// no-data reply below.
	    				UIHelper.showCarTestActivity(MainActivity.this, false);
	    			}
	    		} else if (result == null) {
	    			onFailure(statusCode, headers, responseBody, null);
	    		} else if (!result.Login()) {
	    			ToastUtils.show(MainActivity.this, R.string.no_login);
	    			UIHelper.showLoginActivity(MainActivity.this);
	    		} else if (!result.HASDATE()) {
	    			UIHelper.showCarTestActivity(MainActivity.this, false);
	    		} else {
	    			onFailure(statusCode, headers, responseBody, null);
	    		}
	    	}

	    	@Override
	    	public void onFailure(int statusCode, Header[] headers,
	    			byte[] responseBody, Throwable error) {
	    		super.onFailure(statusCode, headers, responseBody, error);
	    	}

	    };


}
