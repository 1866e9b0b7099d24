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
 * 保险信息, the step after the production year: company, contact, end date and amount of the
 * car's insurance. Every field may stay empty.
 */
public class CarInsuranceAddFragment extends BaseFragment implements CarAddActivity.DateCallBack {

	private EditText mCompanyET;
	private EditText mContactET;
	private EditText mEndDateET;
	private EditText mAmountET;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_car_insurance_add, container, false);
		mCompanyET = (EditText) view.findViewById(R.id.company_et);
		mContactET = (EditText) view.findViewById(R.id.contact_et);
		mEndDateET = (EditText) view.findViewById(R.id.enddate_et);
		mAmountET = (EditText) view.findViewById(R.id.amount_et);
		return view;
	}

	/**
	 * The insurance as entered; the end date is the typed date (e.g. 2016-1-1).
	 */
	@Override
	public Insurance onInsuranceDataCall() {
		Insurance insurance = new Insurance();
		insurance.setCompany(mCompanyET.getText().toString().trim());
		insurance.setContact(mContactET.getText().toString().trim());
		insurance.setEndTimeLine(mEndDateET.getText().toString().trim());
		insurance.setAmount(mAmountET.getText().toString().trim());
		return insurance;
	}

	/** The car data is entered on the next step. */
	@Override
	public CarInfo onDataCall() {
		return null;
	}
}
