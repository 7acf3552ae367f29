/*
 * Declares the three roles of the horizontal chart detail screen. The view shows a title, a chart
 * and a comment section. The presenter feeds it chart data, axis bounds, labels and legends, and
 * handles back, home and service-definition navigation. The interactor fetches the full ranking
 * and reports the result through a callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;
import java.util.Map;

interface HorizontalChartDetailContract {

  interface View extends PresentView<Presenter> {

    void setCommentVisibility(boolean showComment);

    void setTitle(String title);

    /**
     * The presenter calls this with null chart data after a failed request, and with a null
     * ranking when it shows dashboard data.
     */
    void loadChart(ItemHorizontalStackRankingUnitChartData chartData, Ranking rankingId);
  }

  interface Presenter extends IPresenter<View, Interactor> {

    boolean hasServiceDefine();

    /**
     * These are the bounds of the bottom chart's value axis; both stay 0 until ranking data has
     * been prepared.
     */
    float getMinBottomChart();

    float getMaxButtomChart();

    BarData getBottomDataChart();

    ItemHorizontalStackRankingUnitChartData getChartData();

    Map<Float, String> getXBottomlabels();

    List<ItemLegend> getBottomItemLegends();

    BarDataSet getBottomDataSet();

    RecyclerView.Adapter getBottomLegendAdapter();

    boolean isSimpleZoomMode();

    void back();

    void goHome();

    void pushServiceDefine();

    ItemHorizontalStackRankingUnitData getUnitData();
  }

  interface Interactor extends IInteractor<Presenter> {

    /**
     * The result arrives asynchronously through the callback, not as a return value.
     */
    void getFullRanking(String serviceId, String rankingObject, String provinceCode,
        String districtCode,
        Long date, String orderBy, String hightLowType,
        BaseCallback<ItemHorizontalStackRankingUnitChartData> callback);
  }
}
