/*
 * Holds a dashboard filter and turns it into validation results, display labels and a saved
 * search-history entry. The filter is a cycle code, a from/to Calendar pair, an optional group id
 * and a ranking string. Constructors and setters clone incoming calendars, but getters return the
 * stored instances, so a caller that mutates a returned Calendar changes the filter.
 * checkValidate, updateTimeToStartAndEndDay and updateTimeBeforeCallRequest change the stored
 * calendars in place, and getFilterInfo and getTitleOfDate pass them to DateTimeUtils helpers, so
 * the times read later depend on which of these ran first. getSearchHistory serialises the whole
 * object, including inherited fields, to JSON with Gson.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import android.content.Context;
import android.widget.Toast;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class FilterSearchData extends SearchHistory implements Serializable {
    /**
     * Cycle codes stored in cycleTime. getCycleTimeName and setCycleTime(String) convert between
     * these ints and the matching upper-case names; DEFAULT pairs with an empty name in one
     * direction and with any unknown name in the other.
     */
    public static final int DEFAULT = -1;
    public static final int NGAY = 0;
    public static final int THANG = 1;
    public static final int QUY = 2;
    public static final int NAM = 3;
    public static final int TUAN = 4;

    /**
     * The no-argument constructor leaves this at 0, which is NGAY rather than DEFAULT.
     */
    private int cycleTime;
    private Calendar fromDate; //dau ngay
    private Calendar toDate; //cuoi ngay
    private String groupId;
    /**
     * Set only through setFilterRanking; it is written to the JSON under this key but is ignored
     * by copy and equalObject.
     */
    @SerializedName("filterRanking")
    private String filterRanking;

    /**
     * Clones both calendars so that later changes to the caller's objects do not reach this
     * filter; times of day are kept exactly as given.
     */
    public FilterSearchData(int cycleTime, Calendar fromDate, Calendar toDate) {
        this.cycleTime = cycleTime;
        this.fromDate = fromDate == null ? null : (Calendar) fromDate.clone();
        this.toDate = toDate == null ? null : (Calendar) toDate.clone();
    }
    public FilterSearchData(int cycleTime, Calendar fromDate, Calendar toDate, String groupId) {
        this.cycleTime = cycleTime;
        this.fromDate = fromDate == null ? null : (Calendar) fromDate.clone();
        this.toDate = toDate == null ? null : (Calendar) toDate.clone();
        this.groupId = groupId;
    }

    /**
     * Matching is exact and case-sensitive, so "ngay" gives DEFAULT. Any name not listed gives
     * DEFAULT, and a null name throws NullPointerException from the string switch.
     */
    private void setCycleTime(String cycleTimeName) {
        switch (cycleTimeName) {
            case "NGAY":
                cycleTime = NGAY;
                break;
            case "THANG":
                cycleTime = THANG;
                break;
            case "QUY":
                cycleTime = QUY;
                break;
            case "NAM":
                cycleTime = NAM;
                break;
            case "TUAN":
                cycleTime = TUAN;
                break;
            default:
                cycleTime = DEFAULT;
                break;
        }
    }

    public FilterSearchData(String cycleTimeName, Calendar fromDate, Calendar toDate) {
        setCycleTime(cycleTimeName);
        this.fromDate = fromDate == null ? null : (Calendar) fromDate.clone();
        this.toDate = toDate == null ? null : (Calendar) toDate.clone();

        // Of the constructors, only this one normalises times: fromDate becomes 00:00:01 and
        // toDate 23:59:59, each on its own day.
        updateTimeToStartAndEndDay();
    }

    /**
     * Builds each calendar from epoch milliseconds in the default time zone and keeps the exact
     * time of day; a null value leaves that end unset.
     */
    public FilterSearchData(String cycleTimeName, Long fromDate, Long toDate) {
        if (fromDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(fromDate);

            this.fromDate = cal;
        } else {
            this.fromDate = null;
        }
        if (toDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(toDate);

            this.toDate = cal;
        } else {
            this.toDate = null;
        }
        setCycleTime(cycleTimeName);
    }

    public FilterSearchData() {

    }

    public int getCycleTime() {
        return cycleTime;
    }

    public FilterSearchData setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
        return this;
    }

    /**
     * Returns the stored instance, not a copy.
     */
    public Calendar getFromDate() {
        return fromDate;
    }

    public FilterSearchData setFromDate(Calendar fromDate) {
        if (fromDate == null) {
            this.fromDate = null;
        } else {
            this.fromDate = (Calendar) fromDate.clone();
        }
        return this;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public FilterSearchData setToDate(Calendar toDate) {
        if (toDate == null) {
            this.toDate = null;
        } else {
            this.toDate = (Calendar) toDate.clone();
        }
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public FilterSearchData setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Goes through the cloning constructor, so the copy owns fresh calendars. notAllowSave from
     * the base class is carried over, but filterRanking is not.
     */
    public FilterSearchData copy() {
        FilterSearchData filterSearchData = new FilterSearchData(cycleTime, fromDate, toDate, groupId);
        filterSearchData.setNotAllowSave(notAllowSave);
        return filterSearchData;
    }

    /**
     * Shows a toast and returns false when either end is missing or the range is reversed. Before
     * comparing, it normalises both stored calendars in place, so only the days matter: a from of
     * 18:00 and a to of 08:00 on the same day become 00:00:01 and 23:59:59, and the check passes.
     */
    public boolean checkValidate(Context mContext) {
        if (toDate == null || fromDate == null) {
            Toast.makeText(mContext, ViewUtils.getStringFromXml(R.string.validate_fail_1, App.getInstance()), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            updateTimeToStartAndEndDay();
            if (toDate.before(fromDate)) {
                Toast.makeText(mContext, ViewUtils.getStringFromXml(R.string.validate_fail_2, App.getInstance()), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Inverse of setCycleTime(String); DEFAULT or any unknown code gives an empty string.
     */
    public String getCycleTimeName() {
        switch (cycleTime) {
            case NGAY:
                return "NGAY";
            case THANG:
                return "THANG";
            case QUY:
                return "QUY";
            case NAM:
                return "NAM";
            case TUAN:
                return "TUAN";
            default:
                return "";
        }
    }

    /**
     * Looks up a localized label for the code through the App instance; unknown codes give an
     * empty string.
     */
    public String getTitleOfCycle() {
        switch (cycleTime) {
            case NGAY:
                return ViewUtils.getStringFromXml(R.string.txt_cycle_day, App.getInstance());
            case THANG:
                return ViewUtils.getStringFromXml(R.string.txt_cycle_month, App.getInstance());
            case QUY:
                return ViewUtils.getStringFromXml(R.string.txt_cycle_quarter, App.getInstance());
            case NAM:
                return ViewUtils.getStringFromXml(R.string.txt_cycle_year, App.getInstance());
            case TUAN:
                return ViewUtils.getStringFromXml(R.string.txt_create_week, App.getInstance());

            default:
                return "";
        }
    }

    /**
     * Builds a one-line range label whose layout depends on the cycle; the result is empty when
     * both ends are null.
     */
    public String getFilterInfo() {
        if (fromDate == null && toDate == null) {
            return "";
        }

        switch (cycleTime) {
            // Hands the stored calendars themselves to the DateTimeUtils reset helpers before
            // formatting, so building this label also changes the filter's fields.
            case NGAY: {
                DateTimeUtils.resetFromDate(fromDate);
                String startDate = ViewUtils.getDateFormated(fromDate);

                DateTimeUtils.resetToDate(toDate);
                String endDate = ViewUtils.getDateFormated(toDate);

                return App.getInstance().getString(R.string.string_from) + " " + startDate + ' ' + App.getInstance().getString(R.string.to) + ' ' + endDate;
            }
            case THANG: {
                // Calendar months are 0-based, so MONTH + 1 gives the printed month: a MONTH of 0
                // prints as 1/<year>.
                String startDate = fromDate == null ? "" : fromDate.get(Calendar.MONTH) + 1 + "/" + fromDate.get(Calendar.YEAR);
                String endDate = toDate == null ? "" : toDate.get(Calendar.MONTH) + 1 + "/" + toDate.get(Calendar.YEAR);

                String fromContent = "";
                if (StringUtils.isNotEmpty(startDate)) {
                    fromContent = App.getInstance().getString(R.string.string_from) + " " + startDate;
                }
                // If only toDate is present, the result starts with a space followed by the "to"
                // label.
                if (StringUtils.isNotEmpty(endDate)) {
                    fromContent += " " + App.getInstance().getString(R.string.to) + " " + endDate;
                }
                return fromContent;
            }
            case QUY: {
                // The printed number is MONTH / 3 + 1 with integer division: months 0 to 2 give 1,
                // and MONTH 4 gives 4 / 3 + 1 = 2.
                String startYear = fromDate == null ? "" : App.getInstance().getString(R.string.quy_1) + " " + (fromDate.get(Calendar.MONTH) / 3 + 1) + "/" + fromDate.get(Calendar.YEAR);
                String toYear = toDate == null ? "" : App.getInstance().getString(R.string.quy_1) + " " + (toDate.get(Calendar.MONTH) / 3 + 1) + "/" + toDate.get(Calendar.YEAR);

                String fromContent = "";
                if (StringUtils.isNotEmpty(startYear)) {
                    fromContent = App.getInstance().getString(R.string.string_from) + " " + startYear;
                }

                if (StringUtils.isNotEmpty(toYear)) {
                    fromContent += " " + App.getInstance().getString(R.string.to) + " " + toYear;
                }
                return fromContent;
            }
            case NAM: {
                // The tu_nam and to_nam labels are placed directly before the years, without the
                // string_from and to words used by the other cycles.
                String startYear = fromDate == null ? "" : App.getInstance().getString(R.string.tu_nam) + " " + fromDate.get(Calendar.YEAR);
                String toYear = toDate == null ? "" : App.getInstance().getString(R.string.to_nam) + " " + toDate.get(Calendar.YEAR);

                String fromContent = "";
                if (StringUtils.isNotEmpty(startYear)) {
                    fromContent = fromContent + startYear;
                }

                if (StringUtils.isNotEmpty(toYear)) {
                    fromContent += " " + toYear;
                }
                return fromContent;
            }
            case TUAN: {
                // WEEK_OF_YEAR follows the calendar's first-day-of-week and minimal-days settings,
                // and no year is printed, so ranges in different years can show the same week
                // number.
                String startYear = fromDate == null ? "" : App.getInstance().getString(R.string.tu_tuan) + " " + fromDate.get(Calendar.WEEK_OF_YEAR);
                String toYear =
                        toDate == null ? "" : App.getInstance().getString(R.string.to_tuan) + " " + toDate.get(Calendar.WEEK_OF_YEAR);

                String fromContent = "";
                if (StringUtils.isNotEmpty(startYear)) {
                    fromContent = fromContent + startYear;
                }

                if (StringUtils.isNotEmpty(toYear)) {
                    fromContent += " " + toYear;
                }
                return fromContent;
            }
            default:
                return "";
        }
    }


    /**
     * Index 0 selects fromDate and any other index selects toDate. The NGAY branch runs the reset
     * helpers on both stored calendars, even though it returns only one of them.
     */
    public String getTitleOfDate(int index) {
        switch (cycleTime) {
            case NGAY: {
                DateTimeUtils.resetFromDate(fromDate);

                String startDate = ViewUtils.getDateFormated(fromDate);

                DateTimeUtils.resetToDate(toDate);
                String endDate = ViewUtils.getDateFormated(toDate);

                if (index == 0) {
                    return startDate;
                } else {
                    return endDate;
                }
            }
            case THANG:
                if (index == 0) {
                    return fromDate == null ? "" : App.getInstance().getString(R.string.month) + " " + (fromDate.get(Calendar.MONTH) + 1) + "/" + fromDate.get(Calendar.YEAR);
                } else {
                    return toDate == null ? "" : App.getInstance().getString(R.string.month) + " " + (toDate.get(Calendar.MONTH) + 1) + "/" + toDate.get(Calendar.YEAR);
                }
            case QUY:
                if (index == 0) {
                    return fromDate == null ? "" : App.getInstance().getString(R.string.quater) + " " + (fromDate.get(Calendar.MONTH) / 3 + 1) + "/" + fromDate.get(Calendar.YEAR);
                } else {
                    return toDate == null ? "" : App.getInstance().getString(R.string.quater) + " " + (toDate.get(Calendar.MONTH) / 3 + 1) + "/" + toDate.get(Calendar.YEAR);
                }
            case NAM:
                if (index == 0) {
                    return fromDate == null ? "" : App.getInstance().getString(R.string.year) + " " + (fromDate.get(Calendar.YEAR));
                } else {
                    return toDate == null ? "" : App.getInstance().getString(R.string.year) + " " + (toDate.get(Calendar.YEAR));
                }
            case TUAN:
                if (index == 0) {
                    return fromDate == null ? "" : App.getInstance().getString(R.string.tuan) + " " + fromDate.get(Calendar.WEEK_OF_YEAR);
                } else {
                    return toDate == null ? "" : App.getInstance().getString(R.string.tuan) + " " + toDate.get(Calendar.WEEK_OF_YEAR);
                }
            default:
                return "";
        }
    }

    /**
     * Compares the cycle code and the calendar day of each end, ignoring time of day, groupId and
     * filterRanking. A missing date on either side gives false, so two filters without dates never
     * compare equal.
     */
    public boolean equalObject(FilterSearchData object) {
        if (object == null) {
            return false;
        }
        if (object.getFromDate() == null) {
            return false;
        }
        if (object.getToDate() == null) {
            return false;
        }
        if (fromDate == null) {
            return false;
        }
        if (toDate == null) {
            return false;
        }
        if (cycleTime != object.getCycleTime()) {
            return false;
        }
        if (!DateUtils.isSameDay(fromDate, object.getFromDate())) {
            return false;
        }
        if (!DateUtils.isSameDay(toDate, object.getToDate())) {
            return false;
        }

        return true;
    }

    /**
     * Changes only hour, minute and second; the date fields are untouched, so a range spanning
     * several days keeps its span.
     */
    public void updateTimeToStartAndEndDay() {
        if (fromDate != null) {
            fromDate.set(Calendar.HOUR_OF_DAY, 00);
            fromDate.set(Calendar.MINUTE, 00);
            fromDate.set(Calendar.SECOND, 01);
        }

        if (toDate != null) {
            toDate.set(Calendar.HOUR_OF_DAY, 23);
            toDate.set(Calendar.MINUTE, 59);
            toDate.set(Calendar.SECOND, 59);
        }
    }

    @Override
    public String toString() {
        return "FilterSearchData{" +
                "cycleTime=" + cycleTime +
                ", firstDayOfPrevMonth=" + fromDate +
                ", toDate=" + toDate +
                '}';
    }

    /**
     * Widens a THANG range to whole months in place: fromDate moves to day 1 at 00:00:01, and
     * toDate moves to the last day of its own month at 23:59:59. For example, a toDate in a 30-day
     * month ends on day 30. Other cycles and a null toDate are left alone.
     */
    public void updateTimeBeforeCallRequest() {
        if (toDate == null) {
            return;
        }

        if (cycleTime == THANG) {
            if (fromDate == null) {
                // A missing fromDate is copied from toDate's instant, so the widened range becomes
                // toDate's month alone.
                fromDate = Calendar.getInstance();
                fromDate.setTimeInMillis(toDate.getTimeInMillis());
            }
            fromDate.set(Calendar.DATE, 1);
            fromDate.set(Calendar.HOUR_OF_DAY, 00);
            fromDate.set(Calendar.MINUTE, 00);
            fromDate.set(Calendar.SECOND, 01);

            toDate.set(Calendar.DATE, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            toDate.set(Calendar.HOUR_OF_DAY, 23);
            toDate.set(Calendar.MINUTE, 59);
            toDate.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Serialises this object with Gson, including the calendars, cycleTime, groupId, filterRanking
     * and inherited base fields. The JSON is wrapped in a SearchHistoryEntity whose first argument
     * is fixed at 3.
     */
    public SearchHistoryEntity getSearchHistory() {
        Gson gson = new Gson();
        String s = gson.toJson(this);
        return new SearchHistoryEntity(3, s);
    }

    public String getFilterRanking() {
        return filterRanking;
    }

    public void setFilterRanking(String filterRanking) {
        this.filterRanking = filterRanking;
    }
}
