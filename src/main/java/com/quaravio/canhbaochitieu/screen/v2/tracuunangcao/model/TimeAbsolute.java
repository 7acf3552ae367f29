/*
 * Holds an absolute time range for a lookup: a cycle code, formatted start and end dates, and the
 * labels startSelected and selected. setDefaultTimeUnit, setBeforeYesterday and setCurrentMonth
 * each first derive an end date from today. They then pass that end to getDefaultStartTime, which
 * works on a clone, to get the start. Start and end are formatted by ViewUtils. For cycles other
 * than NGAY the labels come from DateTimeUtils.getTitleOfDate. copy() may fill in a missing start
 * on this object before building the new one.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimeAbsolute implements Serializable{
	/**
	 * Sentinel accepted by setDefaultTimeUnit; it selects the THANG dates while leaving cycle
	 * null.
	 */
	public static final String NULL = "null";
	private String start;
	private String end;
	private String cycle; //NGAY/TUAN/THANG/QUY/NAM
	private String selected;
	/**
	 * Reset to false by setDefaultTimeUnit; otherwise changed only through
	 * setmOpenFromDashboardFilter.
	 */
	private boolean mOpenFromDashboardFilter = false;
	/**
	 * Label for the start date, paired with selected for the end; the no-argument constructor
	 * leaves it null unless the NAM default applies.
	 */
	private String startSelected;

	/**
	 * Defaults to cycle NGAY with start, end and selected all set to yesterday; for a user whose
	 * isTapDoanLv() is true the whole range is replaced by the NAM default.
	 */
	public TimeAbsolute() {
		this.cycle = "NGAY";
		this.start = ViewUtils.getDateFormated(DateTimeUtils.getYesterday());
		this.end = ViewUtils.getDateFormated(DateTimeUtils.getYesterday());
		this.selected = ViewUtils.getDateFormated(DateTimeUtils.getYesterday());

		UserDTO user = PrefWrapper.getUser(App.getInstance());
		if(user!=null && user.isTapDoanLv()){
			setDefaultTimeUnit("NAM");
		}

	}
	/**
	 * Stores the values exactly as given, with no checks or formatting; mOpenFromDashboardFilter
	 * stays false.
	 */
	public TimeAbsolute(String cycle, String start, String end, String startSelected, String selected) {
		this.cycle = cycle;
		this.start = start;
		this.end = end;

		this.startSelected = startSelected;
		this.selected = selected;
	}

	/**
	 * Returns a new instance with the same fields. When start is null but end is set, start is
	 * first rebuilt on this object: end is converted out of request format, parsed, moved back by
	 * getDefaultStartTime for the cycle, and converted to request format again, then startSelected
	 * is derived from it. Any exception is logged and the copy is still made from whatever the
	 * fields then hold.
	 */
	public TimeAbsolute copy() {
		try {
			if (start == null && end != null) {
				String newEnd = DateTimeUtils.convertDateFormatRequestToDate(end);
				Calendar currentCalendar = Calendar.getInstance();
				currentCalendar.setTime(DateTimeUtils.parse(newEnd));
				Calendar cal = getDefaultStartTime(cycle, currentCalendar);
				String startDate = DateTimeUtils.getDateNoHour(cal);

				start = DateTimeUtils.convertDateFormatToRequestFormat(startDate);
				startSelected = DateTimeUtils.convertDateFormatRequestToDate(start, cycle);
			}

		} catch (Exception e) {
			Logger.e(e);
		}
		return new TimeAbsolute(cycle, start, end, startSelected, selected);
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getStart() {
		return start;
	}

	public TimeAbsolute setStart(String start) {
		this.start = start;
		return this;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getStartSelected() {
		return startSelected;
	}

	public TimeAbsolute setStartSelected(String startSelected) {
		this.startSelected = startSelected;
		return this;
	}

	/**
	 * Sets an NGAY range ending two days before today and starting on the first of that month; run
	 * on the 1st of a month, the end lands near the end of the previous month and the start on
	 * that previous month's 1st.
	 */
	public TimeAbsolute setBeforeYesterday(){
		setCycle("NGAY");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -2);
		setEnd(ViewUtils.getDateFormated(cal));
		setSelected(ViewUtils.getDateFormated(cal));
		Calendar startCalendar = TimeAbsolute.getDefaultStartTime(cycle, cal);
		setStart(ViewUtils.getDateFormated(startCalendar));
		setStartSelected(ViewUtils.getDateFormated(startCalendar));

		return this;
	}

	/**
	 * Resets the range to the default for timeUnit; a code with no case leaves every field except
	 * mOpenFromDashboardFilter unchanged.
	 */
	public void setDefaultTimeUnit(String timeUnit) {
		switch (timeUnit) {
			case "NGAY":
				setCycle(timeUnit);
				// Yesterday back to the first day of yesterday's month.
				Calendar currentcal = Calendar.getInstance();
				currentcal.add(Calendar.DATE, -1);
				setEnd(ViewUtils.getDateFormated(currentcal));
				setSelected(ViewUtils.getDateFormated(currentcal));
				Calendar startcal = TimeAbsolute.getDefaultStartTime(timeUnit, currentcal);
				setStart(ViewUtils.getDateFormated(startcal));
				setStartSelected(ViewUtils.getDateFormated(startcal));
				break;
			case NULL:
			case "THANG":
				if (NULL.equalsIgnoreCase(timeUnit)) {
					setCycle(null);
				} else {
					setCycle(timeUnit);
				}
				// Steps back one month before moving to the month's end, so the range stops at the
				// previous month and starts on day 1 of that month's year; run in January, both
				// fall in the previous year. For NULL, getDefaultStartTime gets the string "null"
				// and takes its default case, giving the same day-1 start.
				Calendar curenMonthCalendar = Calendar.getInstance();
				curenMonthCalendar.add(Calendar.MONTH, -1);
				DateTimeUtils.convertToLastDayOfMonth(curenMonthCalendar);
				setEnd(ViewUtils.getDateFormated(curenMonthCalendar));
				setSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenMonthCalendar));
				Calendar curenMonthStartCal = TimeAbsolute.getDefaultStartTime(timeUnit, curenMonthCalendar);
				setStart(ViewUtils.getDateFormated(curenMonthStartCal));
				setStartSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenMonthStartCal));

				break;
			case "TUAN":
				setCycle(timeUnit);
				// No offset here, so the range runs to the end of the current week, starting from
				// week 1 of the same year as Calendar counts weeks.
				Calendar currentWeekCalendar = Calendar.getInstance();
				DateTimeUtils.convertToLastDayOfWeek(currentWeekCalendar);
				setEnd(ViewUtils.getDateFormated(currentWeekCalendar));
				setSelected(DateTimeUtils.getTitleOfDate(timeUnit, currentWeekCalendar));
				Calendar currentWeekStartCal = TimeAbsolute.getDefaultStartTime(timeUnit, currentWeekCalendar);
				setStart(ViewUtils.getDateFormated(currentWeekStartCal));
				setStartSelected(DateTimeUtils.getTitleOfDate(timeUnit, currentWeekStartCal));

				break;
			case "QUY":
				setCycle(timeUnit);
				Calendar curenQuaterCalendar = Calendar.getInstance();
				// Three months back, then to that quarter's end via DateTimeUtils; the start is
				// day 1 of that year.
				curenQuaterCalendar.add(Calendar.MONTH, -3);
				DateTimeUtils.convertToLastDayOfQuater(curenQuaterCalendar);
				setEnd(ViewUtils.getDateFormated(curenQuaterCalendar));
				setSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenQuaterCalendar));
				Calendar curenQuaterStartCal = TimeAbsolute.getDefaultStartTime(timeUnit, curenQuaterCalendar);
				setStart(ViewUtils.getDateFormated(curenQuaterStartCal));
				setStartSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenQuaterStartCal));
				break;
			case "NAM":
				setCycle(timeUnit);
				// Ends in the current year; getDefaultStartTime fixes the start year at 2012.
				Calendar curenYearCalendar = Calendar.getInstance();
				DateTimeUtils.convertToLastDayOfYear(curenYearCalendar);
				setEnd(ViewUtils.getDateFormated(curenYearCalendar));
				setSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenYearCalendar));

				Calendar curenYearStartCal = TimeAbsolute.getDefaultStartTime(timeUnit, curenYearCalendar);
				setStart(ViewUtils.getDateFormated(curenYearStartCal));
				setStartSelected(DateTimeUtils.getTitleOfDate(timeUnit, curenYearStartCal));
				break;

		}
		mOpenFromDashboardFilter = false;
	}

	/**
	 * Returns a clone of currentCalendar, or the current time if it is null, so the caller's
	 * calendar is never changed. NGAY moves to day 1 of the month. THANG, QUY and any other cycle
	 * move to day 1 of the year. NAM moves to day 1 of 2012. TUAN moves to week 1 but keeps the
	 * weekday. Time of day is kept in every case.
	 */
	public static Calendar getDefaultStartTime(String cycle, Calendar currentCalendar) {
		Calendar startcal = Calendar.getInstance();
		if(currentCalendar!=null) {
			startcal = (Calendar)currentCalendar.clone();
		}

		switch (cycle) {
			case "NGAY":
				startcal.set(Calendar.DAY_OF_MONTH, 1);
				break;
			case "THANG":
				startcal.set(Calendar.DAY_OF_YEAR, 1);
				break;
			case "QUY":
				startcal.set(Calendar.DAY_OF_YEAR, 1);
				break;
			case "NAM":
				startcal.set(Calendar.YEAR, 2012);
				startcal.set(Calendar.DAY_OF_YEAR, 1);
				break;
			case "TUAN":
				startcal.set(Calendar.WEEK_OF_YEAR, 1);
				break;
			default:
				startcal.set(Calendar.DAY_OF_YEAR, 1);
				break;
		}
		return startcal;
	}

	public TimeAbsolute setmOpenFromDashboardFilter(boolean mOpenFromDashboardFilter) {
		this.mOpenFromDashboardFilter = mOpenFromDashboardFilter;
		return this;
	}

	/**
	 * Like the THANG default but without the one-month step back, so the range ends in the current
	 * month; unlike setDefaultTimeUnit it does not clear mOpenFromDashboardFilter.
	 */
	public void setCurrentMonth() {

		setCycle("THANG");
		Calendar curenMonthCalendar = Calendar.getInstance();

		DateTimeUtils.convertToLastDayOfMonth(curenMonthCalendar);
		setEnd(ViewUtils.getDateFormated(curenMonthCalendar));
		setSelected(DateTimeUtils.getTitleOfDate("THANG", curenMonthCalendar));
		Calendar curenMonthStartCal = TimeAbsolute.getDefaultStartTime("THANG", curenMonthCalendar);
		setStart(ViewUtils.getDateFormated(curenMonthStartCal));

		setStartSelected(DateTimeUtils.getTitleOfDate("THANG", curenMonthStartCal));


	}
}
