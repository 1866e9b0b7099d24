/*
 * Application singleton that, at start-up, sets up the shared HTTP client with a persistent cookie
 * store, the image loaders, a location client and a push message handler, then restores login and
 * city state. Key/value settings go through AppConfig, while the first-start flag and the car flag
 * and count go through the base class preferences via set and getPreferences. City fields are
 * cached in memory and copied into properties by saveCityInfo. Logout clears login state, cookies,
 * car count and city properties together. The static latitude and longitude are overwritten by the
 * location listener and read by code such as the business list adapter.
 */
package cn.jaldatia.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaldatia.app.api.ApiHttpClient;
import cn.jaldatia.app.base.BaseApplication;
import cn.jaldatia.app.bean.CityInfo;
import cn.jaldatia.app.bean.User;
import cn.jaldatia.app.util.LocationUtil;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.TLog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.thinkland.sdk.android.JuheSDKInitializer;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Properties;
import java.util.UUID;

import org.kymjs.kjframe.bitmap.BitmapConfig;
import org.kymjs.kjframe.utils.KJLoger;

public class AppContext extends BaseApplication {
	/**
	 * Set in onCreate before any other work, so getInstance returns null until the application
	 * object has been created.
	 */
	private static AppContext instance;
	public static final int PAGE_SIZE = 20;// 默认分页大小

	private boolean login = false; // 登录状态
	private int loginUid = 0; // 登录用户的id

	private String cityId;
	private String cityName;
	private String isLimit;
	private String hasService;

	public LocationClient mLocationClient = null;
	public MyLocationListener mMyLocationListener;
	public Vibrator mVibrator;
	/**
	 * Last fix as decimal text, written by MyLocationListener or initLocation; null until one of
	 * them runs.
	 */
	public static String latitude;
	public static String longitude;
	public static String push_msg;

	private PushAgent mPushAgent;
	public TextView mLocationResult, logMsg, trigger, exit;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so code that calls getInstance during the steps below already gets this
		// object.
		instance = this;
		// The HTTP client is installed before initLogin and initCity read and write properties
		// through AppConfig.
		init();
		initLogin();
		initCity();
		JuheSDKInitializer.initialize(getApplicationContext());
		// 捕获全局异常信息
		Thread.setDefaultUncaughtExceptionHandler(AppException
				.getAppExceptionHandler(this));

		/***
		 * 定位
		 */
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		// The listener is only registered here; this method starts no location request.
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数

