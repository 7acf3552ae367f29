/*
 * Builds the header cells of a ranking table from a list of column definitions. Each cell shows
 * the column name and a sort icon that reflects the stored sort column and direction. Tapping a
 * sortable header passes the adapter, the tapped index and the current sort state to a
 * HeaderClickSort callback, then redraws the headers. Whatever the callback sets through
 * setSortedColumn and setSort_asc therefore shows on the next render. Headers stay at zero height
 * unless setShowNeedHeader is called first.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;

import de.codecrafters.tableview.TableHeaderAdapter;

import java.util.List;

public class RankingHeaderAdapter extends TableHeaderAdapter {
    /**
     * -1 matches no column index, so every header shows the neutral sortable icon until a column
     * is set.
     */
    int sortedColumn = -1;
    boolean sort_asc = true;

    /**
     * False by default, which collapses every header view to zero height in getHeaderView.
     */
    private boolean showNeedHeader;

    List<TableColumnDefine> listHeader;
    HeaderClickSort headerClickSort;

    public HeaderClickSort getHeaderClickSort() {
        return headerClickSort;
    }

    public List<TableColumnDefine> getListHeader() {
        return listHeader;
    }

    public RankingHeaderAdapter(Context context, List<TableColumnDefine> listHeader, HeaderClickSort headerClickSort){
        super(context);
        this.listHeader = listHeader;
        this.headerClickSort = headerClickSort;
    }

    @Override
    public View getHeaderView(final int columnIndex, ViewGroup parentView) {
        View headerView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_table_header, parentView, false);

        TextView nameColTv = (TextView) headerView.findViewById(R.id.name_col_tv);
        ImageView sortView = (ImageView) headerView.findViewById(R.id.sort_view);

        nameColTv.setText(listHeader.get(columnIndex).getColumnName());
        nameColTv.setTextColor(getResources().getColor(R.color.black));

        // Only the stored sorted column gets a direction arrow. With sortedColumn 2 and sort_asc
        // false, column 2 shows the descending icon and every other column shows the neutral one.
        if(columnIndex == sortedColumn)
            if (sort_asc)
                sortView.setImageResource(R.mipmap.ic_dark_sorted_asc);
            else
                sortView.setImageResource(R.mipmap.ic_dark_sorted_desc);
        else
            sortView.setImageResource(R.mipmap.ic_dark_sortable);

        // getSortable is a Boolean. Null and false both hide the icon and attach no click
        // listener, so those headers ignore taps.
        if(listHeader.get(columnIndex).getSortable() != null ){
            if(listHeader.get(columnIndex).getSortable()){
                sortView.setVisibility(View.VISIBLE);
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before notifyDataSetChanged, so any state it writes
                        // back into this adapter is already in place when the headers are rebuilt.
                        headerClickSort.clickSort(RankingHeaderAdapter.this, columnIndex, sortedColumn, sort_asc);
                        notifyDataSetChanged();
                    }
                });
            } else {
                sortView.setVisibility(View.GONE);
            }
        } else {
            sortView.setVisibility(View.GONE);
        }

        // Height 0 keeps the header in the layout but hides it; the width always wraps the
        // content.
        headerView.setLayoutParams(
                !showNeedHeader ?
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0) :
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );

        return headerView;
    }

    public int getSortedColumn() {
        return sortedColumn;
    }

    public void setSortedColumn(int sortedColumn) {
        this.sortedColumn = sortedColumn;
    }

    public boolean isSort_asc() {
        return sort_asc;
    }

    public void setSort_asc(boolean sort_asc) {
        this.sort_asc = sort_asc;
    }

    /**
     * Returns this so the call can be chained onto the constructor. It only affects header views
     * built after it runs.
     */
    public RankingHeaderAdapter setShowNeedHeader(){
        this.showNeedHeader = true;
        return this;
    }

    /**
     * columnCurrent and sortAsc carry the state as it was before the tap. Comparing columnCurrent
     * with columnClick tells whether the same column was tapped again.
     */
    public interface HeaderClickSort{
        void clickSort(RankingHeaderAdapter adapter, int columnClick, int columnCurrent, boolean sortAsc);
    }

}
