/*
 * Turns a RadarChartDTO into either a drawn radar chart with a legend list or a TableRanking that
 * is then bound into a GemTable. Both paths index each edge's points by style id, so that an edge
 * (one axis or row) and a style (one series or value column) meet at a single point.
 * initRadarChart draws straight from the DTO. convertToTableRanking builds headers, visible
 * positions and rows. bindRadarChartTableInfo takes that result, sizes columns from measured text,
 * installs cell, header and sort callbacks, then loads the table and sorts it by the cumulative
 * column. The private helpers measure text, read dimensions and order empty values.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.sticktable.GemTable;
import com.quaravio.sticktable.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and keeps no state between calls.
 */
public class RadarChartUtils {

    /**
     * Styles the web and turns off tap highlighting, rotation, the built-in legend and the
     * description. It then builds one data set per style, with one entry per edge that has points.
     * Legends go into the recycler's adapter: edge legends come first, and only when isTable is
     * false, then one legend per style. When there are no edges, or no style yields a data set, it
     * returns without setting an adapter or chart data.
     */
    public static void initRadarChart(RadarChart chart, RadarChartDTO rawData, RecyclerView legendRecycler, boolean isTable) {

        List<ItemLegend> legendList = new ArrayList<>();

        RecyclerUtils
                .setupVertical(legendRecycler);

        chart.setWebLineWidth(0.5f);
        chart.setWebColor(Color.BLACK);
        chart.setWebLineWidthInner(0.5f);
        chart.setWebColorInner(Color.BLACK);
        chart.setWebAlpha(100);

        // Taps do not highlight and the web cannot be rotated, so the axis order stays as built
        // below.
        chart.setHighlightPerTapEnabled(false);
        chart.setRotationEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.getDescription().setEnabled(false);

        // Axis labels are 1-based: the entry at x index 0 shows "1", which matches the number
        // given to the edge legend.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFullValue(float value, AxisBase axisBase) {
                return ((int) value + 1) + "";
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ((int) value + 1) + "";
            }
        });

        chart.getXAxis().setXOffset(5);

        RadarChartData data = rawData.getRadarChartData();
        List<RadarEdge> entries = data.getRadarEdges();
        List<RadarStyle> styles = data.getStyleList();

        // With no edges the method skips everything after the styling, the legend adapter
        // included.
        if (null != entries && !entries.isEmpty()) {

            List<Map<Integer, RadarPoint>> listData = new ArrayList<>();
            for (int i = 0 ; i < entries.size() ; i++) {
                RadarEdge edge = entries.get(i);
                Map<Integer, RadarPoint> maps = new HashMap<>();
                List<RadarPoint> points = edge.getPoints();

                // An edge with null or no points gets neither an axis nor a legend, so later edges
                // shift down. With edges A (no points), B and C, the chart shows B as 1 and C as
                // 2.
                if (null != points && !points.isEmpty()) {
                    for (RadarPoint point : points) {
                        // A later point with the same style id in one edge replaces the earlier
                        // one.
                        maps.put(point.getStyleId(), point);
                    }
                    listData.add(maps);

                    // Edge legend uses the edge's 1-based position among the kept edges, as the
                    // axis labels do.
                    if (!isTable) {
                        ItemLegend legend = new ItemLegend(
                                listData.size() + "",
                                edge.getServiceName());
                        legend.setLegendType(LegendType.RADAR_CHART);
                        legendList.add(legend);
                    }
                }
            }

            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            if (null != styles && !styles.isEmpty()) {
                for (RadarStyle style : styles) {

                    List<RadarEntry> dataEntries = new ArrayList<>();

                    int parsedColor;
                    String colorStr = style.getColor();
                    // An unparsable colour is logged and replaced by black, so one bad style does
                    // not stop the whole chart.
                    try {
                        parsedColor = Utils.parseColor(colorStr);
                    } catch (Exception e) {
                        Logger.log(e);
                        parsedColor = Color.BLACK;
                    }

                    // Style legends are added whatever isTable is, after all edge legends.
                    ItemLegend legend = new ItemLegend(
                            style.getTitle(),
                            parsedColor);
                    legend.setLegendType(LegendType.RADAR_CHART);
                    legendList.add(legend);

                    // Each data set gets one entry per kept edge, in edge order, so every series
                    // has the same number of axes. A style missing from an edge, or a point with a
                    // null value, is drawn as 0. The point itself, possibly null, rides along as
                    // the entry's data.
                    for (Map<Integer, RadarPoint> map : listData) {
                        RadarPoint point = map.get(style.getId());
                        dataEntries.add(new RadarEntry(
                                null != point && null != point.getValue() ?
                                        point.getValue().floatValue() : 0f,
                                point));
                    }

                    // Each style becomes a filled series in its parsed colour; a fill alpha of 60
                    // out of 255 lets overlapping series show through.
                    RadarDataSet dataSet = new RadarDataSet(dataEntries, style.getTitle());
                    dataSet.setColor(parsedColor);
                    dataSet.setFillColor(parsedColor);
                    dataSet.setDrawFilled(true);
                    dataSet.setFillAlpha(60);
                    dataSet.setLineWidth(2f);
                    dataSet.setDrawHighlightCircleEnabled(true);
                    dataSet.setDrawHighlightIndicators(false);

                    sets.add(dataSet);

                }
            }

            // Null or empty styles leave no data sets, and the method stops here.
            if (sets.isEmpty()) {
                return;
            }

            LegendsAdapter legendsAdapter = new LegendsAdapter(
                    legendList,
                    false);
            legendRecycler
                    .setAdapter(legendsAdapter);

            RadarData radarData = new RadarData(sets);
            // Point values are not drawn; only the Y axis labels, formatted by
            // GemLargeValueFormatter, show numbers.
            radarData.setDrawValues(false);

            // Pins the Y axis at 0 only when no value is negative. Values 3 and 7 then span 0 to 7
            // rather than starting near 3, while a value of -2 leaves the minimum to the chart.
            if (radarData.getYMin() >= 0) {
                chart.getYAxis().setAxisMinimum(0f);
            }

            chart.getYAxis().setDrawLabels(true);
            chart.getYAxis().setValueFormatter(new GemLargeValueFormatter());
            chart.getYAxis().setDrawZeroLine(true);
            chart.getYAxis().setDrawTopYLabelEntry(false);

            chart.setExtraOffsets(5, 15, 5, 5);
            chart.setExtraBottomOffset(0);

            chart.setData(radarData);
        }
    }

    /**
     * Builds a table model with fixed column 0 (STT) and column 1 (name), then one VALUE column
     * per style, and one row per edge whether or not the edge has points. Visible columns are
     * listed by position, from 0 to the style count plus 1. When isTable is false, position 1 is
     * dropped, so the name column later gets width 0.
     */
    public static TableRanking convertToTableRanking(RadarChartDTO chartDTO, boolean isTable, Context context) {
        RadarChartData data = chartDTO.getRadarChartData();
        TableRanking tableRanking = new TableRanking();

        tableRanking.setChartName(data.getChartName());
        tableRanking.setObjectType(data.getObjectType());
        tableRanking.setUnit(data.getUnit());

        List<RadarStyle> listStyles = data.getStyleList();
        ArrayList<TableColumnDefine> tableHeaders = new ArrayList<>();
        ArrayList<Integer> listCol = new ArrayList<>();

        // add STT header
        TableColumnDefine m = new TableColumnDefine();
        // Column ids 0 and 1 are fixed here, while style columns take the style's own id, so ids
        // can repeat or skip. Visibility and widths rely on positions, not on these ids.
        m.setColumnId(0);
        m.setColumnName("");
        m.setType("STT");
        tableHeaders.add(m);

        listCol.add(0);

        // add name header
        TableColumnDefine col = new TableColumnDefine();
        col.setColumnId(1);
        col.setColumnName("Chỉ tiêu");
        col.setType("STAFF_NAME");
        tableHeaders.add(col);

        listCol.add(1);

        for (RadarStyle radarStyle : listStyles) {
            // Appends the next position: with two styles the list becomes 0, 1, 2, 3.
            listCol.add(listCol.size());

            TableColumnDefine tableColumnDefine = new TableColumnDefine();
            tableColumnDefine.setColumnId(radarStyle.getId());
            // Header text prefers the style's tableHeader and falls back to its title when that is
            // empty.
            tableColumnDefine.setColumnName(!StringUtils.isEmpty(radarStyle.getTableHeader()) ? radarStyle.getTableHeader() : radarStyle.getTitle());
            tableColumnDefine.setSortable(false);
            tableColumnDefine.setType("VALUE");
            tableHeaders.add(tableColumnDefine);
        }

        if (!isTable) {
            // remove(int) drops the entry at index 1, which holds position 1 (the name column).
            // With two styles the list becomes 0, 2, 3.
            listCol.remove(1);
        }

        tableRanking.setHeader(tableHeaders);
        tableRanking.setVisibleColumnsId(listCol);

        List<RadarEdge> entries = data.getRadarEdges();
        List<Map<Integer, RadarPoint>> listData = new ArrayList<>();

        for (RadarEdge edge : entries) {
            Map<Integer, RadarPoint> maps = new HashMap<>();
            List<RadarPoint> points = edge.getPoints();
            if (null != points && !points.isEmpty()) {
                for (RadarPoint point : points) {
                    maps.put(point.getStyleId(), point);
                }
            }
            // one map per edge so that row indexes stay aligned
            listData.add(maps);
        }

        ArrayList<TableRow> listRows = new ArrayList<>();

        // Rows follow the edge list, so row id m1 and listData index m1 refer to the same edge.
        for (int m1 = 0; m1 < chartDTO.getRadarChartData().getRadarEdges().size(); m1++) {

            RadarEdge edge = chartDTO.getRadarChartData().getRadarEdges().get(m1);

            TableRow row = new TableRow();
            row.setRowId(m1);
            row.setObjectId(edge.getServiceId());

            Map<Integer, RadarPoint> data1 = listData.get(m1);

            ArrayList<TableCell> cells = new ArrayList<>();

            //add stt
            TableCell sttCell = new TableCell();
            // The STT cell also carries the service name; bindRadarChartTableInfo reads cell 0 as
            // the legend text.
            sttCell.setMainContent(edge.getServiceName());
            sttCell.setIncrease(false);
            sttCell.setColor("#000000");
            sttCell.setType("STT");
            cells.add(sttCell);

            //add name
            TableCell tableCell = new TableCell();
            tableCell.setMainContent(edge.getServiceName());
            tableCell.setIncrease(false);
            tableCell.setColor("#000000");
            tableCell.setType("STAFF_NAME");
            cells.add(tableCell);

            for (int i1 = 0; i1 < listStyles.size(); i1++) {
                TableCell tableCell1 = new TableCell();
                // A style whose tableHeader is TH_LK, in any case, marks its cells as cumulative,
                // and getPositionLuyKe later uses that column as the default sort column.
                if ("TH_LK".equalsIgnoreCase(listStyles.get(i1).getTableHeader())) {
                    tableCell1.setLuyKe(true);
                }

                RadarPoint point = data1.get(listStyles.get(i1).getId());
                // A missing point leaves the main content unset, and a point with a null value
                // yields the text "null". TableCell.getMainContent reports both as empty.
                if (null != point) {
                    tableCell1.setMainContent(point.getValue() + "");
                }

                tableCell1.setType("VALUE");
                tableCell1.setIncrease(false);
                tableCell1.setColor("#000000");

                cells.add(tableCell1);
            }

            row.setRowData(cells);
            listRows.add(row);
        }

        tableRanking.setTableRows(listRows);
        return tableRanking;
    }

    /**
     * Returns the in-row index of the first cumulative cell found, scanning rows in order. Rows
     * from convertToTableRanking put style k at index 2 + k, and when no cell is cumulative the
     * fallback 2 is the first style column.
     */
    private static int getPositionLuyKe(List<List<TableCell>> listCells) {
        for (List<TableCell> cells : listCells) {
            for (TableCell cell : cells) {
                if (cell.isLuyKe()) {
                    return cells.indexOf(cell);
                }
            }
        }

        return 2;
    }

    /**
     * Sets the title, computes a width for each header position, and registers cell, header and
     * comparator callbacks on the GemTable. It then prepares each row, fills the legend when a
     * recycler is given, hands headers and rows to the table, and sorts. Header positions and row
     * cell positions must line up, because width, visibility and type lookups all use a cell's
     * index in its row.
     */
    public static void bindRadarChartTableInfo(final Context context, TextView tvTitle, TextView tvSubTitle,
                                               GemTable<TableColumnDefine, TableCell> mGemTable,
                                               LinearLayout headerInfo, LinearLayout footerInfo,
                                               final TableRanking data, RecyclerView legendRecycler) {

        mGemTable.setBackgroundColor(Color.WHITE);

        List<ItemLegend> legendList = new ArrayList<>();

        //set header name
        tvTitle.setText(StringUtils.checkNullString(data.getChartName()));

        //init max width
        final ArrayList<Float> columnWidthMaxList = new ArrayList<>();
        List<List<TableCell>> rowCells;
        List<TableRow> tableRows = data.getTableRows();
        final ArrayList<TableColumnDefine> tableHeaders = data.getHeader();

        //calculate width
        for (int i = 0; i < tableHeaders.size(); i++) {

            String dataWidthMax = tableHeaders.get(i).getColumnName();
            // STAFF_NAME, UNIT_NAME and VALUE columns are measured on their plain content in the
            // else branch; any other type, STT included, goes through the branch below.
            boolean isNumber = (tableHeaders.get(i).getType().equalsIgnoreCase(TableColumnDefine.STAFF_NAME)
                    || tableHeaders.get(i).getType().equalsIgnoreCase(TableColumnDefine.UNIT_NAME)
                    || tableHeaders.get(i).getType().equalsIgnoreCase(TableColumnDefine.VALUE));

            for (int j = 0; j < tableRows.size(); j++) {
                //get cell
                if (!isNumber) {
                    // The index check skips rows shorter than the header list instead of failing.
                    if (i < tableRows.get(j).getRowData().size()) {
                        if (tableHeaders.get(i).getType().equalsIgnoreCase(TableColumnDefine.STT)) {
                            // STT width comes from a zero string as long as the row number,
                            // replacing the header text. Rows 1–9 give "0" and rows 10–99 give
                            // "00"; the last row decides.
                            int stt = j + 1;
                            int max = String.valueOf(stt).length();
                            String sttStr = "";
                            for (int k = 0; k < max; k++) {
                                sttStr = sttStr.concat("0");
                            }

                            dataWidthMax = sttStr;
                        } else {
                            TableCell cell = tableRows.get(j).getRowData().get(i);
                            // Measures the content with a "%" appended, so "12.5" is measured as
                            // "12.5%" and the column is one sign wider than its raw text.
                            String contentCell = cell.getMainContent() + "%";
                            // Keeps whichever string draws wider, starting from the header name,
                            // so the column fits both the header and its widest cell.
                            if (convertTextLenghtToDx(context, dataWidthMax) < convertTextLenghtToDx(context, contentCell)) {
                                dataWidthMax = contentCell;
                            }
                        }
                    }
                } else {
                    if (i < tableRows.get(j).getRowData().size()) {
                        TableCell cell = tableRows.get(j).getRowData().get(i);
                        String contentCell = cell.getMainContent();
                        if (convertTextLenghtToDx(context, dataWidthMax) < convertTextLenghtToDx(context, contentCell)) {
                            dataWidthMax = contentCell;
                        }
                    }
                }
            }

            // Width is the text width plus pd_12 padding on both sides, plus room for the sort
            // arrow only when sortable is true; a null sortable counts as false.
            if (tableHeaders.get(i).getSortable() != null && tableHeaders.get(i).getSortable()) {
                columnWidthMaxList.add(convertTextLenghtToDx(context, dataWidthMax)
                        + 2 * getDimenValueById(context, R.dimen.pd_12)
                        + getDimenValueById(context, R.dimen.sort_arrow_width));
            } else {
                columnWidthMaxList.add(convertTextLenghtToDx(context, dataWidthMax) + 2 * getDimenValueById(context, R.dimen.pd_12));
            }
        }

        //set invisible header
        int sizeHeader = data.getHeader().size();
        ArrayList<Integer> listVisible = data.getVisibleColumnsId();
        for (int i = 0; i < sizeHeader; i++) {
            // Hidden positions get width 0, and every position stays visible when no visible list
            // is given. Removing and then adding at i replaces the value in place, so the indexes
            // do not shift.
            float width = (listVisible == null || listVisible.contains(i)) ? columnWidthMaxList.get(i) : 0;
            columnWidthMaxList.remove(i);
            columnWidthMaxList.add(i, width);
        }

        //set data for cell view
        mGemTable.setOnBindCell(new GemTable.OnBindCell<TableCell>() {
            @Override
            public View bindCell(TableCell cell, int posCol) {
                // The renderer flag is true only when the table's object type is SERVICE, in any
                // case.
                if ("SERVICE".equalsIgnoreCase(data.getObjectType())) {
                    return CellUltis.renderView(context, cell, posCol, true, null);
                } else {
                    return CellUltis.renderView(context, cell, posCol, false, null);
                }
            }
        });

        //set data for header view
        mGemTable.setBindHeader(new GemTable.OnBindHeader<TableColumnDefine>() {

            @Override
            public View bindHeader(int i, TableColumnDefine headerName) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
                TextView tvColName = v.findViewById(R.id.name_col_tv);
                ImageView sortView = v.findViewById(R.id.sort_view);
                // The sort arrow is hidden and the name centred for STT columns and for any column
                // whose sortable is null or false.
                if (headerName.getSortable() == null || !headerName.getSortable() || headerName.getType().equals(TableColumnDefine.STT)) {
                    sortView.setVisibility(View.GONE);
                    tvColName.setGravity(Gravity.CENTER);
                }
                tvColName.setText(headerName.getColumnName());

                // Width applies only to positions measured above; any other index is left without
                // layout params here.
                if (i < columnWidthMaxList.size()) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(columnWidthMaxList.get(i).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT);
                    v.setLayoutParams(param);
                }

                return v;
            }
        });

        //compare cell, dùng riêng cho table
        mGemTable.setComparator(new Comparator<TableCell>() {

            @Override
            public int compare(TableCell lhs, TableCell rhs) {
                // Only STAFF_NAME and UNIT_NAME (by sort text) and VALUE, RANK and PERCENT (by
                // number) are ordered; any other type compares as equal. Direction is applied
                // inside the comparator by asking the table whether it sorts ascending.
                int compareResult = 0;
                if (lhs.getType().equalsIgnoreCase(TableColumnDefine.STAFF_NAME) || lhs.getType().equalsIgnoreCase(TableColumnDefine.UNIT_NAME)) {
                    String v1 = lhs.getSortValueContent();
                    String v2 = rhs.getSortValueContent();
                    // Empty values sort after filled ones in both directions, because the
                    // direction flip only runs when both values are present (result 3).
                    compareResult = checkEmptyCompareValue(v1, v2);

                    if (compareResult == 3) {
                        if (mGemTable.isSortAsc()) {
                            compareResult = v1.compareTo(v2);
                        } else {
                            compareResult = v2.compareTo(v1);
                        }
                    }

                } else if (lhs.getType().equalsIgnoreCase(TableColumnDefine.VALUE)
                        || lhs.getType().equalsIgnoreCase(TableColumnDefine.RANK)
                        || lhs.getType().equalsIgnoreCase(TableColumnDefine.PERCENT)) {
                    String v1 = lhs.getMainContent();
                    String v2 = rhs.getMainContent();
                    compareResult = checkEmptyCompareValue(v1, v2);

                    if (compareResult == 3) {
                        // Both contents are parsed as numbers here, so "9" and "10" compare as 9 <
                        // 10 rather than as text.
                        Float float1 = Float.parseFloat(v1);
                        Float float2 = Float.parseFloat(v2);
                        if (mGemTable.isSortAsc()) {
                            compareResult = float1.compareTo(float2);
                        } else {
                            compareResult = float2.compareTo(float1);
                        }
                    }
                }

                return compareResult;
            }
        });

        //setRowID
        rowCells = new ArrayList<>();
        // Each row is given its row id and the header types before its cell list is collected for
        // setData.
        for (int j = 0; j < tableRows.size(); j++) {
            tableRows.get(j).setRowIdForCell();
            tableRows.get(j).setCellType(tableHeaders);
            rowCells.add(tableRows.get(j).getRowData());

            // Legend number j + 1 matches the row position; its text comes from cell 0, which
            // convertToTableRanking fills with the service name.
            ItemLegend legend = new ItemLegend(
                    (j + 1) + "",
                    tableRows.get(j).getRowData().get(0).getMainContent());
            legend.setLegendType(LegendType.RADAR_CHART);
            legendList.add(legend);
        }

        // With no recycler, the legend list is built but not shown.
        if (null != legendRecycler) {
            LegendsAdapter legendsAdapter = new LegendsAdapter(
                    legendList,
                    true);
            legendRecycler.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVertical(legendRecycler);
            legendRecycler.setAdapter(legendsAdapter);
        }

        //set datas
        mGemTable.setData(context, tableHeaders, rowCells, headerInfo, footerInfo);

        //sort by the cumulative (luy ke) column
        mGemTable.sort(getPositionLuyKe(rowCells), false);
    }

    /**
     * Returns the pixel width of the string at a default TextView's text size; a new TextView and
     * a new Paint are made on each call.
     */
    private static float convertTextLenghtToDx(Context context, String textLenght) {
        Paint paint = new Paint();
        TextView textView = new TextView(context);
        float textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        return paint.measureText(textLenght, 0, textLenght.length());
    }

    /**
     * Resolves a dimension resource to pixels for this context's display.
     */
    private static float getDimenValueById(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getDimension(id);
    }

    /**
     * Returns 0 when both are empty, 1 when only the left is empty, -1 when only the right is
     * empty, and 3 as a marker that both hold values and need a real comparison.
     */
    private static int checkEmptyCompareValue(String v1, String v2) {
        if (StringUtils.isEmpty(v1) && StringUtils.isEmpty(v2)) {
            return 0;
        } else if (StringUtils.isEmpty(v1)) {
            return 1;
        } else if (StringUtils.isEmpty(v2)) {
            return -1;
        }
        return 3;
    }
}
