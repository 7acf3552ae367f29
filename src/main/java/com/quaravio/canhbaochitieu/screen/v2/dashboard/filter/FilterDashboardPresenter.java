/*
 * Drives the dashboard filter screen around one working FilterSearchData: the user picks a cycle
 * type (day, month, quarter, year or week) and a from/to range, or taps a saved dashboard search
 * in the history list. setFilterSearchData must run before initFilter, setTimeType or any picker,
 * and setOnFilterSearchData before any action that delivers a result, since neither field is
 * null-checked. Type changes, picker selections and history taps all edit the working object and
 * push its labels to the view. The filter leaves only through OnFilterSearchData, on a valid
 * search, a reset or a history tap, each followed by a back navigation.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterDashboardPresenter extends Presenter<FilterDashboardContract.View, FilterDashboardContract.Interactor> implements FilterDashboardContract.Presenter, SearchHistoryAdapter.Callback {
    /**
     * Keys passed to createBaseCalendar to choose the default date a picker starts on when its
     * field is empty.
     */
    private static final String WEEK = "week";
    private static final String MONTH = "month";
    private static final String YEAR = "year";
    private static final String DAY_MONTH = "dayMonth";

    /**
     * Shared by reference with the adapter built in the constructor, so history appears by adding
     * to this list and notifying the adapter.
     */
    private List<SearchHistory> searchHistoryList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Working filter edited by every picker and type change; it starts as a copy from
     * setFilterSearchData and is replaced outright by
     * updateFilterSearchDataCopy(FilterSearchData).
     */
    private FilterSearchData mFilterSearchData;
    /**
     * Receiver of the finished filter, read without a null check in resetFilter, searchByFilter
     * and onItemClick.
     */
    private FilterDashboardPresenter.OnFilterSearchData onFilterSearchData;

    public FilterDashboardPresenter(ContainerView containerView) {
        super(containerView);

        // The presenter is the adapter's callback, so a tapped history row arrives in onItemClick.
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList, this);
    }

    @Override
    public FilterDashboardContract.View onCreateView() {
        return FilterDashboardFragment.getInstance();
    }

    @Override
    public void start() {
        initSearchHistory();
    }

    /**
     * Appends the mapped dashboard history to the shared list and notifies the adapter; a null or
     * empty mapping leaves the list untouched and skips the notify. Nothing clears the list first,
     * so entries already in it are kept.
     */
    void initSearchHistory() {
        // history entries of type 3 belong to the dashboard filter
        List<FilterSearchData> filterSearchDataList = new SearchHistoryMapper().transform(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_DASHBOARD));
        if (filterSearchDataList != null && !filterSearchDataList.isEmpty()) {
            searchHistoryList.addAll(filterSearchDataList);
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public FilterDashboardContract.Interactor onCreateInteractor() {
        return new FilterDashboardInteractor(this);
    }

    @Override
    public void resetFilter() {
        updateFilterSearchDataCopy(-1, null, null);
        mFilterSearchData.setNotAllowSave(true);
        onFilterSearchData.onFilterSearchData(mFilterSearchData);
        mContainerView.back();
    }

    @Override
    public void initFilter() {
        updateFilterSearchDataCopy(mFilterSearchData.getCycleTime(), mFilterSearchData.getFromDate(), mFilterSearchData.getToDate());
    }

    @Override
    public RecyclerView.Adapter getSearchHistoryAdapter() {
        return searchHistoryAdapter;
    }

    @Override
    public void setTimeType(int timeType) {
        if (timeType != mFilterSearchData.getCycleTime()) {
            mFilterSearchData.setCycleTime(timeType);
            // 0: day, 1: month, 2: quarter, 3: year, 4: week
            switch (mFilterSearchData.getCycleTime()) {
                // Day type: from is the day returned by getTheDayBefore moved to the 1st of its
                // month, and to is that day itself; if it returns the 14th, the range runs from
                // the 1st to the 14th of that month.
                case 0:
                    Calendar calendarFirstDate = DateTimeUtils.getTheDayBefore();
                    calendarFirstDate.set(Calendar.DATE, 1);
                    Calendar calendarSecondDate = DateTimeUtils.getTheDayBefore();
                    mFilterSearchData.setFromDate(calendarFirstDate);
                    mFilterSearchData.setToDate(calendarSecondDate);
                    break;
                case 1:
                    Calendar calendarF = Calendar.getInstance();
                    calendarF.add(Calendar.MONTH, -1);
                    calendarF.set(Calendar.DATE, 1);
                    calendarF.set(Calendar.DAY_OF_YEAR, 1);
                    Calendar calendarS = Calendar.getInstance();
                    calendarS.add(Calendar.MONTH, -1);
                    mFilterSearchData.setFromDate(calendarF);
                    mFilterSearchData.setToDate(calendarS);
                    break;
                case 2:
                    Calendar quarterF = Calendar.getInstance();
                    quarterF.add(Calendar.MONTH, -3);
                    quarterF.set(Calendar.DATE, 1);
                    quarterF.set(Calendar.DAY_OF_YEAR, 1);
                    Calendar quarterS = Calendar.getInstance();
                    quarterS.add(Calendar.MONTH, -3);
                    mFilterSearchData.setFromDate(quarterF);
                    mFilterSearchData.setToDate(quarterS);
                    break;
                case 3:
                    Calendar yearF = Calendar.getInstance();
                    yearF.add(Calendar.YEAR, -1);
                    yearF.set(Calendar.DATE, 1);
                    yearF.set(Calendar.DAY_OF_YEAR, 1);
                    Calendar yearS = Calendar.getInstance();
                    yearS.add(Calendar.YEAR, -1);
                    mFilterSearchData.setFromDate(yearF);
                    mFilterSearchData.setToDate(yearS);
                    break;
                case 4:
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.WEEK_OF_YEAR, -1);
                    Calendar nextDay = Calendar.getInstance();
                    nextDay.add(Calendar.WEEK_OF_YEAR, -1);

                    mFilterSearchData.setFromDate(calendar);
                    mFilterSearchData.setToDate(nextDay);
                    break;
            }
            // Both dates are replaced before this call, so updateTimeToStartAndEndDay works on the
            // new range; the view then gets the new type and labels.
            mFilterSearchData.updateTimeToStartAndEndDay();
            updateFilterSearchDataCopy(mFilterSearchData.getCycleTime(), mFilterSearchData.getFromDate(), mFilterSearchData.getToDate());
        }
    }

    /**
     * Opens the picker for the current type, 0 day through 4 week; any other value, such as the -1
     * left by resetFilter, opens nothing.
     */
    @Override
    public void showTimePicker(int inputId) {
        switch (mFilterSearchData.getCycleTime()) {
            case 0:
                showPickerDMY(inputId);
                break;
            case 1:
                showPickerMY(inputId);
                break;
            case 2:
                showPickerQY(inputId);
                break;
            case 3:
                showPickerY(inputId);
                break;
            case 4:
                showPickerWY(inputId);
                break;
        }
    }

    /**
     * Returns the calendar a picker starts on; inputId 0 means from, anything else to. If that
     * field already holds a date, that same instance is returned. If it is null, a default built
     * from today is stored into the field before any dialog shows, so the field is filled even if
     * the dialog is dismissed. WEEK and MONTH default to the 1st of the current month, DAY_MONTH
     * to yesterday, YEAR to today one year back.
     */
    private Calendar createBaseCalendar(final int inputId, String type) {
        Calendar calendar = Calendar.getInstance();

        switch (type) {
            case WEEK:
            case MONTH:
                calendar.set(Calendar.DATE, 1);
                break;
            case DAY_MONTH:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case YEAR:
                calendar.add(Calendar.YEAR, -1);
                break;
        }

        if (inputId == 0) {
            if (mFilterSearchData.getFromDate() == null) {
                mFilterSearchData.setFromDate(calendar);
            } else {
                calendar = mFilterSearchData.getFromDate();
            }
        } else {
            if (mFilterSearchData.getToDate() == null) {
                mFilterSearchData.setToDate(calendar);
            } else {
                calendar = mFilterSearchData.getToDate();
            }
        }
        return calendar;
    }

    /**
     * Week picker: the two branches differ only in which field receives the selection. The label
     * is the tuan string, the week number, a slash and the week year.
     */
    private void showPickerWY(final int inputId) {
        Calendar calendar = createBaseCalendar(inputId, WEEK);
        if (inputId == 0) {
            DialogTime.showPickerWeekYear(getViewContext(), calendar, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setFromDate(calendarSelected);
                    // The week number follows the Calendar's locale week rules; week 1 that starts
                    // in late December is shown with the next year.
                    String selectedMonth = getViewContext().getString(R.string.tuan) + " " + calendarSelected.get(Calendar.WEEK_OF_YEAR) + "/" + DateTimeUtils.weekYearOf(calendarSelected);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        } else {
            DialogTime.showPickerWeekYear(getViewContext(), calendar, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setToDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.tuan) + " " + calendarSelected.get(Calendar.WEEK_OF_YEAR) + "/" + DateTimeUtils.weekYearOf(calendarSelected);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        }
    }

    /**
     * Day picker: one listener serves both inputs and picks the field by inputId. Unlike the other
     * pickers it calls updateTimeToStartAndEndDay after storing the selection. The label is built
     * after DateTimeUtils.resetToDate has been applied to the selected calendar, which is the same
     * instance now held in the filter.
     */
    private void showPickerDMY(final int inputId) {
        Calendar calendar = createBaseCalendar(inputId, DAY_MONTH);
        DialogTime.showPickerDate(getViewContext(), calendar, new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar calendarSelected) {
                if (inputId == 0) {
                    mFilterSearchData.setFromDate(calendarSelected);
                } else {
                    mFilterSearchData.setToDate(calendarSelected);
                }
                mFilterSearchData.updateTimeToStartAndEndDay();
                DateTimeUtils.resetToDate(calendarSelected);
                String selectedMonth = ViewUtils.getDateFormated(calendarSelected);
                mView.setSelectedDate(inputId, selectedMonth);
            }
        });
    }

    /**
     * Month picker: the from and to dialogs differ only in the last boolean flag and the field
     * written. Calendar.MONTH is zero-based, so March (2) is shown as month 3, a slash and the
     * year.
     */
    private void showPickerMY(final int inputId) {
        Calendar calendar = createBaseCalendar(inputId, MONTH);
        if (inputId == 0) {
            DialogTime.showPickerMonthYear(getViewContext(), calendar, false, false, false, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setFromDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.month) + " " + (calendarSelected.get(Calendar.MONTH) + 1) + "/" + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        } else {
            DialogTime.showPickerMonthYear(getViewContext(), calendar, false, false, false, true, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setToDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.month) + " " + (calendarSelected.get(Calendar.MONTH) + 1) + "/" + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        }
    }

    /**
     * The quarter picker builds its own defaults rather than using createBaseCalendar: today minus
     * three months, moved to a quarter boundary.
     */
    private void showPickerQY(final int inputId) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        if (inputId == 0) {
            // For from, the month drops to the first month of its quarter and the day to 1; in
            // May, minus three gives February (1), and 1 - 1 % 3 = 0, so 1 January.
            int month = calendar.get(Calendar.MONTH) - (calendar.get(Calendar.MONTH) % 3);
            calendar.set(calendar.get(Calendar.YEAR), month, 1);
            if (mFilterSearchData.getFromDate() == null) {
                mFilterSearchData.setFromDate(calendar);
            } else {
                calendar = mFilterSearchData.getFromDate();
            }
        } else {
            // For to, the month becomes the first month of the next quarter and day 0 rolls back
            // to the last day of the month before; from February, 1 - 1 + 3 = 3, and day 0 of
            // April is 31 March.
            int month = calendar.get(Calendar.MONTH) - (calendar.get(Calendar.MONTH) % 3) + 3;
            calendar.set(calendar.get(Calendar.YEAR), month, 0);
            if (mFilterSearchData.getToDate() == null) {
                mFilterSearchData.setToDate(calendar);
            } else {
                calendar = mFilterSearchData.getToDate();
            }
        }

        // A date already stored in the field wins over these defaults, as in createBaseCalendar;
        // the to dialog passes true as its first flag where the from dialog passes false.
        if (inputId == 0) {
            DialogTime.showPickerQuarterYear(getViewContext(), calendar, false, false, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    // Quarter number from the zero-based month: August (7) gives 7 / 3 + 1 = 3.
                    final int month = (calendarSelected.get(Calendar.MONTH) / 3) + 1;
                    mFilterSearchData.setFromDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.quater) + month + "/" + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        } else {
            DialogTime.showPickerQuarterYear(getViewContext(), calendar, true, false, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    final int month = (calendarSelected.get(Calendar.MONTH) / 3) + 1;
                    mFilterSearchData.setToDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.quater) + month + "/" + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        }
    }

    /**
     * Year picker: an empty field defaults to today one year back; the to dialog passes true where
     * the from dialog passes false. The label is the year string followed by the year.
     */
    private void showPickerY(final int inputId) {
        Calendar calendar = createBaseCalendar(inputId, YEAR);
        if (inputId == 0) {
            DialogTime.showPickerYear(getViewContext(), calendar, false, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setFromDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.year) + " " + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        } else {
            DialogTime.showPickerYear(getViewContext(), calendar, true, new DialogTime.OnSelectedClick() {
                @Override
                public void onSelectedClick(Calendar calendarSelected) {
                    mFilterSearchData.setToDate(calendarSelected);
                    String selectedMonth = getViewContext().getString(R.string.year) + " " + calendarSelected.get(Calendar.YEAR);
                    mView.setSelectedDate(inputId, selectedMonth);
                }
            });
        }
    }

    /**
     * Keeps the result of copy() rather than the caller's object, so edits made here reach the
     * caller only through OnFilterSearchData; returns this for chaining with
     * setOnFilterSearchData.
     */
    @Override
    public FilterDashboardPresenter setFilterSearchData(FilterSearchData filterSearchData) {
        this.mFilterSearchData = filterSearchData.copy();
        return this;
    }

    /**
     * Writes the three values into the current working filter, then refreshes the view through the
     * overload below.
     */
    private void updateFilterSearchDataCopy(int type, Calendar fromDate, Calendar toDate) {
        mFilterSearchData.setCycleTime(type);
        mFilterSearchData.setFromDate(fromDate);
        mFilterSearchData.setToDate(toDate);
        updateFilterSearchDataCopy(mFilterSearchData);
    }


    /**
     * Adopts the given object as the working filter without copying it, then shows its type and
     * the getTitleOfDate labels for index 0 (from) and 1 (to).
     */
    private void updateFilterSearchDataCopy(FilterSearchData filterSearchData) {
        this.mFilterSearchData = filterSearchData;
        mView.setSelectedType(this.mFilterSearchData.getCycleTime());
        mView.setSelectedDate(0, this.mFilterSearchData.getTitleOfDate(0));
        mView.setSelectedDate(1, this.mFilterSearchData.getTitleOfDate(1));
    }

    @Override
    public void searchByFilter() {
        if (mFilterSearchData.checkValidate(getViewContext())) {
            getViewContext().onBackPressed();
            mFilterSearchData.setNotAllowSave(false);
            onFilterSearchData.onFilterSearchData(mFilterSearchData);
        }
    }

    @Override
    public void back() {
        getViewContext().onBackPressed();
    }

    @Override
    public FilterSearchData getmFilterSearchData() {
        return mFilterSearchData;
    }

    public FilterDashboardPresenter setOnFilterSearchData(OnFilterSearchData onFilterSearchData) {
        this.onFilterSearchData = onFilterSearchData;
        return this;
    }

    @Override
    public void onItemClick(SearchHistory searchHistory) {
        updateFilterSearchDataCopy((FilterSearchData) searchHistory);
        onFilterSearchData.onFilterSearchData(mFilterSearchData);
        mContainerView.back();
    }

    /**
     * Implemented by whoever opens this screen to receive the final filter; the argument is the
     * presenter's working instance, not a copy.
     */
    public interface OnFilterSearchData {
        void onFilterSearchData(FilterSearchData filterSearchData);
    }

}
