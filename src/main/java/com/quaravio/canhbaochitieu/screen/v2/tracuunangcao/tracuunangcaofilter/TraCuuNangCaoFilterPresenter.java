/*
 * Drives an advanced-search filter screen around one AdvanceSearchData that every picker callback
 * edits in place. Targets (list type 0) and areas (list type 1) are shown through
 * SelectionFilterAdapter instances, beside selectors for target type, channel, group service,
 * group-by and chart time. start() and updateData() launch AdvancedSearchDataMapper, whose
 * onPostExecute alone creates the filter entities and adapters that most other methods
 * dereference. Child presenters for targets, areas, cycle and time are pushed with this object as
 * their listener. sendRequestFilter() copies the data, converts dates, then pushes
 * TCNCResultPresenter or hands the copies back through a listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.db.dao.FilterSuggestDao;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TimeDrawTypeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.FilterSuggestModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.SuggestAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.TraCuuNangCaoPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.TCNCChonChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.ChonChuKyPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.ChonThoiGianPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew.ChonThoiGian2Presenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.TCNCChonDonViPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.TabDonViTapDoanPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.GroupByServiceOrArea;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.OptionalFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SelectionFilterEntity;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Suggest;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SuggestResponseDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Time;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.TCNCResultPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Besides presenting the screen, this class is the callback target of every child screen it opens:
 * time submission, target selection, area selection, history suggestion clicks and removal of a
 * row from either selection list. All of these write into the shared advanceSearchData and the two
 * SelectionFilterEntity objects.
 */
