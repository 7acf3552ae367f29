package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.CombineLineChartUtils;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.ColumnDatum;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.DashboardNeNep;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torrarex.chatlib.chatkit.utils.MyValueFormatterNeNep;
import com.torrarex.chatlib.mbi.dto.combinechart.GemCombineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the chart cards, with drag-and-drop support from ItemTouchHelperAdapter. The two
 * fields below keep the inner lists of the most recently bound top-employee and top-department
 * cards.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Each employee bind replaces this, so it always points at the latest list inflated, not at
     * one per card.
     */
    private RecyclerView hozEmpChartView;
    private RecyclerView hozDeptChartView;

    /**
     * Shows a per-employee table with three month columns. Each employee's rows are merged into
     * one record, one value per product. An empty column list shows the empty layout instead.
     */
    protected void bindTopEmployeeChartMonth(String title, ItemChartViewHolder holder, Data c, String nameDonvi) {
        holder.txtChartSubtitle.setText(title);
        holder.txtChartSubtitle.setVisibility(View.VISIBLE);
        holder.mNameTv.setVisibility(View.GONE);
        holder.txtChartSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tvtitle_nenep.setVisibility(View.VISIBLE);
        holder.tvtitle_nenep.setText(c.getTitle());
        holder.txtChartSubtitle.setPadding(0, 0, 0, 0);

        // With no rows, the container is stretched to fill the card and centered so the empty
        // layout sits in the middle.
        if (c.getColumnData().size() == 0) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_empty, null);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.mChartContainer.setGravity(Gravity.CENTER);
            holder.mChartContainer.addView(view);
        } else {
            View mLayoutChart = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.rv_chart_emp, null);

            hozEmpChartView = mLayoutChart.findViewById(R.id.recycler);
            TextView txtMonth1 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth2 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth3 = mLayoutChart.findViewById(R.id.txtMonth3);

            // More than 30 rows fixes the list height at 250. LinearLayout.LayoutParams takes this
            // in pixels, not dp, so the on-screen height varies with density.
            if (c.getColumnData().size() > 30) {
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250);
                hozEmpChartView.setLayoutParams(listParams);
            }

            // The month labels must hold at least three entries, or get(0..2) throws
            // IndexOutOfBoundsException.
            List<String> headerEmpLabels = c.getMonthLabels();
            txtMonth1.setText(headerEmpLabels.get(0));
            txtMonth2.setText(headerEmpLabels.get(1));
            txtMonth3.setText(headerEmpLabels.get(2));

            // Gom dữ liệu lại theo emailNV vào 1 record duy nhất.
            HashMap<String, ColumnDatum> mapColumns = new HashMap<>();
            for (int i = 0; i < c.getColumnData().size(); i++) {
                ColumnDatum item = c.getColumnData().get(i);
                String email = item.getEmail();
                // The first row seen for an email becomes the merged record. Its values map and
                // valueList are replaced in place, so the objects inside c are changed by this
                // bind.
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
            // HashMap iteration order is unspecified. The sort gives rows a fixed order by the
            // prdId of each group's first row. Groups with equal prdId keep whatever order the map
            // produced.
            List<ColumnDatum> columnData = new ArrayList<>(mapColumns.values());
            Collections.sort(columnData, (o1, o2) -> o1.getPrdId().compareTo(o2.getPrdId()));
            ChartEmployeeAdapter adapter = new ChartEmployeeAdapter(holder.itemView.getContext(), columnData, headerEmpLabels);
            hozEmpChartView.setAdapter(adapter);
            hozEmpChartView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

            holder.mChartContainer.addView(mLayoutChart);
            hozEmpChartView.addOnItemTouchListener(mScrollTouchListener);

            // filter
            TextView txtName = mLayoutChart.findViewById(R.id.txtName);
            // These look up the same ids as above and so resolve to the same header views. The
            // month headers both show labels and take the sort clicks.
            TextView txtMonth11 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth22 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth33 = mLayoutChart.findViewById(R.id.txtMonth3);
            TextView txtTotal = mLayoutChart.findViewById(R.id.txtTotal);

            txtName.setOnClickListener(orderEmpListener);
            txtMonth11.setOnClickListener(orderEmpListener);
            txtMonth22.setOnClickListener(orderEmpListener);
            txtMonth33.setOnClickListener(orderEmpListener);
            txtTotal.setOnClickListener(orderEmpListener);

        }
    }

    /**
     * Same as the employee table, but rows are merged by department name and shown through
     * ChartDeptAdapter and rv_chart_dept.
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
            TextView txtMonth1 = mLayoutChart.findViewById(R.id.txtMonth1);
            TextView txtMonth2 = mLayoutChart.findViewById(R.id.txtMonth2);
            TextView txtMonth3 = mLayoutChart.findViewById(R.id.txtMonth3);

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
                // The merge key here is getDeptName(); the local is named email but holds the
                // department name.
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

            txtName.setOnClickListener(orderDeptListener);
            txtMonth11.setOnClickListener(orderDeptListener);
            txtMonth22.setOnClickListener(orderDeptListener);
            txtMonth33.setOnClickListener(orderDeptListener);
            txtTotal.setOnClickListener(orderDeptListener);

        }
    }

    /**
     * Builds a combined bar and line chart. Column data is split into consecutive runs of equal
     * prdId, one value list per run. These lists feed the bars, the lines and the long-press
     * popover.
     */
    protected void bindCombineChartMonth(String prdName, String title, ItemChartViewHolder holder, Data c, String nameService) {
        holder.tvtitle_nenep.setVisibility(View.VISIBLE);
        holder.tvtitle_nenep.setText(c.getTitle());
        holder.txtChartSubtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.txtChartSubtitle.setPadding(0, 0, 0, 0);
        holder.mNameTv.setVisibility(View.GONE);

        // An empty series hides the unit title, since there is no axis for it to label.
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
            // Added after the chart so it draws above it. It stays hidden until a long press opens
            // the popover.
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

            mCombineChart.getXAxis().setCenterAxisLabels(true);
            xAxis.setLabelRotationAngle(-80);
            xAxis.setGranularity(1f);
            xAxis.setSpaceMax(1f);
            mCombineChart.setScaleEnabled(false);
            mCombineChart.getXAxis().setDrawGridLines(false);
            mCombineChart.getAxisLeft().setValueFormatter(new GemLargeValueFormatter());
            // One x label per month so every month gets its own tick.
            mCombineChart.getXAxis().setLabelCount(c.getMonthLabels().size());

            HashMap<Integer, ArrayList<Float>> effectiveNumMapByPRD = new HashMap<>();
            mCombineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;
                    // Values outside the month list, such as the padding beyond the last bar, get
                    // an empty label instead of throwing.
                    return c.getMonthLabels().size() > index && index >= 0 ?
                            c.getMonthLabels().get(index)
                            : "";
                }

                @Override
                public String getFullValue(float value, AxisBase axis) {
                    return " ";
                }
            });

            // actualNumStackPRD and prdIdByMonth are parallel: index i in both describes the same
            // run of rows.
            List<List<Float>> actualNumStackPRD = new ArrayList<>(); //     List dynamic size
            List<Float> actualNumMapByMonth = new ArrayList<>();
            List<List<Integer>> prdIdByMonth = new ArrayList<>();
            List<Integer> prdIds = new ArrayList<>();

            actualNumMapByMonth.clear();
            actualNumStackPRD.clear();

            // prdId cua nhom hien tai (khong tinh nhom dau tien)
            String lastPrdId = "";

            // Rows are grouped by runs of adjacent equal prdId. For prdIds 5,5,7,7,9 the result is
            // [[5,5],[7,7],[9]] in prdIdByMonth, with the matching sums in actualNumStackPRD. Rows
            // sharing the first row's prdId are appended to whichever list is current, so grouping
            // relies on equal prdIds arriving next to each other.
            for (int i = 0; i < c.getColumnData().size(); i++) {

                if (i == 0) { // first run
                    // intValue() drops the fraction before the cast back to float, e.g. a sum of
                    // 12.7 is plotted as 12.0.
                    actualNumMapByMonth.add((float) c.getColumnData().get(i).getSumTH().intValue());
                    prdIds.add(c.getColumnData().get(i).getPrdId().intValue());
                    temp = c.getColumnData().get(i).getPrdId().toString();

                } else { // add to stack

                    if(temp != null && temp.equals(c.getColumnData().get(i).getPrdId().toString())){
                        actualNumMapByMonth.add((float) c.getColumnData().get(i).getSumTH().intValue());
                        prdIds.add(c.getColumnData().get(i).getPrdId().intValue());
                    }
                    else {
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

            // The run still open when the loop ends is pushed here. Because this branch only runs
            // with at least one row, both lists always end up with at least one entry.
            actualNumStackPRD.add(actualNumMapByMonth); // last - assume add the last list
            prdIdByMonth.add(prdIds);

            mCombineChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap clears any highlighted entry rather than leaving the last one
                    // selected.
                    mCombineChart.getOnTouchListener().setLastHighlighted(null);
                    mCombineChart.highlightValues(null);
                }
            });

            GuestLongClickListener.LongPressListener listener;
            mCombineChart.setOnTouchListener(new GuestLongClickListener().setListener(listener = new GuestLongClickListener.LongPressListener() {
                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    Entry entry = mCombineChart.getEntryByTouchPoint(motionEvent.getX(), motionEvent.getY());
                    if (c.getColumnData() == null || c.getColumnData().size() <= 0)
                        return;
                    // The entry is resolved from the touch point now, but the popover is shown
                    // after the current touch event has been handled.
                    mCombineChart.post(() -> {
                        // An x of -1 or below is treated as no entry under the finger.
                        if (entry == null || entry.getX() <= -1)
                            return;

                        mAreaChartCoverll.setVisibility(View.VISIBLE);
                        // The holder's context must be an Activity or this cast throws
                        // ClassCastException.
                        ChartPopOver.showUnitDialogCombineChart((Activity) holder.itemView.getContext(),
                                mAreaChartCoverll, title, c, (int) entry.getX(), actualNumStackPRD, prdName, prdIdByMonth);
                    });
                }

                @Override
                public void onEndLongPress(MotionEvent motionEvent) {
                    // Releasing the press clears the highlight, hides the cover and closes the
                    // popover.
                    mCombineChart.highlightValue(null, false);
                    mAreaChartCoverll.setVisibility(View.GONE);
                    ChartPopOver.dissmiss();
                }

                @Override
                public boolean onLongPressMove(MotionEvent motionEvent) {
                    // Only while the popover is open: parents are told not to intercept, so a drag
                    // across the chart moves the popover instead of scrolling the list. Returning
                    // true consumes the move.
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

            // Bars and lines are both built from the same grouped runs, so they stay aligned with
            // the popover data.
            CombinedData data = new CombinedData();

            data.setData(DashboardNeNep.generateBarData(c, actualNumStackPRD));
            data.setData(DashboardNeNep.generateLineData(c, actualNumStackPRD));
            data.setValueFormatter(new MyValueFormatterNeNep());
            // Half a unit of extra room past the last x keeps the last bar and its centered label
            // inside the chart.
            xAxis.setAxisMaximum(data.getXMax() + 0.5f);
            mCombineChart.setData(data);

        }

    }

    /**
     * Binds a two-line chart with left and right units. Setup, data binding and the
     * hold-to-inspect action are delegated to CombineLineChartUtils in that order.
     */
    protected void bindCombineLineChart(final ItemChartViewHolder holder, final ItemLineCombineChartService item,
                                        BaseItemService baseItem, final int position) {
        ItemLineChartServiceDTO mLineLeft = item.getmLineLeft();
        ItemLineChartServiceDTO mLineRight = item.getmLineRight();
        // A null chart name is shown as an empty title.
        holder.mNameTv.setText(item.getChartName() == null ? "" : item.getChartName());
        // Each unit label is set only when its line exists; otherwise the label is left unchanged.
        if (mLineLeft != null) {
            holder.mUnitTv.setText(mLineLeft.getValueUnit());
        }
        if (mLineRight != null) {
            holder.mUnitRightTv.setText(mLineRight.getValueUnit());
        }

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

}
