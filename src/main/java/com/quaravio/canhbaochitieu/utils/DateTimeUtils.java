/*
 * Creates, shifts, parses and formats Calendar and Date values for report periods chosen by the
 * codes "NGAY", "TUAN", "THANG", "QUY" and "NAM". The convertTo* methods move a calendar to a
 * period boundary. getTitleOfDate and convertKeyToType turn calendars and codes into display text.
 * The request converters switch between dd/MM/yyyy text and the compact yyyyMMdd or yyyyww text
 * that parse and parseMultiFormat read back. Several methods change the Calendar passed in instead
 * of returning a new one, and every call creates its own SimpleDateFormat.
 */
package com.quaravio.canhbaochitieu.utils;

import android.annotation.SuppressLint;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CalendarDeserializer;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    /**
     * Display pattern for days. DATE_PATTERN_2 is the compact form that
     * convertDateFormatToRequestFormat produces.
     */
    private static final String DATE_PATTERN = "dd/MM/yyyy";
    private static final String DATE_PATTERN_2 = "yyyyMMdd";

    private DateTimeUtils() {
    }

    /**
     * Keeps the current time of day. add rolls across month and year boundaries, so 1 March
     * becomes the last day of February.
     */
    public static Calendar getTheDayBefore() {
        Calendar theDayBefore = Calendar.getInstance();

        theDayBefore.setTimeInMillis(System.currentTimeMillis());
        theDayBefore.add(Calendar.DATE, -1);

        return theDayBefore;
    }

    /**
     * Setting DATE one lower relies on the lenient calendar, so day 0 becomes the last day of the
     * previous month. The time is pinned to 01:00:00, while milliseconds keep their current value.
     */
    public static Calendar getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Returns day 1 of the month before the current one, with the current time of day. In March
     * this gives 1 February, and January wraps to December of the previous year.
     */
    public static Calendar getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        if (month == 0) {
            month = 11;
            year = year - 1;
        } else {
            month = month - 1;
        }

        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        return calendar;
    }

    public static Calendar getToday() {
        Calendar calendar = Calendar.getInstance();

        // Setting DATE to itself leaves the day unchanged. Only the time is pinned to 01:00:00, as
        // in getYesterday.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Convert millisecond to string of date and time
     */
    public static String getDateFromLong(long datetime) {
        Date dateLong = new Date(datetime);
        // kk is the 1–24 hour field, so a time of 00:30 prints as 24:30.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy kk:mm");
        return sdf.format(dateLong);
    }

    public static String getDateNoHour(long datetime) {
        // Zero is treated as no date and shown as "0" instead of the epoch day.
        if(datetime == 0) return "0";
        Date dateLong = new Date(datetime);
        SimpleDateFormat s = new SimpleDateFormat(DATE_PATTERN);
        return s.format(dateLong);
    }

    public static String getDateNoHour(Calendar datetime) {
        if (datetime == null) {
            return null;
        }
        return getDateNoHour(datetime.getTimeInMillis());
    }

    public static int getDateOfMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        String currentDateandTime = sdf.format(new Date());

        // The day comes from the first two characters of today's dd/MM/yyyy text, so "05/03/2024"
        // gives 5.
        return Integer.valueOf(currentDateandTime.substring(0, 2));
    }

    public static String convertMilliSecondsToFormattedDate(String milliSeconds)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        Calendar calendar = Calendar.getInstance();
        // The argument is epoch milliseconds as text. Long.parseLong throws NumberFormatException
        // for non-numeric text, and nothing catches it here.
        calendar.setTimeInMillis(Long.parseLong(milliSeconds));

        return formatter.format(calendar.getTime());
    }

    /**
     * Tries dd/MM/yyyy first and falls back to yyyyMMdd only if that fails. Each failure is
     * logged, and null is returned when neither pattern matches or the input is null.
     */
    public static Date parse(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_PATTERN);

        Date d = null;
        try {
            d = sdf1.parse(date);
        } catch (Exception e) {
            Logger.e(e);
        }
        if (d == null) {
            sdf1 = new SimpleDateFormat(DATE_PATTERN_2);
            try {
                d = sdf1.parse(date);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return d;
    }

    public static Date parseWeek(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyww");
        Date d = null;
        try {
            d = sdf1.parse(date);
        } catch (Exception e) {
            Logger.e(e);
        }
        return d;
    }

    /**
     * The year comes from the first four characters and the week from the rest, so "202405" gives
     * week 5 of 2024 on today's weekday. If a number fails to parse, the current year and week 1
     * are used for the parts not yet read.
     */
    public static Date parseWeekCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        int week = 1;
        try {
            year = Integer.parseInt(date.substring(0, 4));
            week = Integer.parseInt(date.substring(4));
        } catch (NumberFormatException e) {
            Logger.e(e);
        }

        cal.set(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.YEAR, year);

        return cal.getTime();
    }


    /**
     * The pattern is chosen by length: 4 is yyyy, 6 is yyyyww, 7 is MM/yyyy, 8 is yyyyMMdd, and
     * anything else is dd/MM/yyyy. For example, "03/2024" has seven characters and parses to 1
     * March. Null or unparsable text gives null.
     */
    public static Date parseMultiFormat(String date) {

        Date d = null;
        if (date != null) {
            SimpleDateFormat sdf1 = null;
            if (date.length() == 6)
                sdf1 = new SimpleDateFormat("yyyyww");
            else if (date.length() == 4)
                sdf1 = new SimpleDateFormat("yyyy");
            else if (date.length() == 7)
                sdf1 = new SimpleDateFormat("MM/yyyy");
            else if (date.length() == 8)
                sdf1 = new SimpleDateFormat(DATE_PATTERN_2);
            else
                sdf1 = new SimpleDateFormat(DATE_PATTERN);
            try {
                d = sdf1.parse(date);
            } catch (ParseException e) {
                Logger.e(e);
                d = null;
            }
        }
        return d;
    }

    /**
     * Sets beginDate/endDate to the range from the first day of the month up to yesterday,
     * or to the whole previous month when today is the first day of the month.
     */
    public static void collectMaxMinDate(Calendar beginDate, Calendar endDate) {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DATE) == 1) {
            int month = calendar.get(Calendar.MONTH);
            int year;
            // On 1 January the previous month is December of last year, and its 31 days are a
            // fixed end.
            if (month == 0) {
                month = 11;
                year = calendar.get(Calendar.YEAR) - 1;
                beginDate.set(year, month, 1);
                endDate.set(year, month, 31);
            } else {
                month = month - 1;
                year = calendar.get(Calendar.YEAR);
                beginDate.set(year, month, 1);

                // endDate moves to the target month before getActualMaximum is read, so the end
                // matches that month's length. On 1 May the range is 1 to 30 April.
                endDate.set(Calendar.MONTH, month);
                int lastDay = endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                endDate.set(year, month, lastDay);
            }

        } else {
            // Mid-month only the day fields change, so month and year come from the calendars
            // passed in. On the 10th the range is day 1 to day 9.
            beginDate.set(Calendar.DATE, 1);
            endDate.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        }

        // Both bounds are set to midnight, so endDate marks the start of its last day.
        beginDate.set(Calendar.HOUR_OF_DAY, 0);
        beginDate.set(Calendar.MINUTE, 0);
        beginDate.set(Calendar.SECOND, 0);
        beginDate.set(Calendar.MILLISECOND, 0);

        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);

    }

    /**
     * set time of fromDate as 00:00:00
     *
     * @param fromDate The input calendar to reset time
     */
    public static void resetFromDate(Calendar fromDate) {
        if (fromDate == null) return;
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        fromDate.set(Calendar.MILLISECOND, 0);
    }

    /**
     * set time of toDate as 23h, 59m 59s
     *
     * @param toDate The input calendar to reset time
     */
    public static void resetToDate(Calendar toDate) {
        if (toDate == null) return;
        toDate.set(Calendar.HOUR_OF_DAY, 23);
        toDate.set(Calendar.MINUTE, 59);
        toDate.set(Calendar.SECOND, 59);
        toDate.set(Calendar.MILLISECOND, 0);
    }

    public static void convertToLastDayOfMonth(Calendar toDate) {
        if (toDate == null) return;
        // getActualMaximum uses toDate's own month, so any day in April becomes 30 April. The time
        // of day is kept.
        toDate.set(toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static Calendar convertToFirstDayOfMonth(Calendar calendar) {

        // A null argument returns the current moment. Otherwise the result is day 1 at 00:00:01,
        // and milliseconds keep the current value because the six-field set leaves them alone.
        Calendar beginMonth = Calendar.getInstance();
        if (calendar != null)
            beginMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 1);

        return beginMonth;
    }

    public static Calendar convertToFirstMonthOfYear(Calendar calendar) {

        Calendar beginMonth = Calendar.getInstance();
        if (calendar != null)
            beginMonth.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 1);

        return beginMonth;
    }


    public static Calendar convertToFirstTime(Calendar fromDate, String timeFormat) {
        Calendar beginMonth = Calendar.getInstance();
        // The else-if chain is the body of this unbraced null check. "THANG" and "QUY" start at 1
        // January of fromDate's year, and "NAM" at 1 January of a fixed year written in the code.
        // "NGAY" starts at the first of fromDate's month. Any other code, or a null fromDate,
        // returns the current moment.
        if (fromDate != null)
            if ("THANG".equals(timeFormat) || "QUY".equals(timeFormat)) {
                beginMonth.set(fromDate.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 1);
            } else if ("NAM".equals(timeFormat)) {
                beginMonth.set(2012, Calendar.JANUARY, 1, 0, 0, 1);
            } else if ("NGAY".equals(timeFormat)) {
                beginMonth.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), 1, 0, 0, 1);
            }
        return beginMonth;

    }


    public static void convertToLastDayOfQuater(Calendar toDate) {
        if (toDate == null) return;
        // endQuater is the index of the month that starts the next quarter, and day 0 rolls back
        // to the last day of the month before it. May (4) gives 4-1+3 = 6, so July day 0 is 30
        // June. December (11) gives 12, which rolls into next January and then back to 31
        // December.
        int endQuater = toDate.get(Calendar.MONTH) - toDate.get(Calendar.MONTH) % 3 + 3;
        toDate.set(toDate.get(Calendar.YEAR), endQuater, 0);
    }

    public static void convertToLastDayOfWeek(Calendar toDate) {
        if (toDate == null) return;
        // 7 is Calendar.SATURDAY. Which Saturday that is depends on the calendar's
        // first-day-of-week setting.
        toDate.set(Calendar.DAY_OF_WEEK, 7);//set END of week
    }

    public static void convertToLastDayOfYear(Calendar toDate) {
        if (toDate == null) return;
        toDate.set(toDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
    }

    public static String getTitleOfDate(String timeFormat, Calendar toDate) {

        // This changes the caller's calendar to 23:59:59 before formatting. timeFormat must not be
        // null, because a switch on a null String throws. "NGAY" and unknown codes pass toDate to
        // ViewUtils even when it is null.
        resetToDate(toDate);

        switch (timeFormat) {
            case "NGAY":
                return ViewUtils.getDateFormated(toDate);
            case "THANG":
                return toDate != null ? ViewUtils.getMonthFormated(toDate) : "";
            case "QUY":
                return toDate != null ? ViewUtils.getQuaterFormated(toDate) : "";
            case "NAM":
                return toDate != null ? ViewUtils.getYearFormated(toDate) : "";
            case "TUAN":
                return toDate != null ? ViewUtils.getWeekFormated(toDate) : "";
            default:
                return ViewUtils.getDateFormated(toDate);
        }
    }


    public static String getTitleOfDate(String timeFormat, Long data) {
        Calendar cal = Calendar.getInstance();
        // data is unboxed here, so it must not be null. This overload has no "TUAN" case, so weeks
        // fall through to the plain date text.
        cal.setTimeInMillis(data);

        switch (timeFormat) {
            case "NGAY":
                return getDateNoHour(data);
            case "THANG":
                return App.getInstance().getString(R.string.txt_month_vn) + ViewUtils.getMonthFormated(cal);
            case "QUY":
                // The quarter is month index / 3 + 1. August (7) gives 7/3+1 = 3, so the text is
                // "Q3/" followed by the year.
                int quater = (cal.get(Calendar.MONTH) / 3) + 1;
                return "Q" + quater + "/" + cal.get(Calendar.YEAR);
            case "NAM":
                return App.getInstance().getString(R.string.txt_year_vn) + cal.get(Calendar.YEAR);
            default:
                return getDateNoHour(data);
        }
    }

    public static String convertKeyToType(String key) {
        if (key == null) return "";

        // Null, "TUAN" and unknown codes all give "".
        switch (key) {
            case "NGAY":
                return (ViewUtils.getStringFromXml(R.string.txt_date_vn, App.getInstance()));
            case "THANG":
                return (ViewUtils.getStringFromXml(R.string.txt_month_vn, App.getInstance()));
            case "QUY":
                return (ViewUtils.getStringFromXml(R.string.txt_quarter_vn, App.getInstance()));
            case "NAM":
                return (ViewUtils.getStringFromXml(R.string.txt_year_vn, App.getInstance()));
            default:
                return "";
        }

    }


    /**
     * convert date from format dd/mm/yyyy -> yyyymmdd
     *
     * @param someDate The date which needs to update string format display
     */
    public static String convertDateFormatToRequestFormat(String someDate) {

        if (StringUtils.isEmpty(someDate)) {
            return "";
        }
        if (!someDate.contains("/")) {
            return someDate;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String[] results = someDate.trim().split("/");
        if (results.length != 3 && results[0].length() == 2 && results[1].length() == 2 && results[2].length() == 4) {
            return "";
        }

        // Reversing the slash-separated parts turns "05/01/2024" into "20240105". Text without a
        // slash was already returned unchanged above.
        for (int i = results.length - 1; i >= 0; i--) {
            stringBuilder.append(results[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * The year that the calendar's week belongs to: a week 1 that starts in late December belongs
     * to the next year, and a last week that runs into January to the year before.
     */
    public static int weekYearOf(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        // WEEK_OF_YEAR follows the calendar's locale week rules, so these year adjustments use
        // that locale's definition of week 1.
        if (week == 1 && cal.get(Calendar.MONTH) == Calendar.DECEMBER) {
            return year + 1;
        } else if (week >= 52 && cal.get(Calendar.MONTH) == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    /**
     * convert date from normal one to request week format dd/MM/yyyy -> yyyyww
     *
     * @param someDate Date which needs to update string format display
     * @param getPreviousWeek Whether to get previous week or not
     */
    public static String convertDateFormatToRequestFormatTuan(String someDate, boolean getPreviousWeek) {
        if (StringUtils.isEmpty(someDate)) {
            return "";
        }
        if (!someDate.contains("/")) {
            return someDate;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        try {
            Date date = sdf.parse(someDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (getPreviousWeek) {
                // Going back a week can cross into the previous year. weekYearOf then chooses the
                // year that the resulting week belongs to.
                cal.add(Calendar.WEEK_OF_YEAR, -1);
            }
            int week = cal.get(Calendar.WEEK_OF_YEAR);
            int year = weekYearOf(cal);
            String weekStr;
            // Weeks below 10 are zero-padded, so week 5 of 2024 gives "202405". That six-character
            // text is what parseMultiFormat's yyyyww branch and parseWeekCalendar read.
            if (week < 10) {
                weekStr = "0" + week;
            } else {
                weekStr = String.valueOf(week);
            }
            return year + weekStr;
        } catch (ParseException e) {
            Logger.e(e.getMessage());
            return "";
        }
    }

    /**
     * Rearranges yyyyMMdd into dd/MM/yyyy, so "20240105" becomes "05/01/2024". Text with a slash
     * is returned unchanged. Null input or text shorter than eight characters is logged and gives
     * null.
     */
    public static String convertDateFormatRequestToDate(String someDate) {
        try {
            if (someDate.contains("/")) {
                return someDate;
            }
            String yyyy = someDate.substring(0, 4);
            String mm = someDate.substring(4, 6);
            String dd = someDate.substring(6, 8);
            return dd + "/" + mm + "/" + yyyy;
        } catch (Exception e) {
            Logger.e(e);
        }

        return null;
    }

    /**
     * The day is always cut out, so the input needs at least eight characters even for month,
     * quarter or year output. An unknown type gives "", and a null input or type is logged and
     * gives null.
     */
    public static String convertDateFormatRequestToDate(String someDate, String timeType) {
        try {
            if (someDate.contains("/")) {
                return someDate;
            }
            String result = "";
            String yyyy = someDate.substring(0, 4);
            String mm = someDate.substring(4, 6);
            String dd = someDate.substring(6, 8);
            if (timeType.equalsIgnoreCase("NGAY")) {
                result = dd + "/" + mm + "/" + yyyy;
            }
            if (timeType.equalsIgnoreCase("THANG")) {
                result = result + mm + "/" + yyyy;
            }
            if (timeType.equalsIgnoreCase("QUY")) {
                // The quarter comes from the month: "08" gives (8-1)/3+1 = 3, so the text is "Q3/"
                // followed by the year.
                result = result + "Q" + ((Integer.parseInt(mm) - 1) / 3 + 1) + "/" + yyyy;
            }
            if (timeType.equalsIgnoreCase("NAM")) {
                result = result + yyyy;
            }
            return result;
        } catch (Exception e) {
            Logger.e(e);
        }

        return null;
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    public static Date calendarToDate(Calendar cal) {
        return cal.getTime();
    }

    public static Gson createCalendarGson() {
        GsonBuilder builder = new GsonBuilder();
        // Calendar-typed fields are read through CalendarDeserializer instead of Gson's default
        // handling.
        builder.registerTypeAdapter(Calendar.class, new CalendarDeserializer());
        return builder.create();
    }

    public static Calendar getDateFromStringFormat(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        Calendar cal = Calendar.getInstance();
        Date d = null;
        try {
            d = sdf.parse(timeStr);
        } catch (ParseException e) {
            Logger.e(e);
        }
        if (d == null) {
            return null;
        }
        cal.setTime(d);
        return cal;
    }

    public static String convertCalendarToString(Calendar calendarFrom) {
        // Compact text with no separators and a 24-hour HH: 5 January at 13:04:09 gives
        // "05012024130409".
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
        return sdf.format(calendarFrom.getTime());
    }

    /**
     * Generate a string to display time in the format mm:ss from millisecond
     *
     * @return String time which is generated
     */
    @SuppressLint("DefaultLocale")
    public static String convertMillisecondToTime(long millisecond) {

        // The modulo drops whole hours. 3,725,000 ms is 3725 s, which is 62 % 60 = 2 minutes and 5
        // seconds, so the result is "02:05".
        long second = (millisecond / 1000) % 60;
        long minute = (millisecond / (1000 * 60)) % 60;

        return String.format("%02d:%02d", minute, second);
    }

    public static String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * A missing from or to value leaves that date string empty, but its title is still built from
     * getYesterday's 01:00 default. The date strings are formatted before getTitleOfDate runs,
     * because that call resets both calendars to 23:59:59. data is changed in place and returned.
     */
    public static AdvanceSearchData setAbsoluteTime(FilterMetadata metadata, AdvanceSearchData data) {
        Long fromDate = metadata.getFromDate();
        Long toDate = metadata.getToDate();

        Calendar calFromDate = getYesterday();
        Calendar calToDate = getYesterday();

        String dateFrom = "";
        String dateTo = "";
        if (fromDate != null) {
            calFromDate.setTimeInMillis(fromDate);
            dateFrom += ViewUtils.getDateFormated(calFromDate);
        }
        if (toDate != null) {
            calToDate.setTimeInMillis(toDate);
            dateTo += ViewUtils.getDateFormated(calToDate);
        }
        TimeAbsolute time = new TimeAbsolute(metadata.getCycleTime(), dateFrom, dateTo, DateTimeUtils.getTitleOfDate(metadata.getCycleTime(), calFromDate), DateTimeUtils.getTitleOfDate(metadata.getCycleTime(), calToDate));
        data.setTimeAbsolute(time);
        return data;
    }
}
