/*
 * Feeds a list of top items into a RecyclerView with one row per item, showing the item's name,
 * its value as text and an arrow icon. onCreateViewHolder inflates the row layout, and the holder
 * constructor binds the row's three views through ButterKnife. onBindViewHolder then fills those
 * views from the item at the given position. The constructor stores the list reference without
 * copying it, so the caller owns the list and must notify the adapter after changing it.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTListTopItem;

import java.util.List;

public class CBBTTopTableAdapter extends RecyclerView.Adapter<CBBTTopTableAdapter.CBBTTableItemViewHolder> {

    private Context mContext;

    /**
     * A null list is allowed and counts as zero rows in getItemCount.
     */
    private List<CBBTListTopItem> cbbtDataList;

    public CBBTTopTableAdapter(Context context, List<CBBTListTopItem> cbbtDataList){
        this.mContext = context;
        this.cbbtDataList = cbbtDataList;
    }

    class CBBTTableItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.row1txt) TextView row1TV;
        @Bind(R.id.row2txt) TextView row2TV;
        @Bind(R.id.row3img) ImageView row3IV;

        CBBTTableItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public CBBTTableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cbbt_top_item_layout, parent, false);
        return new CBBTTableItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CBBTTableItemViewHolder holder, int position) {

        final CBBTListTopItem itemObj = cbbtDataList.get(position);

        // A null entry returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous item.
        if(itemObj == null) return;

        holder.row1TV.setText(itemObj.objectName);
        // String.valueOf turns a null objectValue into the text "null".
        holder.row2TV.setText(String.valueOf(itemObj.objectValue));

        // "down" keeps the arrow unrotated and tinted with the decrease colour. Any other non-null
        // value turns it 180 degrees and tints it with the increase colour.
        if(itemObj.iconName != null){
            if(itemObj.iconName.equals("down")) {
                holder.row3IV.setRotation(0);
                holder.row3IV.setColorFilter(App.getInstance().getResources().getColor(R.color.descrease));
            }
            else {
                holder.row3IV.setRotation(180);
                holder.row3IV.setColorFilter(App.getInstance().getResources().getColor(R.color.increase));
            }
        }
        else {
            // Rotation and tint are reset here because a reused holder may still carry them from
            // an earlier item.
            holder.row3IV.setRotation(0);
            holder.row3IV.clearColorFilter();
        }
    }

    @Override
    public int getItemCount() {
        return cbbtDataList == null ? 0 : cbbtDataList.size();
    }
}
