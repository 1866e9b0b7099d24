/*
 * Wraps a platform TimePickerDialog in a support DialogFragment that opens at a given hour and
 * minute or at the current time. The initial time and clock format are saved in
 * onSaveInstanceState and restored in onCreate, so a recreated dialog keeps them. The listener is
 * a public field and is not saved.
 */
package cn.jaldatia.app.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * time picker dialog fragment
 */
public class TimePickerDialogFragment extends DialogFragment {

    public TimePickerDialog.OnTimeSetListener onTimeSetListener;
    private int hourOfDay = -1;
    private int minute = -1;
    private boolean is24HourView = true;

    /**
     * Used when the system recreates the dialog; the time is restored from the saved state and
     * the host sets the listener again.
     */
    public TimePickerDialogFragment() {
        super();
    }

    /**
     * Passing -1 for both hour and minute makes onCreateDialog use the current time; if only one
     * is -1, both values are passed on unchanged.
     */
    public TimePickerDialogFragment(TimePickerDialog.OnTimeSetListener onTimeSet, int hourOfDay, int minute, boolean is24HourView) {
        super();

        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.is24HourView = is24HourView;
        this.onTimeSetListener = onTimeSet;
    }

    public TimePickerDialogFragment(TimePickerDialog.OnTimeSetListener onTimeSet) {
        this(onTimeSet, -1, -1, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values override the constructor's values, and the current field is the
            // fallback when a key is missing.
            hourOfDay = savedInstanceState.getInt("hourOfDay", hourOfDay);
            minute = savedInstanceState.getInt("minute", minute);
            is24HourView = savedInstanceState.getBoolean("is24HourView", is24HourView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hourOfDay", hourOfDay);
        outState.putInt("minute", minute);
        outState.putBoolean("is24HourView", is24HourView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // -1 for both means "use the current time"
        if (hourOfDay == -1 && minute == -1) {
            // Once filled in, the fields hold this time, so a later save and restore reopens at it
            // instead of reading the clock again.
            Calendar c = Calendar.getInstance();
            hourOfDay = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }

        return new TimePickerDialog(getActivity(), onTimeSetListener, hourOfDay, minute, is24HourView);

    }

}
