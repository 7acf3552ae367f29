/*
 * Declares the VIPER-style contract for the combined chart detail screen as three nested
 * interfaces with no logic of their own. View exposes the chart and legend list, sets data and
 * title, and turns comment mode on and off. Presenter serves data, navigation, the service
 * definition and comments to the view. Interactor runs the requests, and each one reports back
 * only through its BaseCallback, so results reach the presenter asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import java.util.ArrayList;
import java.util.HashMap;

public interface CombineChartDetailContract {

interface View extends PresentView<Presenter> {

  /**
   * Gives the presenter direct access to the chart widget and the legend RecyclerView.
   */
  GemCombineChart getCombineChart();

  RecyclerView getLegendRv();
  /**
   * Opens the comment screen from the zoomed chart, passing the comment list, the chosen comment,
   * the cycle time and the target comments grouped by key.
   */
  void fromZoomGotoCommentScreen(ArrayList<CommentDTO> commentDTOs , SingleModelComment comment , String cycleTime, HashMap<String,ArrayList<TargetCommentDTO>> mapTargetComment);
  void showChart();

  void invalidateChart();

  /**
   * These three only set the comment UI; the presenter keeps its own comment flag through
   * setIsCommentMode and getIsCommentMode.
   */
  void setGoneImgComment();
  void turnOffCommentState();
  void turnOnCommentState();
  /**
   * Receives the whole service object, not only a chart DTO, so the view picks its chart type from
   * the data.
   */
  void setData(BaseItemService itemService);

  void setTitle(String title);

  /**
   * The listener type is nested in CombineChartDetailFragment, which ties this contract to that
   * fragment class.
   */
  void setListener(CombineChartDetailFragment.CombineChartDetailListener listener);
}

interface Presenter extends IPresenter<CombineChartDetailContract.View, CombineChartDetailContract.Interactor> {
  ServiceType getServiceType();

  /**
   * Counterpart of the view's setData for data that came from a request rather than being handed
   * in.
   */
  void setDataFormCallAPI();

  void showFilterDialog(android.view.View v);

  void clearHideDataSet();

  void goHome();

  void setIsCommentMode(boolean isCommentMode);

  /**
   * Two data getters exist because the chart data may be either filter metadata or a stacked
   * combine DTO.
   */
  FilterMetaDataDTO getChartData();

  ItemVerticalStackCombineChartDTO getStackChartData();

  void back();

  boolean hasServiceDefine();

  void pushServiceDefine();

  void onValueChartClick(ItemChartEntryData itemData);

  void changeLabelColor();

  /**
   * Block id and the two positions together place this chart within its dashboard section and its
   * service list.
   */
  String getBlockId();

  int getSectionPosition();

  int getBaseItemServicePosition();

  boolean getIsCommentMode();
  BaseItemService getItemService();
  /**
   * Takes a comment made in the line-chart detail screen and adds it to this presenter.
   */
  void addCommentFromDetailLineFragment(CommentForChart comment);

  /**
   * positionChart identifies which chart in the current context the comment is pushed for.
   */
  void pushCommentChart(Context context, int positionChart);

  boolean isOpenFromDashboardCorp();
  /**
   * The zoom comment listener is obtained from the presenter rather than passed to the view.
   */
  CommentChartListenerAction.CommentChartZoomListener getCommentChartListener();

}

  interface Interactor extends IInteractor<Presenter> {

    /**
     * Filters are passed as plain strings, one per list, and the reply arrives as CommentRepply
     * through the callback.
     */
    void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy,
                        BaseCallback<CommentRepply> baseCallback);

    /**
     * The arguments are all strings, so a mismatched order compiles without error.
     */
    void getDetail(String areaCode, String serviceIds, String drawType, String groupBy,
                   String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback);

    /**
     * Returns a whole dashboard section for the search data and chart-type string.
     */
    void getAspectFullRanking(SearchData searchData,
                              String chartType,
                              BaseCallback<DashboardSectionDTO> callback);

    /**
     * Unlike getDetail, this takes structured SearchData and FilterMetadata instead of separate
     * string parameters.
     */
    void getUserLogZoom(SearchData searchData,
                        FilterMetadata filterMetadata,
                        BaseCallback<BaseItemService> callback);

  }

}
