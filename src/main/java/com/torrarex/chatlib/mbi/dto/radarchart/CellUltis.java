/*
 * Builds one Android view for one cell of a custom table, choosing a renderer from the cell's type
 * string. Most renderers fill a single-line, end-ellipsized TextView that is created on each call.
 * They show "-" for empty or null content and format numeric strings as values or percents. When
 * parsing fails they show the raw text through StringUtils.checkNullStringReturnNA. The trend
 * renderers turn MPAndroidChart line charts into bare sparklines, with a dashed vertical line at
 * each separator point. A static row-click listener is stored by the six-argument renderView and
 * read later, when a trend chart is tapped.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.sticktable.GemTable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.chart.GemLineChart;
import com.torrarex.chatlib.mbi.dto.blockInfo.SubInfo;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.ProportionView;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

/**
 * Render view tu thong tin cua custom table view.
 */
public class CellUltis {

    /**
     * Placeholder shown whenever a cell's main content is empty or the word null in any letter
     * case.
     */
    public static final String TEXT_DATA_NULL = "-";
    /**
     * Static, so one value is shared by all tables. The six-argument renderView writes it, and
     * each chart click reads it at click time, so a click reports to whichever listener was stored
     * last, not necessarily the one passed when that chart was built.
     */
    private static GemTable.OnRowClickListener onRowClickListener;

    /**
     * Render view của các cell trong custom table view theo từng loại
     */
    public static View renderView(Context context, TableCell tableCell, final int rowIndex, boolean hasIconServiceDefine, OnRowServiceDefineClick iconListener) {
        View view = null;
        // Applied to all four sides for most types. DELTA_INFO and PERFORM_INFO get it only left
        // and right, because their height is fixed by layout params. TRENDS gets none, since the
        // chart has its own fixed size and offsets.
        int paddingSize = Utils.getValueById(context, R.dimen.padding_normal);
        TextView baseTv = new TextView(context);
        baseTv.setEllipsize(TextUtils.TruncateAt.END);
        baseTv.setMaxLines(1);

        // a missing type falls through to the default unit view
        switch (tableCell.getType() == null ? "" : tableCell.getType()) {
            // Type strings must match exactly. For example, a lowercase "rank" reaches the default
            // branch and is shown as plain text.
            case "RANK":
                view = renderRankView(context, tableCell, rowIndex);
                view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                break;
            case "VALUE":
                view = renderValueView(tableCell, baseTv);
                view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                break;
            case "PERCENT":
                view = renderPercentView(tableCell, baseTv);
                view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                break;
            case "STAFF_NAME":
                view = renderStaffView(tableCell, baseTv);
                view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                break;
            case "UNIT_NAME":
                // UNIT_NAME and the default branch use the three-argument overload, which pads the
                // view itself, so no setPadding follows here.
                view = renderUnitView(tableCell, baseTv, paddingSize);
                break;
            case "STT":
                view = renderSttView(baseTv, rowIndex);
                view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                break;
            case "DELTA_INFO":
                view = renderDeltaInfoView(context, tableCell, rowIndex);
                view.setPadding(paddingSize, 0, paddingSize, 0);
                break;
            case "PERFORM_INFO":
                view = renderPerformInfoView(context, tableCell, rowIndex);
                view.setPadding(paddingSize, 0, paddingSize, 0);
                break;
            case "TRENDS":
                view = renderLineChartTrendView(context, tableCell, rowIndex);
                break;
            default:
                view = renderUnitView(tableCell, baseTv, paddingSize);
                break;
        }

        // Any non-zero flag replaces whatever the switch built. For example, a VALUE cell with
        // flag 1 loses its number formatting and shows the raw main content next to an icon. The
        // replacement view gets no padding.
        if (tableCell.isAutomatic() != null && tableCell.isAutomatic() != 0) {
            view = renderIconTextView(context, tableCell, rowIndex);
        }
        return view;
    }

