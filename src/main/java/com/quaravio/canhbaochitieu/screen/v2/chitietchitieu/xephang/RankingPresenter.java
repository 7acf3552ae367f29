/*
 * Drives a ranking screen. It holds the search criteria, loads a Ranking for them from the
 * interactor or from a day-keyed cache, and turns the reply into two stacked bar charts, their
 * legends and a sortable, searchable table that the view reads through getters. A load runs
 * getRankingData, then a reply handler or fillDataByErrorCode, then getDataRankingSuccessful or
 * getDataRankingError. A usable reply goes through prepareData, which builds chart data and table
 * widths on a background thread and renders through updateRanking on the main thread. mSearchData,
 * mRanking, tableRows, headerRow and columnWidthMaxList are shared by these steps, and a row or
 * cell click copies the criteria into tempSearchNextPage, which makes the next getRankingData open
 * a deeper screen instead of loading.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.ErrorMessageMapper;
import com.quaravio.canhbaochitieu.nodata.OptionsErrorAdapter;
import com.quaravio.canhbaochitieu.offline.ParamRanking;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.ThucHienLuyKeSearchPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.HeaderFakeAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.RankingRowAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.screen.v2.popover.ProfileManager;
import com.quaravio.canhbaochitieu.screen.v2.table.BangXepHangPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog.Item;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.RecyclerUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import de.codecrafters.tableview.SortableTableView;
import de.codecrafters.tableview.model.TableColumnModel;
import de.codecrafters.tableview.model.TableColumnPxWidthModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Besides the contract, the presenter listens for table cell clicks and for taps on a suggestion
 * in the no-data list; both lead back into gotoDetail or reloadDataWithSuggest, so navigation and
 * reloads stay in this class.
 */
