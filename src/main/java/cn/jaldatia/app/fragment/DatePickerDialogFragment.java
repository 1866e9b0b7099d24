package cn.jaldatia.app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * 日期选择器
 * 
 */
public class DatePickerDialogFragment extends DialogFragment {

	/**
	 * 是否设置最小值 （默认是当前时间之前）
	 */
	private boolean isSetMin = true;

	/**
	 * 是否设置最大值 （默认是当前时间之后）
	 */
	private boolean isSetMax = false;

	/**
	 * 年份
	 */
	private int year;

	/**
	 * 月份
	 */
	private int month;

	/**
	 * 天
	 */
	private int day;

	/**
	 * 日期选择器 回调监听
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener;

	/**
	 * 系统重建对话框时使用：设置从保存的状态恢复，回调监听由宿主重新设置
	 */
	public DatePickerDialogFragment() {
		super();
	}

	/**
	 * @param dateSetListener
	 *            日期选择器 回调监听
	 * @param year
	 *            显示的初始年
	 * @param month
	 *            显示的初始月
	 * @param day
	 *            显示的初始日
	 * @param isSetMin
	 *            是否设置最小值
	 * @param isSetMax
	 *            是否设置最大值
	 */
	public DatePickerDialogFragment(DatePickerDialog.OnDateSetListener dateSetListener,
			int year, int month, int day, boolean isSetMin, boolean isSetMax) {
		super();
		this.isSetMin = isSetMin;
		this.isSetMax = isSetMax;
		this.year = year;
		this.month = month;
		this.day = day;
		this.mDateSetListener = dateSetListener;
	}

	/**
	 * @param dateSetListener
	 *            日期选择器 回调监听
	 * @param isSetMin
	 *            是否设置最小值 （默认是当前时间之前）
	 * @param isSetMax
	 *            是否设置最大值 （默认是当前时间之后）
	 */
	public DatePickerDialogFragment(DatePickerDialog.OnDateSetListener dateSetListener,
			boolean isSetMin, boolean isSetMax) {
		// 0, -1 and 0 all count as unset in onCreateDialog, so the dialog opens on today's date.
		this(dateSetListener, 0, -1, 0, isSetMin, isSetMax);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isSetMin = savedInstanceState.getBoolean("isSetMin", isSetMin);
			isSetMax = savedInstanceState.getBoolean("isSetMax", isSetMax);
			year = savedInstanceState.getInt("year", year);
			month = savedInstanceState.getInt("month", month);
			day = savedInstanceState.getInt("day", day);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isSetMin", isSetMin);
		outState.putBoolean("isSetMax", isSetMax);
		outState.putInt("year", year);
		outState.putInt("month", month);
		outState.putInt("day", day);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		// Calendar months are 0-based (0 is January), so a month of 0 is valid and only a negative
		// month means unset. A year or day of 0 or less also means unset.
		if (year <= 0 || month < 0 || day <= 0) {
			// 判断是否初始化日期
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog dpd = new DatePickerDialog(getActivity(),
				mDateSetListener, year, month, day);
		// Both bounds use the same current moment, so with both flags set only today can be
		// picked. The moment is today's midnight: the picker's calendar throws when its minimum
		// lies after the shown day's midnight.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (isSetMin) {
			dpd.getDatePicker().setMinDate(c.getTimeInMillis());
		}
		if (isSetMax) {
			dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
		}
		return dpd;
	}
}
