/*
 * Runs a screen-by-screen flow for adding a car: brand, series, type and production date are
 * chosen in turn, then insurance and car details are entered and posted to the server. Each choice
 * arrives through one of the CarAddNavInterface methods, which stores it, updates the action bar
 * title and step labels, and swaps the next fragment into the content area on the back stack. The
 * current title string doubles as the flow's state, which onBackPressed reads to restore the
 * previous screen's title and labels. On the last two screens the top-right action is re-pointed:
 * on insurance it collects the insurance data and moves on, and on car info it validates the form
 * and submits.
 */
package cn.jaldatia.app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseAsyncHttpResponseHandler;
import cn.jaldatia.app.bean.CarBrand;
import cn.jaldatia.app.bean.CarCreateDate;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.CarSeries;
import cn.jaldatia.app.bean.CarType;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.bean.Result;
import cn.jaldatia.app.fragment.BrandSelectedGridFragment;
import cn.jaldatia.app.fragment.CarInsuranceAddFragment;
import cn.jaldatia.app.fragment.CarinfoAddFragment;
import cn.jaldatia.app.fragment.CreateDateSelectedFragment;
import cn.jaldatia.app.fragment.SeriesSelectedFragment;
import cn.jaldatia.app.fragment.TypeSelectedFragment;
import cn.jaldatia.app.interf.CarAddNavInterface;
import cn.jaldatia.app.util.GsonUtils;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.TLog;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.ToastUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 爱车添加类
 *
 */
public class CarAddActivity extends BaseActivity implements CarAddNavInterface {

	protected static final String TAG = CarAddActivity.class.getSimpleName();
	private Resources mResources;
	
	/**
	 * Step titles read from resources in onCreate; onBackPressed compares mCurrentTitle against
	 * them by value to tell which screen is showing, so they must stay distinct from each other
	 * and from the literal "爱车信息".
	 */
	private String mTitleBrand;
	private String mTitleSeries;
	private String mTitleType;
	private String mTitleCreateDate;
	private String mTitleInsurance;
	
	/**
	 * Choices collected along the flow, each set only by its own step handler; later handlers,
	 * onBackPressed and the submit click read the earlier ones, so they rely on the steps having
	 * run in order.
	 */
	private CarBrand mBrand;
	private CarSeries mSeries;
	private CarType mType;
	private CarCreateDate mCreateDate;
	private Insurance mInsurance;
	private CarInfo mCarInfo;
	
	/**
	 * Title of the screen now shown; it is the state that onBackPressed branches on.
	 */
	private String mCurrentTitle;
	private BrandSelectedGridFragment brandSelectedGridFragment;
	private FragmentManager mFragmentManager;
	private SeriesSelectedFragment seriesSelectedFragment;
	private TypeSelectedFragment typeSelectedFragment;
	private CreateDateSelectedFragment createDateSelectedFragment;
	private CarInsuranceAddFragment carInsuranceAddFragment;
	private CarinfoAddFragment carinfoAddFragment;
	
	/**
	 * Step bar and its three labels, bound by CarAddActivity$$ViewBinder; label three holds the
	 * newest choice and older choices shift down to two and one.
	 */
	@Bind(R.id.step_two_bg)
	public TextView mStepTwoTV;
	@Bind(R.id.step_one_bg)
	public TextView mStepOneTV;
	@Bind(R.id.step_three_bg)
	public TextView mStepThreeTV;
	@Bind(R.id.step_ll)
	public LinearLayout mStepLL;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_caradd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Loads every title before super.onCreate, so they are already set if the base class calls
		// initView from there, since initView reads mTitleBrand.
		mResources = getResources();
		mTitleBrand = mResources.getString(R.string.title_car_test_brand);
		mTitleSeries = mResources.getString(R.string.title_car_test_series);
		mTitleType = mResources.getString(R.string.title_car_test_type);
		mTitleCreateDate = mResources.getString(R.string.title_car_test_createdate);
		mTitleInsurance = mResources.getString(R.string.title_car_insurance);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		
		mCurrentTitle = mTitleBrand;
		setActionBarTitle(mCurrentTitle);
		
