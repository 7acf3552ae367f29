/*
 * Loads one group's dashboard and turns it into the ranking cards and the cycle strip shown by the
 * fragment. A caller sets the group id, metadata and toolbar text through the chained setters and
 * then starts the presenter. start issues the ranking request. Picking a cycle or tapping a group
 * table reissues it against the group-detail endpoint. Each successful response replaces the
 * shared list and builds a new card adapter. Row and table taps open other screens with the tapped
 * item's data. The isGroupDetail field is briefly switched around calls, because both the
 * interactor and setupCycleAvaiable read it synchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.CycleAvaiableDashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RankingDetailGroupPresenter extends Presenter<RankingDetailGroupContract.View, RankingDetailGroupContract.Interactor> implements RankingDetailGroupContract.Presenter, CycleAvaiableDashboardAdapter.OnItemClickListener, ServiceAdapter.OnGroupTableClickListener, ServiceAdapter.OnRowTableClickListener, ServiceAdapter.OnTableClickListener {
    /**
     * Holds the current cards. It is cleared and refilled on every successful load, and its
     * emptiness decides how errors are shown.
     */
    List<BaseItemService> mListData = new ArrayList<>();
    String mGroupId;
    /**
     * Normally false. It is set to true only for the duration of a synchronous call that must hit
     * the group-detail endpoint or pick the cycle from metadata.
     */
    boolean isGroupDetail;
    RankingDetailGroupAdapter mAdapter;
    DashBoardV2 mGroupData;
    FilterMetadata metadata;
    private List<String> mCycleAvaiables = new ArrayList<>();
    private String toolbarText;
    /**
     * The adapter is built over mCycleAvaiables, so refilling that list and calling
     * notifyDataSetChanged updates the strip without a new adapter.
     */
    private CycleAvaiableDashboardAdapter cycleAvaiableDashboardAdapter = new CycleAvaiableDashboardAdapter(mCycleAvaiables);

    public RankingDetailGroupPresenter(ContainerView containerView) {
        super(containerView);
        // Cycle taps come back to onItemClick.
        cycleAvaiableDashboardAdapter.setOnItemClickListener(this);
    }


    @Override
    public void start() {
        // Forces the first load onto the ranking endpoint, whatever the flag held before.
        isGroupDetail = false;
        initdata();
    }

    @Override
    public RankingDetailGroupContract.View onCreateView() {
        return RankingDetailGroupFragment.getInstance();
    }

    /**
     * Must run after each new mAdapter is created, since every success replaces the adapter and
     * its listeners.
     */
    public void setEvenClickGroup() {
        mAdapter.setOnGroupTableClickLister(this);
        mAdapter.setOnRowTableClickListener(this);
        mAdapter.setOnTableClickListener(this);
    }

    @Override
    public RankingDetailGroupContract.Interactor onCreateInteractor() {
        return new RankingDetailGroupInteractor(this);
    }

    @Override
    public void initdata() {
        mView.showProgress();
        // The flag's value at request time is captured so the asynchronous response can tell which
        // endpoint produced it, even though the field has been reset by then.
        final boolean groupDetail = isGroupDetail;
        mInteractor.getGroupData(mGroupId, metadata, isGroupDetail, new BaseCallback<DashBoardV2>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.hideProgress();
                mView.setRefreshing(false);
                // With nothing loaded yet, the full error view replaces the screen. With cards
                // already shown, a dialog appears and the old cards stay.
                if (mListData == null || mListData.isEmpty()) {
                    mView.onNetworkError(false);
                } else {
                    DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                }
            }

            @Override
            public void onSuccess(DashBoardV2 mData) {
                mGroupData = mData;
                // The field is temporarily set to the captured value so setupCycleAvaiable chooses
                // the selection source that matches the request. For a detail request (captured
                // true), it uses metadata's cycle. Otherwise, it uses the response's
                // advanced-search cycle. The field is then restored.
                boolean currentGroupDetail = isGroupDetail;
                isGroupDetail = groupDetail;
                setupCycleAvaiable(mData);
                isGroupDetail = currentGroupDetail;
                mView.onRequestSuccess();
                mListData.clear();
                mListData.addAll(mData.getListBlock());
                if (mListData.size() > 0) {//has data, hien thi list data
                    // A new adapter is created on every successful non-empty load. showViewHasData
                    // then reattaches it to the list.
                    mAdapter = new RankingDetailGroupAdapter(mListData);
                    setEvenClickGroup();
                    mView.showViewHasData();
                } else {
                    // With no blocks, the group card list decides which empty state is shown.
                    if (mData.getGroupCardItemList().size() > 0) {//has search
                        mView.showViewNoDataHasSearch(null);
                    } else {
                        mView.showViewNoData(null);
                    }

                }
                mView.setRefreshing(false);
                mView.hideProgress();
            }
        });
    }

    @Override
    public RankingDetailGroupAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void refresh() {

        // Any visible spinner is stopped before the reload.
        mView.setRefreshing(false);
        initdata();
    }

    public void setupCycleAvaiable(DashBoardV2 dashboard) {
        if (dashboard != null && !StringUtils.isEmpty(dashboard.getCycleAvailable())) {
            mView.showCycleAvaiable(true);
            // The comma-separated string becomes the strip's entries. For example, "a,b,c" gives
            // three cycles, and "a,b," gives two, because split drops trailing empty strings.
            List<String> cycleAvailable = Arrays.asList(dashboard.getCycleAvailable().split(","));
            mCycleAvaiables.clear();
            mCycleAvaiables.addAll(cycleAvailable);
            // Depends on the flag at call time. initdata's success handler sets it to the value
            // captured when the request was sent.
            if (isGroupDetail) {
                cycleAvaiableDashboardAdapter.setCycleSelected(metadata.getCycleTime());
            } else {
                cycleAvaiableDashboardAdapter.setCycleSelected(dashboard.getAdvanceSearchFilter().getCycleTime());
            }
            cycleAvaiableDashboardAdapter.notifyDataSetChanged();
        } else {
            mView.showCycleAvaiable(false);
        }
    }


    @Override
    public RecyclerView.Adapter getCycleAvaiableAdapter() {
        return cycleAvaiableDashboardAdapter;
    }

    @Override
    public String getToolbarText() {
        return toolbarText;
    }

    public RankingDetailGroupPresenter setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
        return this;
    }

    @Override
    public boolean isPreviewMode() {
        return false;
    }


    public RankingDetailGroupPresenter setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
        return this;
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }

    @Override
    public void onItemClick(String cycle) {
        // metadata is the same object given to setMetadata, so the chosen cycle also changes it
        // for the caller and for all later requests.
        metadata.setCycleTime(cycle);
        // getGroupData reads the flag synchronously, so the detail request is chosen. The response
        // callback uses the value captured when the request was sent.
        isGroupDetail = true;
        refresh();
        isGroupDetail = false;
    }

    @Override
    public void onGroupTableClick(String id, String title) {
        // Reloads this group's detail using the stored mGroupId and metadata, with the same flag
        // toggle as onItemClick.
        isGroupDetail = true;
        refresh();
        isGroupDetail = false;
    }

    @Override
    public void onRowTableClickListener(int position, BaseItemService data) {
        //vao chi tiet tung doi tuong (nguoi, xa)
        TableRanking t = (TableRanking) data.getData();
        // valueOf throws if the item's type string is not an exact ServiceType constant name. Only
        // TABLE_TRENDS rows open a screen.
        switch (ServiceType.valueOf(data.getType())) {
            case TABLE_TRENDS:
                TableRow row = t.getTableRows().get(position);
                SearchData search = t.getFilterMetadata().getmSearchData();
                // The table's own search data is modified in place with the row's object id before
                // being handed to the corp dashboard.
                search.setServiceId(row.getObjectId());
                new DashboardCorpPresenter(mContainerView).setSearchData(search).pushView();
                break;
        }
    }

    @Override
    public void onTableClickListener(BaseItemService data) {

        // The target screen receives the raw item data under "DATA_KEY". TABLE_TRENDS selects the
        // trends table view, and every other type selects the plain table view.
        HashMap<String, Object> map = new HashMap<>();
        map.put("DATA_KEY", data.getData());
        Presenter presenter;
        switch (ServiceType.valueOf(data.getType())) {
            case TABLE_TRENDS:
                presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW_TRENDS_FROM_DASHBOARD.toString(), mContainerView, map);
                break;
            default:
                presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW_FROM_DASH_BOARD.toString(), mContainerView, map);
                break;
        }
        // The factory can return null, in which case the tap does nothing.
        if (presenter != null) {
            presenter.pushView();
        }
    }

    /**
     * Must be called before start, because both endpoints read fields from this object.
     */
    public RankingDetailGroupPresenter setMetadata(FilterMetadata metadata) {
        this.metadata = metadata;
        return this;
    }
}