    /**
     * Delegates text filling to the two-argument overload and then adds equal padding on all
     * sides.
     */
    private static View renderUnitView(TableCell tableCell, TextView baseTv, int padding) {
        View baseView = renderUnitView(tableCell, baseTv);
        baseView.setPadding(padding, padding, padding, padding);
        return baseView;
    }

    /**
     * Render view cho cột chứa iconview
     */
    private static View renderIconTextView(Context context, TableCell tableCell, int rowIndex) {

        // Inflated with a null parent, so the root layout attributes in the XML are not applied.
        View viewIconText = LayoutInflater.from(context).inflate(R.layout.cell_table_icon, null);

        TextView baseTv = viewIconText.findViewById(R.id.textShow);
        baseTv.setEllipsize(TextUtils.TruncateAt.END);
        baseTv.setMaxLines(1);

        ImageView iconTv = viewIconText.findViewById(R.id.iconShow);
        String mainContent = tableCell.getMainContent();

        // Checks "null" while the other renderers check "NULL". Because equalsIgnoreCase is used,
        // both checks match the same inputs.
        if (StringUtils.isEmpty(mainContent) || "null".equalsIgnoreCase(mainContent)) {
            baseTv.setText(TEXT_DATA_NULL);
        } else {
            // Content is shown as stored, without the number or percent formatting that other
            // types get.
            baseTv.setText(tableCell.getMainContent());
        }
        // A value of 1 picks the automatic icon and 2 the semi-automatic icon. Any other non-zero
        // value leaves the image as the layout defines it.
        if (tableCell.isAutomatic() == 1) {
            iconTv.setImageResource(R.mipmap.automatic);
            iconTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (tableCell.isAutomatic() == 2) {
            iconTv.setImageResource(R.mipmap.semi_automatic);
            iconTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        baseTv.setEllipsize(TextUtils.TruncateAt.END);

        return viewIconText;
    }

    /**
     * Renderview cho cột dữ liệu hiệu suất
     */
    private static View renderPerformInfoView(Context context, TableCell tableCell, int rowIndex) {
        // Requires getDataInfo() to be non-null, because it is dereferenced below without a check.
        SubInfo subInfo = tableCell.getDataInfo();
        View view = LayoutInflater.from(context).inflate(R.layout.table_item_perform_info, null);
        // Height is fixed from a dimension resource and width wraps the content, so every perform
        // cell in a column is equally tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.height_perform_value_table_item));
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        TextView txt_perform_percent = view.findViewById(R.id.txt_perform_percent);
        TextView value_item_tv = view.findViewById(R.id.value_item_tv);
        ProportionView proportionView = view.findViewById(R.id.perform_pv);
        // With a percent, both the label and the proportion bar are shown and colored with
        // performColor. Without one, only the bar is hidden and the label keeps its visibility
        // from the layout.
        if (subInfo.getPerformPercent() != null) {
            txt_perform_percent.setVisibility(View.VISIBLE);
            txt_perform_percent.setText(Utils.formatPercent(subInfo.getPerformPercent()));
            txt_perform_percent.setTextColor(Utils.parseColor(subInfo.getPerformColor()));

            proportionView.setVisibility(View.VISIBLE);
            proportionView.setColor(Utils.parseColor(subInfo.getPerformColor()));
            proportionView.setPercentComplete(subInfo.getPerformPercent());
        } else {
            proportionView.setVisibility(View.GONE);
        }

        // The plan value row is shown only for a non-empty string. Null and "" both hide it with
        // GONE.
        if (subInfo.getPlanValue() == null || subInfo.getPlanValue().isEmpty()) {
            value_item_tv.setVisibility(View.GONE);
        } else {
            value_item_tv.setVisibility(View.VISIBLE);
            value_item_tv.setText(subInfo.getPlanValue());
        }
        return view;
    }

    /**
     * Renderview cho cột đơn vị
     */
    private static View renderUnitView(TableCell tableCell, TextView baseTv) {

        // Serves UNIT_NAME cells and every type the switch does not list.
        String mainContent = tableCell.getMainContent();
        if (StringUtils.isEmpty(mainContent) || "NULL".equalsIgnoreCase(mainContent)) {
            baseTv.setText(TEXT_DATA_NULL);
        } else {
            baseTv.setText(tableCell.getMainContent());
        }
        // Only vertical centering is set, so the text sits at the horizontal start, unlike the
        // numeric cells.
        baseTv.setGravity(Gravity.CENTER_VERTICAL);
        return baseTv;
    }

    /**
     * Render view cho cột tên của đơn vị
     */
    private static View renderUnitView(Context context, TableCell tableCell, final int rowIndex, boolean hasIconServiceDefine, final OnRowServiceDefineClick iconListener) {
        View viewCellUnit = LayoutInflater.from(context).inflate(R.layout.item_row_unit_name, null);
        LinearLayout.LayoutParams viewCellUnitLayoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewCellUnitLayoutParams.setMargins(0, 0, 0, 0);
        viewCellUnit.setLayoutParams(viewCellUnitLayoutParams);
        ImageView iconServiceDefine = viewCellUnit.findViewById(R.id.row_service_definition);
        TextView dataRowName = viewCellUnit.findViewById(R.id.data_row_name);

        String mainContent = tableCell.getMainContent();
        if (StringUtils.isEmpty(mainContent) || "NULL".equalsIgnoreCase(mainContent)) {
            dataRowName.setText(TEXT_DATA_NULL);
        } else {
            dataRowName.setText(tableCell.getMainContent());
        }

        // When enabled, the icon reports this row's zero-based index to the listener. A null
        // listener makes the click a no-op.
        if (hasIconServiceDefine) {
            iconServiceDefine.setVisibility(View.VISIBLE);
            iconServiceDefine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iconListener != null) {
                        iconListener.onRowServiceDefineClick(rowIndex);
                    }
                }
            });
        } else {
            iconServiceDefine.setVisibility(View.GONE);
        }
        return viewCellUnit;
    }

    /**
     * Render view cho cột STT
     */
    private static View renderSttView(TextView baseTv, int rowIndex) {
        // rowIndex is zero-based and the shown number is one-based, so index 0 shows "1".
        baseTv.setText(String.valueOf(rowIndex + 1));
        baseTv.setGravity(Gravity.CENTER);
        return baseTv;
    }

    /**
     * Render view cho cột tên nhân viên
     */
    private static View renderStaffView(TableCell tableCell, TextView baseTv) {

        String mainContent = tableCell.getMainContent();
        if (StringUtils.isEmpty(mainContent) || "NULL".equalsIgnoreCase(mainContent)) {
            baseTv.setText(TEXT_DATA_NULL);
        } else {
            baseTv.setText(tableCell.getMainContent());
        }
        baseTv.setGravity(Gravity.CENTER_VERTICAL);
        return baseTv;
    }

    /**
     * Render view cho cột chứa tỉ lệ
     */
    private static View renderPercentView(TableCell tableCell, TextView baseTv) {
        Double value;
        String mainContent = tableCell.getMainContent();

        // For example, "0.25" parses to 0.25 and goes through
        // Utils.formatPercentWithCheckEmptyAcceptZero. "abc" throws NumberFormatException, which
        // is logged, and the text is then passed through checkNullStringReturnNA.
        if (StringUtils.isEmpty(mainContent) || "NULL".equalsIgnoreCase(mainContent)) {
            baseTv.setText(TEXT_DATA_NULL);
        } else {
            try {
                value = Double.parseDouble(mainContent);
                baseTv.setText(Utils.formatPercentWithCheckEmptyAcceptZero(value));
            } catch (Exception e) {
                Logger.log(e);
                baseTv.setText(StringUtils.checkNullStringReturnNA(mainContent));
            }
        }
        // Numeric cells are right-aligned so digits line up down the column.
        baseTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return baseTv;
    }

    /**
     * Render view cho cột chứa giá trị
     */
    private static View renderValueView(TableCell tableCell, TextView baseTv) {
        String mainContent = tableCell.getMainContent();
        if (StringUtils.isEmpty(mainContent) || "NULL".equalsIgnoreCase(mainContent)) {
            baseTv.setText(TEXT_DATA_NULL);
        } else {
            // "N/A" in any letter case is shown as is, without an attempt to parse it, so no
            // exception is logged for it.
            if ("N/A".equalsIgnoreCase(mainContent)) {
                baseTv.setText(mainContent);
            } else {
                try {
                    baseTv.setText(Utils.formatValueWithCheckEmptyAcceptZero(Double.parseDouble(mainContent)));
                } catch (Exception e) {
                    Logger.log(e);
                    baseTv.setText(StringUtils.checkNullStringReturnNA(mainContent));
                }
            }
        }
        baseTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return baseTv;
    }

    /**
     * Render view cho cột xếp hạng
     */
    private static View renderRankView(Context context, TableCell tableCell, int rowIndex) {
        View view;
        // Alternates row layouts: index 0 uses the even layout and index 1 the odd one.
        if (rowIndex % 2 == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_table_row_even, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_table_row_odd, null);
        }

        TextView name_data_row_tv = view.findViewById(R.id.name_data_row_tv);
        ImageView img_increase = view.findViewById(R.id.increase_iv);
        LinearLayout.LayoutParams mLineanr = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLineanr.setMargins(0, 0, 0, 0);
        view.setLayoutParams(mLineanr);

        if (StringUtils.isEmpty(tableCell.getMainContent()) || "NULL".equalsIgnoreCase(tableCell.getMainContent())) {
            name_data_row_tv.setText(TEXT_DATA_NULL);
        } else {
            try {
                name_data_row_tv.setText(Utils.formatValueWithCheckEmptyAcceptZero(Double.parseDouble(tableCell.getMainContent())));
            } catch (Exception e) {
                Logger.log(e);
                name_data_row_tv.setText(StringUtils.checkNullStringReturnNA(tableCell.getMainContent()));
            }
        }

        // INVISIBLE, not GONE, so the arrow still takes its space and values in rows without an
        // arrow stay aligned with those that have one.
        if (tableCell.getIncrease() == null) {
            img_increase.setVisibility(View.INVISIBLE);
        } else if (tableCell.getIncrease()) {
            img_increase.setImageResource(R.drawable.ic_increase_up);
        } else {
            img_increase.setImageResource(R.drawable.ic_increase_down);

        }
        name_data_row_tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * Renderview cho cột dữ liệu so sánh, gồm giá trị thực hiện, mũi tên chiều và chuỗi delta
     */
    private static View renderDeltaInfoView(Context context, TableCell tableCell, int rowIndex) {
        // Requires getDataInfo() to be non-null. The height below is fixed from a dimension
        // resource, like the perform cell.
        SubInfo subInfo = tableCell.getDataInfo();
        View view = LayoutInflater.from(context).inflate(R.layout.table_item_delta_info, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.height_delta_value_table_item));
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        TextView delta_tv = view.findViewById(R.id.delta_tv);
        TextView value_item_tv = view.findViewById(R.id.value_item_tv);
        ImageView img_delta = view.findViewById(R.id.img_delta);

        if (subInfo.getPerformValue() == null || subInfo.getPerformValue().isEmpty()) {
            value_item_tv.setVisibility(View.GONE);
        } else {
            value_item_tv.setVisibility(View.VISIBLE);
            value_item_tv.setText(subInfo.getPerformValue());
        }

        // Worked cases: a delta value of "5" with percent "10%" gives "5 (10%)". A value of "5"
        // with no percent gives "5". No value gives only the percent, passed through
        // StringUtils.checkNullString.
        String resultDelta = "";
        if (subInfo.getDeltaValue() == null) {
            resultDelta += StringUtils.checkNullString(subInfo.getDeltaPercent());
        } else {
            resultDelta += subInfo.getDeltaValue();
            if (subInfo.getDeltaPercent() != null) {
                resultDelta += " (" + subInfo.getDeltaPercent() + ")";
            }
        }
        delta_tv.setText(resultDelta);
        delta_tv.setTextColor(Utils.parseColor(subInfo.getDeltaColor()));

        // Reads the same SubInfo as subInfo, so the arrow is tinted the same color as the delta
        // text. This replaces the drawable's own green or red.
        int color = Utils.parseColor(tableCell.getDataInfo().getDeltaColor());
        if (subInfo.getIncrease() == null) {
            img_delta.setVisibility(View.GONE);
        } else if (subInfo.getIncrease()) {
            img_delta.setVisibility(View.VISIBLE);
            img_delta.setImageResource(R.drawable.ic_triangle_up_green);
            img_delta.setColorFilter(color);
        } else {
            img_delta.setVisibility(View.VISIBLE);
            img_delta.setImageResource(R.drawable.ic_triangle_down_red);
            img_delta.setColorFilter(color);
        }
        return view;
    }

    /**
     * Styles an existing chart as a sparkline. Compared with renderLineChartTrendView, it draws no
     * circles even for single-point sets, uses a 1f line width and a 3f offset, sets a white
     * background, makes the chart visible and adds no click listener. Requires item.getLineData()
     * to be non-null.
     */
    public static void renderLineChartTrend(LineChart chart, ItemLineChartServiceDTO item) {
        chart.getXAxis().setAxisMinimum(0);
        // The x range runs from 0 to the largest x plus 1, leaving one unit of space after the
        // last point. For example, xMax 11 gives an axis from 0 to 12.
        chart.getXAxis().setAxisMaximum(item.getLineData().getXMax() + 1);
        LineChartUtils.bindServiceDataAreaChart(chart, item.getLineData(), item.getDates(), item.getListLegends(), null, false, null);
        // Runs after the binding call, so any circle or line-width settings that the binding makes
        // are overwritten here.
        for (ILineDataSet iSet : item.getLineData().getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            set.setDrawCircles(false);
            set.setDrawCircleHole(false);
            set.setCircleHoleRadius(0f);
            set.setCircleRadius(0f);
            set.setLineWidth(1f);
        }

        // Only the first data set is scanned for separators. Any non-null entry data must be an
        // LChartLinePoint, or the cast throws. A separator at x=5 gets a dashed black line at 5.5,
        // between points 5 and 6.
        if (!item.getLineData().getDataSets().isEmpty()) {
            LineDataSet setMain = (LineDataSet) item.getLineData().getDataSetByIndex(0);
            for (int i = 0; i < setMain.getEntryCount(); i++) {
                Entry entry = setMain.getEntryForIndex(i);
                if (entry.getData() != null && ((LChartLinePoint) entry.getData()).isSeparator()) {
                    LimitLine ll = new LimitLine(entry.getX() + 0.5f, "");
                    ll.enableDashedLine(10f, 10f, 0);
                    ll.setLineColor(Color.BLACK);
                    chart.getXAxis().addLimitLine(ll);
                }
            }
        }
        // Hides the marker, x labels, axis lines and both y axes, so only the lines and separator
        // marks are drawn.
        chart.setMarker(null);
        chart.getXAxis().setDrawLabels(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisLeft().setDrawZeroLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);

        chart.setMinOffset(3f);
        chart.setBackgroundColor(Color.WHITE);
        // Pins the bottom of the y range to the data's lowest value even though the axis is
        // hidden, so the line fills the height instead of starting at zero.
        chart.getAxisLeft().setAxisMinimum(item.getLineData().getYMin());
        chart.setVisibility(View.VISIBLE);
    }

    /**
     * Renderview cho cột của các đơn vị có biểu đồ đơn giản
     */
    private static View renderLineChartTrendView(Context context, TableCell tableCell, final int rowIndex) {
        // Requires getDataChart() to be non-null, and its data must be an ItemLineChartServiceDTO
        // or null.
        ItemLineChartServiceDTO item = (ItemLineChartServiceDTO) tableCell.getDataChart().getData();
        GemLineChart chart = new GemLineChart(context);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.width_line_chart_table_item),
                (int) context.getResources().getDimension(R.dimen.height_line_chart_table_item));
        chart.setLayoutParams(lparams);
        // With no data, an empty LinearLayout of the chart's size is returned instead, so the
        // column keeps its width. The chart built above is then discarded.
        if (item == null || item.getLineData() == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(lparams);
            return linearLayout;
        } else {
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setAxisMaximum(item.getLineData().getXMax() + 1);
            LineChartUtils.bindServiceDataAreaChart(chart, item.getLineData(), item.getDates(), item.getListLegends(), null, false, null);
            for (ILineDataSet iSet : item.getLineData().getDataSets()) {
                // A single point cannot form a line, so it is drawn as a dot of radius 1.5 with
                // zero line width. Sets with more points are drawn as 1.5-wide lines without
                // circles.
                if (iSet.getEntryCount() == 1) {
                    LineDataSet set = (LineDataSet) iSet;
                    set.setDrawCircles(true);
                    set.setDrawCircleHole(false);
                    set.setCircleHoleRadius(0f);
                    set.setCircleRadius(1.5f);
                    set.setLineWidth(0f);
                } else {
                    LineDataSet set = (LineDataSet) iSet;
                    set.setDrawCircles(false);
                    set.setDrawCircleHole(false);
                    set.setCircleHoleRadius(0f);
                    set.setCircleRadius(0f);
                    set.setLineWidth(1.5f);
                }
            }
            if (!item.getLineData().getDataSets().isEmpty()) {
                LineDataSet setMain = (LineDataSet) item.getLineData().getDataSetByIndex(0);
                for (int i = 0; i < setMain.getEntryCount(); i++) {
                    Entry entry = setMain.getEntryForIndex(i);
                    if (entry.getData() != null && ((LChartLinePoint) entry.getData()).isSeparator()) {
                        LimitLine ll = new LimitLine(entry.getX() + 0.5f, "");
                        ll.enableDashedLine(10f, 10f, 0);
                        ll.setLineColor(Color.BLACK);
                        chart.getXAxis().addLimitLine(ll);
                    }
                }
            }
            chart.setMarker(null);
            chart.getXAxis().setDrawLabels(false);
            chart.getXAxis().setDrawAxisLine(false);
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisLeft().setDrawZeroLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisRight().setEnabled(false);
            // Uses a larger offset than renderLineChartTrend (8f against 3f), giving more margin
            // inside the small table cell.
            chart.setMinOffset(8f);
            chart.getAxisLeft().setAxisMinimum(item.getLineData().getYMin());
            // rowIndex is captured when the chart is built, while the listener is looked up from
            // the static field only when the click happens.
            chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRowClickListener != null) {
                        onRowClickListener.onRowClickListener(rowIndex);
                    }
                }
            });
            return chart;
        }
    }

    /**
     * Stores the listener in the shared static field and then delegates, so charts built by this
     * call, and by any later call without a new listener, report clicks to it.
     */
    public static View renderView(Context context, TableCell tableCell, int rowIndex, boolean hasIconServiceDefine, OnRowServiceDefineClick iconListener, GemTable.OnRowClickListener rowClickListener) {
        onRowClickListener = rowClickListener;
        return renderView(context, tableCell, rowIndex, hasIconServiceDefine, iconListener);
    }

    /**
     * Callback for the service-definition icon in a unit-name row. It receives the row's
     * zero-based index.
     */
    public interface OnRowServiceDefineClick {
        void onRowServiceDefineClick(int rowIndex);
    }
}
