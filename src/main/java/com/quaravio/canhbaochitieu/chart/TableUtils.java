/*
 * Lays out a sticky GemTable from a TableRanking: each column's width comes from its header title
 * and its cells, measured per column type, and the last visible column is padded to the screen
 * width. bindViewTableData then installs header-click sorting, the cell and header binders, a
 * type-aware comparator and the row data, in that order. It also stores the tallest measured row
 * height on the TableRanking, which setupGroupTableCell later reads, so bindViewTableData must run
 * first. setupGroupTableCell builds a side list from runs of consecutive rows that share a group
 * id, and shifts the table layout right only when those runs cover every row.
 */
package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.GroupTableAdapter;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupTable;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.CellUltis;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail.RankingDetailFragment;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers that share no state; everything they configure lives on the GemTable and the
 * views passed in.
 */
public class TableUtils {

    /**
     * Appends one width per header to columnWidthArr and then rewrites entries 0..n-1 in place, so
     * the list must start empty for its indices to match the columns.
     */
    public static void bindViewTableData(TableRanking data, GemTable<TableColumnDefine, TableCell> mGemTable, LinearLayout mLeftHeaderLl, LinearLayout mRightHeaderLl, ArrayList<Float> columnWidthArr) {

        // Tallest fixed cell height over all columns and rows; it stays -1 when only text columns
        // exist, which later means rows keep their natural height.
        final int[] rowHeightMax = {-1};
        List<TableRow> tableRows = data.getTableRows();
        final ArrayList<TableColumnDefine> headerRow = data.getHeader();
        final Context context = mGemTable.getContext();

        for (int i = 0; i < headerRow.size(); i++) {
            // Counts characters rather than pixels and starts from the title length, so a column
            // is never narrower than its title.
            int lengthContentMax = headerRow.get(i).getColumnName().length();
            // Pixel width, set only by the PERFORM_INFO, DELTA_INFO and TRENDS branches; text
            // columns leave it at -1.
            int widthCellMax = -1;

            for (int j = 0; j < tableRows.size(); j++) {
                int measureWidth = -1;
                int measureHeight = -1;

                TableRow row = tableRows.get(j);
                //get width max of cell
                if (headerRow.get(i).getType().equalsIgnoreCase("STAFF_NAME")
                        || headerRow.get(i).getType().equalsIgnoreCase("UNIT_NAME")) {
                    // Rows may hold fewer cells than there are headers, so missing cells are
                    // skipped.
                    if (i < row.getRowData().size()) {
                        lengthContentMax = row.getRowData().get(i).getMainContent().length() > lengthContentMax
                                ? row.getRowData().get(i).getMainContent().length()
                                : lengthContentMax;
                    }
                } else if (headerRow.get(i).getType().equalsIgnoreCase("PERFORM_INFO")) {
                    float textWidthPerform;
                    int textWidthPerformInt;
                    int textWidthPlan = 0;
                    // Minimum width for a PERFORM_INFO cell; the measured text only widens it.
                    int baseWidth = (int) RankingDetailFragment.getDimenValueById(context, R.dimen.width_proportion_table_item);

                    try {
                        // Width of the formatted percent at text size ts_12, plus padding_normal
                        // on both sides.
                        textWidthPerform = RankingDetailFragment.convertTextLengthToDx(
                                context
                                , NumberUtils.formatPercent(row.getRowData().get(i).getDataInfo().getPerformPercent())
                                , RankingDetailFragment.getDimenValueById(context, R.dimen.ts_12))
                                + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal) * 2;
                    } catch (Exception e) {
                        Logger.e(e);
                        // Falls back to the width of five characters when the cell data is missing
                        // or formatting throws.
                        textWidthPerform = RankingDetailFragment.convertTextLenghtToDx(context, 5);
                    }
                    textWidthPerformInt = (int) textWidthPerform;

                    try {
                        // The plan value is optional; without it only the percent text counts.
                        if (row.getRowData().get(i).getDataInfo().getPlanValue() != null) {
                            textWidthPlan = (int) (RankingDetailFragment.convertTextLengthToDx(
                                    context
                                    , row.getRowData().get(i).getDataInfo().getPlanValue()
                                    , RankingDetailFragment.getDimenValueById(context, R.dimen.ts_13))
                                    + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_large));
                        } else {
                            textWidthPlan = 0;
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                        textWidthPlan = 0;
                    }


                    // Example: base 200, percent 80 and plan 150 give a total of 230, so the cell
                    // is 230 wide; with plan 0 the total is 80 and the base 200 wins.
                    int textWidthTotal = textWidthPerformInt + textWidthPlan;
                    measureWidth = baseWidth >= textWidthTotal ? baseWidth : textWidthTotal;
                    measureHeight = (int) RankingDetailFragment.getDimenValueById(context, R.dimen.height_perform_value_table_item);
                } else if (headerRow.get(i).getType().equalsIgnoreCase("DELTA_INFO")) {

                    float textWidthLegend;
                    int textWidthPerformInt;
                    int textWidthDelta = 0;
                    try {
                        // A DELTA_INFO cell is as wide as the wider of two texts: the perform
                        // value at ts_13, and the delta line measured below.
                        if (row.getRowData().get(i).getDataInfo().getPerformValue() != null) {
                            textWidthLegend = RankingDetailFragment.convertTextLengthToDx(
                                    context
                                    , row.getRowData().get(i).getDataInfo().getPerformValue()
                                    , RankingDetailFragment.getDimenValueById(context, R.dimen.ts_13))
                                    + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal) * 2;
                            textWidthPerformInt = (int) textWidthLegend;
                        } else {
                            textWidthPerformInt = 0;
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                        textWidthPerformInt = 0;
                    }

                    try {
                        // Measures the delta value, " ()" and the delta percent at text_size_14,
                        // plus two paddings and pd_20; if this throws, the width stays 0.
                        textWidthDelta = (int) (RankingDetailFragment.convertTextLengthToDx(
                                context
                                , row.getRowData().get(i).getDataInfo().getDeltaValue() + " ()"
                                        + row.getRowData().get(i).getDataInfo().getDeltaPercent()
                                , RankingDetailFragment.getDimenValueById(context, R.dimen.text_size_14))
                                + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal) * 2
                                + RankingDetailFragment.getDimenValueById(context, R.dimen.pd_20));
                    } catch (Exception e) {
                        Logger.e(e);
                    }

                    measureWidth = textWidthPerformInt >= textWidthDelta ? textWidthPerformInt : textWidthDelta;
                    measureHeight = (int) RankingDetailFragment.getDimenValueById(context, R.dimen.height_delta_value_table_item);
                } else if (headerRow.get(i).getType().equalsIgnoreCase("TRENDS")) {
                    // Trend charts have a fixed size taken from dimension resources.
                    measureWidth = (int) RankingDetailFragment.getDimenValueById(context, R.dimen.width_line_chart_table_item);
                    measureHeight = (int) RankingDetailFragment.getDimenValueById(context, R.dimen.height_line_chart_table_item);
                    // -1 removes the title from the check at the end of the column, so the fixed
                    // chart width always wins there.
                    lengthContentMax = -1;
                } else {
                    if (i < row.getRowData().size()) {
                        // One extra character of slack per cell.
                        int textLength = row.getRowData().get(i).getMainContent().length() + 1;
                        // Texts shorter than 4 get 2 more characters. Example: "12" gives 3,
                        // raised to 5; "1234" gives 5 and stays 5.
                        lengthContentMax = lengthContentMax < (textLength < 4 ? textLength + 2 : textLength) ? (textLength < 4 ? textLength + 2 : textLength) : lengthContentMax;
                    }
                }
                // Width is kept per column, while the height maximum below is kept across all
                // columns.
                widthCellMax = widthCellMax < measureWidth ? measureWidth : widthCellMax;
                rowHeightMax[0] = rowHeightMax[0] < measureHeight ? measureHeight : rowHeightMax[0];
            }
            // Header width from the character count plus padding_normal, with room for the sort
            // arrow added only when the column is sortable.
            int marginWidthHeader = headerRow.get(i).getSortable() != null && headerRow.get(i).getSortable() ? (int) (RankingDetailFragment.convertTextLenghtToDx(
                    context,
                    lengthContentMax) + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal) + RankingDetailFragment.getDimenValueById(context, R.dimen.sort_arrow_width)) : (int) (RankingDetailFragment.convertTextLenghtToDx(
                    context,
                    lengthContentMax) + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal));
            // For text-only columns widthCellMax is still -1, so this branch is taken whenever
            // lengthContentMax is 0 or more.
            if (lengthContentMax > widthCellMax) {
                // Caps very long text at 40 characters plus padding; this path adds no sort-arrow
                // width.
                if (lengthContentMax > 40) {
                    columnWidthArr.add(RankingDetailFragment.convertTextLenghtToDxUnit(context, 40) + RankingDetailFragment.getDimenValueById(context, R.dimen.padding_normal));
                } else {
                    columnWidthArr.add((float) marginWidthHeader);
                }
            } else {
                // Columns with a measured pixel width use it directly.
                columnWidthArr.add((float) widthCellMax);
            }
        }
        int valueSize = data.getHeader().size();
        //set gone
        int mTotalScreenWidth = 0;
        ArrayList<Integer> visibleColumnsId = data.getVisibleColumnsId();
        for (int i = 0; i < valueSize; i++) {
            // Columns missing from visibleColumnsId get width 0; a null list shows every column.
            Float columnWidth = visibleColumnsId != null && (!visibleColumnsId.contains(i)) ? 0 : columnWidthArr.get(i);
            // The running total includes only visible widths, since hidden ones count as 0.
            mTotalScreenWidth += columnWidth;

            // Widens the last column so the row fills the screen. Example: screen 1080, earlier
            // columns 900, last 100 gives a total of 1000. Since 1000 < 1080, the last column
            // becomes 1080 - 1000 + 100 = 180.
            if (i == valueSize - 1) {
                // The last column is padded against the full screen width.
                float valueShouldBe = ViewUtils.getScreenWidth();
                // A hidden last column gets no padding and stays 0.
                if (mTotalScreenWidth < valueShouldBe && (visibleColumnsId == null || visibleColumnsId.contains(i))) {
                    columnWidth = (valueShouldBe - mTotalScreenWidth) + columnWidth;
                }
            }
            // Replaces entry i in place so the list keeps one width per column.
            columnWidthArr.remove(i);
            columnWidthArr.add(i, columnWidth);
        }
        // Installed before setData so the header views created from the data respond to clicks.
        setClickHeader(mGemTable, headerRow, mLeftHeaderLl, mRightHeaderLl);
        // Saved for setupGroupTableCell, which sizes its group cells from this value.
        data.setFinalRowHeightInPx(rowHeightMax[0]);
        final int finalRowHeightMax = rowHeightMax[0];
        // Each cell is rendered by CellUltis. Cells of SERVICE objects get a row-service listener
        // that does nothing, while other objects pass null.
        mGemTable.setOnBindCell(new GemTable.OnBindCell<TableCell>() {
            @Override
            public View bindCell(TableCell cell, int position) {
                View view;
                CellUltis.OnRowServiceDefineClick onRowServiceDefineClick = new CellUltis.OnRowServiceDefineClick() {
                    @Override
                    public void onRowServiceDefineClick(int rowId) {}
                };
                if ("SERVICE".equalsIgnoreCase(data.getObjectType())) {
                    view = CellUltis.renderView(context, cell, position, true, onRowServiceDefineClick, mGemTable.getOnRowClickListener());
                } else {
                    view = CellUltis.renderView(context, cell, position, false, null, mGemTable.getOnRowClickListener());
                }

                // All cells get the same height only when some column measured one; otherwise they
                // wrap their content.
                if (finalRowHeightMax > 0) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, finalRowHeightMax));
                }
                return view;
            }
        });
        setBindHeader(context, mGemTable, columnWidthArr);

        // Chooses the comparison by the left cell's type, so both cells are assumed to come from
        // the same column.
        mGemTable.setComparator(new Comparator<TableCell>() {
            @Override
            public int compare(TableCell cellLeft, TableCell cellRight) {
                if (cellLeft.getType().equalsIgnoreCase("STAFF_NAME")
                        || cellLeft.getType().equalsIgnoreCase("UNIT_NAME")) {
                    String valueLeft = cellLeft.getSortValueContent();
                    String valueRight = cellRight.getSortValueContent();
                    // Any result other than 3 is returned as it is; only 3 goes on to compare the
                    // values.
                    int compareValue = RankingDetailFragment.checkEmptyCompareValue(valueLeft, valueRight);
                    if (compareValue != 3) {
                        return compareValue;
                    }
                    if (mGemTable.isSortAsc()) {
                        // Plain String.compareTo, which is case-sensitive.
                        return valueLeft.compareTo(valueRight);
                    }
                    return valueRight.compareTo(valueLeft);

                } else {
                    if (cellLeft.getType().equalsIgnoreCase("VALUE")
                            || cellLeft.getType().equalsIgnoreCase("RANK")
                            || cellLeft.getType().equalsIgnoreCase("PERCENT")) {

                        String valueLeft = cellLeft.getMainContent();
                        String valueRight = cellRight.getMainContent();

                        int compareValue = RankingDetailFragment.checkEmptyCompareValue(valueLeft, valueRight);
                        if (compareValue != 3) {
                            return compareValue;
                        }
                        // Strips thousands separators before parsing. Example: "1,234.5" becomes
                        // "1234.5".
                        valueLeft = valueLeft.contains(",") ? valueLeft.replaceAll(",", "") : valueLeft;
                        valueRight = valueRight.contains(",") ? valueRight.replaceAll(",", "") : valueRight;

                        // Float.parseFloat throws NumberFormatException on text that is still not
                        // numeric.
                        Float parseFloatLeft = Float.parseFloat(valueLeft);
                        Float parseFloatRight = Float.parseFloat(valueRight);
                        if (mGemTable.isSortAsc()) {
                            return parseFloatLeft.compareTo(parseFloatRight);
                        }
                        return parseFloatRight.compareTo(parseFloatLeft);
                    } else if (cellLeft.getType().equalsIgnoreCase("PERFORM_INFO")) {
                        // A null perform percent sorts as 0.
                        Float percentPerformLeft = cellLeft.getDataInfo().getPerformPercent() == null ? 0f : cellLeft.getDataInfo().getPerformPercent().floatValue();
                        Float percentPerformRight = cellRight.getDataInfo().getPerformPercent() == null ? 0f : cellRight.getDataInfo().getPerformPercent().floatValue();
                        if (mGemTable.isSortAsc()) {
                            return percentPerformLeft.compareTo(percentPerformRight);
                        }
                        return percentPerformRight.compareTo(percentPerformLeft);

                    } else if (cellLeft.getType().equalsIgnoreCase("DELTA_INFO")) {
                        // The delta value is compared, not the delta percent; a null value counts
                        // as 0, and commas are removed before parsing.
                        String delVL = cellLeft.getDataInfo().getDeltaValue() == null ? "0" : cellLeft.getDataInfo().getDeltaValue().replaceAll(",", "");
                        String delVR = cellRight.getDataInfo().getDeltaValue() == null ? "0" : cellRight.getDataInfo().getDeltaValue().replaceAll(",", "");
                        Float deltaPercentLeft = cellLeft.getDataInfo().getDeltaValue() == null ? 0f : Float.parseFloat(delVL);
                        Float deltaPercentRight = cellRight.getDataInfo().getDeltaValue() == null ? 0f : Float.parseFloat(delVR);

                        if (mGemTable.isSortAsc()) {
                            return deltaPercentLeft.compareTo(deltaPercentRight);
                        }
                        return deltaPercentRight.compareTo(deltaPercentLeft);
                    } else {
                        // Every other type compares as equal.
                        return 0;
                    }
                }
            }
        });

        // Each row runs setRowIdForCell and setCellType with the header list before its cells are
        // collected.
        List<List<TableCell>> rowDatas = new ArrayList<>();
        for (int i = 0; i < tableRows.size(); i++) {
            tableRows.get(i).setRowIdForCell();
            tableRows.get(i).setCellType(headerRow);
            rowDatas.add(tableRows.get(i).getRowData());
        }
        // Called last, after the binders and comparator are set, so the data is bound with them in
        // place.
        mGemTable.setData(context, headerRow, rowDatas, mLeftHeaderLl, mRightHeaderLl);
    }

    /**
     * Counts how many consecutive rows each group spans, hands the groups to a GroupTableAdapter
     * whose rows are sized from the stored row height, and after layout offsets the table layout
     * by the group list's width.
     */
    public static void setupGroupTableCell(TableRanking data, RecyclerView mGroupTableRv, final View layout, ServiceAdapter.OnGroupTableClickListener onGroupTableClickListener) {
        RecyclerUtils.setupVerticalRecyclerView(layout.getContext(), mGroupTableRv);
        if (data != null) {
            List<GroupTable> groupTables = new ArrayList<>();
            List<TableRow> rows = data.getTableRows();
            if (rows != null && !rows.isEmpty()) {
                GroupTable currentGt = null;
                TableRow currentRow;
                for (int i = 0; i < rows.size(); i++) {
                    currentRow = rows.get(i);
                    // Rows without a group id are skipped, so they are left out of the sum checked
                    // below.
                    if (currentRow.getGroupId() != null) {
                        // consecutive rows of the same group extend the current group
                        if (currentGt != null && currentRow.getGroupId().equals(currentGt.getId())) {
                            currentGt.setNumberRows(currentGt.getNumberRows() + 1);
                        } else {
                            // The group object comes from the TableRanking's map; ids missing from
                            // the map add no group.
                            currentGt = data.getGroupTableHashMap().get(currentRow.getGroupId());
                            if (currentGt != null) {
                                currentGt.setNumberRows(1);
                                groupTables.add(currentGt);
                            }
                        }
                    }
                }
                int sum = 0;
                for (GroupTable t : groupTables) {
                    sum += t.getNumberRows();
                }
                // Example: 5 rows in groups A (3 rows) and B (2 rows) sum to 5, so the table is
                // offset; if one row has no group the sum is 4 and the margin is reset to 0.
                if (sum == rows.size()) {
                    // Posted so the RecyclerView's measured width is known after layout.
                    mGroupTableRv.post(new Runnable() {
                        @Override
                        public void run() {
                            int widthTree = mGroupTableRv.getMeasuredWidth();
                            // Assumes the layout sits inside a LinearLayout; the cast fails
                            // otherwise.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            layoutParams.setMargins(widthTree, 0, 0, 0);
                            layout.setLayoutParams(layoutParams);
                        }
                    });

                } else {
                    layout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            layout.setLayoutParams(layoutParams);
                        }
                    });
                }
            }

            // Uses the row height stored by bindViewTableData, which is -1 if that method never
            // ran. With no rows the adapter gets an empty list.
            GroupTableAdapter groupTableAdapter = new GroupTableAdapter(data.getFinalRowHeightInPx(), groupTables);

            groupTableAdapter.setOnGroupTableClickListener(onGroupTableClickListener);

            mGroupTableRv.setAdapter(groupTableAdapter);
            groupTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a simpler comparator than the one in bindViewTableData: it uses StringUtils for the
     * empty check, strips no commas, and sorts PERFORM_INFO and DELTA_INFO cells as equal.
     */
    public static void setComparator(GemTable<TableColumnDefine, TableCell> mGemTable) {
        mGemTable.setComparator(new Comparator<TableCell>() {
            @Override
            public int compare(TableCell cellLeft, TableCell cellRight) {
                if (cellLeft.getType().equalsIgnoreCase("STAFF_NAME")
                        || cellLeft.getType().equalsIgnoreCase("UNIT_NAME")) {
                    String valueLeft = cellLeft.getSortValueContent();
                    String valueRight = cellRight.getSortValueContent();
                    // Any result other than 3 is returned as it is; only 3 goes on to compare the
                    // values.
                    int compareValue = StringUtils.checkEmptyCompareValue(valueLeft, valueRight);
                    if (compareValue != 3) {
                        return compareValue;
                    }
                    if (mGemTable.isSortAsc()) {
                        return valueLeft.compareTo(valueRight);
                    }
                    return valueRight.compareTo(valueLeft);

                } else {
                    if (cellLeft.getType().equalsIgnoreCase("VALUE")
                            || cellLeft.getType().equalsIgnoreCase("RANK")
                            || cellLeft.getType().equalsIgnoreCase("PERCENT")) {

                        String valueLeft = cellLeft.getMainContent();
                        String valueRight = cellRight.getMainContent();

                        int compareValue = StringUtils.checkEmptyCompareValue(valueLeft, valueRight);
                        if (compareValue != 3) {
                            return compareValue;
                        }
                        // Commas are not removed here, so main content must already be plain
                        // numeric text or parsing throws.
                        Float parseFloatLeft = Float.parseFloat(valueLeft);
                        Float parseFloatRight = Float.parseFloat(valueRight);
                        if (mGemTable.isSortAsc()) {
                            return parseFloatLeft.compareTo(parseFloatRight);
                        }
                        return parseFloatRight.compareTo(parseFloatLeft);
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * Inflates a new header view for each column and sizes it from columnWidthMaxList by index; an
     * index past the list end keeps the inflated layout's size.
     */
    public static void setBindHeader(final Context context, GemTable<TableColumnDefine, TableCell> mGemTable, final List<Float> columnWidthMaxList) {

        mGemTable.setBindHeader(new GemTable.OnBindHeader<TableColumnDefine>() {
            @Override
            public View bindHeader(int index, TableColumnDefine header) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name_col_tv);
                ImageView imgSortView = (ImageView) view.findViewById(R.id.sort_view);
                // A null or false sortable flag, or the exact type "STT", hides the sort arrow and
                // centers the title.
                if (header.getSortable() == null || (header.getSortable() != null && !header.getSortable()) || header.getType().equals("STT")) {
                    imgSortView.setVisibility(View.GONE);
                    nameTv.setGravity(Gravity.CENTER);
                }
                nameTv.setText(header.getColumnName());
                if (index < columnWidthMaxList.size()) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(columnWidthMaxList.get(index).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                return view;
            }
        });
    }

    /**
     * A click on a sortable header toggles the direction if that column is already sorted, or
     * otherwise resets to ascending. It then updates the sort icons and sorts through GemTable.
     */
    public static void setClickHeader(GemTable<TableColumnDefine, TableCell> mGemTable, final List<TableColumnDefine> headerRow, final LinearLayout mLeftHeaderll, final LinearLayout mRightHeaderll) {
        mGemTable.setOnHeaderClickListener(new GemTable.OnHeaderClickListener() {
            @Override
            public void onHeaderClicked(View header, int col) {
                ImageView imgViewSort = (ImageView) header.findViewById(R.id.sort_view);
                // A null sortable flag counts as not sortable.
                if (Boolean.TRUE.equals(headerRow.get(col).getSortable())) {
                    // Same column: flip the direction and show the matching arrow.
                    if (mGemTable.getColumnSorted() == col) {
                        mGemTable.setSortAsc(mGemTable.isSortAsc() ? false : true);
                        if (mGemTable.isSortAsc()) {
                            imgViewSort.setImageResource(R.mipmap.ic_dark_sorted_asc);
                        } else {
                            imgViewSort.setImageResource(R.mipmap.ic_dark_sorted_desc);
                        }
                    } else {
                        mGemTable.setSortAsc(true);
                        // -1 means no column has been sorted yet, so there is no old icon to
                        // reset.
                        if (mGemTable.getColumnSorted() == -1) {
                            imgViewSort.setImageResource(R.mipmap.ic_dark_sorted_asc);

                        } else {

                            // Column indices run through the left header container and then the
                            // right one. Example: with 2 left headers, column 3 is child 1 of the
                            // right container.
                            View oldSortedHeader = mGemTable.getColumnSorted() >= mLeftHeaderll.getChildCount() ?
                                    mRightHeaderll.getChildAt(mGemTable.getColumnSorted() - mLeftHeaderll.getChildCount()) :
                                    mLeftHeaderll.getChildAt(mGemTable.getColumnSorted());
                            ImageView imgOldViewSort = (ImageView) oldSortedHeader.findViewById(R.id.sort_view);
                            // The previously sorted column goes back to the neutral sortable icon.
                            imgOldViewSort.setImageResource(R.mipmap.ic_dark_sortable);
                            imgViewSort.setImageResource(R.mipmap.ic_dark_sorted_asc);
                        }
                    }

                    // The sort runs after the icons are updated, using the direction set above.
                    mGemTable.sort(col, mGemTable.isSortAsc());
                }
            }
        });
    }


}
