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

/**
 * Adapter for a list of service report items. It can also act as the drag-and-drop target for an
 * ItemTouchHelper, and it carries the header sort handlers for the employee and department chart
 * tables.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final String TAG = "ServiceAdapter";

    private static final String ID_CACHE = "ID_CACHE";

    private static final String TYPE = "TYPE";

    protected boolean longPress;

    protected int positionAspect;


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
    protected boolean enableOrDisableSmartFooter = true;
    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;
    protected SubBlockAspectAdapter.SubBlockAspectClick onSubBlockAspectClick;
    protected boolean adjustXValueLineChart = false;
    protected HashMap<String, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();
    protected int VIEW_TYPE_GROUP = 1710;
    protected boolean isUnusalAlarmAdapter = false;
    protected boolean isEnableServiceDefine = true;
    private boolean isDragDropEnable = false;
    private CommentChartListenerAction.CommentChartListener
        mCommentChartListener;

    private OnListDraggedListener onListDraggedListener;


    private OnGroupTableClickListener mOnGroupTableClickLister;
    private RecyclerView hozDeptChartView;
    private RecyclerView hozEmpChartView;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout linearLayout;

    private RecyclerView recyclerView;

    /**
     * Lets a horizontally scrolling chart list keep its drag gesture. On every ACTION_MOVE it asks
     * the parent not to intercept, so a vertical parent cannot take over a sideways swipe partway
     * through.
     */
    RecyclerView.OnItemTouchListener mScrollTouchListener =
        new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false never claims the gesture, so the RecyclerView still scrolls and
                // dispatches the events itself.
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

    protected List<BaseItemService> itemServices;

    protected ItemTouchHelper mItemTouchHelper;
    // Column order states: 1 = ascending, -1 = descending
    View.OnClickListener orderEmpListener = view -> {
        // Header click handler for the employee table. hozEmpChartView must already hold a
        // ChartEmployeeAdapter, or the cast fails.
        ChartEmployeeAdapter adapter =
            (ChartEmployeeAdapter) hozEmpChartView.getAdapter();
        Comparator comparator = null;
        // The adapter's own list is sorted in place, so the rows reorder even before setData is
        // called.
        List<ColumnDatum> columnData = adapter.getData();
        switch (view.getId()) {
            case R.id.txtMonth1:
                // A click on a header that is not ascending (state 0 or -1) sorts ascending. A
                // click on one that is already ascending sorts descending, so repeated clicks
                // alternate.
                if (adapter.getMonth1Order() != 1) {
                    // A null month value sorts as 0. Every row's value list needs at least three
                    // entries, because the month columns read indexes 0 to 2.
                    comparator = (Comparator<ColumnDatum>) (o1, o2) -> (o1.getValueList()
                        .get(0) == null ? Integer.valueOf(0)
                        : o1.getValueList().get(0)).compareTo(
                        o2.getValueList().get(0) == null ? 0
                            : o2.getValueList().get(0));
                    adapter.setMonth1Order(1);
                } else if (adapter.getMonth1Order() != -1) {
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
                    // getEmail must be non-null on every row, since compareTo is called on it
                    // directly.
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
                    // Orders rows by the sum of the three months, with nulls counted as 0. For
                    // example, [5, null, 7] totals 12 and sorts before [4, 4, 5], which totals 13.
                    // Integer addition wraps on overflow, so very large values can misorder.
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
                    // The operands are swapped so that rows with larger totals come first.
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
        // notifyDataSetChanged redraws every row, because a sort can move any of them.
        hozEmpChartView.getAdapter().notifyDataSetChanged();
    };
    View.OnClickListener orderDeptListener = view -> {
        // Same toggle rules as the employee handler. This one needs a ChartDeptAdapter in
        // hozDeptChartView and sorts by department name instead of email.
        ChartDeptAdapter adapter =
            (ChartDeptAdapter) hozDeptChartView.getAdapter();
        Comparator comparator = null;
        List<ColumnDatum> columnData = adapter.getData();
        switch (view.getId()) {
            case R.id.txtMonth1:
                if (adapter.getMonth1Order() != 1) {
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
                    // getDeptName must be non-null on every row.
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
                    // total1 is summed from o2 and total2 from o1, so total1.compareTo(total2)
                    // gives descending order here.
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
        hozDeptChartView.getAdapter().notifyDataSetChanged();
    };

    /**
     * The list is kept as given rather than copied, so the caller and the adapter share it.
     */
    public ServiceAdapter(List<BaseItemService> itemServices) {
        this.itemServices = itemServices;
    }

    /**
     * Setters that return this can be chained while the adapter is being configured.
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
        // Stored so that setDragAndDropEnable can attach the touch helper. Until this runs,
        // recyclerView is null.
        this.recyclerView = recyclerView;
    }

    public void setEnableServiceDefine(boolean enableServiceDefine) {
        this.isEnableServiceDefine = enableServiceDefine;
    }

    /**
     * Call this after the adapter is attached. If recyclerView is still null, no helper is
     * attached and dragging stays off.
     */
    public void setDragAndDropEnable(boolean dragAndDropEnable) {
        this.isDragDropEnable = dragAndDropEnable;
        if (dragAndDropEnable) {
            // This callback is used only when a new helper is created below. An existing helper
            // keeps the callback it was built with.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(this, false);
            if (mItemTouchHelper == null) {
                mItemTouchHelper = new ItemTouchHelper(callback);
            }
            // Calling this again with the same RecyclerView is harmless, so enabling twice does
            // not register the helper twice.
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            if (mItemTouchHelper != null) {
                // Passing null detaches the helper from its current RecyclerView and stops drag
                // handling.
                mItemTouchHelper.attachToRecyclerView(null);
            }
            // The helper is dropped, so the next enable builds a fresh one.
            mItemTouchHelper = null;
        }
    }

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


    public interface OnGroupTableClickListener {
        void onGroupTableClick(String groupCode, String groupName);
    }

    public interface OnPhantichChitieuListener {

        void onPhantichChiTieu(SearchData searchData);

        void onPhanTichChiTieuGroup(SearchData searchData, String groupCode);
    }

    public interface OnXephangListener {
        void onXephangChiTieu(SearchData searchData);
    }


    public interface OnVTMapListener {
        void onVTMap(SearchData zoomData);
    }


    public interface OnRowTableClickListener {

        /**
         * row is the index of the table row that was clicked inside the service item.
         */
        void onRowTableClickListener(int row, BaseItemService service);
    }

    public interface OnTableClickListener {
        void onTableClickListener(BaseItemService service);
    }

    public interface OnSelectChartColListener {
        /**
         * position is the item's index in this adapter, and columnIndex is the bar that was
         * tapped.
         */
        void onSelectChartColListener(ItemColumnChartService service, int position, int columnIndex);
    }

    public interface OnSelectChartPieListener {
        void onPieChartSelected(ItemPieChartService service, int position);
    }

    public interface OnClickCallApiListener {
        void onClickItemCallApi(boolean isCallApi, String value1, String value2, String value3, String value4,
                                String value5, String value6, int position, int index);
    }

    public interface OnZoomClickListener {
        void onInfoGroupZoomClicked(BaseItemService service, int position);
    }

    public interface OnItemClickListener {
        void onItemClicked(BaseItemService service, int position);
    }


}
