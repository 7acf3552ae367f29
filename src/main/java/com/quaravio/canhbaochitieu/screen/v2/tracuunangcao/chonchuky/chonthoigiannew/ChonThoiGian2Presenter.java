/*
 * Drives a screen for picking a search period in one of two modes: an absolute range of start and
 * end dates (section 0), or a relative period chosen from suggestions or a custom count (section
 * 1). Callers set it up through chained setters, including the search data and cycleOrigin, before
 * start() runs. start() prepares defaults for both modes, fills the suggestion list shared with
 * the relative adapter, and tells the view which section to expand. Picker dialogs and adapter
 * clicks write into the held AdvanceSearchData. submit() validates it, keeps only the chosen mode
 * in the object returned by copy(), hands that to the OnSubmitTimeSelected callback and navigates
 * back.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.TimeSuggestionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.DialogTime;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.ChonThoiGianPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively.TimeRelativelyApdater;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the adapter's item click callback, so taps in the relative list replace the held time
 * equivalent directly.
 */
public class ChonThoiGian2Presenter extends Presenter<ChonThoiGian2Contract.View, ChonThoiGian2Contract.Interactor> implements ChonThoiGian2Contract.Presenter, TimeRelativelyApdater.OnItemTimeEquivalentClick {

    /**
     * Only checked in submit(): when set, a second back press follows the first after the result
     * is delivered.
     */
    private Presenter parent;
    private UserDTO userDTO;
    /**
     * Cycle the search was opened with; start() compares it, ignoring case, with the relative
     * cycle to decide whether the stored code and custom value are restored. It must be set before
     * start() whenever the data already holds a time equivalent, since equalsIgnoreCase is called
     * on it there.
     */
    private String cycleOrigin;
    /**
     * Search state edited by this screen; start() dereferences it immediately, so
     * setAdvanceSearchData must be called before start().
     */
    private AdvanceSearchData mAdvanceSearchData;
    private ChonThoiGianPresenter.OnSubmitTimeSelected onSubmitTimeSelected;
    private boolean openFromChiTietChiTieu;
    /**
     * Forwarded to the week, month and quarter pickers and exposed to the view through the
     * contract.
     */
    private boolean openFromDashboardFilterCorp;
    /**
     * Passed only to the month-year picker.
     */
    private boolean openFromDashboardKiThuat;

    /**
     * Items shown by the relative adapter; this same list object is given to the adapter below, so
     * start() refills it in place instead of assigning a new list. Once filled it always ends with
     * a CUSTOM entry.
     */
    private List<TimeSuggestionDTO> mDataList = new ArrayList<>();
    private TimeRelativelyApdater mTimeRelativelyApdater = new TimeRelativelyApdater(mDataList);

    private boolean isFirstOptionOfCycleChoosing = false;

    public ChonThoiGian2Presenter(ContainerView containerView) {
        super(containerView);
        // Routes adapter taps to onItemClick.
        mTimeRelativelyApdater.setOnItemTimeEquivalentClick(this);
    }

    public ChonThoiGian2Presenter setParent(Presenter parent) {
        this.parent = parent;
        return  this;
    }

    /**
     * One-shot flag: set true by the instance initializer and cleared by the first start(), so the
     * default end-date shifts there run once per presenter even if start() is called again.
     */
    private boolean hasNotUsedTimePickerYet;

    {
        hasNotUsedTimePickerYet = true;
    }

    private boolean hasNotUsedTimePickerYet() {
        return hasNotUsedTimePickerYet;
    }

    private void setHasNotUsedTimePickerYet(boolean hasNotUsedTimePickerYet) {
        this.hasNotUsedTimePickerYet = hasNotUsedTimePickerYet;
    }

    @Override
    public ChonThoiGian2Contract.View onCreateView() {
        return ChonThoiGian2Fragment.getInstance();
    }