		//显示品牌选择类
		brandSelectedGridFragment = new BrandSelectedGridFragment();
		// Each fragment is created once here and reused for forward and back navigation; the
		// pickers get new arguments before each is shown.
		seriesSelectedFragment = new SeriesSelectedFragment();
		typeSelectedFragment = new TypeSelectedFragment();
		carinfoAddFragment = new CarinfoAddFragment();
		carInsuranceAddFragment = new CarInsuranceAddFragment();
		createDateSelectedFragment = new CreateDateSelectedFragment();
		mFragmentManager = getSupportFragmentManager();
		// The first screen is committed without addToBackStack, so there is no entry to pop back
		// to from the brand screen.
		mFragmentManager.beginTransaction()
				.replace(R.id.fl_content,brandSelectedGridFragment,BrandSelectedGridFragment.class.getSimpleName()).commit();

	}

	@Override
	public void onBackPressed() {
		// Each branch restores the title and step labels of the screen being returned to, then
		// super.onBackPressed runs. For example, going back from the date screen after brand A,
		// series B and type C leaves label two as A, label three as B and label one hidden, as on
		// the type screen. On the brand screen no branch matches, and only the base handling runs.
		if(mCurrentTitle.equals(mTitleType))
		{
			mCurrentTitle = mTitleSeries;
			setActionBarTitle(mCurrentTitle);
			
			setStepTextView(3, mBrand.getName(), true);
			setStepTextView(2, "", false);
			setStepTextView(1, "", false);
		}
		else if(mCurrentTitle.equals(mTitleSeries))
		{
			// Going from series back to brand hides the step bar and clears all labels, since no
			// brand is chosen on that screen.
			stepLayoutView(false,true);
			mCurrentTitle = mTitleBrand;
			setActionBarTitle(mCurrentTitle);
		}
		else if(mCurrentTitle.equals(mTitleCreateDate))
		{
			mCurrentTitle = mTitleType;
			setActionBarTitle(mCurrentTitle);
			
			setStepTextView(1, "", false);
			setStepTextView(2, mBrand.getName(), true);
			setStepTextView(3, mSeries.getName(), true);
		}
		else if(mCurrentTitle.equals(mTitleInsurance))
		{
			mCurrentTitle = mTitleCreateDate;
			// The labels were hidden without clearing on the way to insurance, so showing the bar
			// again brings back the brand, series and type labels set on the date screen.
			stepLayoutView(true,true);
			setActionBarTitle(mCurrentTitle);
			
			setRightActionVisiable(false, "");
		}
		else if(mCurrentTitle.equals("爱车信息"))
		{
			mCurrentTitle = mTitleInsurance;
			setActionBarTitle(mCurrentTitle);
			// Going back from car info reinstalls the insurance screen's next-step listener,
			// because toCarInfoAddFragment replaced it with the submit listener.
			setRightActionClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					mInsurance =carInsuranceAddFragment.onInsuranceDataCall();
					
					toCarInfoAddFragment();
				}
			});
			
			setRightActionVisiable(true, "下一步");
		}
		
		super.onBackPressed();
		
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}
	
	/**
	 * The right action button is used on the insurance and car-info screens, where it shows the
	 * next-step and finish labels.
	 */
	@Override
	protected boolean hasRightButton() {
		return true;
	}

	/**
	 * 来自车系选择的通知
	 */
	@Override
	public void toCarTypeSelectedFragment(CarSeries series) {
		// A null selection is ignored and leaves the screen unchanged.
		if(series != null)
		{
			mSeries = series;
			mCurrentTitle = mTitleType;
			
			// The brand moves down to label two and the new series takes label three.
			setStepTextView(2, mBrand.getName(), true);
			setStepTextView(3, mSeries.getName(), true);
			
			setActionBarTitle(mCurrentTitle);
			
			// The chosen series reaches the type picker under the key "series".
			Bundle data = new Bundle();
			data.putSerializable("series", series);
			typeSelectedFragment.setArguments(data);
			// Popping this entry on back reverses the transaction and brings the series picker
			// back; commitAllowingStateLoss lets the switch go ahead even after the activity has
			// saved its state, at the cost of the change being lost on restore.
			mFragmentManager.beginTransaction()
					.remove(seriesSelectedFragment)
					.replace(R.id.fl_content,
					 typeSelectedFragment,TypeSelectedFragment.class.getSimpleName())
					.addToBackStack(SeriesSelectedFragment.class.getSimpleName())
					.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Shows the step bar, or hides it with GONE. The clear flag only matters when hiding, and then
	 * it empties all three labels first. The insurance and car-info steps pass false so the labels
	 * survive for the way back.
	 */
	public void stepLayoutView(boolean isvisible,boolean clear)
	{
		if(isvisible)
		{
			mStepLL.setVisibility(View.VISIBLE);
		}
		else
		{
			if(clear)
			{
				setStepTextView(1, "",false);
				setStepTextView(2, "",false);
				setStepTextView(3, "",false);
			}
			
			mStepLL.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets step label 1, 2 or 3. Text is shown only when visible is true and StringUtils.isEmpty
	 * returns false for it; otherwise the label is emptied and set GONE. For example,
	 * setStepTextView(2, "", true) hides label two. Levels outside 1 to 3 change nothing.
	 */
	public void setStepTextView(int leval,String text,boolean visible)
	{
		
		if(visible && !StringUtils.isEmpty(text))
		{
			switch (leval) {
			case 1:
				mStepOneTV.setText(text);
				mStepOneTV.setVisibility(View.VISIBLE);
				break;
			case 2:
				mStepTwoTV.setText(text);
				mStepTwoTV.setVisibility(View.VISIBLE);
				break;
			case 3:
				mStepThreeTV.setText(text);
				mStepThreeTV.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
		else
		{
			switch (leval) {
			case 1:
				mStepOneTV.setText("");
				mStepOneTV.setVisibility(View.GONE);
				break;
			case 2:
				mStepTwoTV.setText("");
				mStepTwoTV.setVisibility(View.GONE);
				break;
			case 3:
				mStepThreeTV.setText("");
				mStepThreeTV.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 来自汽车品牌通知
	 */
	@Override
	public void toCarSeriesSelectedFragment(CarBrand brand) {
		
		if(brand != null)
		{
			// The brand is the only choice so far, so the bar is shown with its labels cleared and
			// the brand goes into label three.
			mBrand = brand;
			
			stepLayoutView(true,true);
			setStepTextView(3, mBrand.getName(), true);
			
			
			mCurrentTitle = mTitleSeries;
			setActionBarTitle(mCurrentTitle);
			
			Bundle data = new Bundle();
			// The chosen brand reaches the series picker under the key "brand".
			data.putSerializable("brand", brand);
			seriesSelectedFragment.setArguments(data);

			mFragmentManager.beginTransaction()
					.remove(brandSelectedGridFragment)
					.replace(R.id.fl_content, seriesSelectedFragment,SeriesSelectedFragment.class.getSimpleName())
					.addToBackStack(BrandSelectedGridFragment.class.getSimpleName())
					.commitAllowingStateLoss();
		}
	}
	/**
	 * 来自车型选择的通知
	 */
	@Override
	public void toCarCreateYearSelectedFragment(CarType type) {
		
		if(type != null)
		{
			
			mType = type;
			
			// With all three choices made, label one holds the brand, label two the series and
			// label three the type.
			setStepTextView(3, mType.getName(), true);
			setStepTextView(2, mSeries.getName(), true);
			setStepTextView(1, mBrand.getName(), true);
			
			mCurrentTitle = mTitleCreateDate;
			setActionBarTitle(mCurrentTitle);
			
			Bundle data = new Bundle();
			// The chosen type reaches the date picker under the key "type".
			data.putSerializable("type", type);
			createDateSelectedFragment.setArguments(data);

			mFragmentManager.beginTransaction()
					.remove(typeSelectedFragment)
					.replace(R.id.fl_content,
					 createDateSelectedFragment,CreateDateSelectedFragment.class.getSimpleName())
					.addToBackStack(TypeSelectedFragment.class.getSimpleName())
					.commitAllowingStateLoss();
		}
	}
	
	/**
	 * 来自产地年限的选择
	 */
	@Override
	public void toCarInsuranceAddFragment(CarCreateDate date) {
		
		if(date != null)
		{
			// Hides the step bar without clearing it, so onBackPressed can show the same labels
			// again.
			stepLayoutView(false,false);
			mCreateDate = date;
			
			
			// The right action now reads the insurance form into mInsurance and then moves on to
			// the car details screen.
			setRightActionClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ToastUtils.show(CarAddActivity.this, "下一步");
					
					mInsurance =carInsuranceAddFragment.onInsuranceDataCall();
					
					toCarInfoAddFragment();
				}
			});
			
			setRightActionVisiable(true, "下一步");
			mCurrentTitle = mTitleInsurance;
			setActionBarTitle(mCurrentTitle);

			mFragmentManager.beginTransaction()
					.remove(createDateSelectedFragment)
					.replace(R.id.fl_content,
							carInsuranceAddFragment,CarInsuranceAddFragment.class.getSimpleName())
							.addToBackStack(CreateDateSelectedFragment.class.getSimpleName())
					.commitAllowingStateLoss();
		}
	}
	
	/**
	 * 
	 *  来自保险的通知
	 */
	@Override
	public void toCarInfoAddFragment() {
		
		// In the code here, this is called from the insurance screen's right-action listener after
		// mInsurance has been read.
		stepLayoutView(false,false);
		
		// Submit listener: road time is checked first, then range. Only when both are non-empty
		// are the chosen brand, series and type IDs and the production date copied into the car
		// info and posted with mInsurance; the wait dialog stays up until mHandler answers.
		setRightActionClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mCarInfo = carinfoAddFragment.onDataCall();
				if(StringUtils.isEmpty(mCarInfo.getRoadTime()))
				{
					ToastUtils.show(CarAddActivity.this, "上路时间不能为空");
				}
				else if(StringUtils.isEmpty(mCarInfo.getRange()))
				{
					ToastUtils.show(CarAddActivity.this, "当前里程不能为空");
				}
				else
				{
					ToastUtils.show(CarAddActivity.this, "完成");
					
					mCarInfo.setBrandId(mBrand.getId());
					mCarInfo.setSeriesId(mSeries.getId());
					mCarInfo.setTypeId(mType.getId());
					mCarInfo.setProductionDate(mCreateDate.getDate());
					
					showWaitDialog(R.string.progress_submit);
					JaldatiaApi.addCarInfo(mCarInfo, mInsurance, mHandler);
				}
				
			}
		});
		
		setRightActionVisiable(true, "完成");
		
		
		// This literal title is the state that onBackPressed matches for the car info screen.
		mCurrentTitle = "爱车信息";
		setActionBarTitle(mCurrentTitle);
		
		mFragmentManager.beginTransaction()
				.remove(carInsuranceAddFragment)
				.replace(R.id.fl_content,
				 carinfoAddFragment,CarinfoAddFragment.class.getSimpleName())
				.addToBackStack(CarInsuranceAddFragment.class.getSimpleName())
				.commitAllowingStateLoss();
	}
	
	/**
	 * 请求保险与爱车数据
	 *
	 */
	public interface DateCallBack
	{
		/**
		 * Getters, with the same names as the calls the activity makes on the insurance and
		 * car-info fragments, to collect their form data when the right action is tapped.
		 */
		Insurance onInsuranceDataCall();
		CarInfo onDataCall();
	}
	
	/**
	 * 异步请求回调接口
	 */
	AsyncHttpResponseHandler mHandler = new BaseAsyncHttpResponseHandler(){
		
		// Dismisses the wait dialog and parses the body as a Result. On OK, the stored car count
		// is raised, RESULT_OK is set for the caller and the activity finishes. A code of "100"
		// opens the login screen, and any other code leaves the user on the form. The raw body is
		// logged in every case.
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hideWaitDialog();
			super.onSuccess(statusCode, headers, responseBody);
			Result result = GsonUtils.toBean(Result.class, new String(responseBody));
			if (result.OK()) {
				ToastUtils.show(CarAddActivity.this, "添加成功");
				//更新用户爱车数量
				AppContext.addCarCount();
			
				setResult(RESULT_OK);
				finish();
			} else if ("100".equals(result.getCode())) {
				UIHelper.showLoginActivity(CarAddActivity.this);
			}
			TLog.log(TAG, new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// The body may be null on failure, so an empty string is logged in its place.
			TLog.log(TAG, (responseBody == null ? "" : new String(responseBody))+"onFailure");
			hideWaitDialog();
			super.onFailure(statusCode, headers, responseBody, error);
		}
	};
}
