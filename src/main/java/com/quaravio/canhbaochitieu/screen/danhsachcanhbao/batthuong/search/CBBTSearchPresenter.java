/*
 * Fills a search form for unusual-alert criteria. It keeps six pick lists (province, district,
 * channel, cluster, alarm group and KPI), each headed by an "all" entry, and loads them from
 * network calls and the local area database. The chosen codes are kept in one static
 * CBBTSearchData that every instance shares. initData must run before start, because it creates
 * the lists and the criteria object that the loaders write into. Districts depend on province,
 * clusters on channel, province and district, and KPIs on group, so each update method reloads the
 * lists that depend on it, and startSearch hands the criteria to a listener and navigates back.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search;

import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTChannel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTCluster;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTSearchKpi;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.model.CBBTSearchData;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CBBTSearchPresenter extends Presenter<CBBTSearchContract.View, CBBTSearchContract.Interactor>
    implements CBBTSearchContract.Presenter, SearchHistoryAdapter.Callback {

    /**
     * Static, so the criteria outlive this presenter and are seen by any other instance; null
     * tells initData to start from empty criteria.
     */
    private static CBBTSearchData cbbtSearchData;
    private List<AutoCompleteModel> provinceData;
    private List<AutoCompleteModel> districtData;
    private List<CBBTChannel> channelData;
    private List<CBBTCluster> clusterData;
    private List<CBBTGroup> groupData;
    private List<CBBTSearchKpi> kpiData;
    /**
     * Area rows read from the Room database on an AsyncTask background thread; null until the
     * first province or district load has run.
     */
    private List<UnitCorpRoomModel> allProvinces = null;
    /**
     * One flag per list. False means the next load of that list should try to select the saved
     * code and report its index to the view; the first load sets it to true. When there are no
     * saved criteria, initData sets all six to true.
     */
    private boolean provinceUpdated = false;
    private boolean districtUpdated = false;
    private boolean channelUpdated = false;
    private boolean clusterUpdated = false;
    private boolean groupUpdated = false;
    private boolean kpiUpdated = false;
    /**
     * Pending-load slots: 0 channel, 1 province, 2 district, 3 group, 4 cluster, 5 KPI.
     */
    private boolean[] loadingFlag = new boolean[6];
    /**
     * Lock guarding loadingFlag, because the start and done methods run from network callbacks and
     * AsyncTask callbacks.
     */
    private final Object mKey = new Object();
    /**
     * Must be set before startSearch or onItemClick runs, since both call it without a null check.
     */
    private OnSearchRequest onSearchRequest;

    public interface OnSearchRequest{
        void onSearchRequest(CBBTSearchData data);
    }

    public CBBTSearchPresenter(ContainerView containerView) {
        super(containerView);
    }

    public void setOnSearchRequest(OnSearchRequest onSearchRequest){
        this.onSearchRequest = onSearchRequest;
    }

    /**
     * Stores a new CBBTSearchData built from the argument rather than the argument itself. Passing
     * null makes the next initData start from empty criteria and skip restoring a saved selection.
     */
    public static void setCbbtSearchData(CBBTSearchData cbbtSearchData) {
        if (cbbtSearchData != null) {
            CBBTSearchPresenter.cbbtSearchData = new CBBTSearchData(cbbtSearchData);
        } else {
            CBBTSearchPresenter.cbbtSearchData = null;
        }
    }

    @Override
    public List<AutoCompleteModel> getProvinceData() {
        return provinceData;
    }

    @Override
    public List<AutoCompleteModel> getDistrictData() {
        return districtData;
    }

    @Override
    public List<CBBTChannel> getChannelData() {
        return channelData;
    }

    @Override
    public List<CBBTCluster> getClusterData(){
        return clusterData;
    }

    @Override
    public List<CBBTGroup> getGroupData(){
        return groupData;
    }

    @Override
    public List<CBBTSearchKpi> getKpiData(){
        return kpiData;
    }

    @Override
    public void initData() {
        // Every list starts with one entry whose code is the empty string and whose label is this
        // "all" text. updateDataList depends on that entry staying at index 0.
        String allString = mView.getViewContext().getResources().getString(R.string.label_tat_ca);

        provinceData = new ArrayList<>();
        AutoCompleteModel allProvince = new AutoCompleteModel("", allString);
        provinceData.add(allProvince);

        districtData = new ArrayList<>();
        AutoCompleteModel allDistrict = new AutoCompleteModel("", allString);
        districtData.add(allDistrict);

        channelData = new ArrayList<>();
        CBBTChannel channelId = new CBBTChannel("", allString);
        channelData.add(channelId);

        clusterData = new ArrayList<>();
        clusterData.add(new CBBTCluster("", allString));

        groupData = new ArrayList<>();
        groupData.add(new CBBTGroup("", allString));

        kpiData = new ArrayList<>();
        kpiData.add(new CBBTSearchKpi("", allString));

        // With no saved criteria there is nothing to restore, so the flags are set and the loaders
        // skip matching. With saved criteria the flags stay false, and each list's first load
        // selects the saved code.
        if(cbbtSearchData == null){
            cbbtSearchData = new CBBTSearchData();
            provinceUpdated = true;
            districtUpdated = true;
            channelUpdated = true;
            clusterUpdated = true;
            groupUpdated = true;
            kpiUpdated = true;
        }
    }

    @Override
    public CBBTSearchContract.View onCreateView() {
        return CBBTSearchFragment.getInstance();
    }

    @Override
    public void start() {
        // Channel and group lists are fetched every time start runs, whatever criteria are stored.
        loadChannelList();
        loadAlarmGroup();
        UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
        // Cluster and KPI lists are fetched here only when saved criteria are being restored. With
        // fresh criteria they stay at just "all" until a channel, province, district or group is
        // chosen.
        if(!clusterUpdated){
            loadClusterList();
        }
        if(!kpiUpdated){
            loadKpiList();
        }
        // VTT and TapDoanLv users pick from all provinces. Province-level users get their province
        // fixed and only its districts loaded. District-level users get both codes fixed, and no
        // province or district list is loaded.
        if (user.isVTT() || user.isTapDoanLv()) {
            setupDataWithVTT();
        } else if (user.isProvinceLevel()) {
            cbbtSearchData.setProvinceCode(user.getProvinceCode());
            setupDataWithProvince(user.getProvinceCode());
        } else if (user.isDistrictLevel()) {
            cbbtSearchData.setProvinceCode(user.getProvinceCode());
            cbbtSearchData.setDistrictCode(user.getDistrictCode());
        }
    }

    private void loadChannelList(){
        channelLoadingStart();
        final BaseCallback<List<CBBTChannel>> callback = new BaseCallback<List<CBBTChannel>>() {
            @Override
            public void onError(String code, String message) {
                channelLoadingDone();
            }

            @Override
            public void onSuccess(List<CBBTChannel> cbbtChannels) {
                onChannelListReady(cbbtChannels);
                channelLoadingDone();
            }
        };
        // Asynchronous request; both callback branches clear slot 0, so the indicator cannot stay
        // up because of this call.
        ServiceBuilder.getApiService(false).getListChannel().enqueue(callback);
    }

    private void onChannelListReady(List<CBBTChannel> channels){
        updateDataList(channelData, channels);
        mView.onChannelDataUpdate();
        // First load only: if the saved code matches an entry, the view is told its index and the
        // code is kept. For example, a saved code equal to the second server entry gives index 2,
        // because "all" sits at 0. If nothing matches, the code falls back to the "all" entry's
        // empty code.
        if(!channelUpdated) {
            channelUpdated = true;
            for (int i = 0; i < channelData.size(); i++) {
                if (channelData.get(i).getChannelCode().equals(cbbtSearchData.getChannelCode())) {
                    mView.updateChannelIndex(i);
                    return;
                }
            }
            cbbtSearchData.setChannelCode(channelData.get(0).getChannelCode());
        }
    }

    private void loadAlarmGroup(){
        groupLoadingStart();
        final BaseCallback<List<CBBTGroup>> callback = new BaseCallback<List<CBBTGroup>>() {
            @Override
            public void onError(String code, String message) {
                groupLoadingDone();
            }

            @Override
            public void onSuccess(List<CBBTGroup> cbbtGroups) {
                onAlarmGroupReady(cbbtGroups);
                groupLoadingDone();
            }
        };
        ServiceBuilder.getApiService(false).getListAlarmGroup().enqueue(callback);
    }

    private void onAlarmGroupReady(List<CBBTGroup> cbbtGroups){
        updateDataList(groupData, cbbtGroups);
        mView.onAlarmGroupUpdate();
        if(!groupUpdated) {
            groupUpdated = true;
            for (int i = 0; i < groupData.size(); i++) {
                if (groupData.get(i).getGroupId().equals(cbbtSearchData.getGroupId())) {
                    mView.updateGroupIndex(i);
                    return;
                }
            }
        }
        // This line is reached whenever the first-load match did not return, and that includes
        // every later reload. So reloading the groups resets the group id to the "all" entry.
        cbbtSearchData.setGroupId(groupData.get(0).getGroupId());
    }

    // Keeps the leading "all" entry and replaces the rest with the new data
    private <T> void updateDataList(List<T> dest, List<T> data){
        List<T> temp = data == null ? new ArrayList<T>() : data;
        T all = dest.get(0);
        dest.clear();
        dest.add(all);
        dest.addAll(temp);
    }

    private boolean isStringEmpty(String text){
        return text == null || text.isEmpty();
    }

    private void loadClusterList(){
        clusterLoadingStart();
        final BaseCallback<List<CBBTCluster>> clusterCallback = new BaseCallback<List<CBBTCluster>>() {
            @Override
            public void onError(String code, String message) {
                clusterLoadingDone();
            }

            @Override
            public void onSuccess(List<CBBTCluster> cbbtClusters) {
                onClusterReady(cbbtClusters);
                clusterLoadingDone();
            }
        };
        // A cluster request needs both a channel and a province. If either is empty, the list is
        // cut back to "all" without a request. The district code is sent even when it is empty.
        if(isStringEmpty(cbbtSearchData.getChannelCode()) || isStringEmpty(cbbtSearchData.getProvinceCode())){
            clusterCallback.onSuccess(new ArrayList<CBBTCluster>());
            // The callback has already cleared slot 4; this repeats the clear and retries hiding
            // the indicator.
            clusterLoadingDone();
        } else{
            ServiceBuilder.getApiService(false).getListCluster(cbbtSearchData.getChannelCode(),cbbtSearchData.getProvinceCode(),cbbtSearchData.getDistrictCode()).enqueue(clusterCallback);
        }
    }

    private void onClusterReady(List<CBBTCluster> clusterList){
        updateDataList(clusterData, clusterList);
        mView.onClusterUpdate();
        if(!clusterUpdated) {
            clusterUpdated = true;
            if(clusterData != null){
                for (int i = 0; i < clusterData.size(); i++) {
                    if (clusterData.get(i).getClusterCode().equals(cbbtSearchData.getClusterCode())) {
                        mView.updateClusterIndex(i);
                        return;
                    }
                }
            }
        }
        // As with groups, every reload that does not restore a saved code resets the cluster code
        // to the "all" entry.
        cbbtSearchData.setClusterCode(clusterData.get(0).getClusterCode());
    }

    private void loadKpiList(){
        kpiLoadingStart();
        final BaseCallback<List<CBBTSearchKpi>> callback = new BaseCallback<List<CBBTSearchKpi>>() {
            @Override
            public void onError(String code, String message) {
                kpiLoadingDone();
            }

            @Override
            public void onSuccess(List<CBBTSearchKpi> cbbtSearchKpis) {
                onKpiListReady(cbbtSearchKpis);
                kpiLoadingDone();
            }
        };
        // With no group chosen, the KPI list is cut back to "all" without a request.
        if(isStringEmpty(cbbtSearchData.getGroupId())){
            callback.onSuccess(new ArrayList<CBBTSearchKpi>());
            kpiLoadingDone();
            return;
        }
        // The group id must be a decimal number. Otherwise Long.parseLong throws
        // NumberFormatException here, before any request is sent.
        ServiceBuilder.getApiService(false).getListUnusualKpi(Long.parseLong(cbbtSearchData.getGroupId())).enqueue(callback);
    }

    private void onKpiListReady(List<CBBTSearchKpi> kpiList){
        updateDataList(kpiData, kpiList);
        mView.onKpiListUpdate();
        if(!kpiUpdated) {
            kpiUpdated = true;
            for (int i = 0; i < kpiData.size(); i++) {
                if (kpiData.get(i).getKpiCode().equals(cbbtSearchData.getKpiCode())) {
                    mView.updateKpiIndex(i);
                    return;
                }
            }
        }
        cbbtSearchData.setKpiCode(kpiData.get(0).getKpiCode());
    }

    @Override
    public CBBTSearchContract.Interactor onCreateInteractor() {
        return new CBBTSearchInteractor(this);
    }

    /**
     * Reads every area from the local database off the main thread and turns the rows into
     * province pick-list entries.
     */
    private class ProvinceLoading extends AsyncTask<Void, Void, List<AutoCompleteModel>> {
        @Override
        protected void onPreExecute() {
            provincelLoadingStart();
            super.onPreExecute();
        }

        @Override
        protected List<AutoCompleteModel> doInBackground(Void... voids) {
            // Runs on a background thread and fills the shared allProvinces cache as a side
            // effect.
            allProvinces = App.dashboardDatabase.unitCorpDao().getAllArea();
            return MapUtils.listAreaToComplete(allProvinces);
        }

        @Override
        protected void onPostExecute(List<AutoCompleteModel> autoCompleteModels) {
            // onPostExecute runs on the main thread, so the list and the view are updated there.
            onProvinceReady(autoCompleteModels);
            provinceLoadingDone();
        }
    }

    private void onProvinceReady(List<AutoCompleteModel> data){
        updateDataList(provinceData, data);
        mView.onProvincesUpdate();
        if(!provinceUpdated) {
            provinceUpdated = true;
            for (int i = 0; i < provinceData.size(); i++) {
                // Null entries are skipped so the id comparison cannot fail on them.
                if (provinceData.get(i) != null && provinceData.get(i).getId().equals(cbbtSearchData.getProvinceCode())) {
                    mView.updateProvinceIndex(i);
                    return;
                }
            }
        }
        // As with groups, this runs after every reload that does not restore a saved code, so the
        // province falls back to the "all" entry's id.
        cbbtSearchData.setProvinceCode(provinceData.get(0).getId());
    }

    private void onDistrictReady(List<AutoCompleteModel> data){
        updateDataList(districtData, data);
        mView.onDistrictUpdate();
        if(!districtUpdated) {
            districtUpdated = true;
            for (int i = 0; i < districtData.size(); i++) {
                if (districtData.get(i) != null && districtData.get(i).getId().equals(cbbtSearchData.getDistrictCode())) {
                    mView.updateDistrictIndex(i);
                    return;
                }
            }
        }
        cbbtSearchData.setDistrictCode(districtData.get(0).getId());
    }

    /**
     * Builds the district entries for one area code given as the first parameter, off the main
     * thread.
     */
    private class DistrictLoading extends AsyncTask<String, Void, List<AutoCompleteModel>> {

        @Override
        protected void onPreExecute() {
            districtlLoadingStart();
            super.onPreExecute();
        }

        @Override
        protected List<AutoCompleteModel> doInBackground(String... params) {
            if (allProvinces == null) {
                allProvinces = App.dashboardDatabase.unitCorpDao().getAllArea();
            }
            String areaCode = params[0];
            UnitCorpRoomModel province = ProviderUtils.findAreaByCode(mContainerView.getViewContext(), areaCode);
            if (province != null) {
                List<UnitCorpRoomModel> unitCorpRoomModelList = new ArrayList<>();
                // If the area has children, only those at bu level 2 are kept. Otherwise
                // ProviderUtils.getDistricts is asked, using a one-element list holding the area.
                if (province.getChilds() != null && province.getChilds().size() > 0) {
                    for (UnitCorpRoomModel roomModel : province.getChilds()) {
                        if (roomModel.getBuLevel() == 2) {
                            unitCorpRoomModelList.add(roomModel);
                        }
                    }
                } else {
                    List<UnitCorpRoomModel> areas = new ArrayList<>();
                    areas.add(province);
                    unitCorpRoomModelList = ProviderUtils.getDistricts(areas, province.getCode());
                }
                return MapUtils.listAreaToComplete(unitCorpRoomModelList);
            }
            // An unknown area code gives null, and onPostExecute turns that into an empty list, so
            // the district list shows only "all".
            return null;
        }

        @Override
        protected void onPostExecute(List<AutoCompleteModel> models) {
            // Any failed lookup still ends with districtLoadingDone, so slot 2 is always cleared.
            List<AutoCompleteModel> model = models == null ? new ArrayList<AutoCompleteModel>() : models;
            onDistrictReady(model);
            districtLoadingDone();
        }
    }

    private void setupDataWithProvince(String code){
        new DistrictLoading().execute(code);
    }

    private void setupDataWithVTT(){
        new ProvinceLoading().execute();
        // Districts are loaded alongside provinces only when a province code is already stored,
        // for example from saved criteria.
        if(cbbtSearchData.getProvinceCode() != null){
            new DistrictLoading().execute(cbbtSearchData.getProvinceCode());
        }
    }

    @Override
    public void resetData() {
        // Clears the criteria, then brings each list back to its first entry. The cluster and KPI
        // lists are emptied down to "all", and the province and channel lists keep their loaded
        // entries.
        cbbtSearchData.reset();
        updateDataList(clusterData, new ArrayList<CBBTCluster>());
        updateDataList(kpiData, new ArrayList<CBBTSearchKpi>());
        UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
        // District-level users keep their district list, and only index 0 is selected in the view.
        // Other users have the district list cut back to "all".
        if(!user.isDistrictLevel()) {
            updateDataList(districtData, new ArrayList<AutoCompleteModel>());
            mView.onDistrictUpdate();
        } else{
            mView.updateDistrictIndex(0);
        }
        mView.updateGroupIndex(0);
        mView.updateChannelIndex(0);
        mView.onClusterUpdate();
        mView.onKpiListUpdate();
        mView.updateProvinceIndex(0);
    }

    @Override
    public void updateProvince(String code) {
        cbbtSearchData.setProvinceCode(code);
        // The district falls back to the "all" entry before clusters reload, so the cluster
        // request never pairs the new province with the old district.
        cbbtSearchData.setDistrictCode(districtData.get(0).getId());
        new DistrictLoading().execute(cbbtSearchData.getProvinceCode());
        loadClusterList();
    }

    @Override
    public void updateChannel(String channelCode) {
        cbbtSearchData.setChannelCode(channelCode);
        // A channel change only affects clusters, which are filtered by channel, province and
        // district.
        loadClusterList();
    }

    @Override
    public void updateGroup(String groupCode) {
        cbbtSearchData.setGroupId(groupCode);
        // A group change only affects KPIs; clusters are not reloaded.
        loadKpiList();
    }

    @Override
    public void updateDistrict(String code) {
        cbbtSearchData.setDistrictCode(code);
        loadClusterList();
    }

    @Override
    public void updateKpi(String kpiCode) {
        cbbtSearchData.setKpiCode(kpiCode);
    }

    @Override
    public void updateDate(Calendar c) {
        cbbtSearchData.setEndDate(c);
    }

    @Override
    public Calendar getDate() {
        return cbbtSearchData.getEndDate();
    }

    @Override
    public void updateCluster(String clusterCode) {
        cbbtSearchData.setClusterCode(clusterCode);
    }

    @Override
    public void startSearch() {
        // Passes the shared static criteria object itself to the listener, then leaves the screen.
        onSearchRequest.onSearchRequest(cbbtSearchData);
        mContainerView.back();
    }

    @Override
    public void onItemClick(SearchHistory historyData) {
        // History entries must be CBBTSearchData instances, otherwise the cast throws
        // ClassCastException.
        onSearchRequest.onSearchRequest((CBBTSearchData) historyData);
        mContainerView.back();
    }

    /**
     * Each start method sets its slot under the lock and shows the indicator. Each done method
     * clears its slot and hides the indicator only if no other slot is still set.
     */
    private void channelLoadingStart(){
        synchronized (mKey) {
            loadingFlag[0] = true;
        }
        showLoading();
    }

    private void channelLoadingDone(){
        synchronized (mKey) {
            loadingFlag[0] = false;
        }
        hideLoading();
    }

    private void provincelLoadingStart(){
        synchronized (mKey) {
            loadingFlag[1] = true;
        }
        showLoading();
    }

    private void provinceLoadingDone(){
        synchronized (mKey) {
            loadingFlag[1] = false;
        }
        hideLoading();
    }

    private void districtlLoadingStart(){
        synchronized (mKey) {
            loadingFlag[2] = true;
        }
        showLoading();
    }

    private void districtLoadingDone(){
        synchronized (mKey) {
            loadingFlag[2] = false;
        }
        hideLoading();
    }

    private void groupLoadingStart(){
        synchronized (mKey) {
            loadingFlag[3] = true;
        }
        showLoading();
    }

    private void groupLoadingDone(){
        synchronized (mKey) {
            loadingFlag[3] = false;
        }
        hideLoading();
    }

    private void clusterLoadingStart(){
        synchronized (mKey) {
            loadingFlag[4] = true;
        }
        showLoading();
    }

    private void clusterLoadingDone(){
        synchronized (mKey) {
            loadingFlag[4] = false;
        }
        hideLoading();
    }

    private void kpiLoadingStart(){
        synchronized (mKey) {
            loadingFlag[5] = true;
        }
        showLoading();
    }

    private void kpiLoadingDone(){
        synchronized (mKey) {
            loadingFlag[5] = false;
        }
        hideLoading();
    }

    private void showLoading(){
        mView.showLoading();
    }

    // Hides the loading indicator only once no request is pending
    private void hideLoading(){
        if(!checkLoading()) {
            mView.hideLoading();
        }
    }

    /**
     * Returns true while any slot is set. For example, after the channel and group loads both
     * start and only the channel finishes, slot 3 is still true and the indicator stays up.
     */
    private boolean checkLoading(){
        synchronized (mKey) {
            for (boolean check : loadingFlag) {
                if (check) {
                    return true;
                }
            }
        }
        return false;
    }
}
