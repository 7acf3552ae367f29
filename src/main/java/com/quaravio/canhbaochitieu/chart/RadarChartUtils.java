/*
 * Turns one radar DTO into two views: an MPAndroidChart radar chart with a numbered legend list,
 * and a ranking table for the sticky-table widget. Both paths skip edges that have no points and
 * keep the remaining edges in their original order. As a result, the chart's axis label n, the
 * chart legend n and the table's row n all describe the same edge. convertToTableRanking builds
 * the TableRanking that bindRadarChartTableInfo then measures, binds and sorts. The binder relies
 * on the STT cell holding the edge name and on the visible-column list holding column positions.
 * Private helpers measure text in pixels, read dimensions and order empty sort values.
 */
package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarEdge;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarPoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.CellUltis;
import com.quaravio.canhbaochitieu.screen.v2.common.GemLargeValueFormatter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static helpers; each method works only on its arguments, plus the App
 * instance for a string lookup.
 */
public class RadarChartUtils {

    /**
     * Styles the chart before it looks at the data, so an empty DTO still leaves the chart styled
     * but with no data and no legend adapter attached. The legend list holds one numbered entry
     * per kept edge (skipped in staff mode), followed by one colored entry per style.
     */
    public static void initRadarChart(final RadarChart chart, RadarChartDTO mRadarChartDTO, RecyclerView rcvLegends, boolean isStaffMode) {
        List<ItemLegend> mListLegend = new ArrayList<>();
        // Layout setup happens before the early returns, so the RecyclerView is always configured
        // even when no adapter is set.
        RecyclerUtils.setupVerticalRecyclerView(chart.getContext(), rcvLegends);

        chart.setWebLineWidth(0.5f);
        chart.setWebColor(Color.BLACK);
        chart.setWebLineWidthInner(0.5f);
        chart.setWebColorInner(Color.BLACK);

        chart.setWebAlpha(100);

        // Taps do not highlight and the web does not rotate; the library's own legend is hidden
        // because legends are shown in the RecyclerView.
        chart.setHighlightPerTapEnabled(false);
        chart.setRotationEnabled(false);
        chart.getLegend().setEnabled(false);

        chart.getDescription().setEnabled(false);

        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are 1-based: the first spoke, at x value 0, is labelled "1", matching the
                // legend number given to the first kept edge.
                return ((int) value + 1) + "";
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return ((int) value + 1) + "";
            }
        });
        chart.getXAxis().setXOffset(5f);

        RadarChartData mRadarChartData = mRadarChartDTO.getRadarChartData();
        List<RadarEdge> radarEdges = mRadarChartData.getRadarEdges();
        List<RadarStyle> styles = mRadarChartData.getStyleList();

        // Returning here means setData is never called, so the chart keeps whatever data it had
        // before.
        if (radarEdges == null || radarEdges.isEmpty()) {
            return;
        }

        List<Map<Integer, RadarPoint>> listMaps = new ArrayList<>();
        // Each edge becomes a map from style id to point, so each style can look up its value
        // directly; if one edge has two points with the same style id, the later one wins.
        for (int i = 0; i < radarEdges.size(); i++) {
            RadarEdge edge = radarEdges.get(i);
            Map<Integer, RadarPoint> maps = new HashMap<>();
            List<RadarPoint> radarPoints = edge.getPoints();
            // Edges without points get neither a spoke nor a legend number.
            if (radarPoints == null || radarPoints.isEmpty()) {
                continue;
            }
            for (RadarPoint point : radarPoints) {
                maps.put(point.getStyleId(), point);
            }
            listMaps.add(maps);
            // The size after the add gives a 1-based number that counts only kept edges: if edges
            // 0 and 2 have points and edge 1 has none, they are numbered 1 and 2, matching the
            // axis labels at x 0 and 1.
            final int mappedPosition = listMaps.size();
            if (!isStaffMode) {
                ItemLegend mItemLegend = new ItemLegend(mappedPosition + "", edge.getServiceName());
                mItemLegend.setLegendType(LegendType.RADAR_CHART);
                mListLegend.add(mItemLegend);
            }
        }

        ArrayList<IRadarDataSet> radarDataSets = new ArrayList<>();

        if (styles != null && !styles.isEmpty()) {
            for (RadarStyle style : styles) {
                List<RadarEntry> entries = new ArrayList<>();
                String styleColor = style.getColor();
                int color = Color.BLACK;
                // A color that fails to parse is logged and the style falls back to black.
                try {
                    color = ViewUtils.parseColor(styleColor);
                } catch (Exception e) {
                    Logger.e(e);
                }

                ItemLegend mItemLegend = new ItemLegend(style.getTitle(), color);
                mItemLegend.setLegendType(LegendType.BARCHART);
                mListLegend.add(mItemLegend);

                // Adds one entry per kept edge in listMaps order, so every data set has the same
                // entry count, one per spoke. A missing point or a null value plots as 0, while
                // the point itself, possibly null, is attached as entry data.
                for (Map<Integer, RadarPoint> map : listMaps) {
                    RadarPoint point = map.get(style.getId());
                    entries.add(new RadarEntry(point != null && point.getValue() != null ? point.getValue().floatValue() : 0f, point));
                }

                RadarDataSet dataSet = new RadarDataSet(entries, style.getTitle());

                dataSet.setColor(color);
                dataSet.setFillColor(color);
                dataSet.setDrawFilled(true);
                // Fill alpha 60 out of 255 lets overlapping style polygons show through each
                // other.
                dataSet.setFillAlpha(60);
                dataSet.setLineWidth(2f);
                dataSet.setDrawHighlightCircleEnabled(true);
                dataSet.setDrawHighlightIndicators(false);

                radarDataSets.add(dataSet);
            }
        }

        // With no styles there are no data sets, so the method returns before the legend adapter
        // is set.
        if (radarDataSets.isEmpty()) {
            return;
        }
        LegendsAdapter mAdapter = new LegendsAdapter(mListLegend, false);
        rcvLegends.setAdapter(mAdapter);

        RadarData data = new RadarData(radarDataSets);
        data.setDrawValues(false);

        // The Y minimum is pinned to 0 only when no value is negative: values 3 and 8 give an axis
        // starting at 0 rather than near 3, while any negative value leaves the library's
        // automatic minimum.
        if (data.getYMin() >= 0) {
            chart.getYAxis().setAxisMinimum(0f);
        }
        chart.getYAxis().setDrawLabels(true);
        chart.getYAxis().setValueFormatter(new GemLargeValueFormatter());
        chart.getYAxis().setDrawZeroLine(true);
        chart.getYAxis().setDrawTopYLabelEntry(false);
        //add top padding
        chart.setExtraOffsets(5f, 15f, 5f, 5f);
        // This replaces the bottom offset of 5 set on the previous line with 0, leaving left, top
        // and right at 5, 15 and 5.
        chart.setExtraBottomOffset(0f);
        // Data is set last, so the first draw already uses the axis formatters and offsets
        // configured above.
        chart.setData(data);
    }

    /**
     * Builds a ranking table from the radar DTO: one row per edge with points, with an STT column,
     * a name column, and one value column per style.
     */
    public static TableRanking convertToTableRanking(RadarChartDTO mRadarChartDTO, boolean isStaffMode) {
        RadarChartData mRadarChartData = mRadarChartDTO.getRadarChartData();
        List<RadarEdge> radarEdges = mRadarChartData.getRadarEdges();
        List<RadarStyle> styles = mRadarChartData.getStyleList();
        TableRanking mTableRanking;
        mTableRanking = new TableRanking();
        mTableRanking.setChartName(mRadarChartData.getChartName());
        mTableRanking.setObjectType(mRadarChartData.getObjectType());
        mTableRanking.setUnit(mRadarChartData.getUnit());

        List<Map<Integer, RadarPoint>> listMaps = new ArrayList<>();
        // Post-increment gives the two fixed columns ids 0 and 1, and countHeader - 1 then adds
        // that same id to the visible list.
        int countHeader = 0;

        ArrayList<TableColumnDefine> listTableColumnDefine = new ArrayList<>();
        ArrayList<Integer> listVisibleColumnId = new ArrayList<>();
        // column STT
        TableColumnDefine headerSTT = new TableColumnDefine();
        headerSTT.setColumnId(countHeader++);
        headerSTT.setColumnName("");
        headerSTT.setType("STT");
        listTableColumnDefine.add(headerSTT);
        listVisibleColumnId.add(countHeader - 1);

        // column staff name
        TableColumnDefine header = new TableColumnDefine();
        header.setColumnId(countHeader++);
        header.setColumnName(ViewUtils.getStringFromXml(R.string.tab_chi_tieu, App.getInstance()));
        header.setType("STAFF_NAME");
        listTableColumnDefine.add(header);
        listVisibleColumnId.add(countHeader - 1);

        // Value column ids come from the style id, but the visible list receives the column's
        // position (2, 3, …) taken from the list's current size. The visible list therefore holds
        // positions, not ids.
        for (RadarStyle style : styles) {
            listVisibleColumnId.add(listVisibleColumnId.size());
            TableColumnDefine mTableColumnDefine = new TableColumnDefine();
            mTableColumnDefine.setColumnId(style.getId());
            mTableColumnDefine.setColumnName(!StringUtils.isEmpty(style.getTableHeader()) ? style.getTableHeader() : style.getTitle());
            mTableColumnDefine.setSortable(false);
            mTableColumnDefine.setType("VALUE");
            listTableColumnDefine.add(mTableColumnDefine);
        }
        if (!isStaffMode) {
            // remove(int) drops by index, and index 1 holds position 1, the name column: with
            // three styles the list goes from [0,1,2,3,4] to [0,2,3,4].
            listVisibleColumnId.remove(1);
        }
        TableRow item;
        mTableRanking.setHeader(listTableColumnDefine);
        mTableRanking.setVisibleColumnsId(listVisibleColumnId);

        mTableRanking.setFilterMetadata(mRadarChartDTO.getFilterMetadata());

        ArrayList<TableRow> rowDatas;
        // Uses the same skip condition as the row loop below, so listMaps index i belongs to the
        // i-th row that loop builds.
        for (int i = 0; i < radarEdges.size(); i++) {
            RadarEdge edge = radarEdges.get(i);
            Map<Integer, RadarPoint> maps = new HashMap<>();
            List<RadarPoint> radarPoints = edge.getPoints();
            if (radarPoints == null || radarPoints.isEmpty()) {
                continue;
            }
            for (RadarPoint point : radarPoints) {
                maps.put(point.getStyleId(), point);
            }
            listMaps.add(maps);
        }
        rowDatas = new ArrayList<>();
        for (int j = 0; j < radarEdges.size(); j++) {
            RadarEdge edge = radarEdges.get(j);
            if (edge.getPoints() == null || edge.getPoints().isEmpty()) {
                continue;
            }
            item = new TableRow();
            // The row id is the edge's index in the full list, so skipped edges leave gaps: kept
            // edges 0 and 2 get row ids 0 and 2.
            item.setRowId(j);
            item.setObjectId(edge.getServiceId());

            // rowDatas.size() counts the rows already built, which equals this edge's index in
            // listMaps because both loops skip the same edges.
            Map<Integer, RadarPoint> rowsValue = listMaps.get(rowDatas.size());
            ArrayList<TableCell> cellData = new ArrayList<>();
            TableCell cell = new TableCell();
            // The STT cell carries the edge's service name; bindRadarChartTableInfo reads cell 0
            // as the legend text.
            cell.setMainContent(edge.getServiceName());
            cell.setIncrease(false);
            cell.setColor("#000000");
            cell.setType("STT");
            cellData.add(cell);

            cell = new TableCell();
            cell.setMainContent(edge.getServiceName());
            cell.setIncrease(false);
            cell.setColor("#000000");
            cell.setType("STAFF_NAME");
            cellData.add(cell);

            for (int k = 0; k < styles.size(); k++) {
                cell = new TableCell();
                // A style whose table header is TH_LK, in any case, flags its cells with luyKe;
                // getPositionLuyKe later picks that column for the initial sort.
                if ("TH_LK".equalsIgnoreCase(styles.get(k).getTableHeader())) {
                    cell.setLuyKe(true);
                }
                // When the edge has no point for this style, the cell is left without main
                // content.
                if (rowsValue.get(styles.get(k).getId()) != null) {
                    cell.setMainContent(rowsValue.get(styles.get(k).getId()).getValue() + "");
                }
                cell.setType("VALUE");
                cell.setIncrease(false);
                cell.setColor("#000000");
                cellData.add(cell);
            }
            item.setRowData(cellData);
            rowDatas.add(item);
        }

        mTableRanking.setTableRows(rowDatas);
        mTableRanking.setFilterMetadata(mRadarChartDTO.getFilterMetadata());


        return mTableRanking;
    }

    /**
     * Scans rows top to bottom and returns the in-row index of the first luyKe cell. It returns 2,
     * the first value column after STT and name, when no cell is flagged or there are no rows.
     */
    private static int getPositionLuyKe(List<List<TableCell>> cells) {
        for (List<TableCell> row :
                cells) {
            for (TableCell cell :
                    row) {
                if (cell.isLuyKe()) {
                    return row.indexOf(cell);
                }
            }
        }
        return 2;
    }

    /**
     * Sets the title and filter text, computes one pixel width per column, zeroes hidden columns,
     * then wires cell rendering and the header. It loads the cells and sorts last, because the
     * sort runs on data already passed to setData.
     */
    public static void bindRadarChartTableInfo(final Context context, TextView tvTitle, TextView tvFilterLabel, GemTable<TableColumnDefine, TableCell> tableRanking, LinearLayout lnlTopLeftCell, LinearLayout lnlBottomLeftCell, final TableRanking data, RecyclerView legends) {
        tableRanking.setBackgroundColor(Color.WHITE);
        ArrayList<ItemLegend> mListLegend = new ArrayList<>();
        String titleName = StringUtils.checkNullString(data.getChartName());
        if (!StringUtils.isEmpty(data.getUnit())) {
            // A chart name X with unit kg becomes the title "X (kg)"; an empty unit leaves the
            // name alone.
            titleName += " (" + data.getUnit() + ")";
        }
        tvTitle.setText(titleName);
        tvFilterLabel.setText(data.getFilterMetadata().getContentSearch(context));

        ArrayList<Float> listColumnWidth = new ArrayList<>();
        List<TableRow> rows = data.getTableRows();
        ArrayList<TableColumnDefine> headers = data.getHeader();
        int numberOfColumn = headers.size();
        for (int i = 0; i < numberOfColumn; i++) {
            String lengthestString = headers.get(i).getColumnName();
            boolean isColumnTextInfo = false;
            // Text columns are sized by the widest of the header name and every cell's main
            // content in that column.
            if (headers.get(i).getType().equalsIgnoreCase("STAFF_NAME")
                    || headers.get(i).getType().equalsIgnoreCase("UNIT_NAME")
                    || headers.get(i).getType().equalsIgnoreCase("VALUE")) {
                isColumnTextInfo = true;
            }
            for (int j = 0; j < rows.size(); j++) {
                if (isColumnTextInfo) {
                    if (i < rows.get(j).getRowData().size()) {
                        String val = rows.get(j).getRowData().get(i).getMainContent();
                        if (convertTextLenghtToDx(context, lengthestString) < convertTextLenghtToDx(context, val)) {
                            lengthestString = val;
                        }
                    }
                } else {
                    if (i < rows.get(j).getRowData().size()) {
                        TableCell objectTable = rows.get(j).getRowData().get(i);
                        if (headers.get(i).getType().equalsIgnoreCase("STT")) {
                            // Only the last row's value is kept. For 25 rows, j = 24 gives 2
                            // digits, so the STT width is measured as "00".
                            int md = String.valueOf(j + 1).length();
                            lengthestString = "";
                            for (int k = 0; k < md; k++)
                                lengthestString += "0";
                        } else {
                            // Other non-STT columns are measured with a percent sign appended, so
                            // "12.5" is measured as "12.5%".
                            String val = objectTable.getMainContent() + "%";
                            if (convertTextLenghtToDx(context, lengthestString) < convertTextLenghtToDx(context, val)) {
                                lengthestString = val;
                            }
                        }

                    }
                }
            }
            // Each column gets pd_12 of padding on both sides, plus the sort arrow width when it
            // is sortable.
            if (headers.get(i).getSortable() != null && headers.get(i).getSortable()) {
                listColumnWidth.add(convertTextLenghtToDx(context, lengthestString) + getDimenValueById(context, R.dimen.pd_12) * 2 + getDimenValueById(context, R.dimen.sort_arrow_width));

            } else {
                listColumnWidth.add(convertTextLenghtToDx(context, lengthestString) + getDimenValueById(context, R.dimen.pd_12) * 2);
            }
        }

        int col = data.getHeader().size();
        ArrayList<Integer> listInvisible = data.getVisibleColumnsId();

        // Width is kept when position i is in the visible list, or when that list is null;
        // otherwise it becomes 0. For the non-staff list [0,2,3,4], column 1 gets width 0. The
        // remove and add pair replaces the value in place.
        for (int i = 0; i < col; i++) {
            Float width;
            if (listInvisible == null || listInvisible.contains(i))
                width = listColumnWidth.get(i);
            else {
                width = 0f;
            }
            listColumnWidth.remove(i);
            listColumnWidth.add(i, width);
        }

        tableRanking.setOnBindCell(new GemTable.OnBindCell<TableCell>() {
            @Override
            public View bindCell(TableCell cell, int position) {
                CellUltis.OnRowServiceDefineClick mListener = new CellUltis.OnRowServiceDefineClick() {
                    @Override
                    public void onRowServiceDefineClick(int position) {}
                };

                // SERVICE tables render cells in clickable mode with a listener that does nothing;
                // other object types render without a listener.
                if ("SERVICE".equalsIgnoreCase(data.getObjectType())) {
                    return CellUltis.renderView(context, cell, position, true, mListener);
                } else {
                    return CellUltis.renderView(context, cell, position, false, null);
                }
            }
        });

        // The header is bound with the adjusted widths, so hidden columns take no space.
        TableUtils.setBindHeader(context, tableRanking, listColumnWidth);
        TableUtils.setComparator(tableRanking);

        List<List<TableCell>> cells = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Rows are prepared with their cell row ids and header types before their cell lists
            // are handed to the table.
            rows.get(i).setRowIdForCell();
            rows.get(i).setCellType(headers);
            cells.add(rows.get(i).getRowData());

            // Legends are numbered from 1 in row order, using cell 0, the edge name placed in the
            // STT cell, which matches the chart legend numbering.
            ItemLegend mItemLegend = new ItemLegend((i + 1) + "", rows.get(i).getRowData().get(0).getMainContent());
            mItemLegend.setLegendType(LegendType.RADAR_CHART);
            mListLegend.add(mItemLegend);
        }

        // The legend list is optional; passing null skips it.
        if (legends != null) {
            LegendsAdapter mLegendsAdapter = new LegendsAdapter(mListLegend, true);
            legends.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalRecyclerView(context, legends);
            legends.setAdapter(mLegendsAdapter);
        }

        tableRanking.setData(context, headers, cells, lnlTopLeftCell, lnlBottomLeftCell);
        int colKpi = getPositionLuyKe(cells);
        // Sorts on the luyKe column, or column 2 by default, after the data is loaded.
        tableRanking.sort(colKpi, false);
    }

    // Đo độ rộng của chuỗi theo cỡ chữ mặc định
    private static float convertTextLenghtToDx(Context context, String contents) {
        // A throwaway TextView supplies the default text size, and the result is the text width in
        // pixels at that size. It is called for every cell of every measured column, so its cost
        // grows with the table size.
        Paint paint = new Paint();
        TextView tv = new TextView(context);
        paint.setTextSize(tv.getTextSize());
        return paint.measureText(contents, 0, contents.length()) + 0;
    }

    // dimension value of a dimen resource
    private static float getDimenValueById(Context context, int dimenVal) {
        // getDimension returns the resource value converted to pixels for the current display
        // density.
        return context.getResources().getDimension(dimenVal);
    }

    //check null gia tri sx
    private static int checkEmptyCompareValue(String sortValue1, String sortValue2) {
        // 3 means both values are present and the caller must compare them itself. Otherwise empty
        // values order after non-empty ones: 1 when only the first is empty, -1 when only the
        // second is, and 0 when both are.
        int result = 3;
        if (StringUtils.isEmpty(sortValue1)
                && StringUtils.isEmpty(sortValue2)) {
            return 0;
        } else if (StringUtils.isEmpty(sortValue1)) {
            return 1;
        } else if (StringUtils.isEmpty(sortValue2)) {
            return -1;
        }
        return result;
    }
}
