/*
 * Presenter for a ranking-table detail screen. Callers fill it through chained setters with the
 * ranking, the table type and optional search context, then start() titles the view from the chart
 * name and unit. A row click maps the displayed row back to a ranking row, builds search data from
 * the row and the ranking's filter metadata, and pushes a target-detail or corporate-dashboard
 * presenter. Back and home navigation rely on a static screen counter kept in
 * TargetDetailPresenter, which the constructor, back() and goHome() each update. The table type
 * must be set before row clicks, and must name a ServiceType constant.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Unit;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;

public class RankingDetailPresenter extends Presenter<RankingDetailContract.View, RankingDetailContract.Interactor> implements RankingDetailContract.Presenter {
    private TableRanking tableRanking;
    private SearchData searchData;
    /**
     * Read by adjustScreenOrientation: true lets the screen rotate with the sensor, false locks it
     * to portrait.
     */
    private boolean fromHorizontal;
    /**
     * Only read in the TABLE_VIEW_FROM_TCNC branch of a row click; while it is null that branch
     * does nothing.
     */
    private AdvanceSearchData mAdvanceSearchData;
    /**
     * Name of a ServiceType constant that picks the row-click behaviour; while it is null, row
     * clicks stop after mapping the position.
     */
    private String mTableType;
    boolean fromDashboard = true;

    public RankingDetailPresenter setTableRanking(TableRanking tableRanking) {
        this.tableRanking = tableRanking;
        return this;
    }


    public RankingDetailPresenter(ContainerView containerView) {
        super(containerView);
        // Adds this screen to the shared counter, so goHome knows how many back presses reach the
        // first screen.
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public RankingDetailContract.View onCreateView() {
        return RankingDetailFragment.getInstance();
    }

    @Override
    public void start() {
        TableRanking data = getData();
        // With no ranking set the title is left as it is; otherwise the unit is added in
        // parentheses only when non-empty, so chart "Sales" with unit "kg" gives "Sales (kg)", and
        // with an empty unit just "Sales".
        if (data != null) {
            String unit = StringUtils.checkNullString(data.getChartName());
            if (!StringUtils.isEmpty(data.getUnit())) {
                unit += " (" + data.getUnit() + ")";
            }
            mView.setTitle(unit);
        }
    }

    @Override
    public RankingDetailContract.Interactor onCreateInteractor() {
        return new RankingDetailInteractor(this);
    }

    @Override
    public TableRanking getData() {
        return this.tableRanking;
    }

    public RankingDetailPresenter setFromDashboard(boolean fromDashboard) {
        this.fromDashboard = fromDashboard;
        return this;
    }

    public RankingDetailPresenter setSearchData(SearchData searchData) {
        // Stores the result of copy() rather than the caller's object; a null argument throws
        // NullPointerException here.
        this.searchData = searchData.copy();
        return this;
    }

    @Override
    public void back() {
        // Pops this screen, then forces portrait for the screen shown next, then tells the shared
        // counter this screen has been left.
        mContainerView.getBaseActivity().onBackPressed();
        mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public void goHome() {
        mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Presses back once per counted screen, then resets the counter, so the stack unwinds to
        // where counting began.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            mContainerView.getBaseActivity().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public void setOnRowClickListener(int position) {
        // Map the clicked table row back to its index in the ranking rows
        try {
            int rowId = mView.getGemTable().getCells().get(position).get(0).getRowId();
            for (TableRow r : this.tableRanking.getTableRows()) {
                if (r.getRowId().equals(rowId)) {
                    position = this.tableRanking.getTableRows().indexOf(r);
                    break;
                }
            }
        } catch (Exception e){
            Logger.e(e);
        }

        if (mTableType == null) {
            return;
        }
        // Hides the keyboard on the table and clears its highlight before any navigation.
        ViewUtils.hideKeyBoard(mView.getGemTable());
        mView.getGemTable().clearHighLight();

        // valueOf throws IllegalArgumentException when mTableType is not the exact name of a
        // ServiceType constant.
        switch (ServiceType.valueOf(mTableType)) {
            case TABLE_VIEW_FROM_TCNC:
                if(getData() != null){
                    // Only filters whose service type is DASHBOARD or GROUP, in any letter case,
                    // lead anywhere; other types leave the click with no effect.
                    if(getData().getFilterMetadata() != null && getData().getFilterMetadata().getServiceType() != null
                            && (getData().getFilterMetadata().getServiceType().equalsIgnoreCase("DASHBOARD")
                            || getData().getFilterMetadata().getServiceType().equalsIgnoreCase("GROUP"))){
                        if(mAdvanceSearchData == null )
                            return;
                        // The VTT group needs database lookups, so it runs them in a background
                        // task; other groups go straight to the corporate dashboard.
                        if(mAdvanceSearchData.getGroupServiceSelected().isVtt()){
                            // Row, search data and filter are captured before the task starts, so
                            // the background thread works from these values.
                            TableRow clickedRow = this.tableRanking.getTableRows().get(position);
                            SearchData data = mAdvanceSearchData.convertDateToDateSearchData();
                            FilterMetadata filterMetadata = getData().getFilterMetadata();
                            // Progress is shown on the UI thread, the lookups fill data on a
                            // worker thread, and navigation runs back on the UI thread in
                            // onPostExecute.
                            new AsyncTask<Void, Void, Void>(){
                                private TargetInTreeRoomModel resolvedTarget;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mView.showProgress();
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // With no object type the row's object id is taken as a target
                                    // id; a null id leaves both target and service id unset, so no
                                    // navigation follows.
                                    if(tableRanking.getObjectType() == null){
                                        if(clickedRow.getObjectId() != null) {
                                            resolvedTarget = App.dashboardDatabase.targetTreeDao().findById(clickedRow.getObjectId());
                                            data.setmTarget(resolvedTarget);
                                            data.setServiceId(clickedRow.getObjectId());
                                        }
                                        return null;
                                    }
                                    // For SERVICE rows the row is the target, and the location
                                    // comes from the filter's unit. Each level is set only when
                                    // the level above it was found: a district needs a found
                                    // province, and a station needs a found district.
                                    if ("SERVICE".equalsIgnoreCase(tableRanking.getObjectType())) {
                                        TargetInTreeRoomModel target = App.dashboardDatabase.targetTreeDao().findById(clickedRow.getObjectId());
                                        resolvedTarget = target;
                                        data.setmTarget(target);
                                        data.setServiceId(clickedRow.getObjectId());
                                        if(filterMetadata != null && filterMetadata.getUnit() != null){
                                            Unit unit = filterMetadata.getUnit();
                                            if(unit.getProvince() != null ){
                                                UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(unit.getProvince());
                                                if(province != null){
                                                    data.setProvice(province);
                                                    if(unit.getDistrict() != null){
                                                        UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(unit.getDistrict());
                                                        if(district != null){
                                                            data.setDistrict(district);
                                                            if(unit.getStation() != null ){
                                                                data.setStation(new BroadcastStationDTO(unit.getStation(), unit.getDistrict()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // For location rows the row sets the province, district or
                                        // station, and the target comes from the filter's service
                                        // id below.
                                        switch (tableRanking.getObjectType()){
                                            case "PROVINCE": {
                                                UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(clickedRow.getObjectId());
                                                // The province is set even when the lookup returns
                                                // null.
                                                data.setProvice(province);
                                                break;
                                            }
                                            case "DISTRICT": {
                                                UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(clickedRow.getObjectId());
                                                if(district != null){
                                                    // The province is derived from the found district's
                                                    // parent code rather than from the row.
                                                    UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(district.getParent());
                                                    data.setProvice(province);
                                                    data.setDistrict(district);
                                                }
                                                break;
                                            }
                                            case "STATION":{
                                                if(clickedRow.getObjectId() != null && !clickedRow.getObjectId().isEmpty()){
                                                    // A station row's object id holds two
                                                    // comma-separated parts, district code then station
                                                    // code; "A,B" gives district A and station B. With
                                                    // fewer than two parts nothing is set.
                                                    String[] id= clickedRow.getObjectId().split(",");
                                                    if(id.length > 1) {
                                                        String districtCode = id[0];
                                                        String stationCode = id[1];
                                                        if(districtCode != null){
                                                            UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(districtCode);
                                                            if(district != null){
                                                                UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(district.getParent());
                                                                data.setProvice(province);
                                                                data.setDistrict(district);
                                                            }
                                                        }
                                                        if(stationCode != null ){
                                                            BroadcastStationDTO dto = new BroadcastStationDTO(stationCode, districtCode);
                                                            data.setStation(dto);
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        // Runs for every non-SERVICE object type, including ones
                                        // no case matches, so such rows can still navigate using
                                        // only the filter's target.
                                        if(filterMetadata != null && filterMetadata.getServiceId() != null){
                                            resolvedTarget = App.dashboardDatabase.targetTreeDao().findById(filterMetadata.getServiceId());
                                            data.setmTarget(resolvedTarget);
                                            data.setServiceId(filterMetadata.getServiceId());
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    mView.hideProgress();
                                    // Navigation happens only when a target was resolved for the
                                    // clicked row, from the row or from the filter. Progress
                                    // is hidden either way, so a row that does not resolve just
                                    // ends the spinner.
                                    if (resolvedTarget == null){
                                        return;
                                    }
                                    mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    // Pushes a copy of the filled search data, opening the target
                                    // detail in portrait.
                                    new TargetDetailPresenter(mContainerView).setSearchData(data.copy()).setDetailScreen(true).setFromHorizontal(true).pushView();
                                }
                            }.execute();
                            // Leaves the switch so gotoDashboardCorp is not also called for VTT
                            // rows.
                            break;
                        }
                        gotoDashboardCorp(position);
                    }
                }
                break;
            // Rows in this table type have no click action.
            case TABLE_VIEW_FROM_PTSP_CHUYEN_SAU:
                break;
            case TABLE_VIEW_TRENDS_FROM_DASHBOARD:
                gotoDashboardCorp(position);
                break;
            default:
                // Covers TABLE_VIEW and every other type not listed above; the mapped position
                // must be a valid index or get throws.
                TableRow tableRow = this.tableRanking.getTableRows().get(position);
                // The search-data field is created on first use and reused on later clicks, so
                // values from an earlier click stay unless overwritten.
                if (searchData == null) {
                    searchData = new SearchData();
                }
                if (getData().getFilterMetadata() == null){
                    mView.hideProgress();
                    return;
                }
                // Types other than TABLE_VIEW navigate only when the filter's service type is
                // exactly "DASHBOARD"; this check is case-sensitive, unlike the TCNC one.
                if (ServiceType.valueOf(mTableType) != ServiceType.TABLE_VIEW &&
                        (getData().getFilterMetadata().getServiceType() == null || !getData().getFilterMetadata().getServiceType().equals("DASHBOARD"))) {
                    mView.hideProgress();
                    return;
                }
                // A missing from or to date falls back to the current time.
                Calendar fromDate = Calendar.getInstance();
                if (getData().getFilterMetadata().getFromDate() != null) {
                    fromDate.setTimeInMillis(getData().getFilterMetadata().getFromDate());
                }
                Calendar toDate = Calendar.getInstance();
                if (getData().getFilterMetadata().getToDate() != null) {
                    toDate.setTimeInMillis(getData().getFilterMetadata().getToDate());
                }
                // Without a cycle time the filter search data is not replaced, so the last one set
                // on searchData is kept.
                if (getData().getFilterMetadata().getCycleTime() != null) {
                    FilterSearchData filterSearchData = new FilterSearchData(getData().getFilterMetadata().getCycleTime(),
                            fromDate, toDate);
                    searchData.setFilterSearchData(filterSearchData);
                }

                // The target may be null here, and navigation still goes ahead; the
                // background-task branch stops in that case.
                TargetInTreeRoomModel target = ProviderUtils.findTargetById(tableRow.getObjectId());

                searchData.setmTarget(target);

                searchData.setServiceId(tableRow.getObjectId());

                mView.hideProgress();
                mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Pushes a copy because the searchData field is reused across clicks.
                new TargetDetailPresenter(mContainerView).setSearchData(searchData.copy()).setDetailScreen(true).setFromHorizontal(true).pushView();
                break;
        }
    }

    private void gotoDashboardCorp(int position) {
        TableRow tableRow1 = this.tableRanking.getTableRows().get(position);
        // Takes the search data from the ranking's filter metadata and points its service id at
        // the clicked row's object.
        SearchData searchData = this.tableRanking.getFilterMetadata().getmSearchData();
        searchData.setServiceId(tableRow1.getObjectId());
        // The search text is cleared while the dashboard is pushed, then restored 300 ms later
        // through a Handler on the calling thread's Looper.
        String currentSearch = mView.getmXephangDetailSearchEt().getText().toString();
        mView.getmXephangDetailSearchEt().setText("");

        mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.getmXephangDetailSearchEt().setText(currentSearch);
            }
        }, 300);
        new DashboardCorpPresenter(mContainerView).setSearchData(searchData).setFromHorizontal(true).pushView();
    }

    public RankingDetailPresenter setFromHorizontal(boolean fromHorizontal) {
        this.fromHorizontal = fromHorizontal;
        return this;
    }

    @Override
    public void adjustScreenOrientation() {
        if (fromHorizontal) {
            // Full sensor lets the screen follow device rotation, both landscape and portrait.
            mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            mContainerView.getBaseActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Needed before rows in a TABLE_VIEW_FROM_TCNC table can navigate.
     */
    public RankingDetailPresenter setmAdvanceSearchData(AdvanceSearchData mAdvanceSearchData) {
        this.mAdvanceSearchData = mAdvanceSearchData;
        return this;
    }

    @Override
    public String getTableType() {
        return mTableType;
    }

    /**
     * The value must match a ServiceType constant name, or the next row click throws in valueOf.
     */
    public RankingDetailPresenter setTableType(String mTableType) {
        this.mTableType = mTableType;
        return this;
    }

    @Override
    public void pushServiceDefine() {
        // Passes an empty service id when the ranking has no definition; the filter metadata must
        // be non-null, or either line throws NullPointerException.
        String serviceId = hasServiceDefine() ? tableRanking.getFilterMetadata().getServiceId() : "";
        String serviceType = tableRanking.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        // Delegates the check to ChartDetailUtils using the whole ranking.
        return ChartDetailUtils.checkServiceIdHasDefine(tableRanking);
    }

    @Override
    public TableRanking getTableRanking() {
        return tableRanking;
    }
}
