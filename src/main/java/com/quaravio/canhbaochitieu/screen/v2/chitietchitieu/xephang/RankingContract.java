/*
 * Declares the three roles of the ranking screen and how they refer to each other: a Presenter
 * bound to this View and Interactor, a View bound to the Presenter, and an Interactor bound to the
 * Presenter. The Interactor fetches staff info and ranking data asynchronously through
 * BaseCallback. The Presenter exposes chart data, legends, table rows, headers and search state,
 * and it handles user actions. The View receives data updates, empty states and error states from
 * the Presenter. The contract is package-private, so only types in this package can implement it.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.HeaderFakeAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog.Item;
import com.quaravio.sticktable.GemTable;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import de.codecrafters.tableview.SortableTableView;
import de.codecrafters.tableview.model.TableColumnModel;

import java.util.List;
import java.util.Map;

/***
 * Contract for ranking
 * It provides Interface for Presenter, Interactor and View Layer
 */
interface RankingContract {

    /**
     * The type arguments tie the presenter to the nested View and Interactor declared below, not
     * to android.view.View.
     */
    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * The nested View shadows android.view.View inside this contract, so methods that take a
         * widget spell out the full android.view.View name.
         */
        void getStaffInfo(android.view.View view, Fragment fragment);

        void searchQuanHuyen();

        void changeRankingObject(RankingObject object);

        void changeRankingType(long position);

        boolean isShowBackButton();

        boolean isShowCloseButton();

        void onOpenLeftMenu();

        int getItemHeightofListView(SortableTableView tableView);

        TableRanking getTableRanking();

        //region table ranking
        void sortRankingTable(int column, int sortColumn, boolean sortAsc);

        /**
         * Row cells and header definitions use TableCell and TableColumnDefine, the same types as
         * the View's GemTable.
         */
        List<List<TableCell>> getTableRows();

        List<TableColumnDefine> getHeaderRows();

        void viewTable();

        void zoomTable();

        /**
         * Returns the concrete RankingPresenter rather than the interface, so a caller can chain
         * into members outside this contract.
         */
        RankingPresenter setClear(boolean clear);

        //endregion
        boolean isFromLeftMenu();

        //bot ranking
        void getRankingData(boolean toFirstPage);

        //top chart
        BarData getTopDataChart();

        BarDataSet getTopDataSet();

        List<ItemLegend> getTopItemLegends();

        RecyclerView.Adapter getTopLegendAdapter();

        Map<Float, String> getXToplabels();

        float getMaxTopChart();

        float getMinTopChart();

        //bot chart
        BarData getBottomDataChart();

        Map<Float, String> getXBottomlabels();

        List<Float> getColumnsMaxWidth();

        TableColumnModel getColumnModels();

        List<TableColumnDefine> getHeaderRow();

        HeaderFakeAdapter getFakeRankingHeaderAdapter();

        int getWidthMax();

        void showDialogListTarget(android.view.View view);

        RecyclerView.Adapter getBottomLegendAdapter();

        void zoomBottom5();

        void zoomChart(boolean isTop);

        List<ItemLegend> getBottomItemLegends();

        BarDataSet getDataSetFromGroupColumnChart(GroupColumnChart column,
                                                  Map<Float, String> labels);

        void search(Integer column, String key, android.view.View v, Handler handler);

        List<Item> getListLoaiXepHang();

        List<Item> getListCotHienThiBangXepHang();

        Map<Long, Object> getChosenLoaiXepHang();

        Map<Long, Object> getChosenCotHienThiBangXepHang();

        Ranking getRanking();

        float getMaxButtomChart();

        float getMinBottomChart();

        String getToolbarTitle();

        void homePress();

        boolean isOpenFromChitiet();

        int getCurrentChitietPage();

        SearchData getSearchData();

        void setOnRowClickListener(int rowIndex);

        void showServiceDefine();

        boolean checkHasServiceDefine();

        BarDataSet getBottomDataSet();
    }

    /**
     * Besides data updates, the View has separate callbacks for no data and for server errors,
     * each with a first-load variant.
     */
    interface View extends PresentView<Presenter> {
        void checkSearchDataTableEmpty(int resultSize);

        void onTableRankingNull(boolean isNull);

        void onTopChartNull(boolean isNull);

        void onBottomChartNull(boolean isNull);

        void setSearchText(SearchData data);

        void updateTableView();

        void updateGemTable();

        void updateRankingInfo(Ranking ranking);

        void updateRankingType(RankingTypeMenu current);

        void srollToTop();

        void hasDataRanking();

        void searched(boolean searched);

        void preGetRankingData();

        void setHasAvatarSearch(boolean hasAvatar);

        /**
         * Exposes the table widget, typed by the same column and cell types as getHeaderRows and
         * getTableRows, letting the presenter reach it.
         */
        GemTable<TableColumnDefine, TableCell> getGemTable();

        void onNoData();

        void onNoDataAtFirstTime(String message);

        void onServerError(String message);

        void onErrorFirstTime(String message);

        void secondPageInit();

        void updateSearchData(SearchData data);

        void bindReportView(InfoBlock infoBlock);

        void bindInfoBlockView(InfoBlock infoBlock);

        void updateSearchTitleView(boolean show);

        void showOrHiddenServiceDefine(boolean show);
    }

    /**
     * Neither method returns a result; each one delivers its outcome later through the
     * BaseCallback it is given.
     */
    interface Interactor extends IInteractor<Presenter> {
        void getStaffInfo(String id, BaseCallback<PersonalInfo> callback);

        /**
         * filter is sent as one more request value next to those taken from the SearchData.
         */
        void getRankingDataFromServer(SearchData data, String filter,
                                      BaseCallback<Ranking> callback);
    }

}