    @Override
    public void start() {
        // Works on the object returned by copy() rather than the one passed to
        // setAdvanceSearchData, so picker and list edits go to that object until submit() hands
        // data back.
        mAdvanceSearchData = mAdvanceSearchData.copy();

        // idSelected picks the section to expand, 0 for absolute and 1 for relative;
        // customCodeOfCycle stays "None" unless a stored relative choice matches cycleOrigin.
        int idSelected = 0;
        String customCodeOfCycle = "None";

        // No relative choice yet: open on the absolute section and give the relative side a
        // default equivalent for the absolute cycle, so later code can read getTimeEquivalent()
        // without a null check.
        if (mAdvanceSearchData.getTimeEquivalent() == null) {
            idSelected = 0;


            TimeEquivalent timeEquivalent = new TimeEquivalent();
            timeEquivalent.setDefaultTimeUnit(mAdvanceSearchData.getTimeAbsolute().getCycle(),getViewContext());
            mTimeRelativelyApdater.setCycle(mAdvanceSearchData.getTimeAbsolute().getCycle());
            mAdvanceSearchData.setTimeEquivalent(timeEquivalent);
        } else {
            // A relative choice exists: open on the relative section and rebuild the absolute side
            // as a default for the same cycle, replacing whatever absolute range was held.
            idSelected = 1;
            TimeAbsolute ta = new TimeAbsolute();
            ta.setDefaultTimeUnit(mAdvanceSearchData.getTimeEquivalent().getCycle());
            mAdvanceSearchData.setTimeAbsolute(ta);
            mTimeRelativelyApdater.setCycle(mAdvanceSearchData.getTimeEquivalent().getCycle());

            // The stored code is only highlighted when its cycle is the one the search was opened
            // with; otherwise the list starts with no restored selection.
            if (cycleOrigin.equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCycle())) {
                customCodeOfCycle = mAdvanceSearchData.getTimeEquivalent().getCode();
            }
        }
        if (hasNotUsedTimePickerYet()) {
            setHasNotUsedTimePickerYet(false);
            TimeAbsolute timeAbsolute = mAdvanceSearchData.getTimeAbsolute();
            String cycle = timeAbsolute.getCycle(); //đang sử dụng
            Calendar calendar = Calendar.getInstance();

            if (mAdvanceSearchData != null && mAdvanceSearchData.getGroupServiceSelected() !=null) {
                GroupService service = mAdvanceSearchData.getGroupServiceSelected();
                if (service != null
                        && !service.isVtt()) {
                    if (!Constants.staticObject.isSubmit()) {
                        // For a non-Vtt KD group in the day cycle, while Constants.staticObject
                        // reports no submit, the default end becomes two days before today, the
                        // same offset showPickerDMY uses as the latest pickable day for that
                        // group.
                        if ("NGAY".equals(cycle) && service.getGroupCode().equalsIgnoreCase("KD")) {
                            // two days ago
                            calendar.add(Calendar.DAY_OF_YEAR, -2);
                            timeAbsolute.setEnd(ViewUtils.getDateFormated(calendar));
                            timeAbsolute.setSelected(ViewUtils.getDateFormated(calendar));
                        }
                    }

                }
            }


            // In the year cycle an end falling inside the current year is moved to the last day of
            // the previous year, with the selected label retitled to match.
            if ("NAM".equals(cycle) && timeAbsolute.getEnd() != null) { // trong nam thoi gian phai lui 1 nam
                Calendar cEnd = (Calendar) calendar.clone();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    // If parsing fails, cEnd keeps the clone of today, so the year check below
                    // still matches and the end is shifted back one year.
                    Date dateEnd = sdf.parse(timeAbsolute.getEnd());
                    cEnd.setTime(dateEnd);
                } catch (ParseException e) {
                    Logger.e(e.getMessage());
                }
                // calendar still holds today here, because the two-day shift above only applies to
                // the day cycle.
                if (cEnd.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    calendar.add(Calendar.YEAR, -1);

                    DateTimeUtils.convertToLastDayOfYear(calendar);
                    timeAbsolute.setEnd(ViewUtils.getDateFormated(calendar));
                    timeAbsolute.setSelected(DateTimeUtils.getTitleOfDate(cycle, calendar));

                }
            }
        }

        if (mAdvanceSearchData != null) {
            // The time equivalent is non-null at this point, since both branches at the top of
            // start() set one.
            mTimeRelativelyApdater.setCustomValue(mAdvanceSearchData.getTimeEquivalent().getValue());
        }

        mTimeRelativelyApdater.notifyDataSetChanged();

        // Rebuilds suggestions from the metadata for the current position's area code; if any link
        // of that chain is null the list stays empty, and no CUSTOM entry or selected code is set.
        mDataList.clear();
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        if (metadataDTO != null && metadataDTO.getmAdditionFilterDTO() != null && metadataDTO.getmAdditionFilterDTO().getTimeSuggestionDTO() != null) {
            for (TimeSuggestionDTO dto : metadataDTO.getmAdditionFilterDTO().getTimeSuggestionDTO()) {
                // A suggestion is kept when its cycle string contains the relative cycle, a
                // substring match, so one suggestion can serve several cycles.
                if (dto.getCycle() != null && mAdvanceSearchData.getTimeEquivalent() != null
                        && mAdvanceSearchData.getTimeEquivalent().getCycle() != null && dto.getCycle().contains(mAdvanceSearchData.getTimeEquivalent().getCycle())) {
                    mDataList.add(dto);
                }
            }

            // Trailing CUSTOM entry for a user-entered count. Its title carries the count: the
            // stored value when cycleOrigin matches and that value is non-empty, else "0".
            // Example: a stored value "3" in the matching cycle gives the title "3".
            TimeSuggestionDTO last = new TimeSuggestionDTO();
            last.setCycle(mAdvanceSearchData.getTimeEquivalent() != null ? mAdvanceSearchData.getTimeEquivalent().getCycle() : null);
            last.setCode("CUSTOM");
            last.setTitle(cycleOrigin != null && cycleOrigin.equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCycle())
                    && !StringUtils.isEmpty(mAdvanceSearchData.getTimeEquivalent().getValue()) ? mAdvanceSearchData.getTimeEquivalent().getValue() : "0");
            mDataList.add(last);
            // Highlights the code worked out at the top of start().
            mTimeRelativelyApdater.setSelectedCode(customCodeOfCycle);
            mTimeRelativelyApdater.notifyDataSetChanged();

        }
        // Refreshes the shown dates, then expands the section chosen above.
        mView.updateTimeSelected();
        mView.expandCollapseView(idSelected);
    }

    @Override
    public ChonThoiGian2Contract.Interactor onCreateInteractor() {
        return new ChonThoiGian2Interactor(this);
    }

    @Override
    public void onItemClick(TimeSuggestionDTO dto) {
        // For the custom entry the title holds the count, so it becomes the value and the shown
        // title gets the cycle text appended. Example: title "3" in cycle THANG gives value "3"
        // and title "3 " followed by the month_before string. Other entries keep their own title
        // and get a null value.
        if (dto.getCode().equalsIgnoreCase("CUSTOM")) {
            String customValue = dto.getTitle();
            String title = dto.getTitle() + " " + getTextCycle();
            mAdvanceSearchData.setTimeEquivalent(new TimeEquivalent(dto.getCycle(), dto.getCode(), title, customValue));
        } else {
            mAdvanceSearchData.setTimeEquivalent(new TimeEquivalent(dto.getCycle(), dto.getCode(), dto.getTitle(), null));
        }
    }

    @Override
    public RecyclerView.Adapter getTimeRelativeAdapter() {
        return mTimeRelativelyApdater;
    }

    public ChonThoiGian2Presenter setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
        return this;
    }

    public ChonThoiGian2Presenter setCycleOrigin(String cycleOrigin) {
        this.cycleOrigin = cycleOrigin;
        return this;
    }

    public ChonThoiGian2Presenter setAdvanceSearchData(AdvanceSearchData mAdvanceSearchData) {
        this.mAdvanceSearchData = mAdvanceSearchData;
        return this;
    }

    @Override
    public void showDateTimePicker(boolean fromDate) {
        // Maps the absolute cycle to a picker: NGAY 0, THANG 1, QUY 2, NAM 3, TUAN 4. Any other
        // cycle leaves type at -1 and no picker opens; a null cycle throws, since a switch on a
        // String dereferences it.
        String cycle = mAdvanceSearchData.getTimeAbsolute().getCycle();
        int type = -1;
        switch (cycle) {
            case "NAM":
                type = 3;
                break;
            case "QUY":
                type = 2;
                break;
            case "NGAY":
                type = 0;
                break;
            case "THANG":
                type = 1;
                break;
            case "TUAN":
                type = 4;
                break;
        }

        switch (type) {
            case 0://date_month_year
                showPickerDMY(fromDate);
                break;
            case 1://month_year
                showPickerMY(fromDate);
                break;
            case 2://quarter_year
                showPickerQY(fromDate);
                break;
            case 3://year
                showPickerY(fromDate);
                break;
            case 4://week_month_year
                showPickerWMY(fromDate);
                break;
            default:
                break;
        }
    }

    /**
     * Seeds a picker with the current start or end. A non-empty value is parsed; an empty or null
     * one uses getTheDayBefore(). For weeks, a value the plain parser rejects is retried as a
     * week, which is the form showPickerWMY writes the end in.
     */
    private Calendar genBaseCalendar(boolean fromDate, boolean isWeek) {
        Calendar baseCalendar = Calendar.getInstance();
        String value = fromDate ? mAdvanceSearchData.getTimeAbsolute().getStart() : mAdvanceSearchData.getTimeAbsolute().getEnd();
        Date date = null;
        if (value != null && !value.isEmpty()) {
            date = DateTimeUtils.parse(value);
        } else {
            date = DateTimeUtils.getTheDayBefore().getTime();
        }
        if (date == null && isWeek) {
            date = DateTimeUtils.parseWeek(value);
        }
        baseCalendar.setTime(date);
        return baseCalendar;
    }

    private void showPickerWMY(final boolean fromDate) {
        Calendar calendar = genBaseCalendar(fromDate, true);

        // isEnableFromDate() returns true in this class, so the picked week goes to whichever end
        // was tapped. The other branch would derive a start from the pick via getDefaultStartTime
        // and set both ends.
        DialogTime.OnSelectedClick listener = new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar selectedCalendar) {
                if(!isEnableFromDate()){
                    Calendar calStart = TimeAbsolute.getDefaultStartTime("TUAN",selectedCalendar);
                    // set start
                    mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calStart));
                    mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("TUAN", calStart));
                    // set end
                    mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                    mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("TUAN", selectedCalendar));
                }else {
                    if (fromDate) {
                        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("TUAN", selectedCalendar));
                    } else {
                        // The week end is stored from the picked week number and its week year
                        // rather than from the picked day, which is why submit() and
                        // genBaseCalendar treat week values specially.
                        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormatedFromWeek(selectedCalendar.get(Calendar.WEEK_OF_YEAR), DateTimeUtils.weekYearOf(selectedCalendar)));
                        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("TUAN", selectedCalendar));
                    }
                }
                mView.updateTimeSelected();
            }
        };

        DialogTime.showPickerWeekYear(getViewContext(), calendar,openFromDashboardFilterCorp, listener);
    }

    private void showPickerDMY(final boolean fromDate) {
        Calendar calendar = genBaseCalendar(fromDate, false);
        DialogTime.OnSelectedClick listener = new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar selectedCalendar) {

                // Same branching as the week picker. The derived-range branch labels both ends
                // with the formatted date itself; the tapped-end branch uses getTitleOfDate
                // titles.
                if(!isEnableFromDate()){
                    // set start
                    Calendar calStart = TimeAbsolute.getDefaultStartTime("NGAY",selectedCalendar);
                    mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calStart));
                    mAdvanceSearchData.getTimeAbsolute().setStartSelected(ViewUtils.getDateFormated(calStart));
                    // set end
                    mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                    mAdvanceSearchData.getTimeAbsolute().setSelected(ViewUtils.getDateFormated(selectedCalendar));

                }else {
                    if (fromDate) {
                        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("NGAY", selectedCalendar));
                    } else {
                        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("NGAY", selectedCalendar));
                    }
                }
                mView.updateTimeSelected();
            }
        };

        if (mAdvanceSearchData.getGroupServiceSelected()!=null){
            GroupService service = mAdvanceSearchData.getGroupServiceSelected();
            if (service != null
                    && !service.isVtt()) {
                // Non-Vtt KD groups cannot pick later than two days before today. The cap is today
                // at 23:59:59 minus 2*24*60*60*1000 = 172,800,000 ms, and the return keeps the
                // uncapped picker below from opening as well.
                if (service.getGroupCode().equalsIgnoreCase("KD")) {
                    Calendar calMax = Calendar.getInstance();
                    calMax.set(Calendar.HOUR_OF_DAY, 23);
                    calMax.set(Calendar.MINUTE, 59);
                    calMax.set(Calendar.SECOND, 59);
                    //set calendar to two days ago period of time on millisecond
                    long maxDate = (calMax.getTimeInMillis() - 2*24*60*60*1000);
                    DialogTime.showPickerDate(getViewContext(), calendar, maxDate, listener);
                    return;
                }
            }
        }
        // Any other group, or no group at all, gets the date picker without a max date.
        DialogTime.showPickerDate(getViewContext(), calendar, listener);
    }

    public boolean isFirstOptionOfCycleChoosing() {
        return isFirstOptionOfCycleChoosing;
    }

    public ChonThoiGian2Presenter setFirstOptionOfCycleChoosing(boolean firstOptionOfCycleChoosing) {
        isFirstOptionOfCycleChoosing = firstOptionOfCycleChoosing;
        return this;
    }

    private void showPickerMY(final boolean fromDate) {
        Calendar calendar = genBaseCalendar(fromDate, false);

        DialogTime.OnSelectedClick listener = new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar selectedCalendar) {
                // Both ends are stored as full dates through ViewUtils.getDateFormated; only the
                // shown labels use month titles.
                if(!isEnableFromDate()){
                    // set start time
                    Calendar calStart = TimeAbsolute.getDefaultStartTime("THANG",selectedCalendar);
                    mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calStart));
                    mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("THANG", calStart));
                    // set end time
                    mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                    mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("THANG", selectedCalendar));

                }else {
                    if (fromDate) {
                        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("THANG", selectedCalendar));
                    } else {
                        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("THANG", selectedCalendar));
                    }
                }

                mView.updateTimeSelected();
            }
        };
        // The openFromDashboardFilterCorp and openFromDashboardKiThuat flags are handed to the
        // dialog as they are.
        DialogTime.showPickerMonthYear(getViewContext(), calendar, true, true,openFromDashboardFilterCorp,openFromDashboardKiThuat, listener);
    }

    private void showPickerQY(final boolean fromDate) {
        Calendar calendar = genBaseCalendar(fromDate, false);

        DialogTime.OnSelectedClick listener = new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar selectedCalendar) {
                // Same end handling as the other pickers, with quarter titles for the labels.
                if(!isEnableFromDate()){
                    // set start time
                    Calendar calStart = TimeAbsolute.getDefaultStartTime("QUY",selectedCalendar);
                    mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calStart));
                    mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("QUY", calStart));
                    // set end time
                    mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                    mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("QUY", selectedCalendar));
                }else {
                    if (fromDate) {
                        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("QUY", selectedCalendar));
                    } else {
                        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("QUY", selectedCalendar));
                    }
                }
                mView.updateTimeSelected();
            }
        };
        DialogTime.showPickerQuarterYear(getViewContext(), calendar, true, true,openFromDashboardFilterCorp, listener);
    }

    private void showPickerY(final boolean fromDate) {
        Calendar calendar = genBaseCalendar(fromDate, false);

        DialogTime.OnSelectedClick listener = new DialogTime.OnSelectedClick() {
            @Override
            public void onSelectedClick(Calendar selectedCalendar) {
                if(!isEnableFromDate()){
                    // set start time
                    Calendar calStart = TimeAbsolute.getDefaultStartTime("NAM",selectedCalendar);
                    mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(calStart));
                    mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("NAM", calStart));
                    // set end time
                    mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                    mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("NAM", selectedCalendar));
                }else {
                    if (fromDate) {
                        mAdvanceSearchData.getTimeAbsolute().setStart(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setStartSelected(DateTimeUtils.getTitleOfDate("NAM", selectedCalendar));
                    } else {
                        mAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(selectedCalendar));
                        mAdvanceSearchData.getTimeAbsolute().setSelected(DateTimeUtils.getTitleOfDate("NAM", selectedCalendar));
                    }
                }
                mView.updateTimeSelected();
            }
        };
        // The year picker is the only one given neither dashboard flag.
        DialogTime.showPickerYear(getViewContext(), calendar, true, listener);
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        // For a custom relative choice, the count is read back from the adapter's current custom
        // value, and title and value are rebuilt from it. Example: "5" gives value "5" and title
        // "5 " plus the cycle text. Non-custom choices are returned unchanged.
        if ("CUSTOM".equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCode())) {
            String customValue =  mTimeRelativelyApdater.getCustomValue();
            String title =  customValue + " " + getTextCycle();
            mAdvanceSearchData.getTimeEquivalent().setTitle(title);
            mAdvanceSearchData.getTimeEquivalent().setValue(customValue);
        }
        return mAdvanceSearchData;
    }

    @Override
    public void submit(int idSelected) {
        // Absolute section: both dates must parse, otherwise an error toast is shown and nothing
        // is submitted. Start after end is rejected only for MULTI_DAY_CHART; other chart types
        // accept it. A week start is read as its week, the form the week end is written in.
        if (idSelected == 0) {
            TimeAbsolute timeAbsolute = mAdvanceSearchData.getTimeAbsolute();
            Date start = DateTimeUtils.parseMultiFormat("TUAN".equals(timeAbsolute.getCycle()) ? DateTimeUtils.convertDateFormatToRequestFormatTuan(timeAbsolute.getStart(), false) : timeAbsolute.getStart());
            Date end = DateTimeUtils.parseMultiFormat(timeAbsolute.getEnd());
            if (start == null || end == null) {
                Toast.makeText(getViewContext(), R.string.have_error_please_try_again, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if(start.after(end) && TargetTypeSelect.MULTI_DAY_CHART.name().equals(mAdvanceSearchData.getChartTime())){
                    Toast.makeText(getViewContext(), R.string.validate_fail_2, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (idSelected == 1) {
            // The list is either empty or ends with the CUSTOM entry, so a size of 1 means only
            // the custom entry is offered. The equivalent is then forced to CUSTOM with the
            // adapter's value, whatever was selected before.
            if (mDataList.size() == 1) {
                mAdvanceSearchData.setTimeEquivalent(new TimeEquivalent(mAdvanceSearchData.getTimeEquivalent().getCycle(), "CUSTOM", mTimeRelativelyApdater.getCustomValue()));
            }
        }

        // getAdvanceSearchData() runs before copy() so a custom title and value are refreshed
        // first. The unused mode is then nulled on the copy only, leaving mAdvanceSearchData with
        // both modes for this screen.
        AdvanceSearchData advanceSearchData = getAdvanceSearchData().copy();

        if (idSelected == 0) {// tuyet doi
            advanceSearchData.setTimeEquivalent(null);
        } else {// tuong doi
            advanceSearchData.setTimeAbsolute(null);
        }
        // Without a callback nothing is delivered and the screen stays open. With one, this screen
        // is popped and, when a parent was set, the screen beneath it too.
        if (onSubmitTimeSelected != null) {
            onSubmitTimeSelected.onSubmitTime(advanceSearchData);
            getViewContext().onBackPressed();

            if(parent !=null) {
                getViewContext().onBackPressed();
            }
        }
    }

    public ChonThoiGian2Presenter setOnSubmitTimeSelected(ChonThoiGianPresenter.OnSubmitTimeSelected onSubmitTimeSelected) {
        this.onSubmitTimeSelected = onSubmitTimeSelected;
        return this;
    }


    /**
     * Text appended to a custom count, chosen from the relative cycle with the same mapping as
     * showDateTimePicker. An unknown cycle falls back to day_before, and a null cycle throws in
     * the switch.
     */
    public String getTextCycle() {
        int type = -1;
        String cycle = mAdvanceSearchData.getTimeEquivalent().getCycle();
        switch (cycle) {
            case "NAM":
                type = 3;
                break;
            case "QUY":
                type = 2;
                break;
            case "NGAY":
                type = 0;
                break;
            case "THANG":
                type = 1;
                break;
            case "TUAN":
                type = 4;
                break;
        }
        switch (type) {
            case 0://date_month_year
                return getViewContext().getString(R.string.day_before);
            case 1://month_year
                return getViewContext().getString(R.string.month_before);
            case 2://quarter_year
                return getViewContext().getString(R.string.quater_before);
            case 3://year
                return getViewContext().getString(R.string.year_before);
            case 4://week_month_year
                return getViewContext().getString(R.string.week_before);
            default:
                break;
        }
        return getViewContext().getString(R.string.day_before);
    }

    public ChonThoiGian2Presenter setOpenFromChiTietChiTieu(boolean openFromCTCT) {
        this.openFromChiTietChiTieu = openFromCTCT;
        return this;
    }

    @Override
    public boolean isOpenFromChiTietChiTieu() {
        return openFromChiTietChiTieu;
    }

    @Override
    public boolean isOpenFromDashboardFilterCorp() {
        return openFromDashboardFilterCorp;
    }

    @Override
    public boolean isEnableFromDate() {
        // Fixed to true, so every picker listener writes only the tapped end: the start when
        // fromDate is true, else the end.
        return true;
    }

    public ChonThoiGian2Presenter setOpenFromDashboardFilterCorp(boolean openFromDashboardFilterCorp) {
        this.openFromDashboardFilterCorp = openFromDashboardFilterCorp;
        return this;
    }
    public ChonThoiGian2Presenter setOpenFromDashboardKiThuat(boolean openFromDashboardKiThuat){
        this.openFromDashboardKiThuat = openFromDashboardKiThuat;
        return this;
    };
}
