/*
 * Runs a dashboard filter screen. It keeps an AdvanceSearchData holding the time, business unit
 * and branch type, plus a SearchDonViData unit selection that MapUtils converts to and from that
 * data. Callers configure it with the chained setters before start() seeds a default unit from the
 * logged-in user's area. It pushes sub-screens for picking time and units, and their results come
 * back through onSubmitTime and the unit listener. When the branch list is enabled,
 * getGroupServiceAdapter builds it from cached metadata and preselects the group stored in the
 * static DASHBOARD_TYPE. filterDashboard caches the chosen end date, passes the search data to the
 * registered callbacks and closes the screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import android.util.Log;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.ChonChuKyPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.ChonThoiGianPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.TabDonViTapDoanPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.GroupServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FilterCorpDashboardPresenter extends Presenter<FilterCorpDashboardContract.View, FilterCorpDashboardContract.Interactor>
        implements FilterCorpDashboardContract.Presenter,
        ChonThoiGianPresenter.OnSubmitTimeSelected {

    // Group id of the last selected branch type, shared across filter screens
    public static  String  DASHBOARD_TYPE;

    /**
     * Gates getGroupServiceAdapter: only when true is the branch-type adapter rebuilt from
     * metadata; otherwise that method returns the adapter from an earlier build, or null.
     */
    private boolean isShow = false;
    private OnFilterCorpSearchData mOnFilterCorpSearchData;
    /**
     * When set, the time picker is opened with cycle type "USER_ANALYSTIC" and isUserLogsSearch
     * reports true; filterDashboard calls whichever of the two callbacks is non-null.
     */
    private OnFilterUserAnalystic mOnFilterUserAnalystic;

    private SearchDonViData mSearchDonViData;
    private AdvanceSearchData mSearchData;
    private List<String> mCycleAvaiables;
    private String groupType;
    private String cycleTime;
    /**
     * An exact "KT" makes isOnDashBoardKiThuat true. The value is also passed to the unit picker
     * and is overwritten whenever a group service is selected.
     */
    private String groupServiceCode;
    private boolean mOpenFromDashboardCorpScreen;


    public FilterCorpDashboardPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public FilterCorpDashboardContract.View onCreateView() {
        return FilterCorpDashboardFragment.getInstance();
    }

    @Override
    public void start() {
        // With no data handed in through setFilterAdvanceSearchData, an empty business-unit list
        // is created so that insertDefaultItem takes its default-unit path.
        if (mSearchData == null) {
            mSearchData = new AdvanceSearchData();
            BusinessUnit businessUnit = new BusinessUnit();
            businessUnit.setData(new ArrayList<>());
            mSearchData.setBusinessUnit(businessUnit);
        }
        // The chart time is reset to single day on every start, even when incoming data carried
        // another value.
        mSearchData.setChartTime(TargetTypeSelect.SINGLE_DAY_CHART.name());
        // The unit selection must exist before insertDefaultItem, which writes the user's default
        // unit into it.
        mSearchDonViData = MapUtils.businessUnitToListDonViFromDashBoard(mSearchData, getViewContext());
        insertDefaultItem();
        // Passes the static submit flag, so a time submitted from an earlier filter screen is
        // treated as already chosen.
        mView.initViewData(Constants.staticObject.isSubmit());

    }
     private MetadataDTO metadataDTO;

    /**
     * Acts only when no business unit is selected. It looks up the user's area code, first through
     * ProviderUtils and then in the dashboard database by code plus the currently selected group
     * id. It fills the matching province, district or corporate slot and writes the result back
     * into mSearchData.
     */
    private void insertDefaultItem() {
        if (mSearchData.getBusinessUnit() == null) {
            BusinessUnit businessUnit = new BusinessUnit();
            businessUnit.setData(new ArrayList<>());
            mSearchData.setBusinessUnit(businessUnit);
        }


        // The temporary group lists are reset here and refilled by getGroupServiceAdapter.
        mGroupServicesTemp = new ArrayList<>();
        mGroupServicesTemp1 = new ArrayList<>();


        if (mSearchData.getBusinessUnit().getData().isEmpty()) {
            UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
            String areaCode = "";
            if (userDTO != null) areaCode = userDTO.getAreaCode();
            UnitCorpRoomModel u = ProviderUtils.findAreaByCode(getViewContext(), areaCode);
            metadataDTO = PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
            if (u == null)
                u = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(
                        areaCode, String.valueOf(mSearchData.getGroupServiceSelected().getGroupId()));

            // A level-2 unit gets its parent attached and its name prefixed with the parent's
            // name; for example, parent "A" and unit "B" become "A - B". This changes the model
            // returned by the lookup.
            if (u != null && 2 == u.getBuLevel() && u.getParent() != null) {
                UnitCorpRoomModel parent = ProviderUtils.findAreaByCode(getViewContext(), u.getParent());
                u.setParentUnit(parent);
                if (parent != null) {
                    u.setName(parent.getName() + " - " + u.getName());
                }
            }

            // Level 1 becomes the province and level 2 the district, with its parent as province;
            // level 0 becomes a one-item corporate list typed "TD". A null unit or any other level
            // leaves the selection unchanged.
            if (u != null && 1 == u.getBuLevel()) {
                mSearchDonViData.setProvince(u);
                mSearchDonViData.setType("PROVINCE");
            } else if (u != null && 2 == u.getBuLevel()) {
                mSearchDonViData.setDistrict(u);
                mSearchDonViData.setType("DISTRICT");
                mSearchDonViData.setProvince(u.getParentUnit());
            } else if (u != null && u.getBuLevel() == 0) {
                List<UnitCorpRoomModel> corpUnits = new ArrayList<UnitCorpRoomModel>();
                corpUnits.add(u);
                mSearchDonViData.setCorpUnits(corpUnits);
                mSearchDonViData.setType("TD");
            }
            mSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(mSearchDonViData));
        }


    }


    @Override
    public FilterCorpDashboardContract.Interactor onCreateInteractor() {
        return new FilterCorpDashboardInteractor(this);
    }

    @Override
    public void openFormSelectTime() {
        // Stays null unless the user-analysis callback is registered.
        String typeOpen = null;
        if (mOnFilterUserAnalystic != null) {
            typeOpen = "USER_ANALYSTIC";
        }
        // Hands over the same mSearchData instance; the picked result returns through onSubmitTime
        // because this presenter is registered as the listener.
        new ChonChuKyPresenter(mContainerView)
                .setAdvanceSearchData(mSearchData)
                .setGroupType(groupType)
                .setCycleAvaiables(mCycleAvaiables)
                .setOpenFromChiTietChiTieu(false)
                .setOpenFromDashboardFilter(false, isOnDashBoardKiThuat())
                .setOnSubmitTimeSelected(this)
                .setCycleTypeByGroup(typeOpen)
                .pushView();
    }

    @Override
    public void onSubmitTime(AdvanceSearchData data) {
        // Replaces the search data with the submitted one and sets the static submit flag, so
        // later initViewData calls from start and unit selection also pass true.
        mSearchData = data;
        Constants.staticObject.setSubmit(true);
        mView.initViewData(true);
    }

    @Override
    public void openFormSelectUnit() {
        // The current selection is turned into a map so the single-choice picker can mark what is
        // already chosen.
        HashMap<String, UnitCorpRoomModel> unitHash = MapUtils.searchDonViDataToHashMap(mSearchDonViData);
        new TabDonViTapDoanPresenter(mContainerView)
                .setMultiChoice(false)
                .setTargetTypeSelectState(0)
                .setListAreaSelectedHashMap(unitHash)
                .setCode(groupServiceCode)
                .setCallFromAdvanceFilter(false)
                .setAreaSelectedListener(new TabDonViTapDoanPresenter.OnAreaSelectedListener() {
                    @Override
                    public void onResultSelect(HashMap<String, UnitCorpRoomModel> areaCorpHashMap) {
                        // Rebuilds the unit selection from the picked map, then refreshes the view
                        // with the shared submit flag.
                        mSearchDonViData = MapUtils.listAreaCorpToSearchDonViData(areaCorpHashMap, getViewContext());
                        mView.initViewData(Constants.staticObject.isSubmit());

                    }
                })
                .pushView();
    }

    //region [ GETTER ]
    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        return mSearchData;
    }

    @Override
    public SearchDonViData getSearchDonViData() {
        return mSearchDonViData;
    }
    //endregion

    @Override
    public void filterDashboard() {
        // Parses the absolute end time and stores its milliseconds in the
        // "search_dashboard_todate" cache under the upper-cased cycle; for example, cycle "month"
        // is stored under "MONTH".
        TimeAbsolute absoluteTime = mSearchData.getTimeAbsolute();
        Calendar calendarEndDate = Calendar.getInstance();
        calendarEndDate.setTime(DateTimeUtils.parseMultiFormat(absoluteTime.getEnd()));
        if (absoluteTime.getCycle() != null) {
            SharedPrefCache.getInstance("search_dashboard_todate")
                    .put(absoluteTime.getCycle().toUpperCase(), calendarEndDate.getTimeInMillis());
        }

        // If both callbacks are registered, both are called and back is pressed once after each.
        if (mOnFilterCorpSearchData != null) {
            mOnFilterCorpSearchData.onFilterCorpSearchData(mSearchData);
            getViewContext().onBackPressed();
        }
        if (mOnFilterUserAnalystic != null) {
            mOnFilterUserAnalystic.onFilterUserAnalystic(mSearchData);
            getViewContext().onBackPressed();
        }
    }

    public interface OnFilterCorpSearchData {
        void onFilterCorpSearchData(AdvanceSearchData advanceSearchData);
    }

    public interface OnFilterUserAnalystic {
        void onFilterUserAnalystic(AdvanceSearchData advanceSearchData);
    }


    /**
     * A null argument keeps the current data; otherwise the result of copy() is stored in place of
     * the caller's instance.
     */
    public FilterCorpDashboardPresenter setFilterAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        if (advanceSearchData != null) mSearchData = advanceSearchData.copy();
        return this;
    }

    public FilterCorpDashboardPresenter setGroupType(String groupType) {
        this.groupType = groupType;
        return this;
    }

    /**
     * Exposed unchanged through getCycleAvailable and passed to the time picker.
     */
    public FilterCorpDashboardPresenter setCycleAvaiables(List<String> cycleAvaiables) {
        mCycleAvaiables = cycleAvaiables;
        return this;
    }

    public FilterCorpDashboardPresenter setShowBranchTypeFilterCorpDashBoard(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    @Override
    public List<String> getCycleAvailable() {
        return mCycleAvaiables;
    }

    @Override
    public String getCurrentCycle() {
        return cycleTime;
    }

    /**
     * Only read back through getCurrentCycle; it does not change mSearchData.
     */
    public FilterCorpDashboardPresenter setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
        return this;
    }

    public FilterCorpDashboardPresenter setGroupServiceCode(String groupServiceCode) {
        this.groupServiceCode = groupServiceCode;
        return this;
    }

    @Override
    public boolean isOnDashBoardKiThuat() {
        if ("KT".equals(groupServiceCode)) {
            return true;
        }
        return false;
    }

    public FilterCorpDashboardPresenter setOnFilterCorpSearchData(OnFilterCorpSearchData onFilterCorpSearchData) {
        mOnFilterCorpSearchData = onFilterCorpSearchData;
        return this;
    }

    public FilterCorpDashboardPresenter setOnFilterUserAnalystic(OnFilterUserAnalystic onFilterUserAnalystic) {
        mOnFilterUserAnalystic = onFilterUserAnalystic;
        return this;
    }

    @Override
    public boolean isUserLogsSearch() {
        if (mOnFilterUserAnalystic != null) return true;
        return false;
    }

    @Override
    public void removeChildUnit() {
        // Maps the user's role to a level: VTT is 0, province 1, district 2, and any other role
        // stays 0. The level is passed to removeUnitInFilter, then the type is reset.
        UserDTO userDTO = PrefWrapper.getUser(mContainerView.getViewContext());
        int setLevel = 0;

        if (userDTO.isVTT()) {
            setLevel = 0;
        } else if (userDTO.isProvinceLevel()) {
            setLevel = 1;
        } else if (userDTO.isDistrictLevel()) {
            setLevel = 2;
        }

        mSearchDonViData.removeUnitInFilter(setLevel);
        mSearchDonViData.resetType();

        // The view list and mSearchData's business unit are both rebuilt from the pruned
        // selection, so the two stay in step.
        mView.showUnitList(new ArrayList<>(MapUtils.searchDonViDataToHashMap(mSearchDonViData).values()));
        mSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(mSearchDonViData));
    }

    public FilterCorpDashboardPresenter setOpenFromDashboardCorpScreen(boolean openFromDashboardCorpScreen) {
        mOpenFromDashboardCorpScreen = openFromDashboardCorpScreen;
        return this;
    }

    @Override
    public boolean isOpenFromDashboardCorpScreen() {
        return mOpenFromDashboardCorpScreen;
    }

    private GroupServiceAdapter neNepAdapter;
    private GroupServiceAdapter mGroupServiceAdapter;
    /**
     * Holds the metadata's own list; the adapter and selection are built from copies in
     * mGroupServicesTemp.
     */
    private List<GroupService> mGroupServices;

    private List<GroupService> mGroupServicesTemp;
    private List<GroupService> mGroupServicesTemp1;

    @Override
    public GroupServiceAdapter getGroupServiceAdapter() {

        // Each call with isShow true reloads metadata for the current position's area and rebuilds
        // the lists and adapter from scratch.
        if(isShow) {
            metadataDTO =  PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());

            mGroupServicesTemp = new ArrayList<>();
            mGroupServicesTemp1 = new ArrayList<>();

            if (metadataDTO != null && metadataDTO.getGroupServices() != null) {
                Log.d("metadataDTO",metadataDTO.getGroupServices().toString());
            }

            mGroupServicesTemp.clear();
            mGroupServicesTemp1.clear();

            if (metadataDTO != null && metadataDTO.getGroupServices() != null
                    && !metadataDTO.getGroupServices().isEmpty()) {

                mGroupServices = metadataDTO.getGroupServices();
                for (GroupService groupService : mGroupServices) {
                    // Works on copies so that selecting in the adapter does not touch the cached
                    // metadata objects.
                    mGroupServicesTemp.add(groupService.copy());
                }
                // Only groups 1, 8, 4 and 7 are offered as branch types
                for (int i = 0; i < mGroupServicesTemp.size(); i++) {
                    if (mGroupServicesTemp.get(i).getGroupId() == 1) {
                        mGroupServicesTemp1.add(mGroupServicesTemp.get(i));
                    } else if (mGroupServicesTemp.get(i).getGroupId() == 8) {
                        mGroupServicesTemp1.add(mGroupServicesTemp.get(i));
                    } else if (mGroupServicesTemp.get(i).getGroupId() == 4) {
                        mGroupServicesTemp1.add(mGroupServicesTemp.get(i));
                    } else if (mGroupServicesTemp.get(i).getGroupId() == 7) {
                        mGroupServicesTemp1.add(mGroupServicesTemp.get(i));
                    }
                }

                // Walks the filtered groups in metadata order. Each non-matching item reselects
                // the first group; a group whose id equals DASHBOARD_TYPE is selected and ends the
                // loop. For example, with ids [1, 8, 4, 7] and DASHBOARD_TYPE "4", the first two
                // passes select id 1 and the third selects id 4 and breaks. With DASHBOARD_TYPE
                // null or unmatched, the first group stays selected.
                for (GroupService s : mGroupServicesTemp1){

                    if(DASHBOARD_TYPE == null || s.getGroupId() != Integer.parseInt(DASHBOARD_TYPE)){


                            mGroupServiceAdapter = new GroupServiceAdapter(mGroupServicesTemp1)
                                    .setCurrentGroupService(mGroupServicesTemp1.get(0));
                            // Along with the adapter, the search data's selected group, group code
                            // and dashboard type are kept in step.
                            mSearchData.setGroupServiceSelected(mGroupServicesTemp1.get(0));
                            setGroupServiceCode(mGroupServicesTemp1.get(0).getGroupCode());
                            mSearchData.setDashboardType(mGroupServicesTemp1.get(0).getGroupId()+"");

                    }else {
                        mGroupServiceAdapter = new GroupServiceAdapter(mGroupServicesTemp1).setCurrentGroupService(s);
                        mSearchData.setGroupServiceSelected(s);
                        setGroupServiceCode(s.getGroupCode());
                        mSearchData.setDashboardType(s.getGroupId()+"");
                        Log.d("mSearchData",DASHBOARD_TYPE);
                        break;
                    }

                }

                // Routes taps on a branch row to changeGroupService.
                mGroupServiceAdapter.setOnItemSelectedListener(new GroupServiceAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemClick(GroupService groupService) {
                        changeGroupService(groupService);
                    }
                });


            }
        }
        return mGroupServiceAdapter;
    }


    @Override
    public boolean isShowBranchType() {
        return isShow;
    }

    /**
     * Records the chosen group in mSearchData, the group code and the static DASHBOARD_TYPE, so
     * the next adapter build preselects it. It then recomputes the user's default unit, using this
     * group's id for the database fallback. Null only clears the selected group.
     */
    public void changeGroupService(GroupService service) {
        if (service != null) {
            mSearchData.setGroupServiceSelected(service);
            setGroupServiceCode(service.getGroupCode());
            // Tells the view to collapse the branch list now that a group has been picked.
            mView.collapseBranch(service);
            service.getGroupId();
            DASHBOARD_TYPE = String.valueOf(service.getGroupId());
            mSearchData.setDashboardType(String.valueOf(service.getGroupId()));
            UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
            String areaCode = "";
            if (userDTO != null) areaCode = userDTO.getAreaCode();
            UnitCorpRoomModel u = ProviderUtils.findAreaByCode(getViewContext(), areaCode);
            if (u == null)
                u = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(
                        areaCode, String.valueOf(service.getGroupId()));

            if (u != null && 2 == u.getBuLevel() && u.getParent() != null) {
                UnitCorpRoomModel parent = ProviderUtils.findAreaByCode(getViewContext(), u.getParent());
                u.setParentUnit(parent);
                if (parent != null) {
                    u.setName(parent.getName() + " - " + u.getName());
                }
            }

            if (u != null && 1 == u.getBuLevel()) {
                mSearchDonViData.setProvince(u);
                mSearchDonViData.setType("PROVINCE");
            } else if (u != null && 2 == u.getBuLevel()) {
                mSearchDonViData.setDistrict(u);
                mSearchDonViData.setType("DISTRICT");
                mSearchDonViData.setProvince(u.getParentUnit());
            } else if (u != null && u.getBuLevel() == 0) {
                List<UnitCorpRoomModel> corpUnits = new ArrayList<UnitCorpRoomModel>();
                corpUnits.add(u);
                mSearchDonViData.setCorpUnits(corpUnits);
                mSearchDonViData.setType("TD");
                // Of the three unit levels, only a corporate unit is also pushed to the view's
                // unit list here.
                mView.showUnitList(corpUnits);
            }
            // Writes the recomputed selection back so the filter result reflects the new group's
            // unit.
            mSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(mSearchDonViData));
        } else {
            mSearchData.setGroupServiceSelected(null);
        }


    }

    public void setOnBranchType() {
    }

}
