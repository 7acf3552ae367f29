/*
 * Runs the cycle-group product results screen. It keeps a default, a current and a pending search
 * filter, sends searches through the interactor, refills the shared charts list behind the adapter
 * and updates the view. The default filter is built from the cycle at construction, and copies of
 * it seed the other two. start (for the NGAY cycle only), onTabSelected and the filter screen all
 * lead into onSearchRequest. Zoom taps in the adapter open detail screens, and a registered
 * OnBackFromSearchScreen hears of every accepted search.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductResultList;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter.TCSPFilterPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CycleGroupProductPresenter
        extends Presenter<CycleGroupProductContract.View, CycleGroupProductContract.Interactor>
        implements CycleGroupProductContract.Presenter,
        ServiceAdapter.OnItemClickListener,
        ServiceAdapter.OnTableClickListener,
        TCSPFilterPresenter.OnSearchListener {

    /**
     * The adapter is built on this same list, so results are shown by clearing and refilling it in
     * place, never by replacing it.
     */
    private List<BaseItemService> charts;
    private GroupProductAdapter adapter;

    /**
     * With "NGAY", start() loads at once. The cycle is also passed to the default filter and the
     * filter screen.
     */
    private String cycle;

    // init start default value
    private ProductSearchData mDefaultProductSearchData;

    private ProductSearchData mProductSearchData;
    /**
     * The pending filter is rebuilt by updateProductDTO as the current filter with a new product,
     * and start and onTabSelected submit it.
     */
    private ProductSearchData mTempProductSearchData; //this obj used for mapping on filter of tra cuu

    /**
     * Stays true until the first onSearchRequest, which skips the duplicate check so the first
     * search always runs.
     */
    private boolean firstLoad = true;
    private OnBackFromSearchScreen mOnBackFromSearchScreen;

    public CycleGroupProductPresenter(ContainerView view, String cycle) {
        super(view);
        this.charts = new ArrayList<>();
        this.adapter = new GroupProductAdapter(this.charts);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnTableClickListener(this);
        this.cycle = cycle;
        // Building the default filter needs the container's context, so it runs after super(view).
        this.mDefaultProductSearchData = ProductSearchData.getChitietChiTieuSearchInstance(
                this.mContainerView.getViewContext(),
                this.cycle);

        // create object backup for search
        this.mProductSearchData = this.mDefaultProductSearchData.copy();
        // Separate copies keep the three filters distinct objects, so a change to the current or
        // pending one does not alter the default used in the isDefaultSearch comparison.
        this.mTempProductSearchData = this.mDefaultProductSearchData.copy();
    }

    @Override
    public CycleGroupProductContract.View onCreateView() {
        return CycleGroupProductFragment.getInstance();
    }

    @Override
    public void start() {
        // Only the daily cycle loads on start; other cycles load when onTabSelected is called.
        if(this.cycle.equalsIgnoreCase("NGAY")) {
            this.onSearchRequest(this.mTempProductSearchData);
        }
    }

    @Override
    public CycleGroupProductContract.Interactor onCreateInteractor() {
        return new CycleGroupProductInteractor(this);
    }

    @Override
    public GroupProductAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void search() {
        // The filter screen gets the current filter and this presenter as its listener, so a
        // confirmed choice comes back through onSearchRequest.
        new TCSPFilterPresenter(this.mContainerView)
                .setCycleTime(this.cycle)
                .setProductSearchData(this.mProductSearchData)
                .setOnSearchListener(this)
                .pushView();
    }

    @Override
    public void onItemClicked(BaseItemService baseItemService, int pos) {
        // Items without data open nothing.
        if (baseItemService.getData() == null) return;
        ViewUtils.gotoDetailChart(baseItemService, this.mContainerView, false);
    }

    @Override
    public void onTableClickListener(BaseItemService baseItemService) {
        if (baseItemService == null) return;
        final HashMap<String, Object> param = new HashMap<>();
        param.put("DATA_KEY", baseItemService.getData());

        // Table items are expected to hold TableRanking data; null data gives a null SEARCH_DATA
        // entry.
        final TableRanking tableRanking = (TableRanking) baseItemService.getData();
        param.put(
                "SEARCH_DATA",
                tableRanking == null ? null : tableRanking.getFilterMetadata());

        Presenter presenter = ChartDetailActivity.getXHDetailPresenter(
                ServiceType.TABLE_VIEW_FROM_PTSP_CHUYEN_SAU.toString(),
                this.mContainerView,
                param);
        // When no detail presenter is returned, the tap opens nothing.
        if (presenter == null) return;
        presenter.pushView();
    }

    public String getCycle() {
        return this.cycle;
    }

    public CycleGroupProductPresenter setCycle(String cycle) {
        this.cycle = cycle;
        return this;
    }

    /**
     * invoke by tra cuu filter
     * @param data product search data
     */
    @Override
    public void onSearchRequest(ProductSearchData data) {
        // check first load
        if (this.firstLoad) {
            // The first request bypasses the null and isSame checks. For example, start() passes
            // the pending filter, whose content matches the current one, and it still reaches the
            // server.
            this.firstLoad = false;
            this.mProductSearchData = this.mTempProductSearchData.copy();
        } else {
            // Later requests stop here when data is null or the same as the current filter.
            // Confirming an unchanged filter then makes no call, no header update and no callback.
            if (data == null || data.isSame(this.mProductSearchData)) return;
        }
        // The filter is stored as given, not copied.
        this.mProductSearchData = data;

        // start get data from server
        this.mView.showProgress();
        // The request is asynchronous, so the header update and the callback below run before any
        // result arrives.
        this.mInteractor
                .getListPhanTichSanPhamChuyenSau(this.mProductSearchData,
                        new BaseCallback<ProductResultList>() {
                            @Override
                            public void onError(String code, String message) {
                                mView.hideProgress();
                                mView.showAlertDialog(message);
                                mView.updateViewNoData(true);
                            }

                            @Override
                            public void onSuccess(ProductResultList productResultList) {
                                mView.hideProgress();
                                List<BaseItemService> list = productResultList.getCharts();
                                // The list is cleared before the check, so an empty or null result
                                // also empties what is shown.
                                charts.clear();
                                if (list != null && !list.isEmpty()) {
                                    mView.updateViewNoData(false);
                                    charts.addAll(list);
                                    // History records only non-empty results, and only when the
                                    // filter allows saving.
                                    if (!mProductSearchData.isNotAllowSave()) {
                                        SearchHistoryDao.getInstance()
                                                .insert(mProductSearchData
                                                        .getSearchHistoryEntity());
                                    }
                                } else {
                                    mView.updateViewNoData(true);
                                    // An empty result goes through this callback's own onError,
                                    // which hides progress again, shows the no_data text in an
                                    // alert and keeps the empty state.
                                    this.onError("", getViewContext().getString(R.string.no_data));
                                }
                                // Runs in both branches, so the adapter shows either the cleared
                                // list or the refilled one.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNetworkError() {
                                mView.updateViewNoData(true);
                                super.onNetworkError();
                                mView.hideProgress();
                                NetworkUtils.isNoNetworkAvailable(getViewContext(), true);
                            }
                        });
        this.mView.updateSearchView(
                this.mProductSearchData.getProductDTO().getName(),
                this.mProductSearchData.getFilterInfo(),
                this.mDefaultProductSearchData.isSame(this.mProductSearchData));

        // invoke call back
        if (this.mOnBackFromSearchScreen != null) this.mOnBackFromSearchScreen.onBackFromSearchScreen(this.mProductSearchData);
    }

    public void onTabSelected() {
        // Submits the pending filter. After updateProductDTO it carries the new product; otherwise
        // it matches the current filter and is dropped once the first load is done.
        this.onSearchRequest(this.mTempProductSearchData);
    }

    public CycleGroupProductPresenter setOnBackFromSearchScreen(OnBackFromSearchScreen mOnBackFromSearchScreen) {
        this.mOnBackFromSearchScreen = mOnBackFromSearchScreen;
        return this;
    }

    public void updateProductDTO(ProductSearchData productSearchData) {
        // The new product takes effect only on the next submission of the pending filter; null
        // input leaves that filter unchanged.
        if (productSearchData == null) return;
        this.mTempProductSearchData = this.mProductSearchData.copy();
        this.mTempProductSearchData.setProductDTO(productSearchData.getProductDTO());
    }

    public void notifyAdapter() {
        // Adapter state is reset before the full refresh so every row rebinds from a clean state.
        this.adapter.resetMapStatePrettyOfServiceReports();
        this.adapter.notifyDataSetChanged();
    }

    public interface OnBackFromSearchScreen {
        void onBackFromSearchScreen(ProductSearchData productSearchData);
    }
}