public class TraCuuNangCaoFilterPresenter extends Presenter<TraCuuNangCaoFilterContract.View, TraCuuNangCaoFilterContract.Interactor>
        implements TraCuuNangCaoFilterContract.Presenter, SelectionFilterAdapter.OnItemClickInterface,
        ChonThoiGianPresenter.OnSubmitTimeSelected, TCNCChonChiTieuPresenter.OnSelectTargetListener, TCNCChonDonViPresenter.OnSelectAreaListener,
        SuggestAdapter.OnItemSuggestClick, TabDonViTapDoanPresenter.OnAreaSelectedListener {

    public static final String TAG = TraCuuNangCaoFilterPresenter.class.getSimpleName();
    /**
     * Reference entries for the CHANNEL and PRODUCT target types, built from the enum's name() and
     * toString(). onSubmitTime uses them with contains, remove and indexOf on availableTargets to
     * drop or restore those two options when the cycle changes.
     */
    private final AvailableTarget TARGET_CHANNEL = new AvailableTarget(AvailableTarget.TARGET_TYPE.CHANNEL.name(), AvailableTarget.TARGET_TYPE.CHANNEL.toString());
    private final AvailableTarget TARGET_PRODUCT = new AvailableTarget(AvailableTarget.TARGET_TYPE.PRODUCT.name(), AvailableTarget.TARGET_TYPE.PRODUCT.toString());
    /**
     * filterEntityChiTieu backs list type 0 and filterEntityDonVi backs list type 1; both stay
     * null until AdvancedSearchDataMapper.onPostExecute runs. filterEntityChiTieuTemp is a copy of
     * the type 0 entity taken there, used to restore the list when group service choosing is
     * disabled.
     */
    private SelectionFilterEntity filterEntityChiTieu, filterEntityDonVi, filterEntityChiTieuTemp;
    /**
     * The working search model; picker callbacks mutate it in place, and onSubmitTime and
     * updateData replace it with the object they receive.
     */
    private AdvanceSearchData advanceSearchData;
    /**
     * Snapshot copied in setAdvancedSearchData; changeGroupService restores the time settings from
     * it, so setAdvancedSearchData must have run before a group service can be changed.
     */
    private AdvanceSearchData advanceSearchDataTemp;
    /**
     * Target types offered by the spinner, parsed from metadata; onSubmitTime removes and
     * re-inserts its CHANNEL and PRODUCT entries in place, so the spinner adapter sees the same
     * list instance.
     */
    private List<AvailableTarget> availableTargets;
    private List<ChannelEntity> availableChanel;
    private CSpinnerAdapter spinnerAdapterAvailableTarget;
    private CSpinnerAdapter spinnerAdapterAvailableChanel;
    private SelectionFilterAdapter adapterChiTieu;
    private SelectionFilterAdapter adapterDonVi;
    private TuyChonThemAdapter adapterTuyChon;
    /**
     * true means collapsed. Each flag is passed to its adapter's toggleList and chooses between
     * title variant 0 (collapsed) and 1 (expanded) in changTitleToggle.
     */
    private boolean isListChiTieuCollapse = true;
    private boolean isListDonViCollapse = true;
    /**
     * Selected targets. The mapper replaces the list in the background, onTargetsSelected refills
     * it in place, and sendRequestFilter turns it into the request's services string.
     */
    private List<TargetInTreeRoomModel> mTargetInTreeList;
    private List<OptionalFilter> listOptionalFilters;
    private SearchDonViData searchDonViData;
    /**
     * Set to true in initTargetTypeSpinnerAdapter when metadata offers CHANNEL or PRODUCT; the
     * shown code never sets them back to false. onSubmitTime re-inserts an option only while its
     * flag is true.
     */
    private boolean isAvailableTargetHasChanelTarget = false;
    private boolean isAvailableTargetHasProductTarget = false;

    /**
     * Highest level among the selected targets as computed by setLevelTargets: 0 VTT, 1 province,
     * 2 district, 3 station, -1 when the list is empty. levelUser is 1 for a province user, 2 for
     * a district user and 0 otherwise, as set by setLevelUser.
     */
    private int levelChiTieu = -1;
    private int levelUser = 0;

    /**
     * Edit-from-dashboard state: selects the dashboard variant of the business-unit mapping and is
     * forwarded to TCNCResultPresenter with the edited Report and item.
     */
    private boolean isEditFromDashBoard = false;
    private Report groupEditting;
    /**
     * Set to true by the result screen's OnChangeBlockInCurrentGroup callback;
     * isChangeGroupSuccessful reports it and forwards it to onChangeBlockGroupSuccessful.
     */
    private boolean changeGroupSuccessful = false;
    private OnChangeBlockGroupSuccessful onChangeBlockGroupSuccessful;

    private boolean showBackButton = true;
    private boolean showCloseButton = false;
    private String toolbarTitle;

    /**
     * Created on the constructing thread and used only to debounce option filtering in
     * preformSearchTuyChon.
     */
    private Handler handler = new Handler();
    /**
     * Static, so the filter call in preformSearchTuyChon is serialised across every instance of
     * this presenter.
     */
    private static final Object LOCK = new Object();
    /**
     * When true, start() applies a default cycle and sendRequestFilter pushes a new result screen;
     * when false, submitting goes back and hands the data to mOnBackWithSearchData.
     */
    private boolean firstOpen = true;
    private boolean openFromDashboard = false;
    private Time timeAbsoluteFromTCNCResult;

    /**
     * Non-null when opened from a chi tiet chi tieu screen: pickers become single choice and
     * submitting returns a SearchData through this listener and pops the screen.
     */
    private OnSearchResultListener mOpenFromChiTietChiTieu;
    private OnBackWithSearchData mOnBackWithSearchData;
    private DrawerToggleListener mDrawerToggleListener;
    private OnBackTraCuuNguCanh mOnBackTraCuuNguCanh;
    private BaseItemService itemNeedEdit;

    public static final String TARGET_TYPE_DASHBOARD = "DASHBOARD";
    public static final String TARGET_TYPE_RANKING = "RANKING";
    /**
     * Written as the request target type for any group service that is not Vtt.
     */
    public static final String TARGET_TYPE_GROUP = "GROUP";
    public static final String TARGET_TYPE_CHANNEL = "CHANNEL";
    public static final String TARGET_TYPE_PRODUCT = "PRODUCT";
    private List<Suggest> mSuggestLocalDataList;
    private SuggestAdapter mSuggestLocalAdapter;
    private MetadataDTO metadataDTO;
    private UserDTO mUserDTO;
    private List<GroupByServiceOrArea> mGroupByList;
    private GroupByAdapter mGroupByAdapter;
    private GroupServiceAdapter mGroupServiceAdapter;
    private List<GroupService> mGroupServices;
    private List<GroupService> mGroupServicesTemp;
    private DrawTypeAdapter mDrawTypeAdapter;
    private List<TimeDrawTypeDTO> mTimeDrawTypeDTOList;
    private TargetTypeSelectAdapter mTargetTypeSelectAdapter;
    private List<TargetTypeSelect> mTargetTypeSelects;
    /**
     * Forwarded unchanged to TabDonViTapDoanPresenter.setCode when the area picker opens.
     */
    private String groupServiceCode;
    /**
     * When true, the history list is shown and getDataLocal loads local suggestions even if the
     * back button is visible.
     */
    private boolean forTCCTNCScreen;
    /**
     * When true, the group service selector is hidden and removing a type 0 row resets the whole
     * target list to filterEntityChiTieuTemp instead of removing one row.
     */
    private boolean disableGroupServiceChoosing;

    public TraCuuNangCaoFilterPresenter(ContainerView containerView) {
        super(containerView);
        // initlist must run first: DrawTypeAdapter wraps mTimeDrawTypeDTOList, which onSubmitTime
        // later clears and refills in place, so the adapter has to hold that same instance.
        initlist();

        mDrawTypeAdapter = new DrawTypeAdapter(mTimeDrawTypeDTOList);
        mSuggestLocalDataList = new ArrayList<>();

        mSuggestLocalAdapter = new SuggestAdapter(mSuggestLocalDataList, 1).setOnItemSuggestClick(this);

        mTargetTypeSelects = new ArrayList<>();
        mTargetTypeSelects.add(TargetTypeSelect.SINGLE_DAY_CHART);
        mTargetTypeSelects.add(TargetTypeSelect.MULTI_DAY_CHART);
        // Single-day chart is preselected; the mapper's onPostExecute switches to multi-day when
        // the model's chart time says so.
        mTargetTypeSelectAdapter = new TargetTypeSelectAdapter(mTargetTypeSelects).setCurrentChartTime(TargetTypeSelect.SINGLE_DAY_CHART);
        mTargetTypeSelectAdapter.setOnItemSelectedListener(new TargetTypeSelectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemClick(TargetTypeSelect type) {
                changeTargetTypeSelect(type);
            }
        });

        // Metadata is looked up for the area code of the current position and is read later for
        // group services, lookup types and draw types.
        metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(getViewContext());
        }
        mGroupServicesTemp = new ArrayList<>();
        // Each group service is copied into mGroupServicesTemp; changeTargetTypeSelect later
        // rebuilds mGroupServices from these copies.
        if (metadataDTO != null && metadataDTO.getGroupServices() != null && !metadataDTO.getGroupServices().isEmpty()) {
            mGroupServices = metadataDTO.getGroupServices();
            for (GroupService groupService : mGroupServices) {
                mGroupServicesTemp.add(groupService.copy());
            }
            // With metadata present, the first group service is the initial selection in the
            // adapter.
            mGroupServiceAdapter = new GroupServiceAdapter(mGroupServices).setCurrentGroupService(mGroupServices.get(0));
            mView.changeTargetTitle();
        } else {
            // Without group services an empty list is used, so the adapter and start() work on an
            // empty list rather than null.
            mGroupServices = new ArrayList<>();
            mGroupServiceAdapter = new GroupServiceAdapter(mGroupServices);
        }
        mGroupServiceAdapter.setOnItemSelectedListener(new GroupServiceAdapter.OnItemSelectedListener() {
            @Override
            public void onItemClick(GroupService groupService) {
                // Identity comparison: tapping the entry that is the exact selected instance is
                // ignored, while any other instance goes through changeGroupService, which resets
                // targets, areas and time.
                if (groupService == advanceSearchData.getGroupServiceSelected()) {
                    // just return
                    return;
                }
                changeGroupService(groupService);
            }
        });

        mGroupByList = new ArrayList<>();
        mGroupByList.add(GroupByServiceOrArea.SERVICE);
        mGroupByList.add(GroupByServiceOrArea.AREA);
        // Grouping by SERVICE is the default until the mapper reads the model's group-by value.
        mGroupByAdapter = new GroupByAdapter(mGroupByList).setCurrentGroupBy(GroupByServiceOrArea.SERVICE);
        mGroupByAdapter.setOnItemSelectedListener(new GroupByAdapter.OnItemSelectedListener() {
            @Override
            public void onItemClick(GroupByServiceOrArea groupByServiceOrArea) {
                changeGroupByType(groupByServiceOrArea);
            }
        });

        // default
        forTCCTNCScreen = false;
        // Defaults set here are overridden by the chained setters, which run after construction.
        disableGroupServiceChoosing = false;
    }

    /**
     * onMenuClicked dereferences this listener, so it has to be set before the menu can be
     * clicked.
     */
    public TraCuuNangCaoFilterPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        mDrawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void onMenuClicked() {
        mDrawerToggleListener.onToggleDrawer();
    }

    /**
     * Creates empty containers so getters and adapters have non-null lists before
     * AdvancedSearchDataMapper fills them.
     */
    private void initlist() {
        searchDonViData = new SearchDonViData();
        mTargetInTreeList = new ArrayList<>();
        listOptionalFilters = new ArrayList<>();
        mTimeDrawTypeDTOList = new ArrayList<>();
    }

    @Override
    public void start() {
        // The mapper runs asynchronously; when start() runs on the main thread, its onPostExecute
        // cannot run until start() returns, so the code below must not touch the filter entities
        // or adapters, which do not exist yet on first start.
        new AdvancedSearchDataMapper().execute();
        // Back takes priority over close; if neither is requested the back button is hidden.
        if (showBackButton) {
            mView.showBackButton(showBackButton);
        } else if (showCloseButton) {
            mView.showCloseButton(showCloseButton);
        } else {
            mView.showBackButton(false);
        }

        getDataLocal();

        // show search history
        mView.showSearchHistory(forTCCTNCScreen);

        // With no model set, only setTime (with null) and the group service visibility run.
        if (this.advanceSearchData != null) {
            if (mGroupServices != null && !mGroupServices.isEmpty()) {
                if (this.advanceSearchData.getGroupServiceSelected() != null) {
                    for (GroupService groupService : mGroupServices) {
                        // Matched with equalTo rather than identity, so a selection carried in on
                        // the model still highlights the corresponding entry of mGroupServices.
                        if (groupService.equalTo(advanceSearchData.getGroupServiceSelected())) {
                            mGroupServiceAdapter.setCurrentGroupService(groupService);
                            mView.collapseBranch(groupService);
                            mView.changeTargetTitle();
                            break;
                        }
                    }
                } else {
                    // No stored selection: the first group service becomes the selection in both
                    // the model and the adapter.
                    advanceSearchData.setGroupServiceSelected(mGroupServices.get(0));
                    mGroupServiceAdapter.setCurrentGroupService(mGroupServices.get(0));
                    mView.collapseBranch(mGroupServices.get(0));
                    mView.changeTargetTitle();
                }

                mGroupServiceAdapter.notifyDataSetChanged();

                // when open TCNC the first time, with empty drawerCycle and timeAbsolute -> set default drawerCycle after mGroupServiceSelected is updated
                if (!isEditFromDashBoard && firstOpen && !isOpenFromChitietChiTieu()) {
                    List<String> cycleAvailables = null;
                    if(advanceSearchData.getGroupServiceSelected() != null
                            && advanceSearchData.getGroupServiceSelected().getCycleAvailable() != null
                            && !advanceSearchData.getGroupServiceSelected().getCycleAvailable().isEmpty()) {
                        String available = advanceSearchData.getGroupServiceSelected().getCycleAvailable();
                        // cycleAvailable is a comma-separated list whose first entry becomes the
                        // default. Only outer whitespace is trimmed: "NGAY,THANG" gives
                        // ["NGAY","THANG"], while " NGAY, THANG" gives ["NGAY"," THANG"] with the
                        // inner space kept.
                        cycleAvailables = Arrays.asList(available.trim().split(","));
                    }
                    // With an absolute time its unit is reset; with neither absolute nor
                    // equivalent time a new absolute time is created. An equivalent-only model
                    // keeps its time here.
                    if (cycleAvailables != null && !cycleAvailables.isEmpty() && advanceSearchData.getTimeAbsolute() != null) {
                        advanceSearchData.getTimeAbsolute().setDefaultTimeUnit(cycleAvailables.get(0));
                    } else if (cycleAvailables != null
                            && !cycleAvailables.isEmpty()
                            && advanceSearchData.getTimeEquivalent() == null) {
                        advanceSearchData.setTimeAbsolute(new TimeAbsolute());
                        advanceSearchData.getTimeAbsolute().setDefaultTimeUnit(cycleAvailables.get(0));
                    }
                    // Applies group-specific date defaults after the cycle unit is set, since that
                    // method reads the cycle.
                    setDefaultTimeSearchingBasedOnGroupServiceSelected(advanceSearchData.getGroupServiceSelected());
                }
            }
        }
        mView.setTime(advanceSearchData);

        // show group service
        mView.showGroupService(!disableGroupServiceChoosing);
    }

    /**
     * Called from the mapper's onPostExecute. Needs metadataDTO and advanceSearchData to be
     * non-null, and reads channels from the Room DAO synchronously on the calling thread.
     */
    private void initTargetTypeSpinnerAdapter() {
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(getViewContext());
        }

        // Null or empty lookup types give an empty list, so the target spinner is empty and no
        // target type is defaulted below.
        String availableTargetStr = metadataDTO.getLookupTypeAvailable();
        if (availableTargetStr != null && !"".equalsIgnoreCase(availableTargetStr)) {
            availableTargets = MapUtils.availableTargetStringToList(availableTargetStr);
        } else {
            availableTargets = new ArrayList<>();
        }

        // Records once whether metadata offers CHANNEL and PRODUCT, before onSubmitTime may remove
        // them from availableTargets.
        checkIfAvailableHasChanelTarget();
        checkIdAvailableHasProductTarget();

        spinnerAdapterAvailableTarget = new CSpinnerAdapter<AvailableTarget>(availableTargets, "") {
            @Override
            public View getViewCustom(int position, TextView v, ViewGroup parent) {
                // The collapsed spinner shows the client key, while the server key is the value
                // stored in the model.
                if (getItem(position) != null) {
                    v.setText(getItem(position).getKeyClient());
                }
                return v;
            }

            @Override
            public View getDropDownViewCustom(final int position, View v, ViewGroup parent) {
                View viewPopupSpinner = LayoutInflater.from(getViewContext()).inflate(R.layout.item_filter_spiner,
                        parent, false);
                TextView tv = (TextView) viewPopupSpinner.findViewById(R.id.name_time_tv);
                tv.setText(getItem(position).getKeyClient());
                ImageView newImg = (ImageView) viewPopupSpinner.findViewById(R.id.ic_checked_img);
                // Only the selected row of the drop-down shows the check icon; the others keep
                // their space with INVISIBLE.
                if (position == getSelectedItem()) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.INVISIBLE);
                }
                return viewPopupSpinner;
            }

        };
        spinnerAdapterAvailableTarget.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                spinnerAdapterAvailableTarget.setSelectedItem(index);

                boolean isTargetTypeChanged = advanceSearchData != null && advanceSearchData.getTargetType() != null
                        && !advanceSearchData.getTargetType().equalsIgnoreCase(availableTargets.get(index).getKeyServer());
                if (isTargetTypeChanged) {
                    changeSelectedTargetType();
                }

                // resets chart type
                if (advanceSearchData != null && !StringUtils.isEmpty(advanceSearchData.getTargetType())
                        && !advanceSearchData.getTargetType().equals(availableTargets.get(index).getKeyServer())) {
                    advanceSearchData.setChartType(null);
                }

                if (advanceSearchData != null) {
                    advanceSearchData.setTargetType(availableTargets.get(index).getKeyServer());
                }
                // Runs after the new target type is stored, because checkIfCanSelectedChanel reads
                // it.
                checkIfCanSelectedChanel();
            }
        });

        availableChanel = App.dashboardDatabase.chanelDao().getAllChanel();
        // A null channel list becomes empty, so the spinner and selection loop below work on an
        // empty list.
        if (availableChanel == null) {
            availableChanel = new ArrayList<>();
        }

        spinnerAdapterAvailableChanel = new CSpinnerAdapter<ChannelEntity>(availableChanel, "") {
            @Override
            public View getViewCustom(int position, TextView v, ViewGroup parent) {
                if (getItem(position) != null) {
                    v.setText(getItem(position).getName());
                }
                return v;
            }

            @Override
            public View getDropDownViewCustom(final int position, View v, ViewGroup parent) {
                View viewPopupSpinner = LayoutInflater.from(getViewContext()).inflate(R.layout.item_filter_spiner,
                        parent, false);
                TextView tv = (TextView) viewPopupSpinner.findViewById(R.id.name_time_tv);
                tv.setText(getItem(position).getName());
                ImageView newImg = (ImageView) viewPopupSpinner.findViewById(R.id.ic_checked_img);
                if (position == getSelectedItem()) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.INVISIBLE);
                }
                return viewPopupSpinner;
            }

        };
        spinnerAdapterAvailableChanel.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                spinnerAdapterAvailableChanel.setSelectedItem(index);
                // A different channel invalidates the chosen targets. The model's channel id is
                // expected to be non-null here; the selection loop below sets it only when a
                // channel matches.
                if (!advanceSearchData.getChanelId().equalsIgnoreCase("" + availableChanel.get(index).getId())) {
                    resetListTarget();
                }
                // Channel ids are kept as strings, e.g. id 7 is stored as "7".
                advanceSearchData.setChanelId("" + availableChanel.get(index).getId());
            }
        });

        // setChanelType info from model
        String setChanelTypeCode = "";
        // A stored channel id wins; otherwise the DAO's default channel is used, and with neither
        // the code stays empty.
        if (advanceSearchData.getChanelId() != null && !"".equalsIgnoreCase(advanceSearchData.getChanelId())) {
            setChanelTypeCode = advanceSearchData.getChanelId();
        } else {
            ChannelEntity defaultChannelEntity = App.dashboardDatabase.chanelDao().getDefaultChannel();
            if (defaultChannelEntity != null) {
                setChanelTypeCode = "" + defaultChannelEntity.getId();
            }
        }
        for (int i = 0; i < availableChanel.size(); i++) {
            if (availableChanel.get(i) != null) {
                String code = "" + availableChanel.get(i).getId();
                // An empty code never matches, so the spinner keeps its default selection and the
                // model's channel id is left unchanged.
                if (!setChanelTypeCode.isEmpty() && setChanelTypeCode.equalsIgnoreCase(code)) {
                    spinnerAdapterAvailableChanel.setSelectedItem(i);
                    advanceSearchData.setChanelId(code);
                    break;
                }
            }
        }

        // setTargetType info from model
        String setTargetTypeCode = "";
        // Restores the stored target type by case-insensitive key match; if no entry matches, the
        // selection is left unchanged and checkIfCanSelectedChanel is not called.
        if (advanceSearchData.getTargetType() != null && !"".equalsIgnoreCase(advanceSearchData.getTargetType())) {
            setTargetTypeCode = advanceSearchData.getTargetType();
            for (int i = 0; i < availableTargets.size(); i++) {
                if (availableTargets.get(i) != null) {
                    String keyServer = availableTargets.get(i).getKeyServer();
                    if (keyServer.equalsIgnoreCase(setTargetTypeCode)) {
                        spinnerAdapterAvailableTarget.setSelectedItem(i);
                        checkIfCanSelectedChanel();
                        break;
                    }
                }
            }
        } else {
            // Without a stored type, index 0 is selected and its key becomes the model's target
            // type, but only when the list has a first element.
            spinnerAdapterAvailableTarget.setSelectedItem(0);
            if(availableTargets != null && !availableTargets.isEmpty() && availableTargets.get(0) != null)
                advanceSearchData.setTargetType(availableTargets.get(0).getKeyServer());
            checkIfCanSelectedChanel();
        }

    }

    private void checkIfAvailableHasChanelTarget() {
        if(availableTargets != null) {
            if (availableTargets.contains(TARGET_CHANNEL)) {
                isAvailableTargetHasChanelTarget = true;
            }
        }
    }

    private void checkIdAvailableHasProductTarget(){
        if(availableTargets != null) {
            if (availableTargets.contains(TARGET_PRODUCT)) {
                isAvailableTargetHasProductTarget = true;
            }
        }
    }

    /**
     * For a CHANNEL target type, stations are dropped, the area type reset, the area list rebuilt
     * and mirrored into corp units. For other types the channel spinner goes back to index 0
     * without touching the model's channel id. Needs filterEntityDonVi and adapterDonVi to exist.
     */
    private void checkIfCanSelectedChanel() {
        if ("CHANNEL".equalsIgnoreCase(advanceSearchData.getTargetType())) {
            mView.setSelectedChanelType(true);
            searchDonViData.setStations(new ArrayList<>());
            searchDonViData.resetType();
            filterEntityDonVi.setListArea(getViewContext(), searchDonViData, advanceSearchData);
            if (!filterEntityDonVi.getListAreas().isEmpty()) {
                searchDonViData.getCorpUnits().clear();
                searchDonViData.getCorpUnits().addAll(filterEntityDonVi.getListAreas());
            }
            adapterDonVi.toggleList(1, isListDonViCollapse);
            updateSizeTitleToggle(1);
        } else {
            spinnerAdapterAvailableChanel.setSelectedItem(0);
            spinnerAdapterAvailableChanel.notifyDataSetChanged();
            mView.setSelectedChanelType(false);
        }
    }

    public TraCuuNangCaoFilterPresenter setToolbarTitle(String title) {
        this.toolbarTitle = title;
        return this;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public TraCuuNangCaoFilterPresenter setHideBackButton(boolean hide) {
        // Stored inverted: setHideBackButton(true) makes showBackButton false, which also lets
        // getDataLocal load history.
        this.showBackButton = !hide;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setGroupServiceCode(String groupServiceCode) {
        this.groupServiceCode = groupServiceCode;
        return this;
    }

    /**
     * A CHANNEL target type at area level 3 drops the stations and falls back to DISTRICT, then
     * rebuilds and refreshes list type 1.
     */
    private void checkListDonVi() {
        if ("CHANNEL".equalsIgnoreCase(advanceSearchData.getTargetType()) && searchDonViData.getLevel() == 3) {
            searchDonViData.setStations(new ArrayList<>());
            searchDonViData.setType("DISTRICT");
            filterEntityDonVi.setListArea(getViewContext(), searchDonViData, advanceSearchData);
            adapterDonVi.toggleList(1, isListDonViCollapse);
            updateSizeTitleToggle(1);
        }
    }

    private void addChanelInAvailableTarget() {

    }

    private void changeSelectedTargetType() {
        // The target list is reset before the area level is checked, so checkListDonVi sees the
        // cleared state.
        resetListTarget();
        checkListDonVi();
    }

    /**
     * Sets levelChiTieu to the deepest level among the type 0 targets. E.g. one province and one
     * district target give max 2. Targets matching none of the four checks do not raise the max.
     */
    private void setLevelTargets(boolean removeUnenableTarget) {
        int tempLevel;
        int maxLevel = -1;
        List<TargetInTreeRoomModel> temp = filterEntityChiTieu.getmTargetGroups();
        // An empty target list ends with level -1 and no area pruning.
        if (temp != null && filterEntityChiTieu.getmTargetGroups().isEmpty()) {
            levelChiTieu = -1;
            return;
        }

        for (TargetInTreeRoomModel target : filterEntityChiTieu.getmTargetGroups()) {
            if (target.isVTTLevel()) {
                tempLevel = 0;
                if (maxLevel < tempLevel) {
                    maxLevel = tempLevel;
                }
            } else if (target.isProvinceLevel()) {
                tempLevel = 1;
                if (maxLevel < tempLevel) {
                    maxLevel = tempLevel;
                }
            } else if (target.isDistrictLevel()) {
                tempLevel = 2;
                if (maxLevel < tempLevel) {
                    maxLevel = tempLevel;
                }
            } else if (target.isStationLevel()) {
                tempLevel = 3;
                if (maxLevel < tempLevel) {
                    maxLevel = tempLevel;
                }
            }
        }

        // When the new max is lower than the previous level and pruning is requested, deeper area
        // selections are removed through removeInListTarget. E.g. level 3 dropping to 1 calls it
        // with (1, levelUser).
        if (levelChiTieu > maxLevel) {
            if (removeUnenableTarget) {
                searchDonViData.removeInListTarget(maxLevel, levelUser);
                if (maxLevel < 3 && levelUser < 3) {
                    addChanelInAvailableTarget();
                }
            }
        }
        levelChiTieu = maxLevel;
    }

    /**
     * Clears selected targets, recomputes levels with pruning and empties the model's services
     * string, so a changed target type or channel starts with no targets.
     */
    private void resetListTarget() {
        mTargetInTreeList.clear();
        setLevelTargets(true);
        adapterChiTieu.toggleList(0, isListChiTieuCollapse);
        updateSizeTitleToggle(0);
        advanceSearchData.setServices("");
    }

    /**
     * Runs on the mapper's background thread. Seeds searchDonViData with the user's own province,
     * or district and its province, so those scopes are preselected.
     */
    private void setLevelUser() {
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(mContainerView.getViewContext());
        }
        if (!mUserDTO.isVTT()) {
            if (mUserDTO.isProvinceLevel()) {
                UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(mUserDTO.getProvinceCode());
                // The province is added only if absent, and the area type is set to PROVINCE only
                // while no level is set.
                if (!searchDonViData.getProvince().contains(province)) {
                    searchDonViData.getProvince().add(province);
                }
                if (searchDonViData.getLevel() < 0) {
                    searchDonViData.setType("PROVINCE");
                }
                levelUser = 1;
            } else if (mUserDTO.isDistrictLevel()) {
                UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(mUserDTO.getDistrictCode());
                if (district != null) {
                    UnitCorpRoomModel province = ProviderUtils.getProvinceOfDistrict(getViewContext(), district);
                    if (province != null) {
                        if (!searchDonViData.getProvince().contains(province)) {
                            searchDonViData.getProvince().add(province);
                        }
                        if (!searchDonViData.getDistricts().contains(district)) {
                            // A new district model linked to its province is added, while the
                            // presence check uses the district from ProviderUtils, so the check
                            // relies on UnitCorpRoomModel equality. The type moves to DISTRICT
                            // only when the current level is below 2.
                            searchDonViData.getDistricts().add(new UnitCorpRoomModel(district.getCode(), district.getName(), province));
                            if (searchDonViData.getLevel() < 2) {
                                searchDonViData.setType("DISTRICT");
                            }
                        }
                    }
                }
                levelUser = 2;
            } else {
                levelUser = 0;
            }
        } else {
            levelUser = 0;
        }
    }

    @Override
    public void onSubmitTime(AdvanceSearchData advanceSearchData) {
        String newCycle;
        if (advanceSearchData.isAbsolute()) {
            newCycle = advanceSearchData.getTimeAbsolute().getCycle();
        } else {
            newCycle = advanceSearchData.getTimeEquivalent().getCycle();
        }
        String oldCycle;
        if (this.advanceSearchData.isAbsolute()) {
            oldCycle = this.advanceSearchData.getTimeAbsolute().getCycle();
        } else {
            oldCycle = this.advanceSearchData.getTimeEquivalent().getCycle();
        }

        // cycle changed -> reset draw type
        if (oldCycle != null && !oldCycle.equals(newCycle)) {
            mDrawTypeAdapter.setDefaultCode(null);
            advanceSearchData.setDrawTypeCode(null);
        } else if (newCycle != null && !newCycle.equals(oldCycle)) {
            mDrawTypeAdapter.setDefaultCode(null);
            advanceSearchData.setDrawTypeCode(null);
        }
        // The submitted object replaces the working model; everything below reads the new one.
        this.advanceSearchData = advanceSearchData;

        // The selected entry is remembered before the list is edited so the selection can be moved
        // to its new index afterwards.
        int selectedTargetIndex = spinnerAdapterAvailableTarget.getSelectedItem();
        AvailableTarget selectedTarget = selectedTargetIndex >= 0 && selectedTargetIndex < availableTargets.size()
                ? availableTargets.get(selectedTargetIndex) : null;
        // product and channel targets are only offered for the daily cycle
        if (this.advanceSearchData.getTimeAbsolute() != null
                && !"NGAY".equals(this.advanceSearchData.getTimeAbsolute().getCycle())
                || this.advanceSearchData.getTimeEquivalent() != null
                && !"NGAY".equalsIgnoreCase(this.advanceSearchData.getTimeEquivalent().getCycle())) {
            if (availableTargets.contains(TARGET_PRODUCT)) {
                availableTargets.remove(TARGET_PRODUCT);
                spinnerAdapterAvailableTarget.notifyDataSetChanged();
            }
            if (availableTargets.contains(TARGET_CHANNEL)) {
                availableTargets.remove(TARGET_CHANNEL);
                spinnerAdapterAvailableTarget.notifyDataSetChanged();
            }
        } else {
            // Re-inserts at the first index different from the selected one: selected 0 inserts at
            // 1, selected 1 inserts at 0. An empty list, or a one-item list whose only item is
            // selected, inserts nothing.
            if (!availableTargets.contains(TARGET_PRODUCT) && isAvailableTargetHasProductTarget) {
                for (int i = 0; i < availableTargets.size(); i++) {
                    if (i != spinnerAdapterAvailableTarget.getSelectedItem()) {
                        availableTargets.add(i, new AvailableTarget(AvailableTarget.TARGET_TYPE.PRODUCT.name(),
                                AvailableTarget.TARGET_TYPE.PRODUCT.toString()));
                        spinnerAdapterAvailableTarget.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (!availableTargets.contains(TARGET_CHANNEL) && isAvailableTargetHasChanelTarget) {
                for (int i = 0; i < availableTargets.size(); i++) {
                    if (i != spinnerAdapterAvailableTarget.getSelectedItem()) {
                        availableTargets.add(i, new AvailableTarget(AvailableTarget.TARGET_TYPE.CHANNEL.name(),
                                AvailableTarget.TARGET_TYPE.CHANNEL.toString()));
                        spinnerAdapterAvailableTarget.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        // Points the selection back at the remembered entry; if it was removed, indexOf gives -1
        // and the selection falls to index 0.
        if (selectedTarget != null) {
            int newSelectedTargetIndex = availableTargets.indexOf(selectedTarget);
            spinnerAdapterAvailableTarget.setSelectedItem(Math.max(newSelectedTargetIndex, 0));
            spinnerAdapterAvailableTarget.notifyDataSetChanged();
        }

        mTimeDrawTypeDTOList.clear();
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(getViewContext());
        }
        if (metadataDTO != null && metadataDTO.getmDrawTypeTCNC() != null) {
            // Draw types come from metadata by cycle; any other cycle, such as "TUAN", leaves the
            // list empty, which clears the draw type code below.
            switch (newCycle) {
                case "NGAY":
                    mTimeDrawTypeDTOList.addAll(metadataDTO.getmDrawTypeTCNC().getDayList());
                    break;
                case "THANG":
                    mTimeDrawTypeDTOList.addAll(metadataDTO.getmDrawTypeTCNC().getMonthList());
                    break;
                case "QUY":
                    mTimeDrawTypeDTOList.addAll(metadataDTO.getmDrawTypeTCNC().getQuarterList());
                    break;
                case "NAM":
                    mTimeDrawTypeDTOList.addAll(metadataDTO.getmDrawTypeTCNC().getYearList());
                    break;
                default:
                    break;
            }
        }

        if (!mTimeDrawTypeDTOList.isEmpty()) {
            mDrawTypeAdapter.notifyDataSetChanged();
            // With no code, the first entry flagged default is chosen. With a code, a matching
            // entry is re-applied; a code not in the list is kept and the view is not updated.
            if (advanceSearchData.getDrawTypeCode() == null) {
                for (TimeDrawTypeDTO timeDrawTypeDTO : mTimeDrawTypeDTOList) {
                    if (timeDrawTypeDTO.isDefaultType()) {
                        this.advanceSearchData.setDrawTypeCode(timeDrawTypeDTO.getCode());
                        mView.updateDrawType(timeDrawTypeDTO);
                        break;
                    }
                }
            } else {
                for (TimeDrawTypeDTO timeDrawTypeDTO : mTimeDrawTypeDTOList) {
                    if (timeDrawTypeDTO.getCode().equals(advanceSearchData.getDrawTypeCode())) {
                        this.advanceSearchData.setDrawTypeCode(timeDrawTypeDTO.getCode());
                        mView.updateDrawType(timeDrawTypeDTO);
                        break;
                    }
                }
            }
        } else {
            this.advanceSearchData.setDrawTypeCode(null);
        }
        mView.setTime(this.advanceSearchData);
    }

    /**
     * Area selection level from searchDonViData; values 1 to 3 are translated by
     * getAreaLevelForTargetGroups.
     */
    private int getLevelDonVi() {
        return searchDonViData.getLevel();
    }

    /**
     * Maps the area level for the target picker: 1 gives 1, 2 gives 2, 3 gives 5, anything else
     * -1.
     */
    private int getAreaLevelForTargetGroups() {
        if (getLevelDonVi() == 1) {
            return 1;
        }
        if (getLevelDonVi() == 2) {
            return 2;
        }
        if (getLevelDonVi() == 3) {
            return 5;
        }
        return -1;
    }

    @Override
    public void onItemRemoveClick(final int type, final int position) {
        // Type 1 removes an area row and type 0 a target row; out-of-range positions are ignored.
        if (type == 1) {
            if (position < 0 || position >= filterEntityDonVi.getListAreas().size()) {
                return;
            }
            filterEntityDonVi.getListAreas().remove(position);
            adapterDonVi.notifyItemRemoved(position);
            updateSizeTitleToggle(1);

            // Corp units are cleared before the removal when the area type is PROVINCE, so the
            // rebuilt business unit no longer carries them.
            int preValueLv = searchDonViData.getLevel();
            if ("PROVINCE".equalsIgnoreCase(searchDonViData.getType())) {
                if (searchDonViData.getCorpUnits() != null && !searchDonViData.getCorpUnits().isEmpty()) {
                    searchDonViData.getCorpUnits().clear();
                }
            }
            searchDonViData.removeListInFilter(position, levelUser);

            if (preValueLv == 3 && searchDonViData.getLevel() != 3) {
                addChanelInAvailableTarget();
            }

            // With a level left, the business unit is rebuilt from the areas. With none, a Vtt
            // group gets no business unit, while a non-Vtt group still gets one rebuilt from the
            // empty selection.
            if(searchDonViData.getLevel() != -1) {
                advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
            } else if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().isVtt()) {
                advanceSearchData.setBusinessUnit(null);
            } else if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && !advanceSearchData.getGroupServiceSelected().isVtt()) {
                advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
            }

            // Rebuilds searchDonViData from the model's business unit and, if the list became
            // empty, fills it with the default areas.
            insertDefaultItem();

            // For non-Vtt groups, targets are pruned to services that exist for the remaining
            // areas.
            if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && !advanceSearchData.getGroupServiceSelected().isVtt()) {
                removeChiTieuAfterRemoveDonVi();
                updateSizeTitleToggle(0);
            }
        } else if (type == 0) {
            if(disableGroupServiceChoosing){
                //reset
                filterEntityChiTieu.getmTargetGroups().clear();
                filterEntityChiTieu.setListTargetGroup(filterEntityChiTieuTemp.copy().getmTargetGroups());
                adapterChiTieu.notifyDataSetChanged();
                updateSizeTitleToggle(0);
                setLevelTargets(true);
                setService();
            }else {
                removeListChiTieu(position);
            }
        }

        // The group-by selector is shown only with at least two targets, at least two areas and
        // the multi-day chart.
        if (filterEntityChiTieu != null && filterEntityDonVi.getListAreas() != null && filterEntityDonVi.getListAreas().size() >= 2) {
            if (filterEntityChiTieu.getmTargetGroups() != null && filterEntityChiTieu.getmTargetGroups().size() >= 2) {
                if (TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
                    mView.showOrHiddenGroupByView(true);
                } else {
                    mView.showOrHiddenGroupByView(false);
                }
            } else {
                mView.showOrHiddenGroupByView(false);
            }
        } else {
            mView.showOrHiddenGroupByView(false);
        }
    }

    /**
     * Keeps only targets whose id appears among the service ids of the area scopes for the
     * selected areas, group and cycle. E.g. scopes with services {12, 15} and targets 12 and 20
     * keep only 12. No selected areas gives no scopes, so every target is dropped.
     */
    private void removeChiTieuAfterRemoveDonVi() {
        if (filterEntityChiTieu.getmTargetGroups() != null && !filterEntityChiTieu.getmTargetGroups().isEmpty()) {
            List<TargetInTreeRoomModel> listRemoved = new ArrayList<>();
            String[] listCodeCorp = new String[filterEntityDonVi.getListAreas().size()];
            for (int i = 0; i < filterEntityDonVi.getListAreas().size(); i++) {
                listCodeCorp[i] = filterEntityDonVi.getListAreas().get(i).getCode();
            }

            List<AreaScope> areaScopes;
            // The cycle comes from the absolute time when present, otherwise from the equivalent
            // time, which must then be non-null.
            if (advanceSearchData.getTimeAbsolute() != null) {
                if (listCodeCorp.length != 0 && !StringUtils.isEmpty(advanceSearchData.getTimeAbsolute().getCycle())) {
                    areaScopes = App.dashboardDatabase.areaScopeDao().
                            getAreaScopes(listCodeCorp, advanceSearchData.getGroupServiceSelected().getGroupId().intValue(), advanceSearchData.getTimeAbsolute().getCycle());
                } else {
                    areaScopes = new ArrayList<>();
                }
            } else {
                if (listCodeCorp.length != 0 && !StringUtils.isEmpty(advanceSearchData.getTimeEquivalent().getCycle())) {
                    areaScopes = App.dashboardDatabase.areaScopeDao().
                            getAreaScopes(listCodeCorp, advanceSearchData.getGroupServiceSelected().getGroupId().intValue(), advanceSearchData.getTimeEquivalent().getCycle());
                } else {
                    areaScopes = new ArrayList<>();
                }
            }
            List<String> listServices = new ArrayList<>();
            List<TargetInTreeRoomModel> list = new ArrayList<>();
            for (AreaScope areaScope : areaScopes) {
                // Service ids are collected as distinct strings so each matching target is added
                // once.
                if (!listServices.contains(String.valueOf(areaScope.getServiceId()))) {
                    listServices.add(String.valueOf(areaScope.getServiceId()));
                }
            }
            for (TargetInTreeRoomModel target : filterEntityChiTieu.getmTargetGroups()) {
                for (int i = 0; i < listServices.size(); i++) {
                    if (advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null
                            && advanceSearchData.getGroupServiceSelected().getGroupId() != null) {
                        // For targets of the selected group, child items whose ids are not in the
                        // service set are removed from the original target before the copy is
                        // added.
                        if (String.valueOf(target.getId()).equals(listServices.get(i)) && target.getGroupId().equals(advanceSearchData.getGroupServiceSelected().getGroupId().toString())) {
                            if (target.getItems() != null && !target.getItems().isEmpty()) {
                                for (TargetInTreeRoomModel t : target.getItems()) {
                                    if (!listServices.contains(String.valueOf(t.getId()))) {
                                        listRemoved.add(t);
                                    }
                                }
                            }
                            if (!listRemoved.isEmpty()) {
                                target.getItems().removeAll(listRemoved);
                                listRemoved.clear();
                            }
                            list.add(target.copy());
                        }
                    } else {
                        if (String.valueOf(target.getId()).equals(listServices.get(i))) {
                            list.add(target.copy());
                        }
                    }
                }
            }

            // The list is cleared and replaced with the copies built above, then the adapter
            // redraws.
            filterEntityChiTieu.getmTargetGroups().clear();

            filterEntityChiTieu.setListTargetGroup(list);
            adapterChiTieu.notifyDataSetChanged();
        }
    }

    /**
     * Remaps searchDonViData from the model's business unit, using the dashboard variant when
     * editing from the dashboard. The default areas are inserted only when list type 1 is empty.
     */
    private void insertDefaultItem() {
        if (isEditFromDashBoard) {
            searchDonViData = MapUtils.businessUnitToListDonViFromDashBoard(advanceSearchData, getViewContext());
        } else {
            searchDonViData = MapUtils.businessUnitToListDonVi(advanceSearchData, getViewContext());
        }

        if (filterEntityDonVi.getListAreas() != null && filterEntityDonVi.getListAreas().isEmpty()) {
            filterEntityDonVi.setListArea(getViewContext(), searchDonViData, advanceSearchData);
            if (!filterEntityDonVi.getListAreas().isEmpty()) {
                searchDonViData.getCorpUnits().clear();
                searchDonViData.getCorpUnits().addAll(filterEntityDonVi.getListAreas());
            }
            adapterDonVi.toggleList(1, isListDonViCollapse);
            updateSizeTitleToggle(1);
        }
    }

    /**
     * Unlike insertDefaultItem, always resets the model to a new empty BusinessUnit and rebuilds
     * list type 1 unconditionally; used when the area picker returns nothing.
     */
    private void insertDefaultItem2() {
        if (isEditFromDashBoard) {
            advanceSearchData.setBusinessUnit(new BusinessUnit());
            searchDonViData = MapUtils.businessUnitToListDonViFromDashBoard(advanceSearchData, getViewContext());
        } else {
            advanceSearchData.setBusinessUnit(new BusinessUnit());
            searchDonViData = MapUtils.businessUnitToListDonVi(advanceSearchData, getViewContext());
        }
        filterEntityDonVi.setListArea(getViewContext(), searchDonViData, advanceSearchData);
        if (!filterEntityDonVi.getListAreas().isEmpty()) {
            searchDonViData.getCorpUnits().clear();
            searchDonViData.getCorpUnits().addAll(filterEntityDonVi.getListAreas());
        }
        adapterDonVi.toggleList(1, isListDonViCollapse);
        updateSizeTitleToggle(1);
    }

    /**
     * Out-of-range positions are ignored. After removal the target level is recomputed with area
     * pruning and the services string is rebuilt.
     */
    private void removeListChiTieu(final int position) {
        if (position < 0 || position >= filterEntityChiTieu.getmTargetGroups().size()) {
            return;
        }
        filterEntityChiTieu.getmTargetGroups().remove(position);
        adapterChiTieu.notifyItemRemoved(position);
        updateSizeTitleToggle(0);

        setLevelTargets(true);
        setService();
    }

    @Override
    public SelectionFilterAdapter getAdapterChiTieu() {
        return adapterChiTieu;
    }

    @Override
    public SelectionFilterAdapter getAdapterDonVi() {
        return adapterDonVi;
    }

    @Override
    public TuyChonThemAdapter getTuyChonThemAdapter() {
        return adapterTuyChon;
    }

    @Override
    public CSpinnerAdapter getSpinnerAdapterAvailableTarget() {
        return spinnerAdapterAvailableTarget;
    }

    @Override
    public CSpinnerAdapter getSpinnerAdapterAvailableChanel() {
        return spinnerAdapterAvailableChanel;
    }

    /**
     * Joins target ids with commas, e.g. ids 4, 7 and 9 give "4,7,9"; an empty list gives "".
     */
    private void setService() {
        String services = "";
        if (filterEntityChiTieu != null && filterEntityChiTieu.getmTargetGroups() != null) {
            for (int i = 0; i < filterEntityChiTieu.getmTargetGroups().size(); i++) {
                services += filterEntityChiTieu.getmTargetGroups().get(i).getId();
                if (i < filterEntityChiTieu.getmTargetGroups().size() - 1) {
                    services += ",";
                }
            }
            advanceSearchData.setServices(services);
        } else {
            advanceSearchData.setServices("");
        }
    }

    /**
     * Flips the collapse flag of the chosen list. Expanding shows title variant 1 and collapsing
     * variant 0, each with the current row count.
     */
    public void toggleList(int type) {
        if (type == 0) {
            if (isListChiTieuCollapse) {
                mView.changTitleToggle(1, type, "" + filterEntityChiTieu.getmTargetGroups().size());
                isListChiTieuCollapse = !isListChiTieuCollapse;
            } else {
                isListChiTieuCollapse = true;
                mView.changTitleToggle(0, type, "" + filterEntityChiTieu.getmTargetGroups().size());
            }
            adapterChiTieu.toggleList(0, isListChiTieuCollapse);
        } else if (type == 1) {
            if (isListDonViCollapse) {
                mView.changTitleToggle(1, type, "" + filterEntityDonVi.getListAreas().size());
                isListDonViCollapse = !isListDonViCollapse;
            } else {
                isListDonViCollapse = true;
                mView.changTitleToggle(0, type, "" + filterEntityDonVi.getListAreas().size());
            }
            adapterDonVi.toggleList(1, isListDonViCollapse);
        }
    }

    /**
     * Refreshes the count title without flipping the flag, then re-evaluates group-by visibility;
     * both filter entities must exist.
     */
    private void updateSizeTitleToggle(int type) {
        if (type == 0) {
            if (isListChiTieuCollapse) {
                mView.changTitleToggle(0, type, "" + filterEntityChiTieu.getmTargetGroups().size());
            } else {
                mView.changTitleToggle(1, type, "" + filterEntityChiTieu.getmTargetGroups().size());
            }
        } else if (type == 1) {
            if (isListDonViCollapse) {
                mView.changTitleToggle(0, type, "" + filterEntityDonVi.getListAreas().size());
            } else {
                mView.changTitleToggle(1, type, "" + filterEntityDonVi.getListAreas().size());
            }
        }

        if (filterEntityChiTieu.getmTargetGroups().size() >= 2 && filterEntityDonVi.getListAreas().size() >= 2) {
            if (TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
                mView.showOrHiddenGroupByView(true);
            } else {
                mView.showOrHiddenGroupByView(false);
            }
        } else {
            mView.showOrHiddenGroupByView(false);
        }
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        return advanceSearchData;
    }

    @Override
    public void addChiTieu() {
        // Codes of the selected areas are handed to the target picker.
        String[] listCodeCorp = new String[filterEntityDonVi.getListAreas().size()];
        boolean isMultiChoice = true;
        for (int i = 0; i < filterEntityDonVi.getListAreas().size(); i++) {
            listCodeCorp[i] = filterEntityDonVi.getListAreas().get(i).getCode();
        }

        if (mOpenFromChiTietChiTieu != null) {
            isMultiChoice = false;
        }
        boolean isTargetCorp = false;// CORP
        // The corp flag is true whenever searchDonViData holds any corp units.
        if (searchDonViData.getCorpUnits() != null && !searchDonViData.getCorpUnits().isEmpty()) {
            isTargetCorp = true;
        }
        List<TargetInTreeRoomModel> newMTargetInTreeList = null;
        // For a non-Vtt group, only targets whose group id string equals the selected group id are
        // offered; e.g. group id 3 keeps targets with group id "3".
        if (advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null
                && !advanceSearchData.getGroupServiceSelected().isVtt()) {
            newMTargetInTreeList = new ArrayList<>();
            for (TargetInTreeRoomModel targetGroup : mTargetInTreeList) {
                if(!targetGroup.getGroupId().isEmpty() && targetGroup.getGroupId().equals(String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId()))){
                    newMTargetInTreeList.add(targetGroup);
                }
            }
        }
        new TCNCChonChiTieuPresenter(mContainerView).setSearchTargetCorp(isTargetCorp).setAreaLevel(getAreaLevelForTargetGroups())
                .setAdvanceSearchData(advanceSearchData).setTargetInTreeList(newMTargetInTreeList != null ? newMTargetInTreeList : mTargetInTreeList)
                .setOnSelectTargetListener(this).setMutilChoice(isMultiChoice).setListAreaCode(listCodeCorp).pushView();
    }

    /**
     * The snapshot is taken here and later restores time settings in changeGroupService; the
     * argument must be non-null because it is copied.
     */
    public TraCuuNangCaoFilterPresenter setAdvancedSearchData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
        this.advanceSearchDataTemp = advanceSearchData.copy();
        return this;
    }

    /**
     * Debounces filtering: each call cancels everything pending on this handler and schedules a
     * new filter in 400 ms, so typing "a", "ab", "abc" quickly filters only "abc".
     */
    public void preformSearchTuyChon(final String search) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    adapterTuyChon.getFilter().filter(search);
                }
            }
        }, 400);
    }

    @Override
    public void openFormCycleTime() {
        boolean isAddMoreChiTieu = false;
        if (mOpenFromChiTietChiTieu != null) {
            isAddMoreChiTieu = true;
        }
        List<String> validateCycle = null;
        // CHANNEL and PRODUCT target types allow only "NGAY"; otherwise the group's
        // comma-separated cycleAvailable is offered, and with neither the picker gets null.
        if (advanceSearchData != null && (LookupAvaiable.CHANNEL.name().equals(advanceSearchData.getTargetType())
                || LookupAvaiable.PRODUCT.name().equals(advanceSearchData.getTargetType()))) {
            validateCycle = new ArrayList<>();
            validateCycle.add("NGAY");
        } else {
            if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null
                    && advanceSearchData.getGroupServiceSelected().getCycleAvailable() != null
                    && !advanceSearchData.getGroupServiceSelected().getCycleAvailable().isEmpty()) {
                String available = advanceSearchData.getGroupServiceSelected().getCycleAvailable();
                validateCycle = Arrays.asList(available.trim().split(","));
            }
        }
        new ChonChuKyPresenter(mContainerView)
                .setOpenFromChiTietChiTieu(isAddMoreChiTieu)
                .setCycleAvaiables(validateCycle)
                .setOpenFromDashboardFilter(true, isOnDashBoardKiThuat())
                .setOnSubmitTimeSelected(this)
                .setAdvanceSearchData(advanceSearchData)
                .pushView();
    }

    /**
     * Requires a selected group service; compares its group code with "KT".
     */
    public boolean isOnDashBoardKiThuat() {
        return "KT".equals(advanceSearchData.getGroupServiceSelected().getGroupCode());
    }

    @Override
    public void openFormSelectTime() {
        if (mUserDTO == null) {
            mUserDTO = PrefWrapper.getUser(getViewContext());
        }
        boolean isAddMoreChiTieu = false;
        String cycleOring = "";
        // The cycle origin comes from whichever time mode is active; that time object must be
        // non-null.
        if (advanceSearchData.isAbsolute()) {
            cycleOring = advanceSearchData.getTimeAbsolute().getCycle();
        } else {
            cycleOring = advanceSearchData.getTimeEquivalent().getCycle();
        }

        if (mOpenFromChiTietChiTieu != null) {
            isAddMoreChiTieu = true;
        }
        new ChonThoiGian2Presenter(mContainerView).setParent(null).setCycleOrigin(cycleOring).setAdvanceSearchData(advanceSearchData)
                .setOpenFromChiTietChiTieu(isAddMoreChiTieu).setUserDTO(mUserDTO)
                .setOnSubmitTimeSelected(this)
                .pushView();
    }

    @Override
    public List<TimeDrawTypeDTO> getTimeDrawTypeDTOList() {
        return mTimeDrawTypeDTOList;
    }

    @Override
    public DrawTypeAdapter getDrawTypeAdapter() {
        return mDrawTypeAdapter;
    }

    @Override
    public void openAddDonVi() {
        boolean isMultiChoice = true;
        List<TargetInTreeRoomModel> newMTargetInTreeList = null;
        int targetTypeState = -1;

        if (mOpenFromChiTietChiTieu != null) {
            isMultiChoice = false;
        }
        if (advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null
                && !advanceSearchData.getGroupServiceSelected().isVtt()) {
            newMTargetInTreeList = new ArrayList<>();
            for (TargetInTreeRoomModel targetGroup : mTargetInTreeList) {
                if(!targetGroup.getGroupId().isEmpty() && targetGroup.getGroupId().equals(String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId()))){
                    newMTargetInTreeList.add(targetGroup);
                }
            }
        }
        if(mUserDTO == null){
            mUserDTO = PrefWrapper.getUser(App.getInstance());
        }
        // A tap doan user starts at state 0, but the group service check below overrides it: Vtt
        // gives -1, any other group 0.
        if(mUserDTO.isTapDoanLv()){
            targetTypeState = 0;
        }
        if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().isVtt()){
            targetTypeState = -1;
        } else if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null
                 && !advanceSearchData.getGroupServiceSelected().isVtt()){
            targetTypeState = 0;
        }

        int sizeTargets = newMTargetInTreeList != null ? newMTargetInTreeList.size() : mTargetInTreeList.size();
        // For Vtt groups the state rises to the deepest target level: corp 0, VTT 1, CN or
        // province 2, district 3, station 4 stops the scan. E.g. targets VTT then district give 3.
        if(sizeTargets > 0){
            if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().isVtt()){
                for (TargetInTreeRoomModel targetInTreeRoomModel : newMTargetInTreeList != null ? newMTargetInTreeList : mTargetInTreeList) {
                    if (targetInTreeRoomModel.isCorpLevel() && targetTypeState < 0) {
                        targetTypeState = 0;
                    }
                    if (targetInTreeRoomModel.isVTTLevel() && targetTypeState < 1) {
                        targetTypeState = 1;
                    }
                    if ((targetInTreeRoomModel.isCNLevel() || targetInTreeRoomModel.isProvinceLevel()) && targetTypeState < 2) {
                        targetTypeState = 2;
                    }
                    if (targetInTreeRoomModel.isDistrictLevel() && targetTypeState < 3) {
                        targetTypeState = 3;
                    }
                    if (targetInTreeRoomModel.isStationLevel()) {
                        targetTypeState = 4;
                        break;
                    }
                    // With a PRODUCT target type this check runs after the level checks for the
                    // same item and can lower the state: a VTT item after a district item sets 1,
                    // and any other item sets 3 and stops.
                    if(advanceSearchData != null && AvailableTarget.TARGET_TYPE.PRODUCT.name().equals(advanceSearchData.getTargetType())) {
                        if (targetInTreeRoomModel.isVTTLevel()) {
                            targetTypeState = 1;
                        } else {
                            targetTypeState = 3;
                            break;
                        }
                    }
                }
            }
        }

        // business unit after searched --> sure this unit with group service selected
        if(searchDonViData.getProvince() != null && !searchDonViData.getProvince().isEmpty()) {
            for (UnitCorpRoomModel corp : searchDonViData.getProvince()) {
                if (advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null) {
                    String serviceId = String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId());
                    corp.setGroupId(serviceId);
                    if(corp.getParentUnit() != null){
                        corp.getParentUnit().setGroupId(serviceId);
                    }
                }
            }
        }
        if(searchDonViData.getDistricts() != null && !searchDonViData.getDistricts().isEmpty()) {
            for (UnitCorpRoomModel corp : searchDonViData.getDistricts()) {
                if (advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null) {
                    String serviceId = String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId());
                    corp.setGroupId(serviceId);
                    if(corp.getParentUnit() != null){
                        corp.getParentUnit().setGroupId(serviceId);
                    }
                }
            }
        }

        // The current selection is passed as a map so the picker can show it preselected.
        HashMap<String, UnitCorpRoomModel> listAreaSelected = MapUtils.searchDonViDataToHashMap(searchDonViData);
        new TabDonViTapDoanPresenter(mContainerView).setAdvanceSearchData(advanceSearchData)
                .setTargetTypeSelectState(targetTypeState).setMultiChoice(isMultiChoice)
                .setListAreaSelectedHashMap(listAreaSelected)
                .setCode(groupServiceCode)
                .setCallFromAdvanceFilter(true)
                .setAreaSelectedListener(this).pushView();
    }

    @Override
    public void onTargetsSelected(List<TargetInTreeRoomModel> listItem) {
        // A non-null result replaces the selected targets in place, recomputes levels and rebuilds
        // services the same way as setService; null only clears the services string.
        String services = "";
        if (listItem != null) {
            mTargetInTreeList.clear();
            mTargetInTreeList.addAll(listItem);
            setLevelTargets(true);

            filterEntityChiTieu.setListTargetGroup(listItem);
            adapterChiTieu.toggleList(0, isListChiTieuCollapse);
            updateSizeTitleToggle(0);

            for (int i = 0; i < listItem.size(); i++) {
                services += listItem.get(i).getId();
                if (i < listItem.size() - 1) {
                    services += ",";
                }
            }
            advanceSearchData.setServices(services);

            mView.changeTargetTitle();
        } else {
            advanceSearchData.setServices("");
        }
    }

    @Override
    public void onResultSelect(HashMap<String, UnitCorpRoomModel> listAreas) {
        // An empty result resets to the default areas; otherwise the selection is rebuilt and
        // targets above the new area type are dropped.
        if (listAreas.isEmpty()) {
            insertDefaultItem2();
        } else {
            searchDonViData = MapUtils.listAreaCorpToSearchDonViData(listAreas, getViewContext());
            filterEntityDonVi.setListAreaInCorp(getViewContext(), searchDonViData, mTargetInTreeList);
            if ("PROVINCE".equals(searchDonViData.getType())
                    || "DISTRICT".equals(searchDonViData.getType())
                    || "STATION".equals(searchDonViData.getType())) {
                resortListChiTieu(searchDonViData.getType());
            }
            adapterDonVi.toggleList(1, isListDonViCollapse);
            updateSizeTitleToggle(1);
            this.advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
        }

        // Non-Vtt groups also prune targets to services available in the chosen areas.
        if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && !advanceSearchData.getGroupServiceSelected().isVtt()) {
            removeChiTieuAfterRemoveDonVi();
            updateSizeTitleToggle(0);
        }
    }

    /**
     * Drops targets above the area type: PROVINCE removes corp and VTT targets, DISTRICT also
     * province targets, STATION also district targets. The same items are removed from the
     * entity's area list.
     */
    private void resortListChiTieu(String type) {
        if (filterEntityChiTieu.getmTargetGroups() != null && !filterEntityChiTieu.getmTargetGroups().isEmpty()) {
            List<TargetInTreeRoomModel> listRemove = new ArrayList<>();
            for (TargetInTreeRoomModel target : filterEntityChiTieu.getmTargetGroups()) {
                if ("PROVINCE".equals(type)) {
                    if (target.isCorpLevel() || target.isVTTLevel()) {
                        listRemove.add(target);
                    }
                } else if ("DISTRICT".equals(type)) {
                    if (target.isCorpLevel() || target.isVTTLevel() || target.isProvinceLevel()) {
                        listRemove.add(target);
                    }
                } else if ("STATION".equals(type)) {
                    if (target.isCorpLevel() || target.isVTTLevel() || target.isProvinceLevel()
                            || target.isDistrictLevel()) {
                        listRemove.add(target);
                    }
                }
            }
            if (!listRemove.isEmpty()) {
                filterEntityChiTieu.getmTargetGroups().removeAll(listRemove);
                if (filterEntityChiTieu.getListAreas() != null && !filterEntityChiTieu.getListAreas().isEmpty()) {
                    filterEntityChiTieu.getListAreas().removeAll(listRemove);
                }
                adapterChiTieu.notifyDataSetChanged();
                updateSizeTitleToggle(0);
            }
        }

    }

    @Override
    public void onAreaSelected(SearchDonViData searchDonViData) {
        // The selection is applied through GetListAreaShow, which wraps the update in a progress
        // dialog.
        new GetListAreaShow().execute(searchDonViData);
    }

    /**
     * The progress dialog is shown first. searchDonViData and the area list are replaced on the
     * main thread in onPostExecute, where the adapter is then refreshed.
     */
    private class GetListAreaShow extends AsyncTask<SearchDonViData, Void, SearchDonViData> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showProgressDialog(getViewContext());
        }

        @Override
        protected SearchDonViData doInBackground(SearchDonViData... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(SearchDonViData result) {
            super.onPostExecute(result);
            if (searchDonViData.getLevel() == 3 && result.getLevel() != 3) {
                if (isAvailableTargetHasChanelTarget) {
                    addChanelInAvailableTarget();
                }
            }
            // Only after the old level has been read is the new data installed and list type 1
            // rebuilt and refreshed.
            searchDonViData = result;
            filterEntityDonVi.setListArea(getViewContext(), searchDonViData, advanceSearchData);
            adapterDonVi.toggleList(1, isListDonViCollapse);
            updateSizeTitleToggle(1);
            DialogUtils.dismissProgressDialog();
        }
    }

    /**
     * doInBackground assigns mTargetInTreeList, searchDonViData and listOptionalFilters off the
     * main thread; onPostExecute then builds the filter entities, adapters and spinners on the
     * main thread. Started by start() and updateData().
     */
    private class AdvancedSearchDataMapper extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (advanceSearchData != null) {
                if (advanceSearchData.getBusinessUnit() == null || advanceSearchData.getBusinessUnit().getData() == null
                        || advanceSearchData.getBusinessUnit().getData().isEmpty()) {
                    // A model without business-unit data is first initialised from the user level.
                    TraCuuNangCaoPresenter.initLevelUserWithBusinessUnit(advanceSearchData);
                }
                mTargetInTreeList = MapUtils.serviceIdsToFilteredListTarget(advanceSearchData);
                // Sorted ascending by name with case-sensitive String.compareTo, so "Zeta"
                // precedes "alpha"; a null name compares as equal.
                Collections.sort(mTargetInTreeList, new Comparator<TargetInTreeRoomModel>() {
                    @Override
                    public int compare(TargetInTreeRoomModel o1, TargetInTreeRoomModel o2) {
                        if(o1.getName() != null && o2.getName() != null){
                            return o1.getName().compareTo(o2.getName());
                        } else {
                            return 0;
                        }
                    }
                });
                if (isEditFromDashBoard) {
                    searchDonViData = MapUtils.businessUnitToListDonViFromDashBoard(advanceSearchData, getViewContext());
                } else {
                    searchDonViData = MapUtils.businessUnitToListDonVi(advanceSearchData, getViewContext());
                }
                listOptionalFilters = advanceSearchData.getmFilterList();
            }
            // Runs even without a model, so levelUser is always computed before onPostExecute.
            setLevelUser();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The temp copy is taken immediately so it reflects the targets as first mapped.
            filterEntityChiTieu = new SelectionFilterEntity(0, null, mTargetInTreeList, getViewContext(), null);
            filterEntityChiTieuTemp = filterEntityChiTieu.copy();

            filterEntityDonVi = new SelectionFilterEntity(1, searchDonViData, null, getViewContext(), advanceSearchData);
            // Corp units mirror the areas that the entity resolved.
            if (!filterEntityDonVi.getListAreas().isEmpty()) {
                searchDonViData.getCorpUnits().clear();
                searchDonViData.getCorpUnits().addAll(filterEntityDonVi.getListAreas());
            }

            adapterChiTieu = new SelectionFilterAdapter(filterEntityChiTieu, 0, getViewContext(), TraCuuNangCaoFilterPresenter.this, false);
            adapterDonVi = new SelectionFilterAdapter(filterEntityDonVi, 1, getViewContext(), TraCuuNangCaoFilterPresenter.this, false);
            adapterTuyChon = new TuyChonThemAdapter(listOptionalFilters);

            mView.initList();
            updateSizeTitleToggle(0);
            updateSizeTitleToggle(1);
            // Initial target level without area pruning, so carried-in areas are kept.
            setLevelTargets(false);
            // The target type spinner is built before the view initialises its spinners, since it
            // requires filterEntityDonVi and adapterDonVi.
            initTargetTypeSpinnerAdapter();
            mView.initSpiner();
            mView.changeTargetTitle();

            // setSelected data for time
           mDrawTypeAdapter.setDefaultCode(advanceSearchData.getDrawTypeCode()).setOnItemSelected(new DrawTypeAdapter.OnItemSelected() {
                @Override
                public void onItemClick(TimeDrawTypeDTO timeDrawTypeDTO) {
                    mDrawTypeAdapter.notifyDataSetChanged();
                    advanceSearchData.setDrawTypeCode(timeDrawTypeDTO.getCode());
                    mView.updateDrawType(timeDrawTypeDTO);
                }
            });
            // Replays the current model through onSubmitTime to fill draw types and adjust the
            // CHANNEL and PRODUCT options; it replaces the model with itself.
            onSubmitTime(advanceSearchData);

            DialogUtils.dismissProgressDialog();

            if(TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())){
                mTargetTypeSelectAdapter.setCurrentChartTime(TargetTypeSelect.MULTI_DAY_CHART);
            }else {
                mTargetTypeSelectAdapter.setCurrentChartTime(TargetTypeSelect.SINGLE_DAY_CHART);
            }
            mTargetTypeSelectAdapter.notifyDataSetChanged();

            // Identity match against mGroupServices; a Vtt group with a GROUP target type is
            // switched to DASHBOARD. The model's target type must be non-null here.
            for(GroupService groupService : mGroupServices){
                if(groupService == advanceSearchData.getGroupServiceSelected()){
                    mGroupServiceAdapter.setCurrentGroupService(groupService);
                    if(groupService.isVtt() && advanceSearchData.getTargetType().equals(AvailableTarget.TARGET_TYPE.GROUP.name())){
                        advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.DASHBOARD.name());
                    }
                    mView.changeTargetTitle();
                    break;
                }
            }
            mGroupServiceAdapter.notifyDataSetChanged();

            // by area or service
            if(GroupByServiceOrArea.AREA.name().equals(advanceSearchData.getGroupBy())){
                mGroupByAdapter.setCurrentGroupBy(GroupByServiceOrArea.AREA);
            }else {
                mGroupByAdapter.setCurrentGroupBy(GroupByServiceOrArea.SERVICE);
            }
            mGroupByAdapter.notifyDataSetChanged();

            if (filterEntityChiTieu.getmTargetGroups().size() >= 2 && filterEntityDonVi.getListAreas().size() >= 2) {
                if(TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
                    mView.showOrHiddenGroupByView(true);
                } else {
                    mView.showOrHiddenGroupByView(false);
                }
            } else {
                mView.showOrHiddenGroupByView(false);
            }
        }
    }

    public TraCuuNangCaoFilterPresenter setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
        return this;
    }

    /**
     * Three paths: a chi tiet chi tieu listener gets a SearchData and the screen pops without a
     * network check; without network nothing happens; otherwise two copies are built, one for the
     * request and one for saving locally.
     */
    @Override
    public void sendRequestFilter() {
        if (mOpenFromChiTietChiTieu != null) {
            advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
            SearchData searchData = advanceSearchData.convertAdvanceSearchDataToSearchData();
            mOpenFromChiTietChiTieu.onSearchResultListener(searchData);
            getViewContext().onBackPressed();
            return;
        }
        if (NetworkUtils.isNoNetworkAvailable(getViewContext(), true)) {
            return;
        }

        // A missing chart time defaults to single-day before copying.
        if(advanceSearchData.getChartTime() == null){
            advanceSearchData.setChartTime(TargetTypeSelect.SINGLE_DAY_CHART.name());
        }

        final AdvanceSearchData advanceSearchDataRequest = advanceSearchData.copy();
        final AdvanceSearchData advanceSearchDataSaveLocal = advanceSearchData.copy();
        // Both copies take services from mTargetInTreeList and the business unit from
        // searchDonViData, not from the model's own fields.
        advanceSearchDataRequest.setServices(MapUtils.listServiceToAdvanSearchData(mTargetInTreeList));
        advanceSearchDataSaveLocal.setServices(advanceSearchDataRequest.getServices());
        advanceSearchDataRequest.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
        advanceSearchDataSaveLocal.setBusinessUnit(advanceSearchDataRequest.getBusinessUnit());
        if (advanceSearchDataRequest.getTimeAbsolute() != null) {
            TimeAbsolute time1 = advanceSearchDataRequest.getTimeAbsolute();
            // "TUAN" uses the week converter with false for start and true for end; other cycles
            // use the plain converter. The same converted TimeAbsolute instance is then set on
            // both copies.
            if(time1.getCycle().equals("TUAN")){
                time1.setStart(DateTimeUtils.convertDateFormatToRequestFormatTuan(time1.getStart(), false));
                time1.setEnd(DateTimeUtils.convertDateFormatToRequestFormatTuan(time1.getEnd(), true));
            }else {
                time1.setStart(DateTimeUtils.convertDateFormatToRequestFormat(time1.getStart()));
                time1.setEnd(DateTimeUtils.convertDateFormatToRequestFormat(time1.getEnd()));
            }
            advanceSearchDataRequest.setTimeAbsolute(time1);
            advanceSearchDataSaveLocal.setTimeAbsolute(time1);
        }

        // Non-Vtt groups send business-unit type "TD"; Vtt groups send the area type when it is
        // non-empty.
        if(advanceSearchData.getGroupServiceSelected() != null  && !advanceSearchData.getGroupServiceSelected().isVtt()) {
            advanceSearchDataRequest.getBusinessUnit().setType("TD");
            advanceSearchDataSaveLocal.getBusinessUnit().setType("TD");
        } else if(advanceSearchData.getGroupServiceSelected() != null  && advanceSearchData.getGroupServiceSelected().isVtt() && !searchDonViData.getType().isEmpty()) {
            advanceSearchDataRequest.getBusinessUnit().setType(searchDonViData.getType());
            advanceSearchDataSaveLocal.getBusinessUnit().setType(searchDonViData.getType());
        }

        // apply the selected group service
        if(advanceSearchDataRequest.getGroupServiceSelected() != null) {
            advanceSearchDataRequest.setGroupService(String.valueOf(advanceSearchDataRequest.getGroupServiceSelected().getGroupId()));
            advanceSearchDataSaveLocal.setGroupService(String.valueOf(advanceSearchDataRequest.getGroupServiceSelected().getGroupId()));
            // The group id is sent as a string, and non-Vtt groups force target type GROUP on both
            // copies.
            if(!advanceSearchDataRequest.getGroupServiceSelected().isVtt()) {
                advanceSearchDataRequest.setTargetType(TARGET_TYPE_GROUP);
                advanceSearchDataSaveLocal.setTargetType(TARGET_TYPE_GROUP);
            }
        }

        // From the dashboard, a result screen is pushed with edit info and a callback that sets
        // changeGroupSuccessful. Otherwise a first open pushes a result screen, and later opens go
        // back first and then hand both copies to mOnBackWithSearchData.
        if (openFromDashboard) {
            new TCNCResultPresenter(mContainerView).setAdvanceSearchData(advanceSearchDataRequest)
                    .setOnChangeBlockInCurrentGroup(new TCNCResultPresenter.OnChangeBlockInCurrentGroup() {
                        @Override
                        public void onChangeSuccess() {
                            changeGroupSuccessful = true;
                        }
                    })
                    .setEditFromDashBoard(isEditFromDashBoard, groupEditting, itemNeedEdit)
                    .setmAdvanceSearchDataToSaveLocal(advanceSearchDataSaveLocal)
                    .setOpenFromDashboard(true).setTimeLabel(mView.getTimeLabel()).pushView();
        } else {
            if (firstOpen) {
                new TCNCResultPresenter(mContainerView).setAdvanceSearchData(advanceSearchDataRequest)
                        .setGroupEditting(groupEditting).setmAdvanceSearchDataToSaveLocal(advanceSearchDataSaveLocal)
                        .setOpenFromTraCuuNangCaoFilterScreen(true).setTimeLabel(mView.getTimeLabel()).pushView();
            } else {
                this.getViewContext().onBackPressed();
                if (mOnBackWithSearchData != null) {
                    mOnBackWithSearchData.onBackWithSearchData(advanceSearchDataRequest, advanceSearchDataSaveLocal);
                }
            }
        }
    }

    /**
     * Receives the request copy and the copy meant for local saving.
     */
    public interface OnBackWithSearchData {
        void onBackWithSearchData(AdvanceSearchData data, AdvanceSearchData dataSaveToLocal);
    }

    public TraCuuNangCaoFilterPresenter setOnBackWithSearchData(OnBackWithSearchData onBackWithSearchData) {
        this.mOnBackWithSearchData = onBackWithSearchData;
        return this;
    }

    @Override
    public OnBackTraCuuNguCanh getOnBackTraCuuNguCanh() {
        return mOnBackTraCuuNguCanh;
    }

    public TraCuuNangCaoFilterPresenter setOnBackTraCuuNguCanh(OnBackTraCuuNguCanh onBackTraCuuNguCanh) {
        this.mOnBackTraCuuNguCanh = onBackTraCuuNguCanh;
        return this;
    }

    public interface OnBackTraCuuNguCanh {
        void onBackTraCuuNguCanh();
    }

    public TraCuuNangCaoFilterPresenter setOpenFromDashboard(boolean openFromDashboard) {
        this.openFromDashboard = openFromDashboard;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setIsEditFromDashBoard(boolean isEditFromDashBoard, Report groupEditting, BaseItemService itemNeedEdit) {
        this.isEditFromDashBoard = isEditFromDashBoard;
        this.groupEditting = groupEditting;
        this.itemNeedEdit = itemNeedEdit;
        return this;
    }

    @Override
    public boolean isEditFromDashBoard() {
        return isEditFromDashBoard;
    }

    public Report getGroupEditting() {
        return groupEditting;
    }

    @Override
    public List<ChannelEntity> getAvailableChanel() {
        return availableChanel;
    }

    public TraCuuNangCaoFilterPresenter setGroupEditting(Report groupEditting) {
        this.groupEditting = groupEditting;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setChangeGroupSuccessful(boolean isChangeGroupSuccessful) {
        changeGroupSuccessful = isChangeGroupSuccessful;
        return this;
    }

    /**
     * Every call also forwards the current value to onChangeBlockGroupSuccessful when set.
     */
    @Override
    public boolean isChangeGroupSuccessful() {
        if (onChangeBlockGroupSuccessful != null) {
            onChangeBlockGroupSuccessful.onChangeBlockGroup(changeGroupSuccessful);
        }
        return changeGroupSuccessful;
    }

    public interface OnChangeBlockGroupSuccessful {
        void onChangeBlockGroup(boolean isChangeGroupSuccessful);
    }

    public TraCuuNangCaoFilterPresenter setOnChangeBlockGroupListener(OnChangeBlockGroupSuccessful onChangeBlockGroupListener) {
        this.onChangeBlockGroupSuccessful = onChangeBlockGroupListener;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setOnSearchResultListener(OnSearchResultListener listener) {
        this.mOpenFromChiTietChiTieu = listener;
        return this;
    }

    @Override
    public boolean isOpenFromChitietChiTieu() {
        return mOpenFromChiTietChiTieu != null;
    }

    @Override
    public TraCuuNangCaoFilterContract.View onCreateView() {
        return TraCuuNangCaoFilterFragment.getInstance();
    }

    @Override
    public TraCuuNangCaoFilterContract.Interactor onCreateInteractor() {
        return new TraCuuNangCaoFilterInteractor(this);
    }

    public interface OnSearchResultListener {
        void onSearchResultListener(SearchData searchData);
    }

    @Override
    public RecyclerView.Adapter getHistoryAdapter() {
        return mSuggestLocalAdapter;
    }

    @Override
    public void onClick(Suggest item, int type, boolean isSearch, boolean isEdit) {
        AdvanceSearchData  advancedSearchValue = item.getAdvanceSearchData().copy();
        ArrayList<SuggestResponseDTO> suggestServerDataList = new ArrayList<>();
        if(advancedSearchValue.getBusinessUnit() == null || advancedSearchValue.getBusinessUnit().getData() == null) {
            TraCuuNangCaoPresenter.initLevelUserWithBusinessUnit(advancedSearchValue);
        }
        // A missing channel id becomes "-1".
        if(advancedSearchValue.getChanelId() == null || advancedSearchValue.getChanelId().isEmpty()) {
            advancedSearchValue.setChanelId("-1");
        }
        advancedSearchValue.getBusinessUnit().updateListCodes();
        advancedSearchValue.getBusinessUnit().setObjectType(null);
        final AdvanceSearchData advancedSearchRequest = advancedSearchValue.copy();
        final AdvanceSearchData advancedAfterConvert = advancedSearchValue.copy();
        if (advancedAfterConvert.getTimeAbsolute() != null) {
            TimeAbsolute time1 = advancedAfterConvert.getTimeAbsolute(); // get to save local
            // The request's end is taken from the stored end before that end is converted for
            // display.
            advancedSearchRequest.getTimeAbsolute().setEnd(time1.getEnd());
            // The selected label is derived from the end when empty, otherwise re-converted for
            // the cycle. For "TUAN" the end is converted only when it contains "/".
            if(time1.getSelected() == null || time1.getSelected().isEmpty()) {
                time1.setSelected(DateTimeUtils.convertDateFormatRequestToDate(time1.getEnd(),time1.getCycle()));
            } else {
                time1.setSelected(DateTimeUtils.convertDateFormatRequestToDate(time1.getSelected(),time1.getCycle()));
            }
            advancedSearchRequest.getTimeAbsolute().setSelected(time1.getSelected());
            if("TUAN".equals(time1.getCycle())) {
                if(!StringUtils.isEmpty(time1.getEnd()) && time1.getEnd().contains("/")) {
                    time1.setEnd(DateTimeUtils.convertDateFormatRequestToDate(time1.getEnd()));
                }
            } else {
                time1.setEnd(DateTimeUtils.convertDateFormatRequestToDate(time1.getEnd()));
            }

            advancedAfterConvert.setTimeAbsolute(time1);
        }

        // The request copy's start and end are converted to request format when present.
        if (advancedSearchRequest.getTimeAbsolute() != null && (advancedSearchRequest.getTimeAbsolute().getStart() != null
                || advancedSearchRequest.getTimeAbsolute().getEnd() != null)) {
            TimeAbsolute time2 = advancedSearchRequest.getTimeAbsolute();
            if(time2.getStart() != null) {
                time2.setStart(DateTimeUtils.convertDateFormatToRequestFormat(time2.getStart()));
            }
            if(time2.getEnd() != null) {
                time2.setEnd(DateTimeUtils.convertDateFormatToRequestFormat(time2.getEnd()));
            }
            advancedSearchRequest.setTimeAbsolute(time2);
        }

        // setTitle when search local
        if(item.getTitle() != null && !item.getTitle().isEmpty()) {
            advancedAfterConvert.setTitle(item.getTitle());
        }

        // refresh the filter screen with the selected history item
        updateData(advancedAfterConvert);

        // Saves locally and passes isSearch as the rate-response flag, with an empty server
        // suggestion list.
        new TCNCResultPresenter(mContainerView)
                .setAdvanceSearchData(advancedSearchRequest)
                .setGroupEditting(null)
                .setOpenFromTCNC(true)
                .setOpenFromTraCuuNangCaoFilterScreen(true)
                .setShouldSaveLocal(true)
                .setmAdvanceSearchDataToSaveLocal(advancedAfterConvert)
                .setShouldShowRateResponse(isSearch)
                .setSuggestServerDataList(suggestServerDataList)
                .setRateResponseResult(null)
                .setTimeLabel(mView.getTimeLabel())
                .pushView();
        ViewUtils.hideKeyBoard(getViewContext());
    }

    @Override
    public void getDataLocal() {
        // Loads only when the back button is hidden or the TCCTNC flag is set; the list is
        // refilled in place so the adapter keeps its instance.
        if (!showBackButton || forTCCTNCScreen) {
            mSuggestLocalDataList.clear();
            mSuggestLocalDataList.addAll(new FilterSuggestModelMapper().transform2(FilterSuggestDao.getInstance().getFiveLastSuggest()));
            if (!mSuggestLocalDataList.isEmpty()) {
                for (Suggest suggest : mSuggestLocalDataList) {
                    // Entries that are null or already have no title are skipped; every other
                    // entry has its title cleared to null by changeSuggestLocalTitle.
                    if (suggest == null || suggest.getTitle() == null) {
                        continue;
                    }
                    changeSuggestLocalTitle(suggest);
                }
            }
            mSuggestLocalAdapter.notifyDataSetChanged();
        }
    }

    private void changeSuggestLocalTitle(Suggest suggest) {
        suggest.setTitle(null);
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public TargetTypeSelectAdapter getTargetTypeSelectAdapter() {
        return mTargetTypeSelectAdapter;
    }

    @Override
    public GroupServiceAdapter getGroupServiceAdapter() {
        return mGroupServiceAdapter;
    }

    /**
     * Non-Vtt groups with an absolute "NGAY" cycle end two days before the current day. Vtt groups
     * with an absolute "NAM" cycle end on the last day of the previous year. Both restore both
     * chart options and collapse to single-day.
     */
    private void setDefaultTimeSearchingBasedOnGroupServiceSelected(GroupService groupServiceSelected) {
        if (groupServiceSelected == null) {
            return;
        }
        TimeAbsolute absolute = advanceSearchData.getTimeAbsolute();
        TimeEquivalent equivalent = advanceSearchData.getTimeEquivalent();
        String cycle = "";
        // The cycle is "" with no time, the absolute cycle when present, otherwise the equivalent
        // cycle.
        if (absolute == null && equivalent == null) {
            cycle = "";
        } else if (absolute != null) {
            cycle = absolute.getCycle();
        } else {
            cycle = equivalent.getCycle();
        }
        Calendar calendarDefault = Calendar.getInstance();
        if (!groupServiceSelected.isVtt()) {
            if ("NGAY".equalsIgnoreCase(cycle)) {
                if(absolute != null) {
                    calendarDefault.add(Calendar.DAY_OF_YEAR, -2);
                    absolute.setEnd(ViewUtils.getDateFormated(calendarDefault));
                    absolute.setSelected(ViewUtils.getDateFormated(calendarDefault));
                }
            }
            mTargetTypeSelects.clear();
            mTargetTypeSelects.add(TargetTypeSelect.SINGLE_DAY_CHART);
            mTargetTypeSelects.add(TargetTypeSelect.MULTI_DAY_CHART);
            mTargetTypeSelectAdapter.notifyDataSetChanged();
        } else {
            mTargetTypeSelects.clear();
            mTargetTypeSelects.add(TargetTypeSelect.SINGLE_DAY_CHART);
            mTargetTypeSelects.add(TargetTypeSelect.MULTI_DAY_CHART);
            mTargetTypeSelectAdapter.notifyDataSetChanged();
            if ("NAM".equalsIgnoreCase(cycle)) {
                if(absolute != null) {
                    calendarDefault.add(Calendar.YEAR, -1);
                    DateTimeUtils.convertToLastDayOfYear(calendarDefault);
                    absolute.setEnd(ViewUtils.getDateFormated(calendarDefault));
                    absolute.setSelected(DateTimeUtils.getTitleOfDate(cycle,calendarDefault));
                }
            }
        }

        // reset to TargetType single_day
        mView.collapseChartTime(TargetTypeSelect.SINGLE_DAY_CHART);

    }

    @Override
    public void changeTargetTypeSelect(TargetTypeSelect targetTypeSelect) {
        // Choosing the current chart time does nothing; otherwise the absolute time is reset.
        if(targetTypeSelect.name().equals(advanceSearchData.getChartTime())){
            // just return
            return;
        }
        advanceSearchData.setChartTime(targetTypeSelect.name());

        // set lai thuoc tinh ve thoi gian trong advanceSearchData
        if (advanceSearchData.getTimeAbsolute() != null) {
            // A fresh absolute time is created and given the group's first cycle; a non-Vtt group
            // whose first cycle is "NGAY" gets setBeforeYesterday instead. The equivalent time is
            // reset only when both times exist.
            advanceSearchData.setTimeAbsolute(new TimeAbsolute());
            List<String> cycleAvailables = null;
            if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null
                    && advanceSearchData.getGroupServiceSelected().getCycleAvailable() != null
                    && !advanceSearchData.getGroupServiceSelected().getCycleAvailable().isEmpty()) {
                String available = advanceSearchData.getGroupServiceSelected().getCycleAvailable();
                cycleAvailables = Arrays.asList(available.trim().split(","));
            }
            if (cycleAvailables != null && !cycleAvailables.isEmpty()) {
                if(advanceSearchData.getTimeEquivalent() == null) {
                    if (!advanceSearchData.getGroupServiceSelected().isVtt() && "NGAY".equals(cycleAvailables.get(0))) {
                        advanceSearchData.getTimeAbsolute().setBeforeYesterday();
                    } else {
                        advanceSearchData.getTimeAbsolute().setDefaultTimeUnit(cycleAvailables.get(0));
                    }
                } else {
                    advanceSearchData.getTimeEquivalent().setDefaultTimeUnit(cycleAvailables.get(0), getViewContext());
                }
            }
        }

        if(targetTypeSelect == TargetTypeSelect.MULTI_DAY_CHART){
            // The group service list is refilled with the instances in mGroupServicesTemp, so
            // later identity checks compare against those objects.
            mGroupServices.clear();
            mGroupServices.addAll(mGroupServicesTemp);
            mGroupServiceAdapter.notifyDataSetChanged();
        }else {
            mGroupServices.clear();
            mGroupServices.addAll(mGroupServicesTemp);
            mGroupServiceAdapter.notifyDataSetChanged();
        }
        mView.setTime(advanceSearchData);
        mView.expandCollapseChartTime();
        // The group-by selector follows the same rule: two or more targets and areas with the
        // multi-day chart.
        if (filterEntityChiTieu.getmTargetGroups().size() >= 2 && filterEntityDonVi.getListAreas().size() >= 2) {
            if(TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchData.getChartTime())) {
                mView.showOrHiddenGroupByView(true);
            } else {
                mView.showOrHiddenGroupByView(false);
            }
        } else {
            mView.showOrHiddenGroupByView(false);
        }
    }

    @Override
    public GroupByAdapter getGroupByAdapter() {
        return mGroupByAdapter;
    }

    @Override
    public void clearSearch() {
       // A blank model restarts the screen; advanceSearchDataTemp keeps its earlier snapshot.
       advanceSearchData =  new AdvanceSearchData();
       start();
    }

    @Override
    public void updateTime(Time time) {
        // Copies both time modes and the chart time from the picker result, then redraws the time.
        advanceSearchData.setTimeAbsolute(time.getTimeAbsolute());
        advanceSearchData.setTimeEquivalent(time.getTimeEquivalent());
        advanceSearchData.setChartTime(time.getChartTime());
        mView.setTime(advanceSearchData);
    }

    private void changeGroupByType(GroupByServiceOrArea groupByServiceOrArea){
        advanceSearchData.setGroupBy(groupByServiceOrArea.name());
        mView.collapseGroupByView(groupByServiceOrArea);
    }

    private void changeGroupService(GroupService groupService){
        // Selecting a group resets time from the snapshot, clears targets, areas and business
        // unit, reinserts default areas, sets target type DASHBOARD for Vtt or GROUP otherwise and
        // collapses both lists.
        if(groupService != null) {
            advanceSearchData.setGroupServiceSelected(groupService);
            mView.collapseBranch(groupService);
        } else {
            advanceSearchData.setGroupServiceSelected(null);
        }
        // The snapshot's time is copied so later edits do not alter it; the other time mode is
        // cleared.
        if(advanceSearchDataTemp.isAbsolute()) {
            advanceSearchData.setTimeAbsolute(advanceSearchDataTemp.getTimeAbsolute().copy());
            advanceSearchData.setTimeEquivalent(null);
        } else {
            advanceSearchData.setTimeAbsolute(null);
            advanceSearchData.setTimeEquivalent(advanceSearchDataTemp.getTimeEquivalent().copy());
        }
        List<String> cycleAvailables = null;
        if(advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null
                && advanceSearchData.getGroupServiceSelected().getCycleAvailable() != null
                && !advanceSearchData.getGroupServiceSelected().getCycleAvailable().isEmpty()) {
            String available = advanceSearchData.getGroupServiceSelected().getCycleAvailable();
            cycleAvailables = Arrays.asList(available.trim().split(","));
        }
        // The first available cycle becomes the unit of whichever time mode was restored.
        if (cycleAvailables != null && !cycleAvailables.isEmpty()) {
            if(advanceSearchData.getTimeEquivalent() == null) {
                advanceSearchData.getTimeAbsolute().setDefaultTimeUnit(cycleAvailables.get(0));
            } else {
                advanceSearchData.getTimeEquivalent().setDefaultTimeUnit(cycleAvailables.get(0), getViewContext());
            }
        }
        setDefaultTimeSearchingBasedOnGroupServiceSelected(groupService);
        mView.setTime(advanceSearchData);
        advanceSearchData.setServices("");

        mTargetInTreeList.clear();
        if (filterEntityChiTieu != null && filterEntityChiTieu.getmTargetGroups() != null) {
            filterEntityChiTieu.getmTargetGroups().clear();
        }
        adapterChiTieu.notifyDataSetChanged();

        // The business unit is cleared before insertDefaultItem, which remaps areas from it.
        if(advanceSearchData.getBusinessUnit() != null){
            advanceSearchData.setBusinessUnit(null);
        }

        if(searchDonViData != null){
            if(searchDonViData.getCorpUnits() != null){
                searchDonViData.getCorpUnits().clear();
            }
            if(searchDonViData.getProvince() != null){
                searchDonViData.getProvince().clear();
            }
            if(searchDonViData.getDistricts() != null){
                searchDonViData.getDistricts().clear();
            }
            if(searchDonViData.getStations() != null){
                searchDonViData.getStations().clear();
            }
            searchDonViData.setType("");
        }


        if (filterEntityDonVi != null && filterEntityDonVi.getListAreas() != null) {
            filterEntityDonVi.getListAreas().clear();
        }
        adapterDonVi.notifyDataSetChanged();
        insertDefaultItem();

        // hide label clear chitieu / donvi
        mView.hideTitleToggle();

        // reset targetType
        if(groupService != null && groupService.isVtt()){
            advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.DASHBOARD.name());
        } else {
            advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.GROUP.name());
        }

        // change target title
        mView.changeTargetTitle();

        // reset toggle
        isListChiTieuCollapse = true;
        adapterChiTieu.toggleList(0, isListChiTieuCollapse);
        isListDonViCollapse = true;
        adapterDonVi.toggleList(1, isListDonViCollapse);
    }

    public TraCuuNangCaoFilterPresenter setForTCCTNCScreen(boolean forTCCTNCScreen) {
        this.forTCCTNCScreen = forTCCTNCScreen;
        return this;
    }

    public TraCuuNangCaoFilterPresenter setDisableGroupServiceChoosing(boolean disableGroupServiceChoosing) {
        this.disableGroupServiceChoosing = disableGroupServiceChoosing;
        return this;
    }

    /**
     * Like start(), but without button or history handling: the model is replaced, remapped
     * asynchronously, and its group service matched by equalTo or defaulted to the first entry.
     */
    private void updateData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
        new AdvancedSearchDataMapper().execute();

        if(advanceSearchData != null) {
            if (mGroupServices != null && !mGroupServices.isEmpty()) {
                if (advanceSearchData.getGroupServiceSelected() != null) {
                    for (GroupService groupService : mGroupServices) {
                        if (groupService.equalTo(advanceSearchData.getGroupServiceSelected())) {
                            mGroupServiceAdapter.setCurrentGroupService(groupService);
                            mView.collapseBranch(groupService);
                            mView.changeTargetTitle();
                            break;
                        }
                    }
                } else {
                    advanceSearchData.setGroupServiceSelected(mGroupServices.get(0));
                    mGroupServiceAdapter.setCurrentGroupService(mGroupServices.get(0));
                    mView.collapseBranch(mGroupServices.get(0));
                    mView.changeTargetTitle();
                }

                mGroupServiceAdapter.notifyDataSetChanged();
            }
        }
        mView.setTime(advanceSearchData);
    }


}
