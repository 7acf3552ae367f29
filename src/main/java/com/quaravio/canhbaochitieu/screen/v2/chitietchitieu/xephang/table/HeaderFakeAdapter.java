/*
 * Supplies the header row of the ranking table as a RecyclerView adapter. Each position shows the
 * column name from the header list taken from a RankingHeaderAdapter. Its width comes from the
 * width list at the same index, so that list needs at least as many entries as there are headers.
 * The sort state lives in sortedColumn and sort_asc, which change only through their setters. A
 * tap on a sortable header reports the tapped and previous column to FakeHeaderClickSort and then
 * rebinds every header.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;

import java.util.ArrayList;
import java.util.List;

public class HeaderFakeAdapter extends RecyclerView.Adapter<HeaderFakeAdapter.VH> {
    /**
     * -1 means no column is sorted, so every sortable header shows the neutral icon.
     */
    int sortedColumn = -1;
    boolean sort_asc = true;
    List<TableColumnDefine> listHeader;
    FakeHeaderClickSort headerClickSort;

    ArrayList<Float> columnWidthMaxList;

    public void setSort_asc(boolean sort_asc) {
        this.sort_asc = sort_asc;
    }

    public void setSortedColumn(int sortedColumn) {
        this.sortedColumn = sortedColumn;
    }

    public interface FakeHeaderClickSort{
        void clickSort(int column,int lastColumn, boolean sort_asc);
    }

    /**
     * The width list is kept by reference, so later changes to it affect both binding and
     * getTotalWidthHeader.
     */
    public HeaderFakeAdapter(RankingHeaderAdapter rankingHeaderAdapter, ArrayList<Float> list, FakeHeaderClickSort headerClickSort) {
        this.listHeader = rankingHeaderAdapter.getListHeader();
        this.headerClickSort = headerClickSort;
        this.columnWidthMaxList = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        TableColumnDefine header = listHeader.get(position);

        holder.headerTv.setText(header.getColumnName());

        // A null sortable flag counts as not sortable.
        if(listHeader.get(position).getSortable() != null && listHeader.get(position).getSortable()){
            if(position == sortedColumn){
                if(sort_asc){
                    holder.sortIv.setImageResource(R.mipmap.ic_dark_sorted_asc);
                }else{
                    holder.sortIv.setImageResource(R.mipmap.ic_dark_sorted_desc);
                }
            }else {
                holder.sortIv.setImageResource(R.mipmap.ic_dark_sortable);
            }
            holder.sortIv.setVisibility(View.VISIBLE);
            // The width from columnWidthMaxList is applied in both branches.
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams((int)((float)columnWidthMaxList.get(position)), ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the sort state from before the tap. The icons change
                    // only if the callback updates that state through the setters before
                    // notifyDataSetChanged rebinds the headers.
                    headerClickSort.clickSort(position,sortedColumn,sort_asc);
                    notifyDataSetChanged();

                }
            });
        }else{
            holder.sortIv.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams((int)((float)columnWidthMaxList.get(position)), ViewGroup.LayoutParams.WRAP_CONTENT));
            // Clearing the listener matters because holders are recycled: a holder last bound to a
            // sortable column would otherwise keep its click handler.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return listHeader.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.name_col_tv)
        TextView headerTv;
        @Bind(R.id.sort_view)
        ImageView sortIv;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sums all column widths; for example, 120 and 80.5 give 200.5, and an empty list gives 0.
     */
    public float getTotalWidthHeader(){
        float width = 0;
        for(Float f: columnWidthMaxList){
            width += f;
        }
        return width;
    }
}