		// 震动
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);

		mPushAgent = PushAgent.getInstance(this);

		mPushAgent.setDebugMode(true);
		// Custom push messages are handled by posting to a Handler bound to the looper of the
		// thread running the callback. isClickOrDismissed is fixed to true, so only the click is
		// tracked, and then the message's custom text is shown as a long toast.
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(final Context context,
					final UMessage msg) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {

						// 对自定义消息的处理方式，点击或者忽略
						boolean isClickOrDismissed = true;
						if (isClickOrDismissed) {
							UTrack.getInstance(getApplicationContext())
									.trackMsgClick(msg);
						} else {
							UTrack.getInstance(getApplicationContext())
									.trackMsgDismissed(msg);
						}
						Toast.makeText(context, msg.custom,
								Toast.LENGTH_LONG).show();
					}
				});

			}
		};

		mPushAgent.setMessageHandler(messageHandler);
	}

	/**
	 * Writes only when a result view has been attached; any exception is printed and not rethrown.
	 */
	public void logMsg(String str) {
		try {
			if (mLocationResult != null)
				mLocationResult.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getCurrentCity always returns a non-null CityInfo, so the else branch runs when no cityId is
	 * stored. It then saves a fixed default city (limit "2", service "1"), and saveCityInfo also
	 * fills the cached fields.
	 */
	private void initCity() {
		CityInfo cityInfo = getCurrentCity();
		if (cityInfo != null && !StringUtils.isEmpty(cityInfo.getCityId())) {
			cityId = cityInfo.getCityId();
			cityName = cityInfo.getName();
			isLimit = cityInfo.getLimit();
			hasService = cityInfo.getHasService();
		} else {
			cityInfo.setCityId("110100000000");
			cityInfo.setName("北京");
			cityInfo.setLimit("2");
			cityInfo.setHasService("1");
			saveCityInfo(cityInfo);
		}
	}

	/**
	 * 初始化网络请求
	 */
	private void init() {
		// The map SDK is set up first. The shared client gets a 50000 ms timeout and a cookie
		// store that persists across restarts, and is handed to ApiHttpClient for all requests.
		SDKInitializer.initialize(this);
		// 设置http异步请求cookie管理
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(50000);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		ApiHttpClient.setHttpClient(client);

		// 调试信息打印
		KJLoger.openDebutLog(true);
		TLog.DEBUG = false;

		BitmapConfig.CACHEPATH = ".LoverCar/BitmapCache";
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * 初始化位置信息
	 */
	private void initLocation() {
		latitude = "";
		longitude = "";
		latitude = LocationUtil.getLatitude(this);
		longitude = LocationUtil.getLongitude(this);
	}

	/**
	 * 初始化登录信息
	 */
	private void initLogin() {
		// A user counts as logged in only when its id is greater than 0. Otherwise cleanLoginInfo
		// resets the uid to 0 and removes the stored user keys.
		User user = getLoginUser();
		if (null != user && user.getId() > 0) {
			login = true;
			loginUid = user.getId();
		} else
			cleanLoginInfo();
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getIsLimit() {
		return isLimit;
	}

	public void setIsLimit(String isLimit) {
		this.isLimit = isLimit;
	}

	public String getHasService() {
		return hasService;
	}

	public void setHasService(String hasService) {
		this.hasService = hasService;
	}

	/**
	 * 获取AppContext对象
	 * 
	 * @return
	 */
	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * 是否包含对应的key
	 * 
	 * @param key
	 * @return
	 */
	public boolean containsProperty(String key) {
		// Loads the whole property set from AppConfig on every call.
		Properties props = getProperties();
		return props.containsKey(key);
	}

	/**
	 * 设置配置信息
	 * 
	 * @param ps
	 */
	public void setProperties(Properties ps) {
		AppConfig.getAppConfig(this).set(ps);
	}

	/**
	 * 获取配置信息
	 * 
	 * @return
	 */
	public Properties getProperties() {
		return AppConfig.getAppConfig(this).get();
	}

	/**
	 * 根据key设置对应的value
	 * 
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, String value) {
		AppConfig.getAppConfig(this).set(key, value);
	}

	/**
	 * 根据key获取对应的value
	 * 
	 * @param key
	 * @return
	 */
	public String getProperty(String key) {
		return AppConfig.getAppConfig(this).get(key);
	}

	/**
	 * 删除key对应的values
	 * 
	 * @param key
	 */
	public void removeProperty(String... key) {
		AppConfig.getAppConfig(this).remove(key);
	}

	/**
	 * 获取一个唯一的应用ID
	 * 
	 * @return
	 */
	public String getAppId() {
		// Created lazily: the first call with no stored value makes a random UUID and persists it,
		// so later calls return the same id until the property is removed.
		String uniqueID = getProperty("APP_UNIQUEID");
		if (StringUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setProperty("APP_UNIQUEID", uniqueID);
		}
		return uniqueID;
	}

	/**
	 * 获取App安装包信息
	 * 
	 * @return
	 */
	public PackageInfo getPackageInfo() {
		// Never returns null: on NameNotFoundException an empty PackageInfo with default fields is
		// returned.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * 清除城市信息
	 */
	public void cleanCityInfo() {
		// Removes only the persisted keys; the cached cityId, cityName, isLimit and hasService
		// keep their values until saveCityInfo runs again.
		removeProperty("cityId", "cityName", "isLimit", "hasService");
	}

	/**
	 * 保存城市信息
	 * 
	 * @param cityInfo
	 */
	public void saveCityInfo(final CityInfo cityInfo) {
		// A null argument is ignored. The cached fields are set first because the anonymous
		// Properties initializer reads them. Inside it, setProperty resolves to
		// Properties.setProperty, not to this class's method, so all four values must be non-null
		// or Hashtable throws NullPointerException.
		if (cityInfo != null) {
			cityId = cityInfo.getCityId();
			cityName = cityInfo.getName();
			isLimit = cityInfo.getLimit();
			hasService = cityInfo.getHasService();

			setProperties(new Properties() {
				{
					setProperty("cityId", cityId);
					setProperty("cityName", cityName);
					setProperty("isLimit", isLimit);
					setProperty("hasService", hasService);
				}
			});
		}
	}

	/**
	 * 获取保存的城市信息
	 * 
	 * @return
	 */
	public CityInfo getCurrentCity() {
		// Always builds a new object from the four stored keys, even when none are stored;
		// initCity relies on it never being null.
		CityInfo cityInfo = new CityInfo();
		cityInfo.setName(getProperty("cityName"));
		cityInfo.setLimit(getProperty("isLimit"));
		cityInfo.setCityId(getProperty("cityId"));
		cityInfo.setHasService(getProperty("hasService"));
		return cityInfo;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param user
	 */
	public void saveUserInfo(final User user) {
		// Updates the in-memory uid and login flag from the user, which must be non-null.
		this.loginUid = user.getId();
		this.login = true;
		setProperties(new Properties() {
			{
			}
		});
	}

	/**
	 * 更新用户信息
	 * 
	 * @param user
	 */
	public void updateUserInfo(final User user) {
		setProperties(new Properties() {
			{
			}
		});
	}

	/**
	 * 获取登录用户信息
	 * 
	 * @return
	 */
	public User getLoginUser() {
		User user = new User();
		return user;
	}

	/**
	 * 清除登录信息
	 */
	public void cleanLoginInfo() {
		// Resets memory state and removes all listed user.* keys in one removeProperty call.
		this.loginUid = 0;
		this.login = false;
		removeProperty("user.uid", "user.name", "user.face", "user.location",
				"user.followers", "user.fans", "user.score",
				"user.isRememberMe", "user.gender", "user.favoritecount");
	}

	public int getLoginUid() {
		return this.loginUid;
	}

	public boolean isLogin() {
		return login;
	}

	/**
	 * 用户注销
	 */
	public void Logout() {
		// 清除登录信息
		cleanLoginInfo();
		// 清除在应用内保存的cookie信息
		ApiHttpClient.cleanCookie();
		// Clears login state, then ApiHttpClient's cookies and the stored "cookie" property, then
		// the car flag and count from preferences and the city properties.
		ApiHttpClient.clearUserCookies(this);
		// 清除cookie
		cleanCookie();
		login = false;
		loginUid = 0;

		clearCarInfo();
		cleanCityInfo();
	}

	/**
	 * 清除cookie
	 */
	public void cleanCookie() {
		removeProperty("cookie");
	}

	/** 是否加载显示文章图片 */
	public static void setLoadImage(boolean flag) {
		set("KEY_LOAD_IMAGE", flag);
	}

	/**
	 * 当前系统版本是否不低于VersionCode
	 * 
	 * @param VersionCode
	 * @return
	 */
	public static boolean isMethodsCompat(int VersionCode) {
		// Example: on an API 19 device, isMethodsCompat(21) is false and isMethodsCompat(19) is
		// true.
		int currentVersion = Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}

	public static boolean isFristStart() {
		// Defaults to true when the key is absent, so it reads true until setFristStart(false) is
		// stored.
		return getPreferences().getBoolean("KEY_FRIST_START", true);
	}

	public static void setFristStart(boolean frist) {
		set("KEY_FRIST_START", frist);
	}

	public static boolean hasCar() {
		return getPreferences().getBoolean("KEY_HAS_CAR", false);
	}

	public static void setHasCar(boolean has) {
		set("KEY_HAS_CAR", has);
	}

	/**
	 * Capped at 2: a stored 0 becomes 1, 1 becomes 2, and 2 stays 2. hasCar is set true only when
	 * the count grows, and the count is written back on every call.
	 */
	public static void addCarCount() {
		int count = getPreferences().getInt("KEY_CAR_COUNT", 0);
		if (count < 2) {
			count++;
			setHasCar(true);
		}
		set("KEY_CAR_COUNT", count);
	}

	/**
	 * A stored 0 returns without writing. 2 becomes 1 and hasCar stays true; 1 becomes 0 and
	 * hasCar is cleared. Counts above 2 are written back unchanged.
	 */
	public static void decreaseCarCount() {
		int count = getPreferences().getInt("KEY_CAR_COUNT", 0);
		if (count == 0) {
			return;
		} else if (count <= 2) {
			count--;
			if (count > 0) {
				setHasCar(true);
			} else {
				setHasCar(false);
			}
		}
		set("KEY_CAR_COUNT", count);
	}

	/**
	 * Resets the car flag and count together.
	 */
	public void clearCarInfo() {
		setHasCar(false);
		set("KEY_CAR_COUNT", 0);
	}

	public static int getCarCount() {
		return getPreferences().getInt("KEY_CAR_COUNT", 0);
	}

	/**
	 * Each fix is turned into text by string concatenation, e.g. 31.5 becomes "31.5". The fields
	 * are static, so adapters read the latest fix without a reference to the application.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			latitude = location.getLatitude() + "";
			longitude = location.getLongitude() + "";
		}
	}
}
