package cn.jaldatia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseFragment;
import cn.jaldatia.app.bean.CarInfo;
import cn.jaldatia.app.bean.Insurance;
import cn.jaldatia.app.ui.CarAddActivity;

/**
 * 爱车信息, the last step of adding a car: plate, frame and engine numbers, the date the car
 * went on the road and its mileage. The activity requires the road date and the mileage.
 */
public class CarinfoAddFragment extends BaseFragment implements CarAddActivity.DateCallBack {

	private EditText mCarNumET;
	private EditText mFrameNumET;
	private EditText mEngineNumET;
	private EditText mRoadTimeET;
	private EditText mRangeET;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_carinfo_add, container, false);
		mCarNumET = (EditText) view.findViewById(R.id.car_num_et);
		mFrameNumET = (EditText) view.findViewById(R.id.frame_num_et);
		mEngineNumET = (EditText) view.findViewById(R.id.engine_num_et);
		mRoadTimeET = (EditText) view.findViewById(R.id.road_time_et);
		mRangeET = (EditText) view.findViewById(R.id.range_et);
		return view;
	}

	/** The insurance was entered on the step before. */
	@Override
	public Insurance onInsuranceDataCall() {
		return null;
	}

	/**
	 * The car as entered; the road date is the typed date (e.g. 2014-5-1).
	 */
	@Override
	public CarInfo onDataCall() {
		CarInfo info = new CarInfo();
		info.setCarNum(mCarNumET.getText().toString().trim());
		info.setFrameNum(mFrameNumET.getText().toString().trim());
		info.setEngineNum(mEngineNumET.getText().toString().trim());
		info.setRoadTime(mRoadTimeET.getText().toString().trim());
		info.setRange(mRangeET.getText().toString().trim());
		return info;
	}
}
