/*
 * Builds the Android view for one cell of the ranking table from a TableCell. renderView picks a
 * private builder by the cell's type string and falls back to plain text for a null or unknown
 * type. It then swaps in an icon-and-text view when the cell's automatic flag is set. Builders
 * that show content turn a null, empty or "NULL" main content into the dash placeholder. The
 * six-argument renderView stores a row click listener in a static field, and every trend chart
 * reads that field when it is tapped, so the listener set most recently before a tap is the one
 * called.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.DimensionUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.michael.easydialog.EasyDialog;

public class CellUltis {
    /**
     * Placeholder for a cell with no usable content; each content-based builder writes it when the
     * main content is null, empty or "NULL" in any letter case.
     */
    public static final String TEXT_DATA_NULL = "-";

    /**
     * Callback for the row menu button; it receives the zero-based row index of the cell whose
     * button was tapped.
     */
    public interface OnRowServiceDefineClick{
        void onRowServiceDefineClick(int row);
    }

    /**
     * Dispatches on the cell type. STT, RANK, STAFF_NAME, VALUE and PERCENT get padding on all
     * four sides. DELTA_INFO and PERFORM_INFO, whose layout params fix their height, get only left
     * and right padding, and TRENDS gets none. The TextView is created up front, but only the text
     * builders use it; the layout-based builders ignore it.
     */
    public static View renderView(Context mContext, TableCell cell, int row, boolean showMenu, OnRowServiceDefineClick onRowServiceDefineClick){
        int paddingView = DimensionUtils.getValueById(mContext, R.dimen.padding_normal);
        TextView textView = new TextView(mContext);
        // Long content stays on one line and ends in an ellipsis; the text builders return this
        // same instance as the cell view.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        View etCell = null;
        // A null type is handled before the switch because switching on a null String throws a
        // NullPointerException; it renders like an unknown type.
        if(cell.getType() == null){
            etCell = renderUnitView(cell, textView);
            etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
        }else{
            switch (cell.getType()){
                // STT shows the row's ordinal, not the cell content.
                case "STT":
                    etCell = renderSttView(textView, row);
                    etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
                    break;
                case "RANK":
                    etCell = renderRankView(mContext, cell, row);
                    etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
                    break;
                case "UNIT_NAME":
                    etCell = renderUnitView(cell, textView, paddingView);
                    break;
                case "STAFF_NAME":
                    etCell = renderStaffView(cell, textView);
                    etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
                    break;
                case "VALUE":
                    etCell = renderValueView(cell, textView);
                    etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
                    break;
                case "PERCENT":
                    etCell = renderPercentView(cell, textView);
                    etCell.setPadding(paddingView, paddingView, paddingView, paddingView);
                    break;

                case "DELTA_INFO":
                    etCell = renderDeltaInfoView(mContext, cell, row);
                    etCell.setPadding(paddingView, 0, paddingView, 0);
                    break;

                case "PERFORM_INFO":
                    etCell = renderPerformInfoView(mContext, cell, row);
                    etCell.setPadding(paddingView, 0, paddingView, 0);
                    break;

                case "TRENDS":
                    // No padding here: the chart, or its empty placeholder, keeps the fixed width
                    // and height taken from dimension resources.
                    etCell = renderLineChartTrendView(mContext, cell, row);
                    break;
                default:
                    // Unknown types fall back to padded plain text, the same as UNIT_NAME.
                    etCell = renderUnitView(cell, textView, paddingView);
            }
        }
        // Any non-null, non-zero automatic flag discards the view built above, including its
        // padding, and returns the icon-and-text layout instead. For example, a VALUE cell with
        // flag 1 shows its raw main content, unformatted, beside the automatic icon.
        if(cell.isAutomatic() != null && cell.isAutomatic() != 0 ){
            etCell = CellUltis.renderIconTextView(mContext, cell, row);
        }
        return etCell;
    }

    /**
     * Text overload that also applies the same padding on all four sides, for callers that do not
     * pad afterwards.
     */
    private static View renderUnitView(TableCell cell, TextView textView, int paddingView) {
        View unitView = renderUnitView(cell, textView);
        unitView.setPadding(paddingView, paddingView, paddingView, paddingView);
        return unitView;
    }

    /**
     * Builds the icon-and-text cell from R.layout.cell_table_icon. Flag 1 shows the automatic icon
     * and flag 2 the semi-automatic icon, and each opens a popup with the matching string when
     * tapped. Any other non-zero flag sets no image and no tap handler, so the layout's defaults
     * remain.
     */
    private static View renderIconTextView(final Context mContext, TableCell cell, int row) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.cell_table_icon, null);
        TextView textView = (TextView) view.findViewById(R.id.textShow);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        ImageView ivIconShow = (ImageView) view.findViewById(R.id.iconShow);
        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            textView.setText(TEXT_DATA_NULL);
        } else {
            textView.setText(cell.getMainContent());
        }
        if(cell.isAutomatic() == 1 ) {
            ivIconShow.setImageResource(R.mipmap.automatic);
            ivIconShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopUp(mContext, v, mContext.getString(R.string.Automatic).toString());
                }
            });
        }else if(cell.isAutomatic() == 2) {
            ivIconShow.setImageResource(R.mipmap.semi_automatic);
            ivIconShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopUp(mContext, v, mContext.getString(R.string.notAutomatic).toString());
                }
            });
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /**
     * Shows a small popup attached to v that closes on an outside tap. The gravity set in the
     * builder chain is replaced before show() after the anchor's on-screen top is compared with
     * half the device height.
     */
    static void showPopUp(Context mContext, View v, String str) {
        final EasyDialog easyDialog = new EasyDialog(mContext);
        View content = LayoutInflater.from(mContext).inflate(R.layout.popup_content, null);
        TextView textShow = (TextView)content.findViewById(R.id.showTextPop);
        textShow.setText(str);
        easyDialog
                .setLayout(content)
                .setLocationByAttachedView(v)
                .setGravity(EasyDialog.GRAVITY_TOP)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setOutsideColor(ContextCompat.getColor(mContext, R.color.contact_out_side_color))
                .setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        int locations[] = new int[2];
        v.getLocationOnScreen(locations);
        // The anchor view's context is cast to Activity, so v must sit in an Activity's view
        // hierarchy or this throws ClassCastException.
        Point point = DeviceUtils.getDeviceSize((Activity)v.getContext());
        int height = point.y;
        // Example: on a screen 1920 pixels high the midpoint is 960, so an icon at y = 400 gets
        // GRAVITY_BOTTOM and one at y = 1200 keeps GRAVITY_TOP.
        int startBinhLuan = height / 2;
        // show below the anchor when it sits in the upper half of the screen
        if(startBinhLuan > locations[1]){
            easyDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
        }else {
            easyDialog.setGravity(EasyDialog.GRAVITY_TOP);
        }
        easyDialog.show();
    }

    /**
     * Builds the perform cell: a percent label and a ProportionView bar, both coloured with the
     * perform colour, plus a value text. The height comes from
     * R.dimen.height_perform_value_table_item. The cell's data info must be non-null, because its
     * getters are called without a check.
     */
    private static View renderPerformInfoView(Context mContext, TableCell cell, int row) {
        SubInfo subInfo = cell.getDataInfo();

        View etCell;
        etCell = LayoutInflater.from(mContext).inflate(R.layout.table_item_perform_info, null);
        LinearLayout.LayoutParams etCellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) mContext.getResources().getDimension(R.dimen.height_perform_value_table_item));
        etCellParams.setMargins(0,0,0,0);
        etCell.setLayoutParams(etCellParams);
        TextView tvPerformPercent = (TextView) etCell.findViewById(R.id.txt_perform_percent);
        TextView tvPerformValue = (TextView) etCell.findViewById(R.id.value_item_tv);
        ProportionView performPv = (ProportionView) etCell.findViewById(R.id.perform_pv);

        // When the percent is missing, only the bar is hidden; the percent TextView keeps whatever
        // visibility the layout gives it.
        if(subInfo.getPerformPercent() != null){
            tvPerformPercent.setVisibility(View.VISIBLE);
            tvPerformPercent.setText(NumberUtils.formatPercent(subInfo.getPerformPercent()));
            tvPerformPercent.setTextColor(ViewUtils.parseColor(subInfo.getPerformColor()));

            performPv.setVisibility(View.VISIBLE);
            performPv.setColor(ViewUtils.parseColor(subInfo.getPerformColor()));
            performPv.setPercentComplete(subInfo.getPerformPercent());
            performPv.setCompletedType(cell.getDataInfo().getCompletedType());

        }else{
            performPv.setVisibility(View.GONE);
        }

        // The value_item_tv view here shows the plan value, not the perform value. It is visible
        // only for a non-null, non-empty string and is GONE otherwise, so it takes no space.
        if(subInfo.getPlanValue() != null && !subInfo.getPlanValue().isEmpty()){
            tvPerformValue.setVisibility(View.VISIBLE);

            tvPerformValue.setText(subInfo.getPlanValue());
        }else{
            tvPerformValue.setVisibility(View.GONE);
        }
        return etCell;


    }

    /**
     * Base text builder for null and unknown types. It shows the main content as given or the
     * dash, centres it vertically and returns the passed TextView itself.
     */
    private static View renderUnitView(TableCell cell, TextView textView) {
        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            textView.setText(TEXT_DATA_NULL);
        } else {
            textView.setText(cell.getMainContent());
        }
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Unit-name cell with a row menu button. With showMenu set, the button is visible and reports
     * the row through the callback, skipping the call when the callback is null; otherwise the
     * button is GONE.
     */
    private static View renderUnitView(final Context mContext, final TableCell cell, final int row, boolean showMenu, final OnRowServiceDefineClick onRowServiceDefineClick) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_unit_name, null);
        LinearLayout.LayoutParams etCellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        etCellParams.setMargins(0,0,0,0);
        view.setLayoutParams(etCellParams);
        ImageView btnRowMenu = (ImageView)view.findViewById(R.id.row_service_definition);
        TextView dataRowName = (TextView)view.findViewById(R.id.data_row_name);

        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            dataRowName.setText(TEXT_DATA_NULL);
        } else {
            dataRowName.setText(cell.getMainContent());
        }

        if (showMenu){
            btnRowMenu.setVisibility(View.VISIBLE);
            btnRowMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRowServiceDefineClick != null){
                        onRowServiceDefineClick.onRowServiceDefineClick(row);
                    }
                }
            });
        } else {
            btnRowMenu.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * row is zero-based, so row 0 displays "1" and row 9 displays "10", centred in both
     * directions.
     */
    private static View renderSttView(TextView textView, int row) {
        textView.setText(String.valueOf(row+1));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Staff names are shown as given, centred vertically at the start edge like plain text cells.
     */
    private static View renderStaffView(TableCell cell, TextView textView) {
        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            textView.setText(TEXT_DATA_NULL);
        } else {
            textView.setText(cell.getMainContent());
        }
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Parses the content as a double and formats it as a percent, aligned to the end edge like the
     * other numeric cells.
     */
    private static View renderPercentView(TableCell cell, TextView textView) {
        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            textView.setText(TEXT_DATA_NULL);
        } else {
            textView.setText(NumberUtils.formatPercentWithCheckEmptyAcceptZero(Double.parseDouble(cell.getMainContent())));
        }
        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.END);
        return textView;
    }

    /**
     * Number cell with fallbacks. "N/A" in any case is shown as received. Content that fails to
     * parse or format is logged and passed through StringUtils.checkNullStringReturnNA instead of
     * escaping the method. For example, "1234.5" is formatted, while "abc" is logged and handed to
     * the fallback.
     */
    private static View renderValueView(TableCell cell, TextView textView) {
        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            textView.setText(TEXT_DATA_NULL);
        } else {
            if ("N/A".equalsIgnoreCase(cell.getMainContent()))
                textView.setText(cell.getMainContent());
            else {
                try {
                    textView.setText(NumberUtils.formatValueWithCheckEmptyAcceptZero(Double.parseDouble(cell.getMainContent())));
                } catch (Exception ex) {
                    Logger.e(ex);
                    textView.setText(StringUtils.checkNullStringReturnNA(cell.getMainContent()));
                }
            }
        }
        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.END);
        return textView;
    }

    /**
     * Rank cell. The row's parity selects the layout, so row 0 uses the even layout and row 1 the
     * odd one. The main content is parsed and number-formatted and aligned to the end edge.
     */
    private static View renderRankView(Context mContext, TableCell cell, int row) {
        View view = null;
        if(row % 2 == 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_table_row_even, null);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_table_row_odd, null);
        }

        TextView dataRowName = (TextView)view.findViewById(R.id.name_data_row_tv);
        ImageView increaseIv = (ImageView)view.findViewById(R.id.increase_iv);

        LinearLayout.LayoutParams etCellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        etCellParams.setMargins(0,0,0,0);
        view.setLayoutParams(etCellParams);

        if(StringUtils.isEmpty(cell.getMainContent()) || "NULL".equalsIgnoreCase(cell.getMainContent())){
            dataRowName.setText(TEXT_DATA_NULL);
        } else {
            dataRowName.setText(NumberUtils.formatValueWithCheckEmptyAcceptZero(Double.parseDouble(cell.getMainContent())));
        }

        // A null increase flag makes the arrow INVISIBLE rather than GONE, so it still takes its
        // space in the layout. True selects the up drawable and false the down drawable.
        if(cell.getIncrease() == null){
            increaseIv.setVisibility(View.INVISIBLE);
        }else{
            if(cell.getIncrease()){
                increaseIv.setImageResource(R.drawable.ic_increase_up);
            }else{
                increaseIv.setImageResource(R.drawable.ic_increase_down);
            }
        }
        dataRowName.setGravity(Gravity.CENTER_VERTICAL|Gravity.END);
        return view;
    }

    /**
     * Delta cell: a perform value text, a delta label and a triangle, all coloured from the data
     * info. The height is fixed by R.dimen.height_delta_value_table_item, and the data info must
     * be non-null.
     */
    private static View renderDeltaInfoView(Context mContext, TableCell cell, int row) {
        SubInfo subInfo = cell.getDataInfo();
        View etCell = LayoutInflater.from(mContext).inflate(R.layout.table_item_delta_info, null);
        LinearLayout.LayoutParams etCellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.height_delta_value_table_item));
        etCellParams.setMargins(0, 0, 0, 0);
        etCell.setLayoutParams(etCellParams);
        TextView tvPerformPercent = (TextView) etCell.findViewById(R.id.delta_tv);
        TextView tvPerformValue = (TextView) etCell.findViewById(R.id.value_item_tv);
        ImageView imageView = (ImageView) etCell.findViewById(R.id.img_delta);

        // Despite its name, tvPerformValue here holds the perform value; it is GONE when that
        // value is null or empty.
        if(subInfo.getPerformValue() != null && !subInfo.getPerformValue().isEmpty()){
            tvPerformValue.setVisibility(View.VISIBLE);
            tvPerformValue.setText(subInfo.getPerformValue());
        }else{
            tvPerformValue.setVisibility(View.GONE);
        }

        // The label is the delta value followed by the percent in brackets. Delta "12" with
        // percent "5%" gives "12 (5%)", and delta "12" alone gives "12". A null delta falls back
        // to the percent passed through StringUtils.checkNullString.
        String value = "";
        if(subInfo.getDeltaValue() != null ) {
            value = value + subInfo.getDeltaValue();
            if(subInfo.getDeltaPercent() != null) {
                value = value + " (" + subInfo.getDeltaPercent() + ")";
            }
        }else{
            value = value + StringUtils.checkNullString(subInfo.getDeltaPercent());
            }
        tvPerformPercent.setText(value);
        tvPerformPercent.setTextColor(ViewUtils.parseColor(subInfo.getDeltaColor()));

        // The same delta colour tints the triangle through setColorFilter, so it overrides the
        // drawable's own green or red. A null increase flag hides the triangle with GONE.
        int color = ViewUtils.parseColor(cell.getDataInfo().getDeltaColor());
        if(subInfo.getIncrease() == null){
            imageView.setVisibility(View.GONE);
        }else{
            if(subInfo.getIncrease()){
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_triangle_up_green);
                imageView.setColorFilter(color);
            }else{
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_triangle_down_red);
                imageView.setColorFilter(color);
            }
        }
        return etCell;
    }


    /**
     * Row click listener shared by every trend chart. The six-argument renderView sets it, and
     * each chart's click handler reads it at tap time, so all charts call the listener from the
     * latest renderView call, not the one current when they were built.
     */
    private static GemTable.OnRowClickListener onRowClickListener;
    /**
     * Draws a compact sparkline for a TRENDS cell. The cell's chart holder must be non-null, and
     * its data must be an ItemLineChartServiceDTO because of the unchecked cast. When the data or
     * its line data is null, an empty LinearLayout of the same fixed size is returned so the
     * column keeps its width. Tapping the chart reports the row through onRowClickListener.
     */
    private static View renderLineChartTrendView(Context mContext, TableCell cell, final int row) {
        final ItemLineChartServiceDTO chartServiceDTO = (ItemLineChartServiceDTO)cell.getDataChart().getData();
        GemLineChart gemLineChart = new GemLineChart(mContext);

        RelativeLayout.LayoutParams etCellParams = new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.width_line_chart_table_item), (int)mContext.getResources().getDimension(R.dimen.height_line_chart_table_item));

        gemLineChart.setLayoutParams(etCellParams);
        if(chartServiceDTO == null || chartServiceDTO.getLineData() == null){
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(etCellParams);
            return linearLayout;
        }

        // X runs from 0 to one past the largest x, which leaves a margin after the last point;
        // with an xMax of 11 the axis ends at 12.
        gemLineChart.getXAxis().setAxisMinimum(0f);
        gemLineChart.getXAxis().setAxisMaximum(chartServiceDTO.getLineData().getXMax()+1);

        LineChartUtils.bindServiceDataAreaChart(gemLineChart, chartServiceDTO.getLineData(), chartServiceDTO.getDates(), chartServiceDTO.getListLegends(), null, false,null);
        // Every set is cast to LineDataSet. A set with two or more entries becomes a 1.5-wide line
        // without circles.
        for (ILineDataSet set: chartServiceDTO.getLineData().getDataSets()) {
            // a single-point set is drawn as a small dot instead of a line
            if(set.getEntryCount() == 1){
                LineDataSet lineDataSet = (LineDataSet) set;
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleHoleRadius(0f);
                lineDataSet.setCircleRadius(1.5f);
                lineDataSet.setLineWidth(0f);
            }else {
                LineDataSet lineDataSet = (LineDataSet) set;
                lineDataSet.setDrawCircles(false);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleHoleRadius(0f);
                lineDataSet.setCircleRadius(0f);
                lineDataSet.setLineWidth(1.5f);
            }
        }

        // separator lines
        if(!chartServiceDTO.getLineData().getDataSets().isEmpty()){
            // Only the first data set is scanned. Each entry whose data is an LChartLinePoint
            // flagged as a separator adds a dashed black vertical line halfway to the next x; for
            // example, an entry at x = 3 gives a line at 3.5. Any non-null entry data must be an
            // LChartLinePoint because of the cast.
            LineDataSet firstLineDataSet = (LineDataSet) chartServiceDTO.getLineData().getDataSetByIndex(0);
            for (int i = 0; i < firstLineDataSet.getEntryCount(); i++) {
                Entry entry = firstLineDataSet.getEntryForIndex(i);
                if(entry.getData() != null && ((LChartLinePoint)entry.getData()).isSeparator()){
                    LimitLine separatorLine = new LimitLine(entry.getX()+0.5f, "");
                    separatorLine.enableDashedLine(10f,10f,0f);
                    separatorLine.setLineColor(Color.BLACK);

                    gemLineChart.getXAxis().addLimitLine(separatorLine);
                }
            }
        }

        // Axis decoration is stripped so only the plotted area remains: no marker, no x labels or
        // axis line, and both y axes disabled.
        gemLineChart.setMarker(null);
        gemLineChart.getXAxis().setDrawLabels(false);
        gemLineChart.getXAxis().setDrawAxisLine(false);

        gemLineChart.getAxisLeft().setEnabled(false);
        gemLineChart.getAxisLeft().setDrawAxisLine(false);
        gemLineChart.getAxisLeft().setDrawLabels(false);
        gemLineChart.getAxisLeft().setDrawZeroLine(false);
        gemLineChart.getAxisLeft().setDrawGridLines(false);

        gemLineChart.getAxisRight().setEnabled(false);
        gemLineChart.setMinOffset(8f);

        // The left axis starts at the data's minimum y, so the lowest point sets the bottom of the
        // chart.
        gemLineChart.getAxisLeft().setAxisMinimum(chartServiceDTO.getLineData().getYMin());
        gemLineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRowClickListener != null) {
                    onRowClickListener.onRowClickListener(row);
                }
            }
        });
        return gemLineChart;
    }

    /**
     * Entry point used when TRENDS cells should report taps. It stores the listener in the shared
     * static field and then delegates to the five-argument renderView. Passing null clears the
     * listener for all charts already built.
     */
    public static View renderView(Context mContext, TableCell cell, int row, boolean showMenu, OnRowServiceDefineClick onRowServiceDefineClick, GemTable.OnRowClickListener onRowClickListener) {
        CellUltis.onRowClickListener = onRowClickListener;
        return CellUltis.renderView(mContext, cell, row, showMenu, onRowServiceDefineClick);
    }
}
