package com.quaravio.canhbaochitieu.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Get the actual day
     *
     * @return Calendar - today
     */
    private static Calendar getToday() {
        // Midnight today in the default time zone. The hour is set, and minute, second and
        // millisecond are cleared.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);
        return today;
    }

    /**
     * Get first day of the actual month
     *
     * @return Calendar - fist day of months
     */
    public static Calendar getFistDayOfMonths() {
        Calendar firstDayOfMonths = getToday();
        firstDayOfMonths.set(Calendar.DAY_OF_MONTH, 1);
        return firstDayOfMonths;
    }

    /**
     * Get first day of the prev month
     *
     * @return Date - fist day of prev months
     */
    public static java.util.Date firstDayOfPrevMonth(){
        // Keeps the current time of day, so only the date moves.
        Calendar cal = Calendar.getInstance();

        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        if(month == Calendar.JANUARY){
            month = Calendar.DECEMBER;
            year = year - 1; // Rollback the year
        }else {
            month = month - 1;
        }

        cal.set(Calendar.MONTH, month);
        // The day is set to 1 before getTime recomputes the fields, so today being the 31st cannot
        // roll the result into the next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);

        return cal.getTime();

    }

}
