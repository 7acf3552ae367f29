/*
 * Shows two collapsible panels, an absolute date range and a list of relative periods, and passes
 * taps to the presenter. Header taps become a panel index for expandCollapseView. That index is
 * remembered in mViewType and sent with submit. updateTimeSelected reads the presenter's search
 * data, fills in a default start date when none is set, and writes both dates into the text views.
 * The relative list's adapter comes from the presenter, set during initLayout.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class ChonThoiGian2Fragment extends ViewFragment<ChonThoiGian2Contract.Presenter> implements ChonThoiGian2Contract.View {

    @Bind(R.id.select_time_absolute_view)
    View mSelectTimeAbsoluteView;

    @Bind(R.id.select_time_relative_view)
    View mSelectTimeRelativeView;

    @Bind(R.id.relative_time_rv)
    RecyclerView mRelativeTimeRv;

    @Bind(R.id.header_time_absolute)
    TextView mHeaderTimeAbsolute;

    @Bind(R.id.header_time_relative)
    TextView mHeaderTimeRelative;

    @Bind(R.id.search_date_from_tv)
    TextView mSearchDateFromTv;

    @Bind(R.id.search_date_to_tv)
    TextView mSearchDateToTv;

    @Bind(R.id.layoutFromDate)
    View mLayoutFromDate;

    /**
     * -1 means no panel chosen yet, so the first expandCollapseView call always proceeds and
     * submit can report -1.
     */
    private int mViewType = -1;

    @OnClick(R.id.submit_tv)
    public void submit(){
        mPresenter.submit(mViewType);
    }

    @OnClick(R.id.back_img)
    public void back(){
        getViewContext().onBackPressed();
    }

    @OnClick({R.id.header_time_absolute, R.id.header_time_relative})
    public void expandCollapseView(View view) {
        final int type;
        // Maps the absolute header to 0 and every other caller, in practice the relative header,
        // to 1.
        if (view.getId() == R.id.header_time_absolute) {
            type = 0;
        } else {
            type = 1;
        }

        expandCollapseView(type);
    }

    @OnClick({R.id.layoutFromDate, R.id.layoutToDate})
    public void showDateTimePicker(View view) {

        // When the start date is disabled, only the end-date row opens a picker and start-date
        // taps are ignored.
        if(mPresenter.isEnableFromDate()) {
            mPresenter.showDateTimePicker(view.getId() == R.id.layoutFromDate);
        } else if(view.getId() == R.id.layoutToDate) {
            mPresenter.showDateTimePicker(false);
        }
    }

    @Override
    public void expandCollapseView(int typeView) {
        // Re-selecting the open panel does nothing, so its expand animation is not replayed.
        if (mViewType == typeView) return;
        mViewType = typeView;

        // The panel headers and relative list are shown only when opened from the corporate
        // dashboard filter and not from the indicator detail screen. Otherwise all three are
        // hidden and the panels keep their current state.
        if (!mPresenter.isOpenFromChiTietChiTieu() && mPresenter.isOpenFromDashboardFilterCorp()) {
            mHeaderTimeAbsolute.setVisibility(View.VISIBLE);
            mHeaderTimeRelative.setVisibility(View.VISIBLE);
            mRelativeTimeRv.setVisibility(View.VISIBLE);

            if (typeView == 0) {
                mHeaderTimeAbsolute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
                mHeaderTimeRelative.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);

                ViewUtils.expand(mSelectTimeAbsoluteView);
                ViewUtils.collapse(mSelectTimeRelativeView);
            } else {
                mHeaderTimeAbsolute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
                mHeaderTimeRelative.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);

                ViewUtils.collapse(mSelectTimeAbsoluteView);
                ViewUtils.expand(mSelectTimeRelativeView);
            }
        } else {
            mHeaderTimeAbsolute.setVisibility(View.GONE);
            mHeaderTimeRelative.setVisibility(View.GONE);
            mRelativeTimeRv.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_thoi_gian2;
    }

    public static ChonThoiGian2Fragment getInstance() {
        return new ChonThoiGian2Fragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        LinearLayoutManager manager = new LinearLayoutManager(getViewContext());

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fills the list from the bottom, so a short list sits against the bottom of the view.
        manager.setStackFromEnd(true);

        mRelativeTimeRv.setLayoutManager(manager);
        // Requires mPresenter to be ready when initLayout runs, because the adapter is fetched
        // from it here.
        mRelativeTimeRv.setAdapter(mPresenter.getTimeRelativeAdapter());
    }

    @Override
    public void updateTimeSelected() {
        // The start-date row is shown only for the multi-day chart type.
        if(TargetTypeSelect.MULTI_DAY_CHART.name().equals(mPresenter.getAdvanceSearchData().getChartTime())){
            mLayoutFromDate.setVisibility(View.VISIBLE);
        } else {
            mLayoutFromDate.setVisibility(View.GONE);
        }

        TimeAbsolute timeAbsolute = mPresenter.getAdvanceSearchData().getTimeAbsolute();
        if(timeAbsolute == null){
            return;
        }
        // Fills a missing start from the end date. The end is parsed with the week parser for
        // cycle "TUAN" and the ordinary parser otherwise. getDefaultStartTime then derives the
        // start from that calendar, and both its formatted date and its title are written back
        // into the presenter's TimeAbsolute.
        if(StringUtils.isEmpty(timeAbsolute.getStartSelected())
                || StringUtils.isEmpty(timeAbsolute.getStart())){

            String endTime = timeAbsolute.getEnd();
            Date date =
                    "TUAN".equals(timeAbsolute.getCycle()) ? DateTimeUtils.parseWeekCalendar(endTime) : DateTimeUtils.parse(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar defaultStartDate =
                    TimeAbsolute.getDefaultStartTime(timeAbsolute.getCycle(), calendar);
            timeAbsolute.setStart(ViewUtils.getDateFormated(defaultStartDate)) ;
            timeAbsolute.setStartSelected(DateTimeUtils.getTitleOfDate(timeAbsolute.getCycle(), defaultStartDate));
        }

        mSearchDateFromTv.setText(timeAbsolute.getStartSelected());
        // The end field shows the selected title, not the raw end date.
        mSearchDateToTv.setText(timeAbsolute.getSelected());
    }
}
