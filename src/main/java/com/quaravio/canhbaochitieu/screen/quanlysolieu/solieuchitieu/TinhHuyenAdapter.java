/*
 * Shows a list of unit records as underlined names and draws in bold the row whose code matches
 * the stored selection. The selection is kept as a code string, not an index, so it stays with the
 * unit when the list changes order. setSelectedPosition changes the selection and refresh clears
 * it. A tapped row goes to the callback given at construction, together with its adapter position,
 * and then the soft keyboard is hidden.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TinhHuyenAdapter extends RecyclerView.Adapter<TinhHuyenAdapter.TinhHuyenVH> {
    private Context mContext;
    /**
     * Holds a unit code, despite its name, and onBindViewHolder compares it with getCode; refresh
     * resets it to empty.
     */
    private String mSelectedPosition = "";
    private List<UnitCorpRoomModel> mAreaList = new ArrayList<>();
    private OnItemClickInterface mOnItemClickInterface;
    public TinhHuyenAdapter(Context context, List<UnitCorpRoomModel> data, OnItemClickInterface onItemClickInterface) {
        this.mContext = context;
        // The caller's list is stored as is, not copied, so refresh clears and refills that same
        // list object.
        this.mAreaList = data;
        this.mOnItemClickInterface = onItemClickInterface;
    }
    /**
     * Replaces the contents in place, drops the bold selection, then redraws every row.
     */
    public void refresh(List<UnitCorpRoomModel> data){
        mAreaList.clear();
        mAreaList.addAll(data);
        mSelectedPosition = "";
        notifyDataSetChanged();
    }

    @Override
    public TinhHuyenVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_dia_phuong, parent, false);
        return new TinhHuyenVH(view);
    }

    @Override
    public void onBindViewHolder(TinhHuyenVH holder, final int position) {
        final UnitCorpRoomModel area = mAreaList.get(position);
        holder.mTenTv.setText(area.getName());
        // OR-ing in the underline flag keeps the other paint flags already set on the view.
        holder.mTenTv.setPaintFlags(holder.mTenTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both branches set a typeface because holders are reused; without the else branch a
        // recycled row could stay bold.
        if(area.getCode().equals(mSelectedPosition)){
            holder.mTenTv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else{
            holder.mTenTv.setTypeface(Typeface.DEFAULT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was last bound.
                mOnItemClickInterface.onItemClick(area, position);
                ViewUtils.hideKeyBoard(v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mAreaList.size();
    }
    /**
     * Takes a unit code; notifyDataSetChanged redraws all rows, so the previously bold row returns
     * to normal.
     */
    public void setSelectedPosition(String id){
        this.mSelectedPosition = id;
        notifyDataSetChanged();
    }

    class TinhHuyenVH extends RecyclerView.ViewHolder{
        private TextView mTenTv;
        TinhHuyenVH(View itemView) {
            super(itemView);
            mTenTv = (TextView) itemView.findViewById(R.id_2.dia_phuong_tv);
        }
    }
    public interface OnItemClickInterface{
        void onItemClick(UnitCorpRoomModel area, int position);
    }
}
