/*
 * RecyclerView adapter that shows a list of NhomChiTieu as tags, with a tap selecting one tag and
 * a remove icon on the selected one. The constructor and setNhomChiTieuArrayList keep the caller's
 * list itself, and getNhomChiTieuArrayList hands it back, so adapter and caller edit the same
 * list. Every change ends with notifyDataSetChanged, which rebinds all rows and refreshes each
 * click handler's captured position.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.NhomChiTieu;

import java.util.ArrayList;

public class NhomChiTieuAdapter extends RecyclerView.Adapter<NhomChiTieuAdapter.NhomChiTieuVH> {
    private Context mContext;
    private ArrayList<NhomChiTieu> mNhomChiTieuArrayList = new ArrayList<>();

    public NhomChiTieuAdapter(Context context, ArrayList<NhomChiTieu> nhomChiTieuArrayList) {
        this.mContext = context;
        // Keeps the passed list itself, dropping the empty list the field started with.
        this.mNhomChiTieuArrayList = nhomChiTieuArrayList;
    }

    @Override
    public NhomChiTieuVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nhom_chi_tieu, parent, false);
        return new NhomChiTieuVH(view);
    }

    @Override
    public void onBindViewHolder(NhomChiTieuVH holder, final int position) {
        final NhomChiTieu nhomChiTieu = mNhomChiTieuArrayList.get(position);
        // Any nonzero flag is drawn as selected, whereas the click handler checks for exactly 1.
        if (nhomChiTieu.getIsSelected() != 0) {
            holder.mNhomChiTieuRemoveIv.setVisibility(View.VISIBLE);
            holder.mNhomChiTieuItemRl.setBackgroundResource(R.drawable.bg_tag_nhom_chi_tieu_selected);
            holder.mNhomChiTieuNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.mNhomChiTieuRemoveIv.setVisibility(View.GONE);
            holder.mNhomChiTieuItemRl.setBackgroundResource(R.drawable.bg_tag_nhom_chi_tieu);
            holder.mNhomChiTieuNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        holder.mNhomChiTieuNameTv.setText(nhomChiTieu.getName());

        holder.mNhomChiTieuRemoveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object; since the icon only shows on a selected row, removing also
                // leaves no item selected.
                mNhomChiTieuArrayList.remove(nhomChiTieu);
                notifyDataSetChanged();
            }
        });
        holder.mNhomChiTieuItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 flips to 0 and anything else becomes 1, so an item holding 2 stays
                // selected after a tap.
                if (nhomChiTieu.getIsSelected() == 1) {
                    nhomChiTieu.setIsSelected(0);
                } else {
                    nhomChiTieu.setIsSelected(1);
                }
                // Clearing every other row keeps at most one item selected; with A at 1 and B at
                // 0, tapping B leaves B at 1 and A at 0.
                for (int i = 0; i < mNhomChiTieuArrayList.size(); i++) {
                    if (i != position) {
                        mNhomChiTieuArrayList.get(i).setIsSelected(0);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setNhomChiTieuArrayList(ArrayList<NhomChiTieu> nhomChiTieuArrayList) {
        // clear() empties the list held until now, which is the one the caller passed earlier,
        // before the new list takes its place.
        this.mNhomChiTieuArrayList.clear();
        this.mNhomChiTieuArrayList = nhomChiTieuArrayList;
        notifyDataSetChanged();
    }

    public ArrayList<NhomChiTieu> getNhomChiTieuArrayList() {
        // Returns the live list, so selection flags and removals made in the adapter are visible
        // to the caller.
        return mNhomChiTieuArrayList;
    }

    @Override
    public int getItemCount() {
        return mNhomChiTieuArrayList.size();
    }

    /**
     * Looks up the three child views once per holder so binding does not search the layout again.
     */
    class NhomChiTieuVH extends RecyclerView.ViewHolder {
        TextView mNhomChiTieuNameTv;
        ImageView mNhomChiTieuRemoveIv;
        RelativeLayout mNhomChiTieuItemRl;

        NhomChiTieuVH(View itemView) {
            super(itemView);
            mNhomChiTieuNameTv = itemView.findViewById(R.id.nhomchitieu_name_tv);
            mNhomChiTieuRemoveIv = itemView.findViewById(R.id.nhomchitieu_remove_iv);
            mNhomChiTieuItemRl = itemView.findViewById(R.id.nhomchitieu_item_container_rl);
        }
    }

    public void addNhomChiTieu(NhomChiTieu nhomChiTieu) {
        // Appends without checking for duplicates, so the same item can appear twice.
        mNhomChiTieuArrayList.add(nhomChiTieu);
        notifyDataSetChanged();
    }
}
