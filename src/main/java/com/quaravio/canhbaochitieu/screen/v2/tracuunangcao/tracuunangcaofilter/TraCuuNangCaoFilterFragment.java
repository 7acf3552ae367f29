/*
 * Renders the advanced-search filter form and hands every data decision to its presenter.
 * initLayout needs the presenter in place, because it reads the toolbar title, makes sure an
 * AdvanceSearchData exists, attaches the presenter's adapters to the lists and starts the toolbar
 * colour Timer. The presenter then drives the screen through the View-contract methods: setTime,
 * changTitleToggle, changeTargetTitle and the collapse methods update labels and lists. Click
 * handlers and the IME search action pass user intent back to the presenter. The fragment
 * registers on the event bus in onResume and unregisters only in onDestroy; in between it reloads
 * history on UPDATE_HISTORY_MESSAGE and forwards posted Time objects.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TimeDrawTypeDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.GroupByServiceOrArea;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Time;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.eventbus.EventBusWrapper;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraCuuNangCaoFilterFragment extends ViewFragment<TraCuuNangCaoFilterContract.Presenter> implements TraCuuNangCaoFilterContract.View {

    /**
     * Event-bus payload that updateHistory compares by exact string equality. Any other posted
     * String is ignored.
     */
    public static final String UPDATE_HISTORY_MESSAGE = "UPDATE HISTORY";

    // region define ui
    @Bind(R.id.drawtype_selected_tv)
    TextView mDrawTypeSelectedTv;
    @Bind(R.id.drawtype_rv)
    RecyclerView mDrawTypeRv;
    @Bind(R.id.select_drawtype_rl)
    RelativeLayout mSelectDrawTypeRl;
    @Bind(R.id.view_below_drawtype)
    View mViewBelowDrawType;

    @Bind(R.id.history_rv)
    RecyclerView mHistoryRv;
    @Bind(R.id.view_history)
    View viewHistory;

    @Bind(R.id.target_type_rv)
    RecyclerView mChartTimeRv;
    @Bind(R.id.chart_time_view)
    View mChartTimeView;
    @Bind(R.id.target_type_tv)
    TextView mChartTimeTv;

    @Bind(R.id.group_by_view)
    View mGroupByView;
    @Bind(R.id.group_by_layout)
    View mGroupByLayout;
    @Bind(R.id.group_by_tv)
    TextView mGroupByTv;
    @Bind(R.id.group_by_rv)
    RecyclerView mGroupByRv;
    @Bind(R.id.chart_time_layout)
    View mChartTimeLayout;

    @Bind(R.id.recycler_chi_tieu)
    RecyclerView recyclerViewChiTieu;
    @Bind(R.id.recycler_don_vi)
    RecyclerView recyclerViewDonVi;
    @Bind(R.id.recycler_tuy_chon_them)
    RecyclerView recyclerViewTuyChonThem;

    @Bind(R.id.txt_toggle_chi_tieu)
    TextView txtToggleChiTieu;
    @Bind(R.id.txt_toggle_don_vi)
    TextView txtToggleDonVi;

    @Bind(R.id.search_tuy_chon_them)
    CEditText tuyChonSearch;
    @Bind(R.id.time_cycle_tv)
    TextView mTimeCycleTv;
    @Bind(R.id.time_selected_tv)
    TextView mTimeSelectedTv;


    @Bind(R.id.back_img)
    ImageView imgBackPress;
    @Bind(R.id.menu_img)
    ImageView imgMenu;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.layout_loai_chi_tieu)
    LinearLayout layoutLoaiChiTieu;

    @Bind(R.id.spiner_loai_chi_tieu)
    Spinner spinerLoaiChiTieu;

    @Bind(R.id.layout_chi_tieu_kenh)
    LinearLayout layoutChiTieuKenh;
    @Bind(R.id.txt_kenh)
    TextView txtKenh;

    @Bind(R.id.spiner_kenh_chi_tieu)
    Spinner spinerKenhChiTieu;

    @Bind(R.id.txt_title_target)
    TextView txtTitleTarget;
    @Bind(R.id.branch_type_tv)
    TextView mBranchTypeTv;
    @Bind(R.id.branch_rv)
    RecyclerView mBranchRv;
    @Bind(R.id.branch_layout)
    View mBranchLayout;
    // end

    private MainActivity main;
    /**
     * Read from preferences in initLayout each time the layout is set up.
     */
    UserDTO userDTO;
    /**
     * Metadata for the area code of the current position, loaded in initLayout. Its first group
     * service gives the default branch label.
     */
    private MetadataDTO metadataDTO;

    // region bind event

    @OnClick(R.id.back_img)
    public void back() {
        // Back is handled as if the system back key were pressed on the hosting context.
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.menu_img)
    public void openMenu() {
        mPresenter.onMenuClicked();
    }

    @OnClick(R.id.group_by_layout)
    public void expandOrCollapseGroupBy() {
        // The list's visibility is the open/closed state: VISIBLE means open, so the click
        // collapses it and shows the down arrow; any other visibility expands it and shows the up
        // arrow. The arrow goes in the end slot, so it follows layout direction.
        if (mGroupByRv.getVisibility() == View.VISIBLE) {
            mGroupByTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            ViewUtils.collapse(mGroupByRv);
        } else {
            mGroupByTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            ViewUtils.expand(mGroupByRv);
        }
    }


    @OnClick(R.id.select_drawtype_rl)
    public void expandOrCollapseDrawType() {
        // Uses the same visibility-based toggle as the group-by list, applied to the draw-type
        // list and its label.
        if (mDrawTypeRv.getVisibility() == View.VISIBLE) {
            mDrawTypeSelectedTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            ViewUtils.collapse(mDrawTypeRv);
        } else {
            mDrawTypeSelectedTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            ViewUtils.expand(mDrawTypeRv);
        }
    }

    @OnClick(R.id.img_add_don_vi)
    public void addDonVi() {
        mPresenter.openAddDonVi();
    }


    @OnClick(R.id.chon_chu_ky_rl)
    public void openFormCycleTime() {
        mPresenter.openFormCycleTime();
    }

    @OnClick(R.id.chon_thoi_gian_rl)
    public void openFormSelectTime() {
        mPresenter.openFormSelectTime();
    }

    @OnClick(R.id.btn_filter_tra_cuu)
    public void sendDataFilter() {
        mPresenter.sendRequestFilter();
    }

    @OnClick(R.id.clear_search_tv)
    public void clearSearch() {
        mPresenter.clearSearch();
    }

    /**
     * Also part of the View contract, so the presenter can trigger the same toggle that a tap on
     * the chart-time row does.
     */
    @OnClick(R.id.chart_time_layout)
    @Override
    public void expandCollapseChartTime() {
        if (mChartTimeRv.getVisibility() == View.VISIBLE) {
            mChartTimeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            ViewUtils.collapse(mChartTimeRv);
        } else {
            mChartTimeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            ViewUtils.expand(mChartTimeRv);
        }
    }

    /**
     * Same toggle for the branch list. The label arrow is kept in step with the list's visibility.
     */
    @OnClick(R.id.branch_layout)
    @Override
    public void expandCollapseBranch() {
        if (mBranchRv.getVisibility() == View.VISIBLE) {
            mBranchTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            ViewUtils.collapse(mBranchRv);
        } else {
            mBranchTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            ViewUtils.expand(mBranchRv);
        }
    }

    // end

    // region override func

    @Override
    public void showSearchHistory(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden history block takes no layout space.
        if (isShow) {
            viewHistory.setVisibility(View.VISIBLE);
        } else {
            viewHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Creates an instance with no arguments. The screen's state comes from the presenter, not from
     * fragment arguments.
     */
    public static TraCuuNangCaoFilterFragment getInstance() {
        return new TraCuuNangCaoFilterFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tra_cuu_nang_cao_filter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // main is set only when the host is MainActivity. Under any other host initToolbar does
        // nothing.
        if (context instanceof MainActivity) {
            main = (MainActivity) context;
        }
    }

    @Override
    public void showBackButton(boolean isShow) {
        // Resets the icon to the back image on every call. showCloseButton changes only visibility
        // and keeps whatever image is currently set.
        imgBackPress.setImageResource(R.drawable.ic_back_bg);

        if (isShow) {
            imgBackPress.setVisibility(View.VISIBLE);
        } else {
            imgBackPress.setVisibility(View.GONE);
        }
    }


    @Override
    public void showCloseButton(boolean isShow) {

        if (isShow) {
            imgBackPress.setVisibility(View.VISIBLE);
        } else {
            imgBackPress.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLayout() {
        // The base setup runs first, then the host toolbar is hidden, because this screen shows
        // its own toolbar view.
        super.initLayout();
        initToolbar();
        userDTO = PrefWrapper.getUser(App.getInstance());
        metadataDTO = PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());

        // A null or empty presenter title leaves the title that the layout defines.
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }

        // Makes sure the presenter holds a search-data object. changeTargetTitle and other calls
        // read getAdvanceSearchData() without a null check.
        if (mPresenter.getAdvanceSearchData() == null) {
            mPresenter.setAdvancedSearchData(new AdvanceSearchData());
        }

        // Each list gets its vertical setup before its presenter adapter is attached.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mDrawTypeRv);
        mDrawTypeRv.setAdapter(mPresenter.getDrawTypeAdapter());

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChartTimeRv);
        mChartTimeRv.setAdapter(mPresenter.getTargetTypeSelectAdapter());

        // branch
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mBranchRv);
        mBranchRv.setAdapter(mPresenter.getGroupServiceAdapter());

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mGroupByRv);
        mGroupByRv.setAdapter(mPresenter.getGroupByAdapter());

        // When the screen is opened from the detail screen, the chart-time row is removed from
        // layout entirely.
        if (mPresenter.isOpenFromChitietChiTieu()) {
            mChartTimeView.setVisibility(View.GONE);
        } else {
            mChartTimeView.setVisibility(View.VISIBLE);
        }

        tuyChonSearch.setupSearchBar();

        // Only the IME search action triggers a search. It returns true to consume the action,
        // while other actions return false and keep their default handling.
        tuyChonSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.preformSearchTuyChon(tuyChonSearch.getText().toString());
                    return true;
                }

                return false;
            }
        });

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mHistoryRv);
        // Vertical dividers separate the history rows.
        DividerItemDecoration decor = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        mHistoryRv.addItemDecoration(decor);
        mHistoryRv.setAdapter(mPresenter.getHistoryAdapter());

        // Shows the first group service's name as the branch label. Null or empty metadata leaves
        // the layout's default text.
        if (metadataDTO != null && metadataDTO.getGroupServices() != null && !metadataDTO.getGroupServices().isEmpty()) {
            mBranchTypeTv.setText(metadataDTO.getGroupServices().get(0).getGroupName());
        }

        // Cancels any previous timer first, so running initLayout again does not leave two timers
        // working on the toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The new timer, the toolbar and the context are handed to OfflineManager, which uses them
        // to change the toolbar colour.
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    /**
     * Owned by the fragment: it is replaced in initLayout and stopped in onDestroy.
     */
    private Timer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            // purge drops cancelled tasks from the timer's queue, and cancel then stops the timer
            // and discards any tasks still scheduled.
            timer.purge();
            timer.cancel();
        }

        // The registration made in onResume lasts through pauses until this point. Between onPause
        // and onDestroy the fragment can still receive events.
        EventBusWrapper.unregister(this);
    }

    private void initToolbar() {
        if (main != null) {
            main.hideToolbar();
        }
    }


    @Override
    public void initSpiner() {

        // Both spinners take their adapters from the presenter, which owns the available targets
        // and channels.
        spinerLoaiChiTieu.setAdapter(mPresenter.getSpinnerAdapterAvailableTarget());
        spinerKenhChiTieu.setAdapter(mPresenter.getSpinnerAdapterAvailableChanel());
    }

    @Override
    public void setSelectedChanelType(boolean chanel) {
        if (chanel) {
            layoutChiTieuKenh.setVisibility(View.VISIBLE);
        } else {
            layoutChiTieuKenh.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTime(AdvanceSearchData data) {
        // Absolute time shows a cycle label built from its own fields, while equivalent time shows
        // the cycle plus a title. Either way the chart-time label is set from data.getChartTime().
        if (data.isAbsolute()) {
            TimeAbsolute timeAbsolute = data.getTimeAbsolute();
            // If either start value is empty, a default start is derived from the end date. A
            // weekly "TUAN" end date is parsed as a week, any other as a plain date. The formatted
            // start and its title are then written back into the passed data, so later calls see
            // them filled.
            if (StringUtils.isEmpty(timeAbsolute.getStartSelected()) || StringUtils.isEmpty(timeAbsolute.getStart())) {
                String endDateSelected = timeAbsolute.getEnd();
                Date date = null;
                if ("TUAN".equalsIgnoreCase(timeAbsolute.getCycle())) {
                    date = DateTimeUtils.parseWeekCalendar(endDateSelected);
                } else {
                    date = DateTimeUtils.parse(endDateSelected);
                }
                Calendar calendarSelected = Calendar.getInstance();
                calendarSelected.setTime(date);
                Calendar start = TimeAbsolute.getDefaultStartTime(timeAbsolute.getCycle(), calendarSelected);
                timeAbsolute.setStart(ViewUtils.getDateFormated(start));
                timeAbsolute.setStartSelected(DateTimeUtils.getTitleOfDate(timeAbsolute.getCycle(), start));
            }
            // A multi-day chart shows a range "start - selected"; any other chart-time value,
            // including null, takes the single-day branch below.
            if (TargetTypeSelect.MULTI_DAY_CHART.name().equals(data.getChartTime())) {
                mChartTimeTv.setText(TargetTypeSelect.MULTI_DAY_CHART.toString());

                String cycle = "";
                cycle = DateTimeUtils.convertKeyToType(data.getTimeAbsolute().getCycle());

                String str;
                if (cycle.isEmpty()) {
                    if ("TUAN".equals(timeAbsolute.getCycle())) {
                        // For a weekly cycle with an empty prefix, every match of the txt_week
                        // string is removed from the end label, so the week word is not repeated
                        // in the range. replaceAll treats that string as a regular expression.
                        String weekContent = timeAbsolute.getSelected().replaceAll(App.getInstance().getString(R.string.txt_week), "");
                        str = cycle + timeAbsolute.getStartSelected() + " - " + weekContent;
                    } else {
                        str = cycle + timeAbsolute.getStartSelected() + " - " + timeAbsolute.getSelected();
                    }
                } else {
                    // With a non-empty prefix the range is built the same way, but the week word
                    // is not stripped.
                    str = cycle + timeAbsolute.getStartSelected() + " - " + timeAbsolute.getSelected();
                }

                mTimeCycleTv.setText(str);
            } else {
                mChartTimeTv.setText(TargetTypeSelect.SINGLE_DAY_CHART.toString());
                String cycle = "";
                cycle = DateTimeUtils.convertKeyToType(data.getTimeAbsolute().getCycle());

                String result = "";
                // Both branches build the same text: the cycle prefix followed by the selected
                // label.
                if (cycle.isEmpty()) {
                    result = cycle + timeAbsolute.getSelected();
                } else {
                    result = cycle + timeAbsolute.getSelected();
                }

                mTimeCycleTv.setText(result);
            }
        } else {
            String cycle = DateTimeUtils.convertKeyToType(data.getTimeEquivalent().getCycle());
            String str = "";
            // A weekly equivalent cycle inserts the txt_week string before ": ", so the result
            // reads as prefix, week word, ": ", title.
            if ("TUAN".equals(data.getTimeEquivalent().getCycle())) {
                str = cycle + App.getInstance().getString(R.string.txt_week) + ": " + data.getTimeEquivalent().getTitle();
            } else {
                str = cycle + ": " + data.getTimeEquivalent().getTitle();
            }

            // Only the exact MULTI_DAY_CHART name selects the multi-day label; a null or any other
            // chart time shows single-day.
            if (TargetTypeSelect.MULTI_DAY_CHART.name().equals(data.getChartTime())) {
                mChartTimeTv.setText(TargetTypeSelect.MULTI_DAY_CHART.toString());
            } else {
                mChartTimeTv.setText(TargetTypeSelect.SINGLE_DAY_CHART.toString());
            }

            mTimeCycleTv.setText(str);
        }

    }

    @Override
    public void updateDrawType(TimeDrawTypeDTO item) {
        mDrawTypeSelectedTv.setText(item.getName());
    }

    @Override
    public void initList() {

        // Uses the private vertical setup rather than RecyclerUtils, so these lists have nested
        // scrolling turned off.
        setupVerticalRecyclerView(getViewContext(), recyclerViewChiTieu);
        recyclerViewChiTieu.setAdapter(mPresenter.getAdapterChiTieu());

        setupVerticalRecyclerView(getViewContext(), recyclerViewDonVi);
        recyclerViewDonVi.setAdapter(mPresenter.getAdapterDonVi());

        setupVerticalRecyclerView(getViewContext(), recyclerViewTuyChonThem);
        recyclerViewTuyChonThem.setAdapter(mPresenter.getTuyChonThemAdapter());
    }

    // end


    // region handler btn click
    @OnClick(R.id.txt_toggle_chi_tieu)
    void toggleChiTieu() {
        // List type 0 is the chi tieu list and 1 the don vi list, matching the listType values
        // that changTitleToggle handles.
        mPresenter.toggleList(0);
    }

    @OnClick(R.id.img_add_chi_tieu)
    void addChiTieu() {
        mPresenter.addChiTieu();
    }

    @OnClick(R.id.txt_toggle_don_vi)
    void toggleDonVi() {
        mPresenter.toggleList(1);
    }
    // end handler btn click


    // region common func
    private void setupVerticalRecyclerView(Context context, RecyclerView recycler) {
        // With nested scrolling disabled, the list scrolls together with its parent instead of on
        // its own. setHasFixedSize(false) lets its size follow item-count changes.
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setClipToPadding(false);
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
    }
    // end


    // method change text toggle

    @Override
    public void changTitleToggle(int state, int listType, String count) {

        // Returns early when the fragment is not attached, because getString needs an attached
        // fragment and the presenter may call this later.
        if (!isAdded()) {
            return;
        }

        if (listType == 0) {
            // count is parsed as an int, and a non-numeric value throws NumberFormatException. The
            // toggle appears only above three items: with "5" and state 0 it reads see_all + "
            // (5)", with any other state it shows the collapse text, and "3" hides it.
            if (Integer.parseInt(count) > 3) {
                txtToggleChiTieu.setVisibility(View.VISIBLE);
                if (state == 0) {
                    txtToggleChiTieu.setText(getString(R.string.see_all) + " (" + count + ")");
                } else {
                    txtToggleChiTieu.setText(getString(R.string.collapse));
                }
            } else {
                txtToggleChiTieu.setVisibility(View.GONE);
            }
        } else if (listType == 1) {
            if (Integer.parseInt(count) > 3) {
                txtToggleDonVi.setVisibility(View.VISIBLE);
                if (state == 0) {
                    txtToggleDonVi.setText(getString(R.string.see_all) + " (" + count + ")");
                } else {
                    txtToggleDonVi.setText(getString(R.string.collapse));
                }
            } else {
                txtToggleDonVi.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void hideTitleToggle() {
        // Hides both toggles regardless of item counts; a later changTitleToggle call can show
        // them again.
        txtToggleChiTieu.setVisibility(View.GONE);
        txtToggleDonVi.setVisibility(View.GONE);
    }

    @Override
    public void changeTargetTitle() {
        if (!isAdded()) {
            return;
        }

        // A null target type shows only the base label. Each known type appends its own name to
        // that label.
        if (mPresenter.getAdvanceSearchData().getTargetType() != null) {
            // A CHANNEL type with a null channel id matches none of the later branches, so the
            // title keeps its previous text. The same happens for any unknown type.
            if (mPresenter.getAdvanceSearchData().getTargetType().equals(AvailableTarget.TARGET_TYPE.CHANNEL.name()) && mPresenter.getAdvanceSearchData().getChanelId() != null) {
                String id = mPresenter.getAdvanceSearchData().getChanelId();
                String nameChannel = "";
                List<ChannelEntity> entities = mPresenter.getAvailableChanel();

                if (entities != null && !entities.isEmpty()) {
                    for (ChannelEntity entity : entities) {
                        // Channel ids are turned into strings by concatenation to compare them
                        // with the stored id. If none matches, nameChannel stays empty and the
                        // title ends in " - ".
                        if ((entity.getId() + "").equals(id)) {
                            nameChannel = entity.getName();
                            break;
                        }
                    }
                }

                txtTitleTarget.setText(getString(R.string.ct_chi_tieu) + " - " + AvailableTarget.TARGET_TYPE.CHANNEL.toString() + " - " + nameChannel);
            } else if (mPresenter.getAdvanceSearchData().getTargetType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                txtTitleTarget.setText(getString(R.string.ct_chi_tieu) + " - " + AvailableTarget.TARGET_TYPE.DASHBOARD.toString());
            } else if (mPresenter.getAdvanceSearchData().getTargetType().equals(AvailableTarget.TARGET_TYPE.PRODUCT.name())) {
                txtTitleTarget.setText(getString(R.string.ct_chi_tieu) + " - " + AvailableTarget.TARGET_TYPE.PRODUCT.toString());
            } else if (mPresenter.getAdvanceSearchData().getTargetType().equals(AvailableTarget.TARGET_TYPE.RANKING.name())) {
                txtTitleTarget.setText(getString(R.string.ct_chi_tieu) + " - " + AvailableTarget.TARGET_TYPE.RANKING.toString());
            } else if (mPresenter.getAdvanceSearchData().getTargetType().equals(AvailableTarget.TARGET_TYPE.GROUP.name())) {
                // GROUP shows the same plain label as a missing target type.
                txtTitleTarget.setText(getString(R.string.ct_chi_tieu));
            }

        } else {
            txtTitleTarget.setText(getString(R.string.ct_chi_tieu));
        }
    }

    @Override
    public void collapseGroupByView(GroupByServiceOrArea groupByServiceOrArea) {
        // Collapses unconditionally, not as a toggle, after showing the chosen option as the
        // label. This closes the list once the user has picked an item.
        mGroupByTv.setText(groupByServiceOrArea.toString());
        mGroupByTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
        ViewUtils.collapse(mGroupByRv);
    }

    @Override
    public void collapseBranch(GroupService groupService) {
        // Shows the chosen service's group name and closes the branch list the same way.
        mBranchTypeTv.setText(groupService.getGroupName());
        mBranchTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
        ViewUtils.collapse(mBranchRv);
    }

    @Override
    public void collapseChartTime(TargetTypeSelect item) {
        mChartTimeTv.setText(item.toString());
        mChartTimeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
        ViewUtils.collapse(mChartTimeRv);
    }

    @Override
    public void onDestroyView() {
        // The presenter call runs before the base class's onDestroyView.
        mPresenter.isChangeGroupSuccessful();
        super.onDestroyView();
    }

    @Override
    public void onFragmentEntered(boolean isShown) {
        // Local data is reloaded each time the fragment is shown. Hiding does nothing.
        if (isShown) {
            mPresenter.getDataLocal();
        }
    }

    @Override
    public void showOrHiddenGroupByView(boolean isShow) {
        if (isShow) {
            mGroupByView.setVisibility(View.VISIBLE);
            // When the group-by block is shown, its label is synced to the adapter's current
            // choice and the list starts collapsed.
            collapseGroupByView(mPresenter.getGroupByAdapter().getCurrentGroupBy());
        } else {
            mGroupByView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGroupService(boolean isShow) {
        // GONE when hidden, so the branch row takes no space in the form.
        mBranchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTimeLabel() {
        // Returns null when the view is no longer bound, for example after unbind cleared the
        // field.
        if (mTimeCycleTv != null && mTimeCycleTv.getText() != null) {
            return mTimeCycleTv.getText().toString();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second registration when the fragment resumes again, since
        // registration is only undone in onDestroy.
        if (!EventBusWrapper.isRegistered(this)) {
            EventBusWrapper.register(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistory(String message) {
        if (UPDATE_HISTORY_MESSAGE.equals(message)) {
            mPresenter.getDataLocal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(Time time) {
        // Null time objects are ignored; any other Time goes to the presenter, which owns the
        // update.
        if (time != null) {
            mPresenter.updateTime(time);
        }
    }
    // endregion
}
