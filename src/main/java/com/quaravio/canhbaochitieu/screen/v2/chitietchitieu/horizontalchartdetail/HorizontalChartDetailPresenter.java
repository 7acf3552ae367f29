/*
 * Drives a detail screen that shows one horizontal stacked bar chart, either from data handed in
 * by the caller or from a ranking fetched over the network or read from a local cache. Callers
 * configure it through the chained setters, then start reads the service type and either shows the
 * given dashboard chart at once or calls getFullRanking. Successful ranking data, whether it comes
 * from the interactor callback or from the cache, goes through getDataSuccess. That method
 * refreshes the data, computes axis bounds and builds the BarData on a background task, then hands
 * the chart to the view. The view pulls bounds, data set, labels and the legend adapter back
 * through getters that all read the shared chart-data field.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.offline.ParamRanking;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HorizontalChartDetailPresenter
        extends Presenter<HorizontalChartDetailContract.View, HorizontalChartDetailContract.Interactor>
        implements HorizontalChartDetailContract.Presenter {

    //horizontalChart
    private BarData bottomData;
    /**
     * This filter value is sent to the server as the high/low type and is also part of the cache
     * key built in getFullRanking.
     */
    private String mFilter;
    /**
     * The chart data is shared by every getter and by the bound calculation; it is replaced on
     * each successful load and read from background tasks.
     */
    private ItemHorizontalStackRankingUnitChartData mChartDataHorizontal;
    private ItemHorizontalStackRankingUnitData mUnitData;
    private Ranking mRanking;
    /**
     * Axis bounds are computed by caculateMinMaxBottomChart and stay 0 until prepareDataHorizontal
     * runs, so dashboard data never sets them.
     */
    private float minBottomChartHorizontal;
    private float maxButtomChartHorizontal;
    /**
     * Thresholds on the ratio |min|/max select how the negative and positive axis ranges are
     * scaled in caculateMinMaxBottomChart.
     */
    float step1 = (float) 0.5;
    float step2 = 1F;
    float step3 = (float) 2.75;
    /**
     * false requests BOTTOM ordering and true requests TOP.
     */
    private boolean asc;
    /**
     * Set by setServiceType, but start overwrites it when the unit data carries a service type;
     * start acts only on DASHBOARD and RANKING.
     */
    private String serviceType;
    private SearchData searchData;
    /**
     * getFirstLegend sets this when the first piece of the last column has a percent; it is passed
     * once to the legend adapter and then cleared.
     */
    private boolean showPercent = false;
    private boolean enableCommentFeature = true;

    /**
     * Each new instance bumps the shared screen count that goHome uses as its number of back
     * presses.
     */
    public HorizontalChartDetailPresenter(ContainerView view) {
        super(view);
        TargetDetailPresenter.setCountScreen();
    }

    public String getFilter() {
        return mFilter;
    }

    public HorizontalChartDetailPresenter setFilter(String mFilter) {
        this.mFilter = mFilter;
        return this;
    }

    //LegendHorizontal
    HashMap<Float, String> mXBottomlabels = new HashMap<>();
    /**
     * Backing list of the legend adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list.
     */
    List<ItemLegend> bottomLegends = new ArrayList<>();
    LegendsAdapter mBottomLegendAdapter = new LegendsAdapter(bottomLegends,false);

    /**
     * Dashboard data is shown as is, with no bound calculation, no BarData building and no
     * ranking; any other service type loads nothing but still sets comment visibility.
     */
    @Override
    public void start() {
        if (searchData != null && searchData.getNameFromSearchData() != null) {
            mView.setTitle(searchData.getNameFromSearchData());
        }
        if (mUnitData != null
                && mUnitData.getFilterMetadata() != null
                && mUnitData.getFilterMetadata().getServiceType() != null) {
            serviceType = mUnitData.getFilterMetadata().getServiceType();
        }
        if ("DASHBOARD".equals(serviceType)) {
            mChartDataHorizontal = (mUnitData != null) ? mUnitData.getChartData() : null;
            mView.loadChart(mChartDataHorizontal, null);
        } else if ("RANKING".equals(serviceType)) {
            getFullRanking();
        }
        mView.setCommentVisibility(enableCommentFeature);
    }

    /**
     * Loads a stored ranking from preferences instead of the network. Preparation runs off the
     * main thread, and the view is updated in onPostExecute, which AsyncTask runs on the main
     * thread. If nothing is stored, the previous chart data is shown.
     */
    private void fakeData() {
        mView.showProgress();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ItemHorizontalStackRankingUnitChartData ranking63 = PrefWrapper.getFakeRanking63(getViewContext());
                if (ranking63 != null) {
                    mChartDataHorizontal = ranking63;
                    mChartDataHorizontal.updateData();
                    prepareDataHorizontal();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.hideProgress();
                mView.loadChart(mChartDataHorizontal, mRanking);
            }
        }.execute();
    }

    /**
     * Bounds must be computed before the data set is built, and both steps need
     * mChartDataHorizontal to be non-null.
     */
    private void prepareDataHorizontal() {
        caculateMinMaxBottomChart();
        bottomData = new BarData(getBottomDataSet());
    }

    @Override
    public HorizontalChartDetailContract.Interactor onCreateInteractor() {
        return new HorizontalChartDetailInteractor(this);
    }

    @Override
    public HorizontalChartDetailContract.View onCreateView() {
        return HorizontalChartDetailFragment.getInstance();
    }

    @Override
    public float getMinBottomChart() {
        return minBottomChartHorizontal;
    }

    @Override
    public float getMaxButtomChart() {
        return maxButtomChartHorizontal;
    }

    @Override
    public BarData getBottomDataChart() {
        return bottomData;
    }

    /**
     * Picks a right-axis range from the data's min and max percent so that zero falls at one of a
     * few set points along the axis: 20%, 40%, 75% or 80% from the low end. For example, min -30
     * and max 40 give ratio 0.75, so min = round10(-30) = -40 and max = 3 * 40 / 2 = 60.
     */
    private void caculateMinMaxBottomChart() {
        float maxPercent = mChartDataHorizontal.getMaxPercent();
        float minPercent = mChartDataHorizontal.getMinPercent();
        // Case both min and max value are zeros
        if (NumberUtils.isZero(minPercent) && NumberUtils.isZero(maxPercent)) {
            minBottomChartHorizontal = 0;
            maxButtomChartHorizontal = 100;
            return;
        }

        // Case min >= 0
        if (minPercent > 0 || NumberUtils.isZero(minPercent)) {
            maxButtomChartHorizontal = round10(maxPercent);
            minBottomChartHorizontal = 0;
            return;
        }

        // Case max <= 0 && min < 0
        if (maxPercent < 0 || NumberUtils.isZero(maxPercent)) {
            maxButtomChartHorizontal = 0;
            minBottomChartHorizontal = round10(minPercent);
            return;
        }

        // Case max > 0 && min < 0
        float value = Math.abs(minPercent / maxPercent);
        //|min|/max < 0.2
        if (value < 0.2) {
            maxButtomChartHorizontal = round10(maxPercent);
            minBottomChartHorizontal = -maxButtomChartHorizontal / 4;
            return;
        }
        //0.2 <= |min|/max < 1/2
        if (value < step1) {
            minBottomChartHorizontal = round10(minPercent);
            maxButtomChartHorizontal = 4 * Math.abs(minBottomChartHorizontal);
            return;
        }
        //1/2 <= |min|/max < 1
        if (value < step2) {
            minBottomChartHorizontal = round10(minPercent);
            maxButtomChartHorizontal = 3 * Math.abs(minBottomChartHorizontal) / 2;
            return;
        }
        //1 <= |min|/max < 11/4
        if (value < step3) {
            maxButtomChartHorizontal = round10(maxPercent);
            minBottomChartHorizontal = 0 - 3 * Math.abs(maxButtomChartHorizontal);
            return;
        }
        //|min|/max > 5
        if (value > 5){
            minBottomChartHorizontal = round10(minPercent);
            maxButtomChartHorizontal = -minBottomChartHorizontal/4;
            return;
        }
        //11/4 <= |min|/max <= 5
        maxButtomChartHorizontal = round10(maxPercent);
        minBottomChartHorizontal = 0 - 4 * Math.abs(maxButtomChartHorizontal);
        return;
    }

    /**
     * Moves a value away from zero to the next multiple of 10 above its magnitude, adding a full
     * 10 when it is already a multiple. For example, 37 gives 40, 40 gives 50, 37.5 gives 40 and
     * -23 gives -30; negative input is mirrored through the positive branch.
     */
    private int round10(float value) {
        if (NumberUtils.isZero(value)) {
            return 0;
        }
        if (value > 0) {
            return (int) (value + 10 - value % 10);
        } else {
            return 0 - round10(0 - value);
        }
    }

    @Override
    public ItemHorizontalStackRankingUnitChartData getChartData() {
        return mChartDataHorizontal;
    }

    @Override
    public Map<Float, String> getXBottomlabels() {
        return mXBottomlabels;
    }

    @Override
    public List<ItemLegend> getBottomItemLegends() {
        return bottomLegends;
    }

    /**
     * Builds a new data set on each call and passes BarChartUtils the same label map that
     * getXBottomlabels returns; the set is bound to the right axis.
     */
    @Override
    public BarDataSet getBottomDataSet() {
        BarDataSet dataSet = BarChartUtils.getDataSetFromGroupColumnChart(mChartDataHorizontal, mXBottomlabels);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return dataSet;
    }

    /**
     * getFirstLegend must run before setShowPercent because it is what sets showPercent; the flag
     * is reset afterwards so a later call starts from false. Chart data must already be loaded.
     */
    @Override
    public RecyclerView.Adapter getBottomLegendAdapter() {
        bottomLegends.clear();
        bottomLegends.addAll(getFirstLegend(mChartDataHorizontal.getColumnPieceStyles()));
        mBottomLegendAdapter.setShowPercent(showPercent);
        showPercent = false;
        return mBottomLegendAdapter;
    }

    // lay legend cho phan tu dau tien cua cot cuoi cung
    public List<ItemLegend> getFirstLegend(List<GroupColumnPieceStyle> groupColumnPieceStyles) {

        // This local list shadows the bottomLegends field; the caller copies its contents into the
        // field.
        List<ItemLegend> bottomLegends = new ArrayList<>();
        List<GroupColumn> groupColumns = mChartDataHorizontal.getColumns();
        // No columns, or a last column without pieces, yields an empty list.
        if (groupColumns != null && !groupColumns.isEmpty()) {

            List<DataColumnPiece> dataColumnPieces = groupColumns.get(groupColumns.size() - 1).getDataColumnPieces();
            if (dataColumnPieces != null && !dataColumnPieces.isEmpty()) {

                DataColumnPiece dataColumnPiece = dataColumnPieces.get(0);
                if (dataColumnPiece != null) {

                    Integer styleId = dataColumnPiece.getStyleId();
                    if (styleId != null) {

                        // styleId is used as an index into groupColumnPieceStyles, so it must lie
                        // within that list.
                        ItemLegend itemLegend = new ItemLegend(groupColumnPieceStyles.get(styleId));
                        itemLegend.setLegendType(LegendType.BARCHART);
                        bottomLegends.add(itemLegend);

                        if (dataColumnPiece.getPercent()!=null) // neu co phan tram thi k co ty le
                            showPercent = true;

                    }
                }
            } else {
                return new ArrayList<>();
            }
        }
        return bottomLegends;
    }

    @SuppressLint("StaticFieldLeak")
    private void fillDataByErrorCode(CacheEntity cacheEntity) {
        if (cacheEntity != null && cacheEntity.getContent() != null) {
            String errorCode = cacheEntity.getErrorCode();
            switch (errorCode) {
                case "SUCCESS":
                    try {
                        // The cached content is parsed as chart data. Passing isSave false keeps
                        // this parsed object and skips rewriting the cache, and a parse failure is
                        // only logged.
                        mChartDataHorizontal = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), ItemHorizontalStackRankingUnitChartData.class);
                        getDataSuccess(mChartDataHorizontal, null, null, null, false);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    break;
                case "DATA_NOT_PROCESSED_YET":
                    mView.hideProgress();
                    // For this code the cached content itself is shown as the error message.
                    mView.showErrorView(cacheEntity.getContent());
                    break;
                case "DATA_NOT_PROCESSED_YET_DASHBOARD":

                    break;
                case "Error":
                    mView.loadChart(null, null);
                    mView.hideProgress();
                    break;
            }
        }
    }

    /**
     * Loads a ranking for the current search. Offline it uses only the cache; online it asks the
     * interactor and falls back to the cache when the response has no content. Progress is shown
     * before the searchData check.
     */
    public void getFullRanking() {
        mView.showProgress();

        String orderBy = (!asc) ? "BOTTOM" : "TOP";
        if (searchData == null) {
            return;
        }
        String provinceCode = null, districtCode = null;
        if (searchData.getProvice() != null) provinceCode = searchData.getProvice().getCode();
        if (searchData.getDistrict() != null) districtCode = searchData.getDistrict().getCode();
        String targetId;
        // A non-empty service id wins; otherwise the target's id is used, or an empty string when
        // there is no target.
        if (StringUtils.isNotEmpty(searchData.getServiceId())) {
            targetId = searchData.getServiceId();
        } else {
            targetId = (searchData.getmTarget() != null ? String.valueOf(searchData.getmTarget().getId()) : "");
        }

        // The same parameters key both the cache read here and every cache write in the callbacks;
        // searchData.getDate() must be non-null.
        final ParamRanking param = new ParamRanking(searchData.getDate().getTimeInMillis(),
                mFilter, searchData.getRankingObject(), targetId, provinceCode, districtCode, orderBy);
        final CacheEntity cacheEntity = SharedPrefCache.getCacheRanking(param, true);
        if (Constants.staticObject.ismOfflineMode()) {
            if (cacheEntity != null) {
                fillDataByErrorCode(cacheEntity);
            } else {
                // With no cached data while offline, dismissing the alert leaves the screen.
                DialogUtils.showAlert(getViewContext(), R.string.txt_offline_no_data,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getViewContext().onBackPressed();
                            }
                        });
            }
        } else {
            // The cached version, or an empty string, is handed to ServiceBuilder before the
            // request; it is later compared with the returned version to decide whether to rewrite
            // the cache.
            final String dataVersionCache = (cacheEntity != null) ? cacheEntity.getDataVersion() : "";
            ServiceBuilder.setData_version(dataVersionCache);
            // mFilter goes in the hightLowType position.
            mInteractor.getFullRanking(targetId, searchData.getRankingObject(), provinceCode, districtCode,
                    searchData.getDate().getTimeInMillis(), orderBy, mFilter,
                    new BaseCallback<ItemHorizontalStackRankingUnitChartData>() {
                        @Override
                        public void onError(String errorCode, String message) {
                            mView.onRequestError(errorCode, message);
                            mView.loadChart(null, null);
                            mView.hideProgress();
                            // Errors are cached with an empty version and the message as content,
                            // so a later replay can act on them by error code.
                            SharedPrefCache.saveCacheRanking("", message, errorCode, param, true);
                        }

                        @Override
                        public void onSuccess(ItemHorizontalStackRankingUnitChartData responseData) {
                            // Passing an empty version stops getDataSuccess from writing the
                            // cache.
                            getDataSuccess(responseData, "", dataVersionCache, param, true);
                        }

                        @Override
                        public void onSuccess(ItemHorizontalStackRankingUnitChartData responseData, String dataVersion) {
                            super.onSuccess(responseData, dataVersion);
                            getDataSuccess(responseData, dataVersion, dataVersionCache, param, true);
                        }

                        @Override
                        protected void onContentNull() {
                            super.onContentNull();
                            if (cacheEntity != null) {
                                fillDataByErrorCode(cacheEntity);
                            } else {
                                mView.onRequestError("time_out", getViewContext().getString(R.string.lost_connection));
                                mView.loadChart(null, null);
                                mView.hideProgress();
                            }
                        }
                    });
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getDataSuccess(final ItemHorizontalStackRankingUnitChartData responseData, final String dataVersion,
                                final String dataVersionCache, final ParamRanking param, final boolean isSave) {
        if (isSave) {
            mChartDataHorizontal = responseData;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mChartDataHorizontal.updateData();
                prepareDataHorizontal();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.hideProgress();
                mView.loadChart(mChartDataHorizontal, mRanking);
                if (isSave && !StringUtils.isEmpty(dataVersion) && !dataVersion.equals(dataVersionCache))
                    SharedPrefCache.saveCacheRanking(dataVersion, SharedPrefCache.getGson().toJson(responseData), "SUCCESS", param, true);
            }
        }.execute();
    }

    /**
     * These chained setters must be called before start, which reads the unit data, search data
     * and service type.
     */
    public HorizontalChartDetailPresenter setData(ItemHorizontalStackRankingUnitData data) {
        mUnitData = data;
        return this;
    }

    @Override
    public ItemHorizontalStackRankingUnitData getUnitData() {
        return mUnitData;
    }

    public HorizontalChartDetailPresenter setSearchData(SearchData searchData) {
        this.searchData = searchData;
        return this;
    }

    public HorizontalChartDetailPresenter setAsc(boolean asc) {
        this.asc = asc;
        return this;
    }

    @Override
    public void back() {
        // Updates the shared screen count after leaving, so goHome presses back the matching
        // number of times.
        mContainerView.getBaseActivity().onBackPressed();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public void goHome() {
        // Presses back once per counted screen, then resets the count.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public void pushServiceDefine() {
        // Sends an empty id when the unit data has no defined service; mUnitData and its filter
        // metadata must be non-null, since the service type is read without a check.
        String serviceId = hasServiceDefine() ? mUnitData.getFilterMetadata().getServiceId() : "";
        String serviceType = mUnitData.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(mUnitData);
    }

    public HorizontalChartDetailPresenter setmRanking(Ranking ranking) {
        this.mRanking = ranking;
        return this;
    }

    public HorizontalChartDetailPresenter setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    @Override
    public boolean isSimpleZoomMode() {
        // Only the dashboard type uses simple zoom; ranking or an unset type returns false.
        return "DASHBOARD".equals(serviceType);
    }

    public HorizontalChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
