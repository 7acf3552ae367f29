/*
 * Shows the detail screen for one service item, choosing by the presenter's service type between a
 * combined bar-and-line chart (for NUM_OF_USE and NUM_OF_ACTIVE_USER) and a landscape three-month
 * table of departments or employees. initChart is the entry point: it reads the toolbar title,
 * data and item from the presenter, restarts the toolbar timer, makes either combinedChart or
 * container visible, then calls the matching bind method. The table binders merge input rows into
 * one ColumnDatum per department or per email and attach header listeners that sort the adapter's
 * list in place, flipping direction on repeated taps. In chart mode, a long press opens a popover
 * drawn into a hidden overlay layout, fed by the period groups that bindChart builds. The header
 * listeners read the RecyclerView fields that the bind methods assign, so they only work after a
 * table has been bound.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.ColumnDatum;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.DashboardNeNep;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ChartDeptAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ChartEmployeeAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torrarex.chatlib.chatkit.utils.MyValueFormatterNeNep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the View side of NeNepDetailContract; every button handler below only forwards to
 * mPresenter, and the presenter supplies the data that initChart renders.
 */
public class NeNepDetailFragment extends ViewFragment<NeNepDetailContract.Presenter> implements NeNepDetailContract.View {
    /**
     * Set by the table binders from the inflated row layout and read later by the header sort
     * listeners; they stay null in chart mode.
     */
    private RecyclerView hozDeptChartView, hozEmpChartView;
    @Bind(R.id.radar_chart_detail)
    CombinedChart combinedChart;
    @Bind(R.id.title_name_tv)
    TextView mTitleNameTv;
    @Bind(R.id.label_info_tv)
    TextView mLabelInfoTv;
    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;
    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;
    @Bind(R.id.legend_table_rv)
    RecyclerView legendRv;
    @Bind(R.id.mtitle_don_vi)
    TextView mtitle_don_vi;
    @Bind(R.id.mChartContainer)
    RelativeLayout mChartContainer;
    @Bind(R.id.txtName)
    TextView txtName;
    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.item_info_service_definition)
    ImageView mItemInfoServiceDefinition;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.container)
    RelativeLayout container;

    @OnClick(R.id.radar_chart_detail_back_img)
    public void back() {
        mPresenter.back();
    }

    /**
     * Passes the tapped filter view itself to the presenter.
     */
    @OnClick(R.id.ic_filter)
    public void showViewFilter(View filterView) {
        mPresenter.showFilterDialog(filterView);
    }

    @OnClick(R.id.ic_home)
    public void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.item_info_service_definition)
    public void serviceDefine() {
        mPresenter.pushServiceDefine();
    }


    /**
     * Holds the timer handed to OfflineManager for the toolbar; kept in a field so initChart can
     * cancel the previous one and onDestroy can stop it.
     */
    private Timer timer;

    public static NeNepDetailFragment getInstance() {
        return new NeNepDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nenep_chart_detail;
    }

    /**
     * Runs the whole screen setup from presenter state; the chosen service type decides both which
     * container is shown and which binder fills it, and a type matching none of the four branches
     * leaves the content unbound.
     */
    @Override
    public void initChart() {
        // The service-definition button is hidden on this screen, so its click handler cannot be
        // reached from the UI here.
        mItemInfoServiceDefinition.setVisibility(View.GONE);
        if (mPresenter.getToolbarTitle() != null) {
            mToolbarTitle.setText(mPresenter.getToolbarTitle());
        }
        // Cancelling the old timer before creating a new one keeps repeated initChart calls from
        // leaving earlier timers running their scheduled tasks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        Data dataChartDTO = mPresenter.getDataChartDTO();

        // The type is recomputed through ServiceType.valueOf in each branch; the two table types
        // also force landscape orientation before binding.
        if (ServiceType.valueOf(mPresenter.getItemService().getType()) == ServiceType.NUM_OF_USE) {
            hideViewOfType(true);
            bindChart(ViewUtils.getStringFromXml(R.string.time_unit, App.getInstance()), mPresenter.getItemService().getName(), dataChartDTO);
        } else if (ServiceType.valueOf(mPresenter.getItemService().getType()) == ServiceType.TOP_NUM_OF_USE_AREA) {
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideViewOfType(false);
            bindTopDepartmentChartMonth(mPresenter.getItemService().getName(), dataChartDTO);
        } else if (ServiceType.valueOf(mPresenter.getItemService().getType()) == ServiceType.TOP_NUM_OF_USE_EMPLOYEE) {
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideViewOfType(false);
            bindTopEmployeeChartMonth(mPresenter.getItemService().getName(), dataChartDTO);
        } else if (ServiceType.valueOf(mPresenter.getItemService().getType()) == ServiceType.NUM_OF_ACTIVE_USER) {
            hideViewOfType(true);
            bindChart(ViewUtils.getStringFromXml(R.string.user_unit, App.getInstance()), mPresenter.getItemService().getName(), dataChartDTO);
        }
    }

    /**
     * Always returns null; the legendRv field is bound but this accessor does not expose it.
     */
    @Override
    public RecyclerView getLegendRv() {
        return null;
    }

    /**
     * true shows combinedChart and hides the table container; false does the reverse, so exactly
     * one of the two is visible after each call.
     */
    private void hideViewOfType(boolean isNeNepChart) {
        if (isNeNepChart) {
            combinedChart.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            combinedChart.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills container with a per-department table covering three months; the header shows
     * chartName and the data's title.
     */
    public void bindTopDepartmentChartMonth(String chartName, Data dataChartDTO) {
        mTitleNameTv.setText(chartName);
        mLabelInfoTv.setVisibility(View.VISIBLE);
        mLabelInfoTv.setText(dataChartDTO.getTitle());

        // With no rows, an empty-state layout goes into container and nothing else is set up, so
        // hozDeptChartView stays unassigned.
        if (dataChartDTO.getColumnData().size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_chart_empty, null);
            container.addView(view);
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_chart_dept, null);
        hozDeptChartView = (RecyclerView) view.findViewById(R.id.recycler);
        TextView txtMonth1Id = (TextView) view.findViewById(R.id.txtMonth1);
        TextView txtMonth2Id = (TextView) view.findViewById(R.id.txtMonth2);
        TextView txtMonth3Id = (TextView) view.findViewById(R.id.txtMonth3);
        // With more than 30 rows the list is given full width and a fixed height of 250 pixels
        // (LayoutParams sizes are raw pixels) so the rows scroll inside it; with 30 or fewer it
        // keeps the layout's own height.
        if (dataChartDTO.getColumnData().size() > 30){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
            hozDeptChartView.setLayoutParams(params);
        }
        // The three month headers read indices 0, 1 and 2, so getMonthLabels must hold at least
        // three entries or get throws IndexOutOfBoundsException.
        List<String> monthLabels = dataChartDTO.getMonthLabels();
        txtMonth1Id.setText(monthLabels.get(0));
        txtMonth2Id.setText(monthLabels.get(1));
        txtMonth3Id.setText(monthLabels.get(2));
        // Merges rows by department name: the first row seen for a name becomes that department's
        // entry with a fresh prdId-to-sumSlsd map, and later rows only add to that map.
        HashMap<String, ColumnDatum> mAllDept = new HashMap<>();
        for (int i = 0; i < dataChartDTO.getColumnData().size(); i++) {
            ColumnDatum item = dataChartDTO.getColumnData().get(i);

            String deptName = item.getDeptName();
            // Example: rows (A, prd 5, 10), (A, prd 6, 7), (B, prd 5, 3) leave A's first row with
            // values {5=10, 6=7} and B's with {5=3}; a second row for the same name and prdId
            // overwrites the earlier value.
            if (mAllDept.get(deptName) == null) {
                item.setValues(new HashMap<Integer, Integer>());
                item.getValues().put(item.getPrdId(), item.getSumSlsd());
                mAllDept.put(deptName, item);
            } else {//get old item and update value for unit
                mAllDept.get(deptName).getValues().put(item.getPrdId(), item.getSumSlsd());
            }
        }
        List<ColumnDatum> columnDeptDatum = new ArrayList(mAllDept.values());
        // Orders departments by the prdId of each department's first row; Collections.sort is
        // stable, so departments with equal prdId keep the HashMap's iteration order, which is
        // unspecified.
        Collections.sort(columnDeptDatum, (first, second) -> first.getPrdId().compareTo(second.getPrdId()));
        ChartDeptAdapter mChartDeptAdapter = new ChartDeptAdapter(getActivity(), columnDeptDatum, monthLabels);
        hozDeptChartView.setAdapter(mChartDeptAdapter);
        hozDeptChartView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        container.addView(view);
        // Added after the table is in container, so its ACTION_MOVE handling can ask the parent
        // not to take over the list's scroll gestures.
        hozDeptChartView.addOnItemTouchListener(mScrollTouchListener);


        // These are the header cells of the inflated table, not the fragment's bound txtName,
        // which shares the same id in the fragment layout.
        TextView mTitleName = (TextView) view.findViewById(R.id.txtName);
        TextView mTitleMonth1 = (TextView) view.findViewById(R.id.txtMonth1);
        TextView mTitleMonth2 = (TextView) view.findViewById(R.id.txtMonth2);
        TextView mTitleMonth3 = (TextView) view.findViewById(R.id.txtMonth3);
        TextView mTxtTotal = (TextView) view.findViewById(R.id.txtTotal);

        // All five header cells share one listener, which tells them apart by view id.
        mTitleName.setOnClickListener(orderDeptListener);
        mTitleMonth1.setOnClickListener(orderDeptListener);
        mTitleMonth2.setOnClickListener(orderDeptListener);
        mTitleMonth3.setOnClickListener(orderDeptListener);
        mTxtTotal.setOnClickListener(orderDeptListener);
    }

    /**
     * Same flow as the department table, but rows are merged by email and shown through
     * ChartEmployeeAdapter.
     */
    public void bindTopEmployeeChartMonth(String chartName, Data dataChartDTO) {
        mTitleNameTv.setText(chartName);
        mLabelInfoTv.setVisibility(View.VISIBLE);
        mLabelInfoTv.setText(dataChartDTO.getTitle());

        if (dataChartDTO.getColumnData().size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_chart_empty, null);
            container.addView(view);
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_chart_emp, null);
        hozEmpChartView = (RecyclerView) view.findViewById(R.id.recycler);
        TextView txtMonth1Id = (TextView) view.findViewById(R.id.txtMonth1);
        TextView txtMonth2Id = (TextView) view.findViewById(R.id.txtMonth2);
        TextView txtMonth3Id = (TextView) view.findViewById(R.id.txtMonth3);

        if (dataChartDTO.getColumnData().size() > 30){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
            hozEmpChartView.setLayoutParams(params);
        }

        List<String> monthLabels = dataChartDTO.getMonthLabels();
        txtMonth1Id.setText(monthLabels.get(0));
        txtMonth2Id.setText(monthLabels.get(1));
        txtMonth3Id.setText(monthLabels.get(2));
        // Merges rows by email: the first row for an email keeps a new prdId-to-sumSlsd map, and
        // later rows for that email add or overwrite entries in it.
        HashMap<String, ColumnDatum> mAllEmployee = new HashMap<>();
        for (int i = 0; i < dataChartDTO.getColumnData().size(); i++) {
            ColumnDatum item = dataChartDTO.getColumnData().get(i);

            String email = item.getEmail();
            if (mAllEmployee.get(email) == null) {
                item.setValues(new HashMap<Integer, Integer>());
                item.getValues().put(item.getPrdId(), item.getSumSlsd());
                mAllEmployee.put(email, item);
            } else {//get old item and update value for unit
                mAllEmployee.get(email).getValues().put(item.getPrdId(), item.getSumSlsd());
            }
        }
        List<ColumnDatum> mEmployee = new ArrayList(mAllEmployee.values());
        // Sorts employees by the prdId of each one's first row; ties keep the unspecified HashMap
        // order.
        Collections.sort(mEmployee, (first, second) -> first.getPrdId().compareTo(second.getPrdId()));
        ChartEmployeeAdapter mChartDeptAdapter = new ChartEmployeeAdapter(getActivity(), mEmployee, monthLabels);
        hozEmpChartView.setAdapter(mChartDeptAdapter);
        hozEmpChartView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        container.addView(view);
        hozEmpChartView.addOnItemTouchListener(mScrollTouchListener);


        TextView mTitleName = (TextView) view.findViewById(R.id.txtName);
        TextView mTitleMonth1 = (TextView) view.findViewById(R.id.txtMonth1);
        TextView mTitleMonth2 = (TextView) view.findViewById(R.id.txtMonth2);
        TextView mTitleMonth3 = (TextView) view.findViewById(R.id.txtMonth3);
        TextView mTxtTotal = (TextView) view.findViewById(R.id.txtTotal);

        mTitleName.setOnClickListener(orderEmpListener);
        mTitleMonth1.setOnClickListener(orderEmpListener);
        mTitleMonth2.setOnClickListener(orderEmpListener);
        mTitleMonth3.setOnClickListener(orderEmpListener);
        mTxtTotal.setOnClickListener(orderEmpListener);
    }

    /**
     * Sorts the department table by the tapped header column; the last direction of each column is
     * stored separately on the adapter, so each column toggles on its own.
     */
    View.OnClickListener orderDeptListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sorting works on the adapter's own list in place; setData then hands that same list
            // back before the refresh.
            ChartDeptAdapter chartDeptAdapter = (ChartDeptAdapter) hozDeptChartView.getAdapter();
            List<ColumnDatum> data = chartDeptAdapter.getData();
            Comparator mComparator = null;

            // If the id matches no case, mComparator stays null and no sort runs, but the list is
            // still set and refreshed.
            switch (v.getId()) {
                case R.id.txtName:

                    // Any stored state other than 1, including the adapter's starting value, sorts
                    // ascending and stores 1; a tap while it is 1 sorts descending and stores -1,
                    // so repeated taps alternate ascending and descending.
                    int deptLastSort = chartDeptAdapter.getDeptOrder();
                    if (deptLastSort != 1) {
                        // Names compare with String.compareTo, which is case-sensitive and goes by
                        // character code, not locale order.
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> first.getDeptName().compareTo(second.getDeptName());
                        chartDeptAdapter.setDeptOrder(1);
                    } else if (deptLastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> second.getDeptName().compareTo(first.getDeptName());
                        chartDeptAdapter.setDeptOrder(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth1:
                    int month1LastSort = chartDeptAdapter.getMonth1Order();
                    if (month1LastSort != 1) {
                        // A null month value counts as 0; index 0 is the column whose header shows
                        // monthLabels.get(0), so the three month cases use indices 0, 1 and 2.
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(0) == null ? 0 : first.getValueList().get(0),
                                second.getValueList().get(0) == null ? 0 : second.getValueList().get(0));
                        chartDeptAdapter.setMonth1Order(1);
                    } else if (month1LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(0) == null ? 0 : second.getValueList().get(0),
                                first.getValueList().get(0) == null ? 0 : first.getValueList().get(0));
                        chartDeptAdapter.setMonth1Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth2:
                    int month2LastSort = chartDeptAdapter.getMonth2Order();
                    if (month2LastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(1) == null ? 0 : first.getValueList().get(1),
                                second.getValueList().get(1) == null ? 0 : second.getValueList().get(1));
                        chartDeptAdapter.setMonth2Order(1);
                    } else if (month2LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(1) == null ? 0 : second.getValueList().get(1),
                                first.getValueList().get(1) == null ? 0 : first.getValueList().get(1));
                        chartDeptAdapter.setMonth2Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth3:
                    int month3LastSort = chartDeptAdapter.getMonth3Order();
                    if (month3LastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(2) == null ? 0 : first.getValueList().get(2),
                                second.getValueList().get(2) == null ? 0 : second.getValueList().get(2));
                        chartDeptAdapter.setMonth3Order(1);
                    } else if (month3LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(2) == null ? 0 : second.getValueList().get(2),
                                first.getValueList().get(2) == null ? 0 : first.getValueList().get(2));
                        chartDeptAdapter.setMonth3Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtTotal:
                    int totalLastSort = chartDeptAdapter.getTotalOrder();
                    if (totalLastSort != 1) {
                        // Total is the null-as-zero sum of the three month values: [3, null, 4]
                        // gives 7, which ranks below [5, 5, 0] with 10 when ascending.
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                (first.getValueList().get(0) == null ? 0 : first.getValueList().get(0))
                                + (first.getValueList().get(1) == null ? 0 : first.getValueList().get(1))
                                + (first.getValueList().get(2) == null ? 0 : first.getValueList().get(2)),
                                (second.getValueList().get(0) == null ? 0 : second.getValueList().get(0))
                                        + (second.getValueList().get(1) == null ? 0 : second.getValueList().get(1))
                                        + (second.getValueList().get(2) == null ? 0 : second.getValueList().get(2)));
                        chartDeptAdapter.setTotalOrder(1);
                    } else if (totalLastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                (second.getValueList().get(0) == null ? 0 : second.getValueList().get(0))
                                + (second.getValueList().get(1) == null ? 0 : second.getValueList().get(1))
                                + (second.getValueList().get(2) == null ? 0 : second.getValueList().get(2)),
                                (first.getValueList().get(0) == null ? 0 : first.getValueList().get(0))
                                        + (first.getValueList().get(1) == null ? 0 : first.getValueList().get(1))
                                        + (first.getValueList().get(2) == null ? 0 : first.getValueList().get(2)));
                        chartDeptAdapter.setTotalOrder(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
            }
            ((ChartDeptAdapter) hozDeptChartView.getAdapter()).setData(data);
            // notifyDataSetChanged redraws every row, since the whole order may have changed.
            hozDeptChartView.getAdapter().notifyDataSetChanged();
        }
    };

    /**
     * Shared by both tables; it observes touches without consuming them.
     */
    RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // On a drag, the RecyclerView's parent is asked not to intercept for the rest
                    // of the gesture, so a scrolling parent does not take over the table's
                    // vertical scroll.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            // Returning false leaves every event to the RecyclerView's normal handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };
    /**
     * Employee version of the header sort; the name column sorts by email, and the direction
     * toggle and null-as-zero rules match orderDeptListener.
     */
    View.OnClickListener orderEmpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChartEmployeeAdapter mChartEmployeeAdapter = (ChartEmployeeAdapter) hozEmpChartView.getAdapter();
            List<ColumnDatum> data = mChartEmployeeAdapter.getData();
            Comparator mComparator = null;
            switch (v.getId()) {
                case R.id.txtName:
                    // First tap, or any state other than 1, sorts emails ascending; a tap while 1
                    // sorts them descending.
                    int emailLastSort = mChartEmployeeAdapter.getEmailOrder();
                    if (emailLastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> first.getEmail().compareTo(second.getEmail());
                        mChartEmployeeAdapter.setEmailOrder(1);
                    } else if (emailLastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> second.getEmail().compareTo(first.getEmail());
                        mChartEmployeeAdapter.setEmailOrder(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth1:
                    int month1LastSort = mChartEmployeeAdapter.getMonth1Order();
                    if (month1LastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(0) == null ? 0 : first.getValueList().get(0),
                                second.getValueList().get(0) == null ? 0 : second.getValueList().get(0));
                        mChartEmployeeAdapter.setMonth1Order(1);
                    } else if (month1LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(0) == null ? 0 : second.getValueList().get(0),
                                first.getValueList().get(0) == null ? 0 : first.getValueList().get(0));
                        mChartEmployeeAdapter.setMonth1Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth2:
                    int month2LastSort = mChartEmployeeAdapter.getMonth2Order();
                    if (month2LastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(1) == null ? 0 : first.getValueList().get(1),
                                second.getValueList().get(1) == null ? 0 : second.getValueList().get(1));
                        mChartEmployeeAdapter.setMonth2Order(1);
                    } else if (month2LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(1) == null ? 0 : second.getValueList().get(1),
                                first.getValueList().get(1) == null ? 0 : first.getValueList().get(1));
                        mChartEmployeeAdapter.setMonth2Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                case R.id.txtMonth3:
                    int month3LastSort = mChartEmployeeAdapter.getMonth3Order();
                    if (month3LastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                first.getValueList().get(2) == null ? 0 : first.getValueList().get(2),
                                second.getValueList().get(2) == null ? 0 : second.getValueList().get(2));
                        mChartEmployeeAdapter.setMonth3Order(1);
                    } else if (month3LastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                second.getValueList().get(2) == null ? 0 : second.getValueList().get(2),
                                first.getValueList().get(2) == null ? 0 : first.getValueList().get(2));
                        mChartEmployeeAdapter.setMonth3Order(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
                // Same total as the department table: the three month values summed with nulls as
                // 0.
                case R.id.txtTotal:
                    int totalLastSort = mChartEmployeeAdapter.getTotalOrder();
                    if (totalLastSort != 1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                (first.getValueList().get(0) == null ? 0 : first.getValueList().get(0))
                                + (first.getValueList().get(1) == null ? 0 : first.getValueList().get(1))
                                + (first.getValueList().get(2) == null ? 0 : first.getValueList().get(2)),
                                (second.getValueList().get(0) == null ? 0 : second.getValueList().get(0))
                                        + (second.getValueList().get(1) == null ? 0 : second.getValueList().get(1))
                                        + (second.getValueList().get(2) == null ? 0 : second.getValueList().get(2)));
                        mChartEmployeeAdapter.setTotalOrder(1);
                    } else if (totalLastSort != -1) {
                        mComparator = (Comparator<ColumnDatum>) (first, second) -> Integer.compare(
                                (second.getValueList().get(0) == null ? 0 : second.getValueList().get(0))
                                + (second.getValueList().get(1) == null ? 0 : second.getValueList().get(1))
                                + (second.getValueList().get(2) == null ? 0 : second.getValueList().get(2)),
                                (first.getValueList().get(0) == null ? 0 : first.getValueList().get(0))
                                        + (first.getValueList().get(1) == null ? 0 : first.getValueList().get(1))
                                        + (first.getValueList().get(2) == null ? 0 : first.getValueList().get(2)));
                        mChartEmployeeAdapter.setTotalOrder(-1);
                    }
                    Collections.sort(data, mComparator);
                    break;
            }
            ((ChartEmployeeAdapter) hozEmpChartView.getAdapter()).setData(data);
            // Refreshes every row after the in-place sort.
            hozEmpChartView.getAdapter().notifyDataSetChanged();
        }
    };


    /**
     * purge drops cancelled tasks from the timer queue and cancel stops its thread; the null check
     * covers a fragment destroyed before initChart ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's static hook runs before super.onDestroyView, while the view hierarchy
        // still exists.
        TargetDetailPresenter.setCountScreenWhenBack();
        super.onDestroyView();
    }


    /**
     * Builds the combined bar-and-line chart, with don_vi as the unit label and title as the
     * heading, and sets up long-press popovers that read the period groups built here.
     */
    private void bindChart(String don_vi, String title, Data dataChartDTO) {

        // With no rows, only the titles are set: the chart container and unit label are hidden,
        // txtName is shown, and no chart data or listeners are set up.
        if (dataChartDTO.getColumnData().size() == 0) {
            mTitleNameTv.setText(title);
            mLabelInfoTv.setVisibility(View.VISIBLE);
            mLabelInfoTv.setText(dataChartDTO.getTitle());

            mChartContainer.setVisibility(View.GONE);

            txtName.setVisibility(View.VISIBLE);
            mtitle_don_vi.setVisibility(View.GONE);
            return;
        }
        // Overlay for the popover, hidden until a long press; it is created on each call and added
        // to mChartContainer before the touch listener below can use it.
        final LinearLayout mAreaChartCoverll = new LinearLayout(getActivity());
        mAreaChartCoverll.setVisibility(View.GONE);

        mtitle_don_vi.setVisibility(View.VISIBLE);
        mtitle_don_vi.setText(don_vi);
        mChartContainer.addView(mAreaChartCoverll);
        combinedChart.setDescription(null);
        combinedChart.setContentDescription("");
        mTitleNameTv.setText(title);
        mLabelInfoTv.setVisibility(View.VISIBLE);
        mLabelInfoTv.setText(dataChartDTO.getTitle());

        // The legend sits inside the chart area at the top centre, laid out horizontally and
        // wrapping onto more lines when entries do not fit.
        Legend legend = combinedChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);

        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.getXAxis().setDrawGridLines(false);

        //right y axis
        YAxis rightAxis = combinedChart.getAxisRight();
        // Both y axes start at 0 and step by whole units, so labels never show fractions such as
        // 0.5.
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setGranularity(1f);

        //left y axis
        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(1f);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(0f);
        //make the label inclined with degree
        xAxis.setLabelRotationAngle(-80f);
        // Labels are centred between grid positions, and the label count follows the number of
        // month labels.
        combinedChart.getXAxis().setCenterAxisLabels(true);
        combinedChart.getXAxis().setLabelCount(dataChartDTO.getMonthLabels().size());
        HashMap<String, String> mLabels = new HashMap<>();
        combinedChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index: 1.7 gives label 1 and 3.2 gives label
                // 3; an index outside the list yields an empty label.
                int index = (int) value;
                return dataChartDTO.getMonthLabels().size() > index && index >= 0 ? dataChartDTO.getMonthLabels().get(index) : "";
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                // The full-value text is always a single space, whatever the position.
                return " ";
            }
        });
        // listData and listIdData are parallel lists: the inner lists at the same index hold the
        // sumTH values and the prdIds of one period group.
        List<List<Float>> listData = new ArrayList<>();
        List<Float> prdValue = new ArrayList<>();
        List<List<Integer>> listIdData = new ArrayList<>();
        List<Integer> prd = new ArrayList<>();
        prdValue.clear();
        listData.clear();
        String tempPrdId=null;
        String lastPrdId = "";
        // Groups runs of consecutive rows with equal prdId: prdIds 5,5,6,6,7 give id groups
        // [[5,5],[6,6],[7]] and matching value groups; tempPrdId holds the first row's prdId, and
        // a new group opens when a row's prdId differs from both it and lastPrdId.
        for (int i = 0; i < dataChartDTO.getColumnData().size(); i++) {
            if (i == 0) {
                prdValue.add(Float.valueOf(dataChartDTO.getColumnData().get(i).getSumTH()));
                prd.add(dataChartDTO.getColumnData().get(i).getPrdId());
                 tempPrdId=dataChartDTO.getColumnData().get(i).getPrdId().toString();
            } else {
              // prdId is compared as text through toString, so rows group by equal string form.
              if(tempPrdId!=null && tempPrdId.equals(dataChartDTO.getColumnData().get(i).getPrdId().toString())){
                      prdValue.add(Float.valueOf(dataChartDTO.getColumnData().get(i).getSumTH()));
                      prd.add(dataChartDTO.getColumnData().get(i).getPrdId());
              } else{
                  // start a new group when the period id differs from the previous one
                  if(!lastPrdId.equals(dataChartDTO.getColumnData().get(i).getPrdId().toString())){
                      // Closes the current group before starting one for the new prdId, so each
                      // inner list holds one run.
                      listData.add(prdValue);
                      listIdData.add(prd);
                      prdValue = new ArrayList<>();
                      prd = new ArrayList<>();
                  }
                  prd.add(dataChartDTO.getColumnData().get(i).getPrdId());
                  prdValue.add(Float.valueOf(dataChartDTO.getColumnData().get(i).getSumTH()));
                  lastPrdId=dataChartDTO.getColumnData().get(i).getPrdId().toString();

              }

            }

        }

        // Closes the last open group; with a single prdId throughout, this adds the only group.
        listData.add(prdValue);
        listIdData.add(prd);

        // A plain click clears both the stored last highlight and the drawn highlight.
        combinedChart.setOnClickListener(v -> {
            combinedChart.getOnTouchListener().setLastHighlighted(null);
            combinedChart.highlightValues(null);
        });
        // GuestLongClickListener routes long press, drag, release and single tap to the callbacks
        // below, which drive the popover on the overlay.
        combinedChart.setOnTouchListener(new GuestLongClickListener()
                .setListener(new GuestLongClickListener.LongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // An entry is found only when the touch point lies on plotted data; a miss
                        // or an empty row list does nothing.
                        Entry entry = combinedChart.getEntryByTouchPoint(e.getX(), e.getY());
                        if (entry == null || (dataChartDTO.getColumnData() == null || dataChartDTO.getColumnData().size() <=0)) {
                        } else {
                            // Posting defers showing the popover until after the current touch
                            // dispatch; entry x, truncated to int, is passed as the index along
                            // with both group lists.
                            combinedChart.post(() -> {
                                mAreaChartCoverll.setVisibility(View.VISIBLE);

                                ChartPopOver.showUnitDialogCombineChart(getActivity(),
                                        mAreaChartCoverll, title, dataChartDTO,
                                        (int) entry.getX(), listData, don_vi, listIdData);
                            });

                        }
                    }

                    // Releasing the press clears the highlight, hides the overlay and dismisses
                    // the popover, undoing what onLongPress showed.
                    @Override
                    public void onEndLongPress(MotionEvent e) {
                        combinedChart.highlightValue(null, false);
                        mAreaChartCoverll.setVisibility(View.GONE);
                        ChartPopOver.dissmiss();
                    }

                    @Override
                    public boolean onLongPressMove(MotionEvent e) {
                        // Moves are handled only while the overlay is visible, that is, after a
                        // long press has shown the popover; otherwise false is returned.
                        if (mAreaChartCoverll.getVisibility() == View.VISIBLE) {
                            // Stops the overlay and its parent from taking over the gesture, so
                            // dragging keeps feeding this callback instead of scrolling the
                            // screen.
                            mAreaChartCoverll.requestDisallowInterceptTouchEvent(true);
                            mAreaChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                            Entry entry = combinedChart.getEntryByTouchPoint(e.getX(), e.getY());
                            // Dragging over empty space keeps the current popover unchanged but
                            // still returns true.
                            if (entry == null) {
                                return true;
                            }

                            // For the entry under the finger, a new popover model is built, the
                            // overlay is moved to that x index, and the popover content is
                            // refreshed.
                            PopOverChartModel model = Data.updateChart( title,
                                    dataChartDTO, (int) entry.getX(), don_vi, listIdData);
                            DashboardNeNep.caculateCoverCombineChart(combinedChart, (int) entry.getX(), mAreaChartCoverll);
                            ChartPopOver.updateCombineChart(getActivity(), model, mAreaChartCoverll);

                            combinedChart.getOnTouchListener().setLastHighlighted(null);
                            combinedChart.highlightValues(null);
                            return true;
                        }
                        return false;
                    }

                    // A single tap clears both highlights, as the click listener does.
                    @Override
                    public void onSingleClick(MotionEvent e) {
                        combinedChart.getOnTouchListener().setLastHighlighted(null);
                        combinedChart.highlightValues(null);
                    }
                }));
        // create a data object with the data sets
        CombinedData mDataCombinedChart = new CombinedData();
        // Bar and line datasets come from the same dataChartDTO and listData, and the CombinedData
        // holds one of each; the value formatter applies to both.
        mDataCombinedChart.setData(DashboardNeNep.generateBarData(dataChartDTO, listData));
        mDataCombinedChart.setData(DashboardNeNep.generateLineData(dataChartDTO, listData));
        mDataCombinedChart.setValueFormatter(new MyValueFormatterNeNep());

        // The maximum is read from the data object before it is handed to the chart, leaving half
        // a unit after the last x value: with xMax 11, the axis ends at 11.5.
        xAxis.setAxisMaximum(mDataCombinedChart.getXMax() + 0.5f);
        combinedChart.setData(mDataCombinedChart);

    }

}