public class RankingPresenter extends Presenter<RankingContract.View, RankingContract.Interactor>
        implements RankingContract.Presenter, RankingRowAdapter.OnCellClickListener,
        NotificationErrorAdapter.OnClickItemSuggestSearch {
    /**
     * Set to true when the criteria change (new search data, another ranking object or type, a row
     * or cell click); set back to false when a reply is handled and on errors outside the left
     * menu.
     */
    boolean changeSearch;
    /**
     * Public and not assigned in this class; sortRankingTable writes the sorted column and
     * direction into it, so it must be set before a sort request arrives.
     */
    public HeaderFakeAdapter mHeaderFakingAdapter;
    /**
     * Built by prepareTable with one pixel width per header column and handed to the view through
     * getColumnModels.
     */
    TableColumnPxWidthModel columnModel;
    /**
     * Pixel width of each table column, in the same order as headerRow, with hidden columns
     * holding 0. It stays null until the first table has been prepared, and getWidthMax sums it.
     */
    ArrayList<Float> columnWidthMaxList;
    /**
     * Y-axis bounds for the two charts, written by the caculateMinMax methods from the chart
     * percents before the bar data is built.
     */
    float minTopChart, maxTopChart, minBottomChart, maxButtomChart;
    /**
     * Email from the latest reply that carried one; getStaffInfo sends it and compares it with the
     * ranking's email to decide whether personalInfo can be reused.
     */
    String mEmail;
    /**
     * Profile from the last successful getStaffInfo request, shown again without a request while
     * the ranking's email still matches mEmail.
     */
    PersonalInfo personalInfo;
    /**
     * Criteria of the ranking on screen. initData creates it when null; updateSearchResult,
     * setSearchData and reloadDataWithSuggest replace it.
     */
    private SearchData mSearchData;
    /**
     * Non-null only between a row or cell click and the navigation it triggers. While set,
     * getRankingData pushes a deeper screen with a copy of it instead of loading, and the
     * ranking-type pickers write the chosen type into it.
     */
    private SearchData tempSearchNextPage;
    private OnHomePressListener homePressListener;
    private OnResultSearchStaffXH onResultSearchStaff;
    /**
     * Last ranking applied to the screen, null until the first reply. The error and no-data paths
     * may put an empty Ranking here on a first failure, so that later failures take the branch for
     * a screen that already has data.
     */
    private Ranking mRanking;
    /**
     * Passed to the search screen and to updateSearchTitleView; setClear and the search callback
     * overwrite it.
     */
    private boolean clearSearch = true;
    /**
     * Chooses how drilling down works (a new RankingPresenter versus a TargetDetailPresenter) and
     * whether errors and empty replies get the suggestion list and placeholder handling.
     */
    private boolean isFromLeftMenu;
    private DrawerToggleListener mDrawerToggleListener;
    /**
     * Chart blocks of mRanking, set by prepareData; a null block means that chart is not built.
     */
    private GroupColumnChart mTopData;
    private GroupColumnChart mBottomData;
    /**
     * Ranking type reported by the last reply; zoomChart sends its key, and the view is told about
     * it through updateRankingType.
     */
    private RankingTypeMenu mFilter = null;
    /**
     * Type picked in the search screen or in the type popup, kept apart from mFilter until a reply
     * reports the type actually used.
     */
    private RankingTypeMenu mFilterTemp = null;
    private OnRankingTypeSelectListener mOnRankingTypeListener;
    private boolean openFromChitiet;
    private boolean showBackButton;
    private boolean showCloseButton;
    private int currentChitietPage;
    private String toolbarTitle;
    /**
     * Thresholds for the ratio |min| / |max| of a chart's percents; the caculateMinMax methods use
     * them to choose how much of the axis lies below zero.
     */
    float step1 = 0.5F;
    float step2 = 1F;
    float step3 = 2.75F;

    /**
     * Picker items for ranking types, refilled by prepareData from the reply's metadata.
     */
    private List<Item> listItemLoaiXepHang = new ArrayList<>();
    /**
     * Picker items for table columns, one per header column, refilled by prepareTable.
     */
    private List<Item> listCotHienThiBangXepHang = new ArrayList<>();

    /**
     * X labels keyed by bar position (0, 1, 2 ...), filled each time the matching data set is
     * built.
     */
    private HashMap<Float, String> mXToplabels = new HashMap<>();
    private HashMap<Float, String> mXBottomlabels = new HashMap<>();

    /**
     * Bar data built in prepareData's background step and read by the view after it.
     */
    private BarData topData;
    private BarData bottomData;

    private List<ItemLegend> topLegend = new ArrayList<>();
    private List<ItemLegend> bottomLegends = new ArrayList<>();

    /**
     * The adapters wrap the two legend lists above, so refilling those lists in the legend getters
     * changes what the same adapter instances show.
     */
    private LegendsAdapter mTopLegendAdapter = new LegendsAdapter(topLegend, false);
    private LegendsAdapter mBottomLegendAdapter = new LegendsAdapter(bottomLegends, false);

    private OnResultSearch onResultSearch;

    public RankingPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public RankingContract.View onCreateView() {
        return RankingFragment.getInstance();
    }

    @Override
    public void viewTable() {
        new BangXepHangPresenter(mContainerView).pushView();
    }


    /**
     * Current selections for the two pickers, keyed by id. prepareData leaves exactly one entry in
     * the ranking-type map, and prepareTable puts an entry for every header column in the column
     * map.
     */
    private HashMap<Long, Object> chosenXepHang = new HashMap<>();
    private HashMap<Long, Object> chosenCotHienThiBangXepHang = new HashMap<>();

    @Override
    public List<Item> getListLoaiXepHang() {
        return listItemLoaiXepHang;
    }

    @Override
    public List<Item> getListCotHienThiBangXepHang() {
        return listCotHienThiBangXepHang;
    }

    @Override
    public Map<Long, Object> getChosenLoaiXepHang() {
        return chosenXepHang;
    }

    @Override
    public Map<Long, Object> getChosenCotHienThiBangXepHang() {
        return chosenCotHienThiBangXepHang;
    }

    /**
     * Three entry paths. With criteria and a ranking already held, the screen is re-rendered from
     * memory without a request. Opened from a detail page with criteria, it loads at once and is
     * then treated as a left-menu screen. Otherwise default criteria are built off the main
     * thread, and a load follows only for a left-menu screen.
     */
    @Override
    public void start() {
        if (mSearchData != null && mRanking != null) {
            prepareData();
            mView.secondPageInit();
            return;
        }

        if (mSearchData != null && openFromChitiet) {
            mView.secondPageInit();
            getRankingData(false);
            isFromLeftMenu = true;
            return;
        }

        // initData reads saved preferences, so it runs in doInBackground; onPostExecute runs on
        // the main thread and may touch the view.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... params) {
                initData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // Outside the left menu only offline mode is handled here: with no ranking yet the
                // network-error view appears, otherwise a lost-connection message is shown over
                // the existing data.
                if (isFromLeftMenu) {
                    getRankingData(true);
                    mView.updateSearchData(mSearchData);
                } else {
                    if (Constants.staticObject.ismOfflineMode()) {
                        mView.hideProgress();
                        if (mRanking == null)
                            mView.onNetworkError(false);
                        else
                            mView.showErrorView(R.string.lost_connection);
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds default criteria only once: SearchData's own defaults from the context, the first
     * saved ranking target when the saved list is non-empty, and yesterday as the date.
     */
    private void initData() {
        if (mSearchData != null) {
            return;
        }

        mSearchData = SearchData.setSearchData(getViewContext());
        if (PrefWrapper.getRankingTarget(getViewContext()) != null && PrefWrapper.getRankingTarget(getViewContext()).size() > 0) {
            mSearchData.setmTarget(PrefWrapper.getRankingTarget(getViewContext()).get(0));
        }
        mSearchData.setDate(DateTimeUtils.getYesterday());
    }

    /**
     * Pushes ranking and criteria to the view, shows the avatar button only when the ranking has
     * an email, and refreshes the table only when the ranking has one. Called from prepareData's
     * onPostExecute on the main thread.
     */
    private void updateRanking() {
        mView.updateRankingInfo(mRanking);
        mView.updateSearchData(mSearchData);

        if (mRanking != null && mRanking.getEmail() != null) {
            mView.setHasAvatarSearch(true);
            mEmail = mRanking.getEmail();
        } else
            mView.setHasAvatarSearch(false);
        if (mRanking != null && mRanking.getTableRanking() != null) {
            mView.updateTableView();
        }
        mView.srollToTop();
        mView.hideProgress();
    }

    private List<TableRow> tableRows = new ArrayList<>();
    private List<TableColumnDefine> headerRow = new ArrayList<>();

    /**
     * A column's width comes from the longest text in it, counted in characters: the header name,
     * or a cell's main content plus one character for columns other than staff or unit names. For
     * example, a non-name column headed "Rank" with cells "12" and "105" gives max(4, 3, 4) = 4
     * characters, which are converted to pixels and padded on both sides. Each row must hold at
     * least as many cells as headerRow has columns.
     */
    void caculateWidthColumns() {
        if (columnWidthMaxList == null) {
            columnWidthMaxList = new ArrayList<>();
        } else {
            columnWidthMaxList.clear();
        }
        for (int i = 0; i < headerRow.size(); i++) {
            int length = headerRow.get(i).getColumnName().length();
            // Staff and unit name columns get no extra character; the type match ignores case.
            boolean containsKey = headerRow.get(i).getType().equalsIgnoreCase("STAFF_NAME") ||
                    headerRow.get(i).getType().equalsIgnoreCase("UNIT_NAME");
            for (int j = 0; j < tableRows.size(); j++) {
                int temp = 0;
                if (containsKey) {
                    temp = tableRows.get(j).getRowData().get(i).getMainContent().length() + 0;
                    if (length < temp) {
                        length = temp;
                    }
                } else {
                    temp = tableRows.get(j).getRowData().get(i).getMainContent().length() + 1;
                    if (length < temp) {
                        length = temp;
                    }
                }
            }
            // A null sortable flag counts as not sortable, so no room for the sort arrow is added.
            if (headerRow.get(i).getSortable() != null && headerRow.get(i).getSortable())
                columnWidthMaxList.add(convertTextLenghtToDx(length) + getDimenValueById(R.dimen.padding_normal) * 2
                        + getDimenValueById(R.dimen.sort_arrow_width));
            else
                columnWidthMaxList.add(convertTextLenghtToDx(length) + getDimenValueById(R.dimen.padding_normal) * 2);

        }
    }

    /**
     * Runs in prepareData's background step and needs a ranking with a table. It copies the
     * reply's rows and header into the presenter's own lists, so later filtering by search changes
     * tableRows without touching the ranking.
     */
    private void prepareTable() {
        tableRows.clear();
        headerRow.clear();
        tableRows.addAll(mRanking.getTableRanking().getTableRows());
        headerRow.addAll(mRanking.getTableRanking().getHeader());

        listCotHienThiBangXepHang.clear();
        for (int i = 0; i < headerRow.size(); i++) {
            // Column picker ids are the column ids, not positions.
            listCotHienThiBangXepHang.add(new Item(headerRow.get(i).getColumnId().intValue(), headerRow.get(i).getColumnName()));
        }
        for (int i = 0; i < headerRow.size(); i++) {
            chosenCotHienThiBangXepHang.put(headerRow.get(i).getColumnId().longValue(), headerRow.get(i).getColumnName());
        }

        caculateWidthColumns();
        TableRanking rankingTable = getRanking().getTableRanking();
        int colCount = rankingTable.getHeader().size();
        // A null visibility list shows every column; otherwise column positions missing from it
        // get width 0. For example, widths [120, 80, 60] with visible [0, 2] become [120, 0, 60].
        ArrayList<Integer> visibleColumns = rankingTable.getVisibleColumnsId();
        for (int i = 0; i < colCount; i++) {
            Float width = 0F;
            if (visibleColumns == null || visibleColumns.contains(i)) {
                width += columnWidthMaxList.get(i);
            } else {
                width = 0F;
            }
            // Since i is an int, remove takes the index overload, and add puts the new width back
            // at the same position, so the list keeps its length and order.
            columnWidthMaxList.remove(i);
            columnWidthMaxList.add(i, width);
        }

        // 200 is only the model's starting width; each column is then set to its computed width
        // truncated to whole pixels.
        columnModel = new TableColumnPxWidthModel(colCount, 200);
        for (int j = 0; j < colCount; j++) {
            columnModel.setColumnWidth(j, columnWidthMaxList.get(j).intValue());
        }

    }

    /**
     * A click on the column already sorted flips the direction; a click on another column selects
     * it and starts ascending. With column 2 sorted ascending, clicking 2 gives descending, and
     * clicking 0 gives column 0 ascending.
     */
    @Override
    public void sortRankingTable(int index, int sort_column, boolean sort_asc) {

        if (index == sort_column) {
            mHeaderFakingAdapter.setSort_asc(!sort_asc);
            sortColumn(index, !sort_asc);
        } else {

            mHeaderFakingAdapter.setSortedColumn(index);
            mHeaderFakingAdapter.setSort_asc(true);
            sortColumn(index, true);
        }
    }

    @Override
    public List<Float> getColumnsMaxWidth() {
        return columnWidthMaxList;
    }

    @Override
    public List<TableColumnDefine> getHeaderRows() {
        return headerRow;
    }


    private void sortColumn(final int index, final boolean sort_asc) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute();
    }

    @Override
    public RankingContract.Interactor onCreateInteractor() {
        // The interactor gets this presenter as its owner.
        return new RankingInteractor(this);
    }

    /**
     * Makes one stacked bar per chart column at x = its position, with one stack value per piece
     * and a null draw value counting as 0. The label map is cleared first, so it holds only this
     * chart's labels. For columns A with pieces [3, null] and B with [5, 2], the entries are (0,
     * [3, 0]) and (1, [5, 2]), the labels {0: A, 1: B}, and four colors are collected.
     */
    @Override
    public BarDataSet getDataSetFromGroupColumnChart(GroupColumnChart groupColumnChart, Map<Float, String> xLables) {
        xLables.clear();
        HashMap<Integer, GroupColumnPieceStyle> mapStyles = groupColumnChart.getMapStylePeice();

        List<GroupColumnPieceStyle> styles = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();

        List<GroupColumn> columns = groupColumnChart.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            GroupColumn column = columns.get(i);
            float[] values = new float[column.getDataColumnPieces().size()];
            int size = column.getDataColumnPieces().size();
            for (int j = 0; j < size; j++) {
                Float value = column.getDataColumnPieces().get(j).getDrawValue();
                values[j] = value == null ? 0 : value;
                // Styles are gathered piece by piece across all columns, so the color list follows
                // that same order and has one color per piece.
                styles.add(mapStyles.get(column.getDataColumnPieces().get(j).getStyleId()));
            }
            float index = i;
            entries.add(new BarEntry(index, values));
            xLables.put(index, column.getLabel());
        }

        BarDataSet set;
        set = new BarDataSet(entries, groupColumnChart.getChartName());
        List<Integer> colors = new ArrayList<>();

        for (int i = 0; i < styles.size(); i++) {
            colors.add(ViewUtils.parseColor(styles.get(i).getColor()));
        }
        set.setColors(colors);
        // Values are not drawn on the bars, and a tapped bar gets no highlight tint.
        set.setDrawValues(false);
        set.setHighLightAlpha(0);
        return set;
    }

    @Override
    public Map<Float, String> getXToplabels() {
        return mXToplabels;
    }

    @Override
    public Map<Float, String> getXBottomlabels() {
        return mXBottomlabels;
    }

    @Override
    public BarDataSet getTopDataSet() {
        BarDataSet set = getDataSetFromGroupColumnChart(mTopData, mXToplabels);
        // Both the top and the bottom data sets are tied to the right Y axis.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    @Override
    public BarDataSet getBottomDataSet() {
        BarDataSet set = getDataSetFromGroupColumnChart(mBottomData, mXBottomlabels);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * Builds a fresh legend list on each call, unlike getBottomItemLegends, which returns the list
     * that getBottomLegendAdapter last filled.
     */
    @Override
    public List<ItemLegend> getTopItemLegends() {
        return MapUtils.toListItemLegends(mTopData.getColumnPieceStyles());
    }

    @Override
    public List<ItemLegend> getBottomItemLegends() {
        return bottomLegends;
    }

    /**
     * Refills the list behind the shared adapter from the current top chart; mTopData must be set.
     */
    @Override
    public RecyclerView.Adapter getTopLegendAdapter() {
        topLegend.clear();
        topLegend.addAll(MapUtils.toListItemLegends(mTopData.getColumnPieceStyles()));
        return mTopLegendAdapter;
    }

    @Override
    public RecyclerView.Adapter getBottomLegendAdapter() {
        bottomLegends.clear();
        bottomLegends.addAll(MapUtils.toListItemLegends(mBottomData.getColumnPieceStyles()));
        return mBottomLegendAdapter;
    }


    @Override
    public Ranking getRanking() {
        return mRanking;
    }

    /**
     * The setters return this, so the builder chains used when pushing screens can set several
     * values at once.
     */
    public RankingPresenter setmDrawerToggleListener(DrawerToggleListener mDrawerToggleListener) {
        this.mDrawerToggleListener = mDrawerToggleListener;
        return this;
    }

    @Override
    public void onOpenLeftMenu() {
        if (mDrawerToggleListener != null) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    public RankingPresenter setIsFromLeftMenu(boolean isFromLeftMenu) {
        this.isFromLeftMenu = isFromLeftMenu;
        return this;
    }

    @Override
    public boolean isFromLeftMenu() {
        return isFromLeftMenu;
    }

    /**
     * The search screen works on a copy of the criteria (or on a fresh ranking search when none
     * exist). mSearchData changes only when its callback hands a result back through
     * updateSearchResult, with the chosen type kept as mFilterTemp.
     */
    @Override
    public void searchQuanHuyen() {
        ThucHienLuyKeSearchPresenter searchPresenter = new ThucHienLuyKeSearchPresenter(mContainerView);
        searchPresenter.setmXepHangSearchData(mSearchData != null ? mSearchData.copy()
                : SearchData.getXephangSearchInstance(getViewContext())).setXephangSearch(true)
                .setClear(clearSearch)
                .setOnSearchXepHangListener((searchData, clear, filter) -> {
                    mFilterTemp = filter;
                    updateSearchResult(searchData, clear);
                })
                .setCurrentTypeFilter(mRanking == null ? null : mRanking.getCurrentFilter())
                .pushView();
    }

    /**
     * Applies criteria from the search screen: drops any pending drill-down, fills a missing
     * ranking object from the deepest area given, adjusts it to the target's ranking level, then
     * loads.
     */
    private void updateSearchResult(final SearchData searchData, boolean clearSearch) {
        tempSearchNextPage = null;
        this.mSearchData = searchData;
        if (mSearchData.getRankingObject() == null) {
            // A district means staff are ranked, a province alone means districts, and no area
            // means provinces.
            if (mSearchData.getDistrict() != null) {
                mSearchData.setRankingObject(RankingObject.STAFF.toString());
            } else if (mSearchData.getProvice() != null) {
                if (mSearchData.getRankingObject() == null
                        || mSearchData.getRankingObject().equals(RankingObject.PROVINCE.toString())) {
                    mSearchData.setRankingObject(RankingObject.DISTRICT.toString());
                }
            } else {
                mSearchData.setRankingObject(RankingObject.PROVINCE.toString());
            }
        }

        this.clearSearch = clearSearch;

        TargetInTreeRoomModel target = searchData.getmTarget();

        // Without a ranking object, or without a target that has a ranking level, the new criteria
        // are kept but nothing is loaded.
        if (mSearchData.getRankingObject() == null) return;
        if (target == null || target.getRankingLevel() == null) return;
        switch (target.getRankingLevel()) {
            // A province-level target can only be ranked by province, so province and district are
            // cleared. For example, criteria with a province and object DISTRICT become PROVINCE
            // with no area.
            case PROVINCE:
                if (!mSearchData.getRankingObject().equals(RankingObject.PROVINCE.toString())) {
                    mSearchData.setRankingObject(RankingObject.PROVINCE.toString());
                    mSearchData.setProvice(null);
                    mSearchData.setDistrict(null);
                }
                break;
            // With a district-level target, a staff ranking is moved up. When isVTT holds, it
            // becomes PROVINCE if no province is chosen, or DISTRICT with the district cleared. A
            // province-level user gets DISTRICT with the district cleared. Any other user keeps
            // STAFF.
            case DISTRICT:
                if (mSearchData.getRankingObject().equals(RankingObject.STAFF.toString())) {
                    UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
                    if (user.isVTT()) {// tìm nhân viên cấp vtt
                        if (mSearchData.getProvice() == null) {// hiện bảng xếp hạng tỉnh khi đang ở chi tiết cấp tỉnh
                            mSearchData.setRankingObject(RankingObject.PROVINCE.toString());
                        } else {
                            if (mSearchData.getDistrict() != null)
                                mSearchData.setDistrict(null);
                            mSearchData.setRankingObject(RankingObject.DISTRICT.toString());
                        }
                    } else if (user.isProvinceLevel()) {
                        mSearchData.setRankingObject(RankingObject.DISTRICT.toString());
                        mSearchData.setDistrict(null);
                    }
                }
                break;
            default:
                break;
        }
        getRankingData(false);

    }

    /**
     * Debounced: each call removes everything pending on the handler and posts the filter 300 ms
     * later, so fast typing runs only the last text. Matching is a case-sensitive substring test
     * on the trimmed text: staff and unit name columns use each cell's sort value, other columns
     * its value string. Empty text restores all the ranking's rows, and index must be a header
     * position.
     */
    @Override
    public void search(final Integer index, final String search, final View button, final Handler handler) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, Void>() {
                    List<TableRow> filtered;

                    @Override
                    protected Void doInBackground(Void... params) {
                        // StringUtils.isEmpty is true for null as well.
                        if (StringUtils.isEmpty(search)) {
                            filtered = mRanking.getTableRanking().getTableRows();
                            return null;
                        }

                        String searchData = com.quaravio.utils.StringUtils.trimFull(search);
                        List<TableRow> list = new ArrayList<>();

                        List<TableRow> currentList = mRanking.getTableRanking().getTableRows();

                        int size = currentList.size();
                        TableRow row;
                        boolean containsKey = headerRow.get(index).getType().equalsIgnoreCase("STAFF_NAME") || headerRow.get(index).getType().equalsIgnoreCase("UNIT_NAME");
                        if (containsKey) {
                            for (int i = 0; i < size; i++) {
                                row = currentList.get(i);
                                String temp = row.getRowData().get(index).getSortValueContent();
                                if (temp.contains(searchData)) {
                                    list.add(currentList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                row = currentList.get(i);
                                String temp = row.getRowData().get(index).getValueString();
                                if (temp.contains(searchData)) {
                                    list.add(currentList.get(i));
                                }
                            }
                        }
                        // The filtered rows replace tableRows in onPostExecute, because
                        // getTableRows, row clicks and the height calculation all read it.
                        filtered = list;
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // filtered is either the ranking's own list or a new one, never tableRows
                        // itself, so clearing tableRows first does not lose the rows being added.
                        tableRows.clear();
                        tableRows.addAll(filtered);
                        // Runs on the main thread, where the view can be told the count and
                        // redrawn.
                        mView.checkSearchDataTableEmpty(tableRows.size());
                        mView.updateGemTable();
                    }
                }.execute();
            }
        }, 300);
    }

    /**
     * Sums the measured heights of the header and of one row view per current row, all measured
     * with no size limit. This gives the height the table needs to show every filtered row. The
     * data adapter must be a RankingRowAdapter.
     */
    @Override
    public int getItemHeightofListView(SortableTableView listRanking) {

        int totalHeight = 0;
        RankingRowAdapter rankingRowAdapter = (RankingRowAdapter) listRanking.getDataAdapter();
        // get header height
        View header = listRanking.getHeaderAdapter().getHeaderView(0, listRanking);
        header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        totalHeight += header.getMeasuredHeight();
        for (int i = 0; i < tableRows.size(); i++) {
            View listItem = rankingRowAdapter.getView(i, null, listRanking);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Returns the pixel width of a string made of length copies of the R.string.A resource,
     * measured at the default text size of a new TextView; a length of 0 gives 0.
     */
    public float convertTextLenghtToDx(int length) {
        TextView tv = new TextView(mContainerView.getViewContext());
        Paint paint = new Paint();
        String text = "";
        for (int i = 0; i < length; i++) {
            text += getViewContext().getString(R.string.A);
        }
        paint.setTextSize(tv.getTextSize());
        return paint.measureText(text);
    }

    /**
     * Resolves a dimension resource id to pixels for the current display metrics.
     */
    public float getDimenValueById(int imageId) {
        return getViewContext().getResources().getDimension(imageId);
    }


    private void fakeRankingData() {
        final Ranking[] dataFake = new Ranking[1];
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {

                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... params) {
                dataFake[0] = PrefWrapper.getFakeRanking(mContainerView.getViewContext());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    public RankingPresenter setChangeSearch(boolean changeSearch) {
        this.changeSearch = changeSearch;
        return this;
    }

    /**
     * Keys are built from the device's current date, not from the search date. Run on day D, it
     * tries D, D-1 and D-2 in that order and returns the first entry found, or null when all three
     * miss.
     */
    private CacheEntity getRankingPreviousDay(ParamRanking param) {
        CacheEntity entity = null;
        // look back from today over the last three days
        for (int i = 0; i <= 2; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            entity = SharedPrefCache.getCacheRankingPreviousDate(param, false, "ranking|" + DateTimeUtils.getDateNoHour(calendar));
            if (entity != null)
                return entity;
        }
        return entity;
    }

    /**
     * With a pending drill-down it only opens the deeper screen and clears the pending copy.
     * Otherwise it fills a default ranking type, looks up the cache, and either serves the cache
     * (offline) or requests fresh data. Network errors, timeouts and null content fall back to the
     * cache; without a cache they show the offline no-data message.
     */
    @Override
    public void getRankingData(final boolean exchangeTab) {
        mView.showProgress();
        mView.preGetRankingData();

        if (tempSearchNextPage != null) {// SEARCH AT PAGE DETAIL SO OPEN DETAIL LEVEL
            if (isFromLeftMenu) {
                // A left-menu screen drills down into a new ranking screen with a back button;
                // otherwise the target detail screen opens.
                new RankingPresenter(mContainerView)
                        .setSearchData(tempSearchNextPage.copy())
                        .setClear(false)
                        .setShowBackButton(true)
                        .setIsFromLeftMenu(isFromLeftMenu).pushView();
            } else {
                new TargetDetailPresenter(mContainerView)
                        .setSearchData(tempSearchNextPage.copy().setClear(false))
                        .setDetailScreen(true).pushView();
            }
            tempSearchNextPage = null;
        } else {
            mView.updateSearchData(mSearchData);
            // Needs saved metadata for the current area with at least one ranking-type menu; the
            // first menu's key becomes the type.
            if (mSearchData.getRankingType() == null)
                mSearchData.setRankingType(PrefWrapper.getMetadata(getViewContext(),
                        PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getmRankingTypeMenus().get(0).getKey());
            // This key must match the one used to save and to remove cached rankings. It carries the
            // id the request sends: the target's, or the service id without a target. A null
            // province or district code is part of the key.
            final ParamRanking param = new ParamRanking(mSearchData.getDate().getTimeInMillis(),
                    mSearchData.getRankingType(),
                    mSearchData.getRankingObject(),
                    mSearchData.getmTarget() != null ? String.valueOf(mSearchData.getmTarget().getId()) : mSearchData.getServiceId(),
                    mSearchData.getProvice() == null ? null : mSearchData.getProvice().getCode(),
                    mSearchData.getDistrict() != null ? mSearchData.getDistrict().getCode() : null);

            // Looked up before the request, so every handler below can fall back to the same
            // entry.
            final CacheEntity cacheEntity = getRankingPreviousDay(param);
            // The cached data version travels with the request and is later compared with the
            // version returned, to decide whether the cache is rewritten.
            final String dataVersionCache = (cacheEntity == null) ? "" : cacheEntity.getDataVersion();

            if (Constants.staticObject.ismOfflineMode()) {
                if (cacheEntity != null) {
                    fillDataByErrorCode(cacheEntity, exchangeTab);
                } else {
                    mView.hideProgress();
                    mView.showErrorView(R.string.txt_offline_no_data);
                }
            } else {
                // Set through ServiceBuilder's static setter before the interactor starts the
                // request.
                ServiceBuilder.setData_version(dataVersionCache);

                mInteractor.getRankingDataFromServer(mSearchData, mSearchData.getRankingType(), new BaseCallback<Ranking>() {

                    @Override
                    public void onNetworkError() {
                        if (cacheEntity != null) {
                            fillDataByErrorCode(cacheEntity, exchangeTab);
                        } else {
                            mView.hideProgress();
                            mView.showErrorView(R.string.txt_offline_no_data);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        // A timeout is handled like a network error, and any other code goes to
                        // getDataRankingError. Either way the staff-search listener is told the
                        // request finished.
                        if ("time_out".equalsIgnoreCase(errorCode)) {
                            if (cacheEntity != null) {
                                fillDataByErrorCode(cacheEntity, exchangeTab);
                            } else {
                                mView.hideProgress();
                                mView.showErrorView(R.string.txt_offline_no_data);
                            }
                        } else {
                            getDataRankingError(errorCode, message, exchangeTab);
                        }

                        if (onResultSearchStaff != null)
                            onResultSearchStaff.onResultStaffXH();
                    }

                    @Override
                    public void onHaveNoData(List<MessageError> listError, String message) {
                        // The no-data message with suggestions is shown only when the screen was
                        // opened from the left menu. Otherwise the progress is hidden and the
                        // plain no-data state is shown.
                        if (isFromLeftMenu) {
                            super.onHaveNoData(listError, message);
                            prepareNoDataMessage(listError, message);
                        } else {
                            mView.hideProgress();
                            mView.onNoData();
                        }
                    }

                    @Override
                    public void allResponse(String message) {
                        // Shows the server's message in a dialog without changing the ranking.
                        mView.onRequestSuccess();
                        mView.showAlertDialog(message);
                        if (onResultSearchStaff != null)
                            onResultSearchStaff.onResultStaffXH();
                    }

                    @Override
                    public void onSuccess(Ranking data) {
                        if (data != null) {
                            // The reply is cached as a SUCCESS entry under the request's key, with
                            // no data version, before it is applied, so later offline or failed
                            // loads can show it.
                            SharedPrefCache.saveCacheRanking("", SharedPrefCache.getGson().toJson(data), "SUCCESS", param, false);
                            getDataRankingSuccessful(data, exchangeTab);
                            mEmail = data.getEmail();
                            if (onResultSearchStaff != null)
                                onResultSearchStaff.onResultStaffXH();
                        }
                        mView.onRequestSuccess();
                    }

                    @Override
                    public void onSuccess(Ranking data, String dataVersionNew) {
                        super.onSuccess(data, dataVersionNew);

                        // The cache is rewritten only when a version came back, it differs from
                        // the cached one, and data exists; a reply with the same version as the
                        // cache leaves the entry as it is.
                        if (dataVersionNew != null && !dataVersionNew.equals(dataVersionCache) && data != null) {
                            SharedPrefCache.saveCacheRanking(dataVersionNew, SharedPrefCache.getGson().toJson(data), "SUCCESS", param, false);
                        }

                        if (data != null) {
                            getDataRankingSuccessful(data, exchangeTab);
                            mEmail = data.getEmail();
                            if (onResultSearchStaff != null)
                                onResultSearchStaff.onResultStaffXH();
                        }
                        mView.onRequestSuccess();
                    }

                    @Override
                    protected void onContentNull() {
                        super.onContentNull();
                        // With no usable content, the cached entry is shown when one exists, the
                        // same fallback as for network errors.
                        if (cacheEntity != null) {
                            fillDataByErrorCode(cacheEntity, exchangeTab);
                        } else {
                            mView.onRequestSuccess();
                            mView.hideProgress();
                            mView.showErrorView(R.string.txt_offline_no_data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replays a cached entry by its stored status after a 1000 ms delay. SUCCESS is parsed and
     * applied as a reply, Error goes to the error path, DATA_NOT_PROCESSED_YET shows the stored
     * text as an error, DATA_NOT_PROCESSED_YET_DASHBOARD only hides the progress, and any other
     * status does nothing.
     */
    private void fillDataByErrorCode(final CacheEntity cacheEntity, final boolean exChangeTab) {
        if (cacheEntity == null)
            return;

        // new Handler() binds to the looper of the calling thread, so this must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                switch (cacheEntity.getErrorCode()) {
                    case "SUCCESS":
                        status = 0;
                        break;
                    case "Error":
                        status = 3;
                        break;
                    case "DATA_NOT_PROCESSED_YET_DASHBOARD":
                        status = 1;
                        break;
                    case "DATA_NOT_PROCESSED_YET":
                        status = 2;
                        break;
                }

                switch (status) {
                    case 0:// khi response ranking thanh cong
                        try {

                            Ranking ranking = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), Ranking.class);
                            getDataRankingSuccessful(ranking, exChangeTab);
                            mEmail = ranking.getEmail();
                            if (onResultSearchStaff != null)
                                onResultSearchStaff.onResultStaffXH();
                        } catch (Exception e) {
                            // On a failed parse the stored content is shown as the error text, and
                            // the entry is removed under a key built from the current criteria the
                            // same way getRankingData builds it.
                            Logger.e(e);
                            mView.hideProgress();
                            mView.showErrorView(cacheEntity.getContent());
                            ParamRanking param = new ParamRanking(mSearchData.getDate().getTimeInMillis(),
                                    mSearchData.getRankingType(),
                                    mSearchData.getRankingObject(),
                                    mSearchData.getmTarget() != null ? String.valueOf(mSearchData.getmTarget().getId()) : mSearchData.getServiceId(),
                                    mSearchData.getProvice() == null ? null : mSearchData.getProvice().getCode(),
                                    mSearchData.getDistrict() == null ? null : mSearchData.getDistrict().getCode());
                            SharedPrefCache.removeCackeRanking(param, false);// remove ranking because parse json to object fail
                        }
                        break;
                    case 1:
                        mView.hideProgress();
                        break;
                    case 2:
                        mView.hideProgress();
                        mView.showErrorView(cacheEntity.getContent());
                        break;
                    case 3:
                        getDataRankingError(cacheEntity.getErrorCode(), cacheEntity.getContent(), exChangeTab);
                        if (onResultSearchStaff != null)
                            onResultSearchStaff.onResultStaffXH();
                        break;
                }
            }
        }, 1000);
    }

    /**
     * Converts the error list off the main thread behind a progress dialog, then shows the message
     * with the converted items as suggestions; picking one hides the error view and reloads with
     * that suggestion. Items reaching the listener must be MessageErrorConvert objects.
     */
    private void prepareNoDataMessage(final List<MessageError> listErrorRanking, final String messageRaking) {
        new AsyncTask<Void, Void, Void>() {

            List<MessageErrorConvert> listConvert;

            @Override
            protected void onPreExecute() {
                DialogUtils.showProgressDialog(mContainerView.getViewContext());
            }

            @Override
            protected Void doInBackground(Void... voids) {
                listConvert = ErrorMessageMapper.convert(listErrorRanking);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                DialogUtils.dismissProgressDialog();
                mView.showErrorView(messageRaking, new OptionsErrorAdapter(null, listConvert).setItemSuggestListener(new OptionsErrorAdapter.OnItemSuggestListener() {
                    @Override
                    public void onItemSelected(Object object) {
                        mView.hideErrorView();
                        MessageErrorConvert convert = (MessageErrorConvert) object;
                        reloadDataWithSuggest(convert);
                    }
                }), false);
            }
        }.execute();
    }


    /**
     * Outside the left menu, every error shows the first-time error view. On a left-menu screen
     * the first error also shows it and stores an empty Ranking. A later error then gets the
     * in-place error message instead and drops any pending drill-down.
     */
    private void getDataRankingError(String errorCode, String message, boolean exChangeTab) {
        mView.hideProgress();
        if (mRanking != null && mRanking.getEmail() != null) {
            mView.setHasAvatarSearch(true);
            mEmail = mRanking.getEmail();
        } else {
            mView.setHasAvatarSearch(false);
        }

        if (!isFromLeftMenu) {
            mView.onErrorFirstTime(message);
            changeSearch = false;
            return;
        }

        if (mRanking == null) {
            mView.onErrorFirstTime(message);
            mView.updateSearchData(mSearchData);
            mRanking = new Ranking();
        } else {
            mView.onRequestError(errorCode, message);
            tempSearchNextPage = null;
            mView.updateSearchData(mSearchData);
        }
    }

    /**
     * A reply counts as empty only when both charts, the top message and the table are all
     * missing; a reply with only a top message is not empty.
     */
    private boolean checkEmptyData(Ranking ranking) {
        return ranking.getChartTop5() == null &&
                StringUtils.isEmpty(ranking.getmTopMessage()) &&
                ranking.getChartBottom5() == null &&
                ranking.getTableRanking() == null;
    }

    /**
     * Splits on whether the reply has anything to show. An empty reply with a limit date outside
     * the left menu reports no data (through onResultSearch when set), or, when switching tab,
     * keeps the reply's type and shows the first-time no-data state. Other empty replies show the
     * first-time state on the first load and plain no-data later. A reply with content becomes
     * mRanking, sets the type, is saved to search history when allowed, and is rendered by
     * prepareData.
     */
    private void getDataRankingSuccessful(Ranking ranking, boolean exChangeTab) {

        if (ranking != null && ranking.getEmail() != null) {
            mEmail = ranking.getEmail();
        } else {
            mView.setHasAvatarSearch(false);
        }
        changeSearch = false;
        if (ranking == null || checkEmptyData(ranking)) {
            if (ranking != null && ranking.getLimitDate() != null) {
                mSearchData.setLimitDate(ranking.getLimitDate());
                if (!isFromLeftMenu) {
                    if (!exChangeTab) {
                        if (onResultSearch != null) {
                            onResultSearch.onResult(false, true);
                        } else {
                            mView.onNoData();
                        }

                    } else {
                        // The placeholder keeps the reply's filter, so the type selector still
                        // shows the type the server used.
                        if (mRanking == null)
                            mRanking = new Ranking();
                        mRanking.setCurrentFilter(ranking.getCurrentFilter());
                        mFilter = ranking.getCurrentFilter();
                        mView.updateRankingType(mFilter);
                        if (mOnRankingTypeListener != null)
                            mOnRankingTypeListener.onTypeSelect(mFilter);
                        mView.onNoDataAtFirstTime(null);
                    }
                    mView.hideProgress();
                    return;
                }
            }

            if (mRanking == null) {
                mRanking = new Ranking();
                if (ranking != null) {
                    mRanking.setCurrentFilter(ranking.getCurrentFilter());
                    mFilter = ranking.getCurrentFilter();
                    mView.updateRankingType(mFilter);
                    if (mOnRankingTypeListener != null)
                        mOnRankingTypeListener.onTypeSelect(mFilter);
                }
                mView.onNoDataAtFirstTime(null);
            } else {
                mView.onNoData();
            }
            mView.updateSearchData(mSearchData);
            tempSearchNextPage = null;
            // The avatar button is hidden for any empty reply that reaches this point.
            mView.setHasAvatarSearch(false);
            mView.hideProgress();
        } else {

            // Tells the caller the search succeeded before the data is rendered.
            if (onResultSearch != null) {
                onResultSearch.onResult(true, false);
            }

            mView.updateSearchTitleView(clearSearch);
            mRanking = ranking;
            mFilter = mRanking.getCurrentFilter();
            mView.updateRankingType(mFilter);
            if (mOnRankingTypeListener != null)
                mOnRankingTypeListener.onTypeSelect(mFilter);
            // A reply with content must carry a current filter; its key becomes the criteria's
            // ranking type for the next load.
            mSearchData.setRankingType(mFilter.getKey());
            if (mRanking.getEmail() != null)
                mView.setHasAvatarSearch(true);
            // changeRankingObject sets this flag, so switching the ranking object does not add a
            // history entry; it is reset just below, so the next search is saved again.
            if (!mSearchData.isNotAllowSave())
                SearchHistoryDao.getInstance().insert(mSearchData.getSearchHistoryEntity(SearchHistoryEntity.TYPE_XEP_HANG, true));

            // The service-definition control is shown or hidden from ProviderUtil's check on the
            // criteria's service id.
            mView.showOrHiddenServiceDefine(ProviderUtil.checkServiceHasDefine(mSearchData.getServiceId(), 1));
            mSearchData.setNotAllowSave(false);

            prepareData();
        }
    }

    @Override
    public RankingPresenter setClear(boolean clearSearch) {
        this.clearSearch = clearSearch;
        return this;
    }

    /**
     * The ranking must not be null; its filter becomes the current type.
     */
    public RankingPresenter setmRanking(Ranking mRanking) {
        this.mRanking = mRanking;
        mFilter = mRanking.getCurrentFilter();
        return this;
    }

    @Override
    public float getMinTopChart() {
        return minTopChart;
    }

    @Override
    public float getMaxTopChart() {
        return maxTopChart;
    }

    @Override
    public float getMinBottomChart() {
        return minBottomChart;
    }

    @Override
    public float getMaxButtomChart() {
        return maxButtomChart;
    }

    /**
     * Chooses the bottom chart's axis range from its min and max percents. Both zero gives 0 to
     * 100, no negatives gives 0 to round10(max), and no positives gives round10(min) to 0. With
     * both signs, r = |min / max| picks the split. With max 80: min -5 (r 0.06) gives -22.5 and
     * 90; min -30 (r 0.375) gives -40 and 160; min -60 (r 0.75) gives -70 and 105; min -150 (r
     * 1.9) gives -135 and 90; min -300 (r 3.75) gives -360 and 90; min -500 (r 6.25) gives -510
     * and 127.5.
     */
    void caculateMinMaxBottomChart() {
        float max = mRanking.getChartBottom5().getMaxPercent();
        float min = mRanking.getChartBottom5().getMinPercent();

        if (NumberUtils.isZero(min) && NumberUtils.isZero(max)) {
            minBottomChart = 0;
            maxButtomChart = 100;
            return;
        }

        if (min > 0 || NumberUtils.isZero(min)) {
            maxButtomChart = round10(max);
            minBottomChart = 0;
            return;
        }

        if (max < 0 || NumberUtils.isZero(max)) {
            maxButtomChart = 0;
            minBottomChart = round10(min);
            return;
        }

        // From here on min is below zero and max above it, so the division is defined.
        float temp = Math.abs(min / max);

        if (temp < 0.2) {
            maxButtomChart = round10(max);
            minBottomChart = -maxButtomChart / 4f;
            return;
        }

        if (temp < step1) {
            minBottomChart = round10(min);
            maxButtomChart = (Math.abs(minBottomChart)) * 4;
            return;
        }
        if (temp < step2) {
            minBottomChart = round10(min);
            maxButtomChart = (Math.abs(minBottomChart)) * 3 / 2f;
            return;
        }
        if (temp < step3) {
            maxButtomChart = round10(max);
            minBottomChart = 0 - (Math.abs(maxButtomChart)) * 3 / 2f;
            return;
        }
        if (temp > 5) {
            minBottomChart = round10(min);
            maxButtomChart = -minBottomChart / 4f;
            return;
        }
        maxButtomChart = round10(max);
        minBottomChart = 0 - (Math.abs(maxButtomChart)) * 4;
    }

    /**
     * Same rules as caculateMinMaxBottomChart, applied to the top chart's percents and written to
     * the top bounds.
     */
    void caculateMinMaxTopChart() {
        float max = mRanking.getChartTop5().getMaxPercent();
        float min = mRanking.getChartTop5().getMinPercent();

        if (NumberUtils.isZero(max) && NumberUtils.isZero(min)) {
            minTopChart = 0;
            maxTopChart = 100;
            return;
        }

        if (min > 0 || NumberUtils.isZero(min)) {
            maxTopChart = round10(max);
            minTopChart = 0;
            return;
        }

        if (max < 0 || NumberUtils.isZero(max)) {
            maxTopChart = 0;
            minTopChart = round10(min);
            return;
        }

        float temp = Math.abs(min / max);

        if (temp < 0.2) {
            maxTopChart = round10(max);
            minTopChart = -maxTopChart / 4f;
            return;
        }

        if (temp < step1) {
            minTopChart = round10(min);
            maxTopChart = (Math.abs(minTopChart)) * 4;
            return;
        }
        if (temp < step2) {
            minTopChart = round10(min);
            maxTopChart = (Math.abs(minTopChart)) * 3 / 2f;
            return;
        }
        if (temp < step3) {
            maxTopChart = round10(max);
            minTopChart = 0 - (Math.abs(maxTopChart)) * 3 / 2f;
            return;
        }
        if (temp > 5) {
            minTopChart = round10(min);
            maxTopChart = -minTopChart / 4f;
            return;
        }
        maxTopChart = round10(max);
        minTopChart = 0 - (Math.abs(maxTopChart)) * 4;
    }

    /**
     * Moves a value away from zero to the next multiple of 10 strictly beyond it, as an int: 43.5
     * gives 50, an exact 80 gives 90, and -43.5 gives -50 through the mirrored call. A value that
     * NumberUtils treats as zero gives 0.
     */
    private int round10(float a) {
        if (NumberUtils.isZero(a))
            return 0;
        if (a > 0) {
            return (int) (a + 10 - a % 10);
        }

        return 0 - round10(0 - a);
    }

    /**
     * Builds everything the screen needs from mRanking on a background thread: picker items, chart
     * bounds and bar data for each chart present, and table rows and widths when a table exists.
     * onPostExecute then renders on the main thread, including the info and report blocks.
     */
    private void prepareData() {
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected void onProgressUpdate(Integer... values) {

            }

            @Override
            protected Void doInBackground(Void... voids) {

                mSearchData.setLimitDate(mRanking.getLimitDate());
                // The ranking types this reply offers feed the type picker; an item's id is the
                // type's position, which changeRankingType sends back as the ranking type.
                listItemLoaiXepHang.clear();
                for (int i = 0; i < mRanking.getmRankingMetaData().getmRankingType().size(); i++) {
                    listItemLoaiXepHang.add(new Item(i, mRanking.getmRankingMetaData().getmRankingType().get(i).getName()));
                }
                chosenXepHang.clear();
                // The map is cleared first, so it holds exactly the current type, keyed by the
                // metadata's current type id.
                chosenXepHang.put(mRanking.getmRankingMetaData().getCurrentRankingType().longValue(), mRanking.getCurrentFilter());

                mTopData = mRanking.getChartTop5();
                mBottomData = mRanking.getChartBottom5();
                if (mTopData == null) {
                    publishProgress(1);
                } else {
                    // The reply's resort runs before the bounds and the data set are read from the
                    // chart.
                    mRanking.resortTop();

                    caculateMinMaxTopChart();


                    topData = new BarData(getTopDataSet());


                }
                if (mBottomData == null) {
                    publishProgress(2);
                } else {
                    mRanking.resortBottom();
                    caculateMinMaxBottomChart();


                    bottomData = new BarData(getBottomDataSet());
                }


                // Without a table, the previous tableRows, headerRow and widths are left as they
                // were.
                if (mRanking.getTableRanking() == null) {
                    publishProgress(3);
                } else {
                    prepareTable();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                mView.hideProgress();
                updateRanking();

                mView.hasDataRanking();
                // The info and report blocks are handed over as the reply has them, which may be
                // null.
                InfoBlock infoBlock = RankingPresenter.this.mRanking.getRankingInfo();
                mView.bindInfoBlockView(infoBlock);
                InfoBlock report = RankingPresenter.this.mRanking.getRankingReport();
                mView.bindReportView(report);

            }
        }.execute();
    }

    /**
     * Ignored until criteria exist, and also when the object is already selected. Otherwise the
     * change is loaded at once and flagged so it is not saved to search history.
     */
    @Override
    public void changeRankingObject(RankingObject rankingObject) {
        if (mSearchData == null) return;
        if (mSearchData.getRankingObject() == null || !mSearchData.getRankingObject().equals(rankingObject.toString())) {
            mSearchData.setRankingObject(rankingObject.toString());
            changeSearch = true;
            mSearchData.setNotAllowSave(true);
            getRankingData(false);
        }
    }

    /**
     * Types are compared as decimal strings, so id 2 against a stored "2" does not reload;
     * mSearchData must exist.
     */
    @Override
    public void changeRankingType(long idRankingType) {
        if (mSearchData.getRankingType() == null || !mSearchData.getRankingType().equals(Long.toString(idRankingType))) {
            changeSearch = true;
            mSearchData.setRankingType(Long.toString(idRankingType));
            getRankingData(false);
        }
    }

    @Override
    public SearchData getSearchData() {
        return mSearchData;
    }

    @Override
    public BarData getTopDataChart() {
        return topData;
    }

    @Override
    public BarData getBottomDataChart() {
        return bottomData;
    }

    @Override
    public TableColumnModel getColumnModels() {
        return columnModel;
    }

    /**
     * Copies the criteria as a pending drill-down. For province or district tables, it finds the
     * clicked object's province and district in the saved areas before moving one level down.
     */
    @Override
    public void onCellClicked(TableCell cell, TableRow row) {
        changeSearch = true;
        ViewUtils.hideKeyBoard(getViewContext());
        tempSearchNextPage = mSearchData.copy();
        String id = row.getObjectId();
        String objType = mRanking.getTableRanking().getObjectType();
        if (mRanking.getTableRanking() != null && mRanking.getTableRanking().getObjectType() != null &&
                !mRanking.getTableRanking().getObjectType().equals(RankingObject.STAFF.toString())) {
            List<UnitCorpRoomModel> area = PrefWrapper.getAreas(mContainerView.getViewContext());
            UnitCorpRoomModel[] areas = ProviderUtils.getDistricAndProvince(area, id);
            // The lookup returns the province first and the district second.
            tempSearchNextPage.setProvice(areas[0]);
            tempSearchNextPage.setDistrict(areas[1]);
            gotoDetail(objType);
        }

    }


    /**
     * Stores a copy, so later edits by the caller do not reach this presenter; changeSearch is set
     * only when there were no criteria or checkChanged reports a difference.
     */
    public RankingPresenter setSearchData(SearchData mSearchData) {
        if (this.mSearchData == null || this.mSearchData.checkChanged(mSearchData)) {
            this.mSearchData = mSearchData.copy();
            changeSearch = true;
        } else {
            this.mSearchData = mSearchData.copy();
        }
        return this;
    }


    public RankingPresenter setCurrentChitietPage(int currentChitietPage) {
        this.currentChitietPage = currentChitietPage;
        return this;
    }

    public RankingPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Only records the type: in the pending drill-down when one exists, else in the current
     * criteria. No load is started.
     */
    public void setFilterTemp(RankingTypeMenu mFilterTemp) {
        this.mFilterTemp = mFilterTemp;
        if (tempSearchNextPage != null) {
            tempSearchNextPage.setRankingType(mFilterTemp.getKey());
        } else {
            mSearchData.setRankingType(mFilterTemp.getKey());
        }
    }

    public RankingPresenter setHomePressListener(OnHomePressListener homePressListener) {
        this.homePressListener = homePressListener;
        return this;
    }

    @Override
    public void homePress() {
        if (homePressListener != null)
            homePressListener.onHomePress();
    }

    @Override
    public HeaderFakeAdapter getFakeRankingHeaderAdapter() {
        return mHeaderFakingAdapter;
    }

    /**
     * Each step casts the running sum back to int, so fractions are dropped per column: widths
     * 10.6 and 10.6 give 20, not 21. The widths must have been computed by prepareTable.
     */
    @Override
    public int getWidthMax() {
        int w = 0;
        for (int i = 0; i < columnWidthMaxList.size(); i++) {
            w += columnWidthMaxList.get(i);
        }
        return w;
    }

    /**
     * Opens the horizontal chart detail with a copy of the criteria and the current ranking,
     * sorted ascending only for the bottom chart. The service type always comes from the top
     * chart's metadata, and a current type must exist.
     */
    @Override
    public void zoomChart(final boolean isTop) {
        String serviceType = null;
        if (mTopData != null && mTopData.getFilterMetadata() != null)
            serviceType = mTopData.getFilterMetadata().getServiceType();
        new HorizontalChartDetailPresenter(mContainerView)
                .setSearchData(mSearchData.copy())
                .setmRanking(mRanking)
                .setAsc(!isTop)
                .setFilter(mFilter.getKey())
                .setServiceType(serviceType)
                .pushView();
    }

    @Override
    public void zoomBottom5() {

    }

    public RankingPresenter setOnResultSearch(OnResultSearch onResultSearch) {
        this.onResultSearch = onResultSearch;

        return this;
    }

    /**
     * Shows the cached profile when it belongs to the ranking's current email; otherwise it
     * requests the profile by email and shows it in a popover. A network error replaces the screen
     * only when no profile was ever loaded; otherwise a dialog appears.
     */
    @Override
    public void getStaffInfo(final View anchorView, final Fragment fragment) {

        if (mEmail != null && mRanking != null && mRanking.getEmail() != null) {
            if (personalInfo != null && mEmail.equalsIgnoreCase(mRanking.getEmail())) {
                View view = ProfileManager.setProfileView(getViewContext(), fragment, personalInfo);
                ChartPopOver.showEasyDialogWithPadding(getViewContext(), view, anchorView, 20);
                return;
            }
        }

        mView.showProgress();

        if (mRanking != null) {
            // This local shadows the field only inside the block; the request below sends the
            // field, which is updated here when the ranking has a non-empty email.
            String mEmail = mRanking.getEmail();
            if (mEmail != null && !"".equalsIgnoreCase(mEmail)) {
                this.mEmail = mRanking.getEmail();
            }
        }

        mInteractor.getStaffInfo(mEmail, new BaseCallback<PersonalInfo>() {

            @Override
            public void onNetworkError() {
                mView.hideProgress();
                if (personalInfo == null) {
                    mView.onNetworkError(false);
                } else {
                    DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.onRequestSuccess();
                mView.hideProgress();
                mView.onNoData();
            }

            @Override
            public void onSuccess(PersonalInfo data) {
                mView.onRequestSuccess();
                personalInfo = data;
                mView.hideProgress();
                View view = ProfileManager.setProfileView(getViewContext(), fragment, data);
                ChartPopOver.showEasyDialogWithPadding(getViewContext(), view, anchorView, 20);
            }
        });
    }

    public OnResultSearchStaffXH getOnResultSearchStaff() {
        return onResultSearchStaff;
    }

    public RankingPresenter setOnResultSearchStaff(OnResultSearchStaffXH onResultSearchStaff) {
        this.onResultSearchStaff = onResultSearchStaff;
        return this;
    }

    @Override
    public void onSelectedItemSuggest(MessageErrorConvert convert) {
        reloadDataWithSuggest(convert);
    }

    /**
     * Works only on a left-menu screen. It builds fresh criteria from the suggestion, taking each
     * deeper area only when the one above was found, and sets the ranking object one level below
     * the deepest area. It adds the suggestion's target when any target trees are saved, takes the
     * suggestion's date, replaces mSearchData and loads with exchangeTab true.
     */
    private void reloadDataWithSuggest(MessageErrorConvert convert) {
        if (isFromLeftMenu) {
            MessageOptions option = convert.getMessageOptions();
            Activity activity = getViewContext();
            SearchData data = new SearchData();

            if (option.getProvince() == null || StringUtils.isEmpty(option.getProvince())) {
            } else {
                data.setProvice(ProviderUtils.findAreaByCode(activity, option.getProvince()));
                if (option.getDistrict() == null || StringUtils.isEmpty(option.getDistrict())) {
                } else {
                    data.setDistrict(ProviderUtils.findAreaByCode(activity, option.getDistrict()));
                    if (option.getStationCode() == null || StringUtils.isEmpty(option.getStationCode())) {
                    } else {
                        // The station is tied to the suggestion's district code.
                        data.setStation(new BroadcastStationDTO(option.getStationCode(), option.getDistrict()));
                    }
                }
            }

            // No province ranks provinces, a province ranks its districts, and a district ranks
            // staff.
            if (data.getProvice() == null) {
                data.setRankingObject(RankingObject.PROVINCE.toString());
            } else {
                if (data.getDistrict() == null) {
                    data.setRankingObject(RankingObject.DISTRICT.toString());
                } else {
                    data.setRankingObject(RankingObject.STAFF.toString());
                }
            }

            List<TargetInTreeRoomModel> targets = PrefWrapper.getTargetInTrees(activity);
            if (targets == null || targets.isEmpty()) {
            } else {
                // The target is looked up by the suggestion's service id.
                data.setmTarget(ProviderUtils.findTargetByIdAndType(option.getServiceId(), 2));
                data.setServiceId(option.getServiceId());
            }

            // The suggestion's date is read as epoch milliseconds.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(option.getDate());
            data.setDate(c);

            data.updateRankingDate();
            mSearchData = data.copy();
            getRankingData(true);
        }

    }

    @Override
    public int getCurrentChitietPage() {
        return currentChitietPage;
    }


    /**
     * Every row gets its cell row ids and cell types from the header before its cells are
     * collected. If any row throws, the whole result is emptied, so the view never gets a partial
     * table.
     */
    @Override
    public List<List<TableCell>> getTableRows() {
        List<List<TableCell>> list = new ArrayList<>();
        for (int index = 0; index < tableRows.size(); index++) {
            try {
                tableRows.get(index).setRowIdForCell();
                tableRows.get(index).setCellType(headerRow);
                list.add(tableRows.get(index).getRowData());
            } catch (Exception e) {
                Logger.e(e);
                list.clear();
                break;
            }
        }
        Log.d("@@@@@@", "Size :" + list.size());
        return list;
    }

    @Override
    public List<TableColumnDefine> getHeaderRow() {
        return headerRow;
    }


    /**
     * The view's table may show rows in another order, so the clicked position is mapped back to
     * tableRows through the row id of its first cell; if that lookup throws, the raw position is
     * used. For example, shown row 0 with row id 17 maps to index 4 when tableRows holds id 17
     * there.
     */
    @Override
    public void setOnRowClickListener(int row) {
        int rowS = -1;
        try {
            rowS = row;
            Integer id = mView.getGemTable().getCells().get(row).get(0).getRowId();
            for (TableRow rowSe : tableRows) {
                if (rowSe.getRowId().equals(id)) {
                    rowS = tableRows.indexOf(rowSe);
                    break;
                }
            }

        } catch (Exception e) {
            Logger.e(e);
        }

        TableRow selectedRow = tableRows.get(rowS);

        changeSearch = true;
        ViewUtils.hideKeyBoard(getViewContext());
        tempSearchNextPage = mSearchData.copy();
        String id = selectedRow.getObjectId();
        String objType = mRanking.getTableRanking().getObjectType();
        if (mRanking.getTableRanking() != null && mRanking.getTableRanking().getObjectType() != null &&
                !mRanking.getTableRanking().getObjectType().equals(RankingObject.STAFF.toString())) {
            List<UnitCorpRoomModel> area = PrefWrapper.getAreas(mContainerView.getViewContext());
            UnitCorpRoomModel[] areas = ProviderUtils.getDistricAndProvince(area, id);
            tempSearchNextPage.setProvice(areas[0]);
            tempSearchNextPage.setDistrict(areas[1]);

            // When the target is not at CN level, drilling into a district is refused with a
            // message and nothing opens.
            if (!tempSearchNextPage.getmTarget().isCNLevel() && tempSearchNextPage.getDistrict() != null) {
                mView.showAlertDialog(mContainerView.getViewContext().getString(R.string.not_allow_CN_level));
                return;
            }


            gotoDetail(objType);
        }
    }

    /**
     * Moves the pending criteria one level down: a province table opens a district ranking, and a
     * district table opens a staff ranking; other types stop here. A left-menu screen passes
     * through getRankingData, which sees the pending copy and pushes a new ranking screen.
     * Otherwise the target detail screen opens directly and the pending copy is cleared.
     */
    private void gotoDetail(String objType) {
        if (objType != null) {
            if (objType.equals(RankingObject.PROVINCE.toString())) {
                tempSearchNextPage.setRankingObject(RankingObject.DISTRICT.toString());
            } else if (objType.equals(RankingObject.DISTRICT.toString())) {
                tempSearchNextPage.setRankingObject(RankingObject.STAFF.toString());
            } else {
                return;
            }
            if (isFromLeftMenu) {
                getRankingData(false);
            } else {
                new TargetDetailPresenter(mContainerView)
                        .setSearchData(tempSearchNextPage.copy()
                                .setClear(false))
                        .setDetailScreen(true).pushView();
                tempSearchNextPage = null;
            }

        } else
            tempSearchNextPage.setRankingObject("");
    }

    /**
     * Saves a snapshot of the table to preferences for the zoom activity: widths, header, the rows
     * as currently filtered, plus the ranking's full row list. It then starts the activity with
     * the criteria as an extra, and does nothing without a table.
     */
    @Override
    public void zoomTable() {
        if (mRanking != null && mRanking.getTableRanking() != null) {
            PrefWrapper.setTableData(
                    new TableData(columnWidthMaxList, headerRow, getTableRows()).
                            setColumnSearch(mRanking.getTableRanking().getSearchId()).
                            setmTitle(mRanking.getTableRanking().getChartName()).
                            setmUnit(mRanking.getTableRanking().getUnit())
                            .setHint(mRanking.getTableRanking().getSearchHint())
                            .setObjectType(mRanking.getTableRanking().getObjectType())
                            .setTableRows(mRanking.getTableRanking().getTableRows()));
            Intent intent = new Intent(mContainerView.getViewContext(), TableZoomActivity.class);
            intent.setType(ServiceType.TABLE_VIEW.toString());
            intent.putExtra("SEARCH_DATA", mSearchData);
            mContainerView.getViewContext().startActivity(intent);
        }
    }

    @Override
    public TableRanking getTableRanking() {
        // mRanking must not be null.
        return mRanking.getTableRanking() != null ? mRanking.getTableRanking() : null;
    }

    @Override
    public void showServiceDefine() {
        // Ignored until criteria exist.
        if (mSearchData != null) {
            ChartDetailUtils.showServiceDefine(getViewContext(), mSearchData.getServiceId(), LookupAvaiable.DASHBOARD.toString());
        }
    }

    @Override
    public boolean checkHasServiceDefine() {
        // mRanking must not be null; its table is passed on even when null.
        return ChartDetailUtils.checkServiceIdHasDefine(mRanking.getTableRanking());
    }

    /**
     * Lists the area's ranking types in a popover, with the current one marked by a
     * case-insensitive key match. It returns without a popover when there is no ranking, no
     * current type, no menu list or no match. Picking another type records it in the pending or
     * current criteria and reloads; the popover closes after any pick.
     */
    @Override
    public void showDialogListTarget(View v) {
        RankingTypeMenu currentRanking;

        if (mRanking == null || mRanking.getCurrentFilter() == null)
            return;

        List<RankingTypeMenu> rankingTypeMenuList = PrefWrapper.getMetadata(
                getViewContext(),
                PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode())
                .getmRankingTypeMenus();

        if (rankingTypeMenuList == null) {
            return;
        }

        currentRanking = null;
        for (RankingTypeMenu rankingTypeMenu : rankingTypeMenuList) {
            if (rankingTypeMenu.getKey().equalsIgnoreCase(mRanking.getCurrentFilter().getKey())) {
                currentRanking = rankingTypeMenu;
                break;
            }
        }

        if (currentRanking == null)
            return;


        RecyclerView recyclerView = new RecyclerView(getViewContext());
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerView);
        ListSelectRankingAdapter listSelectRankingAdapter = new ListSelectRankingAdapter(rankingTypeMenuList, currentRanking);
        listSelectRankingAdapter.setListener(new ListSelectRankingAdapter.OnClickListenerRanking() {
            @Override
            public void onClickListenerRanking(RankingTypeMenu ranking) {
                if (mRanking.getCurrentFilter() != null && !ranking.getKey().equalsIgnoreCase(mRanking.getCurrentFilter().getKey())) {

                    mFilterTemp = ranking;

                    if (tempSearchNextPage != null) {
                        tempSearchNextPage.setRankingType(mFilterTemp.getKey());
                    } else {
                        mSearchData.setRankingType(mFilterTemp.getKey());
                    }
                    getRankingData(false);
                }
                ChartPopOver.dissmiss();
            }
        });
        recyclerView.setAdapter(listSelectRankingAdapter);
        ChartPopOver.showEasyDialogWithPadding(getViewContext(), recyclerView, v, 20);
    }


    public RankingPresenter setOnRankingTypeListener(OnRankingTypeSelectListener listener) {
        mOnRankingTypeListener = listener;
        return this;
    }


    /**
     * Makes start load the ranking at once instead of building default criteria.
     */
    public RankingPresenter setOpenFromChitiet(boolean openFromChitiet) {
        this.openFromChitiet = openFromChitiet;
        return this;
    }

    @Override
    public boolean isOpenFromChitiet() {
        return openFromChitiet;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /**
     * Set on ranking screens pushed for a left-menu drill-down.
     */
    public RankingPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public RankingPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    /**
     * Told the reply's type each time the presenter adopts it as the current type.
     */
    public interface OnRankingTypeSelectListener {
        void onTypeSelect(RankingTypeMenu ranking);
    }

    /**
     * Notified after a reply with data, a server error, a server message, or a replayed SUCCESS or
     * Error cache entry.
     */
    public interface OnResultSearchStaffXH {
        void onResultStaffXH();
    }

    /**
     * Called by homePress when a listener is set.
     */
    public interface OnHomePressListener {
        void onHomePress();
    }

    /**
     * Called with (true, false) when a reply with content arrives. It is called with (false, true)
     * for an empty reply that has a limit date, outside the left menu, when not switching tab.
     */
    public interface OnResultSearch {

        void onResult(boolean isSuccess, boolean isNoData);

    }
}
