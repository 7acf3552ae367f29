/*
 * Renders the data cells of a ranking table, choosing a view for each cell from the type string of
 * its column definition, and sorts the rows in place by one column. Each cell is read from the
 * rows list by row and column index and sized to its column's entry in maxWidths. Each cell also
 * gets a click listener that records the row, notifies an optional OnCellClickListener and redraws
 * so that row is highlighted. getHeight estimates the total height of all rows from one measured
 * TextView plus padding.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DimensionUtils;
import com.quaravio.utils.StringUtils;

import de.codecrafters.tableview.TableDataAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankingRowAdapter extends TableDataAdapter<TableRow>{
    List<TableColumnDefine> header;
    List<TableRow> rows;
    List<Float> maxWidths;
    OnCellClickListener onCellClickListener;

    /**
     * -1 matches no row, so nothing is highlighted until a cell is tapped. At most one row is
     * highlighted at a time.
     */
    int rowClicked = -1;

    public RankingRowAdapter(Context context, List<TableColumnDefine> header, List<TableRow> rows, List<Float> maxWidths) {
        super(context, rows);
        this.header = header;
        this.rows = rows;
        this.maxWidths = maxWidths;
    }

    public RankingRowAdapter setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
        return this;
    }

    /**
     * Sorts the adapter's data list in place; no redraw is triggered here.
     */
    public void sortAscColumn(final int column, boolean sort_asc){
        List<TableRow> rowList = getData();
        final TableColumnDefine head = header.get(column);

        // RANK columns sort in the reverse of the requested direction. With sort_asc true,
        // sort_asc2 is false, so values 1, 3, 2 end up as 3, 2, 1.
        final boolean sort_asc2 = head.getType().equalsIgnoreCase("RANK") ? !sort_asc : sort_asc;

        Collections.sort(rowList, new Comparator<TableRow>() {
            @Override
            public int compare(TableRow o1, TableRow o2) {
                // Name columns compare getSortValueContent rather than the displayed main content,
                // using String.compareTo, which is case-sensitive.
                if(head.getType().equalsIgnoreCase("STAFF_NAME") || head.getType().equalsIgnoreCase("UNIT_NAME")){
                    String dataType1 = o1.getRowData().get(column).getSortValueContent();
                    String dataType2 = o2.getRowData().get(column).getSortValueContent();

                    // 3 means both values are present and can be compared
                    int checkEmptyCompare = ViewUtils.checkEmptyCompareValue(dataType1, dataType2);
                    // The empty-value result is returned as is, without the direction flip, so
                    // where empty values land does not change with sort_asc2.
                    if(checkEmptyCompare != 3)
                        return checkEmptyCompare;

                    if(sort_asc2)
                        return dataType1.compareTo(dataType2);
                    else
                        return dataType2.compareTo(dataType1);
                } else if(head.getType().equalsIgnoreCase("VALUE") || head.getType().equalsIgnoreCase("RANK") || head.getType().equalsIgnoreCase("PERCENT")){
                    String dataType1 = o1.getRowData().get(column).getMainContent();
                    String dataType2 = o2.getRowData().get(column).getMainContent();

                    // 3 means both values are present and can be compared
                    int checkEmptyCompare = ViewUtils.checkEmptyCompareValue(dataType1, dataType2);
                    if(checkEmptyCompare != 3)
                        return checkEmptyCompare;

                    // Both contents must parse as numbers. A non-numeric string that passes the
                    // empty check makes Float.parseFloat throw NumberFormatException, which ends
                    // the sort.
                    Float value1 = Float.parseFloat(dataType1);
                    Float value2 = Float.parseFloat(dataType2);
                    if(sort_asc2)
                        return value1.compareTo(value2);
                    else
                        return value2.compareTo(value1);
                }

                // Columns of any other type, such as STT, compare as equal. Collections.sort is
                // stable, so those rows keep their existing order.
                return 0;
            }
        });
    }

    @Override
    public View getCellView(final int rowIndex, final int columnIndex, ViewGroup parentView) {
        final TableCell row = rows.get(rowIndex).getRowData().get(columnIndex);
        String typeCell= header.get(columnIndex).getType();

        TextView textView = new TextView(getContext());
        // RANK cells get their striped background from the even or odd layout inflated in
        // renderRankView, so only the TextView used by other types is striped here.
        if(!typeCell.equalsIgnoreCase("RANK")){
            if(rowIndex % 2 == 0){
                textView.setBackgroundResource(R.drawable.bg_row_even);
            } else {
                textView.setBackgroundResource(R.drawable.bg_row_odd);
            }
        }

        View renderedView;
        int type = -1;
        // The string switch matches exact uppercase type names. An unmatched type leaves type at
        // -1, and the cell becomes an empty View.
        switch (typeCell){
            case "RANK":
                type = 0;
                break;
            case "VALUE":
                type = 1;
                break;
            case "PERCENT":
                type = 2;
                break;
            case "STAFF_NAME":
                type = 3;
                break;
            case "UNIT_NAME":
                type = 4;
                break;
            case "STT":
                type = 5;
                break;
            default:
                break;
        }
        switch (type){
            case 0:
                renderedView = renderRankView(row, rowIndex, parentView);
                break;
            case 1:
                renderedView = renderValueView(row, textView);
                break;
            case 2:
                renderedView = renderPercentView(row, textView);
                break;
            case 3:
                renderedView = renderStaffView(row, textView);
                break;
            case 4:
                renderedView = renderUnitView(row, textView);
                break;
            case 5:
                renderedView = renderSttView(rowIndex, textView);
                break;
            default:
                renderedView = new View(getContext());
                break;
        }

        // Applied after rendering, so the highlight replaces the even or odd background of the
        // tapped row.
        if(rowIndex == rowClicked)
            renderedView.setBackgroundResource(R.drawable.bg_row_highlight);

        int padding = DimensionUtils.getValueById(getContext(), R.dimen.padding_normal);
        renderedView.setPadding(padding, padding, padding, padding);
        // The listener captures rowIndex and the cell. rowClicked is set before
        // notifyDataSetChanged, so the redraw highlights the tapped row and drops the highlight
        // from the previous one.
        renderedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCellClickListener != null)
                    onCellClickListener.onCellClicked(row, rows.get(rowIndex));
                rowClicked = rowIndex;

                notifyDataSetChanged();
            }
        });

        // maxWidths needs an entry for every column index. The float width is truncated to whole
        // pixels, so 120.7 becomes 120.
        int widthRank = maxWidths.get(columnIndex).intValue();
        renderedView.setLayoutParams(new LinearLayout.LayoutParams(widthRank, LinearLayout.LayoutParams.WRAP_CONTENT));

        return renderedView;
    }

    private View renderUnitView(TableCell row, TextView dataTextView){
        dataTextView.setText(row.getMainContent());

        return dataTextView;
    }

    private View renderSttView(int position, TextView dataTextView){
        // Numbers rows from their position rather than from cell data. Row 0 shows 1, and the
        // numbering stays in sequence after a sort.
        dataTextView.setText(Integer.toString(position + 1));
        dataTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        return dataTextView;
    }

    private View renderStaffView(TableCell row, TextView dataTextView){
        dataTextView.setText(row.getMainContent());

        return dataTextView;
    }

    private View renderPercentView(TableCell row, TextView dataTextView){
        // Empty content, or NULL in any case, shows as blank. Anything else must parse as a float
        // before it is formatted as a percent.
        if(StringUtils.isEmpty(row.getMainContent()) || "NULL".equalsIgnoreCase(row.getMainContent()))
            dataTextView.setText("");
        else
            dataTextView.setText(NumberUtils.formatPercentWithCheckEmptyAcceptZero(getContext(), Float.parseFloat(row.getMainContent())));

        dataTextView.setGravity(Gravity.RIGHT);

        return dataTextView;
    }

    private View renderValueView(TableCell row, TextView dataTextView){
        // Uses the same empty handling as percent cells, but the content is parsed as a double and
        // formatted as a value.
        if(StringUtils.isEmpty(row.getMainContent()) || "NULL".equalsIgnoreCase(row.getMainContent()))
            dataTextView.setText("");
        else
            dataTextView.setText(NumberUtils.formatValueWithCheckEmptyAcceptZero(getContext(), Double.parseDouble(row.getMainContent())));

        dataTextView.setGravity(Gravity.RIGHT);

        return dataTextView;
    }

    /**
     * Inflates the even or odd row layout by position instead of using the shared TextView,
     * because this cell needs both text and an arrow image.
     */
    private View renderRankView(TableCell row, int position, ViewGroup parentView){
        View dataRowView;
        if(position % 2 == 0)
            dataRowView = getLayoutInflater().inflate(R.layout.item_table_row_even, parentView, false);
        else
            dataRowView = getLayoutInflater().inflate(R.layout.item_table_row_odd, parentView, false);

        TextView returnNameTv = (TextView) dataRowView.findViewById(R.id.name_data_row_tv);
        ImageView increaseImg = (ImageView) dataRowView.findViewById(R.id.increase_iv);

        if(StringUtils.isEmpty(row.getMainContent()) || "NULL".equalsIgnoreCase(row.getMainContent()))
            returnNameTv.setText("");
        else
            returnNameTv.setText(NumberUtils.formatValueWithCheckEmptyAcceptZero(getContext(), Double.parseDouble(row.getMainContent())));

        // A null increase flag hides the arrow with INVISIBLE, which keeps its space in the
        // layout. True shows the up arrow and false the down arrow.
        if(row.getIncrease() == null)
            increaseImg.setVisibility(View.INVISIBLE);
        else if(row.getIncrease())
            increaseImg.setImageResource(R.drawable.ic_increase_up);
        else
            increaseImg.setImageResource(R.drawable.ic_increase_down);

        return dataRowView;
    }

    public int getHeight(){
        // Every row is assumed to be as tall as this one TextView holding R.string.a.
        TextView textView = new TextView(getContext());
        textView.setText(R.string.a);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the view's natural height.
        textView.measure(0,0);

        int padding = DimensionUtils.getValueById(getContext(), R.dimen.padding_normal);
        // Each row adds the measured height plus top and bottom padding. With 40 px text, 8 px
        // padding and 10 rows, the result is 40*10 + 8*2*10 = 560.
        return textView.getMeasuredHeight() * rows.size() + padding * 2 * rows.size();
    }

    public interface OnCellClickListener{
        /**
         * rowPressed is looked up from rows by the rendered row index at the time of the tap.
         */
        void onCellClicked(TableCell cellPressed, TableRow rowPressed);
    }

}
