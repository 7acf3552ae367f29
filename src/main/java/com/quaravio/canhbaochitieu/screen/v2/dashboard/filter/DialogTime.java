/*
 * Static helpers that open date, month, quarter, year and week pickers and pass the chosen moment
 * to an OnSelectedClick callback as a Calendar. The date picker uses the platform DatePickerDialog
 * with a maximum date. The other pickers share one dialog layout: genPickerMonth, genPickerYear,
 * genQuarterPicker and genWeekPicker fill in its columns and set their ranges and starting values
 * from the given Calendar. The month, quarter and week pickers work out the latest allowed period
 * when the dialog opens. On Select they either show a validation toast and leave the dialog open,
 * or build the Calendar, call back and dismiss. Result Calendars start from Calendar.getInstance,
 * so their time of day is the moment of the pick.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

public class DialogTime {

    public static void showPickerDate(final Context context, final Calendar cal, final OnSelectedClick onSelectedClick) {
        // The cap is today at 23:59:59 minus 24 hours, which is yesterday at 23:59:59, so today
        // and later dates cannot be chosen.
        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        long eTime = endTime.getTimeInMillis();
        showPickerDate(context, cal, eTime - (1000 * 60 * 60 * 24), onSelectedClick);
    }

    public static void showPickerDate(final Context context, final Calendar cal, final long maxTimeInFuture, final OnSelectedClick onSelectedClick) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                // Month arrives 0-based from DatePicker, matching Calendar. Only the date is
                // replaced; the time of day stays as now.
                c.set(year, month, day);
                onSelectedClick.onSelectedClick(c);
            }
        };
        DatePickerDialog pichker = null;
        // The dialog theme is chosen by OS level, using AppCompatAlertDialogStyle from API 22
        // upward; both branches are otherwise identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            pichker = new DatePickerDialog(context, R.style.AppCompatAlertDialogStyle,
                    onDateSetListener,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
        } else {
            pichker = new DatePickerDialog(context, R.style.ThemeDatePickerAndroidL,
                    onDateSetListener,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
        }
        // The maximum must be set before show so the calendar view opens with future days already
        // disabled.
        pichker.getDatePicker().setMaxDate(maxTimeInFuture);
        DialogUtils.setupDatePicker(pichker);
        pichker.show();
    }

    public static void showPickerMonthYear(final Context context,
                                           final Calendar calendar,
                                           boolean nextMonth,
                                           final boolean getLastDayOfMonth,
                                           boolean disableFuture,
                                           boolean isLimitedMonth,
                                           final OnSelectedClick onSelectedClick) {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_time);
        ((TextView) d.findViewById(R.id.title_month)).setText(ViewUtils.getStringFromXml(R.string.month, App.getInstance()));

        // pre becomes the latest selectable month. If nextMonth is false, or true but not limited,
        // that is last month. If nextMonth and isLimitedMonth are both true, it is last month up
        // to day 22 of the current month and the current month from day 23.
        Calendar pre = Calendar.getInstance();
        if (!nextMonth) {
            pre.add(Calendar.MONTH, -1);
        } else {
            if (isLimitedMonth) {
                if (DateTimeUtils.getDateOfMonth() <= 22) {
                    pre.add(Calendar.MONTH, -1);
                }
            } else {
                pre.add(Calendar.MONTH, -1);
            }
        }
        // Converted to 1-based to match the month picker's 1..12 values.
        final int monthPre = pre.get(Calendar.MONTH) + 1;
        final int yearPre = pre.get(Calendar.YEAR);
        // Both pickers start on the given calendar's month and year. The year picker's maximum is
        // yearPre, so only a later month within yearPre needs checking at Select.
        final NumberPicker numberPickerMonth = genPickerMonth(d, calendar, false);
        final NumberPicker numberPickerYear = genPickerYear(d, calendar, yearPre);

        ((TextView) d.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (numberPickerYear.getValue() == yearPre && numberPickerMonth.getValue() > monthPre) {
                    Toast.makeText(context, context.getString(R.string.validate_time_picker), Toast.LENGTH_SHORT).show();
                } else {
                    Calendar cal = Calendar.getInstance();
                    if (getLastDayOfMonth) {
                        // The picker's 1-based month is passed as Calendar's 0-based month, which
                        // is the following month, and day 0 rolls back to the last day of the
                        // chosen month. Picking 2 (February) sets month index 2 (March), day 0,
                        // which gives the last day of February.
                        cal.set(numberPickerYear.getValue(), numberPickerMonth.getValue(), 0);
                    } else {
                        // Converts back to 0-based and takes the first day, so picking 2 gives
                        // February 1.
                        cal.set(numberPickerYear.getValue(), numberPickerMonth.getValue() - 1, 1);
                    }
                    onSelectedClick.onSelectedClick(cal);
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    public static void showPickerQuarterYear(final Context context,
                                             final Calendar calendar,
                                             final boolean getLastDayOfQuater,
                                             boolean nextQuater,
                                             boolean disableFuture,
                                             final OnSelectedClick onSelectedClick) {
        // Converts the 0-based month to a 1-based quarter. For example, May has index 4, so 4 / 3
        // + 1 = 2.
        int quan = (calendar.get(Calendar.MONTH) / 3) + 1;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_time);
        // The month column is set up only to be hidden, leaving the quarter and year columns
        // visible.
        genPickerMonth(d, calendar, true);
        final NumberPicker numberPickerQuan = genQuarterPicker(d, quan);
        final NumberPicker numberPickerYear = genPickerYear(d, calendar, Calendar.getInstance().get(Calendar.YEAR));
        final Calendar pre = Calendar.getInstance();
        // The latest allowed quarter is the one containing the date three months ago, so the
        // quarter in progress is rejected.
        pre.add(Calendar.MONTH, -3);
        ((TextView) d.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selected = (pre.get(Calendar.MONTH) / 3) + 1;
                // Rejects any year after pre's year, or a later quarter within that year. In May,
                // pre falls in February, so quarter 1 is the limit.
                if (numberPickerYear.getValue() > pre.get(Calendar.YEAR)
                        || (numberPickerQuan.getValue() > selected && numberPickerYear.getValue() == pre.get(Calendar.YEAR))) {
                    Toast.makeText(context, context.getString(R.string.validate_time_picker), Toast.LENGTH_SHORT).show();
                } else {
                    Calendar cal = Calendar.getInstance();
                    if (getLastDayOfQuater) {
                        // q * 3 - 3 + 3 reduces to q * 3, the 0-based month after the quarter
                        // ends, and day 0 rolls back to the quarter's last day. For q = 2 that is
                        // month 6 (July), day 0, which gives June 30.
                        cal.set(numberPickerYear.getValue(), numberPickerQuan.getValue() * 3 - 3 + 3, 0);
                    } else {
                        // For q = 2 this gives month index 3, April 1, the first day of the
                        // quarter.
                        cal.set(numberPickerYear.getValue(), numberPickerQuan.getValue() * 3 - 3, 1);
                    }
                    onSelectedClick.onSelectedClick(cal);
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    public static void showPickerYear(Context context, Calendar calendar, final boolean getLastDayOfYear, final OnSelectedClick onSelectedClick) {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_time);
        genPickerMonth(d, calendar, true);
        final NumberPicker numberPickerYear = genPickerYear(d, calendar, Calendar.getInstance().get(Calendar.YEAR));
        ((TextView) d.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, -1);
                // The set call replaces year, month and day, so only the time of day carries over
                // from now. There is no validation here because the year picker already stops at
                // the current year.
                if (getLastDayOfYear) {
                    c.set(numberPickerYear.getValue(), Calendar.DECEMBER, 31);
                } else {
                    c.set(numberPickerYear.getValue(), Calendar.JANUARY, 1);
                }
                onSelectedClick.onSelectedClick(c);
                d.dismiss();
            }
        });
        d.show();
    }

    public static void showPickerWeekYear(final Activity activity, final Calendar calendar, boolean isLimitedWeek, final OnSelectedClick onSelectedClick) {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_time);
        ((TextView) d.findViewById(R.id.title_month)).setText(ViewUtils.getStringFromXml(R.string.week, App.getInstance()));
        // The week picker reuses the month column and is titled as week just above.
        final NumberPicker numberPickerWeek = genWeekPicker(d, calendar);
        final NumberPicker numberPickerYear = genPickerYear(d, calendar, Calendar.getInstance().get(Calendar.YEAR));
        Calendar pre = Calendar.getInstance();
        pre.add(Calendar.WEEK_OF_YEAR, -1);
        // Last week is the latest one allowed; later weeks of that year and any later year are
        // rejected.
        final int weekPre = pre.get(Calendar.WEEK_OF_YEAR);
        final int yearPre = DateTimeUtils.weekYearOf(pre);
        ((TextView) d.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (numberPickerYear.getValue() > yearPre
                        || (numberPickerWeek.getValue() > weekPre && numberPickerYear.getValue() == yearPre)) {
                    Toast.makeText(activity, activity.getString(R.string.validate_time_picker), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the year and week number are replaced, so the day of week and the time
                    // of day stay those of now.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, numberPickerYear.getValue());
                    cal.set(Calendar.WEEK_OF_YEAR, numberPickerWeek.getValue());
                    onSelectedClick.onSelectedClick(cal);
                    d.dismiss();
                }
            }
        });
        d.show();
    }


    private static NumberPicker genPickerYear(final Dialog d, Calendar calendar, int max) {
        final NumberPicker numberPickerYear = (NumberPicker) d.findViewById(R.id.number_picker_year);
        // Years run from 2012 to the caller's max without wrapping, so the wheel stops at both
        // ends.
        numberPickerYear.setMinValue(2012);
        numberPickerYear.setMaxValue(max);
        numberPickerYear.setWrapSelectorWheel(false);
        numberPickerYear.setValue(calendar.get(Calendar.YEAR));
        ((TextView) d.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        return numberPickerYear;
    }

    private static NumberPicker genPickerMonth(final Dialog d, Calendar calendar, boolean isHide) {
        final NumberPicker numberPickerMonth = (NumberPicker) d.findViewById(R.id.number_picker_month);
        TextView titleMonth = (TextView) d.findViewById(R.id.title_month);
        numberPickerMonth.setMinValue(1);
        numberPickerMonth.setMaxValue(12);
        numberPickerMonth.setWrapSelectorWheel(false);
        if (isHide) {
            numberPickerMonth.setVisibility(View.GONE);
            titleMonth.setVisibility(View.GONE);
        }
        // The starting value is 1-based, so a calendar in March starts the picker on 3.
        numberPickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        return numberPickerMonth;
    }

    private static NumberPicker genQuarterPicker(Dialog d, int value) {
        NumberPicker numberPickerQuan = (NumberPicker) d.findViewById(R.id.number_picker_quater);
        numberPickerQuan.setVisibility(View.VISIBLE);
        TextView titleQuater = (TextView) d.findViewById(R.id.title_quater);
        titleQuater.setVisibility(View.VISIBLE);
        // Only visibility, wrapping and the starting quarter 1 to 4 are set here; the range comes
        // from whatever the layout defines.
        numberPickerQuan.setWrapSelectorWheel(false);
        numberPickerQuan.setValue(value);
        return numberPickerQuan;
    }

    private static NumberPicker genWeekPicker(Dialog d, Calendar calendar) {
        final NumberPicker numberPickerWeek = (NumberPicker) d.findViewById(R.id.number_picker_month);
        // The range is the number of weeks in the given calendar's year, as Calendar reports it.
        numberPickerWeek.setMinValue(calendar.getActualMinimum(Calendar.WEEK_OF_YEAR));
        numberPickerWeek.setMaxValue(calendar.getActualMaximum(Calendar.WEEK_OF_YEAR));
        numberPickerWeek.setWrapSelectorWheel(false);
        // Only week numbers are compared, not years. If they match, the picker starts one week
        // earlier, the latest week the Select check accepts.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)) {
            numberPickerWeek.setValue(calendar.get(Calendar.WEEK_OF_YEAR) - 1);
        } else {
            numberPickerWeek.setValue(calendar.get(Calendar.WEEK_OF_YEAR));
        }
        return numberPickerWeek;
    }

    public static void showPickerMonthYearForDanhSachBaoCaoScreen(final Context context, final Calendar calendar, final boolean getLastDayOfMonth, final OnSelectedClick onSelectedClick) {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_time);
        ((TextView) d.findViewById(R.id.title_month)).setText(ViewUtils.getStringFromXml(R.string.month, App.getInstance()));
        // Unlike showPickerMonthYear, the limit here is the current month, so this month can be
        // chosen but later ones cannot.
        Calendar pre = Calendar.getInstance();
        final int monthPre = pre.get(Calendar.MONTH) + 1;
        final int yearPre = pre.get(Calendar.YEAR);
        final NumberPicker numberPickerMonth = genPickerMonth(d, calendar, false);
        final NumberPicker numberPickerYear = genPickerYear(d, calendar, yearPre);
        ((TextView) d.findViewById(R.id.select_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (numberPickerYear.getValue() == yearPre && numberPickerMonth.getValue() > monthPre) {
                    Toast.makeText(context, context.getString(R.string.validate_time_picker), Toast.LENGTH_SHORT).show();
                } else {
                    Calendar cal = Calendar.getInstance();
                    if (getLastDayOfMonth) {
                        cal.set(numberPickerYear.getValue(), numberPickerMonth.getValue(), 0);
                    } else {
                        cal.set(numberPickerYear.getValue(), numberPickerMonth.getValue() - 1, 1);
                    }
                    onSelectedClick.onSelectedClick(cal);
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    public interface OnSelectedClick {
        void onSelectedClick(Calendar cal);
    }

}
