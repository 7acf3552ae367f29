/*
 * A single fragment that shows either date pickers (day, month, year) or time pickers (hour,
 * minute, second), chosen by a flag. createInstance stores the flag and start date in the
 * arguments, and onCreate reads them back, so a recreated fragment shows the same mode. Every
 * picker starts from the given date, or the current moment when it is null. Any change refreshes
 * the day range for the chosen month and year, then reports the date or time string to whichever
 * listener is set.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class DateOrTimeFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.ll_date)
    LinearLayout llDate;
    @Bind(R.id.secondsPicker)
    NumberPicker secondsPicker;
    @Bind(R.id.minutesPicker)
    NumberPicker minutesPicker;
    @Bind(R.id.hourPicker)
    NumberPicker hourPicker;
    @Bind(R.id.datePicker)
    NumberPicker datePicker;
    @Bind(R.id.monthPicker)
    NumberPicker monthPicker;
    @Bind(R.id.yearPicker)
    NumberPicker yearPicker;
    // years shown before and after the current year
    private static final int YEAR_OFFSET = 50;

    /**
     * Receives the formatted date after every picker change; onTimeChangeListener receives the
     * formatted time the same way.
     */
    private OnDateChangeListener onDateChangeListener;

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    private OnTimeChangeListener onTimeChangeListener;

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public interface OnDateChangeListener {
        void onDateChange(String date);
    }

    public interface OnTimeChangeListener {
        void onTimeChange(String time);
    }

    private static final String ARG_IS_DATE = "isDate";
    private static final String ARG_DATE_INPUT = "dateInput";

    /**
     * Set by createInstance and restored in onCreate; a null dateInput means the pickers start at
     * the current moment.
     */
    private boolean isDate;
    private Date dateInput;
    /**
     * The values are set on the fields and also stored in the arguments Bundle, which the system
     * keeps when it recreates the fragment; onCreate then reads them back.
     */
    public static DateOrTimeFragment createInstance(boolean isDate, Date dateInput) {
        DateOrTimeFragment fragment = new DateOrTimeFragment();
        fragment.isDate = isDate;
        fragment.dateInput = dateInput;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DATE, isDate);
        args.putSerializable(ARG_DATE_INPUT, dateInput);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isDate = args.getBoolean(ARG_IS_DATE);
            dateInput = (Date) args.getSerializable(ARG_DATE_INPUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_date_or_time_picker, container, false);
        ButterKnife.bind(this, view);
        // Only the chosen row is shown, but onViewCreated still sets up all six pickers, so both
        // getDate and getTime always return values.
        if(isDate){
            llDate.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
        }else{
            llDate.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Calendar c = Calendar.getInstance();
        if (dateInput != null) {
            c.setTime(dateInput);
        }
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(c.get(Calendar.HOUR_OF_DAY));
        hourPicker.setOnValueChangedListener(this);

        minutesPicker.setMinValue(0);
        minutesPicker.setMaxValue(59);
        minutesPicker.setValue(c.get(Calendar.MINUTE));
        minutesPicker.setOnValueChangedListener(this);

        secondsPicker.setMinValue(0);
        secondsPicker.setMaxValue(59);
        secondsPicker.setValue(c.get(Calendar.SECOND));
        secondsPicker.setOnValueChangedListener(this);

        // Starts with 31 days so the initial day can be set; initDateOfMonth then lowers the
        // maximum to match the month.
        datePicker.setMinValue(1);
        datePicker.setMaxValue(31);
        datePicker.setValue(c.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnValueChangedListener(this);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months run from 0 to 11, while the picker shows 1 to 12.
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        monthPicker.setOnValueChangedListener(this);

        // The range centres on the start date's year, which is the current year only when
        // dateInput is null.
        int curYear = c.get(Calendar.YEAR);
        yearPicker.setMinValue(curYear - YEAR_OFFSET);
        yearPicker.setMaxValue(curYear + YEAR_OFFSET);
        yearPicker.setValue(curYear);
        yearPicker.setOnValueChangedListener(this);
        // Runs after the year is set, because the February length depends on the year picker's
        // value.
        initDateOfMonth(monthPicker.getValue());
    }

    /**
     * Pads each part to two digits: hour 9, minute 5 and second 30 give "09:05:30".
     */
    public String getTime() {
        return (hourPicker.getValue() < 10 ? "0" + hourPicker.getValue() : hourPicker.getValue()) + ":"
                + (minutesPicker.getValue() < 10 ? "0" + minutesPicker.getValue() : minutesPicker.getValue()) + ":"
                + (secondsPicker.getValue() < 10 ? "0" + secondsPicker.getValue() : secondsPicker.getValue());
    }

    /**
     * Builds year/MM/dd with zero-padded month and day; month 3 and day 7 become "03" and "07".
     */
    public String getDate() {
        return yearPicker.getValue() + "/" + (monthPicker.getValue() < 10 ? "0" + monthPicker.getValue() : monthPicker.getValue()) + "/"
                + (datePicker.getValue() < 10 ? "0" + datePicker.getValue() : datePicker.getValue());
    }

    /**
     * Sets the day picker's maximum to 31 or 30 by month; February gets 29 in leap years
     * (divisible by 4 but not 100, or by 400), so 2000 gives 29 and 1900 gives 28.
     */
    private void initDateOfMonth(int month) {
        Integer[] daysOf31m = new Integer[]{1, 3, 5, 7, 8, 10, 12};
        Integer[] daysOf30m = new Integer[]{4, 6, 9, 11};
        if (Arrays.asList(daysOf31m).contains(month)) {
            datePicker.setMaxValue(31);
        } else if (Arrays.asList(daysOf30m).contains(month)) {
            datePicker.setMaxValue(30);
        } else if ((yearPicker.getValue() % 4 == 0 && yearPicker.getValue() % 100 != 0) || yearPicker.getValue() % 400 == 0) {
            datePicker.setMaxValue(29);
        } else {
            datePicker.setMaxValue(28);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Day limits change only with month or year; any change, including day or time, then
        // reports both strings to whichever listeners are set.
        if (picker == monthPicker || picker == yearPicker) {
            initDateOfMonth(monthPicker.getValue());
        }
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(getDate());
        }
        if (onTimeChangeListener != null) {
            onTimeChangeListener.onTimeChange(getTime());
        }
    }
}
