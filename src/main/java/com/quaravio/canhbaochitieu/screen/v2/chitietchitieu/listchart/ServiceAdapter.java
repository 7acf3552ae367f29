/*
 * Renders a mixed list of report cards in a RecyclerView. Each BaseItemService's type string picks
 * a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder sends the row
 * to a bind method that builds a chart, table, info block, ranking block, aspect block or nested
 * group list inside that holder. Chart binds create a new chart view on every bind and give it the
 * holder's title, unit and legend views. They also wire long-press popovers and, in comment mode,
 * taps that open a comment screen through the shared comment listener. Callers configure listeners
 * and flags through chainable setters, and drag and drop needs the adapter attached to a
 * RecyclerView first. Binds share state: the pretty-mode map keyed by block id, the long-press
 * flag, and the employee and department lists whose header taps re-sort their rows.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.ColumnDatum;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.SubBlockAspectAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.SimpleItemTouchHelperCallback;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupCardDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.aspect.AspectAdaper;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.utils.DeviceUtils;
import org.apache.commons.lang3.EnumUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import com.quaravio.canhbaochitieu.chart.RadarChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.customchart.SolidGaugeChart;
import com.quaravio.canhbaochitieu.customchart.column.CustomBarChart;
import com.quaravio.canhbaochitieu.customchart.column.CustomStackChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombineChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomVerticalCombineChart;
import com.quaravio.canhbaochitieu.customchart.treemap.TreeMapView;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartByDate;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import java.util.ArrayList;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import com.quaravio.canhbaochitieu.chart.CombineLineChartUtils;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.DashboardNeNep;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torrarex.chatlib.chatkit.utils.MyValueFormatterNeNep;
import com.torrarex.chatlib.mbi.dto.combinechart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombine30DaysChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.CustomLog;
import android.annotation.SuppressLint;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.PieChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.Arrays;
import java.util.HashSet;
import com.quaravio.canhbaochitieu.chart.CandleChart;
import com.quaravio.canhbaochitieu.chart.CandleChartUtils;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.screen.flow.dashboard.data.DataItemAdapter;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import android.graphics.Paint;
import com.quaravio.canhbaochitieu.chart.TableUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.AspectBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.sticktable.GemTable;
import java.util.Iterator;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.github.mikephil.charting.data.CandleEntry;

/**
 * Implements ItemTouchHelperAdapter so SimpleItemTouchHelperCallback can move rows. The list given
 * to the constructor is used directly, so drag swaps and every bind act on the caller's own list.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final String TAG = "ServiceAdapter";

    /**
     * Key under which getServiceDefineId stores the joined service ids; its readers use the same
     * literal text, so both must stay equal.
     */
    private static final String ID_CACHE = "ID_CACHE";

    /**
     * Key under which getServiceDefineId stores the service group type; checkServiceIdHasDefine
     * and showServiceDefine read it back with the same literal.
     */
    private static final String TYPE = "TYPE";

    /**
     * Set when a tree map, radar or pie chart starts a long press and cleared when the press ends.
     * It is one field for the whole adapter, so each chart's move handler reads whichever press
     * set it last. A true value makes the move handler ask the container not to intercept touches.
     */
    protected boolean longPress;

    /**
     * Index passed to every chart builder and to the comment callbacks, so a receiver can tell
     * which outer block a card sits in; this class never changes it, so it stays 0 unless a
     * subclass assigns it.
     */
    protected int positionAspect;


    /**
     * Three states matter here. When null, bindChartItem hides the comment area of every chart
     * card after binding. When true or false, the visibility chosen per chart type in
     * bindChartItem is kept.
     */
    public Boolean isAspectAdapter;
    protected OnClickCallApiListener onClickCallApiListener;
    protected OnItemClickListener onItemClickListener;
    protected OnPhantichChitieuListener onPhantichChitieuListener;
    protected OnRowTableClickListener onRowTableClickListener;
    protected OnSelectChartColListener onSelectChartColListener;
    protected OnSelectChartPieListener onSelectChartPieListener;
    protected OnTableClickListener onTableClickListener;
    protected OnVTMapListener onVTMapListener;
    protected OnXephangListener onXephangListener;
    protected OnZoomClickListener onZoomClickListener;
    /**
     * When true, onBindViewHolder calls setMarginBottomList, which recomputes the list's bottom
     * padding each time the last row is bound.
     */
    protected boolean enableOrDisableSmartFooter = true;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;
    protected SubBlockAspectAdapter.SubBlockAspectClick onSubBlockAspectClick;
    protected boolean adjustXValueLineChart = false;
    /**
     * Pretty-mode flag for each service-report block id. onBindViewHolder fills a missing entry
     * from the saved preference, the switch button in bindInfoBlockItem flips it, and
     * resetMapStatePrettyOfServiceReports clears it so the next binds fill it again.
     */
    protected HashMap<String, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();
    /**
     * View type returned for the three group types. It must not equal any ServiceType ordinal,
     * because onCreateViewHolder and onBindViewHolder compare view types against ordinals before
     * this value, and a clash would send rows down the wrong branch.
     */
    protected int VIEW_TYPE_GROUP = 1710;
    /**
     * When true, onBindViewHolder hides the comment area of chart cards before bindChartItem runs.
     * Chart types whose case sets it visible again override this.
     */
    protected boolean isUnusalAlarmAdapter = false;
    /**
     * When false, the service-definition info icon is hidden on chart, dashboard, table and
     * info-block cards; bindGroupCard always creates nested adapters with it off.
     */
    protected boolean isEnableServiceDefine = true;
    /**
     * Read by setUpDragAndDrop on every bind; long-press drag listeners are only attached while
     * this is true.
     */
    private boolean isDragDropEnable = false;
    private CommentChartListenerAction.CommentChartListener
        mCommentChartListener;

    private OnListDraggedListener onListDraggedListener;


    private OnGroupTableClickListener mOnGroupTableClickLister;
    /**
     * Department list built most recently by bindTopDepartmentChartMonth. Its header click handler
     * points this field back at its own list before sorting, so each card sorts its own rows even
     * though the field is shared.
     */
    private RecyclerView hozDeptChartView;
    /**
     * Employee list built most recently by bindTopEmployeeChartMonth, retargeted the same way by
     * each card's header click handler before orderEmpListener runs.
     */
    private RecyclerView hozEmpChartView;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout linearLayout;

    /**
     * Set in onAttachedToRecyclerView. setDragAndDropEnable attaches the touch helper to it, and
     * setMarginBottomList reads its height and sets its padding, so both need the adapter attached
     * first.
     */
    private RecyclerView recyclerView;

    /**
     * Added to the nested employee and department lists. On a move event it asks the list's parent
     * not to intercept, so a vertical drag scrolls the inner list instead of the outer one. It
     * returns false, so the inner list still handles the event itself.
     */
    RecyclerView.OnItemTouchListener mScrollTouchListener =
        new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only ACTION_MOVE is handled; a down or up event leaves interception to the
                // parent as usual.
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(
                boolean disallowIntercept) {

            }
        };

    /**
     * Backing list shared with the caller; onItemMove swaps its entries in place and every bind
     * reads from it by position.
     */
    protected List<BaseItemService> itemServices;

    /**
     * Created by setDragAndDropEnable and reused by later enables; null while drag and drop is
     * off, which the long-press listener checks before starting a drag.
     */
    protected ItemTouchHelper mItemTouchHelper;
    // Column order states: 1 = ascending, -1 = descending
    View.OnClickListener orderEmpListener = view -> {
        // Sorts the current employee list by the tapped header column. Each column keeps a
        // three-state order: any state other than 1 sorts ascending and stores 1, and state 1
        // sorts descending and stores -1. Repeated taps therefore go ascending, descending,
        // ascending. A null month value counts as 0.
        ChartEmployeeAdapter adapter =
            (ChartEmployeeAdapter) hozEmpChartView.getAdapter();
        // Always assigned before sorting, because state 1 falls through to the descending branch
        // and every other state takes the ascending branch.
        Comparator comparator = null;
        // getData hands back the adapter's list. The sort rearranges it in place, and the same
        // list is handed back through setData afterwards.
        List<ColumnDatum> columnData = adapter.getData();
        switch (view.getId()) {
            case R.id.txtMonth1:
                if (adapter.getMonth1Order() != 1) {
                    // Ascending on the first month value with nulls as 0; for example, values 5,
                    // null and 3 sort as null, 3, 5.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList()
                        .get(0) == null ? Integer.valueOf(0)
                        : o1.getValueList().get(0)).compareTo(
                        o2.getValueList().get(0) == null ? 0
                            : o2.getValueList().get(0));
                    adapter.setMonth1Order(1);
                } else if (adapter.getMonth1Order() != -1) {
                    // Descending on the first month value: o2's value is compared to o1's, so 5,
                    // null, 3 sorts as 5, 3, null.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList()
                        .get(0) == null ? Integer.valueOf(0)
                        : o2.getValueList().get(0)).compareTo(
                        o1.getValueList().get(0) == null ? 0
                            : o1.getValueList().get(0));
                    adapter.setMonth1Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtMonth2:
                if (adapter.getMonth2Order() != 1) {
                    // Same pattern on index 1 of each value list, so every merged record needs at
                    // least two values here.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList()
                        .get(1) == null ? Integer.valueOf(0)
                        : o1.getValueList().get(1)).compareTo(
                        o2.getValueList().get(1) == null ? 0
                            : o2.getValueList().get(1));
                    adapter.setMonth2Order(1);
                } else if (adapter.getMonth2Order() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList()
                        .get(1) == null ? Integer.valueOf(0)
                        : o2.getValueList().get(1)).compareTo(
                        o1.getValueList().get(1) == null ? 0
                            : o1.getValueList().get(1));
                    adapter.setMonth2Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtMonth3:
                if (adapter.getMonth3Order() != 1) {
                    // Index 2 of each value list, so every merged record needs at least three
                    // values for this column to sort.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList()
                        .get(2) == null ? Integer.valueOf(0)
                        : o1.getValueList().get(2)).compareTo(
                        o2.getValueList().get(2) == null ? 0
                            : o2.getValueList().get(2));
                    adapter.setMonth3Order(1);
                } else if (adapter.getMonth3Order() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList()
                        .get(2) == null ? Integer.valueOf(0)
                        : o2.getValueList().get(2)).compareTo(
                        o1.getValueList().get(2) == null ? 0
                            : o1.getValueList().get(2));
                    adapter.setMonth3Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtName:
                if (adapter.getEmailOrder() != 1) {
                    // Orders by email with String.compareTo, which is case-sensitive: uppercase
                    // letters sort before lowercase.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> o1.getEmail().compareTo(o2.getEmail());
                    adapter.setEmailOrder(1);
                } else if (adapter.getEmailOrder() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> o2.getEmail().compareTo(o1.getEmail());
                    adapter.setEmailOrder(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtTotal:
                if (adapter.getTotalOrder() != 1) {
                    // Ascending by the sum of the three month values, with nulls as 0. For
                    // example, [1, null, 4] totals 5 and sorts before [2, 2, 2], which totals 6.
                    // All three indexes are read, so every record needs three entries.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> {
                        Integer a1 =
                            o1.getValueList().get(0) == null ? 0 : o1.getValueList().get(0);
                        Integer a2 =
                            o1.getValueList().get(1) == null ? 0 : o1.getValueList().get(1);
                        Integer a3 =
                            o1.getValueList().get(2) == null ? 0 : o1.getValueList().get(2);
                        Integer total1 = a1 + a2 + a3;

                        Integer b1 = o2.getValueList().get(0) == null ? 0 : o2.getValueList().get(0);
                        Integer b2 = o2.getValueList().get(1) == null ? 0 : o2.getValueList().get(1);
                        Integer b3 = o2.getValueList().get(2) == null ? 0 : o2.getValueList().get(2);
                        Integer total2 = b1 + b2 + b3;
                        return total1.compareTo(total2);
                    };
                    adapter.setTotalOrder(1);
                } else if (adapter.getTotalOrder() != -1) {
                    // Descending total: the sum of o2 is compared with the sum of o1, so larger
                    // totals come first.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> {
                        Integer a1 = o2.getValueList().get(0) == null ? 0 : o2.getValueList().get(0);
                        Integer a2 = o2.getValueList().get(1) == null ? 0 : o2.getValueList().get(1);
                        Integer a3 = o2.getValueList().get(2) == null ? 0 : o2.getValueList().get(2);
                        Integer total2 = a1 + a2 + a3;

                        Integer b1 = o1.getValueList().get(0) == null ? 0 : o1.getValueList().get(0);
                        Integer b2 = o1.getValueList().get(1) == null ? 0 : o1.getValueList().get(1);
                        Integer b3 = o1.getValueList().get(2) == null ? 0 : o1.getValueList().get(2);
                        Integer total1 = b1 + b2 + b3;
                        return total2.compareTo(total1);
                    };
                    adapter.setTotalOrder(-1);
                }
                Collections.sort(columnData, comparator);
                break;
        }
        ((ChartEmployeeAdapter) hozEmpChartView.getAdapter()).setData(columnData);
        // Notifying the whole data set redraws every row in the new order; a narrower notify would
        // leave rows showing stale positions.
        hozEmpChartView.getAdapter().notifyDataSetChanged();
    };
    View.OnClickListener orderDeptListener = view -> {
        // Same three-state toggle as the employee handler, applied to the department list. The
        // name column here orders by department name instead of email.
        ChartDeptAdapter adapter =
            (ChartDeptAdapter) hozDeptChartView.getAdapter();
        Comparator comparator = null;
        List<ColumnDatum> columnData = adapter.getData();
        switch (view.getId()) {
            case R.id.txtMonth1:
                if (adapter.getMonth1Order() != 1) {
                    // Ascending on the first month value with nulls as 0, as in the employee
                    // version.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList().get(0) == null ? Integer.valueOf(0)
                        : o1.getValueList().get(0)).compareTo(
                        o2.getValueList().get(0) == null ? 0 : o2.getValueList().get(0));
                    adapter.setMonth1Order(1);
                } else if (adapter.getMonth1Order() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList().get(0) == null ? Integer.valueOf(0)
                        : o2.getValueList().get(0)).compareTo(
                        o1.getValueList().get(0) == null ? 0 : o1.getValueList().get(0));
                    adapter.setMonth1Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtMonth2:
                if (adapter.getMonth2Order() != 1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList().get(1) == null ? Integer.valueOf(0) : o1.getValueList()
                                                                            .get(
                                                                                1)).compareTo(
                        o2.getValueList().get(1) == null ? 0 : o2.getValueList().get(1));
                    adapter.setMonth2Order(1);
                } else if (adapter.getMonth2Order() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList().get(1) == null ? Integer.valueOf(0) : o2.getValueList()
                                                                            .get(
                                                                                1)).compareTo(
                        o1.getValueList().get(1) == null ? 0 : o1.getValueList().get(1));
                    adapter.setMonth2Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtMonth3:
                if (adapter.getMonth3Order() != 1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList().get(2) == null ? Integer.valueOf(0) : o1.getValueList()
                                                                            .get(
                                                                                2)).compareTo(
                        o2.getValueList().get(2) == null ? 0 : o2.getValueList().get(2));
                    adapter.setMonth3Order(1);
                } else if (adapter.getMonth3Order() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o2.getValueList().get(2) == null ? Integer.valueOf(0) : o2.getValueList()
                                                                            .get(
                                                                                2)).compareTo(
                        o1.getValueList().get(2) == null ? 0 : o1.getValueList().get(2));
                    adapter.setMonth3Order(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtName:
                if (adapter.getDeptOrder() != 1) {
                    // Department names are compared with String.compareTo, so the order is
                    // case-sensitive.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> o1.getDeptName().compareTo(o2.getDeptName());
                    adapter.setDeptOrder(1);
                } else if (adapter.getDeptOrder() != -1) {
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> o2.getDeptName().compareTo(o1.getDeptName());
                    adapter.setDeptOrder(-1);
                }
                Collections.sort(columnData, comparator);
                break;
            case R.id.txtTotal:
                if (adapter.getTotalOrder() != 1) {
                    // Ascending by the three-month total with nulls as 0; for example, [3, 0,
                    // null] totals 3 and sorts before a record totalling 4.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> {
                        Integer a1 = o1.getValueList().get(0) == null ? 0 : o1.getValueList().get(0);
                        Integer a2 = o1.getValueList().get(1) == null ? 0 : o1.getValueList().get(1);
                        Integer a3 = o1.getValueList().get(2) == null ? 0 : o1.getValueList().get(2);
                        Integer total1 = a1 + a2 + a3;

                        Integer b1 = o2.getValueList().get(0) == null ? 0 : o2.getValueList().get(0);
                        Integer b2 = o2.getValueList().get(1) == null ? 0 : o2.getValueList().get(1);
                        Integer b3 = o2.getValueList().get(2) == null ? 0 : o2.getValueList().get(2);
                        Integer total2 = b1 + b2 + b3;
                        return total1.compareTo(total2);
                    };
                    adapter.setTotalOrder(1);
                } else if (adapter.getTotalOrder() != -1) {
                    // total1 here is the sum for o2 and total2 the sum for o1, so
                    // total1.compareTo(total2) puts larger totals first.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> {
                        Integer a1 = o2.getValueList().get(0) == null ? 0 : o2.getValueList().get(0);
                        Integer a2 = o2.getValueList().get(1) == null ? 0 : o2.getValueList().get(1);
                        Integer a3 = o2.getValueList().get(2) == null ? 0 : o2.getValueList().get(2);
                        Integer total1 = a1 + a2 + a3;

                        Integer b1 = o1.getValueList().get(0) == null ? 0 : o1.getValueList().get(0);
                        Integer b2 = o1.getValueList().get(1) == null ? 0 : o1.getValueList().get(1);
                        Integer b3 = o1.getValueList().get(2) == null ? 0 : o1.getValueList().get(2);
                        Integer total2 = b1 + b2 + b3;
                        return total1.compareTo(total2);
                    };
                    adapter.setTotalOrder(-1);
                }
                Collections.sort(columnData, comparator);
                break;
        }
        ((ChartDeptAdapter) hozDeptChartView.getAdapter()).setData(columnData);
        // Full refresh so every row shows its new place after the in-place sort.
        hozDeptChartView.getAdapter().notifyDataSetChanged();
    };

    public ServiceAdapter(List<BaseItemService> itemServices) {
        // The list is kept by reference and not copied, so later changes by the caller show up on
        // the next notify.
        this.itemServices = itemServices;
    }

    /**
     * Chainable like the other listener setters, so the adapter can be configured in one
     * expression before it is set on the RecyclerView.
     */
    public ServiceAdapter setEnableOrDisableSmartFooter(boolean enableOrDisableSmartFooter) {
        this.enableOrDisableSmartFooter = enableOrDisableSmartFooter;
        return this;
    }

    public void setUnusalAlarmAdapter(boolean unusalAlarmAdapter) {
        isUnusalAlarmAdapter = unusalAlarmAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setEnableServiceDefine(boolean enableServiceDefine) {
        this.isEnableServiceDefine = enableServiceDefine;
    }

    /**
     * Enabling attaches an ItemTouchHelper to the RecyclerView saved in onAttachedToRecyclerView,
     * so call this after the adapter is attached; before that the helper is attached to null. An
     * existing helper is reused, so the callback built on a repeated enable is not used. Disabling
     * detaches the helper and drops it.
     */
    public void setDragAndDropEnable(boolean dragAndDropEnable) {
        this.isDragDropEnable = dragAndDropEnable;
        if (dragAndDropEnable) {
            // The false passed here is handed to SimpleItemTouchHelperCallback together with this
            // adapter, which receives onItemMove and onItemReallyMoved.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(this, false);
            if (mItemTouchHelper == null) {
                mItemTouchHelper = new ItemTouchHelper(callback);
            }
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper = null;
        }
    }

    /**
     * Notified from onItemReallyMoved after a drag ends, before the adapter refreshes all rows.
     */
    public void setOnListDraggedListener(OnListDraggedListener onListDraggedListener) {
        this.onListDraggedListener = onListDraggedListener;
    }

    public ServiceAdapter setOnXephangListener(ServiceAdapter.OnXephangListener onXephangListener) {
        this.onXephangListener = onXephangListener;
        return this;
    }

    public ServiceAdapter setOnPhantichChitieuListener(OnPhantichChitieuListener onPhantichChitieuListener) {
        this.onPhantichChitieuListener = onPhantichChitieuListener;
        return this;
    }

    public ServiceAdapter setOnVTMapListener(OnVTMapListener onVTMapListener) {
        this.onVTMapListener = onVTMapListener;
        return this;
    }


    public ServiceAdapter setOnRowTableClickListener(ServiceAdapter
                                                         .OnRowTableClickListener onRowTableClickListener) {
        this.onRowTableClickListener = onRowTableClickListener;
        return this;
    }


    /**
     * Called from the group cells of trend tables, set up in bindTableItem, with the tapped
     * group's code and name.
     */
    public interface OnGroupTableClickListener {
        void onGroupTableClick(String groupCode, String groupName);
    }

    /**
     * Receives analysis requests, and the group variant also carries a group code. This class only
     * stores the listener and passes it to nested group adapters.
     */
    public interface OnPhantichChitieuListener {

        void onPhantichChiTieu(SearchData searchData);

        void onPhanTichChiTieuGroup(SearchData searchData, String groupCode);
    }

    /**
     * Ranking-analysis callback; this class only stores it and passes it to nested group adapters
     * in bindGroupCard.
     */
    public interface OnXephangListener {
        void onXephangChiTieu(SearchData searchData);
    }


    /**
     * Map-zoom callback taking the search data to show; stored by setOnVTMapListener for
     * subclasses.
     */
    public interface OnVTMapListener {
        void onVTMap(SearchData zoomData);
    }


    /**
     * Receives the row's index in the table's data rows, not the on-screen row index, because
     * bindTableItem maps the clicked row back through its row id.
     */
    public interface OnRowTableClickListener {

        void onRowTableClickListener(int row, BaseItemService service);
    }

    /**
     * Fired by the zoom icon of table cards with the whole service item.
     */
    public interface OnTableClickListener {
        void onTableClickListener(BaseItemService service);
    }

    /**
     * Handed to CustomBarChart through setData in bindColumnChart, with the service, the bar
     * position and the column index as its arguments.
     */
    public interface OnSelectChartColListener {
        void onSelectChartColListener(ItemColumnChartService service, int position, int columnIndex);
    }

    /**
     * Called with the pie data and the index of the tapped slice within the chart's data set;
     * indexes below 0 are filtered out before the call.
     */
    public interface OnSelectChartPieListener {
        void onPieChartSelected(ItemPieChartService service, int position);
    }

    /**
     * Called by callAPIListComment with, in order, the load-more flag, the joined service list,
     * area codes, draw values, product ids, cycle time and group-by value, then the item position
     * and the aspect index.
     */
    public interface OnClickCallApiListener {
        void onClickItemCallApi(boolean isCallApi, String value1, String value2, String value3, String value4,
                                String value5, String value6, int position, int index);
    }

    /**
     * Zoom callback taking the service and its position; stored by setOnZoomClickListener.
     */
    public interface OnZoomClickListener {
        void onInfoGroupZoomClicked(BaseItemService service, int position);
    }

    /**
     * Main row callback, fired by whole-row clicks, the chart menu's detail entry and sub-block
     * clicks, with the holder's current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClicked(BaseItemService service, int position);
    }
    /**
     * List of group cards
     */
    protected class GroupCardsVH extends BaseDragViewHolder {
        @Bind(R.id.title_group_tv)
        TextView mTitleGroupTv;
        @Bind(R.id.view_more_tv)
        TextView mViewMoreTv;
        @Bind(R.id.child_cards_rv)
        RecyclerView mChildCardRv;

        public GroupCardsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_dashboard rows; bindDashboardItem fills the name, warning icon, two values,
     * unit and the grid of data entries.
     */
    public class ItemDashboardViewHolder extends BaseDragViewHolder {
        @Bind(R.id.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id.data_item_rv)
        RecyclerView dataItemRv;
        @Bind(R.id.value_up_tv)
        TextView valueUpTv;
        @Bind(R.id.value_bottom_tv)
        TextView valueBottomTv;
        @Bind(R.id.unit_value_bottom_tv)
        TextView unitValueBottomTv;
        @Bind(R.id.warning_img)
        ImageView warningImg;

        @Bind(R.id.layout_container)
        RelativeLayout layoutContainer;

        @Bind(R.id.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id.item_pin_dashboard)
        public ImageView mItemPinDashboard;

        public ItemDashboardViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated views from item_dashboard; a missing id in that layout fails at
            // bind time.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for aspect rows: a title and a grid of sub-blocks that bindAspectBlockItem fills with
     * SubBlockAspectAdapter.
     */
    public class AspectBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id.txt_chart_title)
        TextView txtChartTitle;
        @Bind(R.id.sub_block_rv)
        public RecyclerView subBlockInfoRv;

        public AspectBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Chooses the layout from the view type given by getItemViewType. The three table types share
     * one holder, VIEW_TYPE_GROUP gets GroupCardsVH, and every other type, including all chart
     * types and UNKNOWN, falls through to ItemChartViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ServiceType.ITEM_DASHBOARD.ordinal()) {
            return new ItemDashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false));
        } else if (viewType == ServiceType.SERVICE_REPORT.ordinal()) {
            return new InfoBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block, parent, false));
        } else if (viewType == ServiceType.TABLE_VIEW.ordinal() || viewType == ServiceType.TABLE_TRENDS.ordinal() || viewType == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_block, parent, false));
        } else if (viewType == ServiceType.RANKING_INFO.ordinal()) {
            return new RankingBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block_xep_hang, parent, false));
        } else if (viewType == VIEW_TYPE_GROUP) {
            return new GroupCardsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_cards, parent, false));
        } else if (viewType == ServiceType.ASPECT_INFO.ordinal()) {
            return new AspectBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_block, parent, false));
        } else {
            return new ItemChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_chart, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // UNKNOWN rows are collapsed to zero size. Any other row gets MATCH_PARENT width and
        // WRAP_CONTENT height back, which undoes a collapse that setViewGone left on a recycled
        // view. Only width and height are copied from the new params; their margins are not.
        if ("UNKNOWN".equals(itemServices.get(position).getType())) {
            setViewGone(holder.itemView);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DeviceUtils.dpToPx(holder.itemView.getContext(), 8), 0, 0);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = layoutParams.width;
            params.height = layoutParams.height;
            holder.itemView.setLayoutParams(params);
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // Reads getAdapterPosition at click time rather than the bound position, so the callback
        // gets the right row after moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });

        // Attaches drag long-press listeners only while drag and drop is enabled; the chart branch
        // below also relies on chart holders for that path.
        setUpDragAndDrop(holder, position);


        if (getItemViewType(position) == ServiceType.ITEM_DASHBOARD.ordinal()) {

            bindDashboardItem((ItemDashboardViewHolder) holder, itemServices.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                }
            });


            addWaterMark(holder, ServiceType.ITEM_DASHBOARD);

        } else if (getItemViewType(position) == ServiceType.SERVICE_REPORT.ordinal()) {
            // Seeds the pretty-mode flag from the saved preference the first time a block is seen.
            // This must run before bindInfoBlockItem, which unboxes the map value and would fail
            // on a missing entry.
            if (mapStatePrettyOfServiceReports.get(itemServices.get(position).getBlockId()) == null) {
                mapStatePrettyOfServiceReports.put(itemServices.get(position).getBlockId(), PrefWrapper.getCurrentViewUnitType(holder.itemView.getContext()));
            }

            bindInfoBlockItem((InfoBlockViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.SERVICE_REPORT);
        } else if (getItemViewType(position) == ServiceType.TABLE_VIEW.ordinal()
                || getItemViewType(position) == ServiceType.TABLE_TRENDS.ordinal() || getItemViewType(position) == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            bindTableItem((TableViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.TABLE_VIEW);
        } else if (getItemViewType(position) == ServiceType.RANKING_INFO.ordinal()) {
            bindRankingInfoItem((RankingBlockViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.TABLE_VIEW);
        } else if (getItemViewType(position) == VIEW_TYPE_GROUP) {
            // Group rows get no watermark call, unlike the other branches.
            bindGroupCard((GroupCardsVH) holder, itemServices.get(position));
        } else if (getItemViewType(position) == ServiceType.ASPECT_INFO.ordinal()) {
            bindAspectBlockItem((AspectBlockViewHolder) holder, itemServices.get(position));
        } else {
            // The legend list is shown or hidden by a user preference on every bind, before the
            // chart bind can change it again.
            if (PrefWrapper.isShowLegendChart(holder.itemView.getContext())) {
                ((ItemChartViewHolder) holder).mLegendRv.setVisibility(View.VISIBLE);
            } else {
                ((ItemChartViewHolder) holder).mLegendRv.setVisibility(View.GONE);
            }
            // Runs before bindChartItem, so chart types that set the comment area visible in their
            // case override this hiding.
            if (isUnusalAlarmAdapter) {
                ((ItemChartViewHolder) holder).rltItemComment.setVisibility(View.GONE);
            }
            // The item's own position is passed so comment callbacks and notifyItemChanged target
            // this row.
            bindChartItem((ItemChartViewHolder) holder, itemServices.get(position), position);
            addWaterMark(holder, ServiceType.AREA_CHART);
        }
        // Runs after the bind so the last row's height includes the chart just added when the
        // posted measurement reads it.
        if (enableOrDisableSmartFooter) {
            setMarginBottomList(holder, position);
        }


    }

    /**
     * Builds a new nested ServiceAdapter over the group's cards on every bind, with service
     * definitions hidden. It passes on the item click, pie, legend, analysis, ranking and table
     * listeners; every other listener and flag keeps its default in the nested adapter.
     */
    protected void bindGroupCard(GroupCardsVH holder, BaseItemService itemService) {
        final GroupCardDTO dataItem = (GroupCardDTO) itemService.getData();
        holder.mTitleGroupTv.setText(dataItem.getTitle());

        // The group's card list is shared with the nested adapter, so drags inside the group
        // reorder the group data itself.
        final ServiceAdapter adapter = new ServiceAdapter(dataItem.getCards());
        adapter.setEnableServiceDefine(false);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnSelectChartPieListener(onSelectChartPieListener);
        adapter.setOnItemLegendClickListener(onItemLegendClickListener);
        adapter.setOnPhantichChitieuListener(onPhantichChitieuListener);
        adapter.setOnXephangListener(onXephangListener);
        adapter.setOnTableClickListener(onTableClickListener);

        holder.mChildCardRv.setAdapter(adapter);

    }


    /**
     * Gives the list enough bottom padding for its last row to scroll up toward the middle. With
     * 80dp = 240px, a 1800px list and a 600px last row get (1800-600)/2 = 600px. A 1500px row
     * gives 150, which is raised to the 240px floor. Any exception is logged and the padding is
     * left alone.
     */
    protected void setMarginBottomList(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // Only the last row does this, checked against both the bound position and the
            // holder's current adapter position.
            if (position == itemServices.size() - 1
                    && holder.getAdapterPosition() == itemServices.size() - 1 && itemServices.size() != 0) {
                // Posted so heights are read after layout; during the bind itself the item height
                // may still be 0.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int recyclerViewHeight = recyclerView.getHeight();
                        // When the list sits two levels inside a NestedScrollView, the scroll
                        // view's visible height is used instead of the list's full height.
                        if (recyclerView.getParent().getParent() instanceof NestedScrollView){
                            recyclerViewHeight = ((NestedScrollView)recyclerView.getParent().getParent()).getHeight();
                        }
                        int itemHeight = holder.itemView.getHeight();
                        int bottomPadding;
                        // A zero height means the row was not laid out or was collapsed, so the
                        // fixed 80dp is used; a row taller than the list also gets 80dp.
                        if (itemHeight <= recyclerViewHeight && itemHeight != 0) {
                            bottomPadding = (recyclerViewHeight - itemHeight) / 2;
                        } else {
                            bottomPadding = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                        }

                        // Enforces the 80dp floor. This also covers rows taller than the list,
                        // where the halved difference is negative.
                        if ((recyclerViewHeight - itemHeight) / 2 < DeviceUtils.dpToPx(holder.itemView.getContext(), 80)) {
                            bottomPadding = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                        }
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                                recyclerView.getPaddingRight(), bottomPadding);
                    }
                });
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (EnumUtils.isValidEnum(ServiceType.class, itemServices.get(position).getType())) {
            ServiceType serviceType = ServiceType.valueOf(itemServices.get(position).getType());

            if (serviceType == ServiceType.GROUP_OTHER || serviceType == ServiceType.GROUP_RANKING || serviceType == ServiceType.GROUP_TARGET) {
                return VIEW_TYPE_GROUP;
            }
        }
        return ServiceType.valueOf(itemServices.get(position).getType()).ordinal();
    }

    @Override
    public int getItemCount() {
        return itemServices.size();
    }

    protected void setUpDragAndDrop(final RecyclerView.ViewHolder holder, final int position) {
        // When drag and drop is off, no long-press listener is added, but listeners added by
        // earlier binds stay on the views.
        if (isDragDropEnable) {
            // Returning false does not consume the long click, so other long-click handling on the
            // view can still run after the drag starts.
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            };
            // Chart holders start drags from the drag handle and the legend, so touches on the
            // chart keep working; every other holder starts a drag from a long press anywhere on
            // the row.
            if (getItemViewType(position) != ServiceType.ITEM_DASHBOARD.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_VIEW.ordinal()
                    && getItemViewType(position) != ServiceType.SERVICE_REPORT.ordinal()
                    && getItemViewType(position) != ServiceType.RANKING_INFO.ordinal()
                    && getItemViewType(position) != ServiceType.ASPECT_INFO.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_TRENDS.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()
                    && getItemViewType(position) != VIEW_TYPE_GROUP) {
                ((ItemChartViewHolder) holder).layoutDraggable.setOnLongClickListener(onLongClickListener);
                ((ItemChartViewHolder) holder).mLegendRv.setOnLongClickListener(onLongClickListener);
            } else {
                holder.itemView.setOnLongClickListener(onLongClickListener);
            }
        }
    }

    /**
     * Builds one chart card. It clears the container, wires the menu and definition icons, lets
     * the per-type bind add the chart and choose the comment area's visibility, then tints the
     * comment icon and wires its toggle. A type with no case here, such as UNKNOWN, leaves the
     * container empty.
     */
    protected void bindChartItem(final ItemChartViewHolder holder, final BaseItemService itemService, final int position) {
        // A recycled holder still contains the previous item's chart, so the container is emptied
        // before the per-type bind adds new views.
        holder.mChartContainer.removeAllViews();


        holder.mMenuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChartMenu(holder, holder.mMenuImg, itemService);
            }
        });

        // The icon is set visible and then re-decided by checkServiceIdHasDefine, so only services
        // with a stored definition keep it.
        if (isEnableServiceDefine) {
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, itemService);
                }
            });
            if (checkServiceIdHasDefine(itemService)) {
                holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            } else {
                holder.mInfoServiceDefineImg.setVisibility(View.GONE);
            }
        } else {
            holder.mInfoServiceDefineImg.setVisibility(View.GONE);
        }

        // Reset on each bind; each per-type bind shows the subtitle again when its metadata has
        // one.
        holder.txtChartSubtitle.setVisibility(View.GONE);
        switch (ServiceType.valueOf(itemService.getType())) {
            case LINE_CHART: {
                bindLineChart(holder, (ItemLineChartServiceDTO) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case COLUMN_CHART: {
                bindColumnChart(holder, (ItemColumnChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case NUM_OF_ACTIVE_USER: {
                bindCombineChartMonth(ViewUtils.getStringFromXml(R.string.user_unit, App.getInstance()), itemService.getName(), holder, (Data) itemService.getData(), "");
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case TOP_NUM_OF_USE_EMPLOYEE:
                // The month-ranking tables leave the comment area's visibility as it was, with no
                // setting of their own.
                bindTopEmployeeChartMonth(itemService.getName(), holder, (Data) itemService.getData(), "");
                break;
            case TOP_NUM_OF_USE_AREA:
                bindTopDepartmentChartMonth(itemService.getName(), holder, (Data) itemService.getData(), "");
                break;
            case NUM_OF_USE: {
                bindCombineChartMonth(ViewUtils.getStringFromXml(R.string.time_unit, App.getInstance()), itemService.getName(), holder, (Data) itemService.getData(), "");
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case CIRCLE_CHART:
                bindCircleChart(holder, (ItemPieChartService) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                bindVerticalStackColumnChart(holder, (ItemVerticalStackColumnChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case AREA_CHART:
                bindAreaChart(holder, (AreaChartData) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_CHART_LINE100:
                bindCombine30DaysChart(ServiceType.COMBINE_CHART_LINE100, holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_30_DAYS:
                bindCombine30DaysChart(ServiceType.COMBINE_30_DAYS, holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_CHART:
                holder.rltItemComment.setVisibility(View.VISIBLE);
                bindCombineChart(holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                break;
            case COMBINE_CHART_TRENDS:
                bindCombineChartTrend(holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                bindHorizontalStackRankingUnit(holder, (ItemHorizontalStackRankingUnitData) itemService.getData(), position);
                // Aspect adapters hide the comment area for this chart type; other adapters keep
                // what onBindViewHolder decided.
                if (this instanceof AspectAdaper) {
                    holder.rltItemComment.setVisibility(View.GONE);
                }
                break;
            case COMBINE_LINE_CHART:
                bindCombineLineChart(holder, (ItemLineCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;

            case RADAR_CHART:
                bindRadarChart(holder, (RadarChartDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;

            case COMBINE_VERTICAL_STACK_CHART:
                bindVerticalStackCombineChart(holder, (ItemVerticalStackCombineChartDTO) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case TREE_MAP:
                bindTreemapChart(holder, (ItemTreeMapServiceDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case CANDLE_CHART:
                bindBoxPlot(holder, (ItemCandleChartService) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;

            case GAUGE_CHART:
                bindGaugeChart(holder, (ItemGaugeChartServiceDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
        }

        // The icon tint shows whether comment mode is on for this item; the notification dot is
        // hidden in both states.
        if (itemService != null && itemService.isOnComment()) {
            turnOnCommentState(holder);
        } else {
            turnOffCommentState(holder);
        }

        // A null isAspectAdapter hides the comment area on every chart card, whatever the switch
        // above chose.
        if (isAspectAdapter == null) {
            holder.rltItemComment.setVisibility(View.GONE);
        }
        // Tapping toggles comment mode. In offline mode only an alert is shown. An active item is
        // switched off and rebound. Otherwise the comment API is requested through
        // callAPIListComment and the row is rebound.
        holder.rltItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.staticObject.ismOfflineMode()) {
                    DialogUtils.showAlert(holder.itemView.getContext(), R.string.txt_offline);
                } else {
                    if (itemService != null && itemService.isOnComment()) {
                        itemService.setOnComment(false);
                        // Rebinding redraws the chart with label markers cleared, because
                        // changeLabelColor only flags labels while comment mode is on.
                        notifyItemChanged(position);
                    } else {
                        // Does not set comment mode itself; callAPIListComment only hands the
                        // request to onClickCallApiListener, and this rebind runs before any
                        // reply.
                        callAPIListComment(itemService, true, positionAspect, position);
                        notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Collects the comment query for one item and hands it to onClickCallApiListener. The item's
     * data must be a FilterMetaDataDTO, or the cast throws. When it has no comment data, nothing
     * is requested.
     */
    public void callAPIListComment(BaseItemService serviceItem, boolean isLoadMore, int index, int position) {

        FilterMetaDataDTO item = ((FilterMetaDataDTO) serviceItem.getData());
        if (item.getCommentData() == null) {
            return;
        }
        // Target lists are joined into comma-separated codes with stringTarget; a null code
        // becomes an empty entry, so two targets with codes A and null give "A,".
        String listServices = stringTarget(item.getCommentData().getListService(), ",");
        String orgCode = stringTarget(item.getCommentData().getListArea(), ",");
        String listDrawValue = stringTarget(item.getCommentData().getListDrawValue(), ",");

        // Product ids are already strings and are joined directly; a null list gives "".
        String listPrdId = arrayToString(item.getCommentData().getListPrdId(), ",");

        String cycleTime = item.getFilterMetadata().getCycleTime();
        String groupBy = item.getCommentData().getGroupBy();
        // onClickCallApiListener must be set before a comment toggle, since it is called without a
        // null check.
        onClickCallApiListener.onClickItemCallApi(isLoadMore, listServices, orgCode, listDrawValue,
                listPrdId, cycleTime, groupBy, position, index);
    }


    /**
     * Marks the x labels that have comments. For each point it lists the key comment and a false
     * flag, then sets the flag to true for every key that has a comment. The resulting list goes
     * to the renderer or chart that draws the labels. Only the chart argument this type's case
     * uses needs to be non-null. With keys [k1, k2, k3] and one comment on k2, the flags are
     * [false, true, false].
     */
    private void changeLabelColor(BaseItemService serviceItem, LineChart lineChartService,
                                  LineChart lineAreaChartService, CustomStackChart verticalStackColumnBarChart,
                                  CustomCombineChart hozirontalCombineChart, LineChart combineChartService,
                                  CustomVerticalCombineChart verticalCombineChartService,
                                  CustomBarChart horizontalStackColumnBarChart) {
        // Fresh lists on every call; when comment mode is off they stay empty, and the chart
        // receives the labels with no flags.
        List<String> dates = new ArrayList<>();
        List<String> stackXLabels = new ArrayList<>();
        List<String> keyComment = new ArrayList<>();
        List<Boolean> isDotddt = new ArrayList<>();
        // A null item, as passed by the fallback binds, skips all label marking.
        if (serviceItem == null) return;
        switch (ServiceType.valueOf(serviceItem.getType())) {
            case LINE_CHART_SERVICE:
                LineChart lineChart = lineChartService;
                ItemLineChartServiceDTO lineChartServiceDTO = (ItemLineChartServiceDTO) serviceItem.getData();
                List<String> lineDates = lineChartServiceDTO.getDates();
                // Keys come from the first line's points only, so the flags line up with that
                // line's x positions.
                if (serviceItem.isOnComment()) {
                    for (LChartLinePoint lineChartPoint :
                            lineChartServiceDTO.getAllLines().get(0).getPoints()) {
                        keyComment.add(lineChartPoint.getKeyComment());
                        isDotddt.add(false);
                    }

                    for (CommentForChart recommends : lineChartServiceDTO.getCommentChartData()
                    ) {
                        // indexOf returns the first match, so when two points share a key only the
                        // first one is flagged.
                        if (keyComment.contains(recommends.getKeyComment())) {
                            isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                        }
                    }
                }

                // The custom renderer draws the date labels and uses the flag list to mark
                // commented dates; it replaces the axis renderer on each call.
                lineChart.setXAxisRenderer(new CustomXAxisRenderer(
                        lineChart.getViewPortHandler(),
                        lineChart.getXAxis(),
                        lineChart.getTransformer(YAxis.AxisDependency.LEFT), lineDates, isDotddt));
                break;

            case VERTICAL_STACK_COLUMN_CHART_SERVICE:
                ItemVerticalStackColumnChartService stackColumnChartService = (ItemVerticalStackColumnChartService) serviceItem.getData();
                // Data stated for stack bar chart
                stackXLabels = stackColumnChartService.getChartData().getLabels();
                if (serviceItem.isOnComment()) {
                    for (GroupColumn groupColumn :
                            stackColumnChartService.getChartData().getColumns()) {
                        keyComment.add(groupColumn.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (stackColumnChartService.getCommentData() != null) {
                        for (CommentForChart recommends : stackColumnChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }

                verticalStackColumnBarChart.changeLabelColor(stackXLabels, isDotddt);
                break;

            case VERTICAL_COMBINE_COLUMN_LINE_CHART_SERVICE:
                ItemVerticalStackCombineChartDTO combineChartServiceDTO = (ItemVerticalStackCombineChartDTO) serviceItem.getData();
                // updateChartData runs before the dates are read, so the labels match the data
                // being drawn.
                combineChartServiceDTO.updateChartData();

                dates = combineChartServiceDTO.getDates();
                if (serviceItem.isOnComment()) {
                    for (GroupColumn column :
                            combineChartServiceDTO.getGroupColumnChart().getColumns()) {
                        keyComment.add(column.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (combineChartServiceDTO.getCommentData() != null) {
                        for (CommentForChart recommends : combineChartServiceDTO.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }

                // When no vertical combine chart is passed, the stack chart argument draws the
                // labels and axis visibility instead, so one of the two must be non-null.
                if (verticalCombineChartService != null) {
                    verticalCombineChartService.changeLabelColor(dates, isDotddt);
                    verticalCombineChartService.showLeftAxis(combineChartServiceDTO.isShowLeftAxis());
                    verticalCombineChartService.showRightAxis(combineChartServiceDTO.isShowRightAxis());
                } else {
                    verticalStackColumnBarChart.changeLabelColor(dates, isDotddt);
                    verticalStackColumnBarChart.showLeftAxis(combineChartServiceDTO.isShowLeftAxis());
                    verticalStackColumnBarChart.showRightAxis(combineChartServiceDTO.isShowRightAxis());
                }

                break;

            case COLUMN_CHART_SERVICE:
                ItemColumnChartService columnChartService = (ItemColumnChartService) serviceItem.getData();
                // Data stated for bar chart
                List<String> columnDates = columnChartService.getDateList();
                if (serviceItem.isOnComment()) {
                    // Keys come from the first column group, one entry per x position.
                    for (ItemChartEntryData entryData : columnChartService.getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }

                    if (columnChartService.getCommentData() != null) {
                        for (CommentForChart recommends : columnChartService.getCommentData().getComments()) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                // Column charts without a horizontal bar chart argument only compute the flags;
                // nothing is drawn.
                if (horizontalStackColumnBarChart != null) {
                    horizontalStackColumnBarChart.changeLabelColor(columnDates, isDotddt);
                }
                break;

            case COMBINE_CHART_SERVICE:
            case COMBINE_CHART_SERVICE_PLAN_VALUE_2_DRAWS:
            case COMBINE_1_LINE_1_DRAW_CHART_SERVICE: {
                ItemCombineChartService combine1Line1DrawChartService = (ItemCombineChartService) serviceItem.getData();
                // Refreshes the combined data so getDates matches the columns whose keys are read
                // below.
                combine1Line1DrawChartService.updateChartData();
                dates = combine1Line1DrawChartService.getDates();

                if (serviceItem.isOnComment()) {
                    for (ItemChartEntryData entryData :
                            combine1Line1DrawChartService.getmGroupColumnChart().getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (combine1Line1DrawChartService.getCommentData() != null) {
                        for (CommentForChart recommends : combine1Line1DrawChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                // The combine chart takes priority; the bar chart argument is only used when no
                // combine chart is passed.
                if (hozirontalCombineChart != null) {
                    hozirontalCombineChart.changeLabelColor(dates, isDotddt);
                } else if (horizontalStackColumnBarChart != null) {
                    horizontalStackColumnBarChart.changeLabelColor(dates, isDotddt);
                }
                break;
            }
            case AREA_CHART_SERVICE:
                AreaChartData areaChartService = (AreaChartData) serviceItem.getData();
                List<String> areaChartDates = areaChartService.getDates();
                if (serviceItem.isOnComment()) {
                    for (AreaChartByDate accd :
                            areaChartService.getAreas()) {
                        keyComment.add(accd.getKeyComment());
                        isDotddt.add(false);
                    }

                    if (areaChartService.getCommentData() != null) {
                        for (CommentForChart recommends : areaChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }


                // The area chart argument must be non-null for this type, because the renderer is
                // built from it without a check.
                LineChart areaChart = lineAreaChartService;
                areaChart.setXAxisRenderer(new CustomXAxisRenderer(
                        areaChart.getViewPortHandler(),
                        areaChart.getXAxis(),
                        areaChart.getTransformer(YAxis.AxisDependency.LEFT), areaChartDates, isDotddt));
                break;
            case COMBINED_1_LINE_1_DRAW_S2DP_CHART_SERVICE:
                // TODO Set label
                break;

            case COMBINE_CHART_SERVICE_LINE_CHART:
                ItemCombineChartService item = (ItemCombineChartService) serviceItem.getData();
                // Same refresh-then-read order as the other combined types, so the dates and the
                // column keys come from the same data.
                item.updateChartData();

                dates = item.getDates();
                if (serviceItem.isOnComment()) {
                    for (ItemChartEntryData entryData :
                            item.getmGroupColumnChart().getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (item.getCommentData() != null) {
                        for (CommentForChart recommends : item.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                if (hozirontalCombineChart != null) {
                    hozirontalCombineChart.changeLabelColor(dates, isDotddt);
                }
                break;

            case COMBINE_CHART_PLAN_SERVICE:
                break;
            default:
                Log.d(TAG, "not changeLabelColor");

        }

    }

    /**
     * Tints the comment icon with the comment colour; the notification dot is hidden here as well
     * as in the off state.
     */
    private void turnOnCommentState(ItemChartViewHolder holder) {
        int colorCommentField = holder.itemView.getContext().getResources().
                getColor(R.color.color_comment);
        holder.imvItemComment.setColorFilter(colorCommentField, PorterDuff.Mode.SRC_ATOP);
        holder.imvCommentNoti.setVisibility(View.GONE);
    }

    /**
     * Tints the comment icon gray for the off state and hides the notification dot.
     */
    private void turnOffCommentState(ItemChartViewHolder holder) {
        int color = holder.itemView.getContext().getResources().
                getColor(R.color.gray_dark_transparent);
        holder.imvItemComment.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.imvCommentNoti.setVisibility(View.GONE);
    }

    /**
     * Reads isHavingComment from the data type that matches the service type and shows the
     * notification dot when it is true. Types with no case, and the plan type, leave it false and
     * hide the dot.
     */
    private void checkToShowNotiComment(ItemChartViewHolder holder, BaseItemService service) {
        boolean isHavingComment = false;
        switch (ServiceType.valueOf(service.getType())) {
            case LINE_CHART_SERVICE:
                isHavingComment = (((ItemLineChartServiceDTO) service.getData()).isHavingComment());
                break;
            case VERTICAL_STACK_COLUMN_CHART_SERVICE:
                isHavingComment = (((ItemVerticalStackColumnChartService) service.getData()).isHavingComment());
                break;
            case VERTICAL_COMBINE_COLUMN_LINE_CHART_SERVICE:
                isHavingComment = (((ItemVerticalStackCombineChartDTO) service.getData()).isHavingComment());
                break;
            case COLUMN_CHART_SERVICE:
                isHavingComment = (((ItemColumnChartService) service.getData()).isHavingComment());
                break;
            case COMBINE_CHART_SERVICE:
                isHavingComment = (((ItemCombineChartService) service.getData()).isHavingComment());
                break;

            case COMBINE_CHART_SERVICE_LINE_CHART:
            case COMBINE_1_LINE_1_DRAW_CHART_SERVICE:
            case COMBINE_CHART_SERVICE_PLAN_VALUE_2_DRAWS:
                isHavingComment = (((ItemCombineChartService) service.getData()).isHavingComment());
                break;

            case AREA_CHART_SERVICE:
                isHavingComment = (((AreaChartData) service.getData()).isHavingComment());
                break;

            case BOX_PLOT:
                bindBoxPlot(holder, (ItemCandleChartService) service.getData());
                break;
            case COMBINE_CHART_PLAN_SERVICE:
                break;
            case HOZIRONTAL_STACK_RANKING_CHART_SERVICE:
                isHavingComment = (((ItemHorizontalStackRankingUnitData) service.getData()).isHavingComment());
                break;

            case COMBINED_1_LINE_1_DRAW_S2DP_CHART_SERVICE:
                isHavingComment = (((ItemLineCombineChartService) service.getData()).isHavingComment());
                break;
        }
        if (isHavingComment) {
            holder.imvCommentNoti.setVisibility(View.VISIBLE);
        } else {
            holder.imvCommentNoti.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a tree map sized from the screen width. Long presses show a detail popover for the
     * pressed tile until the press ends. Below the map, a vertical nested list shows its legends.
     */
    protected void bindTreemapChart(final ItemChartViewHolder holder, final ItemTreeMapServiceDTO data) {
        holder.mChartContainer.removeAllViews();
        holder.mNameTv.setText(data.getChartName());
        final Context context = holder.itemView.getContext();
        // Width is the screen minus 28dp and height a fixed ratio of it; on a 1080px screen at
        // density 3 that is 1080 - 84 = 996px wide and (int)(996 * 0.56764704) = 565px high.
        int totalWidth = DeviceUtils.getScreenWidthInPixels(context) - DeviceUtils.dpToPx(context, 28);
        holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(totalWidth, ((int) (totalWidth * 0.56764704f))));

        TreeMapView.createTreeMap(data, holder.mChartContainer, new TreeMapView.OnLongPressListener() {
            @Override
            public void onLongPress(final ItemTreeMap tree, final View view) {
                // The shared long-press flag makes later move events keep the list from stealing
                // the touch.
                longPress = true;

                ChartPopOver.showDialogDetailInfo(context, tree.getPopoverModel(data), view, 0, -1);
                // Stops the outer list from intercepting while the popover follows the finger.
                holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                Log.e(TAG, "Long Press");

            }

            @Override
            public void onLongPressMove(View v) {
                if (longPress) {
                    holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                }
                Log.e(TAG, "Long Press Move");

            }

            @Override
            public void onEndLongPress(View v) {
                // Clearing the flag lets the parent list scroll again on the next move.
                longPress = false;
                ChartPopOver.dissmiss();
                Log.e(TAG, "End Press");

            }

            @Override
            public void onSingleClick(ItemTreeMap tree) {

            }
        });

        // The legend list is set up as a vertical nested list before TreeMapView fills it from the
        // same data.
        RecyclerUtils.setupVerticalNestedRecyclerView(context, holder.mLegendRv);
        TreeMapView.setupLegends(holder.mLegendRv, data);
    }

    /**
     * Adds a 300dp radar chart and lets RadarChartUtils draw it and its legends. A long press
     * greys the chart and shows its values as a ranking table in a popover until the press ends.
     */
    protected void bindRadarChart(final ItemChartViewHolder holder, final RadarChartDTO data) {
        final RadarChart radarChart = new RadarChart(holder.itemView.getContext());
        // getFilterMetadata is read without a null check, so radar data must carry filter
        // metadata.
        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }
        int height = DeviceUtils.dpToPx(holder.itemView.getContext(), 300);
        radarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        holder.mChartContainer.addView(radarChart);

        RadarChartUtils.initRadarChart(radarChart, data, holder.mLegendRv, false);

        final RadarChartData radarChartData = data.getRadarChartData();
        holder.mNameTv.setText(radarChartData.getChartName());
        // An empty unit clears the label, so a recycled holder does not keep the previous card's
        // unit.
        if (!StringUtils.isEmpty(radarChartData.getUnit())) {
            holder.mUnitTv.setText(radarChartData.getUnit());
        } else {
            holder.mUnitTv.setText("");
        }

        radarChart.setOnTouchListener(new GuestLongClickListener().setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                longPress = true;
                radarChart.setBackgroundColor(Color.LTGRAY);
                // The popover title gets the unit in brackets when there is one, for example
                // "Sales (VND)".
                String title = radarChartData.getChartName();
                if (!StringUtils.isEmpty(radarChartData.getUnit())) {
                    title += " (" + radarChartData.getUnit() + ")";
                }
                TableRanking tableRanking = RadarChartUtils.convertToTableRanking(data, false);
                ChartPopOver.showDialogRadarChartDetailInfor((Activity) holder.itemView.getContext(), holder.mChartContainer, title, tableRanking);
                Log.d("@@@@@","Ranking");
            }

            @Override
            public void onEndLongPress(MotionEvent event) {
                longPress = false;
                radarChart.setBackgroundColor(Color.WHITE);
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent event) {
                // Only while a long press is active are both the container and the chart asked to
                // keep the touch from the outer list.
                if (longPress) {
                    holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                    radarChart.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onSingleClick(MotionEvent event) {
            }
        }));
    }

    /**
     * Adds a solid gauge sized from two dimension resources and fills it from the main block.
     * Missing min, max or value numbers become 0, and a colour that fails to parse stays white. In
     * a DashboardAdapter, taps on the gauge or its container act as a tap on the title layout.
     */
    protected void bindGaugeChart(final ItemChartViewHolder holder, final ItemGaugeChartServiceDTO data) {
        if (data == null) return;
        SolidGaugeChart gaugeChart = new SolidGaugeChart(holder.itemView.getContext());

        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }

        // The value named width comes from height_gauge_chart and the one named height from
        // width_gauge_chart. The layout width uses width_gauge_chart, and setSize receives the two
        // values in that order.
        int widthOfContainer = holder.itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.height_gauge_chart);
        int heightOfContainer = holder.itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.width_gauge_chart);


        holder.mChartContainer.addView(gaugeChart);
        // The height is 1.4 times height_gauge_chart with a negative bottom margin of a quarter of
        // it; with 200px that is 280px high and -50px margin, so the gauge overlaps the content
        // below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (heightOfContainer, (int) (widthOfContainer * 1.4));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, -(int) (widthOfContainer * 0.25));
        gaugeChart.setLayoutParams(params);
        gaugeChart.setSize(widthOfContainer, heightOfContainer);

        holder.mNameTv.setText(StringUtils.checkNullString(data.getReportName()));

        ItemGaugeChartServiceDTO.MainBlock mainBlock = data.getMainBlock();

        if (mainBlock != null) {
            int color = Color.WHITE;
            try {
                // parseColor throws IllegalArgumentException on a malformed colour; the error is
                // logged and white is used.
                color = Color.parseColor(mainBlock.getPerformColor());
            } catch (IllegalArgumentException e) {
                Logger.e(e);
            }
            // intValue truncates before the float conversion, so 75.8 is drawn as 75.
            float value = mainBlock.getPerformValue() != null ? mainBlock.getPerformValue().intValue() : 0;
            float minValue = mainBlock.getMinValue() != null ? mainBlock.getMinValue().intValue() : 0;
            float maxValue = mainBlock.getMaxValue() != null ? mainBlock.getMaxValue().intValue() : 0;

            gaugeChart.setData(value, minValue, maxValue, color, mainBlock.getViewValue());
        }

        // Only dashboards forward single taps to the title layout's click handler, because the
        // chart's own gesture handling would otherwise swallow them.
        if (this instanceof DashboardAdapter) {
            gaugeChart.getChart().setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {
                    holder.mTitleLayout.performClick();
                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
            holder.mChartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mTitleLayout.performClick();
                }
            });
        }
    }

    /**
     * Shows the per-employee usage table. Rows are merged by email into one record per employee
     * with one value per product id, sorted by product id, and shown in a vertical list whose
     * headers sort it. With no rows, the empty layout fills the container instead.
     */
    protected void bindTopEmployeeChartMonth(String title, ItemChartViewHolder holder, Data c, String nameDonvi) {
        holder.txtChartSubtitle.setText(title);
        holder.txtChartSubtitle.setVisibility(View.VISIBLE);
        holder.mNameTv.setVisibility(View.GONE);
        holder.txtChartSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tvtitle_nenep.setVisibility(View.VISIBLE);
        holder.tvtitle_nenep.setText(c.getTitle());
        holder.txtChartSubtitle.setPadding(0, 0, 0, 0);

        // Empty data fills the container with the empty-state view, and the container is stretched
        // to match its parent and centred.
        if (c.getColumnData().size() == 0) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_empty, null);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.mChartContainer.setGravity(Gravity.CENTER);
            holder.mChartContainer.addView(view);
        } else {
            View mLayoutChart = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_emp, null);

            // Stored in the shared field for the header handler, and copied to a final local so
            // each card's handler can point the field back at its own list.
            hozEmpChartView = mLayoutChart.findViewById(R.id.recycler);
            final RecyclerView empChartView = hozEmpChartView;
            TextView txtMonth1 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth2 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth3 = mLayoutChart.findViewById(R.id.txtMonth3);

            // Over 30 raw rows, counted before merging, the list gets a fixed height of 250 pixels
            // and scrolls inside the card.
            if (c.getColumnData().size() > 30) {
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250);
                hozEmpChartView.setLayoutParams(listParams);
            }

            // Three header labels are read, so the data needs at least three month labels.
            List<String> headerEmpLabels = c.getMonthLabels();
            txtMonth1.setText(headerEmpLabels.get(0));
            txtMonth2.setText(headerEmpLabels.get(1));
            txtMonth3.setText(headerEmpLabels.get(2));

            // Gom dữ liệu lại theo emailNV vào 1 record duy nhất.
            HashMap<String, ColumnDatum> mapColumns = new HashMap<>();
            // The first row for an email becomes the merged record and later rows add to its map
            // and list. For example, rows (a, p1, 5), (a, p2, 7), (b, p1, 3) give a with [5, 7]
            // and b with [3]. The input rows are changed in place.
            for (int i = 0; i < c.getColumnData().size(); i++) {
                ColumnDatum item = c.getColumnData().get(i);
                String email = item.getEmail();
                if (mapColumns.get(email) == null) {
                    // dat tung chart-column khi chua khoi tao
                    item.setValues(new HashMap<>());
                    item.getValues().put(item.getPrdId(), item.getSumSlsd());
                    item.setValueList(new ArrayList<>());
                    mapColumns.put(email, item);
                    item.getValueList().add(item.getSumSlsd());
                } else {
                    //put them cac column vao ben trong column goc
                    mapColumns.get(email).getValues().put(item.getPrdId(), item.getSumSlsd());
                    mapColumns.get(email).getValueList().add(item.getSumSlsd());
                }
            }
            // HashMap values have no set order, so the list is sorted before display.
            List<ColumnDatum> columnData = new ArrayList<>(mapColumns.values());
            // Sorted by the product id of each merged record's first row; getPrdId must be
            // non-null for every record.
            Collections.sort(columnData, (o1, o2) -> o1.getPrdId().compareTo(o2.getPrdId()));
            ChartEmployeeAdapter adapter = new ChartEmployeeAdapter(holder.itemView.getContext(), columnData, headerEmpLabels);
            hozEmpChartView.setAdapter(adapter);
            hozEmpChartView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

            holder.mChartContainer.addView(mLayoutChart);
            // Lets vertical drags scroll this inner list instead of the outer RecyclerView.
            hozEmpChartView.addOnItemTouchListener(mScrollTouchListener);

            // filter
            TextView txtName = mLayoutChart.findViewById(R.id.txtName);
            TextView txtMonth11 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth22 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth33 = mLayoutChart.findViewById(R.id.txtMonth3);
            TextView txtTotal = mLayoutChart.findViewById(R.id.txtTotal);

            // Points the shared field back at this card's list before sorting, since a later bind
            // may have replaced it.
            View.OnClickListener empHeaderListener = v -> {
                hozEmpChartView = empChartView;
                orderEmpListener.onClick(v);
            };
            txtName.setOnClickListener(empHeaderListener);
            txtMonth11.setOnClickListener(empHeaderListener);
            txtMonth22.setOnClickListener(empHeaderListener);
            txtMonth33.setOnClickListener(empHeaderListener);
            txtTotal.setOnClickListener(empHeaderListener);

        }
    }

    /**
     * Same steps as the employee version, with three differences: rows merge by department name,
     * the list uses rv_chart_dept and ChartDeptAdapter, and header taps sort through
     * orderDeptListener.
     */
    protected void bindTopDepartmentChartMonth(String title, ItemChartViewHolder holder, Data c, String nameDonvi) {
        holder.txtChartSubtitle.setText(title);
        holder.txtChartSubtitle.setVisibility(View.VISIBLE);
        holder.mNameTv.setVisibility(View.GONE);
        holder.txtChartSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tvtitle_nenep.setVisibility(View.VISIBLE);
        holder.tvtitle_nenep.setText(c.getTitle());
        holder.txtChartSubtitle.setPadding(0, 0, 0, 0);

        if (c.getColumnData().size() == 0) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_empty, null);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.mChartContainer.setGravity(Gravity.CENTER);
            holder.mChartContainer.addView(view);
        } else {
            View mLayoutChart = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_dept, null);

            hozDeptChartView = mLayoutChart.findViewById(R.id.recycler);
            final RecyclerView deptChartView = hozDeptChartView;
            TextView txtMonth1 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth2 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth3 = mLayoutChart.findViewById(R.id.txtMonth3);

            // The more-than-30 check counts raw rows before they are merged by department.
            if (c.getColumnData().size() > 30) {
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250);
                hozDeptChartView.setLayoutParams(listParams);
            }

            List<String> headerEmpLabels = c.getMonthLabels();
            txtMonth1.setText(headerEmpLabels.get(0));
            txtMonth2.setText(headerEmpLabels.get(1));
            txtMonth3.setText(headerEmpLabels.get(2));

            // Gom dữ liệu lại theo tên đơn vị (deptName) vào 1 record duy nhất.
            HashMap<String, ColumnDatum> mapColumns = new HashMap<>();
            for (int i = 0; i < c.getColumnData().size(); i++) {
                ColumnDatum item = c.getColumnData().get(i);
                // The department name is the merge key, even though the local is named email.
                String email = item.getDeptName();
                if (mapColumns.get(email) == null) {
                    // dat tung chart-column khi chua khoi tao
                    item.setValues(new HashMap<>());
                    item.getValues().put(item.getPrdId(), item.getSumSlsd());
                    item.setValueList(new ArrayList<>());
                    mapColumns.put(email, item);
                    item.getValueList().add(item.getSumSlsd());
                } else {
                    //put them cac column vao ben trong column goc
                    mapColumns.get(email).getValues().put(item.getPrdId(), item.getSumSlsd());
                    mapColumns.get(email).getValueList().add(item.getSumSlsd());
                }
            }
            List<ColumnDatum> columnData = new ArrayList<>(mapColumns.values());
            // Sorted by product id after merging, as in the employee version.
            Collections.sort(columnData, (o1, o2) -> o1.getPrdId().compareTo(o2.getPrdId()));
            ChartDeptAdapter adapter = new ChartDeptAdapter(holder.itemView.getContext(), columnData, headerEmpLabels);
            hozDeptChartView.setAdapter(adapter);
            hozDeptChartView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

            holder.mChartContainer.addView(mLayoutChart);
            hozDeptChartView.addOnItemTouchListener(mScrollTouchListener);

            // filter
            TextView txtName = mLayoutChart.findViewById(R.id.txtName);
            TextView txtMonth11 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth22 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth33 = mLayoutChart.findViewById(R.id.txtMonth3);
            TextView txtTotal = mLayoutChart.findViewById(R.id.txtTotal);

            View.OnClickListener deptHeaderListener = v -> {
                // Points the shared department field at this card's list so the sort acts on the
                // tapped card.
                hozDeptChartView = deptChartView;
                orderDeptListener.onClick(v);
            };
            txtName.setOnClickListener(deptHeaderListener);
            txtMonth11.setOnClickListener(deptHeaderListener);
            txtMonth22.setOnClickListener(deptHeaderListener);
            txtMonth33.setOnClickListener(deptHeaderListener);
            txtTotal.setOnClickListener(deptHeaderListener);

        }
    }

    /**
     * Draws a combined bar-and-line chart from month data. Rows with the same product id in a row
     * are grouped into one stack list, and a parallel list of product ids is built the same way.
     * Both go to the popover and the data generators. A long press shows a popover for the pressed
     * month that follows the finger until release.
     */
    protected void bindCombineChartMonth(String prdName, String title, ItemChartViewHolder holder, Data c, String nameService) {
        holder.tvtitle_nenep.setVisibility(View.VISIBLE);
        holder.tvtitle_nenep.setText(c.getTitle());
        holder.txtChartSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.txtChartSubtitle.setPadding(0, 0, 0, 0);
        holder.mNameTv.setVisibility(View.GONE);

        // With no column data, the empty-state view is shown and the unit title hidden; the
        // subtitle still shows the title.
        if (c.getColumnData().size() == 0) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_empty, null);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.mChartContainer.setGravity(Gravity.CENTER);
            holder.mChartContainer.addView(view);
            holder.txtChartSubtitle.setText(title);
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.mtitle_don_vi.setVisibility(View.GONE);
        } else {
            GemCombineChart mCombineChart = new GemCombineChart(holder.itemView.getContext());

            mCombineChart.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtils.dpToPx(holder.itemView.getContext(), 300)));

            holder.mChartContainer.addView(mCombineChart);
            holder.txtChartSubtitle.setText(title);
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.mtitle_don_vi.setVisibility(View.VISIBLE);
            holder.mtitle_don_vi.setText(prdName);

            // vung bao quanh bieu do, dung de hien popover khi giu tay
            final LinearLayout mAreaChartCoverll = new LinearLayout(holder.itemView.getContext());
            holder.mChartContainer.addView(mAreaChartCoverll);
            mAreaChartCoverll.setVisibility(View.GONE);

            String temp = "";
            mCombineChart.setContentDescription("");
            mCombineChart.getDescription().setEnabled(false);

            holder.mNameTv.setText(nameService);

            final Legend l = mCombineChart.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            l.setDrawInside(true);
            mCombineChart.setDoubleTapToZoomEnabled(false);

            YAxis rightAxis = mCombineChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            // Both y axes start at 0 with a granularity of 1, so counts never show fractional
            // ticks.
            rightAxis.setAxisMinimum(0);
            rightAxis.setGranularity(1f);

            YAxis leftAxis = mCombineChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0);
            leftAxis.setGranularity(1f);

            XAxis xAxis = mCombineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0);
            xAxis.setGranularity(0f);

            // Labels are centred between grid positions and rotated -80 degrees so long month
            // names fit.
            mCombineChart.getXAxis().setCenterAxisLabels(true);
            xAxis.setLabelRotationAngle(-80);
            // This granularity replaces the 0 set a few lines above; the later value is the one
            // kept.
            xAxis.setGranularity(1f);
            xAxis.setSpaceMax(1f);
            mCombineChart.setScaleEnabled(false);
            mCombineChart.getXAxis().setDrawGridLines(false);
            mCombineChart.getAxisLeft().setValueFormatter(new GemLargeValueFormatter());
            // One label per month, so the axis does not skip or repeat months.
            mCombineChart.getXAxis().setLabelCount(c.getMonthLabels().size());

            HashMap<Integer, ArrayList<Float>> effectiveNumMapByPRD = new HashMap<>();
            // An x value is cast to an int index; one outside the month labels, such as -1 or the
            // count itself, gives an empty label.
            mCombineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;
                    return c.getMonthLabels().size() > index && index >= 0 ?
                            c.getMonthLabels().get(index)
                            : "";
                }

                @Override
                public String getFullValue(float value, AxisBase axis) {
                    return " ";
                }
            });

            List<List<Float>> actualNumStackPRD = new ArrayList<>(); //     List dynamic size
            List<Float> actualNumMapByMonth = new ArrayList<>();
            List<List<Integer>> prdIdByMonth = new ArrayList<>();
            List<Integer> prdIds = new ArrayList<>();

            actualNumMapByMonth.clear();
            actualNumStackPRD.clear();

            // prdId cua nhom hien tai (khong tinh nhom dau tien)
            String lastPrdId = "";

            // Groups the sums by product id. For example, product ids [1, 1, 2, 2, 3] with sums
            // [10, 20, 30, 40, 50] give stacks [[10, 20], [30, 40], [50]], and the id lists take
            // the same shape. Sums are truncated to whole numbers.
            for (int i = 0; i < c.getColumnData().size(); i++) {

                // The first row opens the first group and sets temp to its product id.
                if (i == 0) { // first run
                    actualNumMapByMonth.add((float) c.getColumnData().get(i).getSumTH().intValue());
                    prdIds.add(c.getColumnData().get(i).getPrdId().intValue());
                    temp = c.getColumnData().get(i).getPrdId().toString();

                } else { // add to stack

                    // A later row whose id equals the first row's id joins the current list, even
                    // when that list is no longer the first group.
                    if(temp != null && temp.equals(c.getColumnData().get(i).getPrdId().toString())){
                        actualNumMapByMonth.add((float) c.getColumnData().get(i).getSumTH().intValue());
                        prdIds.add(c.getColumnData().get(i).getPrdId().intValue());
                    }
                    else {
                        // A new id closes the current group and opens another; lastPrdId starts
                        // empty, so the first differing id always closes the first group.
                        if(!lastPrdId.equals(c.getColumnData().get(i).getPrdId().toString())){
                            actualNumStackPRD.add(actualNumMapByMonth);
                            prdIdByMonth.add(prdIds);
                            actualNumMapByMonth = new ArrayList<>();
                            prdIds = new ArrayList<>();
                        }
                        prdIds.add(c.getColumnData().get(i).getPrdId().intValue());
                        actualNumMapByMonth.add((float) c.getColumnData().get(i).getSumTH().intValue());
                        lastPrdId = c.getColumnData().get(i).getPrdId().toString();
                    }

                }

            }

            // The loop never closes the group it is building, so the last one is added here, and
            // at least one list always exists.
            actualNumStackPRD.add(actualNumMapByMonth); // last - assume add the last list
            prdIdByMonth.add(prdIds);

            // A plain click clears any highlight left by an earlier tap.
            mCombineChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCombineChart.getOnTouchListener().setLastHighlighted(null);
                    mCombineChart.highlightValues(null);
                }
            });

            GuestLongClickListener.LongPressListener listener;
            mCombineChart.setOnTouchListener(new GuestLongClickListener().setListener(listener = new GuestLongClickListener.LongPressListener() {
                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    // The entry is read on the touch thread and used in the posted block, and the
                    // popover only opens for an entry at x above -1.
                    Entry entry = mCombineChart.getEntryByTouchPoint(motionEvent.getX(), motionEvent.getY());
                    if (c.getColumnData() == null || c.getColumnData().size() <= 0)
                        return;
                    mCombineChart.post(() -> {
                        if (entry == null || entry.getX() <= -1)
                            return;

                        mAreaChartCoverll.setVisibility(View.VISIBLE);
                        ChartPopOver.showUnitDialogCombineChart((Activity) holder.itemView.getContext(),
                                mAreaChartCoverll, title, c, (int) entry.getX(), actualNumStackPRD, prdName, prdIdByMonth);
                    });
                }

                @Override
                public void onEndLongPress(MotionEvent motionEvent) {
                    mCombineChart.highlightValue(null, false);
                    mAreaChartCoverll.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }

                @Override
                public boolean onLongPressMove(MotionEvent motionEvent) {
                    // While the overlay is visible the touch is kept from the parent, and the
                    // popover and overlay move to the entry under the finger.
                    if (mAreaChartCoverll.getVisibility() == View.VISIBLE) {
                        mAreaChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mAreaChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        Entry entry = mCombineChart.getEntryByTouchPoint(motionEvent.getX(), motionEvent.getY());
                        if (entry != null && entry.getX() > -1) {
                            PopOverChartModel popOverModel = Data.updateChart(title, c, (int) entry.getX(), prdName,prdIdByMonth);
                            DashboardNeNep.caculateCoverCombineChart(mCombineChart, (int) entry.getX(), mAreaChartCoverll);
                            ChartPopOver.updateCombineChart((Activity) holder.itemView.getContext(), popOverModel, mAreaChartCoverll);
                            mCombineChart.getOnTouchListener().setLastHighlighted(null);
                            mCombineChart.highlightValues(null);
                        }
                        // Returning true while the overlay is visible consumes the move, so the
                        // chart does not also scroll or highlight.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onSingleClick(MotionEvent motionEvent) {
                    mCombineChart.getOnTouchListener().setLastHighlighted(null);
                    mCombineChart.highlightValues(null);
                }
            }));

            // Bar data is set before line data on the same CombinedData.
            CombinedData data = new CombinedData();

            data.setData(DashboardNeNep.generateBarData(c, actualNumStackPRD));
            data.setData(DashboardNeNep.generateLineData(c, actualNumStackPRD));
            data.setValueFormatter(new MyValueFormatterNeNep());
            // Half a unit of padding after the last x value keeps the last bar from being cut off;
            // an x max of 2 gives 2.5.
            xAxis.setAxisMaximum(data.getXMax() + 0.5f);
            mCombineChart.setData(data);

        }

    }

    protected void bindCombineLineChart(final ItemChartViewHolder holder, final ItemLineCombineChartService item,
                                        BaseItemService baseItem, final int position) {
        // Either line may be null; the matching unit label then keeps whatever text it had before.
        ItemLineChartServiceDTO mLineLeft = item.getmLineLeft();
        ItemLineChartServiceDTO mLineRight = item.getmLineRight();
        // A null chart name becomes an empty title rather than the previous card's title.
        holder.mNameTv.setText(item.getChartName() == null ? "" : item.getChartName());
        if (mLineLeft != null) {
            holder.mUnitTv.setText(mLineLeft.getValueUnit());
        }
        if (mLineRight != null) {
            holder.mUnitRightTv.setText(mLineRight.getValueUnit());
        }

        // Drawn 300dp high; the line-combine utilities handle setup, data, the hold popover and
        // label colours.
        final GemLineChart mCombineChart = new GemLineChart(holder.itemView.getContext());
        mCombineChart.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300)));
        holder.mChartContainer.addView(mCombineChart);

        // Init chart
        CombineLineChartUtils.initLineCombineChart(holder.itemView.getContext(), mCombineChart);
        // Set Data
        CombineLineChartUtils.bindData(mCombineChart, holder.mLegendRv, item, mLineLeft, mLineRight);

        // Setup Action Handle Line Chart
        CombineLineChartUtils.setupActionHoldLineChart(mCombineChart, holder.mChartContainer, item);

        //      change Label Color
        changeLabelColor(baseItem, null, null, null, null, mCombineChart, null, null);

    }

    /**
     * Draws columns and lines together only when both have data. Otherwise it falls back to a line
     * chart, then to a column chart, and collapses the row when neither has data. The service type
     * passed in is handed to the chart, so several card types share this path.
     */
    protected void bindCombine30DaysChart(ServiceType serviceType, final ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();

        // getFilterMetadata is read without a null check here, so this data must carry filter
        // metadata.
        if (combineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(combineChart.getFilterMetadata().getSubTitleChart());
        }

        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getAllLines() != null
                && !lineChartService.getAllLines().isEmpty()) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));

            // The chart builder wires the title, legend and unit views, the comment listener and
            // the positions, then adds itself to the container with a 300dp height.
            CustomCombineChart lineChart1 = new CustomCombine30DaysChart(holder.itemView.getContext())
                    .setOnValueChartClickListener(mOnValueChartClickListener)
                    .setServiceType(serviceType)
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setHoldAction(true)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);
            // Only the combine chart slot is filled, so label marking uses that chart's case in
            // changeLabelColor.
            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);
        } else if (lineChartService != null
                && lineChartService.getAllLines() != null
                && !lineChartService.getAllLines().isEmpty()) {
            // Passes a null item, so this fallback line chart binds without comment mode and
            // without label marking.
            bindLineChart(holder, lineChartService, null, position);
        } else if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()) {
            bindColumnChart(holder, groupChartService, itemService, position);
        } else {
            // Neither part has data, so the row is collapsed to zero size; onBindViewHolder
            // restores it on the next bind of a valid item.
            setViewGone(holder.itemView);
        }
    }


    /**
     * Draws a combined chart. When the line part is missing, hidden filler line data is generated
     * first so the combined path can still draw. Without columns it falls back to a line chart,
     * then a column chart, and otherwise collapses the row.
     */
    protected void bindCombineChart(ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        boolean hiddenFakeData = false;
        // without line data, hidden fake data is filled in
        if (combineChart.getmItemLineChart() != null && combineChart.getmItemLineChart().getLines() != null) {
            // Real line data exists, so the right unit label is shown below.
            hiddenFakeData = false;
        } else {
            hiddenFakeData = true;
            // initHiddenFakeData2 runs before the line service is read again below, so the check
            // further down sees what it set.
            combineChart.initHiddenFakeData2();
        }
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();
        if (combineChart.getFilterMetadata() != null && combineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(combineChart.getFilterMetadata().getSubTitleChart());
        }
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null) {
            // the right unit is hidden while the line data is fake
            if (hiddenFakeData) {
                // INVISIBLE keeps the right unit's space in the header while filler line data is
                // drawn.
                holder.mUnitRightTv.setVisibility(View.INVISIBLE);
            } else {
                holder.mUnitRightTv.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomCombineChart lineChart1 = new CustomCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setHoldAction(true)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);

            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);

        } else {
            // Only the combined path uses the right axis, so its unit label is removed from the
            // layout on every fallback.
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                // The fallback line chart gets a null item, so comment mode and label marking are
                // off.
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                bindColumnChart(holder, groupChartService, itemService, position);
            } else {
                // No usable data: the row collapses to zero size.
                setViewGone(holder.itemView);
            }
        }
    }

    /**
     * Like bindCombineChart but with the trends service type and axis mode, and with no filler
     * data, so both columns and lines must be present for the combined path.
     */
    protected void bindCombineChartTrend(ItemChartViewHolder holder, ItemCombineChartService combineChart, BaseItemService itemService, int position) {
        ItemColumnChartService groupChartService = combineChart.getmGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getmItemLineChart();
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getLines() != null
                && !lineChartService.getLines().isEmpty()) {

            holder.mUnitRightTv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomCombineChart lineChart1 = new CustomCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setHoldAction(true)
                    .setServiceType(ServiceType.COMBINE_CHART_TRENDS)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .setTrendsAxisDependency()
                    .addToParent(lp);

            changeLabelColor(itemService, null, null, null, lineChart1, null, null, null);

        } else {
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                // The fallback charts read their own filter metadata for the subtitle, and
                // bindLineChart reads it without a check, so the combined item's metadata is
                // copied onto them first.
                lineChartService.setFilterMetadata(combineChart.getFilterMetadata());
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                groupChartService.setFilterMetadata(combineChart.getFilterMetadata());
                bindColumnChart(holder, groupChartService, itemService, position);
            } else {
                setViewGone(holder.itemView);
            }
        }
    }

    /**
     * Draws stacked columns combined with lines when both have data. When the column data asks for
     * it, the two axes are recalculated. Otherwise it falls back to a line chart, a plain stacked
     * column chart or a collapsed row.
     */
    protected void bindVerticalStackCombineChart(ItemChartViewHolder holder, ItemVerticalStackCombineChartDTO combineChart, BaseItemService itemService, int position) {
        ItemVerticalStackColumnChartData groupChartService = combineChart.getGroupColumnChart();
        ItemLineChartServiceDTO lineChartService = combineChart.getItemLineChart();
        if (groupChartService != null
                && groupChartService.getColumns() != null
                && !groupChartService.getColumns().isEmpty()
                && lineChartService != null
                && lineChartService.getLines() != null
                && !lineChartService.getLines().isEmpty()) {
            holder.mUnitRightTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, holder.itemView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DeviceUtils.dpToPx(holder.itemView.getContext(), 300));
            CustomVerticalCombineChart lineChart1 = new CustomVerticalCombineChart(holder.itemView.getContext())
                    .setParent(holder.mChartContainer)
                    .setmTitleTv(holder.mNameTv)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setmRightUnitTv(holder.mUnitRightTv)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setHoldAction(true)
                    .setData(combineChart, itemService)
                    .setDrawX(combineChart.isShowLabel())
                    .addToParent(lp);
            // calculateTwoAxis only runs when the column data says it is drawn from draw values.
            if (combineChart.getGroupColumnChart().isDrawUsingDrawValue()) {
                lineChart1.calculateTwoAxis();
            }
            // Passes the vertical combine chart in the slot its changeLabelColor case reads, so
            // the labels and axis visibility are applied to it.
            changeLabelColor(itemService, null, null, null, null, null, lineChart1, null);

        } else {
            holder.mUnitRightTv.setVisibility(View.GONE);
            if (lineChartService != null
                    && lineChartService.getLines() != null
                    && !lineChartService.getLines().isEmpty()) {
                bindLineChart(holder, lineChartService, null, position);
            } else if (groupChartService != null
                    && groupChartService.getColumns() != null
                    && !groupChartService.getColumns().isEmpty()) {
                // Column chart
                ItemVerticalStackColumnChartService stackColumnChartService = new ItemVerticalStackColumnChartService();
                // The fallback wraps the column data in a new stacked-column service, so that
                // service carries no filter metadata and no subtitle is shown.
                stackColumnChartService.setChartData(combineChart.getGroupColumnChart());
                bindVerticalStackColumnChart(holder, stackColumnChartService, itemService, position);
            } else {
                setViewGone(holder.itemView);
            }
        }
    }

    /**
     * Stores the flag and returns the adapter for chaining.
     */
    public ServiceAdapter setAdjustXValueLineChart(boolean adjustXValueLineChart) {
        this.adjustXValueLineChart = adjustXValueLineChart;
        return this;
    }

    /**
     * Adds a 300dp area chart, binds its data and legends, and trims the x axis. Tap and hold
     * handling comes from setupActionTapAndHoldAreaChart, and label marking runs last so it sees
     * the bound data.
     */
    protected void bindAreaChart(final ItemChartViewHolder holder, final AreaChartData data, final BaseItemService itemService, final int position) {
        holder.mNameTv.setText(data.getChartName());
        holder.mUnitTv.setText(data.getUnit());
        GemLineChart areaLineChart = new GemLineChart(holder.itemView.getContext());
        areaLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300)));

        // getFilterMetadata is read without a null check, so area data must carry metadata.
        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }

        holder.mChartContainer.addView(areaLineChart);
        LineChartUtils.bindServiceDataAreaChart(areaLineChart, data.getLineData(), data.getDates(), data.getListLegends(), holder.mLegendRv, true, onItemLegendClickListener);
        // Takes 0.45 off the axis maximum the binder set, to shrink the space after the last date.
        areaLineChart.getXAxis().setAxisMaximum(areaLineChart.getXAxis().getAxisMaximum() - 0.45f);

        setupActionTapAndHoldAreaChart(holder, areaLineChart, holder.mChartContainer, data, itemService, position);

        // Removes any marker so only the overlay and popover react to touches.
        areaLineChart.setMarker(null);

        areaLineChart.getXAxis().setDrawLabels(data.isShowLabel());
        changeLabelColor(itemService, null, areaLineChart, null, null, null, null, null);

    }

    /**
     * Wires area-chart gestures. A single tap in comment mode opens the comment screen for the
     * tapped date. A long press places an overlay on the pressed x and shows a detail popover, or
     * the date's comments in comment mode, and updates both as the finger moves. Releasing hides
     * the overlay unless it was a tap in comment mode.
     */
    private void setupActionTapAndHoldAreaChart(ItemChartViewHolder holder, final LineChart lineChart, final RelativeLayout containerView, final AreaChartData data, final BaseItemService itemService, final int position) {
        final LinearLayout mAreaChartCoverll = new LinearLayout(containerView.getContext());

        containerView.addView(mAreaChartCoverll);
        mAreaChartCoverll.setVisibility(View.GONE);

        // One-element array so the anonymous listener can change the last selected entry; Java
        // only captures effectively final locals.
        final Entry[] mPreviousEntry = {null};

        BasicOnChartGestureListener gestureListener = new BasicOnChartGestureListener();
        gestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
                // Cleared at the end of every gesture, so a new press on the same x opens the
                // popover again.
                mPreviousEntry[0] = null;
                // In comment mode a single tap leaves the highlight overlay visible and only
                // closes the popover.
                if (ChartTouchListener.ChartGesture.SINGLE_TAP == lastPerformedGesture
                        && itemService != null
                        && itemService.isOnComment()) {
                    // comment mode: a tap keeps the cover visible
                    ChartPopOver.dissmiss();
                } else {
                    mAreaChartCoverll.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                CustomLog.e(TAG, "onChartSingleTapped");
                final Entry e = lineChart.getEntryByTouchPoint(me.getX(), me.getY());

                if (e == null) {
                    return;
                }
                // Rounded to the nearest point; an x of 2.6 selects area 3.
                int areaIndex = Math.round(e.getX());

                if (itemService != null && itemService.isOnComment()) {
                    CustomLog.d(TAG, "comment mode - onChartSingleTapped");

                    showHighlight(e, lineChart, mAreaChartCoverll);
                    // The rounded x must be a valid index into the areas list; comment data is
                    // read without a null check.
                    final AreaChartByDate oneArea = data.getAreas().get(areaIndex);

                    final String key = oneArea.getKeyComment();
                    final String dateValue = oneArea.getDateValue();
                    final String titleComment = oneArea.getTitleComment();
                    final String keyAll = data.getCommentData().getKeyAll();
                    boolean keyExits = false;
                    // Built once and handed to the comment screen whichever branch below runs.
                    SingleModelComment smCopy = new SingleModelComment(dateValue, titleComment, key, keyAll);
                    HashMap<String, ArrayList<TargetCommentDTO>> mapTargetComment = data.getCommentData().getMapTarget();

                    // Every comment entry whose key matches opens the comment screen, so duplicate
                    // keys open it more than once.
                    for (CommentForChart commentForChart : data.getCommentData().getComments()) {
                        if (commentForChart.getKeyComment().equals(key)) {
                            keyExits = true;
                            if (mCommentChartListener != null) {
                                mCommentChartListener.gotoCommentScreen(commentForChart.getComments(),
                                        smCopy, data.getFilterMetadata().getCycleTime(), mapTargetComment, position, positionAspect);
                            }
                        }
                    }
                    // A date with no comments still opens the comment screen with an empty list,
                    // so a first comment can be added.
                    if (!keyExits && mCommentChartListener != null) {
                        mCommentChartListener.gotoCommentScreen(new ArrayList<>(),
                                smCopy, data.getFilterMetadata().getCycleTime(), mapTargetComment, position, positionAspect);
                    }
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }

            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
                CustomLog.e(TAG, "onValueSelected : " + gesture.name());
                // Skips repeated selection of the same x, so the popover is not rebuilt while the
                // finger stays on one point; a null entry resets the tracking.
                if (e == null) {
                    mPreviousEntry[0] = null;
                    return;
                }
                if (mPreviousEntry[0] != null) {
                    if (mPreviousEntry[0].getX() == e.getX()) {
                        return;
                    } else {
                        mPreviousEntry[0] = e;
                    }
                } else {
                    mPreviousEntry[0] = e;
                }
                // The NONE gesture opens the overlay and popover; the LONG_PRESS branch below only
                // updates an overlay that is already visible.
                if (ChartTouchListener.ChartGesture.NONE == gesture) {
                    CustomLog.e(TAG, "onChartLongPressed");
                    LineChartUtils.getCoverGroupLineChart(lineChart, e, mAreaChartCoverll);
                    final PopOverChartModel detaillModel = data.getPopOverModel(e);
                    mAreaChartCoverll.setVisibility(View.VISIBLE);
                    // Posted so the overlay is laid out before the popover is anchored to it.
                    mAreaChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (itemService != null && itemService.isOnComment()) {
                                CustomLog.d(TAG, "comment mode - onLongPress - setupActionTapAndHoldAreaChart");
                                // Comments are looked up by the truncated x, and the popover only
                                // opens when that date has at least one comment.
                                final ArrayList list = data.getListComment((int) e.getX());
                                if (list != null && list.size() > 0) {
                                    mAreaChartCoverll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LineChartUtils.getCoverGroupLineChart(lineChart, e, mAreaChartCoverll);
                                            ChartPopOver.getDialogChartCommentInfor(containerView.getContext(),
                                                    data.getAreas().get((int) e.getX()).getTitleComment(),
                                                    mAreaChartCoverll, list, data.keyBigest(),
                                                    data.getTarget());
                                        }
                                    });
                                    CustomLog.d(TAG, "list != null");
                                } else {
                                    CustomLog.d(TAG, "list == null or size = 0");
                                }
                            } else {
                                CustomLog.d(TAG, "normal mode - onLongPress - setupActionTapAndHoldAreaChart");
                                if (detaillModel != null) {
                                    ChartPopOver.showDialogDetailInfo((Activity) containerView.getContext(), detaillModel, mAreaChartCoverll, 0, -1);
                                }
                            }
                        }
                    });
                }
                else if (ChartTouchListener.ChartGesture.LONG_PRESS == gesture) {
                    // Moving during a long press updates the overlay and popover while the overlay
                    // is visible; otherwise nothing happens.
                    CustomLog.e(TAG, "onValueSelected");
                    if (mAreaChartCoverll.getVisibility() == View.VISIBLE) {

                        // Both the overlay and its parent ask not to be intercepted, so the outer
                        // list keeps still while the finger moves across dates.
                        mAreaChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mAreaChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);

                        if (itemService != null && itemService.isOnComment()) {
                            CustomLog.d(TAG, "comment mode - onLongPressMove");
                            LineChartUtils.updatePopOverComment(lineChart, containerView, data, mAreaChartCoverll, e);
                        } else {
                            CustomLog.d(TAG, "normal mode - onLongPressMove");
                            LineChartUtils.updatePopOver(lineChart, containerView, data, mAreaChartCoverll, e, true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // A selection cleared by the chart also hides the overlay.
                showHighlight(null, lineChart, mAreaChartCoverll);
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
            }
        });
        // One object is registered for both gestures and value selection, so both callbacks share
        // the previous-entry state.
        lineChart.setOnChartGestureListener(gestureListener);
        lineChart.setOnChartValueSelectedListener(gestureListener);


    }

    /**
     * Shows a small menu next to the anchor; its detail entry closes the popover and fires the
     * item callback with the holder's current position.
     */
    protected void showChartMenu(RecyclerView.ViewHolder holder, View anchorView, BaseItemService itemService) {
        View layoutMenu = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.item_service_chart_menu, null);
        layoutMenu.findViewById(R.id.item_service_menu_chi_tiet_do_thi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an item listener the menu entry does nothing, and the popover stays
                // open.
                if (onItemClickListener != null) {
                    ChartPopOver.dissmiss();
                    onItemClickListener.onItemClicked(itemService, holder.getAdapterPosition());
                }
            }
        });
        ChartPopOver.showEasyDialog(holder.itemView.getContext(), layoutMenu, anchorView, true);
    }

    /**
     * Looks up the joined service ids and group type for the item, then opens the definition view
     * for them.
     */
    protected void showServiceDefine(RecyclerView.ViewHolder holder, BaseItemService baseItemService) {
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        showServiceDefine(holder, hashMap.get("ID_CACHE"), hashMap.get("TYPE"));
    }

    /**
     * Same lookup as showServiceDefine, for callers that have a Context but no holder.
     */
    protected void showServiceDefine2(Context context, BaseItemService baseItemService) {
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        showServiceDefine2(context, hashMap.get("ID_CACHE"), hashMap.get("TYPE"));
    }

    /**
     * Collects the item's service ids and service type from its metadata into a two-entry map.
     * When the ids hold several comma-separated values, duplicates are removed. When no case
     * applies, or the metadata or id is missing, both values stay empty strings.
     */
    protected HashMap<String, String> getServiceDefineId(BaseItemService baseItemService) {
        HashMap<String, String> hashMap = new HashMap<>();
        String serviceid = "";
        String groupid = "";
        // Cases are ServiceType ordinals
        switch (ServiceType.valueOf(baseItemService.getType()).ordinal()) {
            // Each case casts the item's data to the DTO type its code expects and, when metadata
            // and id are present, appends the id to the empty string and takes the service type.
            // Data of another type makes the cast throw ClassCastException.
            case 0:
                if (((ItemDashboard) baseItemService.getData()).getServiceId() != null) {
                    serviceid += ((ItemDashboard) baseItemService.getData()).getServiceId();
                    // Dashboard items use the DASHBOARD lookup name as their group type instead of
                    // a metadata value.
                    groupid = LookupAvaiable.DASHBOARD.toString();
                }
                break;
            case 1:
                if (((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 3:
                if (((ItemPieChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 2:
                if (((ItemColumnChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 4:
                if (((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 17:
            case 16:
            case 6:
            case 25:
                if (((ItemCombineChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 9:
            case 20:
            case 24:
                if (((TableRanking) baseItemService.getData()).getFilterMetadata() != null && ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 7:
                if (((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata() != null && ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 10:
                if (((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 8:
                if (((InfoBlock) baseItemService.getData()).getFilterMetadata() != null && ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 26:
                if (((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 27:
                if (((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 28:
                if (((ItemCandleChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 29:
                if (((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 5:
                if (((AreaChartData) baseItemService.getData()).getFilterMetadata() != null && ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 19:
                if (((RadarChartDTO) baseItemService.getData()).getFilterMetadata() != null && ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            // Other ordinals keep both values empty, which checkServiceIdHasDefine treats as
            // having no definition.
            default:
                break;
        }

        if (null != serviceid) {
            // Removes duplicate ids: "5,7,5" becomes a set of 5 and 7 joined by commas. HashSet
            // order is not fixed, so the result may read "7,5". A single id is left as it is.
            String[] arrayServiceId = serviceid.split(",");
            if (arrayServiceId.length > 1) {
                HashSet set = new HashSet(Arrays.asList(arrayServiceId));
                serviceid = org.apache.commons.lang3.StringUtils.join(set, ",");
            }
        }

        hashMap.put("ID_CACHE", serviceid);
        hashMap.put("TYPE", groupid);
        return hashMap;
    }

    /**
     * True only when an id was found and ProviderUtil reports a stored definition for it. A GROUP
     * type, in any letter case, is looked up as DASHBOARD. Any exception is logged and counts as
     * false.
     */
    protected boolean checkServiceIdHasDefine(BaseItemService baseItemService) {
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        boolean state = false;
        try {
            String typeGroupId = hashMap.get("TYPE");
            if ( "GROUP".equalsIgnoreCase(typeGroupId) )
                typeGroupId = "DASHBOARD";
            // An empty id string returns false without calling the provider.
            if (null != hashMap && !hashMap.get("ID_CACHE").isEmpty() && ProviderUtil.checkServiceHasDefine(hashMap.get("ID_CACHE"), typeGroupId)) {
                state = true;
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }

        return state;
    }

    protected void showServiceDefine(RecyclerView.ViewHolder holder, String serviceId, String groupId) {
        ChartDetailUtils.showServiceDefine(holder.itemView.getContext(), serviceId, groupId);
    }

    protected void showServiceDefine2(Context context, String serviceId, String groupId) {
        ChartDetailUtils.showServiceDefine(context, serviceId, groupId);
    }


    @SuppressLint("ClickableViewAccessibility")
    protected void bindCircleChart(final ItemChartViewHolder holder, final ItemPieChartService pieChartService) {
        holder.mNameTv.setText(pieChartService.getChartName());
        holder.mUnitTv.setText(pieChartService.getUnit());
        // Shows the subtitle only when the metadata has one; otherwise the reset in bindChartItem
        // keeps it hidden.
        if (pieChartService.getFilterMetadata() != null && pieChartService.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(pieChartService.getFilterMetadata().getSubTitleChart());
        }

        final PieChart mPieChart = new PieChart(holder.itemView.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 250.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mPieChart.setLayoutParams(layoutParams);

        PieChartUtils.bindServiceDataPieChart(mPieChart, pieChartService, holder.mLegendRv, onItemLegendClickListener);

        // The container gets the full width and a height of width minus 90dp: 1080 - 2 * 135 =
        // 810px at density 3.
        final int mDeviceWidth = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        final int mDeviceHeight = mDeviceWidth - (DeviceUtils.dpToPx(holder.itemView.getContext(), 45.0F) * 2);
        holder.mChartContainer.addView(mPieChart, mDeviceWidth, mDeviceHeight);

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight is cleared at once, so the slice does not stay selected after the
                // callback.
                mPieChart.getOnTouchListener().setLastHighlighted(null);
                mPieChart.highlightValues(null);
                int index = mPieChart.getData().getDataSet().getEntryIndex((PieEntry) e);
                if (index >= 0) {
                    if (onSelectChartPieListener != null) {
                        onSelectChartPieListener.onPieChartSelected(pieChartService, index);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mPieChart.setHighlightPerTapEnabled(true);

        // setupActionPieChart sets its own value-selected listener on the same chart; the chart
        // keeps only the listener set last.
        setupActionPieChart(mPieChart, holder.mChartContainer, holder.itemView.getContext(), pieChartService);
    }

    /**
     * Hands a 300dp CustomBarChart the holder's views, listeners and positions. Holding shows
     * values and clicks and zoom are off. Labels are marked for comments last.
     */
    protected void bindColumnChart(final ItemChartViewHolder holder, final ItemColumnChartService columnChartService, BaseItemService baseItemService, int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F));

        CustomBarChart mColumnChart = new CustomBarChart(holder.itemView.getContext());

        // Without a subtitle the zoom icon, comment icon and subtitle are all hidden; a holder
        // recycled for another card keeps these views hidden.
        if (columnChartService.getFilterMetadata() != null && columnChartService.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(columnChartService.getFilterMetadata().getSubTitleChart());
        } else {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.imvItemComment.setVisibility(View.GONE);
            holder.txtChartSubtitle.setVisibility(View.GONE);
        }

        mColumnChart.setParent(holder.mChartContainer)
                .setmLegendRv(holder.mLegendRv)
                .setmTitle(holder.mNameTv)
                .setmLeftUnitTv(holder.mUnitTv)
                .setHoldAction(true)
                .setClickAction(false)
                .setZoom(false)
                .setmCommentChartListener(mCommentChartListener)
                .setPosition(position)
                .setPositionAspect(positionAspect)
                .setData(columnChartService, baseItemService, onSelectChartColListener)
                .setXlabel(columnChartService.isShowLabel())
                .show(layoutParams);

        // Passes the bar chart in the last slot, which the column case of changeLabelColor uses.
        changeLabelColor(baseItemService, null, null, null, null, null, null, mColumnChart);
    }


    /**
     * Plain bar chart path: with no columns, the container shrinks to the minimum chart height and
     * shows the parse-error text.
     */
    protected void bindColumnChart1(final ItemChartViewHolder holder, ItemColumnChartService itemColumnChartService) {

        if (itemColumnChartService == null || itemColumnChartService.getColumns() == null || itemColumnChartService.getColumns().isEmpty()) {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chart_min_height)));
            holder.mChartContainer.addView(getErrorTextView(holder.itemView.getContext()));
        } else {

            holder.mNameTv.setText(itemColumnChartService.getChartName());
            holder.mUnitTv.setText(itemColumnChartService.getUnit());

            final BarChart mColumnChart = new BarChart(holder.itemView.getContext());
            mColumnChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F)));
            holder.mChartContainer.addView(mColumnChart);
            // Setup data
            BarChartUtils.bindServiceDataColumnChart(mColumnChart, itemColumnChartService, holder.mLegendRv);
            mColumnChart.getXAxis().setDrawLabels(itemColumnChartService.isShowLabel());
        }
    }

    /**
     * Centred text reporting unreadable data, used by the column binds when their data is missing.
     */
    private TextView getErrorTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.error_parse_json));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * Adds a 300dp stacked column chart. With missing data, the parse-error text is shown at the
     * minimum chart height instead. Label marking runs after the data is set.
     */
    protected void bindVerticalStackColumnChart(final ItemChartViewHolder holder, final ItemVerticalStackColumnChartService columnChartService, BaseItemService baseItemService, int position) {

        // Null chart data or a null column list counts as missing, but an empty column list does
        // not.
        if (columnChartService == null || columnChartService.getChartData() == null || columnChartService.getChartData().getColumns() == null) {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chart_min_height)));
            holder.mChartContainer.addView(getErrorTextView(holder.itemView.getContext()));
        } else {
            if (columnChartService.getFilterMetadata() != null && columnChartService.getFilterMetadata().getSubTitleChart() != null) {
                holder.txtChartSubtitle.setVisibility(View.VISIBLE);
                holder.txtChartSubtitle.setText(columnChartService.getFilterMetadata().getSubTitleChart());
            } else {
                holder.txtChartSubtitle.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F));

            CustomStackChart mColumnChart = new CustomStackChart(holder.itemView.getContext());
            mColumnChart
                    .setmTitle(holder.mNameTv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setParent(holder.mChartContainer)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setClickAction(false)
                    .setHoldAction(true)
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setXlabel(columnChartService.isShowLabel())
                    .setOnItemLegendClickListener(onItemLegendClickListener)
                    .setData(columnChartService, baseItemService)
                    .show(layoutParams);

            // Passes the stack chart in its slot so changeLabelColor can mark its labels.
            changeLabelColor(baseItemService, null, null, mColumnChart, null, null, null, null);
        }
    }


    public ServiceAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ServiceAdapter setOnZoomClickListener(OnZoomClickListener onZoomClickListener) {
        this.onZoomClickListener = onZoomClickListener;
        return this;
    }

    public ServiceAdapter setOnClickCallApiListener(OnClickCallApiListener onClickCallApiListener) {
        this.onClickCallApiListener = onClickCallApiListener;
        return this;
    }

    public ServiceAdapter setOnSelectChartPieListener(OnSelectChartPieListener onSelectChartPieListener) {
        this.onSelectChartPieListener = onSelectChartPieListener;
        return this;
    }


    /**
     * Sets the slice-selection callback and the long-press handling. During a long press, the
     * chart and its hole turn light grey and a popover lists the legend items; release restores
     * white.
     */
    public void setupActionPieChart(final PieChart mPieChart, final RelativeLayout mChartContainer, final Context context, final ItemPieChartService data) {
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mPieChart.getOnTouchListener().setLastHighlighted(null);
                mPieChart.highlightValues(null);
                PieEntry entry = (PieEntry) e;
                int indexOfDataSet = mPieChart.getData().getDataSet().getEntryIndex(entry);
                if (indexOfDataSet >= 0 && onSelectChartPieListener != null) {
                    onSelectChartPieListener.onPieChartSelected(data, indexOfDataSet);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mPieChart.setOnTouchListener(new GuestLongClickListener()
                .setListener(new GuestLongClickListener.LongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent me) {
                        longPress = true;
                        mPieChart.setBackgroundColor(Color.LTGRAY);
                        mPieChart.setHoleColor(Color.LTGRAY);
                        String chartName = data.getChartName();
                        String title;
                        // The title gets the title unit in brackets when one is present, for
                        // example "Revenue (%)".
                        if(StringUtils.isEmpty(data.getTitleUnit())) {
                            title = chartName;
                        } else {
                            title = chartName + " (" + data.getTitleUnit() +")";
                        }
                        ChartPopOver.showDialogPieChartDetailInfor((Activity) context, mChartContainer,
                                title,
                                PieChartUtils.convertListItemOnePieToListItemLegend(data));
                    }

                    @Override
                    public void onEndLongPress(MotionEvent me) {
                        longPress = false;
                        mPieChart.setBackgroundColor(Color.WHITE);
                        mPieChart.setHoleColor(Color.WHITE);
                        ChartPopOver.dissmiss();
                    }

                    @Override
                    public boolean onLongPressMove(MotionEvent me) {
                        // Keeps the outer list from taking the touch only while the shared
                        // long-press flag is set.
                        if (longPress) {
                            mChartContainer.requestDisallowInterceptTouchEvent(true);
                            mPieChart.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }

                    @Override
                    public void onSingleClick(MotionEvent me) {
                    }
                }));
    }

    /**
     * Adds an overlay to the container and a long press that places it on the pressed bar. The
     * popover shows the stacked values for that bar's index in the first data set and closes on
     * release.
     */
    private void setupActionHoldHorizontalColumnChart(final HorizontalBarChart mBarChart
            , final RelativeLayout mContainerView
            , final ItemHorizontalStackRankingUnitChartData data
            , final boolean isSupportCallApi) {

        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);

        mBarChart.setOnChartGestureListener(new GuestLongClickListener()
                .setListener(new GuestLongClickListener.LongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent me) {
                        // A press outside any bar does nothing.
                        Entry entry = mBarChart.getEntryByTouchPoint(me.getX(), me.getY());
                        if (entry == null) {
                            return;
                        }
                        BarChartUtils.getCoverHorizontalBarChart(mBarChart, entry, mGroupChartCoverll);
                        mGroupChartCoverll.setVisibility(View.VISIBLE);
                        final String title = data.getChartName();
                        // The bar's index is taken from the first data set, so the popover shows
                        // the row at that index.
                        int x = mBarChart.getBarData().getDataSetByIndex(0).getEntryIndex((BarEntry) mBarChart.getEntryByTouchPoint(me.getX(), me.getY()));
                        if (data.getColumns() != null && data.getColumns().size() > 0) {
                            final int entryIndex = x;
                            // Posted so the overlay is laid out before the popover anchors to it.
                            mGroupChartCoverll.post(new Runnable() {
                                @Override
                                public void run() {
                                    ChartPopOver.showHorizontalStackRankingUnitDialog((Activity) mContainerView.getContext(), mGroupChartCoverll, title, data, entryIndex);
                                }
                            });
                        }
                    }

                    @Override
                    public void onEndLongPress(MotionEvent me) {
                        mGroupChartCoverll.setVisibility(View.GONE);
                        ChartPopOver.dissmiss();
                    }

                    @Override
                    public boolean onLongPressMove(MotionEvent me) {
                        return false;
                    }

                    @Override
                    public void onSingleClick(MotionEvent me) {

                    }

                }));
    }

    /**
     * Adds a 200dp line chart with an overlay for long presses. In normal mode the overlay shows
     * and updates a highlight popover. In comment mode it shows the pressed date's comments, and a
     * single tap opens the comment screen for the tapped date. A null item turns comment mode off.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindLineChart(final ItemChartViewHolder holder, final ItemLineChartServiceDTO itemLineChart,
                                 final BaseItemService itemService, final int indexItem) {

        // getFilterMetadata is read without a null check, which is why the trend fallback copies
        // metadata onto the line data first.
        if (itemLineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(itemLineChart.getFilterMetadata().getSubTitleChart());
        }

        final GemLineChart mLineChart = new GemLineChart(holder.itemView.getContext());
        holder.mNameTv.setText(itemLineChart.getChartTitle());
        holder.mUnitTv.setText(itemLineChart.getValueUnit());
        mLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 200)));
        holder.mChartContainer.addView(mLineChart);

        // Begin render data
        LineChartUtils.bindServiceDataAreaChart(mLineChart, itemLineChart.getLineData(),
                itemLineChart.getDates(), itemLineChart.getListLegends(), holder.mLegendRv, false, null);

        // END render data
        final LinearLayout coverLayer = new LinearLayout(holder.mChartContainer.getContext());
        // The overlay starts hidden; its visibility is what the move and click handlers check to
        // see whether a long press is active.
        holder.mChartContainer.addView(coverLayer);
        coverLayer.setVisibility(View.GONE);
        mLineChart.setOnTouchListener(new GuestLongClickListener()
            .setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(final MotionEvent me) {

                    // The overlay is shown before the entry lookup, so a press that finds no entry
                    // still leaves it visible until release.
                    coverLayer.setVisibility(View.VISIBLE);
                    if (itemService != null && itemService.isOnComment()) {
                        final Entry entry = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                        if (entry == null) {
                            return;
                        }
                        // Comments are looked up by the rounded x, while the point drawn in the
                        // popover uses the truncated x.
                        int index = Math.round(entry.getX());
                        final ArrayList list = itemLineChart.getListComment(index);

                        if (list != null && list.size() > 0) {
                            coverLayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    final LChartLinePoint point = itemLineChart.getAllLines().get(0).getPoints().get((int) entry.getX());
                                    LineChartUtils.getCoverGroupLineChart(mLineChart, me, coverLayer);
                                    ChartPopOver.getDialogChartCommentInfor(holder.mChartContainer.getContext(), point.getTitleComment(), coverLayer, list,
                                            itemLineChart.keyBigest(),itemLineChart.getTarget());
                                }
                            });
                            Log.d(TAG, "list != null" + index);
                        } else {
                            Log.d(TAG, "list == null or size = 0" + index);
                        }
                    } else {
                        // Normal mode places the overlay on the touch point and shows the detail
                        // popover through LineChartUtils.
                        LineChartUtils.showHighlight(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, me, true);
                    }
            }

            @Override
            public void onEndLongPress(MotionEvent me) {


                coverLayer.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent me) {
                // While the overlay is visible, moves are consumed and the popover follows the
                // finger. Otherwise false is returned, so the chart handles the move itself.
                if (coverLayer.getVisibility() == View.VISIBLE) {
                    Entry e = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                    coverLayer.requestDisallowInterceptTouchEvent(true);
                    coverLayer.getParent().requestDisallowInterceptTouchEvent(true);

                    if (itemService != null && itemService.isOnComment()) {
                        LineChartUtils.updatePopOverComment(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, e);
                    } else {
                        LineChartUtils.updatePopOver(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, me, true);
                    }


                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSingleClick(MotionEvent me) {
                Entry entry = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                if (entry == null) {
                    return;
                }
                int position = Math.round(entry.getX());
                // Taps only act while no long press is showing.
                if (coverLayer.getVisibility() != View.VISIBLE) {

                    if (itemService != null && itemService.isOnComment()) {

                        boolean commentProcessed = false;
                        // The rounded x must be a valid index into the first line's points.
                        LChartLinePoint point = itemLineChart.getAllLines().get(0).getPoints().get(position);
                        String keyComment = point.getKeyComment();
                        String dateValue = point.getDateValue();
                        String keyAll = itemLineChart.getCommentData().getKeyAll();
                        String title = point.getTitleComment();
                        SingleModelComment modelComment = new SingleModelComment(dateValue, title, keyComment, keyAll);
                        HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = itemLineChart.getCommentData().getMapTarget();
                        // Each comment entry with the tapped key opens the comment screen; when
                        // none matches, the screen opens once with an empty list.
                        for (CommentForChart dto : itemLineChart.getCommentData().getComments()) {
                            if (dto.getKeyComment().equals(keyComment)) {
                                if (mCommentChartListener != null) {
                                    mCommentChartListener.gotoCommentScreen(dto.getComments(), modelComment,
                                            itemLineChart.getFilterMetadata().getCycleTime(),
                                            mapTarget,
                                            indexItem, positionAspect);
                                }
                                commentProcessed = true;
                            }
                        }

                        if (!commentProcessed && mCommentChartListener != null) {
                            mCommentChartListener.gotoCommentScreen(new ArrayList<>(), modelComment, itemLineChart.getFilterMetadata().getCycleTime(), mapTarget, indexItem, positionAspect);
                        }
                        // Puts the overlay on the tapped entry so the selected date stays marked.
                        ServiceAdapter.this.showHighlight(entry, mLineChart, coverLayer);
                    }
                }
            }
        }));
        mLineChart.setMarker(null);

        // Show/hide labels
        mLineChart.getXAxis().setDrawLabels(itemLineChart.isShowLabel());

        // Uses the line chart slot, which the line case of changeLabelColor reads for its
        // renderer.
        changeLabelColor(itemService, mLineChart, null, null, null, null, null, null);
    }

    // Places the cover layer over the given entry, or hides it when there is no entry
    private void showHighlight(Entry entry, LineChart lineChart, LinearLayout coverLayer) {
        // The overlay is placed with the chat library's cover calculation before being made
        // visible.
        if (entry == null) {
            coverLayer.setVisibility(View.GONE);
        } else {
            com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils.caculateCover(lineChart, entry, coverLayer);
            coverLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws a 200dp box plot from the candle service. updateData must run first so the candle
     * data, labels and legends it returns are current. A hold handler adds a popover, and the
     * subtitle is shown only when it is non-empty.
     */
    protected void bindBoxPlot(final ItemChartViewHolder holder, final ItemCandleChartService service) {
        holder.mNameTv.setText(service.getChartTitle());
        holder.mUnitTv.setText(service.getUnit());
        CandleChart mCandleChart = new CandleChart(holder.itemView.getContext());
        mCandleChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 200)));

        // Extra bottom offset makes room for the x labels under the boxes.
        mCandleChart.setExtraBottomOffset(10f);
        holder.mChartContainer.addView(mCandleChart);

        // begin render data
        service.updateData();
        CandleChartUtils.bindServiceDataBoxPlotChart(mCandleChart, service.getmCandleData(),
                service.getLabels(), service.getItemLegends(), holder.mLegendRv, null);
        // end render data
        CandleChartUtils.setupActionHoldLineChart(mCandleChart, holder.mChartContainer, service);
        // Removes any marker so only the hold popover reacts to touches.
        mCandleChart.setMarker(null);

        // Show/hide labels
        mCandleChart.getXAxis().setDrawLabels(service.isShowLabel());

        // getFilterMetadata is read without a null check, so candle data must carry metadata.
        if(service.getFilterMetadata().getSubTitleChart() != null && !service.getFilterMetadata().getSubTitleChart().isEmpty()) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(service.getFilterMetadata().getSubTitleChart());
        } else {
            holder.txtChartSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a dashboard tile. The definition icon is shown only when a definition exists and opens
     * it on tap. The name is hidden when missing, and the warning icon has three states. Both
     * values are formatted with empty checks, and the data entries show in a two-column grid.
     */
    protected void bindDashboardItem(final ItemDashboardViewHolder holder, final BaseItemService baseItemService) {
        final ItemDashboard itemDashboard = (ItemDashboard) baseItemService.getData();

        if (isEnableServiceDefine) {
            // Service define
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tiles without a service id ignore taps on the definition icon.
                    if (itemDashboard.getServiceId() != null) {
                        showServiceDefine(holder, baseItemService);
                    }
                }
            });
            if (checkServiceIdHasDefine(baseItemService)) {
                holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            } else {
                holder.mInfoServiceDefineImg.setVisibility(View.GONE);
            }
        } else {
            holder.mInfoServiceDefineImg.setVisibility(View.GONE);
        }

        if (itemDashboard.getItemName() == null) {
            holder.itemNameTv.setVisibility(View.GONE);
        } else {
            holder.itemNameTv.setVisibility(View.VISIBLE);
            holder.itemNameTv.setText(itemDashboard.getItemName());
        }

        // Warning is a Boolean: null hides the icon, true shows the warning drawable and false
        // shows the calm one.
        if (itemDashboard.getWarning() == null) {
            holder.warningImg.setVisibility(View.GONE);
        } else {
            holder.warningImg.setVisibility(View.VISIBLE);
            if (itemDashboard.getWarning()) {
                holder.warningImg.setImageResource(R.drawable.ic_dashboard_warning_true);
            } else {
                holder.warningImg.setImageResource(R.drawable.ic_dashboard_warning_false);
            }
        }

        holder.valueUpTv.setText(NumberUtils.formatValueWithCheckEmpty(holder.itemView.getContext(), itemDashboard.getValueUp()));
        holder.valueBottomTv.setText(NumberUtils.formatValueWithCheckEmpty(holder.itemView.getContext(), itemDashboard.getValueBottom()));
        holder.unitValueBottomTv.setText(itemDashboard.getUnit());

        // Without data entries the grid is left as it was, so a recycled holder can still show the
        // previous tile's grid.
        if (itemDashboard.getListDataEntry() != null) {
            RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.dataItemRv, 2);
            DataItemAdapter adapter = new DataItemAdapter(itemDashboard.getListDataEntry());
            holder.dataItemRv.setAdapter(adapter);
        }
    }

    /**
     * Draws a horizontal stacked percentage chart on a fixed 0 to 100 scale, 180dp high. The unit
     * is shown instead of the legend and the left unit label. A long press shows the stacked
     * values of the pressed bar. Null data or null chart data leaves the holder as it was.
     */
    protected void bindHorizontalStackRankingUnit(final ItemChartViewHolder holder, final ItemHorizontalStackRankingUnitData data, int index) {
        if (data != null
                && data.getChartData() != null) {

            // Bind data
            String subTitle = data.getFilterMetadata().getSubTitleChart();
            // getFilterMetadata is read before this check without a null test, so the metadata
            // must be present.
            if (subTitle != null && !subTitle.isEmpty()) {
                holder.tvFilter.setVisibility(View.VISIBLE);
                holder.tvFilter.setText(subTitle);

            } else {
                holder.tvFilter.setVisibility(View.GONE);
            }

            holder.tvPercent.setVisibility(View.VISIBLE);
            holder.tvPercent.setText(data.getChartData().getUnit());
            holder.mNameTv.setText(data.getChartData().getChartName());
            holder.mUnitTv.setText(data.getChartData().getUnit());
            HorizontalBarChart mNormalHoldBarChart = new HorizontalBarChart(holder.itemView.getContext());
            mNormalHoldBarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 180)));
            mNormalHoldBarChart.setDrawValueAboveBar(false);
            holder.mChartContainer.addView(mNormalHoldBarChart);
            // PERCENT view type with 0 and 100 as the axis limits, so values are drawn as shares
            // of a full bar.
            BarChartUtils.bindServiceDataHorizontalStackColumnChart(ViewType.PERCENT, mNormalHoldBarChart
                    , 0, 100, data.getChartData(), holder.mLegendRv, onItemLegendClickListener);
            setupActionHoldHorizontalColumnChart(mNormalHoldBarChart, holder.mChartContainer, data.getChartData(), false);


            // The right axis shows labels and a black zero line as the baseline for the bars.
            mNormalHoldBarChart.getAxisRight().setDrawLabels(true);
            mNormalHoldBarChart.getAxisRight().setDrawZeroLine(true);
            mNormalHoldBarChart.getAxisRight().setZeroLineColor(Color.BLACK);

            mNormalHoldBarChart.setContentDescription("");

            // Only the unit is shown for this chart: hide legends and unit label
            holder.mLegendRv.setVisibility(View.GONE);
            // The unit already shows in tvPercent, so the left unit label is hidden.
            holder.mUnitTv.setVisibility(View.GONE);

            // Set SubTitle
            if (data.getChartData().getSubTitle() != null && !data.getChartData().getSubTitle().isEmpty()) {
                holder.txtChartSubtitle.setVisibility(View.VISIBLE);
                holder.txtChartSubtitle.setText(data.getChartData().getSubTitle());
            } else {
                holder.txtChartSubtitle.setVisibility(View.GONE);
            }
        }
    }

    public ServiceAdapter setOnSubBlockAspectClick(SubBlockAspectAdapter.SubBlockAspectClick onSubBlockAspectClick) {
        this.onSubBlockAspectClick = onSubBlockAspectClick;
        return this;
    }

    public ServiceAdapter setOnItemLegendClickListener(LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        this.onItemLegendClickListener = onItemLegendClickListener;
        return this;
    }

    /**
     * Fills a table card. It sets the title and unit, wires the zoom and definition icons, and
     * binds the table with its left and right headers. Trend tables also get group cells. A row
     * click reports the row's index in the data.
     */
    protected void bindTableItem(final TableViewHolder holder, final BaseItemService baseItemService) {
        final TableRanking data = (TableRanking) baseItemService.getData();

        // The zoom icon passes the whole service item to the table listener when one is set.
        holder.mZoomMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTableClickListener != null)
                    onTableClickListener.onTableClickListener(baseItemService);
            }
        });

        //--Set title
        if (data != null && data.getChartName() != null) {
            holder.mNameTv.setText(StringUtils.checkNullString(data.getChartName()));
        }

        if (data != null && data.getChartName() != null) {
            holder.mFilterNameTv.setText(StringUtils.checkNullString(data.getUnit()));
        }

        ///--Show dialog define of help inform
        if (isEnableServiceDefine) {
            holder.imgServicecDefine.setVisibility(View.VISIBLE);
            holder.imgServicecDefine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, baseItemService);
                }
            });
            if (checkServiceIdHasDefine(baseItemService)) {
                holder.imgServicecDefine.setVisibility(View.VISIBLE);
            } else {
                holder.imgServicecDefine.setVisibility(View.GONE);
            }
        } else {
            holder.imgServicecDefine.setVisibility(View.GONE);
        }

        // Receives column summaries from TableUtils; nothing here reads it afterwards.
        ArrayList<Float> summaryColumns = new ArrayList<>();
        //--Set data Table
        TableUtils.bindViewTableData(
                data,
                holder.mGemTable,
                holder.mLeftHeaderll,
                holder.mRightHeaderll,
                summaryColumns);

        // Only TABLE_TRENDS items get the group cells, which report taps to the group-table
        // listener.
        if (ServiceType.TABLE_TRENDS.name().equals(baseItemService.getType())) {
            //find and setup group table
            holder.mGroupTableRv.setVisibility(View.VISIBLE);
            TableUtils.setupGroupTableCell(data,
                    holder.mGroupTableRv,
                    holder.mHeaderLl,
                    mOnGroupTableClickLister);
        } else {
            holder.mGroupTableRv.setVisibility(View.GONE);
        }

        // The table may be sorted on screen, so the clicked row's first cell id is matched against
        // the data rows to find the index to report. For example, a click on screen row 0 holding
        // row id 7 reports the data index of the row with id 7.
        holder.mGemTable.setOnRowClickListener(new GemTable.OnRowClickListener() {
            @Override
            public void onRowClickListener(int position) {
                try {
                    // Map the clicked (possibly sorted) row back to its index in the data rows
                    List tableCellList = (List) holder.mGemTable.getCells().get(position);
                    int rowId = ((TableCell) tableCellList.get(0)).getRowId();

                    for (TableRow tableRow : data.getTableRows()) {
                        if (tableRow.getRowId().equals(rowId)) {
                            position = data.getTableRows().indexOf(tableRow);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // When the lookup fails, the on-screen position is reported unchanged.
                    Logger.e(e);
                }
                // The row highlight is cleared only after a listener has handled the click.
                if (onRowTableClickListener != null) {
                    onRowTableClickListener.onRowTableClickListener(position, baseItemService);
                    holder.mGemTable.clearHighLight();
                }
            }
        });
    }

    /**
     * Encodes which of the two strings are empty: 0 when both are, 1 when only the plan is, -1
     * when only the percent is, and 3 when neither is.
     */
    private int checkEmptyCompareValue(String planValue, String percentValue) {
        if (StringUtils.isEmpty(planValue) && StringUtils.isEmpty(percentValue)) {
            return 0;
        } else if (StringUtils.isEmpty(planValue)) {
            return 1;
        } else if (StringUtils.isEmpty(percentValue)) {
            return -1;
        }
        return 3;
    }

    /**
     * Measures the width in pixels of the string resource A repeated number times, at a new
     * TextView's default text size; 0 repetitions give 0.
     */
    private float convertTextLenghtToDx(Context context, int number) {
        Paint p = new Paint();
        StringBuilder stringLengthBuilder = new StringBuilder("");
        for (int i = 0; i < number; i++) {
            stringLengthBuilder.append(context.getString(R.string.A));
        }
        p.setTextSize(new TextView(context).getTextSize());
        return p.measureText(stringLengthBuilder.toString());
    }

    public ServiceAdapter setOnTableClickListener(OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
        return this;
    }

    public ServiceAdapter setOnSelectChartColListener(OnSelectChartColListener onSelectChartColListener) {
        this.onSelectChartColListener = onSelectChartColListener;
        return this;
    }

    /**
     * GONE alone is not enough inside this list, so the view's size is also set to zero.
     * onBindViewHolder restores the size on the next bind of a valid item. The view must already
     * have layout params.
     */
    public void setViewGone(View hideV) {
        ViewGroup.LayoutParams params = hideV.getLayoutParams();
        hideV.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;
        hideV.setLayoutParams(params);
    }

    /**
     * Swaps neighbouring entries in the shared list while the row is dragged. Each step moves by
     * one, so a drag from 0 to 3 arrives as three swaps.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(itemServices, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Runs once when a drag ends: the listener can save the new order, then every row is rebound
     * so the stored positions match.
     */
    @Override
    public void onItemReallyMoved() {
        if (onListDraggedListener != null) {
            onListDraggedListener.onListDragged();
        }

        notifyDataSetChanged();
    }

    /**
     * Fills a service-report card. It hides the trend line when no line data is present and sets
     * the title. The main value and unit follow the block's pretty-mode flag. A progress bar shows
     * the plan value and percent, and a grid lists the sub-blocks. A null data object collapses
     * the row.
     */
    protected void bindInfoBlockItem(final InfoBlockViewHolder holder, final BaseItemService baseItemService) {
        InfoBlock data = (InfoBlock) baseItemService.getData();

        // The trend line is hidden unless the spark line data is a line-chart DTO.
        if (data == null || data.getSparkLines()==null || data.getSparkLines().getData()==null || !(data.getSparkLines().getData() instanceof ItemLineChartServiceDTO)) {
            holder.trendLine.setVisibility(View.GONE);
        }
        // Hide the item when there is no data
        if (data == null) {
            setViewGone(holder.itemView);
            return;
        }


        ///--Show dialog define of help inform
        if (isEnableServiceDefine) {
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, baseItemService);
                }
            });
            if (checkServiceIdHasDefine(baseItemService)) {
                holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            } else {
                holder.mInfoServiceDefineImg.setVisibility(View.GONE);
            }
        } else {
            holder.mInfoServiceDefineImg.setVisibility(View.GONE);
        }

        //--Handle switch pretty/normal mode
        holder.mSwitchUnitType.setVisibility(View.GONE);
        // The switch flips the block's pretty flag (null counts as off) and rebinds this row. The
        // button itself is hidden just above.
        holder.mSwitchUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapStatePrettyOfServiceReports.get(baseItemService.getBlockId()) != null &&
                        mapStatePrettyOfServiceReports.get(baseItemService.getBlockId())) {
                    mapStatePrettyOfServiceReports.put(baseItemService.getBlockId(), false);
                } else {
                    mapStatePrettyOfServiceReports.put(baseItemService.getBlockId(), true);
                }
                // The row is found again with indexOf, so after moves it still rebinds the right
                // card.
                notifyItemChanged(itemServices.indexOf(baseItemService));
            }
        });

        //--Set tile
        String targetName = data.getReportName();
        if (targetName != null && !targetName.isEmpty()) {
            holder.targetNameTv.setVisibility(View.VISIBLE);
            holder.targetNameTv.setText(targetName);
        } else {
            holder.targetNameTv.setVisibility(View.GONE);
        }

        holder.labelInfoTv.setVisibility(View.GONE);
        // Unboxed without a null check; onBindViewHolder puts an entry for this block id before
        // calling here.
        boolean isPrettyMode = mapStatePrettyOfServiceReports.get(baseItemService.getBlockId());

        // --Set data main block
        MainBlock mainBlock = data.getMainBlock();
        if (mainBlock != null) {
            // Pretty mode is set on the block before its values are read, so the text below
            // follows the chosen mode.
            mainBlock.setPrettyMode(isPrettyMode);
            if (isPrettyMode) {
                holder.mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type_yellow);
            } else {
                holder.mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type);
            }

            holder.proportionV.setVisibility(View.VISIBLE);
            // The pretty unit is used only when pretty mode is on and it is non-empty; otherwise
            // the report's own unit is shown.
            if (isPrettyMode && !StringUtils.isEmpty(mainBlock.getPrettyUnit())) {
                holder.unitTv.setText(StringUtils.checkNullString(mainBlock.getPrettyUnit()));
            } else {
                holder.unitTv.setText(StringUtils.checkNullString(data.getUnit()));
            }
            holder.valueTv.setText(StringUtils.checkNullString(mainBlock.getPerformValue()));

            // With neither plan nor percent, the progress bar is hidden.
            if (mainBlock.getPlanValue() == null && mainBlock.getPerformPercent() == null) {
                holder.proportionV.setVisibility(View.GONE);
            } else {
                //--Set ratio view
                String targetText = "";
                // With a plan value the text is the plan followed by the formatted percent in
                // brackets, such as "120 (85%)"; without a plan, only the formatted percent is
                // shown.
                if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
                    targetText += mainBlock.getPlanValue();
                    if (mainBlock.getPerformPercent() != null) {
                        targetText += " (" + NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), mainBlock.getPerformPercent()) + ")";
                    }
                } else {
                    targetText += StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), mainBlock.getPerformPercent()));
                }
                // Empty text, or the N/A text that isEmptyNA checks for, hides the bar.
                if (StringUtils.isEmptyNA(targetText)) {
                    holder.proportionV.setVisibility(View.GONE);
                } else {
                    holder.proportionV.setText(targetText);
                    holder.proportionV.setPercentComplete(mainBlock.getPerformPercent());
                    holder.proportionV.setColor(ViewUtils.parseColor(mainBlock.getPerformColor()));
                }
            }
        } else {
            holder.unitTv.setText("");
            holder.valueTv.setText("");
            holder.proportionV.setVisibility(View.GONE);
        }


        // The grid is set to two columns on every bind, before deciding whether it shows.
        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getOtherInfo() != null) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);
            // Every sub-block takes the card's pretty flag and unit, so the grid matches the main
            // value.
            for (SubBlock subBlock : data.getOtherInfo()) {
                subBlock.setPrettyMode(isPrettyMode);
                subBlock.setUnit(data.getUnit());

            }

            // Tapping a sub-block reports the whole row through the item listener with its current
            // position.
            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()).setOnSubItemClick(new AreaDetailsAdapter.OnSubItemClick() {
                @Override
                public void subItemClick() {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }

        holder.mZoomMenuIv.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

        holder.mMoreMenuTv.setVisibility(View.GONE);
    }

    /**
     * Shows an aspect card. The title is hidden but keeps its space when empty, and the aspect
     * list shows as a two-column grid with the sub-block click listener.
     */
    protected void bindAspectBlockItem(final AspectBlockViewHolder holder, final BaseItemService baseItemService) {
        AspectBlock data = (AspectBlock) baseItemService.getData();
        //--Set tile
        String title = data.getChartTitle();
        if (title != null && !title.isEmpty()) {
            holder.txtChartTitle.setVisibility(View.VISIBLE);
            holder.txtChartTitle.setText(data.getChartTitle());
        } else {
            // INVISIBLE rather than GONE keeps the grid at the same height in cards that have no
            // title.
            holder.txtChartTitle.setVisibility(View.INVISIBLE);
        }

        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getAspectList() != null && !data.getAspectList().isEmpty()) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);

            holder.subBlockInfoRv.setAdapter(new SubBlockAspectAdapter(data, data.getChartType(), data.getAspectList(), onSubBlockAspectClick));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }
    }

    /**
     * Ranking info item
     *
     * @param holder
     * @param baseItemService
     */
    protected void bindRankingInfoItem(final RankingBlockViewHolder holder, final BaseItemService baseItemService) {
        // Shows one or two ranking panels. With two, the second entry fills the panel behind the
        // rank-2 views and the first entry the rank-1 panel. With one, only the rank-2 views show,
        // with larger text. With three or more, neither panel is filled.
        InfoBlock data = (InfoBlock) baseItemService.getData();
        //--Set data main block
        // Hide the item when there is no data
        if (data == null) {
            setViewGone(holder.itemView);
            return;
        }

        //set top rank
        String targetName = data.getReportName();
        if (targetName != null && !targetName.isEmpty()) {
            holder.valueTv.setVisibility(View.VISIBLE);
            holder.valueTv.setText(targetName);
        } else {
            holder.valueTv.setVisibility(View.GONE);
        }

        if (data.getUnit() != null && !data.getUnit().isEmpty()) {
            holder.unitTv.setVisibility(View.VISIBLE);
            holder.unitTv.setText(data.getUnit());
        } else {
            holder.unitTv.setVisibility(View.GONE);
        }
        List<InfoBlock.RankingInfoMainBlock> rankingInfoMainBlocks = data.getRankingBlock();
        InfoBlock.RankingInfoMainBlock rankingInfo_1 = null;
        InfoBlock.RankingInfoMainBlock rankingInfo_2 = null;

        if (rankingInfoMainBlocks != null && !rankingInfoMainBlocks.isEmpty()) {
            holder.infoBlockMainXepHang.setVisibility(View.VISIBLE);

            // A single ranking gets larger text, 14 and 23 sp, since it has the row to itself.
            if (rankingInfoMainBlocks.size() == 1) {
                holder.infoBlockMainXepHang1.setVisibility(View.GONE);
                rankingInfo_1 = rankingInfoMainBlocks.get(0);

                holder.txtUnit2.setTextSize(14);
                holder.txtInfoBlockMainRank2.setTextSize(23);
            } else if (rankingInfoMainBlocks.size() == 2) {
                holder.infoBlockMainXepHang1.setVisibility(View.VISIBLE);
                rankingInfo_1 = rankingInfoMainBlocks.get(1);
                rankingInfo_2 = rankingInfoMainBlocks.get(0);

                holder.txtUnit2.setTextSize(13);
                holder.txtUnit1.setTextSize(13);

                holder.txtInfoBlockMainRank2.setTextSize(19);
                holder.txtInfoBlockMainRank1.setTextSize(19);
            }
            if (rankingInfo_1 != null) {
                if (!StringUtils.isEmpty(rankingInfo_1.getUnit())) {
                    holder.txtUnit2.setVisibility(View.VISIBLE);
                    holder.txtUnit2.setText(rankingInfo_1.getUnit());
                } else {
                    holder.txtUnit2.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(rankingInfo_1.getLevel())) {
                    holder.txtLevel2.setVisibility(View.VISIBLE);
                    holder.txtLevel2.setText(rankingInfo_1.getLevel());
                } else {
                    holder.txtLevel2.setVisibility(View.GONE);
                }

                holder.txtInfoBlockMainRank2.setText(rankingInfo_1.getCurrentRank());
                holder.txtYesterdayRank2.setText(holder.itemView.getContext().getString(R.string.yesterday_ranking) + rankingInfo_1.getLastRank());
                int delta = 0;
                try {
                    // A missing or non-numeric delta counts as 0, which shows the unchanged icon.
                    delta = Integer.parseInt(rankingInfo_1.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    delta = 0;
                }

                // A negative delta shows the red down arrow, a positive one the green up arrow,
                // and zero the unchanged icon.
                if (delta < 0) {
                    holder.imgDelta2.setImageResource(R.drawable.ic_triangle_down_red);
                } else if (delta > 0) {
                    holder.imgDelta2.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    holder.imgDelta2.setImageResource(R.drawable.ic_keep_delta);
                }
            }

            if (rankingInfo_2 != null) {
                if (!StringUtils.isEmpty(rankingInfo_2.getUnit())) {
                    holder.txtUnit1.setVisibility(View.VISIBLE);
                    holder.txtUnit1.setText(rankingInfo_2.getUnit());
                } else {
                    holder.txtUnit1.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(rankingInfo_2.getLevel())) {
                    holder.txtLevel1.setVisibility(View.VISIBLE);
                    holder.txtLevel1.setText(rankingInfo_2.getLevel());
                } else {
                    holder.txtLevel1.setVisibility(View.GONE);
                }

                holder.txtInfoBlockMainRank1.setText(rankingInfo_2.getCurrentRank());
                holder.txtYesterdayRank1.setText(holder.itemView.getContext().getString(R.string.yesterday_ranking) + rankingInfo_2.getLastRank());
                int delta = 0;
                try {
                    // Same parsing as the other panel: anything that fails becomes 0 and shows the
                    // unchanged icon.
                    delta = Integer.parseInt(rankingInfo_2.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    delta = 0;
                }
                if (delta < 0) {
                    holder.imgDelta1.setImageResource(R.drawable.ic_triangle_down_red);
                } else if (delta > 0) {
                    holder.imgDelta1.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    holder.imgDelta1.setImageResource(R.drawable.ic_keep_delta);
                }
            }

        } else {
            holder.infoBlockMainXepHang.setVisibility(View.GONE); // hide when there is no ranking data
        }

        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getOtherInfo() != null) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);
            for (SubBlock subBlock : data.getOtherInfo()) {
                // Ranking sub-blocks always use normal mode with the card's unit, whatever the
                // pretty map says.
                subBlock.setPrettyMode(false);
                subBlock.setUnit(data.getUnit());
            }

            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()));
            // This adapter, with the click listener, replaces the one set on the line above.
            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()).setOnSubItemClick(new AreaDetailsAdapter.OnSubItemClick() {
                @Override
                public void subItemClick() {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }

        // Clicking the card reports it through the item listener with its current adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

        //--Set sub title
        String subTitle = data.getSubTitle();
        if (subTitle != null && !subTitle.isEmpty()) {
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(data.getSubTitle());
        } else {
            holder.txtSubtitle.setVisibility(View.GONE);
        }

        //set S/R
        if (data.getFilterMetadata() != null && !StringUtils.isEmpty(data.getFilterMetadata().getSubTitleChart())) {
            // The middle subtitle comes from the filter metadata and is hidden when there is no
            // metadata or its text is empty.
            holder.txtMidSubTitle.setVisibility(View.VISIBLE);
            holder.txtMidSubTitle.setText(data.getFilterMetadata().getSubTitleChart());
        }
        else{
            holder.txtMidSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each target to its code, using an empty string for a null code; the input must not be
     * null.
     */
    public static ArrayList<String> listTarger2ArrayString(ArrayList<TargetCommentDTO> target) {
        ArrayList<String> result = new ArrayList<>();
        for (TargetCommentDTO targetCommentDTO : target) {
            result.add(targetCommentDTO.getCode() == null ? "" : targetCommentDTO.getCode());
        }
        return result;
    }

    /**
     * Joins the target codes with the given separator; targets with codes A, B and null give
     * "A,B,".
     */
    public static String stringTarget(ArrayList<TargetCommentDTO> target, String data) {
        ArrayList<String> listTarget = listTarger2ArrayString(target);
        return arrayToString(listTarget, data);
    }

    /**
     * Joins with the separator between items only; ["a", "b", "c"] with "," gives "a,b,c". A null
     * or empty list gives "".
     */
    public static String arrayToString(ArrayList<String> listTarget, String data) {
        String result = "";
        if (listTarget != null) {
            for (int i = 0; i < listTarget.size(); i++) {
                if (i == listTarget.size() - 1) {
                    result += listTarget.get(i);
                } else {
                    result = result + listTarget.get(i) + data;
                }
            }
        }
        return result;
    }

    /**
     * After clearing, the next bind of each report fills its flag from the saved preference again.
     */
    public void resetMapStatePrettyOfServiceReports() {
        mapStatePrettyOfServiceReports.clear();
    }

    @Override
    public boolean canDropOver(int fromPosition, int toPosition) {
        // Refusing every drop target keeps drags from landing rows on one another.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public ServiceAdapter setOnValueChartClickListener(CombineChartUtils.OnValueChartClickListener onValueChartClickListener) {
        mOnValueChartClickListener = onValueChartClickListener;
        return this;
    }

    public ServiceAdapter setOnGroupTableClickLister(OnGroupTableClickListener mOnGroupTableClickLister) {
        this.mOnGroupTableClickLister = mOnGroupTableClickLister;
        return this;
    }

    public ServiceAdapter setmCommentChartListener(CommentChartListenerAction.CommentChartListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    protected void showDialogSelectGroupOrConfirmEdit(Context context, BaseItemService itemService, View v) {
        // No-op by default.
    }

    /**
     * Called after each bind in onBindViewHolder with a type for the row; it does nothing here, so
     * a subclass can override it to decorate rows.
     */
    protected void addWaterMark(RecyclerView.ViewHolder holder, ServiceType serviceType) {

    }

    /**
     * Holder for every chart type; the binds add chart views to mChartContainer and fill the
     * title, unit, legend and comment views around it.
     */
    public class ItemChartViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.item_services_chart_name_tv)
        public TextView mNameTv;
        @Bind(R.id_2.item_info_more_menu_tv)
        public ImageView mMoreMenuTv;
        @Bind(R.id_2.item_services_chart_unit_tv)
        public TextView mUnitTv;
        @Bind(R.id_2.item_service_chart_unit_right_tv)
        public TextView mUnitRightTv;
        @Bind(R.id_2.item_services_chart_subtitle_tv)
        public TextView txtChartSubtitle;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenuTv;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.item_services_chart_view_type_recycler_view)
        public RecyclerView mViewTypeRv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id_2.item_services_chart_container)
        public RelativeLayout mChartContainer;
        @Bind(R.id_2.item_services_chart_legend)
        public RecyclerView mLegendRv;
        @Bind(R.id_2.item_services_chart_filter_tv)
        public TextView tvFilter;
        @Bind(R.id_2.item_services_chart_filter_tv_nenep)
        public TextView tvtitle_nenep;
        @Bind(R.id_2.water_mark_chart_container)
        public RelativeLayout mWaterMarkContainer;
        @Bind(R.id_2.xephang_don_vi_tv)
        public TextView tvPercent;
        @Bind(R.id_2.mtitle_don_vi)
        public TextView mtitle_don_vi;
        @Bind(R.id_2.item_service_chart_text_title_layout)
        public LinearLayout mTitleLayout;
        @Bind(R.id_2.layout_draggable)
        public View layoutDraggable;
        @Bind(R.id_2.item_service_menu_img)
        public ImageView mMenuImg;
        @Bind(R.id_2.item_comment_noti)
        ImageView imvCommentNoti;
        @Bind(R.id_2.item_comment)
        ImageView imvItemComment;
        @Bind(R.id_2.rlt_item_comment)
        public RelativeLayout rltItemComment;

        public ItemChartViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from item_service_chart, so every id listed must
            // exist in that layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that builds popover detail for a box-plot candle entry.
     */
    public interface ItemServiceCallbackBoxChart {
        PopOverChartModel getGroupDetail(final CandleEntry entry);
    }

    /**
     * Holder for the three table types; bindTableItem binds the table, its headers and the trend
     * group cells.
     */
    public class TableViewHolder extends BaseDragViewHolder {

        @Bind(R.id_2.target_name_tv)
        TextView mNameTv;
        @Bind(R.id_2.label_info_tv)
        public TextView mFilterNameTv;
        @Bind(R.id_2.more_option_img)
        public ImageView mMoreOptionIv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView imgServicecDefine;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenu;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.group_table_rv)
        public RecyclerView mGroupTableRv;
        @Bind(R.id_2.header_ll)
        LinearLayout mHeaderLl;
        @Bind(R.id_2.left_header)
        LinearLayout mLeftHeaderll;
        @Bind(R.id_2.right_header)
        LinearLayout mRightHeaderll;
        @Bind(R.id_2.item_table_container)
        RelativeLayout mTableContainer;
        @Bind(R.id_2.gemtable)
        GemTable<TableColumnDefine, TableCell> mGemTable;

        public TableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for service-report cards, filled by bindInfoBlockItem, which also drives the
     * pretty-mode switch on it.
     */
    public class InfoBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.label_info_tv)
        public TextView labelInfoTv;
        @Bind(R.id_2.target_name_tv)
        public TextView targetNameTv;
        @Bind(R.id_2.value_tv)
        public TextView valueTv;
        @Bind(R.id_2.unit_tv)
        public TextView unitTv;
        @Bind(R.id_2.sub_block_rv)
        public RecyclerView subBlockInfoRv;
        @Bind(R.id_2.perform_value_pv)
        public ProportionView proportionV;
        @Bind(R.id_2.item_info_more_menu_tv)
        public ImageView mMoreMenuTv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenuIv;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.item_switch_unit_type)
        public ImageView mSwitchUnitType;
        @Bind(R.id_2.trend_line)
        public LineChart trendLine;
        @Bind(R.id_2.layout_container)
        public RelativeLayout layoutContainer;

        public InfoBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that builds popover detail for a bar entry.
     */
    public interface ItemServiceCallback {
        PopOverChartModel getGroupDetail(final BarEntry entry);
    }

    /**
     * Holder for ranking cards. The views with suffix 2 take the single or second ranking and
     * those with suffix 1 the first of two, as bindRankingInfoItem assigns them.
     */
    public class RankingBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.txt_rank_1)
        TextView txtInfoBlockMainRank1;
        @Bind(R.id_2.txt_rank_2)
        TextView txtInfoBlockMainRank2;
        @Bind(R.id_2.value_tv_ranking)
        public TextView valueTv;
        @Bind(R.id_2.unit_tv_ranking)
        public TextView unitTv;
        @Bind(R.id_2.txt_subtitle)
        TextView txtSubtitle;
        @Bind(R.id_2.txt_mid_subtitle)
        TextView txtMidSubTitle;
        @Bind(R.id_2.txt_level_1)
        TextView txtLevel1;
        @Bind(R.id_2.txt_level_2)
        TextView txtLevel2;
        @Bind(R.id_2.txt_unit_1)
        TextView txtUnit1;
        @Bind(R.id_2.txt_unit_2)
        TextView txtUnit2;
        @Bind(R.id_2.info_block_main_xep_hang)
        View infoBlockMainXepHang;
        @Bind(R.id_2.main_block_xep_hang_1)
        View infoBlockMainXepHang1;
        @Bind(R.id_2.txt_yesterday_ranking_1)
        TextView txtYesterdayRank1;
        @Bind(R.id_2.txt_yesterday_ranking_2)
        TextView txtYesterdayRank2;
        @Bind(R.id_2.img_delta_1)
        ImageView imgDelta1;
        @Bind(R.id_2.img_delta_2)
        ImageView imgDelta2;
        @Bind(R.id_2.layout_container_ranking)
        public RelativeLayout layoutContainer;

        @Bind(R.id_2.sub_block_rv_ranking)
        public RecyclerView subBlockInfoRv;


        public RankingBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
