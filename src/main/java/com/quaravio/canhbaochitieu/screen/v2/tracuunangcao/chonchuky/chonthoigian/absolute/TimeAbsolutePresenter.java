/*
 * Lets the user pick an absolute date range for the advanced search and writes the choice into
 * that search's TimeAbsolute. setAdvanceSearchData must run first: it stores a copy of the search
 * data, makes sure a TimeAbsolute exists, and clears the time equivalent. showDateTimePicker then
 * opens the picker that matches the stored cycle, starting from setTimePicker's date. The picked
 * Calendar is stored as start, end and display titles, and the view is told to refresh. The edited
 * data is read back through getAdvanceSearchData.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.DialogTime;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.Calendar;

public class TimeAbsolutePresenter extends Presenter<TimeAbsoluteContract.View, TimeAbsoluteContract.Interactor> implements TimeAbsoluteContract.Presenter {
    private UserDTO user;
    /**
     * Null until setAdvanceSearchData runs, and every picker method dereferences it, so that
     * setter must be called before showDateTimePicker.
     */
    private AdvanceSearchData mAdvanceSearchData;
    private boolean mEnableFromDate;

    public TimeAbsolutePresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TimeAbsoluteContract.View onCreateView() {
        return TimeAbsoluteFragment.getInstance();
    }

    @Override
    public TimeAbsoluteContract.Interactor onCreateInteractor() {
        return new TimeAbsoluteInteractor(this);
    }

    @Override
    public void start() {
    }

    /**
     * Returns this so the setters can be chained when building the presenter.
     */
    public TimeAbsolutePresenter setUser(UserDTO user) {
        this.user = user;
        return this;
    }

    @Override
    public void showDateTimePicker(final boolean fromDate) {

        // The cycle must be non-null because a switch on a null String throws
        // NullPointerException; any code other than the four cases falls to default and opens no
        // picker.
        String cycle = mAdvanceSearchData.getTimeAbsolute().getCycle();
        switch (cycle) {
            case "NGAY":
                showPickerDMY(fromDate);
                break;
            case "THANG":
                showPickerMY(fromDate);
                break;
            case "QUY":
                showPickerQY(fromDate);
                break;
            case "NAM":
                showPickerY(fromDate);
                break;
            default:
                break;
        }
    }

    private void showPickerDMY(final boolean fromDate) {
        // For the day cycle, the picked date becomes the end of the range and setSearchDataByCycle
        // derives the start from it.
        DialogTime.showPickerDate(getViewContext(), setTimePicker(), new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar calendar) {
                setSearchDataByCycle("NGAY", calendar);
                mView.updateTimeSelected();
            }
        });
    }


    private void showPickerMY(final boolean fromDate) {
        DialogTime.showPickerMonthYear(getViewContext(), setTimePicker(), true, true, false, false, new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar calendar) {
                setSearchDataByCycle("THANG", calendar);
                mView.updateTimeSelected();
            }
        });
    }

    private void showPickerQY(final boolean fromDate) {

        // Since isEnableFromDate returns false here, the quarter and year pickers also end up in
        // setSearchDataByCycle and set both ends from one pick.
        DialogTime.showPickerQuarterYear(getViewContext(), setTimePicker(), true, true, false, new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar calendar) {
                setTimeByCycler("QUY", isEnableFromDate(), fromDate, calendar);
                mView.updateTimeSelected();
            }
        });
    }

    private void showPickerY(final boolean fromDate) {
        DialogTime.showPickerYear(getViewContext(), setTimePicker(), true, new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar calendar) {
                setTimeByCycler("NAM", isEnableFromDate(), fromDate, calendar);
                mView.updateTimeSelected();
            }
        });
    }

    /**
     * The parameter mEnableFromDate is the caller's argument, not the field of the same name. When
     * it is false, both ends come from setSearchDataByCycle. When it is true, only the start or
     * only the end is written, as chosen by isFromDate.
     */
    private void setTimeByCycler(String cycler, boolean mEnableFromDate, boolean isFromDate, Calendar calendar) {
        if (!mEnableFromDate) {
            setSearchDataByCycle(cycler, calendar);
        } else {
            if (isFromDate) {
                mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calendar));
                mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate(cycler, calendar));
            } else {
                mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(calendar));
                mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate(cycler, calendar));
            }
        }
    }


    /**
     * The picked calendar is the end and TimeAbsolute.getDefaultStartTime computes the start from
     * the cycle and that end. Each side is stored twice: as a formatted date string and as a
     * cycle-specific title for display.
     */
    private void setSearchDataByCycle(String cycle, Calendar calendar) {
        Calendar cStart = TimeAbsolute.getDefaultStartTime(cycle, calendar);
        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(cStart));
        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate(cycle, cStart));
        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(calendar));
        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate(cycle, calendar));
    }


    /**
     * Despite its name it changes no state: it returns a new Calendar set to the parsed stored
     * end, or to the day before when the end is null or empty.
     */
    private Calendar setTimePicker() {
        Calendar calendar = Calendar.getInstance();
        if (mAdvanceSearchData.getTimeAbsolute().getEnd() == null || mAdvanceSearchData.getTimeAbsolute().getEnd().isEmpty())
            calendar.setTime(DateTimeUtils.getTheDayBefore().getTime());
        else
            calendar.setTime(DateTimeUtils.parse(mAdvanceSearchData.getTimeAbsolute().getEnd()));
        return calendar;
    }


    @Override
    public boolean isEnableFromDate() {
        // Always false, so setTimeByCycler never takes its start/end-only branch.
        return false;
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        return mAdvanceSearchData;
    }

    public TimeAbsolutePresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        // Keeps advanceSearchData.copy() rather than the argument, and the steps below change only
        // that stored result.
        this.mAdvanceSearchData = advanceSearchData.copy();

        // When no absolute time exists yet, one is created with its default unit taken from the
        // argument's time equivalent cycle, so getTimeEquivalent must be non-null in that case.
        if(mAdvanceSearchData.getTimeAbsolute() == null) {
            TimeAbsolute timeAbsolute = new TimeAbsolute();
            timeAbsolute.setDefaultTimeUnit(advanceSearchData.getTimeEquivalent().getCycle());
            mAdvanceSearchData.setTimeAbsolute(timeAbsolute);
        }

        // Clears the time equivalent on the stored object, so it leaves this screen holding only
        // an absolute time.
        mAdvanceSearchData.setTimeEquivalent(null);

        return this;
    }

    public TimeAbsolutePresenter setEnableFromDate(boolean mEnableFromDate) {
        this.mEnableFromDate = mEnableFromDate;
        return this;
    }
}
