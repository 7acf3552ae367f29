/*
 * Lets the user pick a time range, business units and a service group, then passes each action to
 * the presenter to filter a corporate dashboard. initLayout sets the unit section's visibility,
 * starts a timer that recolours the toolbar and fills the group list. initViewData then builds or
 * reuses a TimeAbsolute inside the presenter's AdvanceSearchData, derives a missing start date,
 * writes the time caption and copies the selected units into that same search data. The
 * presenter's search objects are shared state: this view reads them and writes back the time and
 * the business units. The timer is replaced on each initLayout and stopped in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.GroupServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class FilterCorpDashboardFragment extends ViewFragment<FilterCorpDashboardContract.Presenter>
        implements FilterCorpDashboardContract.View {

    @Bind(R.id.time_filter_tv)
    TextView mTimeFilterTv;
    @Bind(R.id.unit_filter_tv)
    TextView mUnitFilterTv;
    @Bind(R.id.select_unit_layout)
    View mSelectUnitLayout;
    @Bind(R.id.unit_select_view)
    View mUnitSelectView;
    @Bind(R.id.img_item_remove)
    ImageView imvRemove;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.branch_type_tv)
    TextView mBranchTypeTv;
    @Bind(R.id.branch_rv)
    RecyclerView mBranchRv;
    @Bind(R.id.branch_layout)
    View mBranchLayout;
    @Bind(R.id.ll_branchType)
    View ll_branchType;

    private GroupServiceAdapter mGroupServiceAdapter;
    private List<GroupService> mGroupServices;
    private List<GroupService> mGroupServicesTemp;
    private List<GroupService> mGroupServicesTemp1;
    private MetadataDTO metadataDTO;
    private Timer timer;

    /**
     * The click handlers below only forward to the presenter, and the bindings that call them
     * already debounce repeated taps.
     */
    @OnClick(R.id.img_item_remove)
    public void removeChildUnit() {
        mPresenter.removeChildUnit();
    }

    @OnClick(R.id.select_time_layout)
    public void openFormSelectTime() {
        mPresenter.openFormSelectTime();
    }

    @OnClick(R.id.add_unit_layout)
    public void openFormSelectUnit() {
        mPresenter.openFormSelectUnit();
    }

    @OnClick(R.id.btn_filter_tra_cuu)
    public void filterDashboard() {
        mPresenter.filterDashboard();
    }

    /**
     * Back goes through the host's onBackPressed, so any back handling defined there also applies
     * to this screen.
     */
    @OnClick(R.id.back_img)
    public void back() {
        getViewContext().onBackPressed();
    }

    /**
     * Returns a new instance with no arguments; everything it shows comes from its presenter.
     */
    public static FilterCorpDashboardFragment getInstance() {
        return new FilterCorpDashboardFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // màn user logs: chỉ user cấp tập đoàn hoặc VTT mới thấy phần chọn đơn vị
        if (mPresenter.isUserLogsSearch()) {
            // With no stored user, the unit selection is hidden and the rest of the layout is
            // still set up.
            UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
            if (userDTO == null) {
                mSelectUnitLayout.setVisibility(View.GONE);
            } else if (userDTO.isTapDoanLv() || userDTO.isVTT()) {
                // Only group-level or VTT users see the unit section. When the screen is not in
                // user logs mode, none of these branches run and the layout's own visibility
                // stays.
                mSelectUnitLayout.setVisibility(View.VISIBLE);
            } else {
                mSelectUnitLayout.setVisibility(View.GONE);
            }
        }

        // đổi màu toolbar theo trạng thái offline
        if (timer != null) {
            // The previous timer is cancelled first, so when initLayout runs again only one timer
            // recolours the toolbar.
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        // The group list uses the presenter's adapter, which also supplies the label text.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mBranchRv);
        mBranchRv.setAdapter(mPresenter.getGroupServiceAdapter());
        if (mPresenter.getGroupServiceAdapter() != null) {
            mBranchRv.setAdapter(mPresenter.getGroupServiceAdapter());
            if (mPresenter.getGroupServiceAdapter() != null) {
                // Whenever the adapter is non-null it must have a current group, because its name
                // is read without a check.
                mBranchTypeTv.setText(mPresenter.getGroupServiceAdapter().getCurrentGroupService().getGroupName());
            }
            mPresenter.getGroupServiceAdapter().notifyDataSetChanged();
        }
    }

    @OnClick(R.id.branch_layout)
    public void expandCollapseBranch() {
        // Visibility is read before toggling. A visible list gets the down arrow and collapses,
        // and a hidden one gets the up arrow and expands, so the arrow shows the state after the
        // click.
        boolean isVisible = mBranchRv.getVisibility() == View.VISIBLE;
        mBranchTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                isVisible ? R.drawable.ic_arrow_down_collapsed : R.drawable.ic_arrow_up_expanded,
                0
        );
        if (isVisible) {
            ViewUtils.collapse(mBranchRv);
        } else {
            ViewUtils.expand(mBranchRv);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer stays null when initLayout has not run.
        if (timer != null) {
            // purge removes the cancelled tasks from the timer's queue.
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * The presenter's current cycle wins when it is non-empty. Otherwise THANG is chosen if it is
     * available, else the first available cycle.
     */
    private String getDefaultCycle() {
        if (!StringUtils.isEmpty(mPresenter.getCurrentCycle())) {
            return mPresenter.getCurrentCycle();
        }
        List<String> cycleAvailable = mPresenter.getCycleAvailable();
        // For example, an available list of NGAY and THANG gives THANG, and a list holding only
        // NGAY gives NGAY.
        if (cycleAvailable != null && cycleAvailable.size() > 0) {
            if (cycleAvailable.contains("THANG"))
                return "THANG";
            else
                return cycleAvailable.get(0);
        }
        // A null or empty list also falls back to THANG.
        return "THANG";
    }

    @Override
    public void initViewData(boolean shouldReset) {
        // The search data is used without a null check, so the presenter must return a non-null
        // object.
        AdvanceSearchData advanceSearchData = mPresenter.getAdvanceSearchData();

        // A fresh time object is always built and flagged as opened from this filter. It survives
        // only if no stored time is reused further down.
        TimeAbsolute timeAbsolute = new TimeAbsolute();
        timeAbsolute.setmOpenFromDashboardFilter(true);
        if (advanceSearchData.getTimeAbsolute() == null) {
            if (mPresenter.isUserLogsSearch()) {
                // With no stored time, user logs screens start on NGAY and ignore the presenter's
                // cycle.
                timeAbsolute.setDefaultTimeUnit("NGAY");
            } else {
                // dashboard kỹ thuật: sau ngày 22 thì mặc định chọn tháng hiện tại
                if (mPresenter.isOnDashBoardKiThuat() && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 22) {
                    // Day 23 onward qualifies and day 22 itself does not; the day comes from the
                    // device clock in the default time zone.
                    timeAbsolute.setCurrentMonth();
                } else {
                    timeAbsolute.setDefaultTimeUnit(getDefaultCycle());
                }
            }
        } else {
            // A stored time without a cycle gets the default cycle.
            if (advanceSearchData.getTimeAbsolute().getCycle() == null) {
                timeAbsolute.setDefaultTimeUnit(getDefaultCycle());
            } else {
                // A cycle stored as the text null, in any letter case, is treated the same as a
                // missing cycle.
                if (advanceSearchData.getTimeAbsolute().getCycle().equalsIgnoreCase("null")) {
                    timeAbsolute.setDefaultTimeUnit(getDefaultCycle());
                } else {
                    // Otherwise the stored cycle is kept. Only for NGAY are the selected and start
                    // labels carried over as well, and only when they are non-empty.
                    timeAbsolute.setDefaultTimeUnit(advanceSearchData.getTimeAbsolute().getCycle());
                    if (advanceSearchData.getTimeAbsolute().getCycle().equalsIgnoreCase("NGAY")) {
                        if (!StringUtils.isEmpty(advanceSearchData.getTimeAbsolute().getSelected())) {
                            timeAbsolute.setSelected(advanceSearchData.getTimeAbsolute().getSelected());
                        }

                        if (!StringUtils.isEmpty(advanceSearchData.getTimeAbsolute().getStartSelected())) {
                            timeAbsolute.setStartSelected(advanceSearchData.getTimeAbsolute().getStartSelected());
                        }
                    }
                }
            }
        }

        // mở từ dashboard thì dùng lại thời gian đã có trong dữ liệu tra cứu nâng cao
        if (shouldReset || mPresenter.isOpenFromDashboardCorpScreen()) {
            // When resetting, or when opened from the corporate dashboard screen, an existing
            // stored time replaces the one just built. Otherwise the new one is stored and
            // overwrites any earlier value.
            if (advanceSearchData.getTimeAbsolute() != null) {
                timeAbsolute = advanceSearchData.getTimeAbsolute();
            } else {
                advanceSearchData.setTimeAbsolute(timeAbsolute);
            }
        } else {
            advanceSearchData.setTimeAbsolute(timeAbsolute);
        }

        // From here the search data's time and timeAbsolute are the same object in every branch,
        // so the start values set below are also stored in the search data.
        if (StringUtils.isEmpty(timeAbsolute.getStartSelected()) ||
                StringUtils.isEmpty(timeAbsolute.getStart())) {
            // A missing start is derived from the parsed end date and the cycle's default start.
            // Both the raw start and its display title are then set.
            Date dateEnd = DateTimeUtils.parseMultiFormat(timeAbsolute.getEnd());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(dateEnd);
            Calendar startCal0 = TimeAbsolute.getDefaultStartTime(timeAbsolute.getCycle(), endCal);
            timeAbsolute.setStart(ViewUtils.getDateFormated(startCal0));
            timeAbsolute.setStartSelected(DateTimeUtils.getTitleOfDate(timeAbsolute.getCycle(), startCal0));
        }

        // The caption starts with the cycle's display text. A multi-day chart appends the start
        // label, a dash and the selected label; a single-day chart appends only the selected
        // label; any other chart time leaves just the cycle text. For example, a multi-day chart
        // with labels A and B gives the cycle text followed by A - B.
        String caption = DateTimeUtils.convertKeyToType(advanceSearchData.getTimeAbsolute().getCycle());
        if (TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
            caption += timeAbsolute.getStartSelected() + " - " + timeAbsolute.getSelected();
        } else if (TargetTypeSelect.SINGLE_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
            caption += timeAbsolute.getSelected();
        }
        mTimeFilterTv.setText(caption);

        SearchDonViData searchDonViData = mPresenter.getSearchDonViData();
        // The selected units are written into the search data and shown; the label uses the first
        // value the map yields.
        advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
        showUnitList(new ArrayList<>(MapUtils.searchDonViDataToHashMap(searchDonViData).values()));

        // The group section follows the presenter's flag each time the view data is filled.
        if (mPresenter.isShowBranchType()) {
            ll_branchType.setVisibility(View.VISIBLE);
        } else {
            ll_branchType.setVisibility(View.GONE);
        }
    }

    @Override
    public void collapseBranch(GroupService groupService) {
        // Shows the picked group's name, resets the arrow to collapsed and hides the list,
        // matching the collapse case of expandCollapseBranch.
        mBranchTypeTv.setText(groupService.getGroupName());
        mBranchTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
        ViewUtils.collapse(mBranchRv);
    }

    @Override
    public void showUnitList(List<UnitCorpRoomModel> listUnit) {
        // Null and empty lists are handled the same way. With three units the remove icon shows
        // and the label reads the first unit's name; with one unit the icon is hidden, so the last
        // unit cannot be removed from here.
        if (listUnit == null || listUnit.isEmpty()) {
            mUnitSelectView.setVisibility(View.GONE);
            mUnitFilterTv.setText("");
        } else {
            mUnitSelectView.setVisibility(View.VISIBLE);
            if (listUnit.size() == 1)
                imvRemove.setVisibility(View.GONE);
            else
                imvRemove.setVisibility(View.VISIBLE);

            mUnitFilterTv.setText(listUnit.get(0).getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_corp_dashboard;
    }
}
