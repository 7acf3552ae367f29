/*
 * A RecyclerView adapter that shows one item per GroupTable from the list given at construction.
 * Each item is heightOfRow pixels tall for every table row the group covers. A group with a null
 * id is drawn as an empty spacer one row high plus a 1dp gap. The label text and the icon depend
 * on the group's row count and type.
 */
package com.torrarex.chatlib.mbi.dto.tableview;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.radarchart.GroupTable;
import com.torrarex.chatlib.utils.Utils;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class GroupTableAdapter extends RecyclerView.Adapter<GroupTableAdapter.GroupTableVH> {

    private int heightOfRow;
    private List<GroupTable> mGroupTables;

    public GroupTableAdapter(int heightOfRow, List<GroupTable> groupTables) {
        this.heightOfRow = heightOfRow;
        this.mGroupTables = groupTables;
    }

    @NonNull
    @Override
    public GroupTableVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupTableVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_table, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupTableVH holder, int position) {
        GroupTable groupTable = mGroupTables.get(position);
        // 1dp in pixels, added only to the spacer's height. At density 2 with heightOfRow 60, the
        // spacer is 62px.
        int itemDecoration = Utils.dpToPx(holder.itemView.getContext(), 1.0F);

        // A null id marks a spacer: transparent background, icon and name hidden, height of one
        // row plus itemDecoration. The early return skips the label, icon and click-listener steps
        // below.
        if (groupTable.getId() == null) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);

            holder.iconGroupIv.setVisibility(View.GONE);
            holder.mNameGroupTv.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, heightOfRow + itemDecoration));

            return;
        }

        holder.mNameGroupTv.setVisibility(View.VISIBLE);
        boolean showGroup = true;
        // The label depends on row count. A 1-row group shows its type and no icon. A 2-row group
        // shows its type with an icon. Any other count, including 0, shows the group name with an
        // icon.
        int rowCount = groupTable.getNumberRows();

        if (rowCount == 1) {
            showGroup = false;
            holder.mNameGroupTv.setText(groupTable.getType());
        } else if (groupTable.getNumberRows() == 2) {
            holder.mNameGroupTv.setText(groupTable.getType());
        } else {
            holder.mNameGroupTv.setText(groupTable.getName());
        }


        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (!showGroup || groupTable.getType() == null) {
            holder.iconGroupIv.setVisibility(View.GONE);
        } else {
            holder.iconGroupIv.setVisibility(View.VISIBLE);
            // Each known type string selects its drawable, and any other type hides the icon.
            switch (groupTable.getType()) {
                case "\u0110TTC":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_dautu_taichinh);
                    break;
                case "KD":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_table_kinhdoanh);
                    break;
                case "\u0110T":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_table_dautu);
                    break;
                case "TCKT":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_table_ketoantaichinh);
                    break;
                case "KT":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_table_kinhdoanh_thuebao);
                    break;
                case "TCNL":
                    holder.iconGroupIv.setImageResource(R.drawable.ic_table_tochucnhanluc);
                    break;
                default:
                    holder.iconGroupIv.setVisibility(View.GONE);
                    break;
            }
        }

        // Item height is heightOfRow times rowCount, with no 1dp gap added. For example, 3 rows of
        // 60px give 180px, and a rowCount of 0 gives 0px.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, heightOfRow * rowCount));
        // The listener does nothing, but setOnClickListener also makes the item view clickable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list handed to the constructor, so changes the caller makes to it are seen
        // here. A null list throws.
        return mGroupTables.size();
    }

    /**
     * Looks up the icon and name views from item_group_table once, when the holder is created, so
     * binds do not search for them again.
     */
    class GroupTableVH extends RecyclerView.ViewHolder {

        private ImageView iconGroupIv;
        private TextView mNameGroupTv;

        public GroupTableVH(View itemView) {
            super(itemView);
            iconGroupIv = (ImageView) itemView.findViewById(R.id.icon_group_iv);
            mNameGroupTv = (TextView) itemView.findViewById(R.id.name_group_tv);
        }
    }
}
