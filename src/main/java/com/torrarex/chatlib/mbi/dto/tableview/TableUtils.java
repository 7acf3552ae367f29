/*
 * Builds a sticky-header ranking table from a TableRanking and sets up a side list of row groups.
 * bindViewTableData estimates each column's pixel width from its header name and cell contents
 * according to the column type, and zeroes the widths of hidden columns. It then picks one row
 * height, installs header-click sorting, cell and header binders and a type-driven comparator, and
 * finally hands the rows to GemTable. setupGroupTableCell counts consecutive rows per group for a
 * RecyclerView, using the row height that bindViewTableData stored on the same TableRanking, so it
 * should run afterwards. The remaining helpers turn character counts or strings into pixel widths
 * with Paint.
 */
package com.torrarex.chatlib.mbi.dto.tableview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.sticktable.GemTable;
import com.quaravio.sticktable.utils.RecyclerUtils;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.radarchart.CellUltis;
import com.torrarex.chatlib.mbi.dto.radarchart.GroupTable;
import com.torrarex.chatlib.mbi.dto.radarchart.TableCell;
import com.torrarex.chatlib.mbi.dto.radarchart.TableColumnDefine;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRow;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TableUtils {

    /**
     * Widths are appended to columnWidthMaxList one per header column, so index i matches column i
     * only when the caller passes an empty list; the header binder later reads widths back from
     * this same list by column index.
     */
    public static void bindViewTableData(final TableRanking data, GemTable<TableColumnDefine, TableCell> mGemTable, LinearLayout mLeftHeaderll, LinearLayout mRightHeaderll, ArrayList<Float> columnWidthMaxList) {
        // Stays -1 unless a PERFORM_INFO, DELTA_INFO or TRENDS column supplies a height; -1 makes
        // the cell binder keep each cell's own height.
        int finalRowHeightMax = -1;
        List<TableRow> tableRows = data.getTableRows();
        ArrayList<TableColumnDefine> headerRow = data.getHeader();
        Context context = mGemTable.getContext();
        // calculate width of header and rows, finding the longest string
        for (int columnIndex = 0; columnIndex < headerRow.size(); columnIndex++) {
            // Two measures are kept per column: widthColumnMax in pixels from the fixed-size
            // types, and length in characters, seeded from the header name and grown by text
            // cells.
            int widthColumnMax = -1;
            int columnWidth;
            int length = headerRow.get(columnIndex).getColumnName().length();
            for (int rowIndex = 0; rowIndex < tableRows.size(); rowIndex++) {
                TableRow rowSubPreMaxLenTmp = tableRows.get(rowIndex);//get row rowIndex
                int rowWidth = -1;
                int rowHeight = -1;
                // A column with no type falls through to the generic text branch below.
                if (headerRow.get(columnIndex).getType() != null) {
                    // Name columns count the raw content length without the extra padding
                    // characters that the generic text branch adds.
                    if (headerRow.get(columnIndex).getType().equalsIgnoreCase("STAFF_NAME") || headerRow.get(columnIndex).getType().equalsIgnoreCase("UNIT_NAME")) {
                        //columnIndex: get text of column (rowSubPreMaxLenTmp.getRowData().get(columnIndex).getMainContent())
                        if (columnIndex < rowSubPreMaxLenTmp.getRowData().size()) {
                            int myLength = rowSubPreMaxLenTmp.getRowData().get(columnIndex).getMainContent().length();
                            if (length < myLength) {
                                length = myLength;
                            }
                        }
                    } else if (headerRow.get(columnIndex).getType().equalsIgnoreCase("PERFORM_INFO")) {
                        int widthPlan;
                        // Here columnWidth is only a minimum width for the plan value; it is
                        // overwritten for the whole column after the row loop.
                        columnWidth = (int) getDimenValueById(context, R.dimen.width_proportion_table_item);
                        try {
                            if (rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getPlanValue() != null) {
                                // A missing cell or a null data info throws inside this try; the
                                // exception is logged and the plan width counts as 0.
                                widthPlan = (int) (convertTextLengthToDx(context, rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getPlanValue(), getDimenValueById(context, R.dimen.ts_13)) + getDimenValueById(context, R.dimen.padding_large));
                            } else {
                                widthPlan = 0;
                            }
                        } catch (Exception e) {
                            widthPlan = 0;
                            Logger.log(e);
                        }
                        // The actual width is the plan width alone, so the column is the wider of
                        // the dimen minimum and the measured plan text.
                        int widthActual = widthPlan + 0;
                        rowWidth = columnWidth > widthActual ? columnWidth : widthActual;
                        rowHeight = (int) getDimenValueById(context, R.dimen.height_perform_value_table_item);
                    } else if (headerRow.get(columnIndex).getType().equalsIgnoreCase("DELTA_INFO")) {
                        int widthPercent;
                        int widthCallInfo;
                        try {
                            if (rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getPerformValue() != null)
                                widthPercent = (int) (convertTextLengthToDx(context, rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getPerformValue(), getDimenValueById(context, R.dimen.ts_13)) + getDimenValueById(context, R.dimen.padding_normal) * 2);
                            else
                                widthPercent = 0;
                        } catch (Exception e) {
                            widthPercent = 0;
                            Logger.log(e);
                        }
                        try {
                            // Java string concatenation turns a null delta value or percent into
                            // the text "null", so such cells are still measured rather than
                            // throwing.
                            widthCallInfo = (int) (convertTextLengthToDx(context, rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getDeltaValue() + " ()" + rowSubPreMaxLenTmp.getRowData().get(columnIndex).getDataInfo().getDeltaPercent(), getDimenValueById(context, R.dimen.text_size_second)) + getDimenValueById(context, R.dimen.padding_normal) * 2 + getDimenValueById(context, R.dimen.pd_20));
                        } catch (Exception e) {
                            widthCallInfo = 0;
                            Logger.log(e);
                        }
                        rowWidth = widthPercent > widthCallInfo ? widthPercent : widthCallInfo;
                        rowHeight = (int) getDimenValueById(context, R.dimen.height_delta_value_table_item);

                    } else if (headerRow.get(columnIndex).getType().equalsIgnoreCase("TRENDS")) {
                        rowWidth = (int) getDimenValueById(context, R.dimen.width_line_chart_table_item);
                        rowHeight = (int) getDimenValueById(context, R.dimen.height_line_chart_table_item);
                        // Setting length to -1 makes the fixed chart width win in the final
                        // choice, since -1 is never greater than widthColumnMax.
                        length = -1;
                    } else {
                        if (columnIndex < rowSubPreMaxLenTmp.getRowData().size()) {
                            // One extra character is counted, plus two more for short values: "7"
                            // counts 4, "12" counts 5, and "123" stays at 4.
                            int myLength = rowSubPreMaxLenTmp.getRowData().get(columnIndex).getMainContent().length() + 1;
                            if (myLength < 4) {
                                myLength += 2;
                            }
                            if (length < myLength) {
                                length = myLength;
                            }
                        }
                    }
                } else {
                    if (columnIndex < rowSubPreMaxLenTmp.getRowData().size()) {
                        int myLength = rowSubPreMaxLenTmp.getRowData().get(columnIndex).getMainContent().length() + 1;
                        if (myLength < 4) {
                            myLength += 2;
                        }
                        if (length < myLength) {
                            length = myLength;
                        }
                    }
                }
                // Text branches leave rowWidth and rowHeight at -1, so only fixed-size types can
                // raise the column width or the shared row height.
                widthColumnMax = rowWidth > widthColumnMax ? rowWidth : widthColumnMax;
                finalRowHeightMax = rowHeight > finalRowHeightMax ? rowHeight : finalRowHeightMax;

            }
            // Turns the character count into pixels as that many "A" glyphs, plus normal padding
            // and, for sortable columns, room for the sort arrow.
            columnWidth = (headerRow.get(columnIndex).getSortable() != null && headerRow.get(columnIndex).getSortable()) ? (int) (convertTextLenghtToDx(context, length) + getDimenValueById(context, R.dimen.padding_normal) + getDimenValueById(context, R.dimen.sort_arrow_width)) : (int) (convertTextLenghtToDx(context, length) + getDimenValueById(context, R.dimen.padding_normal));
            // When no fixed-size type set a width, widthColumnMax is still -1, so any length takes
            // the text path; more than 60 characters is capped at 60 units plus normal padding,
            // otherwise large padding is added. Example: header "Score" with a longest cell of 7
            // characters gives length 8, so the width is 8 "A"s plus paddings.
            float columnWidthPx = length > widthColumnMax ? (length > 60 ? convertTextLenghtToDxUnit(context, 60) + getDimenValueById(context, R.dimen.padding_normal) : columnWidth + getDimenValueById(context, R.dimen.padding_large)) : widthColumnMax + getDimenValueById(context, R.dimen.padding_large);
            columnWidthMaxList.add(columnWidthPx);
        }

        //set width to 0 when column un check on setting table
        int numberTableColum1 = data.getHeader().size();
        // A null list of visible column ids means every column stays visible.
        final ArrayList<Integer> colunIds = data.getVisibleColumnsId();
        for (int index = 0; index < numberTableColum1; index++) {
            float columnWidth = 0;
            if (colunIds == null || colunIds.contains(index)) {
                columnWidth = columnWidthMaxList.get(index);
            }
            // remove(int) removes by position, not by value, so each width is replaced in place
            // and the list order is kept.
            columnWidthMaxList.remove(index);
            columnWidthMaxList.add(index, columnWidth);
        }

        //setup sort
        mGemTable.setOnHeaderClickListener(new GemTable.OnHeaderClickListener() {
            @Override
            public void onHeaderClicked(View view, int columnIndex) {
                // Without a left header container the previous arrow cannot be located, so clicks
                // do nothing.
                if(mLeftHeaderll == null){
                    return;
                }
                ImageView sortView = view.findViewById(R.id_2.sort_view);
                if (headerRow.get(columnIndex).getSortable() != null && headerRow.get(columnIndex).getSortable()) {
                    // Clicking the sorted column again flips its direction; clicking another
                    // column starts ascending and resets the old column's arrow.
                    if (mGemTable.getColumnSorted() == columnIndex) {
                        mGemTable.setSortAsc(!mGemTable.isSortAsc());
                        if (mGemTable.isSortAsc()) {
                            sortView.setImageResource(R.mipmap.ic_dark_sorted_asc);
                        } else {
                            sortView.setImageResource(R.mipmap.ic_dark_sorted_desc);
                        }

                    } else {
                        mGemTable.setSortAsc(true);
                        if (mGemTable.getColumnSorted() == -1) {
                            sortView.setImageResource(R.mipmap.ic_dark_sorted_asc);
                        } else {
                            View mHeader;
                            // Column indices run across the left header's children, then the right
                            // header's. Example: with 2 left children, sorted column 3 is right
                            // child 1.
                            if (mGemTable.getColumnSorted() >= mLeftHeaderll.getChildCount()) {
                                mHeader = mRightHeaderll.getChildAt(mGemTable.getColumnSorted() - mLeftHeaderll.getChildCount());
                            } else {
                                mHeader = mLeftHeaderll.getChildAt(mGemTable.getColumnSorted());
                            }

                            ImageView lastSortedView = mHeader.findViewById(R.id_2.sort_view);
                            lastSortedView.setImageResource(R.mipmap.ic_dark_sortable);

                            sortView.setImageResource(R.mipmap.ic_dark_sorted_asc);
                        }
                    }
                    // The comparator reads isSortAsc itself, so the direction has to be updated
                    // before sort is called.
                    mGemTable.sort(columnIndex, mGemTable.isSortAsc());
                }
            }
        });
        // setupGroupTableCell reads this height for the group rows, so the group list lines up
        // only after this method has run.
        data.setFinalRowHeightInPx(finalRowHeightMax);
        // Copied into a final local so the anonymous binder can capture it.
        final int finalRowHeightMax_ = finalRowHeightMax;
        mGemTable.setOnBindCell(new GemTable.OnBindCell<TableCell>() {
            @Override
            public View bindCell(TableCell tableCell, int position) {
                // The service row-click callback passed to rendering has an empty body.
                CellUltis.OnRowServiceDefineClick listInner = new CellUltis.OnRowServiceDefineClick() {
                    @Override
                    public void onRowServiceDefineClick(int rowPos) {
                    }
                };

                View cell;
                // Only SERVICE tables render cells with the service flag and the callback.
                if ("SERVICE".equalsIgnoreCase(data.getObjectType())) {
                    cell = CellUltis.renderView(context, tableCell, position, true, listInner, mGemTable.getOnRowClickListener());
                } else {
                    cell = CellUltis.renderView(context, tableCell, position, false, null, mGemTable.getOnRowClickListener());
                }

                // Every cell gets the shared height, so rows with mixed cell types line up.
                if (finalRowHeightMax_ > 0)
                    cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, finalRowHeightMax_));
                return cell;
            }
        });
        mGemTable.setBindHeader(new GemTable.OnBindHeader<TableColumnDefine>() {
            @Override
            public View bindHeader(int column, TableColumnDefine data) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent; the layout params set below give the width computed
                // for this column.
                View header = inflater.inflate(R.layout.item_table_header, null);
                TextView nameCol = (TextView) header.findViewById(R.id_2.name_col_tv);
                ImageView sortView = (ImageView) header.findViewById(R.id_2.sort_view);

                // Non-sortable and STT columns hide the arrow and center their name.
                if (data.getSortable() == null || !data.getSortable() || "STT".equals(data.getType())) {
                    sortView.setVisibility(View.GONE);
                    nameCol.setGravity(Gravity.CENTER);
                }
                nameCol.setText(data.getColumnName());
                // Guards columns that have no computed width, leaving the layout's own params in
                // place.
                if (column < columnWidthMaxList.size()) {
                    header.setLayoutParams(new LinearLayout.LayoutParams((int) ((float) columnWidthMaxList.get(column)), ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return header;
            }
        });
        // The comparison rule is chosen by the left cell's type; types not listed compare equal,
        // so sorting such a column leaves its order to the sort.
        mGemTable.setComparator(new Comparator<TableCell>() {
            @Override
            public int compare(TableCell dataLeft, TableCell dataRight) {
                if (dataLeft.getType().equalsIgnoreCase("STAFF_NAME") || dataLeft.getType().equalsIgnoreCase("UNIT_NAME")) {
                    String firstName = dataLeft.getSortValueContent();
                    String secondName = dataRight.getSortValueContent();

                    // Both non-empty gives 3 and goes on to compare values; otherwise empty values
                    // go after non-empty ones whatever the sort direction.
                    int state = checkEmptyCompareValue(firstName, secondName);
                    if (state != 3) return state;

                    if (mGemTable.isSortAsc()) {
                        return firstName.compareTo(secondName);
                    } else {
                        return secondName.compareTo(firstName);
                    }
                } else if (dataLeft.getType().equalsIgnoreCase("RANK") || dataLeft.getType().equalsIgnoreCase("PERCENT")) {
                    String mainContentFirst = dataLeft.getMainContent();
                    String mainContentSecond = dataRight.getMainContent();

                    int state = checkEmptyCompareValue(mainContentFirst, mainContentSecond);
                    if (state != 3) return state;

                    // Rank, percent and value text is parsed as a float; text that is not numeric
                    // throws NumberFormatException from the comparator.
                    Float firstValue = Float.parseFloat(mainContentFirst);
                    Float secondValue = Float.parseFloat(mainContentSecond);
                    if (mGemTable.isSortAsc()) {
                        return firstValue.compareTo(secondValue);
                    } else {
                        return secondValue.compareTo(firstValue);
                    }
                } else if (dataLeft.getType().equalsIgnoreCase("VALUE")) {
                    String mainContentFirst = dataLeft.getMainContent();
                    String mainContentSecond = dataRight.getMainContent();

                    int state = checkEmptyCompareValue(mainContentFirst, mainContentSecond);
                    if (state != 3) return state;

                    Float firstValue = Float.parseFloat(mainContentFirst);
                    Float secondValue = Float.parseFloat(mainContentSecond);
                    if (mGemTable.isSortAsc()) {
                        return firstValue.compareTo(secondValue);
                    } else {
                        return secondValue.compareTo(firstValue);
                    }
                } else if (dataLeft.getType().equalsIgnoreCase("PERFORM_INFO")) {
                    // A null perform percent sorts as 0.
                    Float perFirst = dataLeft.getDataInfo().getPerformPercent() != null ? dataLeft.getDataInfo().getPerformPercent().floatValue() : 0;
                    Float perSecond = dataRight.getDataInfo().getPerformPercent() != null ? dataRight.getDataInfo().getPerformPercent().floatValue() : 0;
                    if (mGemTable.isSortAsc()) {
                        return perFirst.compareTo(perSecond);
                    } else {
                        return perSecond.compareTo(perFirst);
                    }
                } else if (dataLeft.getType().equalsIgnoreCase("DELTA_INFO")) {
                    String deltaFisrt = dataLeft.getDataInfo().getDeltaValue() != null ? dataLeft.getDataInfo().getDeltaValue() : "0";
                    String deltaSecond = dataRight.getDataInfo().getDeltaValue() != null ? dataRight.getDataInfo().getDeltaValue() : "0";
                    // Thousands separators are stripped before parsing, so "1,250.5" compares as
                    // 1250.5, and a null delta counts as 0.
                    Float valueFisrt = dataLeft.getDataInfo().getDeltaValue() != null ? Float.parseFloat(deltaFisrt.replaceAll(",", "")) : 0;
                    Float valueSecond = dataRight.getDataInfo().getDeltaValue() != null ? Float.parseFloat(deltaSecond.replaceAll(",", "")) : 0;
                    if (mGemTable.isSortAsc()) {
                        return valueFisrt.compareTo(valueSecond);
                    } else {
                        return valueSecond.compareTo(valueFisrt);
                    }
                }
                return 0;
            }
        });

        List<List<TableCell>> datas = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < tableRows.size(); rowIndex++) {
            // Each row's cells are prepared with the header definitions before setData, so they
            // are ready when the table binds and sorts them.
            tableRows.get(rowIndex).setRowIdForCell();
            tableRows.get(rowIndex).setCellType(headerRow);
            datas.add(tableRows.get(rowIndex).getRowData());
        }

        mGemTable.setData(context, headerRow, datas, mLeftHeaderll, mRightHeaderll);
    }

    /**
     * Groups are built from runs of consecutive rows with the same group id, looked up in the
     * ranking's group map. Rows with a null id and ids missing from the map are skipped. A group
     * that comes back after another group is added again with its count reset to 1.
     */
    public static void setupGroupTableCell(final TableRanking data, RecyclerView mGroupTableRv, final View layout) {
        Context context = layout.getContext();
        RecyclerUtils.setupVertical(mGroupTableRv);

        if(data != null) {
            List<GroupTable> groupTables = new ArrayList<>();
            List<TableRow> dataTable = data.getTableRows();
            if(dataTable != null && !dataTable.isEmpty()){
                String lastGroupId = null;
                GroupTable lastGroupTable = null;
                // Example: group ids A, A, B, null give A with 2 rows and B with 1, covering 3 of
                // 4 rows.
                for(int i=0; i<dataTable.size(); i++){
                    TableRow dataItem = dataTable.get(i);
                    if(dataItem.getGroupId() != null) {
                        if (lastGroupTable != null && dataItem.getGroupId().equals(lastGroupTable.getId())) {
                            lastGroupTable.setNumberRows(lastGroupTable.getNumberRows() + 1);
                        } else {
                            lastGroupId = dataItem.getGroupId();
                            lastGroupTable = data.getGroupTableHashMap().get(lastGroupId);
                            if (lastGroupTable != null) {
                                lastGroupTable.setNumberRows(1);
                                groupTables.add(lastGroupTable);
                            }
                        }
                    }
                }

                int numberRows = 0;
                for(GroupTable groupTable: groupTables){
                    numberRows += groupTable.getNumberRows();
                }

                // If the groups cover every row, the layout's left margin is set to the group
                // list's measured width; otherwise the margin is reset to 0. Both are posted so
                // that they run after layout, when the width is known.
                if(numberRows == dataTable.size()){
                    mGroupTableRv.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = mGroupTableRv.getMeasuredWidth();
                            // Assumes the layout sits in a LinearLayout, otherwise this cast
                            // throws.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            params.setMargins(width, 0, 0, 0);
                            layout.setLayoutParams(params);
                        }
                    });
                }else{
                    layout.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            layout.setLayoutParams(params);
                        }
                    });
                }
            }

            // Group rows use the height bindViewTableData stored, which is -1 if no column set
            // one.
            GroupTableAdapter adapter = new GroupTableAdapter(data.getFinalRowHeightInPx(), groupTables);
            mGroupTableRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Measures numberChar "A" characters at a default TextView's text size; for example 5 measures
     * "AAAAA", and 0 or a negative count gives 0.
     */
    public static float convertTextLenghtToDx(Context context, int numberChar) {
        Paint textPaint = new Paint();
        StringBuilder text = new StringBuilder("");
        for (int index = 0; index < numberChar; index++) {
            text.append("A");
        }
        TextView tvTemp = new TextView(context);
        textPaint.setTextSize(tvTemp.getTextSize());
        return textPaint.measureText(text.toString());
    }

    /**
     * Like the "A" version, but repeats the string resource R.string.i; used for the 60-character
     * cap on column width.
     */
    public static float convertTextLenghtToDxUnit(Context context, int numberChar) {
        Paint textPaint = new Paint();
        StringBuilder text = new StringBuilder("");
        for (int index = 0; index < numberChar; index++) {
            text.append(context.getString(R.string.i));
        }
        TextView tvTemp = new TextView(context);
        textPaint.setTextSize(tvTemp.getTextSize());
        return textPaint.measureText(text.toString());
    }

    /**
     * The size is passed straight to Paint as pixels; callers pass getDimension results, which are
     * already in pixels.
     */
    public static float convertTextLengthToDx(Context context, String text, float sp) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(sp);
        return textPaint.measureText(text);
    }

    /**
     * getDimension returns the dimen already scaled to pixels for the screen density.
     */
    public static float getDimenValueById(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * Returns 3 when both are non-empty and need a real comparison, 0 when both are empty, 1 when
     * only s1 is empty and -1 when only s2 is empty, so empty values sort last.
     */
    public static int checkEmptyCompareValue(String s1, String s2) {
        if (!StringUtils.isEmpty(s1) && !StringUtils.isEmpty(s2)) return 3;
        if (StringUtils.isEmpty(s1) && StringUtils.isEmpty(s2)) return 0;
        else if (StringUtils.isEmpty(s1)) return 1;
        else return -1;
    }
}
