/*
 * Runs the candle chart detail screen, taking its chart from one of two sources. With no zoom URL,
 * it shows the service passed to setData; with a zoom URL of type FULL_USER_LOG_TD, it asks the
 * interactor for the data, using query values read from that URL. The chained setters fill in
 * state before start() runs. The chart it loads backs the selection callbacks, the service-define
 * actions and the dataset toggles. Back and home navigation move a screen counter held statically
 * in TargetDetailPresenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import android.view.View;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;

import java.util.ArrayList;
import java.util.List;

public class CandleChartDetailPresenter extends Presenter<CandleChartDetailContract.View, CandleChartDetailContract.Interactor>
    implements CandleChartDetailContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener {

  private List<DataSetFilter> dataSetFilters = new ArrayList<>();
  /**
   * Chart currently on screen, assigned in start() or in the fetch callback; onChartItemSelected,
   * onUnselectedAllItems, the service-define methods and getmChartServiceDTO all read it.
   */
  private ItemCandleChartService mCandleChartSerive;
  /**
   * Service handed in through setData; start() uses it only when zoomUrl is null.
   */
  private ItemCandleChartService candleSerViceOld;
  private String toolbarTitle;
  /**
   * Picks the data source in start(): null means use the handed-in service, otherwise fetch.
   */
  private ZoomUrl zoomUrl;
  private boolean enableCommentFeature = true;
  private boolean isCandleChart;

  public CandleChartDetailPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public CandleChartDetailContract.View onCreateView() {
    return CandleChartDetailFragment.getInstance();
  }

  @Override
  public void start() {
    // In both branches updateData() runs on the service before the view receives it through
    // loadChart.
    if (zoomUrl == null) {
      mCandleChartSerive = candleSerViceOld;
      mCandleChartSerive.updateData();
      mView.loadChart(mCandleChartSerive);
      if (toolbarTitle != null) {
        mView.setTitleCandle(toolbarTitle);
      }
      // The local path preselects index 0, so the first label shows as the date and legends show
      // values, while the fetched path below starts with nothing selected.
      onChartItemSelected(0);
    } else {
      // Only this API type triggers a request; any other type makes no call and loads no chart.
      if (zoomUrl.getApiType().equals("FULL_USER_LOG_TD")) {
        mView.showProgress();
        // Each argument is looked up by name in the zoom URL and passed positionally in
        // getDetail's order (area, services, draw type, group, card, cycle, to-date); all are
        // strings, so swapping two still compiles.
        mInteractor.getDetail(ViewUtils.getParamFromZoomUrl("areaCode", zoomUrl),
            ViewUtils.getParamFromZoomUrl("serviceIds", zoomUrl),
            ViewUtils.getParamFromZoomUrl("drawType", zoomUrl),
            ViewUtils.getParamFromZoomUrl("groupBy", zoomUrl),
            ViewUtils.getParamFromZoomUrl("cardId", zoomUrl),
            ViewUtils.getParamFromZoomUrl("cycleTime", zoomUrl),
            ViewUtils.getParamFromZoomUrl("toDate", zoomUrl),
            new BaseCallback<BaseItemService>() {
              @Override
              public void onError(String errorCode, String errorMessage) {
                mView.hideProgress();
                mView.showErrorView(errorMessage);
              }

              @Override
              public void onSuccess(BaseItemService response) {
                mView.hideProgress();
                // A null response or null payload shows the no-data alert and returns before
                // mCandleChartSerive is touched.
                if (response == null || response.getData() == null) {
                  mView.showAlertDialog(ViewUtils.getStringFromXml(R.string.no_data,
                      App.getInstance()));
                  return;
                }

                // The payload is cast to the candle type, so a different BaseItemService subtype
                // throws ClassCastException here.
                mCandleChartSerive = (ItemCandleChartService) response.getData();
                mCandleChartSerive.updateData();
                mView.loadChart(mCandleChartSerive);
                if (toolbarTitle != null) {
                  mView.setTitleCandle(toolbarTitle);
                }
                onUnselectedAllItems();
              }
            });
      }
    }

  }

  @Override
  public void showFilterDialog(View v) {
  }

  @Override
  public void clearHideDataSet() {
  }

  @Override
  public CandleChartDetailContract.Interactor onCreateInteractor() {
    return new CandleChartDetailInteractor(this);
  }

  @Override
  public void goHome() {
    // Presses back once per counted screen, then zeroes the counter; with a count of 3, three
    // screens are popped.
    for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
      getViewContext().onBackPressed();
    }

    TargetDetailPresenter.resetCountScreen();
  }

  @Override
  public void onChartItemSelected(int postition) {
    List<String> lables;
    String dateLable = "";
    if (mCandleChartSerive.getLabels() != null && mCandleChartSerive.getLabels().size() > 0) {
      lables = mCandleChartSerive.getLabels();
      dateLable = lables.get(postition);
    }
    mView.showDate(dateLable);
    mView.showLegends(mCandleChartSerive.getGroupDetail(postition));
    mView.setShowValueOnLegend(true);
  }

  @Override
  public void onUnselectedAllItems() {
    // Clearing the selection falls back to group 0's legends without values and passes a null date
    // instead of an empty one.
    mView.showLegends(mCandleChartSerive.getGroupDetail(0));
    mView.showDate(null);
    mView.setShowValueOnLegend(false);
  }

  public CandleChartDetailPresenter setData(ItemCandleChartService service) {
    this.candleSerViceOld = service;
    return this;
  }

  @Override
  public void back() {
    mContainerView.getBaseActivity().onBackPressed();
    TargetDetailPresenter.setCountScreenWhenBack();
  }


  @Override
  public boolean isCandleChart() {
    return isCandleChart;
  }

  @Override
  public CandleChartDetailPresenter setCandleChart(boolean candleChart) {
    isCandleChart = candleChart;
    return this;
  }

  @Override
  public void pushServiceDefine() {
    // The service id is empty when no definition exists, but the service type is read from the
    // filter metadata in either case.
    String serviceId = hasServiceDefine() ? mCandleChartSerive.getFilterMetadata().getServiceId() : "";
    String serviceType = mCandleChartSerive.getFilterMetadata().getServiceType();
    ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
  }

  @Override
  public boolean hasServiceDefine() {
    return ChartDetailUtils.checkServiceIdHasDefine(mCandleChartSerive);
  }

  public CandleChartDetailPresenter setToolbarTitle(String toolbarTitle) {
    this.toolbarTitle = toolbarTitle;
    return this;
  }

  @Override
  public ItemCandleChartService getmChartServiceDTO() {
    return mCandleChartSerive;
  }

  @Override
  public void onClickDatasetSelected(DataSetFilter filter, boolean isVisible) {
    // The entry's visibility and the legend's hidden flag are always set as opposites.
    filter.getEntry().setVisible(isVisible);
    filter.getItemLegend().setHiden(!isVisible);
    if (mView.getLegendRv().getAdapter() != null) {
      LegendsAdapter legendsAdapter = (LegendsAdapter) mView.getLegendRv().getAdapter();
      // The adapter's hidden-title list is only updated for legends with both a title and a type;
      // a removal happens only if the legend is present.
      if (filter.getItemLegend().getmTitle() != null
          && filter.getItemLegend().getLegendType() != null) {
        if (isVisible) {
          if (legendsAdapter.getItemsTitleHiden().contains(filter.getItemLegend())) {
            legendsAdapter.getItemsTitleHiden().remove(filter.getItemLegend());
          }
        } else {
          legendsAdapter.getItemsTitleHiden().add(filter.getItemLegend());
        }
      }
      legendsAdapter.notifyDataSetChanged();
    }
    // The chart is redrawn and the legend list height recomputed after every toggle, even when the
    // legend list has no adapter.
    mView.invalidateChart();
    ChartPopOver.setUpRecyclerHeight(mView.getLegendRv(), 3);
  }

  public ZoomUrl getZoomUrl() {
    return zoomUrl;
  }

  public CandleChartDetailPresenter setZoomUrl(ZoomUrl zoomUrl) {
    this.zoomUrl = zoomUrl;
    return this;
  }

  public CandleChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
    this.enableCommentFeature = enableCommentFeature;
    return this;
  }
}
