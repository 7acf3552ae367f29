/*
 * Drives the detail screen for one abnormal-warning class. On start it clears the shared list,
 * asks the interactor for the block data that matches the current search and warning class, and
 * refills the list the adapter was built on. mListData is the same list instance given to
 * CbbtDetailAdapter in the constructor, so the screen redraws by changing that list and then
 * calling notifyDataSetChanged. setCommonSearch and setClassCanhbao must be called before start,
 * because start reads both fields directly. The presenter also listens for adapter clicks and
 * turns each one into a push of another screen's presenter built on mContainerView.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every adapter click interface itself, so the constructor can register this one object
 * for all of them.
 */
public class CbbtDetailPresenter
        extends Presenter<CbbtDetailContract.View, CbbtDetailContract.Interactor>
        implements CbbtDetailContract.Presenter, DashboardAdapter.OnItemLegendDashboardClickListener, ServiceAdapter.OnPhantichChitieuListener, ServiceAdapter.OnTableClickListener, ServiceAdapter.OnVTMapListener, ServiceAdapter.OnXephangListener, ServiceAdapter.OnItemClickListener {
    private CbbtDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter always reads the current contents.
     */
    private List<BaseItemService> mListData = new ArrayList<>();
    private CommonSearch mCommonSearch;
    private CanhBaoBatThuong CBBTGroup;

    private CanhBaoBatThuong mClassCanhbao;

    public CbbtDetailPresenter(ContainerView containerView) {
        super(containerView);
        mAdapter = new CbbtDetailAdapter(mListData);
        // Each setter's return value carries the next call, so one chain wires all six callbacks
        // to this presenter.
        mAdapter.setOnItemLegendDashboardClickListener(this)
                .setOnPhantichChitieuListener(this)
                .setOnTableClickListener(this)
                .setOnVTMapListener(this)
                .setOnXephangListener(this)
                .setOnItemClickListener(this);
    }

    @Override
    public CbbtDetailContract.View onCreateView() {
        return CbbtDetailFragment.getInstance();
    }

    @Override
    public void start() {

        // Emptying the list and notifying first keeps the previous blocks from showing while the
        // new request is pending.
        mListData.clear();
        mAdapter.notifyDataSetChanged();

        //set index search vao search view
        mView.setSearchText(mCommonSearch, true);

        mView.showProgress();
        // Every callback path ends in hideProgress, so the spinner never stays up. onError switches
        // to the no-data view, since the list was already cleared.
        mInteractor.getDataSubscriberWarningClassDetail(mCommonSearch, mClassCanhbao, new BaseCallback<DashBoardV2>() {
            @Override
            public void onError(String title, String message) {
                DialogUtils.showAlert(getViewContext(), message);
                mView.showViewHasData(false);
                mView.hideProgress();
            }

            @Override
            public void onSuccess(DashBoardV2 data) {
                // Clearing again right before addAll keeps the list to exactly this response's
                // blocks, even if anything was added after start cleared it.
                mListData.clear();
                mListData.addAll(data.getListBlock());
                mAdapter.notifyDataSetChanged();

                // An empty block list shows the no-data view rather than an empty recycler.
                if (mListData == null || mListData.isEmpty()) {
                    mView.showViewHasData(false);
                } else {
                    mView.showViewHasData(true);
                }

                mView.hideProgress();
            }

            @Override
            public void onNetworkError() {
                // The base callback's own network handling runs first, then the screen switches to
                // the no-data view.
                super.onNetworkError();
                mView.showViewHasData(false);
                mView.hideProgress();
            }

            @Override
            protected void onContentNull() {
                // As with network errors, the base handling for empty content runs before the
                // no-data view is shown.
                super.onContentNull();
                mView.showViewHasData(false);
                mView.hideProgress();
            }

        });
    }


    @Override
    public CbbtDetailContract.Interactor onCreateInteractor() {
        return new CbbtDetailInteractor(this);
    }


    @Override
    public CbbtDetailAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public CanhBaoBatThuong getClassCanhbao() {
        return mClassCanhbao;
    }

    /**
     * Returns this so the creator can chain setClassCanhbao and setCommonSearch before pushing;
     * start sends this value as the warning class of the request.
     */
    public CbbtDetailPresenter setClassCanhbao(CanhBaoBatThuong classCanhbao) {
        mClassCanhbao = classCanhbao;
        return this;
    }

    @Override
    public void back() {
        getViewContext().onBackPressed();
    }

    @Override
    public void onLegendClicked(SearchData searchData, ItemLegend legend) {
        // A legend without an object id has nothing to filter on, so the click is ignored.
        if (legend.getObjectId() == null) {
            return;
        }

        SearchUtils.filterChitietChiTieu(mContainerView, searchData, legend.getObjectType(), legend.getObjectId());
    }

    @Override
    public void onPhantichChiTieu(SearchData searchData) {
        // Opens the target detail screen on its default page in detail mode, passing
        // searchData.copy() with the clear flag set to false.
        new TargetDetailPresenter(mContainerView).setSearchData(searchData.copy()
                .setClear(false))
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onPhanTichChiTieuGroup(SearchData searchData, String groupId) {
        // Opens the corporate dashboard scoped to the tapped group id with the info icon shown;
        // searchData is passed as received.
        new DashboardCorpPresenter(mContainerView).setSearchData(searchData)
                .setObjectId(groupId)
                .setShowingInfoIcon(true)
                .pushView();
    }


    @Override
    public void onVTMap(SearchData searchData) {
        // Opens the same target detail screen as onPhantichChiTieu, but on page index 2;
        // setClear(false) is called on the passed searchData itself.
        new TargetDetailPresenter(mContainerView).setSearchData(searchData.setClear(false))
                .setCurrentPage(2)
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onItemClicked(BaseItemService data, int position) {
        // An item with no data has no chart to open, so the tap is skipped.
        if (data.getData() == null) {
            return;
        }

        ViewUtils.gotoDetailChart(data, mContainerView, false);
    }

    @Override
    public void onXephangChiTieu(SearchData searchData) {
        // The ranking date is updated on the passed object before it goes to the target detail
        // screen, which opens on page index 1.
        searchData.updateRankingDate();
        new TargetDetailPresenter(mContainerView).setSearchData(searchData.setClear(false))
                .setCurrentPage(1)
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onTableClickListener(BaseItemService dataService) {
        // Wraps the item's data in a map under DATA_KEY for getXHDetailPresenter, which is asked
        // for the table-from-dashboard presenter; when it returns null, nothing is pushed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("DATA_KEY", dataService.getData());

        Presenter presenter = ChartDetailActivity.getXHDetailPresenter(ServiceType.TABLE_VIEW_FROM_DASH_BOARD.toString(), mContainerView, map);
        if (presenter != null) {
            presenter.pushView();
        }
    }

    public CommonSearch getCommonSearch() {
        return mCommonSearch;
    }

    public CbbtDetailPresenter setCommonSearch(CommonSearch commonSearch) {
        mCommonSearch = commonSearch;
        return this;
    }

    @Override
    public void refresh() {
        // A refresh is a full restart: the list is cleared, progress is shown and the data is
        // fetched again.
        start();
    }

    /*
    * set CBBT Group Object
    * */
    public CbbtDetailPresenter setCBBTGroup(CanhBaoBatThuong group) {
        CBBTGroup = group;
        return this;
    }

    public CanhBaoBatThuong getCBBTGroup() {
        return CBBTGroup;
    }

    @Override
    public void notifyAdapter() {
        // Resets the adapter's per-report map state before notifying, so rebound items start from
        // that reset state.
        mAdapter.resetMapStatePrettyOfServiceReports();
        mAdapter.notifyDataSetChanged();
    }
}
